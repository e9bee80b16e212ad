/*
 * Drives the contest tab of MainTabActivity against the local backend, with data under
 * src/test/resources/contest, tapping stages on the horizontal strip and checking what each stage
 * requests and shows. openContestTab picks radio_button5, then waits for NetHaixuanAct to become
 * the current tab activity and for the 海选 label. tapStage counts requests before the tap and waits
 * for at least the given number of new ones and for the expected text. Its waitFor results are not
 * asserted, so a timeout only shows in the caller's assertions. Screens.texts collects shown
 * texts, and Screens.sent lists what was sent to a named call.
 */
package valrirel.starstarstar.cn.contest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.AdapterView;
import android.widget.RadioGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import valrirel.starstarstar.cn.host.BackendServer;
import valrirel.starstarstar.cn.host.Host;
import valrirel.starstarstar.cn.valrirel.MainTabActivity;
import valrirel.starstarstar.cn.valrirel.NetHaixuanAct;
import valrirel.starstarstar.cn.valrirel.R;

/** The contest tab (tab 5), its stage strip and one fragment per stage. */
@RunWith(RobolectricTestRunner.class)
public class ContestStagesTest {
    private BackendServer backend;

    @After
    public void tearDown() {
        // There is no null check; this relies on each test having called openContestTab, which
        // starts the backend first.
        backend.stop();
    }

    private NetHaixuanAct openContestTab(String data) throws Exception {
        backend = Host.backend("src/test/resources/contest/" + data);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.main_radio)).check(R.id.radio_button5);
        // The tab activity is created asynchronously, so both waits allow up to ten seconds.
        Host.waitFor(() -> main.getLocalActivityManager().getCurrentActivity() instanceof NetHaixuanAct, 10000);
        NetHaixuanAct act = (NetHaixuanAct) main.getLocalActivityManager().getCurrentActivity();
        Host.waitFor(() -> Screens.texts(act).contains("海选"), 10000);
        return act;
    }

    /** Taps a stage and waits for its requests (asks) and for the text it should show. */
    private List<String> tapStage(NetHaixuanAct act, int position, int asks, String expect) {
        int before = backend.requests.size();
        AdapterView<?> strip = act.findViewById(R.id.h_listview);
        // The tap passes a null view and uses the position as the item id.
        strip.performItemClick(null, position, position);
        // Waits on the count of requests, not on their paths, so asks must match what the stage
        // sends: two for stages 1 to 4 and 7, one for stages 5 and 6.
        Host.waitFor(() -> backend.requests.size() >= before + asks, 10000);
        Host.waitFor(() -> Screens.texts(act).contains(expect), 10000);
        return Screens.texts(act);
    }

    @Test
    public void everyStageShowsItsPlayers() throws Exception {
        NetHaixuanAct act = openContestTab("stages");
        List<String> shown = Screens.texts(act);
        assertTrue(shown.contains("终极试音会"));
        Host.waitFor(() -> Screens.texts(act).contains("小红"), 10000);
        assertTrue(Screens.texts(act).contains("小红"));
        // The first stage's player list is asked with type YY.
        assertTrue(String.join("", Screens.sent(backend, "NetworkUserList")).contains("\"type\":\"YY\""));

        assertTrue(tapStage(act, 1, 2, "小明").contains("小明"));
        assertTrue(tapStage(act, 2, 2, "小刚").contains("小刚"));
        // Stage 2 sends GetFirstRound with order 2.
        assertTrue(String.join("", Screens.sent(backend, "GetFirstRound")).contains("\"order\":2"));
        assertTrue(tapStage(act, 3, 2, "小刚").contains("小刚"));
        // The third GetFirstRound body, from stage 3, carries round 1.
        assertTrue(Screens.sent(backend, "GetFirstRound").get(2).contains("\"round\":1"));

        // Round two shows the first group only: one cell per player.
        tapStage(act, 4, 2, "小丽");
        // Waits until 小丽 appears exactly twice; 小贝, in a later group, must not appear and the
        // popular list must hold one entry.
        Host.waitFor(() -> Collections.frequency(Screens.texts(act), "小丽") == 2, 10000);
        shown = Screens.texts(act);
        assertEquals(2, Collections.frequency(shown, "小丽"));
        assertFalse(shown.contains("小贝"));
        AdapterView<?> popular = act.findViewById(R.id.horizon_listview_popular);
        assertEquals(1, popular.getAdapter().getCount());

        // Stage 5 shows players from several groups at once.
        shown = tapStage(act, 5, 1, "小迪");
        assertTrue(shown.contains("小丽") && shown.contains("小贝") && shown.contains("小西"));
        assertTrue(tapStage(act, 6, 1, "小迪").contains("小迪"));

        // The last stage: promoted players only, the diamond list and the stage's text.
        shown = tapStage(act, 7, 2, "小钻");
        // The two views are read separately: promoted players in gview, the diamond list in
        // diamond.
        Host.waitFor(() -> Screens.texts(act.findViewById(R.id.diamond)).contains("小西")
                && Screens.texts(act.findViewById(R.id.gview)).contains("小钻"), 10000);
        List<String> promoted = Screens.texts(act.findViewById(R.id.gview));
        assertTrue(promoted.contains("小钻") && !promoted.contains("小西"));
        assertTrue(Screens.texts(act.findViewById(R.id.diamond)).contains("小西"));
        assertTrue(String.join("", Screens.texts(act)).contains("终极试音会说明"));
        List<String> loop = Screens.sent(backend, "GetLoopRound");
        // The third GetLoopRound body carries round 3, and the fifth and sixth together carry
        // diamond 1.
        assertTrue(loop.get(2).contains("\"round\":3"));
        assertTrue(String.join("", loop.subList(4, 6)).contains("\"diamond\":1"));
    }

    @Test
    public void stripRefusesEndedEarlyStagesAndStagesNotStarted() throws Exception {
        NetHaixuanAct act = openContestTab("stagerules");
        // The running stage (the preliminaries) opens first; the failed banner shows its message.
        Host.waitFor(() -> Screens.sent(backend, "NetworkQualifier").size() == 2, 10000);
        assertEquals(2, Screens.sent(backend, "NetworkQualifier").size());
        // showedToast checks every toast shown, not only the latest, so later toasts cannot hide
        // this one.
        assertTrue(Host.waitFor(() -> ShadowToast.showedToast("配置读取失败"), 5000));

        AdapterView<?> strip = act.findViewById(R.id.h_listview);
        // Position 0 has ended early and position 2 has not started; both taps are refused with a
        // toast and send no request.
        strip.performItemClick(null, 0, 0);
        Host.idle(300);
        assertTrue(ShadowToast.showedToast("比赛已经结束"));
        strip.performItemClick(null, 2, 2);
        Host.idle(300);
        assertTrue(ShadowToast.showedToast("比赛未开始"));
        assertTrue(Screens.sent(backend, "NetworkUserList").isEmpty());
        assertTrue(Screens.sent(backend, "GetFirstRound").isEmpty());

        // An ended later stage still opens.
        strip.performItemClick(null, 3, 3);
        // Position 3 has ended but still opens, sending two GetFirstRound requests, the first for
        // round 1.
        Host.waitFor(() -> Screens.sent(backend, "GetFirstRound").size() == 2, 10000);
        assertTrue(Screens.sent(backend, "GetFirstRound").get(0).contains("\"round\":1"));
    }
}
