/*
 * Adapts DetectorCallback to one WatermarkerDetector: init errors go to that detector's
 * WaterMarkListener.onInitError, and debug messages are dropped.
 */
package com.obsario;

import com.obsario.cv.WatermarkerDetector;

public class DetectorCallbackForwarder implements DetectorCallback{

	final WatermarkerDetector detector;
	
	public DetectorCallbackForwarder(WatermarkerDetector detector) {
		this.detector = detector;
	}

	@Override
	public void onInitError2(int err_code, String err_msg) {
		WatermarkerDetector.getWatermarkListener(detector).onInitError(err_code, err_msg);
	}

	@Override
	public void onDebug(String msg) {
	}
}
