/*
 * Checks the refusals and failure paths of the song screens: the login gate on the song tab, a
 * failed home reply, search replacing and keeping results, order submit checks, and ordered-song
 * paging, map and cancel refusal. Unlike the other song tests, the backend is not started in a
 * @Before: each test picks its resource folder by calling serve first, and tearDown stops whatever
 * serve stored. Except for the login test, every test stores a user with no nickname, so the order
 * screen starts with an empty singer name. Server refusals are read back as toast text, polled
 * with Host.waitFor for up to five seconds.
 */
package valrirel.starstarstar.cn.songs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valrirel.starstarstar.cn.songs.Songs.count;
import static valrirel.starstarstar.cn.songs.Songs.last;
import static valrirel.starstarstar.cn.songs.Songs.next;
import static valrirel.starstarstar.cn.songs.Songs.pull;
import static valrirel.starstarstar.cn.songs.Songs.row;
import static valrirel.starstarstar.cn.songs.Songs.text;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import valrirel.starstarstar.cn.entity.DataInstance;
import valrirel.starstarstar.cn.host.BackendServer;
import valrirel.starstarstar.cn.host.Host;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshListView;
import valrirel.starstarstar.cn.valrirel.BasicMapActivity;
import valrirel.starstarstar.cn.valrirel.ClickMusicMainActivity;
import valrirel.starstarstar.cn.valrirel.LoginActivity;
import valrirel.starstarstar.cn.valrirel.MainTabActivity;
import valrirel.starstarstar.cn.valrirel.MusicExistActivity;
import valrirel.starstarstar.cn.valrirel.MusicSearchActivity;
import valrirel.starstarstar.cn.valrirel.MusicSetActivity;
import valrirel.starstarstar.cn.valrirel.R;

/** The checks and failure paths of the song screens: login, refused submits, failed replies. */
@RunWith(RobolectricTestRunner.class)
public class SongRulesTest {
    /**
     * Set only by serve; tearDown calls stop on it, so every test must call serve before anything
     * that can fail.
     */
    private BackendServer backend;

    /**
     * The argument names a folder under songs in the test resources, such as "rules" or
     * "homefail".
     */
    private void serve(String data) throws Exception {
        backend = Host.backend("src/test/resources/songs/" + data);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void songTabAsksForLoginFirst() throws Exception {
        serve("rules");
        // With no stored user, the song tab must send the user to log in.
        DataInstance.getInstance().setUserNull();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.main_radio)).check(R.id.radio_button1);
        Intent login = Host.nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Going to log in leaves the main screen on tab1 and puts the radio selection back on
        // button 0.
        assertEquals("tab1", main.getTabHost().getCurrentTabTag());
        assertEquals(R.id.radio_button0, ((RadioGroup) main.findViewById(R.id.main_radio)).getCheckedRadioButtonId());
    }

    @Test
    public void failedHomeReplyShowsServerMessage() throws Exception {
        serve("homefail");
        // A user is stored so the song tab opens its home instead of asking for login.
        Songs.logIn(null);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.main_radio)).check(R.id.radio_button1);
        // The song tab's home runs inside the tab host's local activity manager, not as its own
        // started activity.
        ClickMusicMainActivity home = (ClickMusicMainActivity) main.getLocalActivityManager().getCurrentActivity();
        // The failed reply's message reaches the user as a toast.
        assertTrue(Host.waitFor(() -> "服务器忙".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A failed home reply leaves the song list with no entries.
        assertEquals(0, ((ListView) home.findViewById(R.id.list_view_music)).getAdapter().getCount());
    }

    @Test
    public void newKeyReplacesResultsAndFailedReloadKeepsThem() throws Exception {
        serve("rules");
        Songs.logIn(null);
        ClickMusicMainActivity home = Songs.openSongTab();
        ((EditText) home.findViewById(R.id.edit_text_key)).setText("晴天");
        home.findViewById(R.id.image_btn_search).performClick();
        MusicSearchActivity search = next(MusicSearchActivity.class);
        PullToRefreshListView results = search.findViewById(R.id.home_list);
        ListView list = results.getRefreshableView();
        // Three entries mean the first key's results have arrived.
        assertTrue(Host.waitFor(() -> list.getAdapter().getCount() == 3, 5000));

        ((EditText) search.findViewById(R.id.edit_text_key)).setText(" 雨天 ");
        search.findViewById(R.id.image_btn_search).performClick();
        // Two entries, down from three, show that the new key's results replaced the old ones
        // instead of being appended.
        assertTrue(Host.waitFor(() -> list.getAdapter().getCount() == 2, 5000));
        assertEquals("雨天一", text(row(list, 1), R.id.tv_music_name));
        String body = last(backend, "Song/search").body;
        // A new key restarts paging at page 1.
        assertTrue(body, body.contains("\"kw\":\"雨天\"") && body.contains("\"page\":1"));

        // The reload fails: the songs shown stay, and a new pull works again.
        pull(results, true);
        // The third search request is this reload: one for each of the two keys, then the reload.
        assertTrue(Host.waitFor(() -> count(backend, "Song/search") == 3, 5000));
        // Gives the failed reply time to be handled before the rows are read.
        Host.idle(300);
        // The failed reload left the second key's rows in place.
        assertEquals("雨天一", text(row(list, 1), R.id.tv_music_name));
        pull(results, true);
        // A fourth request shows that the failed reload did not leave pulling stuck.
        assertTrue(Host.waitFor(() -> count(backend, "Song/search") == 4, 5000));
    }

    @Test
    public void submitIsRefusedUntilEveryChoiceIsMadeAndServerRefusalShows() throws Exception {
        serve("rules");
        Songs.logIn(null);
        ActivityController<MusicSetActivity> order = Songs.openOrder();
        MusicSetActivity set = order.get();
        set.findViewById(R.id.tv_text_submit).performClick();
        // The nickname is checked first, because logIn(null) left it empty.
        assertEquals("请输入歌手昵称", ShadowToast.getTextOfLatestToast());
        ((EditText) set.findViewById(R.id.tv_user_name)).setText("阿星");
        set.findViewById(R.id.tv_text_submit).performClick();
        // With a name entered, the next refusal is for the missing KTV, so the checks run in this
        // order: name, then KTV, then package.
        assertEquals("请选择秀立方", ShadowToast.getTextOfLatestToast());

        // Group 0, child 0 is the first KTV in the picker's first group, expected to be k1.
        Songs.pickKtv(order, 0, 0);
        ListView packs = set.findViewById(R.id.lv_show_list);
        assertTrue(Host.waitFor(() -> packs.getAdapter().getCount() == 2, 5000));
        assertTrue(last(backend, "getMyKtvItem").body.contains("\"ktv_id\":\"k1\""));
        set.findViewById(R.id.tv_text_submit).performClick();
        assertEquals("您还没有选择套餐", ShadowToast.getTextOfLatestToast());

        // A package with none left: the app offers to buy one and refuses to order with it.
        packs.performItemClick(row(packs, 1), 1, 1);
        AlertDialog buy = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前数量为0,是否前去购买", shadowOf(buy).getMessage().toString());
        // The negative button declines the purchase and keeps the order screen open.
        buy.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        set.findViewById(R.id.tv_text_submit).performClick();
        assertEquals("您当前套餐为0,请购买套餐", ShadowToast.getTextOfLatestToast());
        // The refused submit never reached the backend.
        assertNull(last(backend, "commitSongOrder"));

        packs.performItemClick(row(packs, 0), 0, 0);
        set.findViewById(R.id.tv_text_submit).performClick();
        // This time every local check passes and the commit goes out; the server refuses it, and
        // its message shows as a toast.
        assertTrue(Host.waitFor(() -> "该包厢已关闭".equals(ShadowToast.getTextOfLatestToast()), 5000));
        String body = last(backend, "commitSongOrder").body;
        assertTrue(body, body.contains("\"name\":\"阿星\"") && body.contains("\"ktv_id\":\"k1\""));
        // After a server refusal no result screen is started.
        assertNull(shadowOf(set).getNextStartedActivity());
    }

    @Test
    public void orderedSongsPageOnOpenMapAndFailedCancelShows() throws Exception {
        serve("rules");
        Songs.logIn(null);
        ClickMusicMainActivity home = Songs.openSongTab();
        home.findViewById(R.id.tv_exist_order).performClick();
        MusicExistActivity exist = next(MusicExistActivity.class);
        PullToRefreshListView view = exist.findViewById(R.id.lv_music_ordered);
        ListView list = view.getRefreshableView();
        // Two entries here are the first page of ordered songs.
        assertTrue(Host.waitFor(() -> list.getAdapter().getCount() == 2, 5000));

        // has_next "1": pull up appends page 2; status "6" shows no label.
        pull(view, false);
        assertTrue(Host.waitFor(() -> list.getAdapter().getCount() == 3, 5000));
        // This screen sends the page number as the string "2".
        assertTrue(last(backend, "singing-app.example/index.php/App/Song/songInOrder").body.contains("\"page\":\"2\""));
        assertEquals("晚风", text(row(list, 2), R.id.tv_song));
        // A status with no label hides the state view but keeps its space (INVISIBLE rather than
        // GONE).
        assertEquals(android.view.View.INVISIBLE, row(list, 2).findViewById(R.id.tv_song_state).getVisibility());

        // Status "4" reads "去演唱" and opens the KTV on the map.
        assertEquals("去演唱", text(row(list, 1), R.id.tv_song_state));
        // The state label has its own click handler, separate from the row's item click.
        row(list, 1).findViewById(R.id.tv_song_state).performClick();
        Intent map = Host.nextStarted();
        assertEquals(BasicMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("星城路1号", map.getStringExtra("address"));
        // The map screen gets the KTV's address and its coordinates as one comma-joined string.
        assertEquals("113.9,22.5", map.getStringExtra("ktv_position_XY"));

        list.performItemClick(row(list, 1), 1, 1);
        // Confirming the cancel sends it even though the song has started, and the refusal comes
        // back from the server.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Host.waitFor(() -> "已开始演唱,不能取消".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The cancel request must carry the tapped order's id, o4.
        assertTrue(last(backend, "ktvhost.example/index.php/App/Song/songInOrder").body.contains("\"id\":\"o4\""));
    }
}
