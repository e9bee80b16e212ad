/*
 * Tests the song tab against a backend that answers from a resource directory, with a user logged
 * in through the Songs helper. The first test reads the home list and category grid, follows the
 * banner to its category's songs, and follows a category from the type list to a filtered song
 * list. The second opens the singer list, touches the side index on its last letter, checks the
 * list scrolled there, and opens a singer's songs. Each step checks the activity started next and
 * the last search body sent to the backend.
 */
package valrirel.starstarstar.cn.songs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static valrirel.starstarstar.cn.songs.Songs.last;
import static valrirel.starstarstar.cn.songs.Songs.next;
import static valrirel.starstarstar.cn.songs.Songs.row;
import static valrirel.starstarstar.cn.songs.Songs.text;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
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
import valrirel.starstarstar.cn.valrirel.MusicExpandActivity;
import valrirel.starstarstar.cn.valrirel.MusicOrderListActivity;
import valrirel.starstarstar.cn.valrirel.MusicTypeActivity;
import valrirel.starstarstar.cn.valrirel.R;

/** Song tab: the home and its banner, categories to the filtered song list, singers A-Z with the side index. */
@RunWith(RobolectricTestRunner.class)
public class SongHomeTest {
    /**
     * Started for each test from the songs home directory and stopped after it.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.backend("src/test/resources/songs/home");
        Songs.logIn(null);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Home rows and grid, the banner to category 5, and the type list to category 21 on page 1.
     */
    @Test
    public void homeShowsSongsAndCategoryOpensItsSongs() throws Exception {
        ClickMusicMainActivity home = Songs.openSongTab();
        View song = row(home.findViewById(R.id.list_view_music), 0);
        assertEquals("夜空", text(song, R.id.tv_music_name));
        assertEquals("星河", text(song, R.id.tv_music_singer));
        assertEquals("流行", text(row(home.findViewById(R.id.grid_view_title), 0), R.id.tv_title_name));

        // The banner opens the songs of its category, titled with its name.
        ViewPager banner = home.findViewById(R.id.view_pager_icon);
        // Measuring and laying out the banner by hand at 480 by 200 makes it create its page
        // views; getChildAt(0) needs one to exist.
        banner.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 480, 200);
        banner.getChildAt(0).performClick();
        MusicOrderListActivity old = next(MusicOrderListActivity.class);
        assertEquals("老歌专区", text(old.getWindow().getDecorView(), R.id.nav_text));
        assertTrue(Host.waitFor(() -> last(backend, "Song/search") != null, 5000));
        // The banner's category id, 5, must be in the search body.
        assertTrue(last(backend, "Song/search").body.contains("\"cate_id\":\"5\""));

        home.findViewById(R.id.tv_type_order).performClick();
        MusicTypeActivity types = next(MusicTypeActivity.class);
        ListView typeList = types.findViewById(R.id.lv_typelistview);
        // The type list fills from the backend; two rows mean it has loaded.
        assertTrue(Host.waitFor(() -> typeList.getAdapter().getCount() == 2, 5000));
        assertEquals("情歌", text(row(typeList, 1), R.id.song_type_name));
        // Clicks row 1, the second category, which opens its songs.
        typeList.performItemClick(row(typeList, 1), 1, 1);

        MusicOrderListActivity songs = next(MusicOrderListActivity.class);
        // The pull-to-refresh view wraps the real ListView, whose adapter holds the songs.
        ListView list = ((PullToRefreshListView) songs.findViewById(R.id.pull_tolistview)).getRefreshableView();
        assertTrue(Host.waitFor(() -> list.getAdapter().getCount() == 2, 5000));
        assertEquals("晚风", text(row(list, 1), R.id.tv_music_name));
        String body = last(backend, "Song/search").body;
        // A filtered list starts on page 1 of category 21.
        assertTrue(body, body.contains("\"cate_id\":\"21\"") && body.contains("\"page\":\"1\""));
    }

    /**
     * The side index jumps to a letter group, and a singer in it opens that singer's songs.
     */
    @Test
    public void singerIndexJumpsToLetterAndSingerOpensSongs() throws Exception {
        ClickMusicMainActivity home = Songs.openSongTab();
        home.findViewById(R.id.tv_singer_order).performClick();
        MusicExpandActivity singers = next(MusicExpandActivity.class);
        ExpandableListView groups = singers.findViewById(R.id.elistview);
        assertTrue(Host.waitFor(() -> groups.getExpandableListAdapter() != null, 5000));
        assertEquals("阿木", text(row(groups, 1, 200), R.id.ktv_expand_child));

        // A finger on "#", the last of the 27 letters of the side index.
        View index = singers.findViewById(R.id.assortview);
        // Aims at the middle of the 27th equal band: a height of 540 gives 540 * 26.5 / 27 = 530.
        float y = index.getHeight() * 26.5f / 27;
        // A down and an up 10 ms apart at the same point, 5 pixels in from the left, make one tap
        // on the index.
        long t = SystemClock.uptimeMillis();
        index.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        index.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, y, 0));
        // The list scrolled down so that the "#" group shows.
        int hash = groups.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(26));
        View hashRow = row(groups, hash, 200);
        assertNotNull(hashRow);
        assertEquals("#", text(hashRow, R.id.ktv_expand_group));
        assertTrue(groups.getFirstVisiblePosition() > 0);

        // First child of the "#" group, found by flat position so it can be clicked as a list
        // item.
        int pos = groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(26, 0));
        View band = row(groups, pos, 200);
        assertEquals("7号乐队", text(band, R.id.ktv_expand_child));
        groups.performItemClick(band, pos, 0);
        next(MusicOrderListActivity.class);
        assertTrue(Host.waitFor(() -> last(backend, "Song/search") != null, 5000));
        // The singer's id, 33, must be in the search body the song list sends.
        assertTrue(last(backend, "Song/search").body.contains("\"singer_id\":\"33\""));
    }
}
