/*
 * Runs audio watermark detection on one AwmSyncDetector: startDetector checks the record-audio
 * permission, creates and configures the detector, and starts a DetectorRunner thread with a
 * callback. Payloads return through DetectorEventListener into handlePayload, which reports
 * identified ids and times to the WaterMarkListener. stopDetector interrupts and joins the runner,
 * then destroys the detector on a DetectorDestroyThread and waits up to 1.5 s. The running flag,
 * guarded by the instance lock, turns repeated start or stop calls into no-ops.
 */
package com.obsario.cv;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import com.pelvivex.syncnow.AwmSyncDetector;
import com.pelvivex.syncnow.AwmSyncDetector.DetectorParameters;
import com.pelvivex.syncnow.AwmSyncDetector.SdkDetectorType;
import com.pelvivex.syncnow.AwmSyncDetectorFactory;
import com.pelvivex.syncnow.AwmSyncDetectorListener;
import com.pelvivex.syncnow.AwmSyncDetectorListener.PayloadEvent;
import com.pelvivex.syncnow.AwmSyncDetectorListener.PayloadType;
import com.obsario.DetectorCallback;
import com.obsario.DetectorCallbackForwarder;
import com.obsario.DetectorDestroyThread;
import com.obsario.DetectorEventListener;
import com.obsario.DetectorRunner;
import com.obsario.Obsario;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 水印识别工具类
 */
public final class WatermarkerDetector {

	public final static int VERSION = 20150108;
	public final static String MODULE = "tmall";
	private WaterMarkListener watermarkListener;
	/**
	 * Bit widths default to 16 and 20 and are copied into DetectorParameters only inside
	 * setupDetector, so changes made while running apply on the next start.
	 */
	private int numIdentifierBits = 16;
	private int numTimeStampBits = 20;
	/**
	 * Read and written only inside synchronized methods.
	 */
	private boolean running;
	private Context context;
	private AwmSyncDetectorListener listener = new DetectorEventListener(this);
	private AwmSyncDetector syncDetector;
	private DetectorCallback callback = new DetectorCallbackForwarder(this);
	private DetectorRunner detectorThread;
	/**
	 * Set each time a runner starts; canStopDetector measures elapsed time from it.
	 */
	private long startTime;

	public WatermarkerDetector(Context context,
			WaterMarkListener watermarkListener) {
		this.context = context;
		this.watermarkListener = watermarkListener;
	}

	public static WaterMarkListener getWatermarkListener(WatermarkerDetector detector) {
		return detector.watermarkListener;
	}

	private synchronized void startInternal() {
		if (running) {
			return;
		}
		// Without the permission, the error goes through callback to the listener's onInitError
		// and running stays false.
		if (!hasPermission(context, "android.permission.RECORD_AUDIO")) { //$NON-NLS-1$
			callback.onInitError2(-1000, "没有授权录音权限.");
			return;
		}
		running = true;
		setupDetector();
	}

	private synchronized void stopInternal() {
		if (!running) {
			return;
		}
		running = false;
		try {
			// The runner is interrupted and joined before the detector is handed off for
			// destruction.
			stopThread(detectorThread);
			detectorThread = null;
			CountDownLatch[] latchs = new CountDownLatch[] { new CountDownLatch(
					1) };
			AwmSyncDetector detector = this.syncDetector;
			if (detector != null) {
				// Cleared before the hand-off so later calls never see the detector being
				// destroyed.
				this.syncDetector = null;
				new DetectorDestroyThread(this, detector, latchs).start();
			}
			// wait at most 1.5s for the detector to be destroyed
			latchs[0].await(1500L, TimeUnit.MILLISECONDS);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public boolean canStopDetector() {
		// True once more than 2200 ms of elapsed realtime have passed since the last runner
		// started.
		return android.os.SystemClock.elapsedRealtime() - startTime > 2200L;
	}

	/**
	 * Listener calls run while holding the instance lock, so they serialize with start and stop.
	 */
	private synchronized void notifyDetected(long watermarkId,
			MarkedTime markedTime) {
		watermarkListener.onWaterMarkDetected(watermarkId, markedTime);
	}

	private void handlePayload(PayloadEvent payload) {

		// Only identified payloads are reported; other payload types are dropped.
		if (PayloadType.TYPE_IDENTIFIED == payload.payloadType) {
			long id = payload.contentID;
			double time = payload.timeStamp;
			// A negative or NaN timestamp reports the id with no time, and only when the id is
			// non-negative.
			if (!(time >= 0)) {
				if (id >= 0) {
					notifyDetected(id, null);
				}

			} else {
				// With a valid time the id is reported even if negative, as -1; e.g. 3725.9
				// truncates to 3725, giving 01:02:05.
				MarkedTime mt = MarkedTime.toMarkedTime((int) time);
				if (id < 0) {
					id = -1;
				}
				notifyDetected(id, mt);
			}
		}
	}

	public static void dispatchPayload(WatermarkerDetector detector,
			PayloadEvent payloadEvent) {
		detector.handlePayload(payloadEvent);
	}

	private static void stopThread(Thread thread) {
		if (thread != null) {
			try {
				// Interrupt asks the runner to end; join then waits with no timeout, and an
				// interrupt of the waiting thread is swallowed.
				thread.interrupt();
				if (thread.isAlive()) {
					thread.join();
				}
			} catch (Exception e) {
			}
		}
	}

	private static boolean hasPermission(Context context, String permission) {
		return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	public int getNumIdentifierBits() {
		return numIdentifierBits;
	}

	public int getNumTimeStampBits() {
		return numTimeStampBits;
	}

	public synchronized boolean isRunning() {
		return running;
	}

	/**
	 * 设置水印位数
	 * 
	 * @return 返回配置参数错误时的描述信息. 为""时,表示配置成功.
	 */
	public String setWatermakeBits(int numIdentifierBits, int numTimeStampBits) {
		// Checks run in order: 16 + 20 = 36 passes; 3 + 9 fails the per-field minimum; 8 + 6 = 14
		// fails the multiple-of-4 rule; 20 + 20 = 40 exceeds 36.
		int len = numIdentifierBits + numTimeStampBits;
		if (len < 4) {
			return "参数配置不对, 水印总位数需要大于4.";
		} else if ((numIdentifierBits != 0 && numIdentifierBits < 4)
				|| (numTimeStampBits != 0 && numTimeStampBits < 4)) {
			return "参数配置不对, 水印位数需为0或者大于4.";
		} else if (len % 4 != 0) {
			return "参数配置不对, 水印总位数必需是4的倍数.";
		}
		if (len > 36) {
			return "参数配置不对, 水印总位数不能超过36位.";
		}
		this.numIdentifierBits = numIdentifierBits;
		this.numTimeStampBits = numTimeStampBits;
		return "";
	}

	private SdkDetectorType detectType() {
		// Runs the native init with an empty work path, which passes initDetector's null check.
		return new Obsario().initDetector(context, syncDetector, "");
	}

	private void setupDetector() {

		// A new detector is created on every start, replacing the field that stopInternal clears
		// when destroying the old one.
		syncDetector = AwmSyncDetectorFactory.createAwmSyncDetector(context);

		syncDetector.setListener(listener);
		SdkDetectorType type = detectType();
		// Only the SYNCNOW type is accepted; error and any other type throw, and the exception
		// propagates out of startDetector.
		if (SdkDetectorType.DETECTOR_TYPE_ERROR == type) {
			throw new RuntimeException();
		}

		if (SdkDetectorType.DETECTOR_TYPE_SYNCNOW != type) {
			throw new RuntimeException("config error");
		}

		DetectorParameters parm = new DetectorParameters();
		parm.mNumIdentifierBits = this.numIdentifierBits;
		parm.mNumTimeStampBits = this.numTimeStampBits;
		parm.mMode = 2;
		parm.mTimeStampLoop = true;
		// A false return from the library also aborts the start with an exception.
		if (!syncDetector.setDetectorParameters(parm)) {
			throw new RuntimeException("settings error");
		}
		// Any earlier runner is interrupted and joined before the new one is created.
		stopThread(detectorThread);
		detectorThread = new DetectorRunner(syncDetector, callback);
		detectorThread.start();
		// Taken after the runner starts and read by canStopDetector.
		startTime = android.os.SystemClock.elapsedRealtime();
	}

	public void startDetector() {
		startInternal();
	}

	public void stopDetector() {
		stopInternal();
	}

}
