/*
 * Exercises the watermark listening screen under Robolectric, reading each start outcome from the
 * newest AlertDialog. Tapping child 1 of the round centre group starts listening. Before each
 * test, reset clears recorded dialogs and the config preferences, so saved settings never carry
 * from one test to another. Granting or denying RECORD_AUDIO through the shadow application before
 * a tap decides which error appears. The settings dialog checks its bit counts and stores accepted
 * ones in config.
 */
package valrirel.starstarstar.cn.listen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import valrirel.starstarstar.cn.host.Host;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.valrirel.TingjianActivity;
import valrirel.starstarstar.cn.valrirel.TingjianNewActivity;
import valrirel.starstarstar.cn.view.CenterViewGroup;

/**
 * The watermark listening screen. Starting goes through the detector into the native
 * stand-in, whose licence always refuses; without RECORD_AUDIO the -1000 error shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ListenTest {
    /**
     * Shadow of the test application, used to grant or deny permissions for each test.
     */
    private ShadowApplication app;

    @Before
    public void reset() {
        app = shadowOf(RuntimeEnvironment.getApplication());
        // Clearing earlier dialogs lets getLatestAlertDialog stand for the dialog this test
        // causes.
        ShadowAlertDialog.reset();
        // commit writes synchronously, so the cleared config is in place before the screen reads
        // it.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit().clear().commit();
    }

    /** Opened by the intent its callers (hai03New) send, then the round button tapped. */
    private TingjianNewActivity openAndTapStart() throws Exception {
        TingjianNewActivity act = Host.open(new Intent(RuntimeEnvironment.getApplication(), TingjianNewActivity.class));
        CenterViewGroup center = act.findViewById(R.id.lstjl_v_centerViewGroup);
        // The dialog may appear only after the tap's work finishes, so the helper polls for it for
        // up to five seconds.
        center.getChildAt(1).performClick();
        assertTrue(Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000));
        return act;
    }

    private static String message(AlertDialog d) {
        // Reads a dialog's body text through the platform message view id.
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void licenceRefusalShowsTheStartErrorAndStops() throws Exception {
        app.grantPermissions(Manifest.permission.RECORD_AUDIO);
        TingjianNewActivity act = openAndTapStart();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // With the permission granted, the refusal shows the start failure message.
        assertEquals("启动识别失败", message(dialog));
        Host.idle(200);
        // After the failure, the settings button is visible again and the info line is empty.
        assertEquals(View.VISIBLE, act.findViewById(R.id.lstjl_btn_setting).getVisibility());
        assertEquals("", ((TextView) act.findViewById(R.id.lstjl_tv_info)).getText().toString());
        // the failed start was stopped, so a second tap tries again (into the same refusal)
        ShadowAlertDialog.reset();
        ((CenterViewGroup) act.findViewById(R.id.lstjl_v_centerViewGroup)).getChildAt(1).performClick();
        assertTrue(Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000));
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("启动识别失败", message(dialog));
        // The negative button closes the screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idle(100);
        assertTrue(act.isFinishing());
    }

    @Test
    public void withoutRecordPermissionTheMinus1000ErrorShows() throws Exception {
        app.denyPermissions(Manifest.permission.RECORD_AUDIO);
        TingjianNewActivity act = openAndTapStart();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The full message is passed as the assertion text so that a mismatch shows it; only the
        // ending with code -1000 is checked.
        assertTrue(message(dialog), message(dialog).endsWith("错误代码: -1000"));
        // A dialog that cannot be cancelled leaves the negative button as the way out.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idle(100);
        assertTrue(act.isFinishing());
    }

    @Test
    public void settingsRefuseBadBitCountsAndKeepGoodOnes() throws Exception {
        TingjianNewActivity act = Host.open(new Intent(RuntimeEnvironment.getApplication(), TingjianNewActivity.class));
        act.findViewById(R.id.lstjl_btn_setting).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        TextView idBits = dialog.findViewById(R.id.lstjl_et_id_bits);
        TextView timeBits = dialog.findViewById(R.id.lstjl_et_time_bits);
        // Each row holds id bits, time bits and the expected toast: a total of 2 is too small, 9
        // time bits is neither 0 nor above 4, 5+4=9 is not a multiple of 4, and 20+20=40 is over
        // 36.
        String[][] bad = {{"2", "0", "参数配置不对, 水印总位数需要大于4."}, {"3", "9", "参数配置不对, 水印位数需为0或者大于4."},
                {"5", "4", "参数配置不对, 水印总位数必需是4的倍数."}, {"20", "20", "参数配置不对, 水印总位数不能超过36位."}};
        for (String[] b : bad) {
            idBits.setText(b[0]);
            timeBits.setText(b[1]);
            dialog.findViewById(R.id.lstjl_btn_ok).performClick();
            Host.idle(100);
            assertEquals(b[2], ShadowToast.getTextOfLatestToast());
            // A refused pair leaves the dialog open for another try.
            assertTrue(dialog.isShowing());
        }
        // 12+24=36 is above 4, a multiple of 4 and within the limit of 36, and each count is above
        // 4, so the pair is accepted.
        idBits.setText("12");
        timeBits.setText("24");
        dialog.findViewById(R.id.lstjl_btn_ok).performClick();
        assertFalse(dialog.isShowing());
        SharedPreferences config = act.getSharedPreferences("config", 0);
        // Accepted values are stored under these keys; the default 0 would show if nothing had
        // been written.
        assertEquals(12, config.getInt("numIdentifierBits", 0));
        assertEquals(24, config.getInt("numTimeStampBits", 0));
    }

    /** The older listening screen only shows its layout and keeps the screen on. */
    @Test
    public void olderScreenKeepsTheScreenOn() throws Exception {
        TingjianActivity old = Host.open(new Intent(RuntimeEnvironment.getApplication(), TingjianActivity.class));
        // Tests the keep-screen-on bit in the window's layout flags.
        assertTrue((old.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }
}
