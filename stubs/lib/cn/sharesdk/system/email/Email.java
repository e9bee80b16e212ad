/*
 * Stand-in for ShareSDK (not on Maven Central): the Email platform. Never authorises (see Platform).
 */
package cn.sharesdk.system.email;

import cn.sharesdk.framework.Platform;

public class Email extends Platform {

    public static final String NAME = "Email";

    public Email() {
        super(NAME);
    }
}
