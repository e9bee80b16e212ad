/*
 * Stand-in for xUtils' BitmapUtils (com.lidroid.xutils, not on Maven Central): shows an image
 * from a URL or file path in a view, handing the work on to Universal Image Loader (memory and
 * disk cache), with the default loading/failed images and bitmap config set by configure*.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

public class BitmapUtils {

    private final Context context;
    private final BitmapDisplayConfig defaultDisplayConfig = new BitmapDisplayConfig();

    public BitmapUtils(Context context) {
        this.context = context;
    }

    public BitmapUtils configDefaultLoadingImage(int resId) {
        defaultDisplayConfig.setLoadingImage(resId);
        return this;
    }

    public BitmapUtils configDefaultLoadFailedImage(int resId) {
        defaultDisplayConfig.setLoadFailedImage(resId);
        return this;
    }

    public BitmapUtils configDefaultBitmapConfig(Bitmap.Config config) {
        defaultDisplayConfig.setBitmapConfig(config);
        return this;
    }

    public <T extends View> void display(T container, String uri) {
        display(container, uri, new DefaultBitmapLoadCallBack<T>());
    }

    /** The callback puts the bitmap in the view (onLoadCompleted) or handles the failure. */
    public <T extends View> void display(final T container, final String uri,
                                         final BitmapLoadCallBack<T> callBack) {
        ImageLoader loader = ImageLoader.getInstance();
        synchronized (BitmapUtils.class) {
            // The app may not have set up the loader; a default one does.
            if (!loader.isInited()) {
                loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
            }
        }
        final BitmapDisplayConfig config = defaultDisplayConfig;
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(config.getBitmapConfig())
                .showStubImage(config.getLoadingImage())
                .displayer(new BitmapDisplayer() {
                    @Override
                    public Bitmap display(Bitmap bitmap, ImageView imageView, LoadedFrom loadedFrom) {
                        callBack.onLoadCompleted(container, uri, bitmap, config, loadFrom(loadedFrom));
                        return bitmap;
                    }
                })
                .build();
        // A plain file path is read as a file URI.
        String loadUri = uri != null && uri.startsWith("/") ? "file://" + uri : uri;
        SimpleImageLoadingListener listener = new SimpleImageLoadingListener() {
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                callBack.onLoadFailed(container, uri, failedDrawable(config));
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // An empty uri completes with no bitmap.
                if (loadedImage == null) {
                    callBack.onLoadFailed(container, uri, failedDrawable(config));
                } else if (!(container instanceof ImageView)) {
                    // Views other than ImageView get the image as their background.
                    callBack.onLoadCompleted(container, uri, loadedImage, config, BitmapLoadFrom.URI);
                }
            }
        };
        if (container instanceof ImageView) {
            loader.displayImage(loadUri, (ImageView) container, options, listener);
        } else {
            loader.loadImage(loadUri, options, listener);
        }
    }

    private Drawable failedDrawable(BitmapDisplayConfig config) {
        int resId = config.getLoadFailedImage();
        return resId == 0 ? null : context.getResources().getDrawable(resId);
    }

    private static BitmapLoadFrom loadFrom(LoadedFrom loadedFrom) {
        switch (loadedFrom) {
            case MEMORY_CACHE:
                return BitmapLoadFrom.MEMORY_CACHE;
            case DISC_CACHE:
                return BitmapLoadFrom.DISK_CACHE;
            default:
                return BitmapLoadFrom.URI;
        }
    }
}
