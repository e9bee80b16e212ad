/*
 * Stand-in for ShareSDK (not on Maven Central): a platform's stored sign-in. Nothing ever signs
 * in here, so it holds no user and no token.
 */
package cn.sharesdk.framework;

public class PlatformDb {

    PlatformDb() {
    }

    public String getUserId() {
        return null;
    }

    public String getToken() {
        return null;
    }
}
