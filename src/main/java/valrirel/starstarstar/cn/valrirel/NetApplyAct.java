/*
 * Runs a multi-step application flow by swapping fragments in one FrameLayout, starting with
 * NetApplayFrag_01. Fragments report back through callBackMainAct: a type together with "next"
 * moves to the next fragment, while other messages fetch the saiqu list or start a photo upload.
 * For a photo upload, uploadPhotoType is set and an action sheet is shown. Then the camera or the
 * picker is launched, and onActivityResult decodes the image, encodes it to Base64 within
 * PHOTO_MAX_SIZE and sends it in a new NetApplay. Each request carries an id that onHttpResult
 * matches to route the reply, and a finished photo upload refetches the applicant info and shows
 * it in the stored NetApplayFrag_02.
 */
package valrirel.starstarstar.cn.valrirel;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.FrameLayout;

import com.baidu.mobstat.StatService;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;

import java.io.IOException;
import java.util.ArrayList;

import valrirel.starstarstar.cn.base.HttpLoginMyActBase;
import valrirel.starstarstar.cn.bean.NetApplay;
import valrirel.starstarstar.cn.bean.NetApplayInfo;
import valrirel.starstarstar.cn.bean.NetSaiquInfo;
import valrirel.starstarstar.cn.fragment.ChatShowFace;
import valrirel.starstarstar.cn.fragment.NetApplayFrag_01;
import valrirel.starstarstar.cn.fragment.NetApplayFrag_02;
import valrirel.starstarstar.cn.fragment.NetApplayResultFrag;
import valrirel.starstarstar.cn.fragment.NetApplayUploadVideoFrag;
import valrirel.starstarstar.cn.protocol.NetApplayInfoRun;
import valrirel.starstarstar.cn.protocol.NetSaiQuInfotRun;
import valrirel.starstarstar.cn.protocol.NetUploadInfoRun;
import valrirel.starstarstar.cn.protocol.NetVerifyCodeRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.utils.Tools;

public class NetApplyAct extends HttpLoginMyActBase implements ChatShowFace, OnItemClickListener {

    //相机结束拍照
    private final int SELECT_PIC_BY_TACK_PHOTO = 32;
    //手机相册选择图片
    private final int SELECT_PIC_BY_PICK_PHOTO = 33;
    private FragmentManager fragmentManager;
    private FrameLayout fr_content;
    private Uri photoUri;
    /**
     * 1024 * 1024 * 2 = 2,097,152 bytes, passed as the size limit to Tools.bitmapToBase64.
     */
    public static final long PHOTO_MAX_SIZE = 1024 * 1024 * 2;//图片最大2M

    /**
     * Request ids 34 to 39 are passed to quickHttpRequest and matched in onHttpResult; they differ
     * from the activity request codes 32 and 33.
     */
    private final int GET_APPLAY_INFO = 34;
    private final int UPLOAD_APPLAY_INFO = 35;
    private final int GET_SAIQU_INFO = 36;
    private final int VERIFY_CODE = 37;
    private final int UPLOAD_APPLAY_POHTO = 38;
    private final int VERIFY_GET_CODE = 39;

    private Bitmap bitmap;
    private NetApplayFrag_02 netApplayFrag_02;
    private NetApplayInfo netApplayInfo;
    private NetApplay uploadInfo;

    private ArrayList<NetSaiquInfo> siaduanList;
    /**
     * Stays 0 until a fragment sends video_1, video_2 or video_3, and chooses the NetApplay field
     * for the image: 1 app_face, 2 pros_code, 3 cons_code. With 0, a chosen image is decoded but
     * not uploaded.
     */
    private int uploadPhotoType = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.net_apply);
        addTextNav(null, null, "网络海选", "");
        initView();
    }

    private void initView() {
        fragmentManager = getFragmentManager();
        fr_content = (FrameLayout) findViewById(R.id.fr_content);
        // The container is emptied before the first fragment is placed under tag "tag1".
        fr_content.removeAllViews();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fr_content, new NetApplayFrag_01(), "tag1");
        transaction.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // StatService is told about each resume and pause so the page is tracked only while
        // visible.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            // On a cancelled camera shot, the empty MediaStore row inserted by takePhoto is
            // deleted and the URI is cleared.
            if (requestCode == SELECT_PIC_BY_TACK_PHOTO && photoUri != null) {
                getContentResolver().delete(photoUri, null, null);
                photoUri = null;
            }
            return;
        }
        if (requestCode == SELECT_PIC_BY_PICK_PHOTO) {
            // The picker must return the chosen URI in data; without it nothing is uploaded.
            if (data == null) {
                showToast("选择图片文件出错");
                return;
            }
            photoUri = data.getData();

            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), photoUri);
                String bitStr = Tools.bitmapToBase64(bitmap, PHOTO_MAX_SIZE);
                // The encoded string goes to the upload method matching the kind chosen before the
                // action sheet opened.
                if (uploadPhotoType == 1) {
                    upLoadPhoto(bitStr);
                } else if (uploadPhotoType == 2) {
                    upLoadPhotoPros(bitStr);
                } else if (uploadPhotoType == 3) {
                    upLoadPhotoCons(bitStr);
                }
            } catch (IOException e) {
                e.printStackTrace();
                showToast("选择图片文件出错");
            }
        } else if (requestCode == SELECT_PIC_BY_TACK_PHOTO) {
            // Given EXTRA_OUTPUT, a camera may return no data, so the image is read from the
            // photoUri that takePhoto inserted.
            if (data == null || data.getData() == null) {
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), photoUri);
                    String bitStr = Tools.bitmapToBase64(bitmap, PHOTO_MAX_SIZE);
                    if (uploadPhotoType == 1) {
                        upLoadPhoto(bitStr);
                    } else if (uploadPhotoType == 2) {
                        upLoadPhotoPros(bitStr);
                    } else if (uploadPhotoType == 3) {
                        upLoadPhotoCons(bitStr);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast("选择图片文件出错");
                }
                return;
            }
            // When the camera does return a URI, it replaces the one from takePhoto.
            photoUri = data.getData();
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), photoUri);
                String bitStr = Tools.bitmapToBase64(bitmap, PHOTO_MAX_SIZE);
                if (uploadPhotoType == 1) {
                    upLoadPhoto(bitStr);
                } else if (uploadPhotoType == 2) {
                    upLoadPhotoPros(bitStr);
                } else if (uploadPhotoType == 3) {
                    upLoadPhotoCons(bitStr);
                }
            } catch (IOException e) {
                e.printStackTrace();
                showToast("选择图片文件出错");
            }
        }
    }

    private void upLoadPhotoCons(String bitStr) {
        // The bitmap is recycled here because the Base64 string has already been made from it.
        bitmap.recycle();
        bitmap = null;
        // A fresh NetApplay is sent each time, carrying only the cons_code field.
        uploadInfo = new NetApplay();
        uploadInfo.setCons_code(bitStr);
        upLoadPhotoInfo(uploadInfo);
    }

    private void upLoadPhotoPros(String bitStr) {
        bitmap.recycle();
        bitmap = null;
        uploadInfo = new NetApplay();
        uploadInfo.setPros_code(bitStr);
        upLoadPhotoInfo(uploadInfo);
    }

    private void upLoadPhoto(String bitStr) {
        bitmap.recycle();
        bitmap = null;
        uploadInfo = new NetApplay();
        uploadInfo.setApp_face(bitStr);
        upLoadPhotoInfo(uploadInfo);
    }


    /**
     * Each id is tested in its own if. The photo-upload test has an else, so every result not
     * handled in its own if shows obj.getMsg().
     */
    @Override
    public void onHttpResult(int id, HttpResultBeanBase obj) {
        if (GET_APPLAY_INFO == id) {
            if (obj.isCODE_200()) {
                netApplayInfo = ((NetApplayInfoRun.NetApplayInfoBean) obj).getBody();
                showApplayInfoUI(netApplayInfo);
            } else {
                showToast(obj.getMsg());
            }
        }

        if (UPLOAD_APPLAY_POHTO == id) {
            // Runs whatever the result code is: the pending upload is dropped and the info is
            // fetched again, which refreshes the form.
            uploadInfo = null;
            getApplayInfo();
        } else if (GET_APPLAY_INFO != id && GET_SAIQU_INFO != id) {
            showToast(obj.getMsg());
        }

        // The list is passed to netApplayFrag_02, so this requires the type 1 "next" step to have
        // created that fragment.
        if (GET_SAIQU_INFO == id) {
            if (obj.isCODE_200()) {
                siaduanList = ((NetSaiQuInfotRun.NetSaiQuInfoBean) obj).getBody();
                netApplayFrag_02.setSaiquAdapter(siaduanList);
            } else {
                showToast(obj.getMsg());
            }
        }

    }


    private void showApplayInfoUI(NetApplayInfo netApplayInfo) {
        // Requires netApplayFrag_02 to exist, which only the type 1 "next" message sets up.
        netApplayFrag_02.changeFragUIContent(netApplayInfo);
    }


    @Override
    public void callBackMainAct(int type, String msg, Object object) {

        if (type == 1 && "next".equals(msg)) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // Each "next" from type 1 creates a new fragment and the field then points to it, so
            // later results update this instance.
            netApplayFrag_02 = new NetApplayFrag_02();
            transaction.replace(R.id.fr_content, netApplayFrag_02, "tag2");
            transaction.commit();
        }

        if (type == 2) {
            if ("next".equals(msg)) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                NetApplayUploadVideoFrag netApplayUploadVideoFrag = new NetApplayUploadVideoFrag();
                transaction.replace(R.id.fr_content, netApplayUploadVideoFrag, "tag3");
                transaction.commit();
            } else if ("video".equals(msg)) {
                // nothing to do for "video"
            }else if ("saiqu".equals(msg)) {
                getSaiquInfo();
            }else if ("video_1".equals(msg)) {
                // The type must be set before alertShow6, because onActivityResult reads it only
                // after the camera or picker returns.
                uploadPhotoType = 2;//上传优点图片
                alertShow6();
            }else if ("video_2".equals(msg)) {
                uploadPhotoType = 3;//上传缺点图片
                alertShow6();
            }else if ("video_3".equals(msg)) {
                uploadPhotoType = 1;//上传自拍图片
                alertShow6();
            }
        }

        if (type == 3) {
            if ("next".equals(msg)) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                NetApplayResultFrag netApplayResultFrag = new NetApplayResultFrag();
                transaction.replace(R.id.fr_content, netApplayResultFrag, "tag4");
                transaction.commit();
            }
        }
    }

    public void alertShow6() {
        // The activity is both the context and the listener, so a button press returns through
        // onItemClick with position 0 or 1.
        AlertView alert = new AlertView("上传照片", null
                , "取消", null,
                new String[]{"拍照", "从相册中选择"}, this, AlertView.Style.ActionSheet, this);
        alert.show();
    }


    @Override
    public void onItemClick(Object o, int position) {
        // Position 0 starts the camera and 1 the picker; any other position does nothing.
        if (position == 0){
            takePhoto();
        } else if (position == 1){
            pickPhoto();
        }
    }

    public void getApplayInfo() {
        // The reply arrives in onHttpResult under GET_APPLAY_INFO, which fills netApplayFrag_02 on
        // success.
        quickHttpRequest(GET_APPLAY_INFO, new NetApplayInfoRun());
    }

    public void upLoadInfo(NetApplay bean) {
        // Its reply falls into the else branch of onHttpResult, which shows the returned message.
        quickHttpRequest(UPLOAD_APPLAY_INFO, new NetUploadInfoRun(bean));
    }

    public void upLoadPhotoInfo(NetApplay bean) {
        quickHttpRequest(UPLOAD_APPLAY_POHTO, new NetUploadInfoRun(bean));
    }

    public void getVerifyCode() {
        // Sends "send" with two empty strings; onHttpResult only shows the returned message for
        // this id.
        quickHttpRequest(VERIFY_GET_CODE, new NetVerifyCodeRun("send", "", ""));

    }

    public void verifyCode() {
        quickHttpRequest(VERIFY_CODE, new NetVerifyCodeRun("verify", "", ""));
    }

    public void getSaiquInfo() {
        quickHttpRequest(GET_SAIQU_INFO, new NetSaiQuInfotRun());
    }

    private void takePhoto() {
        // The camera is used only while external storage is mounted; otherwise a toast is shown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues();
            // An empty MediaStore row is inserted to get a URI that the camera writes into; a
            // cancel later deletes it.
            photoUri = NetApplyAct.this.getContentResolver().insert(MediaStore
                    .Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, SELECT_PIC_BY_TACK_PHOTO);
        } else {
            showToast("内存卡不存在");
        }
    }

    private void pickPhoto() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, SELECT_PIC_BY_PICK_PHOTO);
    }


}
