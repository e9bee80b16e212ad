/*
 * Walks the four-step network apply screen, whose steps are fragments tagged tag1 to tag4 inside
 * one activity, against a backend reached through a TLS tunnel. The test moves through rules, then
 * the form with its station spinner and a card photo, then the video step, then the result. The
 * photo comes from a gallery URI whose stream is served from the app icon bytes. The video is a
 * temp file whose name and content are looked for in the multipart body.
 */
package valrirel.starstarstar.cn.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import valrirel.starstarstar.cn.host.BackendServer;
import valrirel.starstarstar.cn.host.Host;
import valrirel.starstarstar.cn.host.TlsTunnel;
import valrirel.starstarstar.cn.valrirel.NetApplyAct;
import valrirel.starstarstar.cn.valrirel.R;

/** Rules, form with stations and a card photo, video upload, result. */
@RunWith(RobolectricTestRunner.class)
public class NetApplyTest {
    /**
     * Started per test from the netapply directory and stopped after the tunnel on top of it is
     * closed.
     */
    private BackendServer server;
    private TlsTunnel tls;

    @Before
    public void setUp() throws Exception {
        server = Host.backend("src/test/resources/signup/netapply");
        tls = new TlsTunnel(server);
        Ui.login();
    }

    @After
    public void tearDown() throws Exception {
        tls.close();
        server.stop();
    }

    /**
     * Returns the view of the fragment with the given tag, or null while that step is not yet
     * added, which is what the waits below poll on.
     */
    private static View step(Activity a, String tag) {
        Fragment f = a.getFragmentManager().findFragmentByTag(tag);
        return f == null ? null : f.getView();
    }

    @Test
    public void rulesFormVideoResult() throws Exception {
        NetApplyAct act = Robolectric.buildActivity(NetApplyAct.class).setup().get();
        // Gives the screen time to settle before the first step's view is looked up.
        Host.idle(100);
        step(act, "tag1").findViewById(R.id.sign_bt_next).performClick();
        assertTrue(Host.waitFor(() -> step(act, "tag2") != null, 2000));
        View form = step(act, "tag2");
        Spinner stations = (Spinner) form.findViewById(R.id.five_sign_area);
        // The stations arrive from the backend; two entries mean the list has loaded.
        assertTrue(Host.waitFor(() -> stations.getCount() == 2, 5000));

        form.findViewById(R.id.rl_fifthadd_card1).performClick();
        // The card tile opens a choice dialog; picking the gallery entry starts the image picker.
        Ui.tapChoice("从相册中选择");
        Intent pick = shadowOf(act).getNextStartedActivityForResult().intent;
        Uri uri = Uri.parse("content://media/external/images/media/9");
        byte[] png = Files.readAllBytes(new File("src/main/res/drawable/app_icon.png").toPath());
        // Makes the content resolver serve the icon bytes for this URI, so the app reads a real
        // PNG.
        shadowOf(act.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png));
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // Waits for the status request and only then reads the sign-up body.
        assertTrue(Host.waitFor(() -> Ui.sent(server, "Network/GetSingupStatus") != null, 5000));
        String sent = Ui.sent(server, "Network/SignUp");
        // (?s) lets .* span lines; the value must be at least 40 characters of the Base64 alphabet
        // or escaped newlines, so a picture was encoded and sent.
        assertTrue(sent, sent.matches("(?s).*\"pros_code\":\"[A-Za-z0-9+/=\\\\n]{40,}\".*"));

        form.findViewById(R.id.bt_fifth_cityadd_02).performClick();
        assertTrue(Host.waitFor(() -> step(act, "tag3") != null, 2000));
        View video = step(act, "tag3");
        TextView state = (TextView) video.findViewById(R.id.sign_tv_video_state);
        video.findViewById(R.id.sign_bt_next).performClick();
        // Next without a video only sets this state text and stays on the step.
        assertEquals("请上传视频", state.getText().toString());
        File file = File.createTempFile("net", ".mp4");
        // Known bytes let the multipart body be checked for the file's content.
        Files.write(file.toPath(), "net-video".getBytes());
        video.findViewById(R.id.sign_bt_select_video).performClick();
        Intent chooser = shadowOf(act).getNextStartedActivityForResult().intent;
        shadowOf(act).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertTrue(Host.waitFor(() -> state.getText().toString().equals("恭喜，上传成功！"), 5000));
        String body = Ui.sent(server, "signup/localVideo");
        // The upload must carry both the file name and the file's bytes.
        assertTrue(body, body.contains("filename=\"" + file.getName() + "\"") && body.contains("net-video"));
        video.findViewById(R.id.sign_bt_next).performClick();
        assertTrue(Host.waitFor(() -> step(act, "tag4") != null, 2000));
        step(act, "tag4").findViewById(R.id.sign_bt_finish).performClick();
        // The finish button on the last step closes the whole activity.
        assertTrue(act.isFinishing());
        file.delete();
    }
}
