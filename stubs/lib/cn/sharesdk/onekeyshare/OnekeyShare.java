/*
 * Stand-in for ShareSDK's one-key share (not on Maven Central). No platform authorises here, so
 * show() shares nothing; the setters only describe the share the callers build.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

public class OnekeyShare {

    public void disableSSOWhenAuthorize() {
    }

    public void setNotification(int icon, String title) {
    }

    public void setTitle(String title) {
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
    }

    public void setImagePath(String imagePath) {
    }

    public void setUrl(String url) {
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void setSilent(boolean silent) {
    }

    public void addHiddenPlatform(String platform) {
    }

    public void show(Context context) {
    }
}
