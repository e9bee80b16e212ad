/*
 * Captures microphone audio for an AwmSyncDetector on its own thread. It takes the platform's
 * minimum buffer size, gives that size and the fixed format to the detector, initializes the
 * detector, and only then creates and starts an AudioRecord with the same format. A caller ends
 * the capture loop with interrupt(), which is checked only between reads. Each failure is reported
 * through callback.onInitError2 with a code (-1001 microphone, -1002 read, -1003 detector), and
 * run() then stops. Once the recorder has been created, the finally block stops and releases it on
 * every way out.
 */
package com.obsario;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.pelvivex.syncnow.AwmSyncDetector;

/**
 * Sets up the detector's audio, then reads the microphone and pushes each buffer into the
 * detector until the thread is interrupted. Failures go to the callback.
 */
public class DetectorRunner extends Thread {

	/**
	 * The detector is told these three values separately from the recorder, so they must stay in
	 * step with the CHANNEL_IN_MONO and ENCODING_PCM_16BIT used below.
	 */
	private static final int SAMPLE_RATE = 44100;
	private static final int BITS_PER_SAMPLE = 16;
	private static final int NUM_CHANNELS = 1;

	final AwmSyncDetector syncDetector;
	final DetectorCallback callback;

	public DetectorRunner(AwmSyncDetector syncDetector, DetectorCallback callback) {
		this.syncDetector = syncDetector;
		this.callback = callback;
	}

	@Override
	public void run() {
		int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		// getMinBufferSize returns a negative error code when the device can't record in this rate
		// or format, so the run ends before the detector is touched.
		if (bufferSize <= 0) {
			callback.onInitError2(-1001, "麦克风初始化失败.");
			return;
		}
		// setAudioParameters has to come before initialize(); the || skips initialize when the
		// parameters are refused.
		if (!syncDetector.setAudioParameters(SAMPLE_RATE, BITS_PER_SAMPLE,
				NUM_CHANNELS, bufferSize) || !syncDetector.initialize()) {
			callback.onInitError2(-1003, "识别器初始化失败.");
			return;
		}
		AudioRecord record = null;
		try {
			record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
					AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
					bufferSize);
			if (record.getState() != AudioRecord.STATE_INITIALIZED) {
				callback.onInitError2(-1001, "麦克风初始化失败.");
				return;
			}
			record.startRecording();
			if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
				callback.onInitError2(-1001, "麦克风被占用.");
				return;
			}
			byte[] buffer = new byte[bufferSize];
			while (!isInterrupted()) {
				int read = record.read(buffer, 0, buffer.length);
				if (read < 0) {
					// the recorder refuses to give data, e.g. the permission was taken away
					callback.onInitError2(-1002, "读取录音数据失败.");
					break;
				}
				// Only the bytes actually read are pushed, and a read of zero is skipped.
				if (read > 0) {
					syncDetector.pushAudioBuffer(buffer, read);
				}
			}
		} catch (Exception e) {
			callback.onInitError2(-1001, "麦克风初始化失败.");
		} finally {
			if (record != null) {
				try {
					// stop() is called only while recording, and its exceptions are swallowed so
					// that release() still runs.
					if (record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
						record.stop();
					}
				} catch (Exception e) {
				}
				record.release();
			}
		}
	}
}
