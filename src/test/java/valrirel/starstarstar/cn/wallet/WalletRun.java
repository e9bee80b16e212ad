/*
 * Sets up what the wallet tests share: before each test, signIn() points a BackendServer at the
 * subclass's data folder, saves user 7 into DataInstance, clears toasts and drains started
 * intents, and stopBackend() undoes the property and server afterwards. The helpers start
 * activities with extras, poll conditions through Host.waitFor, and read toasts and on-screen
 * text. They also search the backend's request log by path suffix, and drive lists and touch
 * gestures the way a user would.
 */
package valrirel.starstarstar.cn.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import valrirel.starstarstar.cn.entity.DataInstance;
import valrirel.starstarstar.cn.host.BackendServer;
import valrirel.starstarstar.cn.host.Host;
import valrirel.starstarstar.cn.protocol.LoginRun;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshListView;

/** What the wallet tests share: user 7 signed in, the backend on a data folder, taps and reads. */
abstract class WalletRun {
    /**
     * Replaced in each signIn(); last(), await() and count() read its requests, and stopBackend()
     * stops it.
     */
    protected BackendServer backend;

    /**
     * The folder name under src/test/resources/wallet that the backend serves for the subclass's
     * tests.
     */
    protected abstract String dataDir();

    @Before
    public void signIn() throws Exception {
        backend = Host.backend("src/test/resources/wallet/" + dataDir());
        LoginRun.LoginResultBean.Body user = new LoginRun.LoginResultBean.Body();
        user.setUser_id("7");
        user.setNick_name("小星");
        user.setMoney("320");
        user.setGiftgold("15");
        DataInstance.getInstance().saveUser("u", "p", user);
        // Clears toasts from earlier tests, so toast() and toastShown() see only this test's
        // toasts.
        ShadowToast.reset();
        // Drains intents left by earlier tests, so that next() returns one started during this
        // test.
        while (Host.nextStarted() != null) {
        }
    }

    @After
    public void stopBackend() {
        // Clears the capture.code system property that a test may have set, so it does not carry
        // into the next test.
        System.clearProperty("capture.code");
        backend.stop();
    }

    protected static <T extends Activity> T start(Class<T> cls, Bundle extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) {
            i.putExtras(extras);
        }
        // setup() takes the activity through create, start and resume, so its views and first
        // loads are in place on return.
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /** The next activity the app started (waiting for it a while), not yet brought up. */
    protected static Intent next() {
        // A one-element array, because the lambda cannot assign a local variable but can store the
        // intent it finds.
        Intent[] n = new Intent[1];
        // Polls for up to 3000 ms; if nothing starts, n[0] stays null and next() returns null.
        Host.waitFor(() -> (n[0] = Host.nextStarted()) != null, 3000);
        return n[0];
    }

    protected static <T extends Activity> T openNext() throws Exception {
        return Host.open(next());
    }

    protected static String text(Activity a, int id) {
        // String.valueOf turns a null text into "null" instead of throwing.
        return String.valueOf(((TextView) a.findViewById(id)).getText());
    }

    protected static String text(View row, int id) {
        return String.valueOf(((TextView) row.findViewById(id)).getText());
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static boolean toastShown(String msg) {
        // Polls up to 3000 ms for the latest toast to equal msg; a matching toast already replaced
        // by a later one never counts.
        return Host.waitFor(() -> msg.equals(toast()), 3000);
    }

    /** Lays a list out so its rows exist, as the screen would. */
    protected static void layout(View list) {
        // Exactly 480 px wide and at most 2000 px tall, then laid out at 480x2000, so the list
        // builds its row views; without this, getChildAt returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 2000);
    }

    /** The list inside a pull-to-refresh list (its row 0 is the empty header). */
    protected static AbsListView inner(Activity a, int id) {
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    /** Taps row n (counting the list's own header rows) as a user would. */
    protected static void tapRow(AbsListView list, int n) {
        layout(list);
        // getChildAt(n) counts laid-out children, so with the list scrolled to the top n is also
        // the adapter position, header rows included.
        list.performItemClick(list.getChildAt(n), n, list.getItemIdAtPosition(n));
    }

    /**
     * Later matches overwrite earlier ones, so this returns the most recent request whose path
     * ends in pathEnd, or null.
     */
    protected BackendServer.Request last(String pathEnd) {
        BackendServer.Request found = null;
        for (BackendServer.Request r : backend.requests) {
            if (r.path.endsWith(pathEnd)) {
                found = r;
            }
        }
        return found;
    }

    protected BackendServer.Request await(String pathEnd) {
        // Waits up to 5000 ms for a match, then reads again; the result is still null if none
        // came.
        Host.waitFor(() -> last(pathEnd) != null, 5000);
        return last(pathEnd);
    }

    protected int count(String pathEnd) {
        int n = 0;
        for (BackendServer.Request r : backend.requests) {
            if (r.path.endsWith(pathEnd)) {
                n++;
            }
        }
        return n;
    }

    /** Every visible text on the screen, laid out tall enough to show all rows. */
    protected static List<String> texts(Activity activity) {
        // A 20000 px tall layout gives long lists room to create all their rows before collect()
        // walks the tree.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 20000);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is not VISIBLE is skipped along with all its children, so hidden text never
        // appears in the list.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.add(String.valueOf(((TextView) v).getText()));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** A finger pulls the view up at its end and lets go. */
    protected static void pullUp(Activity activity, View view) {
        // Lays the screen out first, so that view has a real width and height to aim at.
        texts(activity);
        float x = view.getWidth() / 2f;
        float from = view.getHeight() - 50;
        // A down touch 50 px above the bottom edge, a 30 px move, then a move to 1500 px above the
        // start.
        float[] ys = {from, from - 30, from - 1500};
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // Events are 20 ms apart; Math.min(i, 2) makes the fourth action, UP, reuse the last
            // y, because ys has three entries for four actions.
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], x, ys[Math.min(i, 2)], 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
    }
}
