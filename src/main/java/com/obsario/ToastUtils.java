/*
 * Shows short toasts either immediately on the calling thread or by posting a ToastRunnable to a
 * given Handler.
 */
package com.obsario;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public class ToastUtils {
	
	/**
	 * 显示短时Toast
	 */
	public static Toast showToast(Context context, CharSequence str) {
		Toast toast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
		toast.show();
		return toast;
	}
	
	/**
	 * 通过Handler显示短时Toast
	 */
	public static void postToast(Context context, Handler handler, CharSequence str) {
		// The toast is built when the handler runs the task, not at post time.
		handler.post(new ToastRunnable(context, str));
	}

}
