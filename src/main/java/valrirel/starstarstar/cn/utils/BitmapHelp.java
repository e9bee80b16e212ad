/*
 * Lazily creates one xUtils BitmapUtils that the whole process shares.
 */
package valrirel.starstarstar.cn.utils;

import android.content.Context;

import com.lidroid.xutils.BitmapUtils;

/**
 * 共享的图片加载工具
 */

public class BitmapHelp {

    private BitmapHelp() {
    }

    private static BitmapUtils bitmapUtils;

    /**
     * Only the context from the first call is used; later calls return that same instance and
     * ignore their argument.
     */
    public static BitmapUtils getBitmapUtils(Context appContext) {
        if (bitmapUtils == null) {
            bitmapUtils = new BitmapUtils(appContext);
        }
        return bitmapUtils;
    }



}
