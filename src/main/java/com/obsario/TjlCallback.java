/*
 * Share entry point that forwards title, content and link to ShareUtils.ShareContent2 and prints
 * all arguments to standard output; imageURL and shareType are only printed, and notifyShareStatus
 * does nothing.
 */
package com.obsario;

import android.app.Activity;

import java.util.Arrays;

import valrirel.starstarstar.cn.utils.ShareUtils;

public class TjlCallback {
	public static void share(Activity activity, String title, String content,
			String imageURL, String link, String[] shareType) {
		ShareUtils.ShareContent2(activity , title , content , link);
		
		System.out.println("title: " + title + "\ncontent: " + content
				+ "\nimageURL: " + imageURL + "\nlink: " + link
				+ "\nshareType: " + Arrays.toString(shareType));

	}
	
	public static void notifyShareStatus(int status) {
		
	}
}
