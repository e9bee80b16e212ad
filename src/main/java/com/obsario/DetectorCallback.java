/*
 * Callback for detector initialization errors and debug messages, implemented by
 * DetectorCallbackForwarder.
 */
package com.obsario;

public interface DetectorCallback {

	public void onInitError2(int err_code, String err_msg);
	
	public void onDebug(String msg);
	
}
