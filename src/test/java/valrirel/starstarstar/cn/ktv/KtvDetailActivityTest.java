/*
 * Opens the venue detail screens the way a list row does, against a backend serving files from a
 * resource folder, and checks both what they show and the JSON bodies of the requests they send.
 * Each test gets a fresh backend, and one test swaps it for a folder whose replies fail. The
 * helpers read visible text, collect list rows between header and footer, and filter recorded
 * requests by path ending. Waits use Host.waitFor on conditions the replies produce, and short
 * idles let later replies settle.
 */
package valrirel.starstarstar.cn.ktv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.host.BackendServer;
import valrirel.starstarstar.cn.host.Host;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshListView;
import valrirel.starstarstar.cn.valrirel.BasicMapActivity;
import valrirel.starstarstar.cn.valrirel.HappyKtvDetailActivity;
import valrirel.starstarstar.cn.valrirel.KtvDetailActivity;
import valrirel.starstarstar.cn.valrirel.KtvTopActivity;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.valrirel.YourPersonalActivity;

/** Venue detail (follow toggle, rank lists, user tabs), the promotion list, the map, the contest variant. */
@RunWith(RobolectricTestRunner.class)
public class KtvDetailActivityTest {
    /**
     * Recreated before each test; refusedFollowAndMissingAddress replaces it, and tearDown stops
     * whichever one is current.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.backend("src/test/resources/ktv/venue");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The intent a venue row (KtvInfoAdapter) or a contest row (HappyDream2ListAdapter) sends. */
    private <T extends Activity> T open(Class<T> cls) {
        return open(cls, "K012");
    }

    /**
     * The venue id travels as the string "12"; the screen is ready once the venue code from the
     * detail reply shows, K012 with the default data.
     */
    private <T extends Activity> T open(Class<T> cls, String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls)
                .putExtra("ktv_id", "12").putExtra("ktv_name", "近处KTV");
        T screen = Robolectric.buildActivity(cls, intent).setup().get();
        // waitFor returns false on timeout, so a reply that never arrives fails here and does not
        // hang the test.
        assertTrue(Host.waitFor(() -> text(screen, R.id.text_ktv_num).equals(code), 5000));
        return screen;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Builds each data row fresh through getView with no recycled view, skipping header and footer
     * rows; with 1 header, 10 rows and no footer the count is 11, and i runs from 1 to 10.
     */
    static List<String> rows(ListView list, int textId) {
        ListAdapter adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            out.add(((TextView) adapter.getView(i, null, list).findViewById(textId)).getText().toString());
        }
        return out;
    }

    /**
     * Keeps the order in which the backend recorded requests, so index 0 is the first matching
     * one.
     */
    private List<BackendServer.Request> sent(String pathEnd) {
        List<BackendServer.Request> out = new ArrayList<>();
        for (BackendServer.Request r : backend.requests) {
            if (r.path.endsWith(pathEnd)) {
                out.add(r);
            }
        }
        return out;
    }

    private static JSONObject body(BackendServer.Request r) {
        // The app's request JSON carries its parameters in a nested "body" object.
        return JSON.parseObject(r.body).getJSONObject("body");
    }

    @Test
    public void detailRanksAndFollowToggle() {
        KtvDetailActivity detail = open(KtvDetailActivity.class);
        assertEquals("近处KTV", text(detail, R.id.ktv_info_text1));
        assertEquals("深南大道2号", text(detail, R.id.ktv_text_position));
        assertEquals("未关注", text(detail, R.id.text_ktv_attent));
        // Waits for the third rank list to fill before checking all three.
        assertTrue(Host.waitFor(() -> !rows(detail.findViewById(R.id.lv_ktv_rank_03), R.id.tv_name_value).isEmpty(), 5000));
        assertEquals(List.of("票王"), rows(detail.findViewById(R.id.lv_ktv_rank_01), R.id.tv_name_value));
        assertEquals(List.of("赞王"), rows(detail.findViewById(R.id.lv_ktv_rank_02), R.id.tv_name_value));
        assertEquals(List.of("分王"), rows(detail.findViewById(R.id.lv_ktv_rank_03), R.id.tv_name_value));

        detail.findViewById(R.id.text_ktv_attent).performClick();
        // A successful follow makes the screen load the venue again, so /Ktv/index goes from 1 to
        // 2 requests.
        assertTrue(Host.waitFor(() -> sent("/Ktv/index").size() == 2, 5000));
        BackendServer.Request follow = sent("/User/addFocusKtv").get(0);
        assertEquals("www.ktv-app.example", follow.host);
        // The id the screen got as the string "12" is sent as the number 12.
        assertEquals(12, body(follow).getIntValue("ktv_id"));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Host.waitFor(() -> "已关注".equals(text(detail, R.id.text_ktv_attent)), 5000));

        detail.findViewById(R.id.text_ktv_attent).performClick();
        // Unfollowing also reloads, bringing the count to 3; the idle lets the label update that
        // follows land.
        assertTrue(Host.waitFor(() -> sent("/Ktv/index").size() == 3, 5000));
        Host.idle(300);
        assertEquals(12, body(sent("/User/deleteFocusKtv").get(0)).getIntValue("ktv_id"));
        assertEquals("未关注", text(detail, R.id.text_ktv_attent));
    }

    @Test
    public void userTabsAndPromotionList() throws Exception {
        KtvDetailActivity detail = open(KtvDetailActivity.class);
        ListView users = detail.findViewById(R.id.lv_ktv_rank);
        detail.findViewById(R.id.ll_ktv_new_user).performClick();
        // The latest-users tab shows 10 rows, and for it the load-more row stays hidden.
        assertTrue(Host.waitFor(() -> rows(users, R.id.tv_name_value).size() == 10, 5000));
        assertEquals("latest", body(sent("/Ktv/promotedUser").get(0)).getString("type"));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_load_more).getVisibility());
        // The user list takes the place of the rank lists, so the first rank list is no longer
        // shown.
        assertFalse(detail.findViewById(R.id.lv_ktv_rank_01).isShown());

        detail.findViewById(R.id.ll_ktv_top).performClick();
        assertTrue(Host.waitFor(() -> sent("/Ktv/promotedUser").size() == 2, 5000));
        // a full page of promoted users offers the whole list
        assertTrue(Host.waitFor(() -> detail.findViewById(R.id.ll_load_more).getVisibility() == View.VISIBLE, 3000));
        assertEquals("promoted", body(sent("/Ktv/promotedUser").get(1)).getString("type"));
        detail.findViewById(R.id.ll_load_more).performClick();
        Intent toTop = Host.nextStarted();
        assertEquals("12", toTop.getStringExtra("ktv_id"));

        KtvTopActivity top = Host.open(toTop);
        PullToRefreshListView pull = top.findViewById(R.id.lv_ktv_Elements);
        assertTrue(Host.waitFor(() -> rows(pull.getRefreshableView(), R.id.tv_name_value).size() == 10, 5000));
        assertEquals("本KTV晋级名单", text(top, R.id.nav_text));
        // a pull-up asks for page 2 and appends it
        pullUp(pull);
        assertTrue(Host.waitFor(() -> rows(pull.getRefreshableView(), R.id.tv_name_value).size() == 11, 5000));
        // Index 3: request 0 is "latest", 1 is "promoted" on the detail screen, 2 is the top
        // screen's first page, and 3 is its page 2.
        JSONObject page2 = body(sent("/Ktv/promotedUser").get(3));
        assertEquals(2, page2.getIntValue("page"));
        assertEquals("12", page2.getString("ktv_id"));
        // the first row sits under the list's header row
        ListView inner = pull.getRefreshableView();
        // Position 1, because position 0 is the list's header row.
        inner.performItemClick(null, 1, 0);
        Intent toUser = Host.nextStarted();
        assertEquals(YourPersonalActivity.class.getName(), toUser.getComponent().getClassName());
        assertEquals("100", toUser.getStringExtra("uid"));
    }

    /** A user's pull-up at the end of the list. */
    static void pullUp(PullToRefreshListView pull) {
        ListView inner = pull.getRefreshableView();
        inner.setSelection(inner.getCount() - 1);
        Host.idle(200);
        long t = SystemClock.uptimeMillis();
        pull.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 600, 0));
        pull.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 300, 0));
        pull.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 300, 0));
    }

    @Test
    public void mapShowsTheVenue() throws Exception {
        KtvDetailActivity detail = open(KtvDetailActivity.class);
        detail.findViewById(R.id.tv_tomap).performClick();
        Intent toMap = Host.nextStarted();
        // The position extra is longitude first, then latitude.
        assertEquals("114.06,22.55", toMap.getStringExtra("ktv_position_XY"));
        BasicMapActivity map = Host.open(toMap);
        assertEquals("近处KTV", text(map, R.id.nav_text));
        assertEquals("深圳深南大道2号", text(map, R.id.ktv_map_address));
    }

    @Test
    public void contestVenueShowsPraiseRanking() {
        HappyKtvDetailActivity happy = open(HappyKtvDetailActivity.class);
        ListView praise = happy.findViewById(R.id.lv_ktv_rank);
        assertTrue(Host.waitFor(() -> rows(praise, R.id.happy_love_nick).size() == 2, 5000));
        assertEquals(List.of("赞王", "次席"), rows(praise, R.id.happy_love_nick));
        // The praise list is requested with ktv_id as the string "12".
        JSONObject asked = body(sent("/Ranklist/getRankList").get(0));
        assertEquals("praise", asked.getString("rank_type"));
        assertEquals("12", asked.getString("ktv_id"));
        happy.findViewById(R.id.text_ktv_attent).performClick();
        assertTrue(Host.waitFor(() -> sent("/Ktv/index").size() == 2, 5000));
        assertTrue(Host.waitFor(() -> "已关注".equals(text(happy, R.id.text_ktv_attent)), 5000));
    }

    @Test
    public void refusedFollowAndMissingAddress() throws Exception {
        // The first backend is stopped before the replacement starts on the failing data, which
        // answers with code K020.
        backend.stop();
        backend = Host.backend("src/test/resources/ktv/venue-fail");
        KtvDetailActivity detail = open(KtvDetailActivity.class, "K020");
        // no address: the map stays shut
        detail.findViewById(R.id.tv_tomap).performClick();
        // null means the tap started no activity.
        assertNull(Host.nextStarted());
        // the rank lists fail (no answer) and stay empty
        assertTrue(Host.waitFor(() -> !sent("/Ktv/rankList").isEmpty(), 5000));
        // The idle lets the failed replies be handled before the empty list is checked.
        Host.idle(300);
        assertTrue(rows(detail.findViewById(R.id.lv_ktv_rank_01), R.id.tv_name_value).isEmpty());
        // a refused follow keeps the label and reloads nothing
        detail.findViewById(R.id.text_ktv_attent).performClick();
        assertTrue(Host.waitFor(() -> !sent("/User/addFocusKtv").isEmpty(), 5000));
        Host.idle(300);
        assertEquals("未关注", text(detail, R.id.text_ktv_attent));
        // Still the single load from opening, so the refused follow caused no reload.
        assertEquals(1, sent("/Ktv/index").size());
    }
}
