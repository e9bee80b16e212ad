/*
 * Drives the signed-in user's own profile screen, reached through the main tab host, against the
 * backend that ProfileRun starts on its data folder. Each test opens the profile, clicks views or
 * dialog buttons, and waits with Host.waitFor for asynchronous replies. It then checks either the
 * request the backend recorded (through last, await and count) or the latest toast or dialog.
 * Lists are measured and laid out by hand before their rows are read. The personal-centre tests go
 * one screen deeper through tapToOpen, which opens the next activity the app started.
 */
package valrirel.starstarstar.cn.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import valrirel.starstarstar.cn.host.Host;
import valrirel.starstarstar.cn.valrirel.AlbumAct;
import valrirel.starstarstar.cn.valrirel.MainTabActivity;
import valrirel.starstarstar.cn.valrirel.PersonActivity;
import valrirel.starstarstar.cn.valrirel.PersonalActivity;
import valrirel.starstarstar.cn.valrirel.R;

/** Own profile (tab 3): info, albums and their dialogs, the personal centre, avatar, AlbumAct. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest extends ProfileRun {

    @Test
    public void profileTabShowsUserInfoAndAlbums() {
        PersonalActivity p = openProfile();
        assertEquals("12", text(p, R.id.tv_giftnum));
        assertEquals("7", text(p, R.id.tv_fannum));
        // The detail request must carry uid 88, the id that signIn stored before the screen
        // opened.
        assertTrue(last("getUserDetail").body.contains("\"uid\":\"88\""));
        // Each tab click loads its own content, so every check first waits up to five seconds for
        // a text or adapter count to change.
        p.findViewById(R.id.tv_tab2).performClick();
        Host.waitFor(() -> "歌手".equals(text(p, R.id.text_personal_job)), 5000);
        assertEquals("深圳", text(p, R.id.text_personal_city));

        p.findViewById(R.id.tv_tab3).performClick();
        ListView albums = p.findViewById(R.id.list_album);
        Host.waitFor(() -> albums.getAdapter().getCount() == 1, 5000);
        // getChildAt returns null until the list has been measured and laid out, so layout runs
        // only after the adapter reports its one row.
        layout(albums);
        assertEquals("旅行", text(albums.getChildAt(0), R.id.tv_album_name));
        assertEquals("海边", text(albums.getChildAt(0), R.id.tv_album_content));

        p.findViewById(R.id.tv_tab1).performClick();
        GridView videos = p.findViewById(R.id.grid_view_video);
        // The wait first guards against a null adapter, because this grid's adapter may not be set
        // yet when the tab is clicked.
        Host.waitFor(() -> videos.getAdapter() != null && videos.getAdapter().getCount() == 1, 5000);
        layout(videos);
        assertEquals("夜曲", text(videos.getChildAt(0), R.id.tv_click_content));

        p.findViewById(R.id.tv_tab4).performClick();
        ListView items = p.findViewById(R.id.list_taocan);
        Host.waitFor(() -> items.getAdapter().getCount() == 1, 5000);
        layout(items);
        assertEquals("啤酒套餐", text(items.getChildAt(0), R.id.item_props_fun_name));
    }

    @Test
    public void returningToProfileShowsUnreadDot() {
        // The controller is kept rather than just the activity, so the host can be paused and
        // resumed later in the test.
        ActivityController<MainTabActivity> main = Robolectric.buildActivity(MainTabActivity.class).setup();
        ((RadioGroup) main.get().findViewById(R.id.main_radio)).check(R.id.radio_button2);
        PersonalActivity p = (PersonalActivity) main.get().getLocalActivityManager().getCurrentActivity();
        Host.waitFor(() -> "小星".equals(text(p, R.id.text_personal_name)), 5000);
        Host.waitFor(() -> p.findViewById(R.id.iv_image_point).getVisibility() == View.VISIBLE, 5000);
        // Exactly one unread-count request is expected from the first load of the tab.
        assertEquals(1, count("iconMessage"));
        // A pause and resume of the host stands in for leaving the profile and coming back; the
        // dot must still be visible afterwards.
        main.pause().resume();
        assertNotNull(await("iconMessage"));
        Host.waitFor(() -> p.findViewById(R.id.iv_image_point).getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.VISIBLE, p.findViewById(R.id.iv_image_point).getVisibility());
    }

    @Test
    public void albumIsAddedRenamedAndDeleted() {
        PersonalActivity p = openProfile();
        ListView albums = p.findViewById(R.id.list_album);
        Host.waitFor(() -> albums.getAdapter().getCount() == 1, 5000);

        // The add dialog is taken as the latest dialog Robolectric recorded, so no other dialog
        // may open between the click and this line.
        p.findViewById(R.id.rl_add_ablum).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.ed_album_name)).setText(" 毕业 ");
        ((EditText) add.findViewById(R.id.ed_album_desc)).setText("合影");
        // The name was typed with spaces around it, and the body must contain 毕业 directly before a
        // closing quote, so this passes only if the trailing space is trimmed before sending.
        add.findViewById(R.id.tv_album_submit).performClick();
        String body = await("addPhotoAlbum").body;
        assertTrue(body, body.contains("毕业\"") && body.contains("合影"));
        Host.waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()), 3000);

        // Rows are laid out only now, after the add, so the first row's edit button can be
        // clicked.
        layout(albums);
        albums.getChildAt(0).findViewById(R.id.tv_personal_edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.ed_album_name_edit)).setText("新名");
        ((EditText) edit.findViewById(R.id.ed_album_desc_edit)).setText("新述");
        edit.findViewById(R.id.tv_dialog_submit).performClick();
        body = await("editPhotoAlbum").body;
        // s1 is the album id, the same one PhotosTest sees as special_id, and it is sent along
        // with the new name and description.
        assertTrue(body, body.contains("新名") && body.contains("新述") && body.contains("s1"));

        albums.getChildAt(0).findViewById(R.id.tv_personal_edit).performClick();
        // Deleting reuses the edit dialog; its delete button opens a confirmation AlertDialog, and
        // only the positive button sends delPhotoAlbum.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_detele).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(await("delPhotoAlbum").body.contains("s1"));
        Host.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), 3000);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void albumDialogsRefuseEmptyFields() {
        PersonalActivity p = openProfile();
        p.findViewById(R.id.rl_add_ablum).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.ed_album_name)).setText("");
        ((EditText) add.findViewById(R.id.ed_album_desc)).setText("合影");
        add.findViewById(R.id.tv_album_submit).performClick();
        assertEquals("请填写相册名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.ed_album_name)).setText("毕业");
        ((EditText) add.findViewById(R.id.ed_album_desc)).setText("");
        add.findViewById(R.id.tv_album_submit).performClick();
        assertEquals("亲,描述一下", ShadowToast.getTextOfLatestToast());
        // Idling gives any stray asynchronous request time to reach the backend before count is
        // checked.
        Host.idle(300);
        assertEquals(0, count("addPhotoAlbum"));
        // A refused submit must leave the dialog open so the user can correct the field.
        assertTrue(add.isShowing());
    }

    @Test
    public void personalCentreShowsAccountAndChangesAvatar() throws Exception {
        PersonalActivity p = openProfile();
        // bt_set opens the personal centre; its phone, nickname and money come from the backend
        // reply.
        PersonActivity centre = tapToOpen(p, R.id.bt_set);
        Host.waitFor(() -> "13800000000".equals(text(centre, R.id.phone)), 5000);
        assertEquals("小星", text(centre, R.id.nickName));
        assertEquals("66", text(centre, R.id.money2_tv));

        centre.findViewById(R.id.nav_pic1).performClick();
        AlertDialog pick = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first item of the chooser dialog starts an ACTION_PICK for a gallery image.
        shadowOf(pick).clickOnItem(0);
        ShadowActivity shadow = shadowOf(centre);
        ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // Returning RESULT_OK with a content URI makes the activity start a crop request for that
        // image.
        shadow.receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/1")));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop result carries an 8x8 bitmap in the data extra, and the app encodes it for the
        // upload.
        Intent cropped = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, cropped);
        String body = await("modifyAvatar/").body;
        // img must hold at least 20 characters from the base64 alphabet plus backslash and n, so
        // JSON-escaped line breaks inside the encoded image still match.
        assertTrue(body, body.matches("(?s).*\"img\":\"[A-Za-z0-9+/=\\\\n]{20,}\".*"));
        Host.waitFor(() -> "头像上传成功！".equals(ShadowToast.getTextOfLatestToast()), 3000);
        assertEquals("头像上传成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void albumScreenShowsHeaderAndRecordings() throws Exception {
        PersonalActivity p = openProfile();
        PersonActivity centre = tapToOpen(p, R.id.bt_set);
        // ly8 in the centre opens AlbumAct; the header reads room 501 and offline, and the
        // recordings grid must reach one item.
        AlbumAct album = tapToOpen(centre, R.id.ly8);
        Host.waitFor(() -> "501".equals(text(album, R.id.person_header_roomid)), 5000);
        assertEquals("不在线", text(album, R.id.person_header_oline));
        GridView grid = album.findViewById(R.id.props_lv);
        Host.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1, 5000);
        assertNotNull(grid.getAdapter());
    }
}
