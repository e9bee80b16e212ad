/*
 * Lets the user supply three photos, one per slot, from the camera or the gallery, and uploads
 * each as a Base64 string. A slot tap stores uploadType and opens an action sheet; the chosen
 * source returns through onActivityResult to doPhoto, which decodes the image and passes it to
 * uploadPhoto with the stored type. A successful upload re-fetches the saved info, whose three
 * image URLs fill the slots and set isAllUpload once all three are present. The next button only
 * closes the screen after that. photoUri is also shared: takePhoto sets it before the camera runs,
 * and doPhoto reads it afterwards.
 */
package valrirel.starstarstar.cn.valrirel;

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

public class UploadPhotoActivity extends HttpMyActBase implements View.OnClickListener, OnItemClickListener {

    private ImageView iv_upload_one, iv_upload_two, iv_upload_three;
    private TextView tv_upload_one, tv_upload_two, tv_upload_three;
    private Button upload_next;
    private BitmapUtils bitmapUtils;
    private Uri photoUri;
    private String picPath;
    private String TAG = "UploadPhotoActivity";
    /**
     * Values 0x20 and 0x21 (32 and 33) are activity request codes, while 0x22 and 0x23 (34 and 35)
     * are HTTP request ids matched in onHttpResult.
     */
    public static final int SELECT_PIC_BY_TACK_PHOTO = 0x20;//启动相机
    public static final int SELECT_PIC_BY_PICK_PHOTO = 0x21;//从相册选择
    public static final int UPLOAD_PHOTO = 0x22;//上传照片
    public static final int UPLOADED_INFO = 0x23;//已经上传之后的信息展示
    /**
     * uploadPhoto ignores any value other than 1 to 3, including this initial -1.
     */
    private int uploadType = -1;//1、2、3 分别对应 pros_code、cons_code、app_face
    /**
     * 2 * 1024 * 1024 = 2,097,152 bytes, passed as the size argument to Tools.bitmapToBase64.
     */
    public static final long PHOTO_MAX_SIZE = 2*1024*1024;// 上传Byte
    /**
     * Set only from the server's saved info and never cleared here, so once all three images are
     * reported, the next button closes the screen for the rest of this activity's lifetime.
     */
    private boolean isAllUpload = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.upload_photo_activity);
        addTextNav(this, "", "");
        bitmapUtils = new BitmapUtils(this);
        initView();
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

    /**
     * 获取上传之后的信息
     */
    private void getUpLoadedInfo() {
        // Asks for the saved sign-up info with argument "5"; the reply is handled under
        // UPLOADED_INFO. It runs once in onCreate and again after each successful upload.
        quickHttpRequest(UPLOADED_INFO, new SignUpBackInfoRun("5"));
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Each slot records which field it fills before the sheet opens, because the photo comes
        // back later through onActivityResult and doPhoto uses the stored uploadType.
        switch (v.getId()) {
            case R.id.tv_upload_one:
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
                // Leaves only when the server has reported all three images; otherwise a toast
                // asks for photos.
                if (isAllUpload) {
                    showToast("图片上传成功，等待审核");
                    finish();
                } else {
                    showToast("请上传图片");
                }
                break;
        }
    }

    /**
     * 6 含取消按钮的列表对话框
     */
    public void alertShow6() {
        // An action sheet with a cancel button and two items. This activity is the item listener,
        // so onItemClick gets 0 for the camera and 1 for the gallery.
        AlertView alertView = new AlertView("上传照片", null, "取消", null,
                new String[]{"拍照", "从相册中选择"}, this,
                AlertView.Style.ActionSheet, this);
        alertView.show();

    }

    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj) throws Exception {
        if (UPLOAD_PHOTO == id) {
            if (obj.isCODE_200()) {
                // A successful upload is shown by re-fetching the saved info, so the slot displays
                // the server's image rather than the local bitmap.
                getUpLoadedInfo();
                showToast("上传成功");
            } else {

                showToast(obj.getMsg());
            }
        }

        if (UPLOADED_INFO == id) {
            if (obj.isCODE_200()) {
                SignUpBackInfoRun.SignUpBackInfoBean bean = (SignUpBackInfoRun.SignUpBackInfoBean) obj;
                SignUpBackInfo info = bean.getBody();
                // isAllUpload is set only when app_face, cons_code and pros_code are all
                // non-empty; the three images are displayed in either case.
                if (!Utils.isNullOrEmpty(info.getPage_2().getApp_face()) && !Utils.isNullOrEmpty(info.getPage_2().getCons_code()) && !Utils.isNullOrEmpty(info.getPage_2().getPros_code())) {
                    isAllUpload = true;
                }
                bitmapUtils.display(iv_upload_one, info.getPage_2().getPros_code());
                bitmapUtils.display(iv_upload_two, info.getPage_2().getCons_code());
                bitmapUtils.display(iv_upload_three, info.getPage_2().getApp_face());
            } else {

                showToast(obj.getMsg());
            }
        }
    }

    /*调用系统相册*/
    private void pickPhoto() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, SELECT_PIC_BY_PICK_PHOTO);
    }

    /**
     * 调用系统相机
     */
    private void takePhoto() {
        //调用摄像头拍摄的照片，将其进行转码，转码完成之后再进行文件的上传
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Inserting an empty MediaStore row creates the Uri that the camera writes the full
            // image to via EXTRA_OUTPUT. doPhoto reads the photo back from photoUri when the
            // camera returns no Uri of its own.
            ContentValues values = new ContentValues();
            //设置插入图片的存储路径
            photoUri = getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, SELECT_PIC_BY_TACK_PHOTO);
        } else {
            showToast("内存卡不存在");
        }
    }

    @Override
    public void onItemClick(Object o, int position) {
        // Other positions, such as the cancel button, start nothing.
        if (position == 0) {//拍照上传
            takePhoto();
        } else if (position == 1) {//从相册中选择
            pickPhoto();
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so the slot keeps its previous image and
        // nothing is uploaded.
        if (resultCode == RESULT_OK) {
            doPhoto(requestCode, data);

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    Bitmap bitmap;

    private void doPhoto(int requestCode, Intent data) {
        // Each path loads the full bitmap from a content Uri, encodes it with Tools.bitmapToBase64
        // under PHOTO_MAX_SIZE, and uploads it for the slot stored in uploadType. An IOException
        // while reading shows an error toast and uploads nothing.
        if (requestCode == SELECT_PIC_BY_PICK_PHOTO) {  //从相册取图片
            if (data == null) {
                showToast("选择图片文件出错");
                return;
            }
            photoUri = data.getData();
            try {
                bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), photoUri);
                Log.i(TAG, "byte=" + bitmap.getByteCount());
                String bitStr = Tools.bitmapToBase64(bitmap, PHOTO_MAX_SIZE);
                uploadPhoto(bitStr, uploadType);

            } catch (IOException e) {
                e.printStackTrace();
                showToast("选择图片文件出错");
            }

        } else if (requestCode == SELECT_PIC_BY_TACK_PHOTO) { // 相机照片
            // No Intent back, or an Intent without a Uri, means the camera wrote to the photoUri
            // created in takePhoto.
            if (data == null || data.getData() == null) {
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), photoUri);
                    Log.i(TAG, "byte=" + bitmap.getByteCount());
                    String bitStr = Tools.bitmapToBase64(bitmap, PHOTO_MAX_SIZE);
                    uploadPhoto(bitStr, uploadType);
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast("选择图片文件出错");
                }

            } else if (data != null && data.getData() != null) { //接收到了拍照的照片
                // A camera that does return a Uri replaces photoUri with it, so the image is read
                // from where the camera actually saved it.
                photoUri = data.getData();
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), photoUri);
                    Log.i(TAG, "byte=" + bitmap.getByteCount());
                    String bitStr = Tools.bitmapToBase64(bitmap, PHOTO_MAX_SIZE);
                    uploadPhoto(bitStr, uploadType);
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast("选择图片文件出错");
                }
            }
        }
    }

    /**
     * Puts the last decoded bitmap into the slot for uploadType; does nothing if no bitmap has
     * been loaded or the type is outside 1 to 3.
     */
    public void showLoadedPhoto(int uploadType) {
        if (bitmap != null) {
            switch (uploadType) {
                case 1:
                    iv_upload_one.setImageBitmap(bitmap);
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
     * 上传照片
     *
     * @param base64     base64位字符串
     * @param uploadType 1:pros_code，2:cons_code，3:app_face
     */
    public void uploadPhoto(String base64, int uploadType) {
        // Only the field for the given type is filled here, so each request carries one image; the
        // other fields of the new bean are not set by this method.
        SignUpBean bean = new SignUpBean();
        switch (uploadType) {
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
        if (uploadType == 1 || uploadType == 2 || uploadType == 3) {
            quickHttpRequest(UPLOAD_PHOTO, new JoinSubmitRun(bean));
        }
    }
}
