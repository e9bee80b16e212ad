/*
 * Stand-in for ShareSDK (not on Maven Central): the Facebook platform. Never authorises (see Platform).
 */
package cn.sharesdk.facebook;

import cn.sharesdk.framework.Platform;

public class Facebook extends Platform {

    public static final String NAME = "Facebook";

    public Facebook() {
        super(NAME);
    }
}
