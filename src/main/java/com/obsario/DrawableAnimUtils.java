/*
 * Animation helpers that act only on AnimationDrawable instances; other drawables and null fall
 * through the instanceof checks untouched.
 */
package com.obsario;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

public class DrawableAnimUtils {
	/**
	 * 重启Drawable的动画
	 */
	public static void restartAnimation(Drawable drawable) {
		if (drawable instanceof AnimationDrawable) {
			AnimationDrawable animDrawable = (AnimationDrawable) drawable;
			// Stopping first makes start run from the first frame, since start has no effect on an
			// AnimationDrawable that is already running.
			animDrawable.stop();
			animDrawable.start();
		}
	}
	/**
	 * 强制refresh drawable
	 */
	public static void refreshDrawable(Drawable drawable) {
		if (drawable instanceof AnimationDrawable) {
			((AnimationDrawable) drawable).stop();
			// Showing with restart resets the animation to its first frame, and the second call
			// leaves the drawable hidden.
			drawable.setVisible(true, true);
			drawable.setVisible(false, true);
		}
	}
}
