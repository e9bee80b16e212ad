/*
 * Exercises an album's photo screen, opened from the only row of the profile's album list. It
 * covers browsing, the swipe viewer, select mode, and uploading through the add tile. openAlbum
 * waits for four grid items. The tests treat these as three photos followed by an add tile:
 * tapping index 3 starts a picker, select mode drops the count to three, and the viewer pages
 * number three. Request bodies are checked through the recorders in ProfileRun.
 */
package valrirel.starstarstar.cn.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import valrirel.starstarstar.cn.host.Host;
import valrirel.starstarstar.cn.valrirel.PersonPhotoActivity;
import valrirel.starstarstar.cn.valrirel.PersonPhotoShowActivity;
import valrirel.starstarstar.cn.valrirel.PersonalActivity;
import valrirel.starstarstar.cn.valrirel.R;

/** An album's photos from the profile's album tab: browse, the swipe viewer, select mode. */
@RunWith(RobolectricTestRunner.class)
public class PhotosTest extends ProfileRun {

    /**
     * Clicks the single album row, opens the activity that click started, and waits until the grid
     * holds four tiles.
     */
    private PersonPhotoActivity openAlbum() throws Exception {
        PersonalActivity p = openProfile();
        ListView albums = p.findViewById(R.id.list_album);
        Host.waitFor(() -> albums.getAdapter().getCount() == 1, 5000);
        albums.performItemClick(null, 0, 0);
        PersonPhotoActivity photos = openNext();
        GridView grid = photos.findViewById(R.id.gv_photo_gridview);
        Host.waitFor(() -> grid.getAdapter().getCount() == 4, 5000);
        return photos;
    }

    private static void tap(GridView grid, int position) {
        // The tile view is built through the adapter so the click carries a real view, with
        // position and id both set to the index.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    @Test
    public void albumPhotosOpenInSwipeViewer() throws Exception {
        PersonPhotoActivity photos = openAlbum();
        assertTrue(last("getListPhoto").body.contains("\"special_id\":\"s1\""));
        GridView grid = photos.findViewById(R.id.gv_photo_gridview);
        // Tapping the second tile opens the viewer on page 1 of 3, so the add tile is not one of
        // the pager's pages.
        tap(grid, 1);
        PersonPhotoShowActivity viewer = openNext();
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void selectModeSetsCoverAndDeletesSelected() throws Exception {
        PersonPhotoActivity photos = openAlbum();
        GridView grid = photos.findViewById(R.id.gv_photo_gridview);
        // nav_btn switches into select mode: its label becomes 取消 and the add tile is hidden,
        // leaving three tiles.
        photos.findViewById(R.id.nav_btn).performClick();
        assertEquals("取消", text(photos, R.id.nav_btn));
        assertEquals(3, grid.getAdapter().getCount());

        // Deleting with nothing selected only shows a toast.
        photos.findViewById(R.id.tv_photo_cancel).performClick();
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());

        // With exactly one photo selected, the set-cover button is visible; it sends album s1 and
        // img_id 7, the first photo's id.
        tap(grid, 0);
        assertEquals(View.VISIBLE, photos.findViewById(R.id.tv_photo_set01).getVisibility());
        photos.findViewById(R.id.tv_photo_set01).performClick();
        String body = await("editPhotoAlbumCover").body;
        assertTrue(body, body.contains("\"special_id\":\"s1\"") && body.contains("\"img_id\":\"7\""));

        // A second selection hides the cover button, and delete then sends both ids joined by a
        // comma, 7,11.
        tap(grid, 2);
        assertEquals(View.INVISIBLE, photos.findViewById(R.id.tv_photo_set01).getVisibility());
        photos.findViewById(R.id.tv_photo_cancel).performClick();
        body = await("delPhoto").body;
        assertTrue(body, body.contains("7,11"));
        Host.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), 3000);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        // Leaving select mode restores the 选择 label and brings the add tile back, giving four
        // tiles.
        photos.findViewById(R.id.nav_btn).performClick();
        assertEquals("选择", text(photos, R.id.nav_btn));
        assertEquals(4, grid.getAdapter().getCount());
    }

    @Test
    public void addTileUploadsPickedPicture() throws Exception {
        PersonPhotoActivity photos = openAlbum();
        GridView grid = photos.findViewById(R.id.gv_photo_gridview);
        // Index 3 is the add tile, which starts a picker instead of the viewer.
        tap(grid, 3);
        ShadowActivity shadow = shadowOf(photos);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals("android.intent.action.PICK", pick.intent.getAction());
        Uri picture = Uri.parse("content://media/external/images/7");
        // The shadow content resolver serves a test PNG for the picked URI so the app can read and
        // encode real image bytes.
        shadowOf(photos.getContentResolver()).registerInputStreamSupplier(picture,
                () -> getClass().getResourceAsStream("/profile/data/img.example/a.png"));
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        String body = await("addPhoto").body;
        assertTrue(body, body.contains("\"special_id\":\"s1\"") && body.matches("(?s).*\"img\":\"[A-Za-z0-9+/=\\\\n]{20,}\".*"));
        // A second getListPhoto request shows that the album is fetched again after a successful
        // upload.
        Host.waitFor(() -> count("getListPhoto") == 2, 5000);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
    }
}
