/*
 * A Robolectric test of the income tab's group activity against the rank replies. Its home screen
 * asks for an income ranking limited to three entries and fills three labels from the reply. Its
 * apply button starts a browser VIEW intent, and its navigation button starts the search screen.
 */
package valrirel.starstarstar.cn.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import valrirel.starstarstar.cn.host.BackendServer;
import valrirel.starstarstar.cn.host.Host;
import valrirel.starstarstar.cn.valrirel.QueryAct;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.valrirel.Tab4GroupAct;

/** The income tab's home: the server's top three venues, the apply page and the search. */
@RunWith(RobolectricTestRunner.class)
public class TopThreeTest {
    private BackendServer backend;

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void topThreeShowAndTheButtonsOpenApplyAndSearch() throws Exception {
        backend = Host.backend("src/test/resources/start/rank");
        // The home screen is the group's current child, so views are looked up on it rather than
        // on the group.
        Tab4GroupAct group = Robolectric.buildActivity(Tab4GroupAct.class).setup().get();
        Activity home = group.getLocalActivityManager().getCurrentActivity();
        TextView third = home.findViewById(R.id.tab4_tv3);
        // Waiting on the third label shows the reply has been applied, so the first label is then
        // read without a wait.
        assertTrue(Host.waitFor(() -> "麦霸KTV".contentEquals(third.getText()), 5000));
        assertEquals("星光KTV", ((TextView) home.findViewById(R.id.tab4_tv1)).getText().toString());
        // The posted body must carry perpage 3, the size of the top list.
        assertTrue(backend.requests.stream().anyMatch(r -> r.path.endsWith("incomeRank") && r.body.contains("\"perpage\":3")));

        home.findViewById(R.id.apply_btn).performClick();
        Intent apply = Host.nextStarted();
        // Apply leaves the app: a plain VIEW action whose data is the URL.
        assertEquals(Intent.ACTION_VIEW, apply.getAction());
        assertEquals("http://query.example", apply.getDataString());

        home.findViewById(R.id.nav_btn).performClick();
        assertEquals(QueryAct.class.getName(), Host.nextStarted().getComponent().getClassName());
    }
}
