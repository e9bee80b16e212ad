/*
 * Stand-in for ShareSDK (not on Maven Central): the hook for customising the authorisation page.
 * No authorisation page is ever shown here, so the hooks do nothing.
 */
package cn.sharesdk.framework.authorize;

public class AuthorizeAdapter {

    public void onCreate() {
    }

    public void hideShareSDKLogo() {
    }
}
