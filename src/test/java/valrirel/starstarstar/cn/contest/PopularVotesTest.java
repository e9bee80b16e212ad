/*
 * Opens the popularity screens with the extras that the screens leading to them would send, then
 * checks what they show and what they send to the backend. The first test runs one list through
 * loading, a vote, a share, opening a user and a search, and then feeds the intent that the search
 * started into the search screen. The second test loads the city list from a StationRequestBean
 * and checks that its praise tab sends a fresh request. Request bodies are matched as raw JSON
 * substrings, so the field names and the quoting of each value must match what the app sends.
 */
package valrirel.starstarstar.cn.contest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import valrirel.starstarstar.cn.bean.PopularBean;
import valrirel.starstarstar.cn.bean.StationRequestBean;
import valrirel.starstarstar.cn.host.BackendServer;
import valrirel.starstarstar.cn.host.Host;
import valrirel.starstarstar.cn.valrirel.ListOfPopularActivity;
import valrirel.starstarstar.cn.valrirel.ListOfPopularActivityNew;
import valrirel.starstarstar.cn.valrirel.ListOfPopularSearchAct;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.valrirel.YourPersonalActivity;

/** Popularity votes (list, vote, share, search, open a user). */
@RunWith(RobolectricTestRunner.class)
public class PopularVotesTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.backend("src/test/resources/contest/popular");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The bean the city home's popularity "more" sends. */
    private static PopularBean weekBean() {
        // Every value is a String except page and perpage; the tests below expect program_id "5"
        // to come back as app_season in the share request.
        PopularBean bean = new PopularBean();
        bean.setPage(1);
        bean.setPerpage(14);
        bean.setPopular_type("week");
        bean.setPosition("深圳");
        bean.setProgram_id("5");
        bean.setStation_id("2");
        bean.setMatch_id("4");
        return bean;
    }

    @Test
    public void popularListVotesSharesAndOpensAUser() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListOfPopularActivityNew.class)
                .putExtra("bean", weekBean());
        ListOfPopularActivityNew act = Robolectric.buildActivity(ListOfPopularActivityNew.class, intent).setup().get();
        Host.waitFor(() -> Screens.texts(act).contains("歌手甲"), 10000);
        assertTrue(Screens.texts(act).contains("12"));
        // The bean's fields go into the list request as they are; here popular_type "week" has to
        // appear in the first getUserList body.
        assertTrue(Screens.sent(backend, "getUserList").get(0).contains("\"popular_type\":\"week\""));

        ListView list = Screens.find(act.getWindow().getDecorView(), ListView.class, "歌手甲");
        // Tapping the row's support view sends the vote; the count shown on screen goes from 12 to
        // 13 only after the backend answers.
        Screens.rowWith(list, "歌手甲").findViewById(R.id.support).performClick();
        Host.waitFor(() -> Screens.texts(act).contains("13"), 10000);
        assertTrue(Screens.sent(backend, "votePopularUser").get(0).contains("\"to_user_id\":\"u9\""));
        assertEquals("投票成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.texts(act).contains("13"));

        list = Screens.find(act.getWindow().getDecorView(), ListView.class, "歌手甲");
        Screens.rowWith(list, "歌手甲").findViewById(R.id.tv_attract).performClick();
        // The share request goes out asynchronously, so the test polls until at least one body has
        // been sent to that path.
        Host.waitFor(() -> !Screens.sent(backend, "Vote/share").isEmpty(), 10000);
        assertTrue(Screens.sent(backend, "Vote/share").get(0).contains("\"app_season\":\"5\""));

        Screens.rowWith(list, "歌手甲").performClick();
        Intent user = Host.nextStarted();
        assertEquals(YourPersonalActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("u9", user.getStringExtra("uid"));

        ((EditText) act.findViewById(R.id.edit_text_key)).setText("甲 ");
        act.findViewById(R.id.image_btn_search).performClick();
        Intent search = Host.nextStarted();
        assertEquals(ListOfPopularSearchAct.class.getName(), search.getComponent().getClassName());
        assertEquals("甲", search.getStringExtra("searchKey"));
        // Robolectric records started intents without launching them, so the search screen is
        // built here from the captured intent.
        ListOfPopularSearchAct found = Robolectric.buildActivity(ListOfPopularSearchAct.class, search).setup().get();
        Host.waitFor(() -> Screens.texts(found).contains("歌手甲"), 10000);
        assertTrue(Screens.texts(found).contains("歌手甲"));
        // Index 2 is the third body sent to getUserList over the whole test; it must carry the
        // trimmed key as search_var.
        assertTrue(Screens.sent(backend, "getUserList").get(2).contains("\"search_var\":\"甲\""));
    }

    @Test
    public void cityPopularListShowsPraiseAndReloadsOnItsTab() {
        StationRequestBean bean = new StationRequestBean();
        bean.setPage("1");
        bean.setPerpage("10");
        bean.setProgram_id("5");
        bean.setStation_id("2");
        bean.setMatch_id("4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListOfPopularActivity.class)
                .putExtra("bean", bean);
        ListOfPopularActivity act = Robolectric.buildActivity(ListOfPopularActivity.class, intent).setup().get();
        Host.waitFor(() -> Screens.texts(act).contains("城市乙"), 10000);
        // The list shows the last entry first.
        assertTrue(Screens.texts(act).containsAll(java.util.Arrays.asList("城市乙", "20")));
        // station_id "2" from the bean has to reach the first city-rank request.
        assertTrue(Screens.sent(backend, "listCityUserRank").get(0).contains("\"station_id\":\"2\""));
        act.findViewById(R.id.area_rank_tv_zan).performClick();
        // Tapping the praise tab sends a second listCityUserRank request; the test waits for it
        // rather than for a change on screen.
        Host.waitFor(() -> Screens.sent(backend, "listCityUserRank").size() == 2, 10000);
        assertEquals(2, Screens.sent(backend, "listCityUserRank").size());
    }
}
