/*
 * Computes the offset used to center text vertically from font metrics.
 */
package com.obsario;

import android.graphics.Paint;

public class PaintUtils {
	/**
	 * 获取画笔基于矩形的垂直居中偏移量,用于它的字形的描画
	 */
	public static float getVerticalCenterOffset(Paint paint) {
		Paint.FontMetrics metrics = paint.getFontMetrics();
		// Added to a center y it gives the baseline; with top -30 and bottom 10 this is 30 - 20 =
		// 10.
		return -metrics.top - (metrics.bottom - metrics.top) / 2f;
	}
}
