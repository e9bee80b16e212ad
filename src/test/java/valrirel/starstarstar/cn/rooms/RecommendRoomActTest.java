/*
 * Opens RecommendRoomAct with the video_id and user_id extras, then checks the profile fields and
 * the grid of further videos shown from the backend's replies. The second test opens it without a
 * video id and checks that nothing is requested and the profile stays empty.
 */
package valrirel.starstarstar.cn.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import valrirel.starstarstar.cn.host.BackendServer;
import valrirel.starstarstar.cn.host.Host;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.valrirel.RecommendRoomAct;

/** The recommended singer's video room, opened with the extras RecommendAct sends. */
@RunWith(RobolectricTestRunner.class)
public class RecommendRoomActTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.backend("src/test/resources/rooms/recommend");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private RecommendRoomAct open(String videoId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RecommendRoomAct.class);
        // A null videoId is allowed here; withoutAVideoIdNothingIsAsked relies on this to open the
        // room with no id.
        i.putExtra("video_id", videoId);
        i.putExtra("user_id", "u31");
        return Robolectric.buildActivity(RecommendRoomAct.class, i).setup().get();
    }

    private static String text(RecommendRoomAct a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheSingersProfileAndMoreVideos() {
        RecommendRoomAct act = open("v5");
        // The nickname is awaited first because it appears only after the reply arrives; the
        // fields after it are then read without polling.
        assertTrue(Host.waitFor(() -> "小美".equals(text(act, R.id.tv_nichentext)), 5000));
        assertEquals("u31", text(act, R.id.tv_singeridtext));
        assertEquals("22", text(act, R.id.tv_recommd_text_01));
        assertEquals("学生", text(act, R.id.tv_recommd_text_02));
        assertEquals("爱唱歌", text(act, R.id.tv_recommd_text_08));
        GridView more = act.findViewById(R.id.gv_recommend_video);
        assertEquals(2, more.getAdapter().getCount());
        TextView name = more.getAdapter().getView(1, null, more).findViewById(R.id.tv_click_content);
        assertEquals("甜蜜蜜", name.getText().toString());
        // Clicks grid position 1 with id 1, the same item whose name was just read.
        more.performItemClick(null, 1, 1);
        // Request 0 is the first one recorded, so the video id from the intent must be in the
        // room's first call.
        assertTrue(server.requests.get(0).body.contains("\"video_id\":\"v5\""));
    }

    @Test
    public void withoutAVideoIdNothingIsAsked() {
        RecommendRoomAct act = open(null);
        // Idles so that any request started at launch would have reached the server before the
        // count is checked.
        Host.idle(500);
        assertEquals(0, server.requests.size());
        assertEquals("", text(act, R.id.tv_nichentext));
    }
}
