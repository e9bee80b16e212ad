/*
 * Runs two screens under Robolectric against a BackendServer that is rebuilt from a resource
 * directory before each test and stopped after it. The first test waits for the fame list to load,
 * taps one of its rows, then flips a radio button to the user grid and checks what each tap
 * starts. The second test checks that the all-stars pager has two pages and moves to the second
 * one.
 */
package valrirel.starstarstar.cn.contest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import valrirel.starstarstar.cn.host.BackendServer;
import valrirel.starstarstar.cn.host.Host;
import valrirel.starstarstar.cn.valrirel.AllStarsAct;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.valrirel.SuperStarActivity;
import valrirel.starstarstar.cn.valrirel.YourPersonalActivity;

/** The hall of fame (fame list and user grid from one request) and the all-stars pages. */
@RunWith(RobolectricTestRunner.class)
public class HallOfFameTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.backend("src/test/resources/contest/fame");
    }

    @After
    public void tearDown() {
        // Stopped after every test, so each test gets its own backend and its own request log for
        // Screens.sent to count.
        backend.stop();
    }

    @Test
    public void fameListThenUserGridOpenTheirUsers() {
        SuperStarActivity act = Robolectric.buildActivity(SuperStarActivity.class).setup().get();
        Host.waitFor(() -> Screens.texts(act).contains("名人甲"), 10000);
        // Screens.texts only collects visible TextViews, so the user-grid entry must be absent
        // while the fame tab is showing.
        assertTrue(Screens.texts(act).contains("冠军歌手"));
        assertFalse(Screens.texts(act).contains("用户乙"));
        ListView fame = Screens.find(act.getWindow().getDecorView(), ListView.class, "名人甲");
        // The row view is found by its text, but the position passed is 1; the activity's listener
        // receives that position and is expected to map it to user f1.
        fame.performItemClick(Screens.rowWith(fame, "名人甲"), 1, 1);
        assertEquals("f1", Host.nextStarted().getStringExtra("uid"));

        ((RadioButton) act.findViewById(R.id.radio_button_user)).setChecked(true);
        // The grid's entries come from a second answer from the backend, so the test waits for
        // them before checking that the fame entries have gone from view.
        Host.waitFor(() -> Screens.texts(act).contains("用户乙"), 10000);
        assertFalse(Screens.texts(act).contains("名人甲"));
        // One fameList body for the fame tab and one for the user tab: switching tabs sends a new
        // request to the same path.
        assertEquals(2, Screens.sent(backend, "fameList").size());
        GridView grid = act.findViewById(R.id.grid_view_user);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent user = Host.nextStarted();
        assertEquals(YourPersonalActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("p2", user.getStringExtra("uid"));
    }

    @Test
    public void allStarsShowsItsTwoPages() {
        AllStarsAct act = Robolectric.buildActivity(AllStarsAct.class).setup().get();
        // No condition is polled here; a fixed idle period gives the pager time to lay out its
        // pages before they are checked.
        Host.idle(200);
        assertTrue(Screens.texts(act).contains("与星同台"));
        ViewPager pager = act.findViewById(R.id.viewpage);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        Host.idle(200);
        assertEquals(1, pager.getCurrentItem());
    }
}
