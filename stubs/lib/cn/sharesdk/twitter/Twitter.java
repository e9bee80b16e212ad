/*
 * Stand-in for ShareSDK (not on Maven Central): the Twitter platform. Never authorises (see Platform).
 */
package cn.sharesdk.twitter;

import cn.sharesdk.framework.Platform;

public class Twitter extends Platform {

    public static final String NAME = "Twitter";

    public Twitter() {
        super(NAME);
    }
}
