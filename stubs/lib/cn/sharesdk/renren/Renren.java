/*
 * Stand-in for ShareSDK (not on Maven Central): the Renren platform. Never authorises (see Platform).
 */
package cn.sharesdk.renren;

import cn.sharesdk.framework.Platform;

public class Renren extends Platform {

    public static final String NAME = "Renren";

    public Renren() {
        super(NAME);
    }
}
