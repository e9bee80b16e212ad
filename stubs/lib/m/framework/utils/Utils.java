/*
 * Stand-in for the m.framework Utils helpers bundled with ShareSDK (not on Maven Central):
 * the string and dimension helpers the app calls.
 */
package m.framework.utils;

import android.content.Context;

public class Utils {

    private Utils() {
    }

    /** True when the text is null or has no characters. */
    public static boolean isNullOrEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** Density-independent pixels to pixels on this device, rounded. */
    public static int dipToPx(Context context, int dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }
}
