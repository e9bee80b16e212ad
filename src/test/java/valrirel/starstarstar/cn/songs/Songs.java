/*
 * Static helpers that act like a user on the song screens: store a logged-in user, open the song
 * tab and the order screen, lay lists out to read their rows, replay pulls as touch events, and
 * pick a KTV through the picker that returns a result. openOrder builds on openSongTab and returns
 * the order screen only once its price shows. pickKtv needs the controller that openOrder
 * returned, because it pauses and resumes it around the picker. last and count match the end of
 * host plus path, so a short suffix such as "Song/search" also matches longer paths that end in
 * it.
 */
package valrirel.starstarstar.cn.songs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import valrirel.starstarstar.cn.entity.DataInstance;
import valrirel.starstarstar.cn.host.BackendServer;
import valrirel.starstarstar.cn.host.Host;
import valrirel.starstarstar.cn.protocol.LoginRun;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshBase;
import valrirel.starstarstar.cn.valrirel.ClickMusicMainActivity;
import valrirel.starstarstar.cn.valrirel.MainTabActivity;
import valrirel.starstarstar.cn.valrirel.MusicSetActivity;
import valrirel.starstarstar.cn.valrirel.MusicSetKtvSelectActivity;
import valrirel.starstarstar.cn.valrirel.R;

/** What a user does on the song screens: log in, open the song tab, read rows, tap, pull. */
final class Songs {
    /**
     * Only static helpers, so no instance is made.
     */
    private Songs() {
    }

    /**
     * Stores a fixed user id and token as the logged-in user; passing null leaves the user without
     * a nickname, so the order screen starts with an empty singer name.
     */
    static void logIn(String nickName) {
        LoginRun.LoginResultBean.Body user = new LoginRun.LoginResultBean.Body();
        user.setUser_id("61");
        user.setToken("tok61");
        user.setNick_name(nickName);
        DataInstance.getInstance().saveUser("u", "p", user);
    }

    /** The main screen, then the song tab (tab 2), until its recommended songs show. */
    static ClickMusicMainActivity openSongTab() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.main_radio)).check(R.id.radio_button1);
        ClickMusicMainActivity home = (ClickMusicMainActivity) main.getLocalActivityManager().getCurrentActivity();
        ListView songs = home.findViewById(R.id.list_view_music);
        assertTrue(Host.waitFor(() -> songs.getAdapter().getCount() > 0, 5000));
        return home;
    }

    /** Brings up the activity the app started last, which must be of class cls. */
    static <T extends Activity> T next(Class<T> cls) throws Exception {
        // The intent is taken first, so the class check fails before anything is opened for a
        // wrong screen.
        Intent intent = Host.nextStarted();
        assertNotNull(intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Host.open(intent);
    }

    /** The row at a position, the list laid out on a screen of the given height. */
    static View row(AbsListView list, int position, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    static View row(AbsListView list, int position) {
        // Lays the list out 1600 px tall, enough for the rows the tests read.
        return row(list, position, 1600);
    }

    /**
     * Throws if the view with that id is not a TextView.
     */
    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The last request whose host and path end so, or null. */
    static BackendServer.Request last(BackendServer backend, String pathEnd) {
        // Keeps overwriting the match, so the result is the latest matching request in recorded
        // order, or null if none matched.
        BackendServer.Request found = null;
        for (BackendServer.Request r : backend.requests) {
            if ((r.host + r.path).endsWith(pathEnd)) {
                found = r;
            }
        }
        return found;
    }

    static int count(BackendServer backend, String pathEnd) {
        // Uses the same suffix match as last, so it counts every request last could return.
        int n = 0;
        for (BackendServer.Request r : backend.requests) {
            if ((r.host + r.path).endsWith(pathEnd)) {
                n++;
            }
        }
        return n;
    }

    /** A finger pulling the list down from its top (down) or up from its bottom. */
    static void pull(PullToRefreshBase<?> view, boolean down) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        float from = down ? 20 : 780;
        float step = down ? 40 : -40;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, from + i * step, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, from + 10 * step, 0));
    }

    /** The order screen for the first recommended song of the song tab, its offer loaded. */
    static ActivityController<MusicSetActivity> openOrder() {
        ClickMusicMainActivity home = Songs.openSongTab();
        // Taps the order button in the first recommended song's row, which starts the order screen
        // for that song.
        row(home.findViewById(R.id.list_view_music), 0).findViewById(R.id.button_btn_music).performClick();
        Intent intent = Host.nextStarted();
        assertEquals(MusicSetActivity.class.getName(), intent.getComponent().getClassName());
        // Builds the order screen from the very intent the song tab started, so it gets the same
        // extras.
        ActivityController<MusicSetActivity> order = Robolectric.buildActivity(MusicSetActivity.class, intent).setup();
        TextView money = order.get().findViewById(R.id.tv_text_money);
        // Waits until the price shows "100", the sign that the offer reply has been applied.
        assertTrue(Host.waitFor(() -> "100".contentEquals(money.getText()), 5000));
        return order;
    }

    /** Taps the KTV picker and the KTV at (group, child), and comes back with the answer. */
    static void pickKtv(ActivityController<MusicSetActivity> order, int group, int child) throws Exception {
        order.get().findViewById(R.id.tv_selectktv).performClick();
        // Pausing the order screen mirrors it going to the background while the picker is in
        // front.
        order.pause();
        // The picker must have been started for a result; its request intent is needed to deliver
        // the answer back.
        ShadowActivity.IntentForResult request = shadowOf(order.get()).getNextStartedActivityForResult();
        assertNotNull(request);
        Host.nextStarted();
        MusicSetKtvSelectActivity picker = Host.open(request.intent);
        ExpandableListView ktvs = picker.findViewById(R.id.elistview);
        // Turns (group, child) into the list's flat position, which counts group headers; with
        // group 0 expanded, child 0 of group 0 is at position 1.
        int pos = ktvs.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        // The child index is passed as the item id.
        ktvs.performItemClick(row(ktvs, pos), pos, child);
        // Tapping a KTV must finish the picker with its result set.
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are handed to the order screen by hand, as if the
        // picker had returned.
        shadowOf(order.get()).receiveResult(request.intent, shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        // Resuming after the result has been delivered matches the order in which the platform
        // delivers a result before onResume.
        order.resume();
    }
}
