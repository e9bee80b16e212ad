/*
 * Drives the app's wheel and list pickers under Robolectric against a local backend that replays
 * canned replies from the pickers resource directory. A backend is created before each test and
 * stopped after it. Each test opens a picker with the intent its caller sends and waits for a
 * reply to fill a wheel or list. It then turns wheels with synthetic drags, taps the confirm view
 * and checks the result code and extras. Recorded requests are read back by index, so the tests
 * depend on the order in which screens send them.
 */
package valrirel.starstarstar.cn.ktv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import valrirel.starstarstar.cn.bean.StationBean;
import valrirel.starstarstar.cn.host.BackendServer;
import valrirel.starstarstar.cn.host.Host;
import valrirel.starstarstar.cn.protocol.AppCityListRun;
import valrirel.starstarstar.cn.valrirel.CityQuickIndex;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.valrirel.ScrollCityActivity;
import valrirel.starstarstar.cn.valrirel.ScrollKtvActivity;
import valrirel.starstarstar.cn.valrirel.ScrollSignAddressActivity;
import valrirel.starstarstar.cn.valrirel.ScrollWithCityActivity;
import valrirel.starstarstar.cn.valrirel.ScrollWithMatchActivity;
import valrirel.starstarstar.cn.view.CityPicker;
import valrirel.starstarstar.cn.view.ScrollerNumberPicker;

/** The wheel pickers, each returning the extras its callers read. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {
    /**
     * Its requests list collects what the screens send, in order, and tests index it from zero.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // Created before any activity opens, so the first request a screen sends is recorded at
        // index 0.
        backend = Host.backend("src/test/resources/ktv/pickers");
    }

    @After
    public void tearDown() {
        // Paired with setUp, so each test has its own backend and its own request list.
        backend.stop();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setClass points the caller's intent at the class under test while keeping its extras;
        // setup() runs create, start and resume, so views can be looked up at once.
        return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls))
                .setup().get();
    }

    private static ScrollerNumberPicker wheel(Activity a, int id) {
        return a.findViewById(id);
    }

    /** A user's drag of the wheel by one row, to the next item. */
    private static void turnOnce(ScrollerNumberPicker wheel) {
        // A row is a fifth of the wheel's height, taking five visible rows; the floor of 1 keeps
        // the drag non-zero on an unmeasured view: height 0 gives row 1, so the drag runs from y=3
        // to y=2.
        float row = Math.max(1f, wheel.getHeight() / 5f);
        long t = SystemClock.uptimeMillis();
        // Pressing on the third row, moving up one row and releasing there moves the selection
        // forward by one item; all three events share the down time t.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 3 * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 2 * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 2 * row, 0));
    }

    /**
     * The sure view must finish the activity with RESULT_OK; a result without extras becomes an
     * empty Bundle, so callers can test isEmpty instead of null.
     */
    private static Bundle confirm(Activity a, int sureId) {
        a.findViewById(sureId).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        return result.getExtras() == null ? new Bundle() : result.getExtras();
    }

    private String sent(int i, String key) {
        // Parses the i-th recorded request body with fastjson and reads key from its nested body
        // object; an index past the requests recorded so far throws.
        return JSON.parseObject(backend.requests.get(i).body).getJSONObject("body").getString(key);
    }

    @Test
    public void cityThenKtvOfThatCity() {
        // as JoinInNewAct / ApplyInfoAct open them
        ScrollCityActivity city = open(ScrollCityActivity.class, new Intent());
        ScrollerNumberPicker provinces = wheel(city, R.id.province);
        assertTrue(Host.waitFor(() -> provinces.getListSize() == 2, 5000));
        // The first request carries an empty city.
        assertEquals("", sent(0, "city"));
        // Before any turn, the city wheel shows the first province's city.
        assertEquals("北京市", wheel(city, R.id.city).getSelectedText());
        // One turn moves from 北京市 to 广东省 and refills the city wheel with that province's two
        // cities.
        turnOnce(provinces);
        assertEquals("广东省", provinces.getSelectedText());
        assertEquals(2, wheel(city, R.id.city).getListSize());
        // Turning the city wheel selects its second entry, 广州市, which comes back with id 1.
        turnOnce(wheel(city, R.id.city));
        Bundle place = confirm(city, R.id.tv_sure);
        assertEquals("广东省", place.getString("ProvAddressName"));
        assertEquals("广州市", place.getString("counAddressName"));
        assertEquals(1, place.getInt("counAddressId"));

        // The chosen city name is handed over as counName, and the second recorded request, index
        // 1, sends it as city.
        ScrollKtvActivity ktv = open(ScrollKtvActivity.class,
                new Intent().putExtra("counName", place.getString("counAddressName")));
        ScrollerNumberPicker venues = wheel(ktv, R.id.province);
        assertTrue(Host.waitFor(() -> venues.getListSize() == 2, 5000));
        assertEquals("广州市", sent(1, "city"));
        // One turn selects the second venue; its id comes back as a String extra.
        turnOnce(venues);
        Bundle venue = confirm(ktv, R.id.tv_sure);
        assertEquals("4", venue.getString("KtvAddressId"));
        assertEquals("珠江KTV", venue.getString("KtvAddressName"));
    }

    @Test
    public void provincesGivenThroughSetCityInfoShowTheirCities() {
        // the province list as ScrollCityActivity parses it from AppCityStringRun's body
        CityPicker picker = new CityPicker(open(ScrollCityActivity.class, new Intent()));
        // Each province carries its cities in a _child list.
        AppCityListRun.AppCityListBean info = new Gson().fromJson("{\"list\":[{\"province\":\"北京市\",\"_child\":"
                + "[{\"city\":\"北京市\"}]},{\"province\":\"广东省\",\"_child\":[{\"city\":\"深圳市\"},{\"city\":\"广州市\"}]}]}",
                AppCityListRun.AppCityListBean.class);
        // Only the first province's city is given as a list, so the two cities shown after the
        // turn can only come from info.
        picker.setCityInfo(info, new ArrayList<>(Arrays.asList("北京市", "广东省")), new ArrayList<>(Arrays.asList("北京市")));
        ScrollerNumberPicker cities = picker.findViewById(R.id.city);
        assertEquals("北京市", cities.getSelectedText());
        turnOnce(picker.findViewById(R.id.province));
        assertEquals(2, cities.getListSize());
        // After the province changes, that province's first city, 深圳市, is selected.
        assertEquals("深圳市", picker.getCounAddressName());
    }

    @Test
    public void threeLevelSignAddress() {
        ScrollSignAddressActivity address = open(ScrollSignAddressActivity.class, new Intent());
        // The three wheels are province, city and the district wheel couny, all filled from the
        // allAddress reply.
        assertTrue(Host.waitFor(() -> wheel(address, R.id.province).getListSize() == 2, 5000));
        assertEquals("/index.php/App/Ranklist/allAddress", backend.requests.get(0).path);
        // The district starts at 南山区, and one turn moves it to 福田区; each level comes back as a
        // name and code pair under get-prefixed keys.
        assertEquals("南山区", wheel(address, R.id.couny).getSelectedText());
        turnOnce(wheel(address, R.id.couny));
        Bundle place = confirm(address, R.id.tv_scroll_sure);
        assertEquals("广东省", place.getString("getProvAddressName"));
        assertEquals("44", place.getString("getProvAddressCode"));
        assertEquals("深圳市", place.getString("getCityAddressName"));
        assertEquals("4403", place.getString("getCityAddressCode"));
        assertEquals("福田区", place.getString("getCounAddressName"));
        assertEquals("440304", place.getString("getCounAddressCode"));
    }

    @Test
    public void matchAreaOfTheProgram() {
        // as FifthSignWebAct opens it
        ScrollWithMatchActivity match = open(ScrollWithMatchActivity.class, new Intent().putExtra("program_id", "7"));
        assertTrue(Host.waitFor(() -> wheel(match, R.id.province).getListSize() == 2, 5000));
        assertEquals("/index.php/App/Signup/getStationArea", backend.requests.get(0).path);
        assertEquals("7", sent(0, "program_id"));
        // One province turn selects 北京市, whose first city and district become the answer.
        turnOnce(wheel(match, R.id.province));
        Bundle place = confirm(match, R.id.tv_scroll_sure);
        assertEquals("北京市", place.getString("getProvAddressName"));
        assertEquals("11", place.getString("getProvAddressCode"));
        assertEquals("1101", place.getString("getCityAddressCode"));
        assertEquals("东城区", place.getString("getCounAddressName"));
        assertEquals("110101", place.getString("getCounAddressCode"));
    }

    @Test
    public void matchStationPickerOnlyConfirms() {
        ScrollWithCityActivity withCity = open(ScrollWithCityActivity.class, new Intent());
        // Only one request is awaited; program_id 5 is sent even though the intent carries no
        // extra.
        assertTrue(Host.waitFor(() -> backend.requests.size() == 1, 5000));
        assertEquals("/index.php/App/Signup/getMatchStation", backend.requests.get(0).path);
        assertEquals("5", sent(0, "program_id"));
        // Confirming with nothing picked still finishes with RESULT_OK, but with no extras.
        assertTrue(confirm(withCity, R.id.tv_scroll_sure).isEmpty());
    }

    @Test
    public void matchStationFromTheQuickIndex() {
        // as MainCityHomeAct opens it
        CityQuickIndex index = open(CityQuickIndex.class, new Intent().putExtra("isXiaoyuan", false));
        ExpandableListView stations = index.findViewById(R.id.elistview);
        // The test reads groups only after an adapter has been attached to the list.
        assertTrue(Host.waitFor(() -> stations.getExpandableListAdapter() != null, 5000));
        assertEquals("", sent(0, "program_id"));
        ExpandableListAdapter adapter = stations.getExpandableListAdapter();
        // sorted by pinyin; a station whose pinyin starts with "_" is left out
        assertEquals(2, adapter.getGroupCount());
        // Group views are built straight from the adapter with no convertView; group 0 shows 北京
        // under the letter b.
        View first = adapter.getGroupView(0, false, null, stations);
        assertEquals("北京", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("b", ((TextView) first.findViewById(R.id.tv_py)).getText().toString());
        // a station with areas opens them; an area is the answer
        adapter.getGroupView(1, false, null, stations).performClick();
        assertTrue(stations.isGroupExpanded(1));
        // Group 1, child 0 is turned into the flat list position that performItemClick expects.
        int flat = stations.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0));
        stations.performItemClick(null, flat, 0);
        assertTrue(index.isFinishing());
        // Picking an area finishes with code 0x49 rather than RESULT_OK, with icChild true and the
        // area's StationBean under bean.
        assertEquals(0x49, shadowOf(index).getResultCode());
        Intent result = shadowOf(index).getResultIntent();
        assertTrue(result.getBooleanExtra("icChild", false));
        StationBean bean = (StationBean) result.getSerializableExtra("bean");
        assertEquals("31", bean.getStation_id());
        assertEquals("深圳赛区", bean.getArea_name());
    }
}
