/*
 * Checks the first tab's home and the version check at start, each against its own backend folder
 * (start/home or start/update), which the test sets itself; the @After stops it. The home screen
 * sits two levels deep: the main screen's local activity manager holds an ActivityGroup, whose own
 * manager holds the screen being read. find searches its view tree for a TextView with given text.
 * The notice test climbs from that text to the nearest clickable ancestor and follows the page it
 * opens. The update test starts the main screen twice: the first reply forces an update and the
 * second offers one that can be dismissed.
 */
package valrirel.starstarstar.cn.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import valrirel.starstarstar.cn.host.BackendServer;
import valrirel.starstarstar.cn.host.Host;
import valrirel.starstarstar.cn.valrirel.MainTabActivity;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.valrirel.WebAct;

/** The first tab's home: what the server sends shows, and a notice opens its page. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private BackendServer backend;

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Searches depth-first, a view before its children and children in order, and returns the
     * first TextView whose text matches, or null.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void homeShowsNoticesAndPlayersAndANoticeOpensItsPage() throws Exception {
        backend = Host.backend("src/test/resources/start/home");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // The home is the current activity of the inner ActivityGroup, not of the main screen
        // itself.
        Activity home = ((ActivityGroup) main.getLocalActivityManager().getCurrentActivity())
                .getLocalActivityManager().getCurrentActivity();
        View root = home.getWindow().getDecorView();
        // Notices and players come from separate replies, so both texts are awaited together, for
        // up to eight seconds.
        assertTrue(Host.waitFor(() -> find(root, "海选报名开始") != null && find(root, "小明") != null, 8000));
        // The notices are requested from the official-list path.
        assertTrue(backend.requests.stream().anyMatch(r -> r.path.endsWith("/Information/getOfficialList")));

        View row = find(root, "海选报名开始");
        // The text view may not be the clickable part, so the walk goes up to the nearest view
        // with a click listener, possibly the text view itself.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent page = Host.nextStarted();
        assertNotNull(page);
        assertEquals(WebAct.class.getName(), page.getComponent().getClassName());
        WebAct web = Host.open(page);
        WebView view = web.findViewById(R.id.base_web);
        // The web screen loads the page address that the notice's reply gave.
        assertEquals("http://www.singstage.example/page/notice.html", shadowOf(view).getLastLoadedUrl());
    }

    /** The start's version check: a forced update can't be dismissed, another one can. */
    @Test
    public void updateDialogShowsAndOnlyAnUnforcedOneCancels() throws Exception {
        backend = Host.backend("src/test/resources/start/update");
        Robolectric.buildActivity(MainTabActivity.class).setup();
        // The version check runs while the main screen starts, and its dialog shows once the reply
        // arrives.
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != null, 8000));
        Dialog forced = ShadowDialog.getLatestDialog();
        assertEquals("新版本2.6", ((TextView) forced.findViewById(R.id.updataver_message)).getText().toString());
        // A forced update hides its cancel button.
        assertEquals(View.GONE, forced.findViewById(R.id.updataver_btn_cancel).getVisibility());
        // Back does not dismiss a forced update either.
        forced.onBackPressed();
        assertTrue(forced.isShowing());
        // 确定 downloads it into the app's own folder and opens it for installing.
        forced.findViewById(R.id.updataver_btn_sure).performClick();
        // The download is expected under the app's external files folder with this file name.
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "xiuba.apk");
        Intent[] install = new Intent[1];
        // Started intents are drained until an ACTION_VIEW one appears; the one-element array
        // holds it because a lambda can only assign into an effectively final holder.
        assertTrue(Host.waitFor(() -> {
            for (Intent i = Host.nextStarted(); i != null && install[0] == null; i = Host.nextStarted()) {
                install[0] = Intent.ACTION_VIEW.equals(i.getAction()) ? i : null;
            }
            return install[0] != null;
        }, 8000));
        // The install intent points at the downloaded file by its file URI.
        assertEquals(Uri.fromFile(apk), install[0].getData());
        // The whole download was written: the file holds 9 bytes.
        assertEquals(9, apk.length());

        // Clearing the recorded dialogs makes the latest dialog the one from the second start.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainTabActivity.class).setup();
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != null, 8000));
        Dialog optional = ShadowDialog.getLatestDialog();
        // An update that is not forced closes from its cancel button.
        optional.findViewById(R.id.updataver_btn_cancel).performClick();
        assertFalse(optional.isShowing());
    }
}
