/*
 * Tests the photo upload screen and the video upload screen against a backend reached through a
 * TLS tunnel, with a user stored first. Photos go up one tab at a time: each gallery pick posts
 * one encoded picture under its own key, and the screen asks for its sign-up info again after each
 * one. The video screen starts on program 6, sends a local file as multipart, then submits the
 * videos with that program. A refusing backend must give a failure dialog and no new list request.
 */
package valrirel.starstarstar.cn.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import valrirel.starstarstar.cn.host.BackendServer;
import valrirel.starstarstar.cn.host.Host;
import valrirel.starstarstar.cn.host.TlsTunnel;
import valrirel.starstarstar.cn.valrirel.FifthSignUploadVideoAct;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.valrirel.UploadPhotoActivity;

/** Photos one at a time, a local video through the multipart upload. */
@RunWith(RobolectricTestRunner.class)
public class UploadsTest {
    /**
     * Replaced by the refusal test mid-test; tearDown stops whichever server is current.
     */
    private BackendServer server;
    /**
     * Opened on the current server and reopened whenever the server is swapped.
     */
    private TlsTunnel tls;

    @Before
    public void setUp() throws Exception {
        server = Host.backend("src/test/resources/signup/uploads");
        tls = new TlsTunnel(server);
        Ui.login();
    }

    @After
    public void tearDown() throws Exception {
        tls.close();
        server.stop();
    }

    /** A picture the gallery hands back. */
    private static Uri galleryPicture(Activity a, String name) throws Exception {
        Uri uri = Uri.parse("content://media/external/images/media/" + name);
        byte[] png = Files.readAllBytes(new File("src/main/res/drawable/app_icon.png").toPath());
        shadowOf(a.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png));
        return uri;
    }

    @Test
    public void threePhotosOneAtATime() throws Exception {
        UploadPhotoActivity act = Robolectric.buildActivity(UploadPhotoActivity.class).setup().get();
        // One info request is sent when the screen opens; the counts below build on it.
        assertTrue(Host.waitFor(() -> Ui.count(server, "Signup/signUpInfo") == 1, 5000));
        Ui.tap(act, R.id.upload_next);
        // Next with no picture gives this toast and the screen stays open.
        assertEquals("请上传图片", Ui.toast());
        int[] tabs = {R.id.tv_upload_one, R.id.tv_upload_two, R.id.tv_upload_three};
        // Paired with tabs by index: each tab's picture must be sent under the key at the same
        // index.
        String[] keys = {"pros_code", "cons_code", "app_face"};
        for (int i = 0; i < 3; i++) {
            Ui.tap(act, tabs[i]);
            Ui.tapChoice("从相册中选择");
            Intent pick = shadowOf(act).getNextStartedActivityForResult().intent;
            shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(galleryPicture(act, "p" + i)));
            // One opening request plus one per upload so far: i 0 expects 2, i 2 expects 4; a
            // separate local is needed because the lambda can only capture an effectively final
            // value.
            int sent = i + 2;
            assertTrue(Host.waitFor(() -> Ui.count(server, "Signup/signUpInfo") == sent, 5000));
            // Reads the newest submit body, so each pass checks only the picture just sent.
            String body = Ui.sent(server, "Signup/submitInfo");
            assertTrue(body, body.matches("(?s).*\"" + keys[i] + "\":\"[A-Za-z0-9+/=\\\\n]{40,}\".*"));
            assertEquals("上传成功", Ui.toast());
        }
        Ui.tap(act, R.id.upload_next);
        assertEquals("图片上传成功，等待审核", Ui.toast());
        // With all three pictures sent, next gives this toast and closes the screen.
        assertTrue(act.isFinishing());
    }

    /**
     * Opens the video screen for program 6, which the submit at the end must carry.
     */
    private static FifthSignUploadVideoAct videoScreen() {
        Intent caller = new Intent(RuntimeEnvironment.getApplication(), FifthSignUploadVideoAct.class)
                .putExtra("program_id", "6");
        return Robolectric.buildActivity(FifthSignUploadVideoAct.class, caller).setup().get();
    }

    /** Picks a local video file in the chooser. */
    private static void pickVideo(Activity act, File video) throws Exception {
        Files.write(video.toPath(), "video-bytes".getBytes());
        Ui.tap(act, R.id.bt_upload_local);
        Intent chooser = shadowOf(act).getNextStartedActivityForResult().intent;
        shadowOf(act).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
    }

    @Test
    public void localVideoGoesUpAsMultipart() throws Exception {
        FifthSignUploadVideoAct act = videoScreen();
        // The song list arrives from the backend; the test waits for the first name before reading
        // its status.
        assertTrue(Host.waitFor(() -> Ui.text(act, R.id.tv_uploadvideo_01).equals("红豆"), 5000));
        assertEquals("审核通过", Ui.text(act, R.id.tv_uploadno_01));
        Ui.tap(act, R.id.upload_next);
        // Next with no video gives this toast and sends nothing.
        assertEquals("请上传视频", Ui.toast());
        File video = File.createTempFile("song", ".mp4");
        pickVideo(act, video);
        assertTrue(Host.waitFor(() -> Ui.sent(server, "signup/localVideo") != null, 5000));
        String body = Ui.sent(server, "signup/localVideo");
        // The user_id part carries the id 66 stored by Ui.login, next to the file's name and
        // bytes.
        assertTrue(body, body.contains("name=\"user_id\"") && body.contains("66")
                && body.contains("filename=\"" + video.getName() + "\"") && body.contains("video-bytes"));
        // The third slot fills only after the upload, so the test waits for it.
        assertTrue(Host.waitFor(() -> Ui.text(act, R.id.tv_uploadvideo_03).equals("后来"), 5000));
        Ui.tap(act, R.id.upload_next);
        assertTrue(Host.waitFor(act::isFinishing, 5000));
        // The final submit carries the program 6 the screen was opened with.
        assertTrue(Ui.sent(server, "Signup/submitVideo").contains("\"program_id\":\"6\""));
        video.delete();
    }

    /**
     * A refusing backend: the upload shows a failure dialog and the list is not asked for again.
     */
    @Test
    public void refusedVideoUploadSaysSoAndAsksForNoList() throws Exception {
        // The tunnel is closed before its server stops; a new tunnel is then opened on the new
        // server for tearDown to close.
        tls.close();
        server.stop();
        server = Host.backend("src/test/resources/signup/refused");
        tls = new TlsTunnel(server);
        FifthSignUploadVideoAct act = videoScreen();
        File video = File.createTempFile("song", ".mp4");
        pickVideo(act, video);
        assertTrue(Host.waitFor(() -> Ui.dialogShows("上传失败"), 5000));
        // Exactly one list request, the one sent when the screen opened; the failed upload adds
        // none.
        assertEquals(1, Ui.count(server, "Signup/getApplyVideo"));
        video.delete();
    }
}
