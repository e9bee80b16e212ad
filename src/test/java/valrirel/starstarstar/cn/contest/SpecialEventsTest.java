/*
 * Checks the month's event page and each event it opens, using a backend loaded from the events
 * resource directory. The first test taps the banner rows of the month list and compares each
 * started intent with the expected screen. The others build each event screen directly and walk
 * its tabs: lists loaded from the backend, a "more" screen fed by the intent it starts, and rule
 * pages loaded into WebViews. Most steps wait until text appears on screen or a request has been
 * sent before asserting, because the answers arrive asynchronously.
 */
package valrirel.starstarstar.cn.contest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import valrirel.starstarstar.cn.host.BackendServer;
import valrirel.starstarstar.cn.host.Host;
import valrirel.starstarstar.cn.valrirel.DreamStageAct;
import valrirel.starstarstar.cn.valrirel.HappyMonthAct;
import valrirel.starstarstar.cn.valrirel.HappyRedPacket;
import valrirel.starstarstar.cn.valrirel.HappyShowMoreAct;
import valrirel.starstarstar.cn.valrirel.HappySongAct;
import valrirel.starstarstar.cn.valrirel.PublicListActivity;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.valrirel.TrueLoveAct;

/** The special events reached from the month's banners. */
@RunWith(RobolectricTestRunner.class)
public class SpecialEventsTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.backend("src/test/resources/contest/events");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void monthBannersOpenEachEvent() {
        HappyMonthAct act = Robolectric.buildActivity(HappyMonthAct.class).setup().get();
        ListView list = Screens.find(act.findViewById(R.id.happy_main_list), ListView.class, null);
        // The month list should settle at five rows. Row 0 is skipped below, and rows 1 to 4 each
        // open one event.
        Host.waitFor(() -> list.getChildCount() == 5, 10000);
        assertEquals(5, list.getChildCount());
        Class<?>[] opens = {HappySongAct.class, HappyRedPacket.class, TrueLoveAct.class, DreamStageAct.class};
        for (int i = 0; i < 4; i++) {
            // Each banner row is tapped through its first ImageView, not through the list's item
            // click.
            Screens.find(list.getChildAt(i + 1), ImageView.class, null).performClick();
            Intent next = Host.nextStarted();
            assertEquals(opens[i].getName(), next.getComponent().getClassName());
            // Only the red-packet event (i == 1) is given the image url extra, which the
            // red-packet test below supplies in the same way.
            if (i == 1) {
                assertEquals("http://img.example/red.png", next.getStringExtra("url"));
            }
        }
    }

    @Test
    public void challengeShowsTeamsAndItsSingers() {
        HappySongAct act = Robolectric.buildActivity(HappySongAct.class).setup().get();
        // The texts are joined before the check because the name may be part of a longer label,
        // such as the "姓名:" prefix asserted below.
        Host.waitFor(() -> String.join("", Screens.texts(act)).contains("擂主"), 10000);
        List<String> shown = Screens.texts(act);
        assertTrue(shown.containsAll(java.util.Arrays.asList("第三期", "姓名:擂主", "31")));
        // match_id "m3" has to go out in the first getRankList body.
        assertTrue(Screens.sent(backend, "getRankList").get(0).contains("\"match_id\":\"m3\""));
    }

    @Test
    public void redPacketShowsRulesAndOpensMyPackets() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HappyRedPacket.class)
                .putExtra("url", "http://img.example/red.png");
        HappyRedPacket act = Robolectric.buildActivity(HappyRedPacket.class, intent).setup().get();
        WebView web = act.findViewById(R.id.web_happy);
        // The rules WebView loads a fixed address, not the url extra passed in the intent.
        assertEquals("http://new.karaoke.example/wap/special/rules", shadowOf(web).getLastLoadedUrl());
        act.findViewById(R.id.bt_hap_01).performClick();
        Intent mine = Host.nextStarted();
        assertEquals(PublicListActivity.class.getName(), mine.getComponent().getClassName());
        // The button opens PublicListActivity with type "1" as a String extra.
        assertEquals("1", mine.getStringExtra("type"));
    }

    @Test
    public void trueLoveShowsStageLovesSongsAndRules() {
        TrueLoveAct act = Robolectric.buildActivity(TrueLoveAct.class).setup().get();
        // Under the host the first answer can beat the pager's first layout: tap the first tab.
        Host.idle(300);
        // Tapping the first tab reloads the stage list if the first answer came before the pager
        // was ready.
        act.findViewById(R.id.tv_true_love01).performClick();
        Host.waitFor(() -> Screens.texts(act).contains("感动者"), 10000);
        List<String> shown = Screens.texts(act);
        assertTrue(shown.containsAll(java.util.Arrays.asList("第三期", "5月1日", "感动者")));
        // The stage tab sends one praiseVoteGiftRanklist request per rank type; the test waits
        // until at least three have arrived.
        Host.waitFor(() -> Screens.sent(backend, "praiseVoteGiftRanklist").size() >= 3, 10000);
        List<String> sent = Screens.sent(backend, "praiseVoteGiftRanklist");
        String all = String.join(" ", sent);
        // The bodies are joined so that each rank type can be found in any request, whatever order
        // they were sent in.
        assertTrue(all.contains("\"rank_type\":\"praise\"") && all.contains("\"rank_type\":\"vote\"")
                && all.contains("\"rank_type\":\"gift\""));
        assertTrue(sent.get(0).contains("\"match_id\":\"m3\""));

        act.findViewById(R.id.tv_true_love02).performClick();
        Host.waitFor(() -> Screens.texts(act).contains("月亮代表我的心"), 10000);
        assertTrue(Screens.texts(act).contains("唱将"));
        // The "more" button starts HappyShowMoreAct, passing match_id "m3"; the next lines build
        // that screen from the captured intent.
        act.findViewById(R.id.bt_shwo_more).performClick();
        Intent more = Host.nextStarted();
        assertEquals("m3", more.getStringExtra("match_id"));
        HappyShowMoreAct songs = Robolectric.buildActivity(HappyShowMoreAct.class, more).setup().get();
        Host.waitFor(() -> Screens.texts(songs).contains("月亮代表我的心"), 10000);
        assertTrue(Screens.texts(songs).contains("唱将"));
        // Index 1 is the second body sent to latestMatchVideo during the test; it must carry the
        // same match_id.
        assertTrue(Screens.sent(backend, "latestMatchVideo").get(1).contains("\"match_id\":\"m3\""));

        act.findViewById(R.id.tv_true_love03).performClick();
        Host.waitFor(() -> {
            // The rule page's WebView may not exist until its tab is shown, so null is checked
            // before the loaded url is read.
            WebView web = act.findViewById(R.id.contest_rule_web);
            return web != null && "http://rules.example/love".equals(shadowOf(web).getLastLoadedUrl());
        }, 10000);
        WebView rules = act.findViewById(R.id.contest_rule_web);
        assertEquals("http://rules.example/love", shadowOf(rules).getLastLoadedUrl());
    }

    @Test
    public void dreamStageShowsKtvsPromotedSingersAndRules() {
        DreamStageAct act = Robolectric.buildActivity(DreamStageAct.class).setup().get();
        // A fixed idle period lets the pager lay out before the first tab is tapped.
        Host.idle(300);
        act.findViewById(R.id.tv_true_love01).performClick();
        Host.waitFor(() -> Screens.texts(act).contains("梦想KTV"), 10000);
        assertTrue(Screens.texts(act).contains("深圳"));
        // perpage is sent as the unquoted number 100, not as a string.
        assertTrue(Screens.sent(backend, "Ktv/listKtv").get(0).contains("\"perpage\":100"));

        act.findViewById(R.id.tv_true_love02).performClick();
        Host.waitFor(() -> Screens.texts(act).contains("追梦人"), 10000);
        assertTrue(Screens.texts(act).contains("追梦人"));

        act.findViewById(R.id.tv_true_love03).performClick();
        // The wait ends only once the rules WebView exists and has loaded the dream-stage rule
        // page.
        Host.waitFor(() -> {
            WebView web = act.findViewById(R.id.contest_rule_web);
            return web != null && "http://rules.example/dream".equals(shadowOf(web).getLastLoadedUrl());
        }, 10000);
        WebView rules = act.findViewById(R.id.contest_rule_web);
        assertEquals("http://rules.example/dream", shadowOf(rules).getLastLoadedUrl());
    }
}
