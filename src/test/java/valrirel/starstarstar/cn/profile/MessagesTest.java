/*
 * Checks the message list reached from the profile, the feedback form and the recently visited
 * rooms list reached through the personal centre. openMessages is the shared path for three tests:
 * it opens the message kinds, taps 系统消息 and waits for a three-row list. Tapping a message marks it
 * read; one whose type code is well formed also triggers stepInfo and opens the next screen.
 * pullUp drags the list upward to load the next page.
 */
package valrirel.starstarstar.cn.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import valrirel.starstarstar.cn.host.Host;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshListView;
import valrirel.starstarstar.cn.valrirel.FeedBackAct;
import valrirel.starstarstar.cn.valrirel.FifthSignCityAct;
import valrirel.starstarstar.cn.valrirel.MessageActivity;
import valrirel.starstarstar.cn.valrirel.MessageInfoActivity;
import valrirel.starstarstar.cn.valrirel.PersonActivity;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.valrirel.RecentlyAct;
import valrirel.starstarstar.cn.valrirel.RoomAct;

/** Messages from the profile, feedback and recently visited rooms from the personal centre. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends ProfileRun {

    private MessageInfoActivity openMessages() throws Exception {
        MessageActivity kinds = tapToOpen(openProfile(), R.id.tv_text_message);
        ListView list = ((PullToRefreshListView) kinds.findViewById(R.id.lv_msg_Elements)).getRefreshableView();
        Host.waitFor(() -> list.getAdapter().getCount() == 2, 5000);
        layout(list);
        assertEquals("系统消息", text(list.getChildAt(1), R.id.tv_msg_title));
        list.performItemClick(list.getChildAt(1), 1, 0);
        MessageInfoActivity info = openNext();
        // Each caller starts from this three-row state.
        Host.waitFor(() -> rows(info).getAdapter().getCount() == 3, 5000);
        return info;
    }

    /**
     * The inner ListView of the pull-to-refresh wrapper, which holds the adapter and rows.
     */
    private static ListView rows(MessageInfoActivity info) {
        return ((PullToRefreshListView) info.findViewById(R.id.lv_msg_info_elements)).getRefreshableView();
    }

    @Test
    public void messageTapMarksReadAndFollowsTypeCode() throws Exception {
        MessageInfoActivity info = openMessages();
        // The chosen kind's type 2 is sent with the list request.
        assertTrue(last("listMessage").body.contains("\"type\":\"2\""));
        ListView list = rows(info);
        layout(list);
        View first = list.getChildAt(1);
        assertEquals("审核通过", text(first, R.id.tv_msg_title_lv2));
        // Row 1's unread dot is visible before the tap.
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_msg_point_lv2).getVisibility());

        first.performClick();
        String body = await("updataMessage").body;
        // The read mark names the message and its type; stepInfo is then asked for program 5, and
        // FifthSignCityAct starts.
        assertTrue(body, body.contains("\"message_id\":\"m1\"") && body.contains("\"type\":\"2\""));
        assertTrue(await("stepInfo").body.contains("\"program_id\":\"5\""));
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda keep the intent it polled, since a lambda cannot
        // assign a local variable.
        Host.waitFor(() -> (next[0] = Host.nextStarted()) != null, 3000);
        assertEquals(FifthSignCityAct.class.getName(), next[0].getComponent().getClassName());
        // Laid out again before the dot is read, which is now invisible.
        layout(list);
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.iv_msg_point_lv2).getVisibility());
    }

    @Test
    public void malformedTypeCodeOnlyMarksRead() throws Exception {
        MessageInfoActivity info = openMessages();
        ListView list = rows(info);
        layout(list);
        // Row 2 holds message m2, whose type code leads to no stepInfo request.
        list.getChildAt(2).performClick();
        assertTrue(await("updataMessage").body.contains("\"message_id\":\"m2\""));
        Host.idle(300);
        assertNull(last("stepInfo"));
    }

    @Test
    public void pullUpLoadsNextPageUntilTotal() throws Exception {
        MessageInfoActivity info = openMessages();
        PullToRefreshListView pull = info.findViewById(R.id.lv_msg_info_elements);
        pullUp(pull);
        // One pull grows the list from 3 to 4 rows and sends page 2.
        Host.waitFor(() -> rows(info).getAdapter().getCount() == 4, 5000);
        assertTrue(last("listMessage").body.contains("\"page\":2"));
        // A second pull sends nothing more, leaving two listMessage requests in all.
        pullUp(pull);
        Host.idle(300);
        assertEquals(2, count("listMessage"));
    }

    private static void pullUp(PullToRefreshListView pull) {
        // Measured and laid out at 480 by 1600, so the touch points fall inside the view.
        pull.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        pull.layout(0, 0, 480, 1600);
        long t = SystemClock.uptimeMillis();
        // Down at y 1200, moves to 1100 and 700, then up at 400: an 800-pixel upward drag in 20 ms
        // steps.
        float[] ys = {1200, 1100, 700, 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], 200, ys[i], 0);
            pull.dispatchTouchEvent(e);
            // Each obtained event is recycled after dispatch.
            e.recycle();
        }
    }

    @Test
    public void feedbackSendsChosenTitleAndText() throws Exception {
        PersonActivity centre = tapToOpen(openProfile(), R.id.bt_set);
        FeedBackAct feedback = tapToOpen(centre, R.id.rl_feedback);
        Spinner titles = feedback.findViewById(R.id.sp_feedback_choose);
        Host.waitFor(() -> titles.getAdapter() != null, 5000);
        assertEquals(2, titles.getAdapter().getCount());

        feedback.findViewById(R.id.tv_feedback_submit).performClick();
        // An empty form only shows this toast; the final count confirms it sent nothing.
        assertEquals("请填写反馈信息", ShadowToast.getTextOfLatestToast());

        // Index 1 selects 问题反馈, which is sent as the feedback field; the idle lets the selection
        // take effect.
        titles.setSelection(1);
        Host.idle(200);
        ((EditText) feedback.findViewById(R.id.ed_feedback_content)).setText("希望加歌");
        feedback.findViewById(R.id.tv_feedback_submit).performClick();
        String body = await("Feedback/feedback").body;
        assertTrue(body, body.contains("\"feedback\":\"问题反馈\"") && body.contains("希望加歌"));
        Host.waitFor(feedback::isFinishing, 3000);
        assertEquals("提交成功,谢谢参与", ShadowToast.getTextOfLatestToast());
        // Only the second submit reached the server.
        assertEquals(1, count("Feedback/feedback"));
    }

    @Test
    public void recentlyVisitedRoomOpens() throws Exception {
        PersonActivity centre = tapToOpen(openProfile(), R.id.bt_set);
        RecentlyAct recent = tapToOpen(centre, R.id.ly5);
        ListView list = ((PullToRefreshListView) recent.findViewById(R.id.home_list)).getRefreshableView();
        Host.waitFor(() -> list.getAdapter().getCount() == 2, 5000);
        layout(list);
        assertEquals("老歌厅", text(list.getChildAt(1), R.id.item_title));
        // The room's id is passed as the RoomsItem extra.
        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent room = Host.nextStarted();
        assertEquals(RoomAct.class.getName(), room.getComponent().getClassName());
        assertEquals("r5", room.getStringExtra("RoomsItem"));
    }
}
