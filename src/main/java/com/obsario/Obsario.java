/*
 * Loads the native Obsario library and wraps its init call: initDetector passes the context,
 * detector, a work path and the device ANDROID_ID to native code, then maps the integer result to
 * an SdkDetectorType.
 */
package com.obsario;

import android.content.Context;
import android.provider.Settings.Secure;

import com.pelvivex.syncnow.AwmSyncDetector;
import com.pelvivex.syncnow.AwmSyncDetector.SdkDetectorType;

public class Obsario {

	static {
		System.loadLibrary("Obsario");
	}
	
	private String getAndroidId(Context context) {  
    // Falls back to an empty string when the setting is null or the lookup throws.
    String androidId = "";  
    try {  
      androidId = Secure.getString(  
          context.getContentResolver(), Secure.ANDROID_ID);  
      if(androidId == null) {
      	androidId = "";
      }
    } catch (Exception e) {   
    }  
    return androidId;   
  } 	

	public SdkDetectorType initDetector(Context context, AwmSyncDetector detector, String path) {
		SdkDetectorType type = SdkDetectorType.DETECTOR_TYPE_ERROR;
		if(path == null) {
			return type;
		}
		int ret = init(context, detector, path, getAndroidId(context));
		try {
			// Negative results, or an index past the enum's values (caught below), leave
			// DETECTOR_TYPE_ERROR; e.g. 0x102 masks to 2, the third constant.
			if (ret >= 0) {
				// low byte holds the detector type index
				ret = 0xff & ret;
				SdkDetectorType[] set = SdkDetectorType.values();
				type = set[ret];
			}
		} catch (Exception e) {
		}
		return type;
	}

	public native synchronized int init(Context context, Object detector, String workDir, String uid);

	public native static int  id(Context context, String appid, String pid);
}
