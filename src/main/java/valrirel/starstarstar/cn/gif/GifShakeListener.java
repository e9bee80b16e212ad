/*
 * Registers for accelerometer readings, takes how far each reading's magnitude rises above
 * standard gravity, and calls the OnGifShakeListener when that passes the threshold. lastShakeTime
 * holds the last report and gates the next one. Readings come only after resume() and stop at
 * pause().
 */
package valrirel.starstarstar.cn.gif;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Shaking the phone sends the shown gift: listens to the accelerometer between resume() and
 * pause() and reports a shake at most once a second.
 */
public class GifShakeListener implements SensorEventListener {
    /** Acceleration beyond gravity (m/s²) that counts as a shake. */
    private static final float SHAKE_THRESHOLD = 15f;
    /**
     * In milliseconds; the gap must be strictly more than this.
     */
    private static final long SHAKE_INTERVAL = 1000;

    private SensorManager sensorManager;
    private OnGifShakeListener onGifShakeListener;
    private long lastShakeTime;

    public GifShakeListener(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnGifShakeListener(OnGifShakeListener listener) {
        onGifShakeListener = listener;
    }

    public void resume() {
        if (sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                // SENSOR_DELAY_GAME gives a faster rate than the normal delay, so short jolts are
                // sampled.
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }

    public void pause() {
        if (sensorManager != null) {
            // Drops this listener from every sensor it is registered on, so no readings arrive
            // until resume() runs again.
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // Example: a reading of (0, 0, 25.0) has magnitude 25.0, and minus 9.81 leaves about
        // 15.19, which is above 15; a phone lying still gives about 0.
        double force = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
        long now = System.currentTimeMillis();
        // lastShakeTime starts at 0, so the first strong reading always passes the interval test.
        if (force > SHAKE_THRESHOLD && now - lastShakeTime > SHAKE_INTERVAL) {
            lastShakeTime = now;
            // The time is stamped even without a listener, so strong readings within the next
            // second are still dropped.
            if (onGifShakeListener != null) {
                onGifShakeListener.onShake();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * registerListener is called without a Handler, so the main thread delivers readings and
     * onShake runs there too.
     */
    public interface OnGifShakeListener {
        void onShake();
    }
}
