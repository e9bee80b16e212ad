/*
 * Robolectric tests of the area screen and the news article screen, both against the area replies.
 * On start the area screen loads news for its current city. Its second and third tab headers load
 * players and a praise ranking. Picking a city through the location screen reloads the current tab
 * from page 1, while a reply with no city changes nothing. The article asks for its content by id
 * and asks nothing when the id is empty. Screens.sent returns the posted bodies per path in order,
 * so the asserts check both what is shown and what was asked.
 */
package valrirel.starstarstar.cn.stations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import valrirel.starstarstar.cn.host.BackendServer;
import valrirel.starstarstar.cn.host.Host;
import valrirel.starstarstar.cn.valrirel.AreaNewsDetAct;
import valrirel.starstarstar.cn.valrirel.KtvLocationActivity;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.valrirel.ShenZhenAreaAct;

/** The area page (news, players, rank tabs) and a news article. */
@RunWith(RobolectricTestRunner.class)
public class AreaPageTest {
    /**
     * Checked for null in teardown, so a test that ends before starting the backend does not fail
     * there.
     */
    private BackendServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void tabsLoadNewsPlayersAndRankForTheCity() throws Exception {
        server = Host.backend(Screens.DATA + "area");
        ShenZhenAreaAct act = Robolectric.buildActivity(ShenZhenAreaAct.class,
                new Intent(RuntimeEnvironment.getApplication(), ShenZhenAreaAct.class)).setup().get();
        // News loads on start without any tap. The 8 s wait covers the request round trip.
        assertTrue(Host.waitFor(() -> Screens.texts(act).contains("深圳赛区开幕"), 8000));
        // The first news request names the default city and starts at page 1, sent as a string.
        JSONObject news = Screens.sent(server, "listCatContents").get(0);
        assertEquals("深圳市", news.getString("city"));
        assertEquals("1", news.getString("page"));

        act.findViewById(R.id.tv_happy_tab02).performClick();
        assertTrue(Host.waitFor(() -> Screens.texts(act).contains("阿美"), 8000));
        // The players tab asks for program 5 in the same city, and its list also shows the second
        // expected text.
        JSONObject info = Screens.sent(server, "getProgramVideo").get(0);
        assertEquals("5", info.getString("program_id"));
        assertEquals("深圳市", info.getString("city"));
        assertTrue(Screens.texts(act).contains("后来"));

        act.findViewById(R.id.tv_happy_tab03).performClick();
        assertTrue(Host.waitFor(() -> Screens.texts(act).contains("大伟"), 8000));
        JSONObject rank = Screens.sent(server, "getRankList").get(0);
        // The rank tab asks for the praise ranking, 10 per page.
        assertEquals("praise", rank.getString("rank_type"));
        assertEquals(10, rank.getIntValue("perpage"));
    }

    @Test
    public void anotherCityReloadsTheCurrentTab() throws Exception {
        server = Host.backend(Screens.DATA + "area");
        ShenZhenAreaAct act = Robolectric.buildActivity(ShenZhenAreaAct.class,
                new Intent(RuntimeEnvironment.getApplication(), ShenZhenAreaAct.class)).setup().get();
        assertTrue(Host.waitFor(() -> Screens.texts(act).contains("深圳赛区开幕"), 8000));
        act.findViewById(R.id.ll_shenzhen_select).performClick();
        // The picker's intent is kept so the location screen's reply can be faked with it.
        Intent pick = shadowOf(act).getNextStartedActivity();
        assertEquals(KtvLocationActivity.class.getName(), pick.getComponent().getClassName());
        // News requests so far; a reload is detected as exactly one more than this count.
        int before = Screens.sent(server, "listCatContents").size();

        // A reply without a city keeps the current one.
        shadowOf(act).receiveResult(pick, 40, new Intent());
        // Both replies use request code 40 and the same intent, so only the city extra differs.
        // After 300 ms the count must be unchanged.
        Host.idle(300);
        assertEquals(before, Screens.sent(server, "listCatContents").size());

        shadowOf(act).receiveResult(pick, 40, new Intent().putExtra("city", "广州市"));
        assertTrue(Host.waitFor(() -> Screens.sent(server, "listCatContents").size() == before + 1, 8000));
        List<JSONObject> news = Screens.sent(server, "listCatContents");
        // The reload sits at index before. For example, with 1 earlier request it is get(1),
        // carrying the new city and page 1 again.
        assertEquals("广州市", news.get(before).getString("city"));
        assertEquals("1", news.get(before).getString("page"));
        assertTrue(Screens.texts(act).contains("广州市"));
    }

    @Test
    public void newsArticleShowsItsContent() throws Exception {
        server = Host.backend(Screens.DATA + "area");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AreaNewsDetAct.class).putExtra("id", "12");
        AreaNewsDetAct act = Robolectric.buildActivity(AreaNewsDetAct.class, intent).setup().get();
        assertTrue(Host.waitFor(() -> Screens.texts(act).contains("开幕式报道"), 8000));
        // The id extra is posted unchanged in the request body.
        assertEquals("12", Screens.sent(server, "getContent").get(0).getString("id"));
        assertTrue(Screens.texts(act).contains("深圳赛区今天开幕。"));

        // Without an id nothing is asked.
        int sent = server.requests.size();
        AreaNewsDetAct none = Robolectric.buildActivity(AreaNewsDetAct.class,
                new Intent(RuntimeEnvironment.getApplication(), AreaNewsDetAct.class).putExtra("id", "")).setup().get();
        Host.idle(300);
        assertEquals(sent, server.requests.size());
        assertFalse(Screens.texts(none).contains("开幕式报道"));
    }
}
