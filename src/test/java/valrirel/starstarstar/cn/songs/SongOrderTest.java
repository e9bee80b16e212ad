/*
 * Drives the song-ordering screens on Robolectric against a local backend that answers from files
 * in the songs/order resource folder. Before each test a fresh backend starts and a user with a
 * nickname is stored, and after each test the backend stops so no recorded request carries over.
 * The tests reach screens through the Songs helpers: openOrder opens the order screen and pickKtv
 * returns a KTV choice into it. Assertions check two things: what the screens show, and the JSON
 * bodies the app sent, read back from the backend's recorded requests with last. Replies arrive
 * asynchronously, so most checks poll with Host.waitFor for up to five seconds.
 */
package valrirel.starstarstar.cn.songs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valrirel.starstarstar.cn.songs.Songs.last;
import static valrirel.starstarstar.cn.songs.Songs.next;
import static valrirel.starstarstar.cn.songs.Songs.row;
import static valrirel.starstarstar.cn.songs.Songs.text;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

import java.util.Arrays;
import java.util.List;

import valrirel.starstarstar.cn.host.BackendServer;
import valrirel.starstarstar.cn.host.Host;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshListView;
import valrirel.starstarstar.cn.valrirel.ClickMusicMainActivity;
import valrirel.starstarstar.cn.valrirel.MusicExistActivity;
import valrirel.starstarstar.cn.valrirel.MusicExpandActivity;
import valrirel.starstarstar.cn.valrirel.MusicResultActivity;
import valrirel.starstarstar.cn.valrirel.MusicSearchActivity;
import valrirel.starstarstar.cn.valrirel.MusicSetActivity;
import valrirel.starstarstar.cn.valrirel.MusicTypeActivity;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.valrirel.SubmitMusicAct;

/**
 * Ordering a song for a KTV room (KTV from the grouped list, a package, submit, confirmation), the
 * songs already ordered with cancelling, and the sign-up songs screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SongOrderTest {
    /**
     * Records every request the app makes, which last and count in Songs search by host plus path
     * suffix.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.backend("src/test/resources/songs/order");
        // The nickname stored here is what the order screen fills into its user name field and
        // what the commit body later carries as "name".
        Songs.logIn("小星");
    }

    @After
    public void tearDown() {
        // Stopping here, not per test body, keeps a failed assertion from leaving the server
        // running into the next test.
        backend.stop();
    }

    @Test
    public void songIsOrderedForChosenKtvAndConfirmed() throws Exception {
        // openOrder returns only once the offer's price reads "100", so the song and user fields
        // are filled by then.
        ActivityController<MusicSetActivity> order = Songs.openOrder();
        MusicSetActivity set = order.get();
        assertEquals("夜空", text(set.getWindow().getDecorView(), R.id.tv_music_name));
        assertEquals("小星", text(set.getWindow().getDecorView(), R.id.tv_user_name));

        // Group 1, child 0 is the first KTV of the second group in the picker's list, which the
        // next lines expect to be k2.
        Songs.pickKtv(order, 1, 0);
        assertEquals("北星KTV", text(set.getWindow().getDecorView(), R.id.tv_selectktv));
        ListView packs = set.findViewById(R.id.lv_show_list);
        // Choosing a KTV triggers a package request for it; two rows mean its reply has been
        // applied to the list.
        assertTrue(Host.waitFor(() -> packs.getAdapter().getCount() == 2, 5000));
        // The package request must name the KTV just picked, not a default one.
        assertTrue(last(backend, "getMyKtvItem").body.contains("\"ktv_id\":\"k2\""));
        assertEquals("欢唱套餐", text(row(packs, 0), R.id.name));
        // Tapping package row 0 makes p1 the chosen item that the commit body is later checked
        // for.
        packs.performItemClick(row(packs, 0), 0, 0);
        // Swiped on to the second stage without tapping it: the first stays chosen.
        ViewPager stages = set.findViewById(R.id.view_pager_icon);
        // Without a measured width the pager has no page size, and a drag would not move it to
        // another page.
        stages.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        stages.layout(0, 0, 480, 200);
        long t = SystemClock.uptimeMillis();
        // Four touch points move left from x 400 to x 40, a 360 px drag on a 480 px page, which is
        // far enough for the pager to settle on the next page.
        float[] xs = {400, 380, 200, 40};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < xs.length; i++) {
            // Each event comes 20 ms after the one before (0, 20, 40, 60 ms), all at y 100, inside
            // the 200 px tall pager.
            stages.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], xs[i], 100, 0));
        }
        // Lets the pager's settle animation run on the main looper before its position is read.
        Host.idle(1000);
        stages.computeScroll(); // the frame drawn after the swipe's animation
        // The stage label follows the page in view, yet the commit body below still holds st1 and
        // the result screen shows the first stage's name, so swiping alone changed no choice.
        assertEquals("月光舞台", text(set.getWindow().getDecorView(), R.id.tv_text_stName));

        set.findViewById(R.id.tv_text_submit).performClick();
        // The commit is sent asynchronously, so its arrival is awaited before its body is read.
        assertTrue(Host.waitFor(() -> last(backend, "commitSongOrder") != null, 5000));
        String body = last(backend, "commitSongOrder").body;
        // The body must carry the song from the tab (s1), the picked KTV (k2), the tapped package
        // (p1) and the stored nickname.
        assertTrue(body, body.contains("\"song_code\":\"s1\"") && body.contains("\"ktv_id\":\"k2\"")
                && body.contains("\"item_id\":\"p1\"") && body.contains("\"name\":\"小星\""));
        // b1 is never tapped in this test, so it is the background the screen starts with.
        assertTrue(body, body.contains("\"stage_id\":\"st1\"") && body.contains("\"bg_id\":\"b1\""));

        // The result screen starts only after the commit reply is handled.
        assertTrue(Host.waitFor(() -> shadowOf(set).peekNextStartedActivity() != null, 5000));
        MusicResultActivity done = next(MusicResultActivity.class);
        View v = done.getWindow().getDecorView();
        assertEquals("夜空", text(v, R.id.tv_result_musicName));
        assertEquals("北星KTV", text(v, R.id.tv_result_ktvName));
        assertEquals("欢唱套餐", text(v, R.id.tv_result_itemName));
        // The stage name comes from the chosen stage, which differs from the page the pager
        // showed.
        assertEquals("星光舞台", text(v, R.id.tv_result_stName));
        assertEquals("海边", text(v, R.id.tv_result_bgName));
    }

    /** The songs' close broadcast finishes each song screen; a closed one leaves no receiver. */
    @Test
    public void closeBroadcastFinishesTheSongScreens() throws Exception {
        // The search screen reads its key from the "search_key" extra, so it is built with one.
        Intent search = new Intent(RuntimeEnvironment.getApplication(), MusicSearchActivity.class)
                .putExtra("search_key", "夜空");
        // All four screens are set up before the broadcast so each has its receiver registered at
        // that moment.
        List<ActivityController<?>> screens = Arrays.asList(Songs.openOrder(),
                Robolectric.buildActivity(MusicTypeActivity.class).setup(),
                Robolectric.buildActivity(MusicExpandActivity.class).setup(),
                Robolectric.buildActivity(MusicSearchActivity.class, search).setup());
        // One broadcast with the songs' close action reaches every registered song screen at once.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.xiulifang.music"));
        // Broadcasts are delivered through the main looper, which must run before the screens can
        // react.
        Host.idle(100);
        for (ActivityController<?> screen : screens) {
            assertTrue(((Activity) screen.get()).isFinishing());
            // Destroying each finished screen runs its teardown; the loop below then requires that
            // none of them still holds a receiver for the close action.
            screen.destroy();
        }
        for (ShadowApplication.Wrapper r : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertFalse(r.getIntentFilter().hasAction("com.xiulifang.music"));
        }
    }

    @Test
    public void orderedSongsShowAndCancellableOneIsCancelled() throws Exception {
        // openSongTab returns only after the recommended songs have loaded.
        ClickMusicMainActivity home = Songs.openSongTab();
        home.findViewById(R.id.tv_exist_order).performClick();
        MusicExistActivity exist = next(MusicExistActivity.class);
        // The pull-to-refresh wrapper holds the ListView whose adapter and rows are read.
        ListView list = ((PullToRefreshListView) exist.findViewById(R.id.lv_music_ordered)).getRefreshableView();
        // Three entries mean the ordered-songs reply has been applied; orders are then read at
        // positions 1 and 2.
        assertTrue(Host.waitFor(() -> list.getAdapter().getCount() == 3, 5000));
        View first = row(list, 1);
        assertEquals("夜空", text(first, R.id.tv_song));
        // The time label wraps the KTV name and the time in parentheses with nothing between them.
        assertEquals("(北星KTV20:00)", text(first, R.id.tv_timetext));
        assertEquals("预约中", text(first, R.id.tv_song_state));
        assertEquals("演唱结束", text(row(list, 2), R.id.tv_song_state));

        // Not cancellable: nothing asked.
        list.performItemClick(row(list, 2), 2, 2);
        // A finished order gets no confirmation dialog, so no alert dialog exists yet in this
        // test.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        list.performItemClick(row(list, 1), 1, 1);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the dialog sends the cancel request.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Host.waitFor(() -> last(backend, "ktvhost.example/index.php/App/Song/songInOrder") != null, 5000));
        // The cancel request, matched by host plus path, must name the order that was tapped (o1).
        assertTrue(last(backend, "ktvhost.example/index.php/App/Song/songInOrder").body.contains("\"id\":\"o1\""));
    }

    @Test
    public void signUpSongsScreenShowsUploadedVideos() throws Exception {
        // As the sign-up result screen opens it.
        SubmitMusicAct videos = Robolectric.buildActivity(SubmitMusicAct.class,
                new Intent(RuntimeEnvironment.getApplication(), SubmitMusicAct.class)).setup().get();
        Button go = videos.findViewById(R.id.join_music_btn);
        // The button text changes once the uploaded-videos reply has been handled.
        assertTrue(Host.waitFor(() -> "去演唱".contentEquals(go.getText()), 5000));
        assertTrue(last(backend, "Signup/getApplyVideo").body.contains("\"program_id\":\"\""));
        ImageView first = videos.findViewById(R.id.join_music_image1);
        ImageView second = videos.findViewById(R.id.join_music_image2);
        // Image loading is asynchronous, so both drawables are awaited together.
        assertTrue(Host.waitFor(() -> first.getDrawable() != null && second.getDrawable() != null, 5000));
        // The third image slot is left without a drawable.
        assertNull(((ImageView) videos.findViewById(R.id.join_music_image3)).getDrawable());
    }
}
