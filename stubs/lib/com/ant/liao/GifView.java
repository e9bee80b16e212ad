/*
 * Stand-in for the GifView widget of com.ant.liao (not on Maven Central): shows the GIF it is
 * given as bytes, animated through android.graphics.Movie, or its first frame where Movie
 * cannot decode it, at the size set by setShowDimension.
 */
package com.ant.liao;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class GifView extends View {

    public enum GifImageType {
        /** Shows the first frame until the rest is ready. */
        COVER
    }

    private static final long FRAME_DELAY = 40;

    private Movie movie;
    private Bitmap firstFrame;
    private long movieStart;
    private int showWidth = -1;
    private int showHeight = -1;

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Movie draws in software only.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setGifImage(byte[] gif) {
        movie = Movie.decodeByteArray(gif, 0, gif.length);
        if (movie != null && movie.duration() <= 0 && movie.width() <= 0) {
            movie = null;
        }
        firstFrame = movie == null ? BitmapFactory.decodeByteArray(gif, 0, gif.length) : null;
        movieStart = 0;
        requestLayout();
        invalidate();
    }

    /** Size in pixels the image is drawn at. */
    public void setShowDimension(int width, int height) {
        showWidth = width;
        showHeight = height;
        requestLayout();
        invalidate();
    }

    /** The whole image is decoded at once here, so the type changes nothing. */
    public void setGifImageType(GifImageType type) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = showWidth;
        int height = showHeight;
        if (width <= 0 || height <= 0) {
            width = movie != null ? movie.width() : firstFrame != null ? firstFrame.getWidth() : 0;
            height = movie != null ? movie.height() : firstFrame != null ? firstFrame.getHeight() : 0;
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (movie != null && movie.width() > 0 && movie.height() > 0) {
            long now = SystemClock.uptimeMillis();
            if (movieStart == 0) {
                movieStart = now;
            }
            int duration = movie.duration();
            movie.setTime(duration > 0 ? (int) ((now - movieStart) % duration) : 0);
            canvas.save();
            canvas.scale((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
            movie.draw(canvas, 0, 0);
            canvas.restore();
            if (duration > 0) {
                postInvalidateDelayed(FRAME_DELAY);
            }
        } else if (firstFrame != null) {
            canvas.drawBitmap(firstFrame, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
    }
}
