/*
 * Stand-in for ShareSDK (not on Maven Central): the TencentWeibo platform. Never authorises (see Platform).
 */
package cn.sharesdk.tencent.weibo;

import cn.sharesdk.framework.Platform;

public class TencentWeibo extends Platform {

    public static final String NAME = "TencentWeibo";

    public TencentWeibo() {
        super(NAME);
    }
}
