/*
 * Lets the user send three images for a sign-up record and shows the images the server already
 * holds. onCreate requests the stored info (UPLOADED_INFO) and onHttpResult loads the three
 * returned image URLs into the image views. Tapping one of three labels sets uploadType to 1 to 3
 * and opens an action sheet for camera or gallery. onActivityResult passes the result to doPhoto,
 * which reads the bitmap, Base64-encodes it and calls uploadPhoto. A successful upload fetches the
 * stored info again, and that response decides isAllUpload, which lets the next button finish the
 * screen. photoUri and uploadType are saved in the instance state, so a camera result still
 * reaches the right slot if this activity is recreated.
 */
package valrirel.starstarstar.cn.valrirel;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.lidroid.xutils.BitmapUtils;

import java.io.IOException;

import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.bean.SignUpBackInfo;
import valrirel.starstarstar.cn.protocol.JoinSubmitRun;
import valrirel.starstarstar.cn.protocol.SignUpBackInfoRun;
import valrirel.starstarstar.cn.protocol.SignUpBean;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.utils.Tools;

import m.framework.utils.Utils;

public class FifthSignUploadPhotoAct extends HttpMyActBase implements View.OnClickListener, OnItemClickListener {
    /**
     * Holds either the MediaStore row created before the camera starts or the URI the gallery
     * returns; doPhoto reads the bitmap from it.
     */
    private Uri photoUri;
    private String picPath;
    Bitmap bitmap;
    /**
     * The two request codes go to startActivityForResult, and doPhoto uses them to choose the
     * gallery branch or the camera branch.
     */
    public static final int SELECT_PIC_BY_TACK_PHOTO = 0x20;
    public static final int SELECT_PIC_BY_PICK_PHOTO = 0x21;
    private String TAG = "UploadPhotoActivity";
    private BitmapUtils bitmapUtils;
    /**
     * Starts at -1 and is set to 1, 2 or 3 by the label taps; uploadPhoto maps these to pros_code,
     * cons_code and app_face, and any other value sends nothing.
     */
    private int uploadType = -1;
    /**
     * Assigned true only by a successful UPLOADED_INFO response and never set back to false in
     * this class.
     */
    private boolean isAllUpload = false;

    /**
     * 文件大小最大2M
     */
    public static final long PHOTO_MAX_SIZE = 1024 * 1024 * 2;
    /**
     * Request ids passed to quickHttpRequest and matched again in onHttpResult to tell the two
     * responses apart.
     */
    public static final int UPLOAD_PHOTO = 34;
    public static final int UPLOADED_INFO = 35;
    private TextView tv_upload_one;
    private TextView tv_upload_two;
    private TextView tv_upload_three;
    private ImageView iv_upload_one;
    private ImageView iv_upload_two;
    private ImageView iv_upload_three;
    private Button upload_next;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A non-null bundle means the activity is being recreated, for example after the camera
        // app took the foreground; restoring photoUri here lets doPhoto still find the captured
        // image.
        if (bundle != null) {
            photoUri = bundle.getParcelable("photoUri");
            uploadType = bundle.getInt("uploadType", -1);
        }
        replaceFillInRoot(R.layout.fifithsign_upload_photo_act);
        addTextNav(this, "", "");
        bitmapUtils = new BitmapUtils(this);
        initView();
        // The stored info is requested at startup, so the image views and isAllUpload reflect the
        // server before the user presses next.
        getUpLoadedInfo();
    }

    private void initView() {
        upload_next = (Button) findViewById(R.id.upload_next);

        iv_upload_one = (ImageView) findViewById(R.id.iv_upload_one);
        iv_upload_two = (ImageView) findViewById(R.id.iv_upload_two);
        iv_upload_three = (ImageView) findViewById(R.id.iv_upload_three);

        tv_upload_one = (TextView) findViewById(R.id.tv_upload_one);
        tv_upload_two = (TextView) findViewById(R.id.tv_upload_two);
        tv_upload_three = (TextView) findViewById(R.id.tv_upload_three);

        tv_upload_one.setOnClickListener(this);
        tv_upload_two.setOnClickListener(this);
        tv_upload_three.setOnClickListener(this);
        upload_next.setOnClickListener(this);
    }

    private void getUpLoadedInfo() {
        quickHttpRequest(UPLOADED_INFO, new SignUpBackInfoRun());
    }


    @Override
    protected void onResume() {
        super.onResume();
    }



    @Override
    protected void onPause() {
        super.onPause();
    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("photoUri", photoUri);
        outState.putInt("uploadType", uploadType);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_upload_one:
                // uploadType is set before the sheet opens because the later asynchronous result
                // in doPhoto depends on it to pick the bean field.
                uploadType = 1;
                alertShow6();
                break;
            case R.id.tv_upload_two:
                uploadType = 2;
                alertShow6();
                break;
            case R.id.tv_upload_three:
                uploadType = 3;
                alertShow6();
                break;
            case R.id.upload_next:
                // Finishing depends only on the last stored-info response; a local upload that has
                // not yet been confirmed by that refresh does not count.
                if (isAllUpload) {
                    showToast("图片上传成功，等待审核");
                    finish();
                } else {
                    showToast("请上传图片");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 底部弹窗
     */
    public void alertShow6() {
        // The items array fixes the positions that reach onItemClick (0 is "拍照", take photo; 1 is
        // "从相册中选择", choose from album), and this activity serves as both the context and the item
        // listener.
        AlertView alertView = new AlertView("上传照片", null, "取消", null, new String[]{"拍照", "从相册中选择"}, this, AlertView.Style.ActionSheet, this);
        alertView.show();

    }

    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj) throws Exception {
        if (id == UPLOAD_PHOTO) {
            if (obj.isCODE_200()) {
                // After a successful upload the stored info is requested again, so the views and
                // isAllUpload come from the server and not from the local bitmap.
                getUpLoadedInfo();
                showToast("上传成功");
            } else {
                showToast(obj.getMsg());
            }
        }

        if (id == UPLOADED_INFO) {
            if (obj.isCODE_200()) {

                SignUpBackInfoRun.SignUpBackInfoBean signUpBackInfoBean = (SignUpBackInfoRun.SignUpBackInfoBean) obj;
                SignUpBackInfo backInfo = signUpBackInfoBean.getBody();
                // All three fields must be non-empty; for example, with pros_code and cons_code
                // stored but app_face empty, isAllUpload stays false and next only shows the
                // "请上传图片" (please upload images) toast.
                if (!Utils.isNullOrEmpty(backInfo.getPage_2().getApp_face()) && !Utils.isNullOrEmpty(backInfo.getPage_2().getCons_code()) && !Utils.isNullOrEmpty(backInfo.getPage_2().getPros_code())) {
                    isAllUpload = true;
                }
                // The slot order here (one to pros_code, two to cons_code, three to app_face)
                // matches the type mapping in uploadPhoto.
                bitmapUtils.display(iv_upload_one, backInfo.getPage_2().getPros_code());
                bitmapUtils.display(iv_upload_two, backInfo.getPage_2().getCons_code());
                bitmapUtils.display(iv_upload_three, backInfo.getPage_2().getApp_face());
            } else {
                showToast(obj.getMsg());
            }
        }
    }

    //从相册中选择图片
    private void pickPhoto() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, SELECT_PIC_BY_PICK_PHOTO);
    }

    //拍摄图片
    private void takePhoto() {
        // The camera path needs mounted external storage because the target row is inserted into
        // the external images collection; without it only a toast is shown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            ContentValues values = new ContentValues();
            // Inserting empty ContentValues creates a placeholder image entry, and EXTRA_OUTPUT
            // tells the camera to write there; the URI is kept because such a capture may return
            // no data URI.
            photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, SELECT_PIC_BY_TACK_PHOTO);
        } else {
            showToast("内存卡不存在");
        }
    }


    @Override
    public void onItemClick(Object o, int position) {
        // Position 0 opens the camera and 1 opens the gallery; any other position does nothing.
        if (position == 0) {
            takePhoto();
        } else if (position == 1) {
            pickPhoto();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /**
         * 发送请求照相之后进入此方法
         */
        if (resultCode == Activity.RESULT_OK) {
            doPhoto(requestCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 选择或拍摄图片后，读取图片并上传
     */
    private void doPhoto(int requestCode, Intent data) {
        // The gallery branch requires a data intent; the camera branch uses the URI returned in
        // data when there is one, and otherwise falls back to the stored photoUri.
        if (requestCode == SELECT_PIC_BY_PICK_PHOTO) {

            if (data == null) {
                showToast("选择图片文件出错");
                return;
            }
            photoUri = data.getData();
            try {
                bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), photoUri);
                Log.i(TAG, "byte=" + bitmap.getByteCount());
                // PHOTO_MAX_SIZE (2 × 1024 × 1024 = 2,097,152 bytes) is passed as the size limit
                // for the encoded image, while the log line above records the decoded bitmap's raw
                // byte count.
                String bitStr = Tools.bitmapToBase64(bitmap, PHOTO_MAX_SIZE);
                uploadPhoto(bitStr, uploadType);
            } catch (IOException e) {
                e.printStackTrace();
                showToast("读取图片失败");
            }
        } else if (requestCode == SELECT_PIC_BY_TACK_PHOTO) {

            // A camera that wrote to EXTRA_OUTPUT often returns null data or no URI, so the image
            // is read from the photoUri prepared in takePhoto, and the method returns afterwards.
            if (data == null || data.getData() == null) {
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), photoUri);
                    Log.i(TAG, "byte=" + bitmap.getByteCount());
                    String bitStr = Tools.bitmapToBase64(bitmap, PHOTO_MAX_SIZE);
                    uploadPhoto(bitStr, uploadType);
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast("读取图片失败");
                }
                return;
            }


            if (data != null) {
                if (data.getData() != null) {
                    photoUri = data.getData();
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), photoUri);
                        Log.i(TAG, "byte=" + bitmap.getByteCount());
                        String bitStr = Tools.bitmapToBase64(bitmap, PHOTO_MAX_SIZE);
                        uploadPhoto(bitStr, uploadType);
                    } catch (IOException e) {
                        e.printStackTrace();
                        showToast("读取图片失败");
                    }
                }
            }
        }
    }

    public void showLoadedPhoto(int uploadType) {
        if (bitmap != null) {
            switch (uploadType) {
                case 1:
                    iv_upload_one.setImageBitmap(null);
                    break;
                case 2:
                    iv_upload_two.setImageBitmap(bitmap);
                    break;
                case 3:
                    iv_upload_three.setImageBitmap(bitmap);
                    break;
            }
        }
    }


    /**
     * Each call fills exactly one field of a new bean, so each request carries one image; for
     * example, type 2 puts the Base64 string into cons_code only.
     */
    public void uploadPhoto(String base64, int type) {
        SignUpBean bean = new SignUpBean();
        switch (type) {
            case 1:
                bean.setPros_code(base64);
                break;
            case 2:
                bean.setCons_code(base64);
                break;
            case 3:
                bean.setApp_face(base64);
                break;
        }
        // The request is sent only for types 1 to 3; with uploadType still at -1 the encoded image
        // is dropped without any message.
        if (type == 1 || type == 2 || type == 3) {
            quickHttpRequest(UPLOAD_PHOTO, new JoinSubmitRun(bean));
        }

    }


}
