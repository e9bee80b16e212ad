/*
 * Singleton that caches the screen size and display metrics and converts between dp, sp and pixel
 * sizes with them. init must run with a Context before any conversion; until then the metrics
 * field is null and the density is 0.
 */
package valrirel.starstarstar.cn.chat.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * 存放与一些尺寸工具方法
 * 
 */
public class DimensionUtil {
	private static DimensionUtil instance = new DimensionUtil();
	private int scrWidth;
	private int scrHeight;
	private float density;
	private DisplayMetrics displayMetrics;
	
	public static DimensionUtil getInstance() {
		return instance;
	}
	
	/**
	 * The values are read only once, here; later changes to the display are not seen until init
	 * runs again.
	 */
	public void init(Context context) {
		displayMetrics = context.getResources().getDisplayMetrics();
		scrWidth  = displayMetrics.widthPixels;
		scrHeight = displayMetrics.heightPixels;
		density = displayMetrics.density;
	}
	
	/**
	 * 根据Unit将值换算为像素值
	 * @param unit  Unit
	 * @param value 要转化的值
	 * @return 对应的像素值
	 */
	public static float getRawSize(int unit, float value) {
		return TypedValue.applyDimension(unit, value, getInstance().getDisplayMetrics());
	}
	
	/**
	 * 将dip/dp转换为px值，用作View尺寸设置。
	 * @param dipValue 
	 * @return Pixel
	 */
	public static int convertDipToPx(int dipValue) {
		final float scale = getInstance().getDensity();
		// Adding or subtracting 0.5 before truncation rounds half away from zero. At density 1.5,
		// 3 dp gives 4.5 + 0.5 = 5, and -3 dp gives -5.
		return (int) (dipValue * scale + (dipValue >= 0 ? 0.5f : -0.5f));
	}
	
	/**
	 * 将px值转换为dip/dp值，用于切图的尺寸换算。
	 * @param pxValue
	 * @return dip
	 */
	public static int convertPxToDip(int pxValue) {
		final float scale = getInstance().getDensity();
		// At density 1.5, 5 px gives 3.33 + 0.5 = 3.83, which truncates to 3.
		return (int) (pxValue / scale  + (pxValue >= 0 ? 0.5f : -0.5f));
	}
	
	/**
	 * 将sp值转换为px值，用于文字尺寸设置。
	 * @param spValue
	 * @return Pixel
	 */
	public static int convertSpToPx(int spValue) {
		// Truncates the pixel size instead of rounding it, unlike the two dp conversions.
		return (int) DimensionUtil.getRawSize(TypedValue.COMPLEX_UNIT_SP, spValue);
	}
	
	public int getScrWidth() {
		return scrWidth;
	}
	public int getScrHeight() {
		return scrHeight;
	}
	public float getDensity() {
		return density;
	}
	public DisplayMetrics getDisplayMetrics() {
		return displayMetrics;
	}
}
