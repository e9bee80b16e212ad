/*
 * Drives the video search screen and the contest player search screen under Robolectric, checking
 * both the requests each screen sends and what it shows from the replies. Each test builds its
 * activity, polls with Host.waitFor until the expected text is on screen, then reads earlier
 * requests back through Screens.sent by request name. Taps on rows and buttons are followed by
 * reading the next started intent from the activity's shadow. The server field is set per test and
 * stopped in the @After method.
 */
package valrirel.starstarstar.cn.stations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import valrirel.starstarstar.cn.bean.ShowRommObjBean;
import valrirel.starstarstar.cn.chat.activity.ChatActivity;
import valrirel.starstarstar.cn.host.BackendServer;
import valrirel.starstarstar.cn.host.Host;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshListView;
import valrirel.starstarstar.cn.valrirel.ClickReRoomActNew;
import valrirel.starstarstar.cn.valrirel.QueryAct;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.valrirel.SeachActivity;

/** Searching videos (QueryAct, from the home's search) and contest players (SeachActivity). */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Assigned at the start of each test; it stays null if a test fails before that, which is why
     * stop checks it.
     */
    private BackendServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * The index serves as both position and id. getChildAt only returns laid-out child views, so
     * the index counts visible rows, including any header row.
     */
    private static void tapRow(ListView list, int position) {
        list.performItemClick(list.getChildAt(position), position, position);
    }

    @Test
    public void videosListedThenFoundByTextAndOpened() throws Exception {
        // Starts a backend from the "search" data set for this test only, so one test's requests
        // never show up in another's checks.
        server = Host.backend(Screens.DATA + "search");
        QueryAct act = Robolectric.buildActivity(QueryAct.class,
                new Intent(RuntimeEnvironment.getApplication(), QueryAct.class)).setup().get();
        // The first load runs during setup with nothing typed, so request 0 of searchVideo carries
        // an empty kw, as the next line checks.
        assertTrue(Host.waitFor(() -> Screens.texts(act).contains("小红"), 8000));
        assertEquals("", Screens.sent(server, "searchVideo").get(0).getString("kw"));
        // The initial listing must also show other rows, not just the one waited for.
        assertTrue(Screens.texts(act).contains("月亮代表我的心"));

        ((EditText) act.findViewById(R.id.Edit_Text)).setText(" 朋友 ");
        act.findViewById(R.id.image_btn_search).performClick();
        // Waiting for the old row to disappear, not for a new one to appear, shows the list was
        // replaced rather than appended to.
        assertTrue(Host.waitFor(() -> !Screens.texts(act).contains("小红"), 8000));
        // Index 1 is the request from the search button; index 0 was the load on setup.
        JSONObject search = Screens.sent(server, "searchVideo").get(1);
        assertEquals("朋友", search.getString("kw"));
        assertEquals(1, search.getIntValue("page"));
        // A typed search asks for page 1 with 19 rows per page.
        assertEquals(19, search.getIntValue("perpage"));
        assertTrue(Screens.texts(act).contains("小刚"));

        // The list's first row is the pull header: row 1 is the first video.
        ListView list = ((PullToRefreshListView) act.findViewById(R.id.home_list)).getRefreshableView();
        tapRow(list, 1);
        Intent open = shadowOf(act).getNextStartedActivity();
        assertEquals(ClickReRoomActNew.class.getName(), open.getComponent().getClassName());
        // The tapped row's video id travels to the room screen as the videoId extra.
        assertEquals("v2", open.getStringExtra("videoId"));
    }

    @Test
    public void blankSearchSendsNothingAndEmptyReplyShowsEmptyView() throws Exception {
        server = Host.backend(Screens.DATA + "search-none");
        QueryAct act = Robolectric.buildActivity(QueryAct.class,
                new Intent(RuntimeEnvironment.getApplication(), QueryAct.class)).setup().get();
        // Exactly one request is expected, the load on setup; the idle then lets its empty reply
        // be handled before the empty view is checked.
        assertTrue(Host.waitFor(() -> server.requests.size() == 1, 8000));
        Host.idle(300);
        // No answer: nothing to list, so the empty view shows.
        View empty = act.findViewById(R.id.batch_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The edit box is still empty here, so the tap must only toast. The count check after the
        // idle confirms no second request went out.
        act.findViewById(R.id.image_btn_search).performClick();
        assertEquals("请输入查询内容", ShadowToast.getTextOfLatestToast());
        Host.idle(300);
        assertEquals(1, server.requests.size());
    }

    @Test
    public void playerSearchOpensTheirRoomWithCookie() throws Exception {
        server = Host.backend(Screens.DATA + "search");
        // What the first-round rank screen sends (type 2).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeachActivity.class).putExtra("type", 2);
        SeachActivity act = Robolectric.buildActivity(SeachActivity.class, intent).setup().get();
        ((EditText) act.findViewById(R.id.search_edit)).setText("阿杰");
        act.findViewById(R.id.image_btn_search).performClick();
        // "15" only appears once result rows are drawn, so it serves as the ready signal.
        assertTrue(Host.waitFor(() -> Screens.texts(act).contains("15"), 8000));
        List<JSONObject> sent = Screens.sent(server, "SearchFirst");
        // With type 2 in the intent, the SearchFirst request carries round "0" next to the typed
        // name.
        assertEquals("0", sent.get(0).getString("round"));
        assertEquals("阿杰", sent.get(0).getString("search"));
        assertEquals(2, java.util.Collections.frequency(Screens.texts(act), "阿杰"));

        // The first tap fetches the cookie, then opens the player's room.
        tapRow(act.findViewById(R.id.search_listview), 0);
        // A one-element array lets the polling lambda keep the intent it found, because a lambda
        // can only capture effectively final locals.
        Intent[] next = new Intent[1];
        // The room opens only after the Cookie reply arrives, so the next started intent is polled
        // rather than read once.
        assertTrue(Host.waitFor(() -> (next[0] = shadowOf(act).getNextStartedActivity()) != null, 8000));
        assertEquals(ChatActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("ck1", next[0].getStringExtra("cookie"));
        assertEquals("r70", ((ShowRommObjBean) next[0].getSerializableExtra("bean")).getRoomId());
        // The cookie passed to ChatActivity must come from a real Cookie request, not from a
        // cached value.
        assertFalse(Screens.sent(server, "Cookie").isEmpty());
    }
}
