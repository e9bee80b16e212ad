/*
 * Stand-in for ShareSDK (not on Maven Central): a third-party platform for sign-in. No platform
 * authorises here: showUser reports onError(platform, ACTION_USER_INFOR, ...) to the listener on
 * the main thread, and no account is ever valid.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public abstract class Platform {

    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isValid() {
        return false;
    }

    public void removeAccount() {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disabled) {
    }

    public void showUser(String account) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onError(Platform.this, ACTION_USER_INFOR,
                        new IllegalStateException(name + " sign-in is not available"));
            }
        });
    }

    public PlatformDb getDb() {
        return new PlatformDb();
    }
}
