/*
 * Walks from the user's own profile into the follows list, the fans lists and other users' pages.
 * ProfileRun helpers open the profile, tap a view and take the activity that tap starts. Rows are
 * read only after a call to layout, and in each two-row list the row at index 1 is the one checked
 * and tapped. Requests are checked by path fragment through last, await and count over what the
 * backend has recorded.
 */
package valrirel.starstarstar.cn.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import valrirel.starstarstar.cn.entity.DataInstance;
import valrirel.starstarstar.cn.host.Host;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshListView;
import valrirel.starstarstar.cn.valrirel.AttentionActivity;
import valrirel.starstarstar.cn.valrirel.FansActivity;
import valrirel.starstarstar.cn.valrirel.FansYourActivity;
import valrirel.starstarstar.cn.valrirel.KtvDetailActivity;
import valrirel.starstarstar.cn.valrirel.LoginActivity;
import valrirel.starstarstar.cn.valrirel.PersonalActivity;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.valrirel.UserPersonAct;
import valrirel.starstarstar.cn.valrirel.YourPersonalActivity;

/** Follows, fans and another user's pages, reached from the own profile as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class FollowsTest extends ProfileRun {

    @Test
    public void followedUserPageOpensAndUnfollows() throws Exception {
        PersonalActivity p = openProfile();
        AttentionActivity follows = tapToOpen(p, R.id.linear_attention);
        ListView users = ((PullToRefreshListView) follows.findViewById(R.id.attention_user_list)).getRefreshableView();
        // The wait's result is not checked; a list that never reaches two rows fails at the row
        // checks below.
        Host.waitFor(() -> users.getAdapter().getCount() == 2, 5000);
        layout(users);
        assertEquals("阿明", text(users.getChildAt(1), R.id.item_user_name));
        // The click reaches the list's item listener with position 1, the same index as the child
        // passed.
        users.performItemClick(users.getChildAt(1), 1, 0);

        // openNext takes the activity the click started, here the other user's page.
        YourPersonalActivity page = openNext();
        Host.waitFor(() -> "阿明".equals(text(page, R.id.tv_name)), 5000);
        // The page asks for the tapped user's details by uid 90.
        assertTrue(last("getUserDetail").body.contains("\"uid\":\"90\""));
        assertEquals("官方认证：歌手", text(page, R.id.tv_identify));
        assertEquals("99", text(page, R.id.tv_hotnum));
        // The city gets its own wait after the name has appeared.
        Host.waitFor(() -> "深圳".equals(text(page, R.id.text_personal_city)), 5000);
        assertEquals("暂无导师", text(page, R.id.text_personal_message1));

        // On a followed user, this icon sends deleteFocusUser for the same uid.
        page.findViewById(R.id.iv_guanzhu).performClick();
        assertTrue(await("deleteFocusUser").body.contains("\"uid\":\"90\""));
        Host.waitFor(() -> "已取消".equals(ShadowToast.getTextOfLatestToast()), 3000);
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void followedVenueOpensItsPage() throws Exception {
        AttentionActivity follows = tapToOpen(openProfile(), R.id.linear_attention);
        // The venue tab switches the screen to the venue list.
        follows.findViewById(R.id.radio_button_ktv).performClick();
        ListView ktvs = ((PullToRefreshListView) follows.findViewById(R.id.attention_ktv_list)).getRefreshableView();
        Host.waitFor(() -> ktvs.getAdapter().getCount() == 2, 5000);
        layout(ktvs);
        assertEquals("星光KTV", text(ktvs.getChildAt(1), R.id.item_user_name));
        ktvs.performItemClick(ktvs.getChildAt(1), 1, 0);
        // nextStarted gives the intent the tap started, checked for the venue page and its ktv_id.
        Intent venue = Host.nextStarted();
        assertEquals(KtvDetailActivity.class.getName(), venue.getComponent().getClassName());
        assertEquals("k3", venue.getStringExtra("ktv_id"));
    }

    @Test
    public void fansListOpensFanAndTheirFans() throws Exception {
        FansActivity fans = tapToOpen(openProfile(), R.id.linear_fen_si);
        ListView list = ((PullToRefreshListView) fans.findViewById(R.id.pull_tofresh)).getRefreshableView();
        Host.waitFor(() -> list.getAdapter().getCount() == 2, 5000);
        layout(list);
        assertEquals("小粉", text(list.getChildAt(1), R.id.prof_fans_name));
        // The user's own fans are requested with an empty uid.
        assertTrue(last("fansList").body.contains("\"uid\":\"\""));

        // Here the row view itself is clicked, not the list item, to open the fan's page.
        list.getChildAt(1).performClick();
        YourPersonalActivity page = openNext();
        Host.waitFor(() -> "阿明".equals(text(page, R.id.tv_name)), 5000);
        FansYourActivity theirFans = tapToOpen(page, R.id.ll_fans);
        // Waits for a second fansList request, which names uid 91.
        Host.waitFor(() -> count("fansList") == 2, 5000);
        assertTrue(last("fansList").body.contains("\"uid\":\"91\""));
        ListView theirList = ((PullToRefreshListView) theirFans.findViewById(R.id.pull_tofresh)).getRefreshableView();
        Host.waitFor(() -> theirList.getAdapter().getCount() == 2, 5000);
        layout(theirList);
        assertEquals("小粉", text(theirList.getChildAt(1), R.id.prof_fans_name));
    }

    @Test
    public void rankedUserPageShowsCountsAndPraises() {
        // The header is filled straight from these extras; the praise count waits on getUserDetail
        // with by_user_id 90.
        Intent fromRank = new Intent().putExtra("id", "90").putExtra("name", "阿明")
                .putExtra("ktvname", "欢唱").putExtra("mingci", "2").putExtra("icon", "http://img.example/a.png");
        UserPersonAct page = Robolectric.buildActivity(UserPersonAct.class, fromRank).setup().get();
        assertEquals("参赛KTV:欢唱", text(page, R.id.userperson_ktvname));
        assertEquals("第2名", text(page, R.id.userperson_mingci));
        Host.waitFor(() -> "12".equals(text(page, R.id.userperson_zan)), 5000);
        assertTrue(last("Ranklist/getUserDetail").body.contains("\"by_user_id\":\"90\""));

        // Praising raises the count from 12 to 13 and sends canvassUser with condition praise,
        // while the vote count stays at 5.
        page.findViewById(R.id.userperson_ivzan).performClick();
        Host.waitFor(() -> "13".equals(text(page, R.id.userperson_zan)), 5000);
        assertTrue(last("canvassUser").body.contains("\"condition\":\"praise\""));
        assertEquals("5", text(page, R.id.userperson_piao));
    }

    @Test
    public void signedOutPraiseOpensLogin() {
        // With no signed-in user, the vote icon opens login instead of sending a request.
        DataInstance.getInstance().setUserNull();
        Intent fromRank = new Intent().putExtra("id", "90").putExtra("icon", "http://img.example/a.png");
        UserPersonAct page = Robolectric.buildActivity(UserPersonAct.class, fromRank).setup().get();
        Host.idle(300);
        // Drains every intent started while the page opened, so the next one read comes from the
        // tap.
        while (Host.nextStarted() != null) {
        }
        page.findViewById(R.id.userperson_ivpiao).performClick();
        assertEquals(LoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        Host.idle(300);
        // No canvassUser request was sent while signed out.
        assertNull(last("canvassUser"));
    }
}
