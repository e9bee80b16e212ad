/*
 * Runs ChatActivity against two local fakes. A BackendServer serves room data from a resource
 * folder, and a ChatServer listens on a port that NettyClient is pointed at. A raw second socket
 * plays another user, using the framing in send and read: outgoing frames carry a length, action
 * and message-type ints, then deflated UTF-8 JSON. Each test enters the room and waits until the
 * chat list shows 阿明, the app user's name. It then checks what crosses the socket and what the
 * lists and toasts show. tearDown destroys the activity before it stops both servers.
 */
package valrirel.starstarstar.cn.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.ListAdapter;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

import valrirel.starstarstar.cn.bean.ShowRommObjBean;
import valrirel.starstarstar.cn.chat.activity.ChatActivity;
import valrirel.starstarstar.cn.chat.client.NettyClient;
import valrirel.starstarstar.cn.bean.ChatTalk;
import valrirel.starstarstar.cn.host.BackendServer;
import valrirel.starstarstar.cn.host.ChatServer;
import valrirel.starstarstar.cn.host.Host;
import valrirel.starstarstar.cn.valrirel.R;

/**
 * Holds the activity controller built by enterRoom, so tearDown can pause, stop and destroy it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    /**
     * Resource folder with the backend replies and, under users, the accounts the chat server
     * loads.
     */
    private static final String DATA = "src/test/resources/rooms/chat";
    private BackendServer backend;
    private ChatServer chat;
    private ActivityController<ChatActivity> controller;

    @Before
    public void setUp() throws Exception {
        // A real MediaPlayer reports start() before a source through its error listener.
        ShadowMediaPlayer.setCreateListener((p, s) -> s.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        // Both servers are started before any activity exists, so the room lookup and the socket
        // connect find them.
        backend = Host.backend(DATA);
        chat = new ChatServer();
        chat.start(new File(DATA, "users"));
        // PORT is static, so this makes the activity's client connect to this test's server
        // instead of a fixed port.
        NettyClient.PORT = chat.port();
    }

    @After
    public void tearDown() throws Exception {
        // controller stays null in a test that never entered a room.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        chat.stop();
        backend.stop();
    }

    private ChatActivity enterRoom() {
        ShowRommObjBean bean = new ShowRommObjBean();
        bean.setRoomId("2200054405");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        i.putExtra("cookie", "ck1");
        i.putExtra("bean", bean);
        // setup takes the activity through create, start and resume with the room id and cookie as
        // extras.
        controller = Robolectric.buildActivity(ChatActivity.class, i).setup();
        return controller.get();
    }

    /** Every text of the public chat list's rows. */
    private static String chatText(ChatActivity act) {
        ListView list = act.findViewById(R.id.room_chat_list);
        StringBuilder sb = new StringBuilder();
        // A missing list gives empty text, and so does a list with no rows, which the closed-room
        // test relies on.
        if (list == null) {
            return "";
        }
        ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            // Rows are inflated straight from the adapter, so no layout is needed and rows that
            // are off screen count too.
            collect(a.getView(i, null, list), sb);
            sb.append('\n');
        }
        return sb.toString();
    }

    /**
     * Walks depth-first and appends each TextView's text followed by a space, which is why
     * expectations read like 小红 大家好.
     */
    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append(' ');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /**
     * Client frame: a length that counts itself, the two int fields and the body, then action,
     * msgtype and the deflated JSON. For example, a 30-byte compressed body gives a length of 42.
     */
    private static void send(DataOutputStream out, int action, int msgtype, String json) throws Exception {
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(json.getBytes(StandardCharsets.UTF_8));
        }
        out.writeInt(z.size() + 12);
        out.writeInt(action);
        out.writeInt(msgtype);
        z.writeTo(out);
        out.flush();
    }

    /**
     * Server frames are read as a length that counts only its own four bytes, followed by a
     * deflated body that is inflated whole as UTF-8.
     */
    private static String read(DataInputStream in) throws Exception {
        byte[] b = new byte[in.readInt() - 4];
        in.readFully(b);
        InputStream z = new InflaterInputStream(new java.io.ByteArrayInputStream(b));
        return new String(z.readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Reads frames until one holds want (or 5 frames went by); returns the last. */
    private static String readUntil(DataInputStream in, String want) throws Exception {
        String got = "";
        // Stops as soon as want appears; after five frames without it, the last frame is returned
        // so the caller's assertion message shows it.
        for (int k = 0; k < 5 && !got.contains(want); k++) {
            got = read(in);
        }
        return got;
    }

    /**
     * The second user's connection, opened by secondClientEnters and closed by the tests that use
     * it.
     */
    private Socket other;
    private DataOutputStream otherOut;
    private DataInputStream otherIn;

    /** A second user (token tkb, 小红) enters the same room from another client. */
    private void secondClientEnters(ChatActivity act) throws Exception {
        other = new Socket("127.0.0.1", chat.port());
        // The five-second read timeout turns a frame that never arrives into an exception instead
        // of a hung test.
        other.setSoTimeout(5000);
        otherOut = new DataOutputStream(other.getOutputStream());
        otherIn = new DataInputStream(other.getInputStream());
        // Action 0, type 0 enters the room with a token and room id; the single reply is read and
        // dropped, then the test waits for 小红 to show in the app's list.
        send(otherOut, 0, 0, "{\"token\":\"tkb\",\"rid\":\"2200054405\"}");
        read(otherIn);
        assertTrue(Host.waitFor(() -> chatText(act).contains("小红"), 5000));
    }

    private ChatActivity enterRoomAndWaitForChat() {
        ChatActivity act = enterRoom();
        // Eight seconds covers both the room lookup and the socket join before 阿明 shows up.
        assertTrue(Host.waitFor(() -> chatText(act).contains("阿明"), 8000));
        return act;
    }

    private static void type(ChatActivity act, String text) {
        EditText input = act.findViewById(R.id.online_play_input_chat);
        // The user taps the box: it takes focus (Robolectric's ShadowActivity answers
        // getCurrentFocus() from its own field, not from the window, so tell it too).
        input.requestFocus();
        shadowOf(act).setCurrentFocus(input);
        input.setText(text);
    }

    @Test
    public void twoClientsInOneRoomSeeEachOthersChat() throws Exception {
        ChatActivity act = enterRoomAndWaitForChat();
        TextView name = act.findViewById(R.id.tv_master_name);
        assertEquals("小美", name.getText().toString());
        // The first request the backend recorded must be the room lookup for this room id.
        assertTrue(backend.requests.get(0).query.contains("roomId=2200054405"));
        secondClientEnters(act);

        // Action 0, type 2 carries a public chat line from the other user.
        send(otherOut, 0, 2, "{\"ct\":\"大家好\"}");
        assertTrue(Host.waitFor(() -> chatText(act).contains("小红 大家好"), 5000));

        type(act, "你好小红");
        act.findViewById(R.id.online_play_click_send).performClick();
        // The other client must receive the text tagged with 阿明, and afterwards the input box must
        // be empty.
        String got = readUntil(otherIn, "你好小红");
        assertTrue(got, got.contains("你好小红") && got.contains("阿明"));
        assertTrue(Host.waitFor(() -> chatText(act).contains("阿明 你好小红"), 5000));
        assertEquals("", ((EditText) act.findViewById(R.id.online_play_input_chat)).getText().toString());
        other.close();
    }

    /** Texts of all rows of every chat list on screen (public and private pages). */
    private static String allChatText(View root) {
        // Collects every room_chat_list under the root, because the public and private pages each
        // hold one, while chatText only finds the first.
        StringBuilder sb = new StringBuilder();
        List<ListView> lists = new ArrayList<>();
        findLists(root, lists);
        for (ListView list : lists) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                collect(list.getAdapter().getView(i, null, list), sb);
                sb.append('\n');
            }
        }
        return sb.toString();
    }

    private static void findLists(View v, List<ListView> out) {
        // A matching list is not searched any deeper; its rows are read from its adapter.
        if (v instanceof ListView && v.getId() == R.id.room_chat_list) {
            out.add((ListView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                findLists(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void userListAndWhisperToAUserPickedInTheChat() throws Exception {
        ChatActivity act = enterRoomAndWaitForChat();
        secondClientEnters(act);

        ViewPager pager = act.findViewById(R.id.online_play_show_viewpager);
        // Page 2 shows the user count, which must reach 2 once the second client is in.
        pager.setCurrentItem(2);
        TextView people = act.findViewById(R.id.tv_people_content);
        assertTrue(Host.waitFor(() -> "2".equals(people.getText().toString()), 5000));
        pager.setCurrentItem(0);

        // tapping 小红's name in the chat picks her as the one to talk to
        ListView list = act.findViewById(R.id.room_chat_list);
        // Clicking the nickname view in 小红's row is what selects her in the recipient spinner.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView nick = list.getAdapter().getView(i, null, list).findViewById(R.id.online_play_show_nickName);
            if ("小红".equals(nick.getText().toString())) {
                nick.performClick();
            }
        }
        Spinner to = act.findViewById(R.id.online_play_show_pop);
        assertEquals("小红", ((ChatTalk) to.getSelectedItem()).getName());

        // The whisper button moves the pager to the private page, index 1; the sent frame must
        // carry action 2 and 小红's id u2 as toMasterId.
        act.findViewById(R.id.online_play_click_qiaoqiao).performClick();
        assertEquals(1, pager.getCurrentItem());
        type(act, "悄悄告诉你");
        act.findViewById(R.id.online_play_click_send).performClick();
        String got = readUntil(otherIn, "悄悄告诉你");
        assertTrue(got, got.contains("\"action\":\"2\"") && got.contains("\"toMasterId\":\"u2\""));
        // The whisper row joins sender, recipient and text, and only the full decor view search
        // can find it.
        assertTrue(Host.waitFor(() -> allChatText(act.getWindow().getDecorView()).contains("阿明 小红 悄悄告诉你"), 5000));
        other.close();
    }

    @Test
    public void giftsAndVotes() throws Exception {
        ChatActivity act = enterRoomAndWaitForChat();
        secondClientEnters(act);

        // another user's gift shows in the chat
        send(otherOut, 3, 1, "{\"ct\":\"{\\\"userName\\\":\\\"小红\\\",\\\"toUserName\\\":\\\"小美\\\","
                + "\\\"giftName\\\":\\\"玫瑰\\\",\\\"giftCount\\\":\\\"3\\\",\\\"mGiftIcon\\\":\\\"\\\"}\"}");
        // The gift frame (action 3, type 1) nests a JSON string inside ct; the row joins sender,
        // receiver and gift name, then 共 3 个.
        assertTrue(Host.waitFor(() -> chatText(act).contains("小红 小美 玫瑰  共 3 个"), 5000));

        // the vote goes to the room for the room's singer
        act.findViewById(R.id.bt_vote_show).performClick();
        // Voting sends an action 4 frame that names m8 over the socket.
        String vote = readUntil(otherIn, "\"action\":\"4\"");
        assertTrue(vote, vote.contains("\"action\":\"4\"") && vote.contains("m8"));

        // the gift panel: gifts of the room, the user's coins, then a gift to the singer
        act.findViewById(R.id.iv_send_gift).performClick();
        TextView coins = act.findViewById(R.id.tv_show_user_money);
        // The balance comes from the backend, and the gift target label shows the room's singer.
        assertTrue(Host.waitFor(() -> "88金币".equals(coins.getText().toString()), 5000));
        assertEquals("小美", ((TextView) act.findViewById(R.id.tv_giftsendto)).getText().toString());
        GridView gifts = act.findViewById(R.id.hlist_gridview_01);
        // Counting children rather than adapter items means the wait also covers the grid being
        // laid out with its one gift.
        assertTrue(Host.waitFor(() -> gifts.getChildCount() == 1, 5000));
        gifts.performItemClick(gifts.getChildAt(0), 0, 0);
        ((EditText) act.findViewById(R.id.et_input_gift_num)).setText("");
        act.findViewById(R.id.bt_show_sendgift).performClick();
        assertEquals("请输入正确的礼物数量", ShadowToast.getTextOfLatestToast());
        ((EditText) act.findViewById(R.id.et_input_gift_num)).setText("3");
        act.findViewById(R.id.bt_show_sendgift).performClick();
        // With count 3 the send request goes out, and the backend's reply makes the app show the
        // toast 金币不足.
        assertTrue(Host.waitFor(() -> "金币不足".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Only the last request to exactly /fg_sendGift.action is kept; it must name receiver m8,
        // count 3, gift g5 and the chat host 127.0.0.1.
        BackendServer.Request sent = null;
        for (BackendServer.Request r : backend.requests) {
            if (r.path.equals("/fg_sendGift.action")) {
                sent = r;
            }
        }
        assertTrue(sent.query.contains("receiverId=m8") && sent.query.contains("count=3")
                && sent.query.contains("giftId=g5") && sent.query.contains("chatIp=127.0.0.1"));
        other.close();
    }

    @Test
    public void roomThatDoesNotAnswerOkSaysWhyAndDoesNotConnect() throws Exception {
        // Swaps in a backend whose room reply is not OK; the app must show the toast 房间不存在, and
        // after 500 ms the chat and the singer name stay empty.
        backend.stop();
        backend = Host.backend("src/test/resources/rooms/chatclosed");
        ChatActivity act = enterRoom();
        assertTrue(Host.waitFor(() -> "房间不存在".equals(ShadowToast.getTextOfLatestToast()), 5000));
        Host.idle(500);
        assertEquals("", chatText(act));
        assertEquals("", ((TextView) act.findViewById(R.id.tv_master_name)).getText().toString());
    }
}
