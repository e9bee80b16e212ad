/*
 * Robolectric tests of the home's list and grid screens. Each screen is opened the way its caller
 * opens it: an explicit intent with extras such as a page type, a video type, a title or a
 * serialized station request. Most tests use the lists replies. Two use the paging replies, where
 * a first load and a second page fail, to check that a failed request is asked again. Screens.pull
 * fakes a finger drag that triggers pull-to-refresh loading. Screens.texts lays the screen out and
 * gathers the visible texts. Screens.sent returns the posted bodies per path in order, so get(1)
 * means the second request to that path.
 */
package valrirel.starstarstar.cn.stations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import valrirel.starstarstar.cn.bean.StationRequestBean;
import valrirel.starstarstar.cn.host.BackendServer;
import valrirel.starstarstar.cn.host.Host;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshBase;
import valrirel.starstarstar.cn.valrirel.AllPlayersActivity;
import valrirel.starstarstar.cn.valrirel.ClickReRoomAct;
import valrirel.starstarstar.cn.valrirel.ClickReRoomActNew;
import valrirel.starstarstar.cn.valrirel.LookMoreAct;
import valrirel.starstarstar.cn.valrirel.MainHomeActWithGrid;
import valrirel.starstarstar.cn.valrirel.MainHomeActWithList;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.valrirel.WebAct;
import valrirel.starstarstar.cn.valrirel.WonderfulPlayerActivity;
import valrirel.starstarstar.cn.valrirel.RecommendAct;
import valrirel.starstarstar.cn.valrirel.RecommendRoomAct;
import valrirel.starstarstar.cn.valrirel.RoomAct;
import valrirel.starstarstar.cn.valrirel.ShowHomeVideoActivity;
import valrirel.starstarstar.cn.valrirel.ShowListActivity;
import valrirel.starstarstar.cn.valrirel.WonderfulPlayActivity;

/** The home's list screens, each opened with the intent its caller sends. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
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

    /**
     * Builds an explicit intent for cls, adds the extras only when given, and runs setup(), so the
     * screen's first load has begun on return.
     */
    private static <T extends Activity> T open(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * The pull-to-refresh wrapper holds the real list or grid, so rows and item clicks go to that
     * inner view. The cast throws if the id names a view of another kind.
     */
    private static AbsListView inner(Activity act, int id) {
        return (AbsListView) ((PullToRefreshBase<?>) act.findViewById(id)).getRefreshableView();
    }

    /** What the station page's "more" of a section sends. */
    private static Bundle stationList(int pageType) {
        // These ids later appear in posted bodies: match m1 in listNotice and station 31 in
        // listWonderfulEvent. Page 1 at 10 per page makes 12 notices span two pages.
        StationRequestBean bean = new StationRequestBean();
        bean.setPage("1");
        bean.setPerpage("10");
        bean.setProgram_id("5");
        bean.setStation_id("31");
        bean.setMatch_id("m1");
        Bundle extras = new Bundle();
        // In these tests page type 1 opens the notices and 3 opens the events grid.
        extras.putInt("page_type", pageType);
        extras.putSerializable("bean", bean);
        return extras;
    }

    @Test
    public void stationNoticesPageOnPullUp() throws Exception {
        server = Host.backend(Screens.DATA + "lists");
        WonderfulPlayActivity act = open(WonderfulPlayActivity.class, stationList(1));
        assertTrue(Host.waitFor(() -> Screens.texts(act).contains("公告一"), 8000));
        assertTrue(Screens.texts(act).contains("官方公告"));

        // 12 notices at 10 a page: a pull-up fetches page 2 and adds it below.
        Screens.pull(act, act.findViewById(R.id.public_home_list), true);
        // The second page must be added below the first, so both notice texts are present.
        assertTrue(Host.waitFor(() -> Screens.texts(act).contains("公告二"), 8000));
        assertTrue(Screens.texts(act).contains("公告一"));
        // The page-2 request keeps the bean's match id and raises the page from 1 to 2.
        JSONObject second = Screens.sent(server, "listNotice").get(1);
        assertEquals("2", second.getString("page"));
        assertEquals("m1", second.getString("match_id"));

        // That was the last page: pulling up again asks nothing.
        Screens.pull(act, act.findViewById(R.id.public_home_list), true);
        // The 300 ms idle gives a wrongly sent request time to reach the backend before the count.
        Host.idle(300);
        assertEquals(2, Screens.sent(server, "listNotice").size());
    }

    /** A pull-up after a failed first load ends, so a pull-down can load again. */
    @Test
    public void stationNoticesReloadAfterAFailedFirstLoad() throws Exception {
        // With the paging replies the first notices load fails, reported by a toast.
        server = Host.backend(Screens.DATA + "paging");
        WonderfulPlayActivity act = open(WonderfulPlayActivity.class, stationList(1));
        assertTrue(Host.waitFor(() -> "服务器忙".equals(ShadowToast.getTextOfLatestToast()), 8000));
        // The pull-up must end without a request so the pull-down after it is taken. That makes
        // two requests in total: the failed load and the reload.
        Screens.pull(act, act.findViewById(R.id.public_home_list), true);
        Screens.pull(act, act.findViewById(R.id.public_home_list), false);
        assertTrue(Host.waitFor(() -> Screens.texts(act).contains("公告一"), 8000));
        assertEquals(2, Screens.sent(server, "listNotice").size());
    }

    @Test
    public void homeVideosTwelveAPageAndPraise() throws Exception {
        server = Host.backend(Screens.DATA + "lists");
        Bundle extras = new Bundle();
        // The video type reaches the request as program_id 5.
        extras.putString("videoType", "5");
        ShowHomeVideoActivity act = open(ShowHomeVideoActivity.class, extras);
        assertTrue(Host.waitFor(() -> Screens.texts(act).contains("青花瓷"), 8000));
        JSONObject sent = Screens.sent(server, "getProgramVideo").get(0);
        // This screen pages by 12, not by the 10 of the station lists.
        assertEquals(12, sent.getIntValue("perpage"));
        assertEquals("5", sent.getString("program_id"));

        AbsListView grid = inner(act, R.id.gv_Elements);
        // Praise on the first cell posts a canvass with condition praise, the user id and that
        // cell's video id.
        grid.getChildAt(0).findViewById(R.id.ll_item_zan).performClick();
        assertTrue(Host.waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()), 8000));
        JSONObject praise = Screens.sent(server, "canvassUser").get(0);
        assertEquals("praise", praise.getString("condition"));
        assertEquals("u1", praise.getString("by_user_id"));
        assertEquals("h1", praise.getString("video_id"));
        // Lays the screen out again so the cell shows its updated count before it is read.
        Screens.texts(act);
        assertEquals("4", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_zan)).getText().toString());
    }

    @Test
    public void replayRoomsVoteAndOnlineRoomsOpen() throws Exception {
        server = Host.backend(Screens.DATA + "lists");
        ShowListActivity act = open(ShowListActivity.class, null);
        assertTrue(Host.waitFor(() -> Screens.texts(act).contains("回放房间"), 8000));
        // The replay list pages by 20.
        assertEquals(20, Screens.sent(server, "replayRoom").get(0).getIntValue("perpage"));

        AbsListView grid = inner(act, R.id.gv_Elements);
        // A vote on the first cell posts condition vote with that replay's id.
        grid.getChildAt(0).findViewById(R.id.ll_item_vote).performClick();
        assertTrue(Host.waitFor(() -> "投票成功".equals(ShadowToast.getTextOfLatestToast()), 8000));
        JSONObject vote = Screens.sent(server, "canvassUser").get(0);
        assertEquals("vote", vote.getString("condition"));
        assertEquals("r1", vote.getString("video_id"));

        // The online switch swaps replay rooms for live rooms in the same grid, so the grid found
        // earlier still holds the new rows.
        act.findViewById(R.id.ll_hai_online).performClick();
        assertTrue(Host.waitFor(() -> Screens.texts(act).contains("直播房间"), 8000));
        assertFalse(Screens.texts(act).contains("回放房间"));
        // A live room opens with its room id as a string extra.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent room = shadowOf(act).getNextStartedActivity();
        assertEquals(RoomAct.class.getName(), room.getComponent().getClassName());
        assertEquals("88", room.getStringExtra("RoomsItem"));
    }

    @Test
    public void recommendationsPageUntilTheLastAndOpenTheRoom() throws Exception {
        server = Host.backend(Screens.DATA + "lists");
        RecommendAct act = open(RecommendAct.class, null);
        assertTrue(Host.waitFor(() -> Screens.texts(act).contains("推荐甲"), 8000));
        // A pull-up on the grid fetches page 2 and appends it.
        Screens.pull(act, act.findViewById(R.id.recommond_grid_view), true);
        assertTrue(Host.waitFor(() -> Screens.texts(act).contains("推荐乙"), 8000));
        assertEquals("2", Screens.sent(server, "listRecom").get(1).getString("page"));

        // 12 at 10 a page: there is no third page.
        Screens.pull(act, act.findViewById(R.id.recommond_grid_view), true);
        // The missing third page is refused at once with a toast, and the count after the idle
        // confirms no third request.
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
        Host.idle(300);
        assertEquals(2, Screens.sent(server, "listRecom").size());

        AbsListView grid = inner(act, R.id.recommond_grid_view);
        // Position 1 is the second item. The room screen gets that item's video and user ids.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent room = shadowOf(act).getNextStartedActivity();
        assertEquals(RecommendRoomAct.class.getName(), room.getComponent().getClassName());
        assertEquals("c2", room.getStringExtra("video_id"));
        assertEquals("u5", room.getStringExtra("user_id"));
    }

    @Test
    public void homeNoticesListOpensTheArticle() throws Exception {
        server = Host.backend(Screens.DATA + "lists");
        Bundle extras = new Bundle();
        // Page type 1 makes this screen list the official notices, 10 per page.
        extras.putInt("page_type", 1);
        MainHomeActWithList act = open(MainHomeActWithList.class, extras);
        assertTrue(Host.waitFor(() -> Screens.texts(act).contains("全国海选启动"), 8000));
        assertEquals(10, Screens.sent(server, "getOfficialList").get(0).getIntValue("perpage"));
        // Row 0 of the inner list is the pull header.
        inner(act, R.id.public_home_list).getChildAt(1).performClick();
        Intent web = shadowOf(act).getNextStartedActivity();
        assertEquals(WebAct.class.getName(), web.getComponent().getClassName());
        // The article opens in the in-app web screen with the notice's URL as an extra.
        assertEquals("http://www.singstage.example/n/9", web.getStringExtra("url"));
    }

    /** A failed first load, then a failed second page: each is asked for again. */
    @Test
    public void homeNoticesAskAgainForAFailedPage() throws Exception {
        server = Host.backend(Screens.DATA + "paging");
        Bundle extras = new Bundle();
        extras.putInt("page_type", 1);
        MainHomeActWithList act = open(MainHomeActWithList.class, extras);
        // Waits for the failed request itself rather than a toast, then idles so its failure is
        // handled.
        assertTrue(Host.waitFor(() -> Screens.sent(server, "getOfficialList").size() == 1, 8000));
        Host.idle(300);
        // The pull-up finds no page to ask for and ends, so the pull-down reloads page 1.
        Screens.pull(act, act.findViewById(R.id.public_home_list), true);
        Screens.pull(act, act.findViewById(R.id.public_home_list), false);
        // Page 1 now loads.
        assertTrue(Host.waitFor(() -> Screens.texts(act).contains("公告甲"), 8000));

        // Page 2 fails; the next pull-up asks for page 2 again.
        Screens.pull(act, act.findViewById(R.id.public_home_list), true);
        // Three requests so far: the failed page 1, the reloaded page 1 and the failed page 2.
        assertTrue(Host.waitFor(() -> Screens.sent(server, "getOfficialList").size() == 3, 8000));
        Host.idle(300);
        Screens.pull(act, act.findViewById(R.id.public_home_list), true);
        assertTrue(Host.waitFor(() -> Screens.texts(act).contains("公告乙"), 8000));
        // The fourth request retries page 2. getIntValue accepts a number or a numeric string.
        assertEquals(2, Screens.sent(server, "getOfficialList").get(3).getIntValue("page"));
    }

    @Test
    public void playerGridsAskTheCampusProgramOnlyInCampusMode() throws Exception {
        server = Host.backend(Screens.DATA + "lists");
        Bundle all = new Bundle();
        // Both screens get page type 4; only the xiaoyuan activity type adds the campus program.
        all.putInt("page_type", 4);
        MainHomeActWithGrid grid = open(MainHomeActWithGrid.class, all);
        assertTrue(Host.waitFor(() -> Screens.texts(grid).contains("小幸运"), 8000));
        assertTrue(Screens.texts(grid).contains("林林"));
        // Outside campus mode the body has no program_id key at all.
        assertFalse(Screens.sent(server, "getCompetitorInfo").get(0).containsKey("program_id"));

        Bundle campus = new Bundle();
        campus.putInt("page_type", 4);
        campus.putString("activity_type", "xiaoyuan");
        AllPlayersActivity players = open(AllPlayersActivity.class, campus);
        assertTrue(Host.waitFor(() -> Screens.texts(players).contains("小幸运"), 8000));
        // The second players request, from the campus screen, carries program 7.
        assertEquals("7", Screens.sent(server, "getCompetitorInfo").get(1).getString("program_id"));
    }

    @Test
    public void stationEventsGridOpensTheVideo() throws Exception {
        server = Host.backend(Screens.DATA + "lists");
        WonderfulPlayerActivity act = open(WonderfulPlayerActivity.class, stationList(3));
        assertTrue(Host.waitFor(() -> Screens.texts(act).contains("决赛之夜"), 8000));
        assertEquals("31", Screens.sent(server, "listWonderfulEvent").get(0).getString("station_id"));
        // Clicking the first row opens the event's video by its id.
        inner(act, R.id.happy_list).getChildAt(0).performClick();
        Intent video = shadowOf(act).getNextStartedActivity();
        assertEquals(ClickReRoomActNew.class.getName(), video.getComponent().getClassName());
        assertEquals("e7", video.getStringExtra("videoId"));
    }

    @Test
    public void lookMoreTitlePicksLiveOrReplayRooms() throws Exception {
        server = Host.backend(Screens.DATA + "lists");
        Bundle live = new Bundle();
        // The title alone picks the source: the live title loads online rooms and the replay title
        // loads replays, each 60 per page.
        live.putString("title", "直播区");
        LookMoreAct liveAct = open(LookMoreAct.class, live);
        assertTrue(Host.waitFor(() -> Screens.texts(liveAct).contains("直播房间"), 8000));
        // The trailing slash in the path end narrows the match to the online-room path.
        assertEquals(60, Screens.sent(server, "onlineRoom/").get(0).getIntValue("perpage"));
        // This grid is a plain GridView without a pull wrapper, so items are clicked on it
        // directly.
        android.widget.GridView liveGrid = liveAct.findViewById(R.id.gv_tvElements);
        liveGrid.performItemClick(liveGrid.getChildAt(0), 0, 0);
        Intent room = shadowOf(liveAct).getNextStartedActivity();
        assertEquals(RoomAct.class.getName(), room.getComponent().getClassName());
        assertEquals("88", room.getStringExtra("RoomsItem"));

        Bundle replay = new Bundle();
        replay.putString("title", "点播区");
        LookMoreAct replayAct = open(LookMoreAct.class, replay);
        assertTrue(Host.waitFor(() -> Screens.texts(replayAct).contains("回放房间"), 8000));
        assertEquals(60, Screens.sent(server, "replayRoom").get(0).getIntValue("perpage"));
        android.widget.GridView replayGrid = replayAct.findViewById(R.id.gv_tvElements);
        replayGrid.performItemClick(replayGrid.getChildAt(0), 0, 0);
        Intent video = shadowOf(replayAct).getNextStartedActivity();
        // Replays from this screen open ClickReRoomAct, while station events open
        // ClickReRoomActNew.
        assertEquals(ClickReRoomAct.class.getName(), video.getComponent().getClassName());
        assertEquals("r1", video.getStringExtra("videoId"));
    }
}
