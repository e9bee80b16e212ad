package valrirel.starstarstar.cn.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Host side only: what Android would do for the app under Robolectric (servers up, the looper
 * running while the user waits, a started activity brought up). No screen logic here.
 */
public final class Host {
    private Host() {
    }

    /**
     * Starts the backend stand-in on a data folder and points the app's HTTP at it. Its answers take
     * 100 ms of the looper's clock, so the first layout runs before any reply, as on a device.
     */
    public static BackendServer backend(String dataDir) throws Exception {
        BackendServer server = new BackendServer();
        server.start(new File(dataDir));
        server.useAsProxy();
        server.answerAfter(SystemClock::uptimeMillis, 100);
        return server;
    }

    /**
     * Lets the main looper run (time passing, background replies arriving) until done(); gives up after
     * maxMs, or 20 s of real time where that is longer (a slow machine answers late).
     */
    public static boolean waitFor(BooleanSupplier done, long maxMs) {
        return run(done, Math.max(maxMs, 20000));
    }

    /** Lets the main looper run for a while (a user waiting). */
    public static void idle(long ms) {
        run(() -> false, ms);
    }

    private static boolean run(BooleanSupplier done, long maxMs) {
        long end = System.currentTimeMillis() + maxMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                // Whatever else was answered by now gets handled too, as it would on a device.
                pause(30);
                shadowOf(Looper.getMainLooper()).idle();
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            pause(10);
        }
    }

    private static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Brings up the activity of an intent the app sent, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
