/*
 * Robolectric tests of how the app starts: a deep link reaches the splash screen, the splash hands
 * off to the tabbed main screen, and the server's open check decides whether a cover view stays
 * over the tabs. Each test starts a backend that serves canned replies from one resource folder.
 * The shared teardown stops that backend, so each test must assign it first.
 */
package valrirel.starstarstar.cn.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import valrirel.starstarstar.cn.db.SharedPDB;
import valrirel.starstarstar.cn.host.BackendServer;
import valrirel.starstarstar.cn.host.Host;
import valrirel.starstarstar.cn.valrirel.MainTabActivity;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.valrirel.SplashAct;

/** Launch: the splash keeps a link's ids and opens the tabs; the open check decides the overlay. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Assigned at the start of each test and stopped in teardown without a null check.
     */
    private BackendServer backend;

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void linkIdsAreKeptAndAnOpenAppUncoversTheTabs() throws Exception {
        backend = Host.backend("src/test/resources/start/open");
        // The query carries uid 7, vid 9 and roomid 3. The asserts below expect each one stored as
        // a string under its own key.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("valrirel://play?uid=7&vid=9&roomid=3"));
        // setup() drives create, start and resume, so the splash has already read the link before
        // the stored values are checked.
        SplashAct splash = Robolectric.buildActivity(SplashAct.class, link).setup().get();
        SharedPDB db = SharedPDB.getInstance(splash);
        assertEquals("7", db.getUsernameFromDB("uid"));
        assertEquals("9", db.getUsernameFromDB("vid"));
        assertEquals("3", db.getUsernameFromDB("roomid"));

        // A one-element array lets the lambda hand back the intent it polled, because a local
        // variable captured by a lambda must be effectively final.
        Intent[] next = new Intent[1];
        // Polls for up to 3000 ms until the splash has started its next screen.
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null, 3000));
        assertEquals(MainTabActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainTabActivity main = Host.open(next[0]);
        View cover = main.findViewById(R.id.fg_main_conver);
        // With the open replies the cover is expected to become INVISIBLE. The 5 s wait covers the
        // request round trip, and the next assert proves the open check was actually asked.
        assertTrue(Host.waitFor(() -> cover.getVisibility() == View.INVISIBLE, 5000));
        assertTrue(backend.requests.stream().anyMatch(r -> r.path.equals("/index.php/App/check/open")));
    }

    @Test
    public void aClosedAppShowsTheServersMessageOverTheTabs() throws Exception {
        // The closed folder makes the open check answer with a closure message.
        backend = Host.backend("src/test/resources/start/closed");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        TextView content = main.findViewById(R.id.tv_show_content);
        // The message text comes from the server reply. Once it fills the content view, the cover
        // must still be VISIBLE and the same text must be the latest toast.
        assertTrue(Host.waitFor(() -> "系统维护中，请稍后再来".contentEquals(content.getText()), 5000));
        assertEquals(View.VISIBLE, main.findViewById(R.id.fg_main_conver).getVisibility());
        assertEquals("系统维护中，请稍后再来", ShadowToast.getTextOfLatestToast());
    }
}
