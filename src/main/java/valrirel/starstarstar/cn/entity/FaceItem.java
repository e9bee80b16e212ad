/*
 * Builds a one-character SpannableStringBuilder whose placeholder "e" is drawn as the resId
 * drawable, scaled to the expression width and height dimensions. The text field is not used by
 * this method.
 */
package valrirel.starstarstar.cn.entity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;

import valrirel.starstarstar.cn.valrirel.R;

public class FaceItem {
	public String text;
	public int resId;

	public SpannableStringBuilder toSpannableStringBuilder(Context context) {
		final String flag = "e";
		int start = 0;
		int end = 1;
		SpannableStringBuilder ssb = new SpannableStringBuilder(flag);
		Drawable drawable = context.getResources().getDrawable(resId);
		// ImageSpan draws the drawable at its bounds, so the size must be set here. getDimension
		// returns pixels as a float, and the int cast truncates them.
		drawable.setBounds(0, 0, (int) context.getResources().getDimension(R.dimen.expression_width),
				(int) context.getResources().getDimension(R.dimen.expression_height));
		// ALIGN_BASELINE puts the image's bottom on the text baseline. The span then covers index
		// 0 to 1, which is exactly the placeholder character.
		ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
		// 用来设置指定的内容范围所跨越的文本
		ssb.setSpan(imageSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		return ssb;
	}
}
