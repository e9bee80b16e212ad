/*
 * Shows a short toast with the stored context and text when run, letting ToastUtils.postToast
 * defer it to a Handler.
 */
package com.obsario;

import android.content.Context;
import android.widget.Toast;

final class ToastRunnable implements Runnable {
		
	final CharSequence text;
	final Context context;
	
	ToastRunnable(Context context, CharSequence text) {
		this.context = context;
		this.text = text;
	}
	
	@Override
	public void run() {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();			
	}
	
}
