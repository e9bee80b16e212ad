/*
 * Tests the venue list screen and the filter and location screens it opens. Before each test the
 * device position is set through the amap.* system properties, and the backend serves the list
 * data. Opening the list waits for two /Ktv/listKtv requests and three rows. Checks read row texts
 * through the adapter and the bodies of list requests by index, and child screens' results are
 * handed back by hand with receiveResult.
 */
package valrirel.starstarstar.cn.ktv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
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
import valrirel.starstarstar.cn.valrirel.KtvDetailActivity;
import valrirel.starstarstar.cn.valrirel.KtvFilterActivity;
import valrirel.starstarstar.cn.valrirel.KtvInfoActivity;
import valrirel.starstarstar.cn.valrirel.KtvLocationActivity;
import valrirel.starstarstar.cn.valrirel.R;

/** Venue list in its three modes, with the filter and location screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class KtvInfoActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // The position is set before the backend starts and before any screen is built, so the
        // first nearest-first sort already uses it.
        position("深圳", "22.54", "114.06");
        backend = Host.backend("src/test/resources/ktv/list");
    }

    @After
    public void tearDown() {
        backend.stop();
        // All three properties are cleared so the position does not leak into other test classes.
        for (String key : new String[]{"amap.city", "amap.latitude", "amap.longitude"}) {
            System.clearProperty(key);
        }
    }

    static void position(String city, String lat, String lon) {
        System.setProperty("amap.city", city);
        System.setProperty("amap.latitude", lat);
        System.setProperty("amap.longitude", lon);
    }

    /** As ClickMusicMainActivity opens it; waits until the nearest-first list is shown. */
    private KtvInfoActivity openList() {
        KtvInfoActivity list = Robolectric.buildActivity(KtvInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), KtvInfoActivity.class)).setup().get();
        // The first request fetches a page and the second fetches 100 venues to sort nearest
        // first; the screen counts as ready only after both, with three names shown.
        assertTrue(Host.waitFor(() -> lists().size() >= 2 && names(list).size() == 3, 5000));
        return list;
    }

    static List<String> names(Activity a) {
        ListView inner = ((PullToRefreshListView) a.findViewById(R.id.lv_ktv_Elements)).getRefreshableView();
        ListAdapter adapter = inner.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = inner.getHeaderViewsCount(); i < adapter.getCount() - inner.getFooterViewsCount(); i++) {
            View row = adapter.getView(i, null, inner);
            out.add(((TextView) row.findViewById(R.id.text_ktv_name)).getText().toString());
        }
        return out;
    }

    /** The body of the i-th venue-list request the app sent. */
    private JSONObject sent(int i) {
        return JSON.parseObject(lists().get(i).body).getJSONObject("body");
    }

    private List<BackendServer.Request> lists() {
        List<BackendServer.Request> out = new ArrayList<>();
        for (BackendServer.Request r : backend.requests) {
            if (r.path.endsWith("/Ktv/listKtv")) {
                out.add(r);
            }
        }
        return out;
    }

    /**
     * Returns the activity the tap started, or null when it started none; the intent is taken off
     * the queue.
     */
    private static Intent tap(Activity a, int id) {
        a.findViewById(id).performClick();
        return Host.nextStarted();
    }

    /** The row the list shows at index i (under the list's header row). */
    private static View row(Activity a, int i) {
        ListView inner = ((PullToRefreshListView) a.findViewById(R.id.lv_ktv_Elements)).getRefreshableView();
        return inner.getAdapter().getView(inner.getHeaderViewsCount() + i, null, inner);
    }

    @Test
    public void pagedListThenNearestFirst() {
        KtvInfoActivity list = openList();
        // Page 1 with 15 per page and an empty keyword, then 100 per page for the sorted list.
        assertEquals(1, sent(0).getIntValue("page"));
        assertEquals(15, sent(0).getIntValue("perpage"));
        assertEquals("", sent(0).getString("kw"));
        assertEquals(100, sent(1).getIntValue("perpage"));
        // 近处 is in Shenzhen where the stand-in puts us; a venue without a position goes last
        assertEquals(List.of("近处KTV", "远方KTV", "无坐标KTV"), names(list));
    }

    @Test
    public void filterByCitySearchesThatCity() throws Exception {
        KtvInfoActivity list = openList();
        Intent toFilter = tap(list, R.id.tv_title_map);
        KtvFilterActivity filter = Host.open(toFilter);
        ListView cities = filter.findViewById(R.id.listview);
        // Two cities arrive; index 1 is the one the test picks.
        assertTrue(Host.waitFor(() -> cities.getAdapter().getCount() == 2, 5000));
        assertEquals("北京", ((TextView) cities.getAdapter().getView(1, null, cities)
                .findViewById(R.id.ktv_filter_name)).getText().toString());
        cities.performItemClick(null, 1, 1);
        assertTrue(filter.isFinishing());
        // The filter finishes with code 50, and its result has to be delivered to the list by
        // hand.
        assertEquals(50, shadowOf(filter).getResultCode());
        shadowOf(list).receiveResult(toFilter, 50, shadowOf(filter).getResultIntent());
        assertTrue(Host.waitFor(() -> names(list).size() == 1, 5000));
        // The result triggers a third list request searching by the chosen city.
        assertEquals("北京", sent(2).getString("kw"));
        assertEquals(List.of("远方KTV"), names(list));
    }

    @Test
    public void nearestWithoutChosenCityAsksForOne() throws Exception {
        KtvInfoActivity list = openList();
        Intent toFilter = tap(list, R.id.tv_title_map);
        KtvFilterActivity filter = Host.open(toFilter);
        filter.findViewById(R.id.tv_filter_02).performClick();
        ListView sorts = filter.findViewById(R.id.listview02);
        assertEquals(View.VISIBLE, sorts.getVisibility());
        // Picks the second entry of the sort list, whose result asks for nearest first while no
        // city has been chosen.
        sorts.performItemClick(null, 1, 1);
        shadowOf(list).receiveResult(toFilter, 50, shadowOf(filter).getResultIntent());
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        // The screen only shows a toast; the count stays at 2, so no request was sent.
        assertEquals(2, lists().size());
    }

    @Test
    public void chosenCityResortsTheList() throws Exception {
        KtvInfoActivity list = openList();
        // Moved before the location screen opens, so the city it locates and the new sort origin
        // change.
        position("北京", "39.91", "116.39");
        Intent toLocation = tap(list, R.id.tv_title_right);
        KtvLocationActivity location = Host.open(toLocation);
        ExpandableListView cities = location.findViewById(R.id.elistview);
        // Group 1 holding one child marks the city data as loaded, and group 18 holds the city
        // picked earlier.
        assertTrue(Host.waitFor(() -> cities.getExpandableListAdapter().getChildrenCount(1) == 1, 5000));
        assertEquals("深圳", cities.getExpandableListAdapter().getChild(18, 0));
        // performItemClick takes a position in the flattened, expanded list, so the group and
        // child pair is converted first.
        int flat = cities.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0));
        cities.performItemClick(null, flat, 0);
        assertTrue(Host.waitFor(location::isFinishing, 3000));
        assertEquals(40, shadowOf(location).getResultCode());
        shadowOf(list).receiveResult(toLocation, 40, shadowOf(location).getResultIntent());
        Host.idle(200);
        // The chosen city shows in the title, wrapped in full-width parentheses.
        assertEquals("（北京）", ((TextView) list.findViewById(R.id.tv_title_right)).getText().toString());
        // Sorted from the new position the venues trade places, and the one without coordinates
        // stays last.
        assertEquals(List.of("远方KTV", "近处KTV", "无坐标KTV"), names(list));
    }

    @Test
    public void rowOpensDetailPhoneAndMap() {
        KtvInfoActivity list = openList();
        row(list, 0).performClick();
        Intent detail = Host.nextStarted();
        assertEquals(KtvDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("12", detail.getStringExtra("ktv_id"));
        assertEquals("近处KTV", detail.getStringExtra("ktv_name"));
        row(list, 0).findViewById(R.id.text_ktv_phone).performClick();
        // The idle lets the click's work run before the started intent is read.
        Host.idle(100);
        Intent call = Host.nextStarted();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The phone link opens the dialer with a tel: URI and does not place a call.
        assertEquals("tel:0755-2", call.getDataString());
        row(list, 0).findViewById(R.id.text_ktv_find).performClick();
        Host.idle(100);
        Intent map = Host.nextStarted();
        assertEquals(BasicMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("114.06,22.55", map.getStringExtra("ktv_position_XY"));
        // a venue without a position has no map
        row(list, 2).findViewById(R.id.text_ktv_find).performClick();
        Host.idle(100);
        // null means tapping the map link on row 2, which has no coordinates, started nothing.
        assertNull(Host.nextStarted());
    }

    @Test
    public void keywordSearchAndFailedReply() {
        KtvInfoActivity list = openList();
        list.findViewById(R.id.image_ktv_search).performClick();
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        // An empty keyword only shows a toast and leaves the request count at 2.
        assertEquals(2, lists().size());
        ((EditText) list.findViewById(R.id.edit_ktv_key)).setText(" 远方 ");
        list.findViewById(R.id.image_ktv_search).performClick();
        assertTrue(Host.waitFor(() -> names(list).size() == 1, 5000));
        // The keyword is sent without its surrounding spaces, and searches ask for 100 per page.
        assertEquals("远方", sent(2).getString("kw"));
        assertEquals(100, sent(2).getIntValue("perpage"));
        assertEquals(List.of("远方KTV"), names(list));
        // the server refuses the next search: its message shows, the rows stay
        list.findViewById(R.id.image_ktv_search).performClick();
        // The fourth request is refused; the server's message shows as a toast while the rows from
        // the last search stay.
        assertTrue(Host.waitFor(() -> lists().size() == 4 && "服务忙".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(List.of("远方KTV"), names(list));
    }

    @Test
    public void locationScreenRules() throws Exception {
        KtvLocationActivity here = Robolectric.buildActivity(KtvLocationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), KtvLocationActivity.class)).setup().get();
        Host.idle(300);
        TextView located = here.findViewById(R.id.tv_loctext);
        // The located city comes from the amap.city property set in setUp.
        assertEquals("深圳", located.getText().toString());
        // a hot city the geocoder does not find keeps the screen open
        here.findViewById(R.id.tv_loctext01).performClick();
        Host.idle(100);
        assertEquals("对不起，没有查询到相关数据！", ShadowToast.getTextOfLatestToast());
        assertFalse(here.isFinishing());
        located.performClick();
        // Tapping the located city finishes with code 40 and returns city, lat and lon, the
        // coordinates as doubles.
        assertEquals(40, shadowOf(here).getResultCode());
        Intent back = shadowOf(here).getResultIntent();
        assertEquals("深圳", back.getStringExtra("city"));
        assertEquals(22.54, back.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(114.06, back.getDoubleExtra("lon", 0), 1e-9);

        // no position at all: nothing located, and the geocoder fails as offline
        System.clearProperty("amap.latitude");
        KtvLocationActivity nowhere = Robolectric.buildActivity(KtvLocationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), KtvLocationActivity.class)).setup().get();
        Host.idle(300);
        nowhere.findViewById(R.id.tv_loctext04).performClick();
        Host.idle(100);
        assertEquals("查询失败,请检查网络连接！", ShadowToast.getTextOfLatestToast());
        nowhere.findViewById(R.id.tv_loctext).performClick();
        // With nothing located, tapping the located text returns no result and the screen stays
        // open.
        assertFalse(nowhere.isFinishing());
    }
}
