/*
 * Covers the ranking screens and the revival vote, each started with the extras its caller would
 * put in the intent. Each test waits on the screen's text or on the backend's request log, then
 * taps rows, tabs or buttons and checks the intents that get started, the request bodies (matched
 * as JSON substrings) and any toasts. The pager-based screens first wait for a request and idle,
 * then refresh or tap again, because the first answer can arrive before the pager has laid out.
 * The revival test keeps its ActivityController so that it can tear the screen down at the end.
 */
package valrirel.starstarstar.cn.contest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import valrirel.starstarstar.cn.bean.ShowRommObjBean;
import valrirel.starstarstar.cn.entity.DataInstance;
import valrirel.starstarstar.cn.chat.activity.ChatActivity;
import valrirel.starstarstar.cn.host.BackendServer;
import valrirel.starstarstar.cn.host.Host;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshListView;
import valrirel.starstarstar.cn.valrirel.HaixuanFuhuoAct;
import valrirel.starstarstar.cn.valrirel.NetHaixuanRank2Activity;
import valrirel.starstarstar.cn.valrirel.NetHaixuanRank3Activity;
import valrirel.starstarstar.cn.valrirel.NetHaixuanRankActivity;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.valrirel.RankAct;
import valrirel.starstarstar.cn.valrirel.RankInfoAct;
import valrirel.starstarstar.cn.valrirel.UserPersonAct;
import valrirel.starstarstar.cn.valrirel.LoginActivity;
import valrirel.starstarstar.cn.valrirel.YourPersonalActivity;

/** Rankings and the revival vote. */
@RunWith(RobolectricTestRunner.class)
public class RankingsTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.backend("src/test/resources/contest/rank");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void roundTwoStarRankingShowsPlayersAndOpensTheirRoom() {
        // As the round-two stage's "more" button on its star row sends it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NetHaixuanRank2Activity.class)
                .putExtra("type", 4).putExtra("index", 1);
        // type 4 with index 1 has to come out as round "2" and order "2" in the GetLoopRound body
        // checked below.
        NetHaixuanRank2Activity act = Robolectric.buildActivity(NetHaixuanRank2Activity.class, intent).setup().get();
        // Under the host the first answer can beat the pager's first layout: pull to refresh.
        Host.waitFor(() -> !backend.requests.isEmpty(), 10000);
        Host.idle(300);
        // The pull-down is dispatched to the first PullToRefreshListView inside the pager. It
        // sends a second GetLoopRound request, and that is why the body checked below is at index
        // 1.
        Screens.pullDown(Screens.find(act.findViewById(R.id.viewpage), PullToRefreshListView.class, null));
        Host.waitFor(() -> Screens.texts(act).contains("阿星"), 10000);
        List<String> shown = Screens.texts(act);
        assertTrue(shown.containsAll(Arrays.asList("阿星", "120星光", "晋级赛第二轮")));
        String sent = Screens.sent(backend, "Xiu/GetLoopRound").get(1);
        assertTrue(sent.contains("\"round\":\"2\"") && sent.contains("\"order\":\"2\""));

        ListView list = Screens.find(act.getWindow().getDecorView(), ListView.class, "阿星");
        // Child 1 is tapped with position 1; the screen is expected to open that player's room.
        list.performItemClick(list.getChildAt(1), 1, 1);
        // A lambda can't assign a local variable, so a one-element array keeps the intent that the
        // wait loop catches.
        Intent[] next = new Intent[1];
        Host.waitFor(() -> (next[0] = Host.nextStarted()) != null, 10000);
        assertEquals(ChatActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("ck1", next[0].getStringExtra("cookie"));
        // The room is passed as a serialized ShowRommObjBean, so the cast must match the class the
        // screen puts in the intent.
        assertEquals("88", ((ShowRommObjBean) next[0].getSerializableExtra("bean")).getRoomId());
    }

    @Test
    public void rankBoardShowsVotesThenKtvHeatAndOpensAUser() {
        RankAct act = Robolectric.buildActivity(RankAct.class).setup().get();
        Host.waitFor(() -> Screens.texts(act).contains("票王"), 10000);
        assertTrue(Screens.texts(act).contains("321"));
        // The board first loads the vote ranking; rankType "vote" has to appear in the first
        // getRank body.
        assertTrue(Screens.sent(backend, "getRank").get(0).contains("\"rankType\":\"vote\""));

        ListView list = act.findViewById(R.id.listview);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent user = Host.nextStarted();
        assertEquals(YourPersonalActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("u7", user.getStringExtra("uid"));

        // This view switches the board to KTV heat, which sends a second getRank request with
        // rankType "ktv".
        act.findViewById(R.id.ll_rank04).performClick();
        Host.waitFor(() -> Screens.texts(act).contains("星光KTV"), 10000);
        assertTrue(Screens.texts(act).contains("人民路1号"));
        assertTrue(Screens.sent(backend, "getRank").get(1).contains("\"rankType\":\"ktv\""));
    }

    @Test
    public void revivalListSearchesAndCountsAVote() {
        // As the city home's revival "more" button sends it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HaixuanFuhuoAct.class)
                .putExtra("program_id", "3").putExtra("station_id", "5");
        // The controller is kept so that the screen can be paused, stopped and destroyed at the
        // end of the test.
        ActivityController<HaixuanFuhuoAct> screen = Robolectric.buildActivity(HaixuanFuhuoAct.class, intent).setup();
        HaixuanFuhuoAct act = screen.get();
        Host.waitFor(() -> Screens.texts(act).contains("复活甲"), 10000);
        // station_id comes from the intent extra "5"; program_id "3" is passed in the same way.
        assertTrue(Screens.sent(backend, "UserRepechageList").get(0).contains("\"station_id\":\"5\""));

        // A blank key asks for one and sends nothing.
        ((EditText) act.findViewById(R.id.edit_text_key)).setText("  ");
        act.findViewById(R.id.image_btn_search).performClick();
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        // The body count stays at 1: the blank key was refused before any request was made.
        assertEquals(1, Screens.sent(backend, "UserRepechageList").size());

        ((EditText) act.findViewById(R.id.edit_text_key)).setText(" 乙 ");
        act.findViewById(R.id.image_btn_search).performClick();
        // The wait ends when the earlier result is gone, which shows that the search answer has
        // replaced the list.
        Host.waitFor(() -> !Screens.texts(act).contains("复活甲"), 10000);
        assertTrue(Screens.sent(backend, "UserRepechageList").get(1).contains("\"search_var\":\"乙\""));
        assertTrue(Screens.texts(act).contains("复活乙"));

        ListView list = Screens.find(act.getWindow().getDecorView(), ListView.class, "复活乙");
        Screens.rowWith(list, "复活乙").findViewById(R.id.support).performClick();
        Host.waitFor(() -> Screens.texts(act).contains("5"), 10000);
        assertTrue(Screens.sent(backend, "voteRepechage").get(0).contains("\"to_reuser_id\":\"u2\""));
        assertTrue(Screens.texts(act).contains("5"));
        // Screens.texts compares whole strings, so this checks that no view still shows exactly
        // "4", the count before the vote.
        assertFalse(Screens.texts(act).contains("4"));
        // Leaving the screen stops its countdown thread.
        screen.pause().stop().destroy();
    }

    @Test
    public void preliminaryRankingByZoneAndAnEmptyZone() {
        // As the open-audition stage's "more" buttons send it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NetHaixuanRankActivity.class)
                .putExtra("type", 0);
        // type 0 opens the preliminary ranking. Its first request must carry zone 11 and type
        // "local".
        NetHaixuanRankActivity act = Robolectric.buildActivity(NetHaixuanRankActivity.class, intent).setup().get();
        Host.waitFor(() -> Screens.texts(act).contains("本地星"), 10000);
        assertTrue(Screens.texts(act).contains("华北赛区"));
        assertTrue(Screens.texts(act).contains("50"));
        String first = Screens.sent(backend, "Network/NetworkQualifier").get(0);
        assertTrue(first.contains("\"match_station_id\":\"11\"") && first.contains("\"type\":\"local\""));

        // This tab switches the ranking type to KTV and sends a second NetworkQualifier body.
        act.findViewById(R.id.tv_select_02).performClick();
        Host.waitFor(() -> Screens.texts(act).contains("KTV星"), 10000);
        assertTrue(Screens.sent(backend, "Network/NetworkQualifier").get(1).contains("\"type\":\"KTV\""));
        ListView ranked = Screens.find(act.getWindow().getDecorView(), ListView.class, "KTV星");
        // The rank column of the KTV row must read "1".
        assertEquals("1", ((TextView) Screens.rowWith(ranked, "KTV星").findViewById(R.id.rank)).getText().toString());

        // A zone with no players: the list empties and the user is told.
        AdapterView<?> zones = act.findViewById(R.id.hl_listview);
        // Tapping zone 1 asks for zone 12. The backend returns no players for it, so the list
        // empties and a toast is shown.
        zones.performItemClick(zones.getChildAt(1), 1, 1);
        Host.waitFor(() -> !Screens.texts(act).contains("KTV星"), 10000);
        assertTrue(Screens.sent(backend, "Network/NetworkQualifier").get(2).contains("\"match_station_id\":\"12\""));
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        assertFalse(Screens.texts(act).contains("KTV星"));
    }

    @Test
    public void semiFinalRankingShowsTheChosenGroup() {
        // As the semi-final stage's "more" button of group B sends it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NetHaixuanRank3Activity.class)
                .putExtra("type", 5).putExtra("index", 1);
        // type 5 with index 1 selects the semi-final's second group, and its request must carry
        // round "3".
        NetHaixuanRank3Activity act = Robolectric.buildActivity(NetHaixuanRank3Activity.class, intent).setup().get();
        // Under the host the first answer can beat the pager's first layout: tap the group again.
        Host.waitFor(() -> !backend.requests.isEmpty(), 10000);
        Host.idle(300);
        ((android.view.ViewGroup) act.findViewById(R.id.title_container)).getChildAt(2).performClick();
        Host.waitFor(() -> Screens.texts(act).contains("贝贝"), 10000);
        List<String> shown = Screens.texts(act);
        assertTrue(shown.contains("贝贝"));
        // Only the chosen group's players may show; a player from another round's data must not
        // appear.
        assertFalse(shown.contains("阿星"));
        assertTrue(shown.contains("半决赛") && shown.contains("B组"));
        assertTrue(Screens.sent(backend, "Xiu/GetLoopRound").get(0).contains("\"round\":\"3\""));
    }

    @Test
    public void ktvRankingOpensAUserAndKeepsItsListOnAFailedTab() {
        // As the home page's KTV ranking row sends it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RankInfoAct.class)
                .putExtra("sKtvid", "k8").putExtra("sKtvName", "欢乐KTV");
        RankInfoAct act = Robolectric.buildActivity(RankInfoAct.class, intent).setup().get();
        // The store's id and name come from the intent; the name must be shown next to the count.
        Host.waitFor(() -> Screens.texts(act).contains("店榜一"), 10000);
        assertTrue(Screens.texts(act).contains("欢乐KTV") && Screens.texts(act).contains("8"));
        // The default order is by praise, and that is the condition sent in the first matchUser
        // body.
        assertTrue(Screens.sent(backend, "matchUser").get(0).contains("\"condition\":\"praise\""));

        ListView list = act.findViewById(R.id.rankinfo_lv);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent user = Host.nextStarted();
        assertEquals(UserPersonAct.class.getName(), user.getComponent().getClassName());
        assertEquals("r1", user.getStringExtra("id"));
        // The row opens UserPersonAct with the user's id and a rank string that counts from 1.
        assertEquals("1", user.getStringExtra("mingci"));

        // Liking while logged out opens the login screen and sends nothing.
        DataInstance.getInstance().setUserBody(null);
        list.getChildAt(0).findViewById(R.id.item_rankinfo_btn).performClick();
        assertEquals(LoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());

        ((RadioButton) act.findViewById(R.id.rankinfo_order)).setChecked(true);
        Host.waitFor(() -> "排行暂不可用".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("排行暂不可用", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.sent(backend, "matchUser").get(1).contains("\"condition\":\"video_score\""));
        // After the failed answer the earlier rows stay on screen.
        assertTrue(Screens.texts(act).contains("店榜一"));
        // Two bodies in all: the like made while logged out sent no matchUser request.
        assertEquals(2, Screens.sent(backend, "matchUser").size());
    }
}
