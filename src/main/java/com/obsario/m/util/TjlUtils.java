/*
 * Gathers toast, string, paint, drawable-animation and number helpers under one class name. Each
 * method returns whatever its delegate returns, so handling of null and bad input is up to the
 * delegate.
 */
package com.obsario.m.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.Toast;

import com.obsario.DrawableAnimUtils;
import com.obsario.NumberUtils;
import com.obsario.PaintUtils;
import com.obsario.StringUtils;
import com.obsario.ToastUtils;

/**
 * Static shortcuts that pass each call on to a com.obsario utility class. The private
 * constructor blocks instances.
 */
public final class TjlUtils {

    private TjlUtils() {
    }

    /**
     * @see ToastUtils#showToast(Context, CharSequence)
     */
    public static Toast showShort(Context context, CharSequence content) {
        return ToastUtils.showToast(context, content);
    }


    /**
     * @see ToastUtils#postToast(Context, Handler, CharSequence)
     */
    public static void showShort(final Context context, Handler mHandler,
                                 final CharSequence content) {
        // Unlike the two-argument overload, this returns no Toast; the given handler goes to
        // ToastUtils.postToast along with the text.
        ToastUtils.postToast(context, mHandler, content);
    }

    /**
     * @see StringUtils#isNotEmpty(CharSequence)
     */
    public static boolean isNotEmpty(final CharSequence content) {
        return StringUtils.isNotEmpty(content);
    }

    /**
     * @see StringUtils#isEmpty(CharSequence)
     */
    public static boolean isEmpty(final CharSequence content) {
        return StringUtils.isEmpty(content);
    }

    /**
     * @see PaintUtils#getVerticalCenterOffset(Paint)
     */
    public static float getFontCenterYDelta(Paint textPaint) {
        // The public name differs from the delegate's; callers get the result of
        // PaintUtils.getVerticalCenterOffset unchanged.
        return PaintUtils.getVerticalCenterOffset(textPaint);
    }

    /**
     * @see DrawableAnimUtils#refreshDrawable(Drawable)
     */
    public static void stopAnimationAndReset(Drawable drawable) {
        // Forwards only to DrawableAnimUtils.refreshDrawable.
        DrawableAnimUtils.refreshDrawable(drawable);
    }

    /**
     * @see DrawableAnimUtils#restartAnimation(Drawable)
     */
    public static void restartAnimation(Drawable drawable) {
        DrawableAnimUtils.restartAnimation(drawable);
    }

    /**
     * @see NumberUtils#parseInt(String)
     */
    public static int parseInt(String value) {
        // The parsing rules, and the result for unparseable text, come from NumberUtils.parseInt.
        return NumberUtils.parseInt(value);
    }

    /**
     * @see NumberUtils#clamp(float, float, float)
     */
    public static float clamp(float min, float value, float max) {
        // The argument order is min, value, max; Anim.doFrame calls it as clamp(0, ratio, 1).
        return NumberUtils.clamp(min, value, max);
    }
}
