/*
 * Stand-in for xUtils' BitmapLoadCallBack (com.lidroid.xutils, not on Maven Central): told on the
 * main thread how a BitmapUtils.display call went; onLoadCompleted puts the bitmap in the view.
 */
package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

public abstract class BitmapLoadCallBack<T extends View> {

    /** Download progress in bytes. */
    public void onLoading(T container, String uri, BitmapDisplayConfig config, long total, long current) {
    }

    public abstract void onLoadCompleted(T container, String uri, Bitmap bitmap,
                                         BitmapDisplayConfig config, BitmapLoadFrom from);

    /** drawable is the configured failed image, or null. */
    public abstract void onLoadFailed(T container, String uri, Drawable drawable);
}
