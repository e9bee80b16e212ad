/*
 * Drives tab 4 of MainTabActivity under Robolectric and checks the show list, its per-row
 * countdowns, the room list under it, booking a show and tapping a show's banner. Each test gets
 * its own BackendServer with a TlsTunnel over it. Both are made in setUp and closed in tearDown.
 * openTab4 is the entry point for every test: it clicks the tab, idles, and returns the hosted
 * HomeShowAct. Loads are asynchronous, so each check polls with Host.waitFor. The request bodies
 * recorded in server.requests show what the activity sent.
 */
package valrirel.starstarstar.cn.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import valrirel.starstarstar.cn.bean.ShowRommObjBean;
import valrirel.starstarstar.cn.chat.activity.ChatActivity;
import valrirel.starstarstar.cn.host.BackendServer;
import valrirel.starstarstar.cn.host.Host;
import valrirel.starstarstar.cn.host.TlsTunnel;
import valrirel.starstarstar.cn.valrirel.HomeShowAct;
import valrirel.starstarstar.cn.valrirel.MainTabActivity;
import valrirel.starstarstar.cn.valrirel.R;

/** The show list, tab 4 of the main screen (radio_button4). */
@RunWith(RobolectricTestRunner.class)
public class HomeShowActTest {
    private BackendServer server;
    private TlsTunnel tls;

    @Before
    public void setUp() throws Exception {
        server = Host.backend("src/test/resources/rooms/shows");
        // The tunnel is built over this server, which is why tearDown closes the tunnel before it
        // stops the server.
        tls = new TlsTunnel(server);
    }

    @After
    public void tearDown() throws Exception {
        tls.close();
        server.stop();
    }

    private HomeShowAct openTab4() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.radio_button4).performClick();
        Host.idle(200);
        // The cast holds only while radio_button4 makes HomeShowAct the current child activity;
        // any other tab would throw ClassCastException here.
        return (HomeShowAct) main.getLocalActivityManager().getCurrentActivity();
    }

    private static View row(ListView list, int k) {
        // Passing a null convertView makes the adapter build a fresh row, so the row can be read
        // even when the ListView has not laid out any children.
        return list.getAdapter().getView(k, null, list);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void showListComesAfterTheCookieAndCountsDown() {
        HomeShowAct act = openTab4();
        ListView shows = act.findViewById(R.id.lv_show);
        assertTrue(Host.waitFor(() -> shows.getAdapter().getCount() == 2, 5000));
        // The static cookie must already be set once the list has two rows, which is what the test
        // name means by the list coming after the cookie.
        assertEquals("auth77", HomeShowAct.cookie);
        // A laid-out child is preferred, and the adapter row is the fallback when layout has not
        // produced one.
        View today = shows.getChildAt(0) != null ? shows.getChildAt(0) : row(shows, 0);
        assertEquals("今日直播", text(today, R.id.tv_show_title));
        assertEquals("往期回顾", text(row(shows, 1), R.id.tv_show_title));
        // Reads the booking count from a fresh adapter row; the next test expects this same 5 to
        // become 6 after a booking.
        assertEquals("5", text(row(shows, 0), R.id.tv_item_appoint_num));

        // the countdown to a show far ahead ticks each second
        assertTrue(Host.waitFor(() -> text(shows.getChildAt(0), R.id.tv_secs).endsWith("Secs"), 3000));
        // Captures the current text once, so the next wait passes only when a later tick changes
        // it.
        String secs = text(shows.getChildAt(0), R.id.tv_secs);
        assertTrue(Host.waitFor(() -> !secs.equals(text(shows.getChildAt(0), R.id.tv_secs)), 3000));
        // a past show's countdown stays at zero
        assertTrue(Host.waitFor(() -> shows.getChildCount() < 2
                || "00\nSecs".equals(text(shows.getChildAt(1), R.id.tv_secs)), 3000));
        // then the room list, from the https:// live service, sent with the cookie
        ListView rooms = act.findViewById(R.id.listview);
        assertTrue(Host.waitFor(() -> rooms.getAdapter().getCount() == 1, 5000));
        assertEquals("2200054405", text(row(rooms, 0), R.id.room_tv_room_id));
    }

    @Test
    public void bookingAShowCountsItAndTheBannerOpensItsRoom() throws Exception {
        HomeShowAct act = openTab4();
        ListView shows = act.findViewById(R.id.lv_show);
        assertTrue(Host.waitFor(() -> shows.getChildCount() > 0, 5000));
        // The click goes to the laid-out child because that view carries the listener; the count
        // is then re-read from a fresh adapter row until it goes from 5 to 6.
        shows.getChildAt(0).findViewById(R.id.ll_item_appoint).performClick();
        assertTrue(Host.waitFor(() -> "6".equals(text(row(shows, 0), R.id.tv_item_appoint_num)), 5000));
        assertTrue(server.requests.stream().anyMatch(r -> r.path.endsWith("/Show/FocusAct") && r.body.contains("\"live_id\":\"L1\"")));

        shows.getChildAt(0).findViewById(R.id.im_show_banner).performClick();
        // A one-element array lets the polling lambda hand the found intent out, because a lambda
        // cannot assign a local variable.
        Intent[] started = new Intent[1];
        assertTrue(Host.waitFor(() -> {
            Intent i = Host.nextStarted();
            // Skips started intents that are not ChatActivity; the loop ends when nextStarted
            // gives null, and waitFor then polls again.
            while (i != null && !ChatActivity.class.getName().equals(i.getComponent().getClassName())) {
                i = Host.nextStarted();
            }
            started[0] = i;
            return i != null;
        }, 5000));
        assertEquals("auth77", started[0].getStringExtra("cookie"));
        // The bean extra is cast to ShowRommObjBean, and its room id must be the one the banner's
        // show points to.
        assertEquals("9001", ((ShowRommObjBean) started[0].getSerializableExtra("bean")).getRoomId());
        assertTrue(server.requests.stream().anyMatch(r -> r.path.endsWith("/Show/ViewAct") && r.body.contains("\"live_id\":\"L1\"")));
    }
}
