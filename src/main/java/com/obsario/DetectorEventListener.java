/*
 * Receives AwmSyncDetector events for one WatermarkerDetector; only payload events are acted on,
 * passed to dispatchPayload, while alarm and debug events are ignored.
 */
package com.obsario;

import com.pelvivex.syncnow.AwmSyncDetectorListener;
import com.pelvivex.syncnow.AwmSyncDetectorListener.AlarmEvent;
import com.pelvivex.syncnow.AwmSyncDetectorListener.PayloadEvent;
import com.obsario.cv.WatermarkerDetector;

public class DetectorEventListener implements AwmSyncDetectorListener {

	final WatermarkerDetector detector;
	
	public DetectorEventListener(WatermarkerDetector detector) {
		this.detector = detector;
	}

	@Override
	public void onAlarm(AlarmEvent arg0) {
	}

	@Override
	public void onDebug(String arg0) {
	}

	@Override
	public void onPayload(PayloadEvent payloadEvent) {
		// Exceptions from payload handling or the listener it calls are swallowed and not
		// rethrown.
		try {
			WatermarkerDetector.dispatchPayload(detector, payloadEvent);
		} catch (Exception e) {
		}
	}
	
}
