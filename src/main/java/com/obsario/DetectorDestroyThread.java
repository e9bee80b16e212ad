/*
 * Background thread that destroys an AwmSyncDetector through its factory and then releases the
 * first latch, so stopInternal can wait with a timeout instead of blocking on destruction.
 */
package com.obsario;

import com.pelvivex.syncnow.AwmSyncDetector;
import com.pelvivex.syncnow.AwmSyncDetectorFactory;
import com.obsario.cv.WatermarkerDetector;

import java.util.concurrent.CountDownLatch;

public class DetectorDestroyThread extends Thread {

	final CountDownLatch[] latches;
	final WatermarkerDetector detector;
	final AwmSyncDetector syncDetector;

	public DetectorDestroyThread(WatermarkerDetector detector,
			AwmSyncDetector syncDetector, CountDownLatch[] latches) {
		this.detector = detector;
		this.syncDetector = syncDetector;
		this.latches = latches;
	}

	@Override
	public void run() {
		AwmSyncDetectorFactory.destroy(syncDetector);
		// Counted down only after destroy returns; if destroy throws, the latch stays closed and
		// the waiter ends on its timeout.
		latches[0].countDown();
	}

}
