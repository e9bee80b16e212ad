package valrirel.starstarstar.cn.utils;

import android.content.Context;

import java.util.List;

/**
 * 公共方法
 */
public class PublicMethod {

    /** True for null or "". */
    public static boolean isNull(String str) {
        return str == null || str.length() == 0;
    }

    /** True for null or an empty list. */
    public static boolean isNull(List<?> list) {
        return list == null || list.isEmpty();
    }

    /** dp to pixels on this device, rounded. */
    public static int Dp2Px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
