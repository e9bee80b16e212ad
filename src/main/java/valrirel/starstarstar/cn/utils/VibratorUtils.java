/*
 * Plays one vibration pattern, once.
 */
package valrirel.starstarstar.cn.utils;

import android.content.Context;
import android.os.Vibrator;

/**
 * 震动
 */
public class VibratorUtils {

	/**
	 * 调用Vibrator
	 */
	public static void vibrator(Context context) {
		Vibrator mVibrator01 = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		// Waits 100 ms, vibrates 10 ms, pauses 100 ms, then vibrates 1000 ms; -1 means the pattern
		// does not repeat.
		mVibrator01.vibrate(new long[] { 100, 10, 100, 1000 }, -1);
	}
}
