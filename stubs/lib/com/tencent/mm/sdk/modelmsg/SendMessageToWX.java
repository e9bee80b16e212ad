/*
 * Stand-in for the WeChat open SDK (not on Maven Central): the share request. WeChat is not
 * installed here, so nothing is shared.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX {

    public static class Req extends BaseReq {

        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        /** 0: a friend, 1: the moments timeline (as the callers pass it). */
        public int scene;
    }
}
