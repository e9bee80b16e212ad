/*
 * Stand-in for ShareSDK (not on Maven Central): the SinaWeibo platform. Never authorises (see Platform).
 */
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {

    public static final String NAME = "SinaWeibo";

    public SinaWeibo() {
        super(NAME);
    }
}
