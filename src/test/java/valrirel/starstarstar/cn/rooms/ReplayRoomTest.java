/*
 * Opens the replay rooms ClickReRoomActNew and ClickReRoomAct with videoId v212 and a saved user
 * whose balance is "1". Checks the counts, the chat, praise, a refused vote, a single follow, a
 * gift that the balance cannot cover, and sharing. open runs the lifecycle step by step so the
 * gift animation's surface callbacks fire between create and start. body returns the last recorded
 * request for a path, so each check sees the most recent call. Chat lines are read through
 * RoomActTest.lines.
 */
package valrirel.starstarstar.cn.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import valrirel.starstarstar.cn.entity.DataInstance;
import valrirel.starstarstar.cn.gif.SurfaceAnimationView;
import valrirel.starstarstar.cn.host.BackendServer;
import valrirel.starstarstar.cn.host.Host;
import valrirel.starstarstar.cn.protocol.LoginRun;
import valrirel.starstarstar.cn.valrirel.ClickReRoomAct;
import valrirel.starstarstar.cn.valrirel.ClickReRoomActNew;
import valrirel.starstarstar.cn.valrirel.R;

/** Replay rooms, opened with the videoId extra as the home and profile lists send it. */
@RunWith(RobolectricTestRunner.class)
public class ReplayRoomTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.backend("src/test/resources/rooms/replay");
        LoginRun.LoginResultBean.Body u = new LoginRun.LoginResultBean.Body();
        u.setUser_id("55");
        u.setToken("tk55");
        u.setNick_name("阿明");
        // A balance of "1" is what giftWithoutEnoughMoneySaysSo needs for the gift to be refused
        // and the balance text to stay at 1.
        u.setMoney("1");
        u.setGiftgold("0");
        DataInstance.getInstance().saveUser("am", "pw", u);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private <T extends Activity> T open(Class<T> cls) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        i.putExtra("videoId", "v212");
        // Only create runs here; the remaining lifecycle steps wait until the surface callbacks
        // have been told.
        ActivityController<T> c = Robolectric.buildActivity(cls, i).create();
        // The device creates the gift animation's surface once the room is on screen;
        // Robolectric's FakeSurfaceHolder never does, so tell its callbacks as the device would.
        SurfaceAnimationView anim = c.get().findViewById(R.id.mySurface_click);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(anim)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback cb : holder.getCallbacks()) {
            cb.surfaceCreated(holder);
        }
        // The rest of the lifecycle runs after surfaceCreated, so the room resumes with its
        // animation surface already reported as existing.
        return c.start().postCreate(null).resume().visible().get();
    }

    private String body(String path) {
        // Null stays the result when no request matches; a later match overwrites an earlier one,
        // so the last call to the path wins.
        String last = null;
        for (BackendServer.Request r : server.requests) {
            if (r.path.endsWith(path)) {
                last = r.body;
            }
        }
        return last;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void replayShowsCountsAndChatThenPraiseVoteAndFollow() {
        ClickReRoomActNew act = open(ClickReRoomActNew.class);
        ListView chat = act.findViewById(R.id.list_chat);
        assertTrue(Host.waitFor(() -> RoomActTest.lines(chat).contains("小李送给小美2朵鲜花"), 8000));
        assertTrue(RoomActTest.lines(chat).contains("小王说 : 再唱一首"));
        assertEquals("12", text(act, R.id.tv_zan));
        assertEquals("7", text(act, R.id.tv_focus));
        assertEquals("3", text(act, R.id.sum_id));
        assertEquals("关注", text(act, R.id.tv_attention_text));
        assertTrue(body("/View/replay").contains("\"video_id\":\"v212\""));
        assertTrue(body("/View/roomMsg").contains("\"room_type\":\"replay\""));

        // praise counts up on the screen
        act.findViewById(R.id.bt_good).performClick();
        // Praise raises the count shown from 12 to 13.
        assertTrue(Host.waitFor(() -> "13".equals(text(act, R.id.tv_zan)), 5000));
        assertTrue(body("/canvassUser").contains("\"condition\":\"praise\"")
                && body("/canvassUser").contains("\"video_id\":\"v212\""));
        // a refused vote shows the server's reason and leaves the count
        act.findViewById(R.id.bt_vote).performClick();
        assertTrue(Host.waitFor(() -> "今天已投过票".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(body("/canvassUser").contains("\"condition\":\"pop\""));
        // The count stays at the 7 shown before the refused vote.
        assertEquals("7", text(act, R.id.tv_focus));

        // following the singer once; a second tap sends nothing more
        act.findViewById(R.id.tv_attention_text).performClick();
        assertTrue(Host.waitFor(() -> "已关注".equals(text(act, R.id.tv_attention_text)), 5000));
        // The second tap comes after the label has changed, and the count below must still be
        // exactly one /addFocusUser request.
        act.findViewById(R.id.tv_attention_text).performClick();
        Host.idle(300);
        assertEquals(1, server.requests.stream().filter(r -> r.path.endsWith("/addFocusUser")).count());
    }

    @Test
    public void giftWithoutEnoughMoneySaysSo() {
        ClickReRoomActNew act = open(ClickReRoomActNew.class);
        // Waiting for the praise count makes sure the room reply has arrived before the gift
        // buttons are tapped.
        assertTrue(Host.waitFor(() -> "12".equals(text(act, R.id.tv_zan)), 5000));
        // The same flower-then-big-gift sequence that sends a gift in RoomActTest; here it goes to
        // the replay endpoint.
        act.findViewById(R.id.bt_flower).performClick();
        act.findViewById(R.id.image_biggift).performClick();
        assertTrue(Host.waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(body("/User/sendGiftOnReplay").contains("\"gift_id\":\"g1\"")
                && body("/User/sendGiftOnReplay").contains("\"video_id\":\"v212\""));
        // The balance text still shows the saved 1 coin after the refusal.
        assertEquals("余额：1金币", text(act, R.id.count_price));
    }

    @Test
    public void olderReplayRoomShowsChatAndShares() {
        ClickReRoomAct act = open(ClickReRoomAct.class);
        ListView chat = act.findViewById(R.id.list_chat);
        assertTrue(Host.waitFor(() -> RoomActTest.lines(chat).contains("小王说 : 再唱一首"), 8000));
        assertEquals("决赛回看", text(act, R.id.nav_text));
        act.findViewById(R.id.share_btn).performClick();
        // Checks the latest /View/roomMsg body once the share button has been tapped.
        assertTrue(body("/View/roomMsg").contains("\"vid\":\"vis3\""));
    }
}
