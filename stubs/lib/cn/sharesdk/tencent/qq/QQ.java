/*
 * Stand-in for ShareSDK (not on Maven Central): the QQ platform. Never authorises (see Platform).
 */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {

    public static final String NAME = "QQ";

    public QQ() {
        super(NAME);
    }
}
