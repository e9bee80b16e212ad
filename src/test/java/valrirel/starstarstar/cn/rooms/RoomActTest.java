/*
 * Opens the live room RoomAct with room id r7 and checks its counts, chat and gifts, then praise,
 * vote, sending gifts, chat to everyone or to the singer only, the red packet, a closed room and a
 * logged-out gift. logIn saves a user with balance 100 before each test. open picks the backend
 * data set, so the server exists only once open has run. open also tells the animation surface's
 * callbacks between create and start, as ReplayRoomTest does. lines and body read the chat list
 * and the last request sent to a path, and ReplayRoomTest reuses lines.
 */
package valrirel.starstarstar.cn.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.GridView;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import valrirel.starstarstar.cn.entity.DataInstance;
import valrirel.starstarstar.cn.gif.SurfaceAnimationView;
import valrirel.starstarstar.cn.host.BackendServer;
import valrirel.starstarstar.cn.host.Host;
import valrirel.starstarstar.cn.protocol.LoginRun;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.valrirel.RoomAct;

/** The live video room (RoomAct), opened with the room id as Tab4HomeAct sends it. */
@RunWith(RobolectricTestRunner.class)
public class RoomActTest {
    private BackendServer server;

    @Before
    public void logIn() {
        LoginRun.LoginResultBean.Body u = new LoginRun.LoginResultBean.Body();
        u.setUser_id("55");
        u.setToken("tk55");
        u.setNick_name("阿明");
        // The 100 here is the balance that the gift in the first test brings down to 95.
        u.setMoney("100");
        u.setGiftgold("3");
        DataInstance.getInstance().saveUser("am", "pw", u);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private RoomAct open(String data) throws Exception {
        // The data set name selects which replies the room gets: "live" for a running room,
        // "closed" for an ended one.
        server = Host.backend("src/test/resources/rooms/" + data);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RoomAct.class);
        // The id sent as RoomsItem must come back in the /View/room request body, as the first
        // test checks.
        i.putExtra("RoomsItem", "r7");
        ActivityController<RoomAct> c = Robolectric.buildActivity(RoomAct.class, i).create();
        // A device creates the gift animation's surface when the room comes on screen;
        // Robolectric's FakeSurfaceHolder never does, so tell its callbacks as the device would.
        SurfaceAnimationView anim = c.get().findViewById(R.id.mySurface);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(anim)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback cb : holder.getCallbacks()) {
            cb.surfaceCreated(holder);
        }
        RoomAct act = c.start().postCreate(null).resume().visible().get();
        return act;
    }

    static String lines(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < list.getAdapter().getCount(); k++) {
            // Each item is appended through its toString, so emoji spans turn into their plain
            // text and a test can match the bracketed emoji name.
            sb.append(list.getAdapter().getItem(k)).append('\n');
        }
        return sb.toString();
    }

    private String body(String path) {
        String last = null;
        for (BackendServer.Request r : server.requests) {
            if (r.path.endsWith(path)) {
                last = r.body;
            }
        }
        return last;
    }

    @Test
    public void roomShowsItsCountsChatAndGiftsThenPraiseVoteAndGiftGoOut() throws Exception {
        RoomAct act = open("live");
        // Before the room's reply a praise tap sends nothing.
        act.findViewById(R.id.bt_good).performClick();
        assertEquals(null, body("/canvassUser"));
        TextView zan = act.findViewById(R.id.tv_zan);
        ListView list = act.findViewById(R.id.list);
        // Up to 8000 ms, because the gift line shows only after the room and message replies have
        // both been handled.
        assertTrue(Host.waitFor(() -> lines(list).contains("小李送给小美1个啤酒"), 8000));
        assertEquals("34", zan.getText().toString());
        assertEquals("12", ((TextView) act.findViewById(R.id.tv_fire)).getText().toString());
        assertEquals("周末K歌房", ((TextView) act.findViewById(R.id.nav_text)).getText().toString());
        assertTrue(lines(list).contains("小王说 : 好听[鼓掌]"));
        assertEquals("8", ((TextView) act.findViewById(R.id.id_sum)).getText().toString());
        assertTrue(body("/View/room").contains("\"room_id\":\"r7\""));
        assertTrue(body("/View/roomMsg").contains("\"vid\":\"v1\""));

        act.findViewById(R.id.bt_good).performClick();
        assertTrue(Host.waitFor(() -> "点赞+1".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(body("/canvassUser").contains("\"condition\":\"praise\"")
                && body("/canvassUser").contains("\"by_user_id\":\"u9\""));
        act.findViewById(R.id.bt_vote).performClick();
        assertTrue(Host.waitFor(() -> "投票+1".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(body("/canvassUser").contains("\"condition\":\"vote\""));

        // the first big gift (index 0 after sorting) goes to the singer; the new balance shows
        act.findViewById(R.id.bt_flower).performClick();
        act.findViewById(R.id.image_biggift).performClick();
        TextView price = act.findViewById(R.id.count_price);
        // The balance drops from the 100 saved in logIn to 95 once the gift reply arrives.
        assertTrue(Host.waitFor(() -> "余额：95金币".equals(price.getText().toString()), 5000));
        assertTrue(body("/User/sendGift").contains("\"gift_id\":\"g1\"")
                && body("/User/sendGift").contains("\"user_id\":\"u9\""));
    }

    @Test
    public void chatIsShownAndSentToAllOrOnlyToTheSinger() throws Exception {
        RoomAct act = open("live");
        ListView list = act.findViewById(R.id.list);
        assertTrue(Host.waitFor(() -> lines(list).contains("好听"), 8000));
        EditText edit = act.findViewById(R.id.id_edit);
        // the emoji text of a chat line shows as its picture
        Spanned first = (Spanned) list.getAdapter().getItem(0);
        // The first chat line holds one emoji, so exactly one ImageSpan is expected in it.
        assertEquals(1, first.getSpans(0, first.length(), ImageSpan.class).length);
        // picking a face from the face panel puts its text in the box
        act.findViewById(R.id.id_img).performClick();
        // Idles so the face panel can become visible before its pager is read.
        Host.idle(100);
        ViewPager faces = act.findViewById(R.id.vp_face);
        assertEquals(View.VISIBLE, faces.getVisibility());
        GridView page = (GridView) faces.getChildAt(0);
        // Position 6 on the first face page is the face whose text is expected in the box; picking
        // it also hides the panel.
        page.performItemClick(null, 6, 6);
        assertEquals("[鼓掌]", edit.getText().toString());
        assertEquals(View.GONE, faces.getVisibility());
        // Clears the box so the next send tests the empty case.
        edit.setText("");

        act.findViewById(R.id.id_send).performClick();
        // An empty send only shows a toast, so no /User/sendMsg request exists yet.
        assertEquals("请输入发送内容", ShadowToast.getTextOfLatestToast());
        assertEquals(null, body("/User/sendMsg"));

        edit.setText("唱得好");
        act.findViewById(R.id.id_send).performClick();
        // The line is added to the list and the box is cleared right away, before any server
        // reply, which is why neither check polls.
        assertTrue(lines(list).contains("阿明说 : 唱得好"));
        assertEquals("", edit.getText().toString());
        Host.waitFor(() -> body("/User/sendMsg") != null, 5000);
        // A message to everyone goes out with to_user_id "0" and type "2".
        assertTrue(body("/User/sendMsg").contains("\"msg\":\"唱得好\"")
                && body("/User/sendMsg").contains("\"to_user_id\":\"0\"")
                && body("/User/sendMsg").contains("\"type\":\"2\""));

        // Toggles the check box so the next message goes only to the singer.
        act.findViewById(R.id.checkID).performClick();
        edit.setText("悄悄话");
        act.findViewById(R.id.id_send).performClick();
        // Because body returns the last request, this wait passes only once the new message has
        // been sent; it then carries the singer's id and type "1".
        assertTrue(Host.waitFor(() -> body("/User/sendMsg").contains("悄悄话"), 5000));
        assertTrue(body("/User/sendMsg").contains("\"to_user_id\":\"u9\"")
                && body("/User/sendMsg").contains("\"type\":\"1\""));
    }

    @Test
    public void redPacketShowsWhenThePollSaysSoAndAFailedRobHidesIt() throws Exception {
        RoomAct act = open("live");
        View red = act.findViewById(R.id.fg_layout);
        // The red packet layout appears once the room's poll reports a packet, so the wait is
        // long.
        assertTrue(Host.waitFor(() -> red.getVisibility() == View.VISIBLE, 8000));
        act.findViewById(R.id.im_rob).performClick();
        assertTrue(Host.waitFor(() -> "红包已抢完".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(View.GONE, red.getVisibility());
    }

    @Test
    public void closedRoomSaysWhyAndConfirmingLeaves() throws Exception {
        RoomAct act = open("closed");
        assertTrue(Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000));
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("直播已结束", shadowOf(d).getMessage().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog finishes the activity, which the wait observes through
        // isFinishing.
        assertTrue(Host.waitFor(act::isFinishing, 2000));
    }

    @Test
    public void loggedOutGiftAsksToLogInFirst() throws Exception {
        // The user is cleared before open, so the room starts already logged out.
        DataInstance.getInstance().setUserNull();
        RoomAct act = open("live");
        assertTrue(Host.waitFor(() -> "34".equals(((TextView) act.findViewById(R.id.tv_zan)).getText().toString()), 5000));
        assertEquals(View.INVISIBLE, act.findViewById(R.id.id_price).getVisibility());
        act.findViewById(R.id.image_biggift).performClick();
        // The login dialog shows at once on the tap, without polling.
        assertTrue(ShadowAlertDialog.getLatestDialog() != null && ShadowAlertDialog.getLatestDialog().isShowing());
        // Idles so that a gift request sent despite the dialog would have reached the server
        // before the check.
        Host.idle(300);
        assertFalse(server.requests.stream().anyMatch(r -> r.path.endsWith("/User/sendGift")));
    }
}
