/*
 * Stand-in for xUtils' BitmapDisplayConfig (com.lidroid.xutils, not on Maven Central): the
 * settings BitmapUtils displays with (loading and failed images, bitmap config).
 */
package com.lidroid.xutils.bitmap;

import android.graphics.Bitmap;

public class BitmapDisplayConfig {

    /** Drawable resource shown while loading, 0 for none. */
    private int loadingImage;
    /** Drawable resource shown when loading fails, 0 for none. */
    private int loadFailedImage;
    private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

    public int getLoadingImage() {
        return loadingImage;
    }

    public void setLoadingImage(int loadingImage) {
        this.loadingImage = loadingImage;
    }

    public int getLoadFailedImage() {
        return loadFailedImage;
    }

    public void setLoadFailedImage(int loadFailedImage) {
        this.loadFailedImage = loadFailedImage;
    }

    public Bitmap.Config getBitmapConfig() {
        return bitmapConfig;
    }

    public void setBitmapConfig(Bitmap.Config bitmapConfig) {
        this.bitmapConfig = bitmapConfig;
    }
}
