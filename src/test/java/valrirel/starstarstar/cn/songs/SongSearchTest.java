/*
 * Tests paging in song search and in the song list screen: pull up appends the next page while the
 * server reports more, and pull down reloads page 1, replacing what was appended. Before each test
 * the backend starts from the songs/search resources and a user without a nickname is stored, and
 * after each test the backend stops. The two screens send the page differently: search sends it as
 * a JSON number, the list screen as a string. Request bodies are read back through last and count,
 * which match on the end of host plus path.
 */
package valrirel.starstarstar.cn.songs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static valrirel.starstarstar.cn.songs.Songs.count;
import static valrirel.starstarstar.cn.songs.Songs.last;
import static valrirel.starstarstar.cn.songs.Songs.next;
import static valrirel.starstarstar.cn.songs.Songs.pull;
import static valrirel.starstarstar.cn.songs.Songs.row;
import static valrirel.starstarstar.cn.songs.Songs.text;

import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import valrirel.starstarstar.cn.host.BackendServer;
import valrirel.starstarstar.cn.host.Host;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshListView;
import valrirel.starstarstar.cn.valrirel.ClickMusicMainActivity;
import valrirel.starstarstar.cn.valrirel.MusicOrderListActivity;
import valrirel.starstarstar.cn.valrirel.MusicSearchActivity;
import valrirel.starstarstar.cn.valrirel.R;

/** Song search and the song list screen, each paging with pull up and reloading with pull down. */
@RunWith(RobolectricTestRunner.class)
public class SongSearchTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.backend("src/test/resources/songs/search");
        Songs.logIn(null);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void searchAppendsNextPageAndPullDownReloadsFirst() throws Exception {
        ClickMusicMainActivity home = Songs.openSongTab();
        ((EditText) home.findViewById(R.id.edit_text_key)).setText("  晴天 ");
        home.findViewById(R.id.image_btn_search).performClick();
        MusicSearchActivity search = next(MusicSearchActivity.class);
        PullToRefreshListView results = search.findViewById(R.id.home_list);
        ListView list = results.getRefreshableView();
        assertTrue(Host.waitFor(() -> list.getAdapter().getCount() == 3, 5000));
        // The first request for a new key asks for page 1.
        String first = last(backend, "Song/search").body;
        assertTrue(first, first.contains("\"kw\":\"晴天\"") && first.contains("\"page\":1"));
        assertEquals("晴天一", text(row(list, 1), R.id.tv_music_name));

        // 19 songs at 18 a page: pull up loads page 2 and appends it.
        pull(results, false);
        assertTrue(Host.waitFor(() -> list.getAdapter().getCount() == 4, 5000));
        // Page 2 follows page 1, and its row is appended after the first three entries.
        assertTrue(last(backend, "Song/search").body.contains("\"page\":2"));
        assertEquals("晴天三", text(row(list, 3), R.id.tv_music_name));

        // No page 3: a further pull up asks for nothing.
        pull(results, false);
        // Waits long enough for a request to be recorded had one been sent; the count must stay at
        // the two pages.
        Host.idle(500);
        assertEquals(2, count(backend, "Song/search"));

        pull(results, true);
        // Three entries again show that the reload replaced the appended page instead of adding to
        // it.
        assertTrue(Host.waitFor(() -> list.getAdapter().getCount() == 3, 5000));
        assertTrue(last(backend, "Song/search").body.contains("\"page\":1"));
    }

    @Test
    public void songListPagesWhileServerHasNext() throws Exception {
        ClickMusicMainActivity home = Songs.openSongTab();
        // tv_music_order opens the song list screen.
        home.findViewById(R.id.tv_music_order).performClick();
        MusicOrderListActivity songs = next(MusicOrderListActivity.class);
        PullToRefreshListView view = songs.findViewById(R.id.pull_tolistview);
        ListView list = view.getRefreshableView();
        assertTrue(Host.waitFor(() -> list.getAdapter().getCount() == 3, 5000));
        // This list is filtered by category "3".
        assertTrue(last(backend, "App/Song/search").body.contains("\"cate_id\":\"3\""));

        pull(view, false);
        assertTrue(Host.waitFor(() -> list.getAdapter().getCount() == 4, 5000));
        assertEquals("好声音三", text(row(list, 3), R.id.tv_music_name));
        assertTrue(last(backend, "App/Song/search").body.contains("\"page\":\"2\""));

        // has_next "0": pull up is off; pull down starts again from page 1.
        pull(view, false);
        Host.idle(500);
        assertEquals(4, list.getAdapter().getCount());
        pull(view, true);
        assertTrue(Host.waitFor(() -> list.getAdapter().getCount() == 3, 5000));
        // Pull down goes back to page "1" whatever page was last loaded.
        assertTrue(last(backend, "App/Song/search").body.contains("\"page\":\"1\""));
    }
}
