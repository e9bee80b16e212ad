/*
 * Robolectric tests of the main tab screen, switched both by taps on its radio buttons and by
 * broadcast actions. Each test starts a backend from the open replies and resets the singleton
 * user to empty details. It then builds the tab activity and idles 500 ms. Teardown resets the
 * user again, so a login saved by one test does not carry into the next. shown() unwraps a tab
 * that is an ActivityGroup to reach the screen the user actually sees, and the locked-tab test
 * uses it to prove a refused tap leaves the old tab in place.
 */
package valrirel.starstarstar.cn.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.widget.RadioGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import valrirel.starstarstar.cn.entity.DataInstance;
import valrirel.starstarstar.cn.host.BackendServer;
import valrirel.starstarstar.cn.host.Host;
import valrirel.starstarstar.cn.protocol.LoginRun;
import valrirel.starstarstar.cn.valrirel.ClickMusicMainActivity;
import valrirel.starstarstar.cn.valrirel.HaiXuanAct;
import valrirel.starstarstar.cn.valrirel.HomeShowAct;
import valrirel.starstarstar.cn.valrirel.LoginActivity;
import valrirel.starstarstar.cn.valrirel.MainTabActivity;
import valrirel.starstarstar.cn.valrirel.NetHaixuanAct;
import valrirel.starstarstar.cn.valrirel.R;

/** The main tabs: the radio buttons and the app's broadcasts switch them; two tabs need a login. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    private BackendServer backend;
    private MainTabActivity main;
    private RadioGroup radios;

    @Before
    public void start() throws Exception {
        backend = Host.backend("src/test/resources/start/open");
        // Empty phone and password with a null body: the tests rely on this as the logged-out
        // state.
        DataInstance.getInstance().saveUser("", "", null);
        main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        radios = main.findViewById(R.id.main_radio);
        // Lets the backend replies and posted UI work settle before the first assert.
        Host.idle(500);
    }

    @After
    public void stop() {
        DataInstance.getInstance().saveUser("", "", null);
        backend.stop();
    }

    private void tap(int radio) {
        main.findViewById(radio).performClick();
    }

    /**
     * Unwraps one level only: when the current tab is an ActivityGroup its current child is
     * returned, otherwise the tab itself.
     */
    private Activity shown() {
        Activity tab = main.getLocalActivityManager().getCurrentActivity();
        return tab instanceof ActivityGroup ? ((ActivityGroup) tab).getLocalActivityManager().getCurrentActivity() : tab;
    }

    @Test
    public void radioButtonsAndBroadcastsSwitchTheTabs() {
        // Before any tap, the first tab shows the HaiXuan screen.
        assertEquals(HaiXuanAct.class, shown().getClass());
        tap(R.id.radio_button5);
        assertEquals(NetHaixuanAct.class, shown().getClass());
        tap(R.id.radio_button4);
        assertEquals(HomeShowAct.class, shown().getClass());

        // Each broadcast needs a short idle so the receiver runs before the shown screen is
        // checked.
        main.sendBroadcast(new Intent("chooseMainPage"));
        Host.idle(200);
        assertEquals(HaiXuanAct.class, shown().getClass());
        main.sendBroadcast(new Intent("com.xiulifang.pophome"));
        Host.idle(200);
        assertEquals(HomeShowAct.class, shown().getClass());
    }

    @Test
    public void lockedTabsAskForALoginAndKeepTheOldTab() {
        // An unlocked tab is selected first, so the test can prove that a refused tap keeps it
        // checked and shown.
        tap(R.id.radio_button4);
        tap(R.id.radio_button1);
        // With no user saved, tapping tab 1 starts the login screen instead of switching tabs.
        Intent login = Host.nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(R.id.radio_button4, radios.getCheckedRadioButtonId());
        assertEquals(HomeShowAct.class, shown().getClass());

        // A body with a user id, saved with phone and password, counts as logged in. The same tap
        // then starts nothing and shows the locked tab.
        LoginRun.LoginResultBean.Body user = new LoginRun.LoginResultBean.Body();
        user.setUser_id("5");
        DataInstance.getInstance().saveUser("13800000000", "pw", user);
        tap(R.id.radio_button1);
        assertNull(Host.nextStarted());
        assertEquals(ClickMusicMainActivity.class, shown().getClass());
    }
}
