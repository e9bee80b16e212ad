/*
 * Covers replies that fail or come back empty, with the ProfileRun base serving canned data from
 * the failed directory. Each test opens one screen with the extras its caller passes and lets the
 * reply arrive. It then checks what the user sees and which follow-up requests were never sent,
 * using last, which gives null for a path that has no recorded request.
 */
package valrirel.starstarstar.cn.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import valrirel.starstarstar.cn.host.Host;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshListView;
import valrirel.starstarstar.cn.valrirel.FeedBackAct;
import valrirel.starstarstar.cn.valrirel.MessageInfoActivity;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.valrirel.YourPersonalActivity;

/** Replies that fail or are missing: each screen opened by the intent its caller sends. */
@RunWith(RobolectricTestRunner.class)
public class FailedRepliesTest extends ProfileRun {

    @Override
    protected String dataDir() {
        // Every reply in this class comes from the failed data set instead of the base's default.
        return "src/test/resources/profile/failed";
    }

    @Test
    public void failedMessageListShowsServerMessage() {
        Intent fromKinds = new Intent().putExtra("msgStyle", "2").putExtra("msgTitle", "系统消息");
        MessageInfoActivity info = Robolectric.buildActivity(MessageInfoActivity.class, fromKinds).setup().get();
        // The wait's result is ignored; the assertEquals after it is what fails if the toast never
        // comes.
        Host.waitFor(() -> "服务器忙".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("服务器忙", ShadowToast.getTextOfLatestToast());
        ListView list = ((PullToRefreshListView) info.findViewById(R.id.lv_msg_info_elements)).getRefreshableView();
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void feedbackWithoutTitlesIsSentAndStaysOpenOnFailure() {
        FeedBackAct feedback = Robolectric.buildActivity(FeedBackAct.class).setup().get();
        // Waits until the title list has been requested before filling the form.
        Host.waitFor(() -> last("listFeedback") != null, 5000);
        ((EditText) feedback.findViewById(R.id.ed_feedback_content)).setText("闪退");
        feedback.findViewById(R.id.tv_feedback_submit).performClick();
        String body = await("Feedback/feedback").body;
        // No titles came back, so the body has the text but no feedback field.
        assertTrue(body, body.contains("闪退") && !body.contains("\"feedback\""));
        Host.idle(500);
        // After the failed submit, the screen stays open and no success toast is shown.
        assertFalse(feedback.isFinishing());
        assertNotEquals("提交成功,谢谢参与", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedProfileLeavesUserPageBlank() {
        Intent fromList = new Intent().putExtra("uid", "90");
        YourPersonalActivity page = Robolectric.buildActivity(YourPersonalActivity.class, fromList).setup().get();
        // With getUserDetail refused, the name stays empty, and neither the profile request nor,
        // after the follow tap, a follow change is sent.
        Host.waitFor(() -> last("getUserDetail") != null, 5000);
        Host.idle(500);
        assertEquals("", text(page, R.id.tv_name));
        assertNull(last("getUserProfile"));
        page.findViewById(R.id.iv_guanzhu).performClick();
        Host.idle(300);
        assertNull(last("addFocusUser"));
        assertNull(last("deleteFocusUser"));
    }
}
