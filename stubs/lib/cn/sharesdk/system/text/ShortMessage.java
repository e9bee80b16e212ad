/*
 * Stand-in for ShareSDK (not on Maven Central): the ShortMessage platform. Never authorises (see Platform).
 */
package cn.sharesdk.system.text;

import cn.sharesdk.framework.Platform;

public class ShortMessage extends Platform {

    public static final String NAME = "ShortMessage";

    public ShortMessage() {
        super(NAME);
    }
}
