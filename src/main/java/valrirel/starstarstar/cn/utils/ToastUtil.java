/*
 * Passes the context and message straight to a shared toast helper, adding nothing of its own.
 */
package valrirel.starstarstar.cn.utils;

import android.content.Context;

import com.obsario.ToastUtils;

/**
 * Short toast, through com.obsario.ToastUtils.
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        ToastUtils.showToast(context, msg);
    }
}
