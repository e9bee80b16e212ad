/*
 * Checks the station page, opened with a located city and a campus flag, by the chain of requests
 * it makes. It looks up the station by city, asks for that station's matches with the returned
 * ids, and then loads notices, users, replays and other sections for the selected match. Tests
 * open the page through the open helper, wait for a request late in the chain, and then read the
 * earlier ones back through Screens.sent. City picking goes through CityQuickIndex, whose result
 * is fed back by hand under request code 0x49. A missing city, or a city without a station, leads
 * to the picker instead of the match list.
 */
package valrirel.starstarstar.cn.stations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import valrirel.starstarstar.cn.bean.StationBean;
import valrirel.starstarstar.cn.host.BackendServer;
import valrirel.starstarstar.cn.host.Host;
import valrirel.starstarstar.cn.valrirel.CityQuickIndex;
import valrirel.starstarstar.cn.valrirel.MainCityHomeAct;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.valrirel.StationMatchScanActivity;

/** The station page, reached from the audition tab's "next" with a located city. */
@RunWith(RobolectricTestRunner.class)
public class StationPageTest {
    /**
     * Assigned per test before the page opens; null when a test fails earlier, hence the check in
     * stop.
     */
    private BackendServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Leaves the city extra out entirely when city is null, which is how the no-city test reaches
     * the picker path. The campus flag is always set, so false and true are both explicit.
     */
    private MainCityHomeAct open(String city, boolean campus) {
        // What HaiXuanAct.stepNext sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainCityHomeAct.class);
        if (city != null) {
            intent.putExtra("city", city);
        }
        intent.putExtra("isXiaoyuan", campus);
        return Robolectric.buildActivity(MainCityHomeAct.class, intent).setup().get();
    }

    @Test
    public void cityLoadsStationThenMatchesThenSections() throws Exception {
        server = Host.backend(Screens.DATA + "city");
        MainCityHomeAct act = open("深圳市", false);
        // The listMediaReport request marks that the section requests have gone out. The idle then
        // lets their replies render before texts are read.
        assertTrue(Host.waitFor(() -> Screens.sent(server, "listMediaReport").size() == 1, 8000));
        Host.idle(300);

        JSONObject station = Screens.sent(server, "getCityMatchStation").get(0);
        assertEquals("深圳市", station.getString("city_name"));
        // A non-campus lookup sends an empty program_id, where the campus test below expects "7".
        assertEquals("", station.getString("program_id"));
        JSONObject matches = Screens.sent(server, "getMatchList").get(0);
        // Program "5" and station "31" come from the station reply and are reused by the match
        // list, the user list and, in a later test, the section list.
        assertEquals("5", matches.getString("program_id"));
        assertEquals("31", matches.getString("station_id"));
        JSONObject notices = Screens.sent(server, "listNotice").get(0);
        // Notices are asked for the first match, m1, three per page.
        assertEquals("m1", notices.getString("match_id"));
        assertEquals("3", notices.getString("perpage"));
        assertEquals("31", Screens.sent(server, "getUserList").get(0).getString("station_id"));

        List<String> shown = Screens.texts(act);
        // Passing the whole list as the message prints every shown text if this check fails.
        assertTrue(shown.toString(), shown.contains("初赛"));
        assertTrue(shown.contains("复赛"));
        assertTrue(shown.contains("六月初赛"));
        assertTrue(shown.contains("深圳站报名开始"));
        assertTrue(shown.contains("小明"));
        assertTrue(shown.contains("月亮代表我的心"));
        assertTrue(shown.contains("初赛回放"));
        assertTrue(shown.contains("精彩赛事一"));
        assertTrue(shown.contains("复活选手"));
        // The media section is flagged is_show 0.
        assertFalse(shown.contains("媒体报道一"));

        // Choosing the second match reloads the sections for it.
        LinearLayout tabs = act.findViewById(R.id.ll_horizon);
        // Tapping the second tab's title sends a second listReplayEvent for m2, and the content
        // line switches to that match's title.
        tabs.getChildAt(1).findViewById(R.id.tv_saiduan_title).performClick();
        assertTrue(Host.waitFor(() -> Screens.sent(server, "listReplayEvent").size() == 2, 8000));
        assertEquals("m2", Screens.sent(server, "listReplayEvent").get(1).getString("match_id"));
        assertEquals("七月复赛", ((TextView) act.findViewById(R.id.tv_saiduan_content)).getText().toString());
    }

    @Test
    public void campusSendsProgramSevenAndPickedStationLoadsById() throws Exception {
        server = Host.backend(Screens.DATA + "city");
        MainCityHomeAct act = open("广州市", true);
        assertTrue(Host.waitFor(() -> Screens.sent(server, "getMatchList").size() == 1, 8000));
        // With the campus flag true, the lookup sends program_id "7" and the title changes to the
        // campus station name.
        assertEquals("7", Screens.sent(server, "getCityMatchStation").get(0).getString("program_id"));
        assertEquals("校园海选站", ((TextView) act.findViewById(R.id.title_text)).getText().toString());

        assertTrue(Host.waitFor(() -> Screens.sent(server, "UserRepechageList").size() == 1, 8000));
        // The repechage list also carries the campus program id.
        assertEquals("7", Screens.sent(server, "UserRepechageList").get(0).getString("program_id"));

        // Tapping the city opens the picker; a station picked as a child there is loaded by its ids.
        act.findViewById(R.id.title_text_right).performClick();
        Intent pick = shadowOf(act).getNextStartedActivity();
        assertEquals(CityQuickIndex.class.getName(), pick.getComponent().getClassName());
        StationBean bean = new StationBean();
        bean.setStation_id("44");
        bean.setProgram_id("6");
        bean.setArea_name("天河区");
        // With icChild true, the page looks the station up by station_id and program_id. The area
        // name goes out as city_name, as the checks on the second lookup show.
        Intent picked = new Intent().putExtra("bean", bean).putExtra("icChild", true);
        // Robolectric does not deliver activity results by itself, so the picker's reply is handed
        // back under request code 0x49.
        shadowOf(act).receiveResult(pick, 0x49, picked);
        assertTrue(Host.waitFor(() -> Screens.sent(server, "getCityMatchStation").size() == 2, 8000));
        JSONObject byId = Screens.sent(server, "getCityMatchStation").get(1);
        assertEquals("44", byId.getString("station_id"));
        assertEquals("6", byId.getString("program_id"));
        assertEquals("天河区", byId.getString("city_name"));
    }

    @Test
    public void withoutCityThePickerOpens() throws Exception {
        server = Host.backend(Screens.DATA + "city");
        MainCityHomeAct act = open(null, false);
        // Without a city, the picker starts during setup, so it is already the next started
        // activity.
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(CityQuickIndex.class.getName(), next.getComponent().getClassName());
        assertEquals("定位失败请选择城市", ShadowToast.getTextOfLatestToast());
        Host.idle(300);
        // After idling, still no station lookup has been sent without a city.
        assertTrue(Screens.sent(server, "getCityMatchStation").isEmpty());

        // Backing out of the picker without a station closes the page.
        shadowOf(act).receiveResult(next, 0x49, new Intent());
        assertTrue(act.isFinishing());
    }

    @Test
    public void stationStagesOpenFromTheStationPage() throws Exception {
        server = Host.backend(Screens.DATA + "city");
        MainCityHomeAct act = open("深圳市", false);
        assertTrue(Host.waitFor(() -> Screens.sent(server, "getMatchList").size() == 1, 8000));

        act.findViewById(R.id.tv_right).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        // Builds and runs the stages activity from the intent the station page started.
        StationMatchScanActivity stages = Host.open(next);
        assertTrue(Host.waitFor(() -> Screens.texts(stages).contains("复赛"), 8000));
        // The stages screen sends the same program and station ids the station reply gave.
        JSONObject sent = Screens.sent(server, "getSectionList").get(0);
        assertEquals("5", sent.getString("program_id"));
        assertEquals("31", sent.getString("station_id"));
        List<String> shown = Screens.texts(stages);
        assertTrue(shown.contains("海选二场"));
        // A stage's time line shows its start and end month-day joined by a double dash.
        assertTrue(shown.contains("时间：06-01--06-03"));
        // One date heading for the two stages of the same day, one for the later stage.
        assertEquals(2, shown.stream().filter(t -> t.matches("\\d{4}-\\d{2}-\\d{2}")).count());
    }

    @Test
    public void cityWithoutStationSaysSoAndOpensThePicker() throws Exception {
        server = Host.backend(Screens.DATA + "city-none");
        MainCityHomeAct act = open("拉萨市", false);
        // This toast is the sign that the empty station reply has been handled.
        assertTrue(Host.waitFor(() -> "该城市暂无海选站".equals(ShadowToast.getTextOfLatestToast()), 8000));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(CityQuickIndex.class.getName(), next.getComponent().getClassName());
        Host.idle(300);
        // With no station in the reply, the match list is never requested.
        assertTrue(Screens.sent(server, "getMatchList").isEmpty());
    }
}
