/*
 * Shows up to three videos already uploaded for a program and lets the user send a local video
 * file, with a progress overlay. program_id and isXiaoyuan come from the launching intent: they
 * decide whether the local-upload button is visible, which list SendMusicRun fetches, and whether
 * the upload carries program_id "7". The UPLOADED_INFO response fills three slots by list index
 * and sets isAllUpload once more than two entries exist; next then sends SingupSubmitVideoRun and
 * finishes on success. Choosing a file (request code 100) resolves it to a path, bumps showFlag
 * and posts it through xUtils HttpUtils. The upload callbacks write the shared progress field,
 * which mHandler polls every 500 ms to refresh the SVProgressHUD.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.List;

import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.entity.DataInstance;
import valrirel.starstarstar.cn.protocol.LURLInterface;
import valrirel.starstarstar.cn.protocol.SendMusicRun;
import valrirel.starstarstar.cn.protocol.SingupSubmitVideoRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.utils.UploadVideoTool;

public class FifthSignUploadVideoAct extends HttpMyActBase implements View.OnClickListener, LURLInterface {
    public static final int UPLOADED_INFO = 35;
    public static final int SUBMITVIDEO = 36;
    private BitmapUtils bitmapUtils;

    private Button upload_next;
    private TextView tv_upload_one;
    private TextView tv_upload_two;
    private TextView tv_upload_three;
    private TextView tv_uploadvideo_01;
    private TextView tv_uploadvideo_02;
    private TextView tv_uploadvideo_03;
    private TextView tv_uploadno_01;
    private TextView tv_uploadno_02;
    private TextView tv_uploadno_03;
    private TextView video_upload_text;
    private ImageView iv_upload_one;
    private ImageView iv_upload_two;
    private ImageView iv_upload_three;
    private Button bt_upload_local;
    /**
     * Holds the most recent list from UPLOADED_INFO; only indices 0 to 2 are shown.
     */
    private List<SendMusicRun.SendMusicBean.Body.MusicThree> backInfo;
    private String program_id;
    private boolean isXiaoyuan;
    private Thread mThread;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        Intent intent = getIntent();
        program_id = intent.getStringExtra("program_id");
        isXiaoyuan = intent.getBooleanExtra("isXiaoyuan", false);

        replaceFillInRoot(R.layout.fifithsign_upload_video);
        addTextNav(this, "完善视频", "");
        bitmapUtils = new BitmapUtils(this);
        initView();
        getUpLoadedInfo();

    }

    /**
     * Runs before each refill so that names and review states from an earlier, longer list do not
     * stay in slots the new list no longer fills.
     */
    public void clearText() {
        tv_uploadvideo_01.setText("");
        tv_uploadvideo_02.setText("");
        tv_uploadvideo_03.setText("");
        tv_uploadno_01.setText("");
        tv_uploadno_02.setText("");
        tv_uploadno_03.setText("");
    }


    private void initView() {

        tv_uploadvideo_01 = (TextView) findViewById(R.id.tv_uploadvideo_01);
        tv_uploadvideo_02 = (TextView) findViewById(R.id.tv_uploadvideo_02);
        tv_uploadvideo_03 = (TextView) findViewById(R.id.tv_uploadvideo_03);
        tv_uploadno_01 = (TextView) findViewById(R.id.tv_uploadno_01);
        tv_uploadno_02 = (TextView) findViewById(R.id.tv_uploadno_02);
        tv_uploadno_03 = (TextView) findViewById(R.id.tv_uploadno_03);

        video_upload_text = (TextView) findViewById(R.id.video_upload_text);
        bt_upload_local = (Button) findViewById(R.id.bt_upload_local);
        bt_upload_local.setOnClickListener(this);
        // The local-upload button shows for program_id "6" or "7" or when isXiaoyuan is set;
        // otherwise the button and its explanation text are hidden with GONE, so they take no
        // layout space.
        if ("6".equals(program_id) || "7".equals(program_id) || isXiaoyuan) {
            bt_upload_local.setVisibility(View.VISIBLE);
        } else {
            bt_upload_local.setVisibility(View.GONE);
            video_upload_text.setVisibility(View.GONE);
        }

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
        quickHttpRequest(UPLOADED_INFO, new SendMusicRun(program_id));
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
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending polls stops mHandler from touching the HUD after the activity has been
        // destroyed.
        mHandler.removeMessages(0);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.upload_next:
                // isAllUpload is set only from the server list, so a new upload counts only after
                // onSuccess has fetched the list again.
                if (isAllUpload) {
                    quickHttpRequest(SUBMITVIDEO, new SingupSubmitVideoRun(program_id));
                } else {
                    showToast("请上传视频");
                }
                break;
            case R.id.bt_upload_local:
                getVideoFile();
                break;
            default:
                break;
        }
    }

    /**
     * Upload percentage from 0 to 100; the onLoading callback writes it, and mHandler reads it on
     * each 500 ms poll.
     */
    int progress = 0;

    public void showWithProgress() {
        // progress is reset before the HUD appears, so the overlay starts at 0% instead of showing
        // the previous upload's value.
        progress = 0;
        SVProgressHUD.showWithProgress(FifthSignUploadVideoAct.this, "进度 " + progress + "%", SVProgressHUD.SVProgressHUDMaskType.Black);
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Polling stops once the bar's progress reaches its max; otherwise the bar and text
            // are set from progress and another poll is scheduled, for example progress 40 shows
            // "进度 40%" (progress 40%). Failure, onDestroy and the back key also remove the pending
            // poll.
            if (SVProgressHUD.getProgressBar(FifthSignUploadVideoAct.this).getMax() == SVProgressHUD.getProgressBar(FifthSignUploadVideoAct.this).getProgress()) {

            } else {
                SVProgressHUD.getProgressBar(FifthSignUploadVideoAct.this).setProgress(progress);
                SVProgressHUD.setText(FifthSignUploadVideoAct.this, "进度 " + progress + "%");

                mHandler.sendEmptyMessageDelayed(0, 500);
            }

        }
    };

    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj) throws Exception {
        if (id == SUBMITVIDEO) {
            if (obj.isCODE_200()) {
                showToast("资料上传成功，等待审核");
                finish();
            } else {
                showToast(obj.getMsg());
            }
        }
        if (id == UPLOADED_INFO) {
            if (obj.isCODE_200()) {

                SendMusicRun.SendMusicBean signUpBackInfoBean = (SendMusicRun.SendMusicBean) obj;

                backInfo = signUpBackInfoBean.getBody().getList();
                // More than two entries means three or more; with two stored videos isAllUpload
                // stays false and next shows "请上传视频" (please upload a video).
                if (backInfo.size() > 2) {
                    isAllUpload = true;
                }
                clearText();
                // Index 0, 1 and 2 map to slots one to three: each hides that slot's upload label
                // and fills the song name, the review state and the thumbnail. Entries past index
                // 2 are not shown.
                for (int i = 0; i < backInfo.size(); i++) {
                    if (i == 0) {
                        tv_upload_one.setVisibility(View.INVISIBLE);
                        tv_uploadvideo_01.setText(backInfo.get(i).getSong_name());
                        tv_uploadno_01.setText(getStateStr(backInfo.get(i).getCheck()));
                        bitmapUtils.display(iv_upload_one, backInfo.get(i).getThumb());

                    } else if (i == 1) {
                        tv_upload_two.setVisibility(View.INVISIBLE);
                        tv_uploadvideo_02.setText(backInfo.get(i).getSong_name());
                        tv_uploadno_02.setText(getStateStr(backInfo.get(i).getCheck()));
                        bitmapUtils.display(iv_upload_two, backInfo.get(i).getThumb());
                    } else if (i == 2) {
                        tv_upload_three.setVisibility(View.INVISIBLE);
                        tv_uploadvideo_03.setText(backInfo.get(i).getSong_name());
                        tv_uploadno_03.setText(getStateStr(backInfo.get(i).getCheck()));
                        bitmapUtils.display(iv_upload_three, backInfo.get(i).getThumb());
                    }
                }
            } else {
                showToast(obj.getMsg());
            }
        }
    }

    /**
     * Maps check "0" to "未审核" (not reviewed) and "1" to "审核通过" (approved); any other value,
     * including null, gives an empty string.
     */
    public String getStateStr(String state) {
        if ("0".equals(state)) {
            return "未审核";
        } else if ("1".equals(state)) {
            return "审核通过";
        }
        return "";
    }

    private boolean isAllUpload = false;


    private Uri uri;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 100 is the request code used by getVideoFile; resultCode is not checked here, so a
        // cancelled chooser is caught only by the null-data test below.
        if (100 == requestCode) {
            if (null == data) {
                return;
            }
            uri = data.getData();

            // The content URI is resolved to a filesystem path because the upload sends a File; if
            // no path can be found, a toast is shown and nothing is sent.
            String temp = UploadVideoTool.getImageAbsolutePath(this, uri);
            if (temp == null) {
                showToast("选择视频文件出错");
                return;
            }
            File file = new File(temp);
            //上传文件

            showFlag++;
            // Each upload gets the incremented showFlag as its token, and its callbacks act only
            // while that token is still current. For example, if a second file is picked during
            // upload 1, showFlag becomes 2 and upload 1's progress and result are ignored.
            uploadFile(file, showFlag);
        }
    }

    /**
     * 上传文件
     *
     * @param file
     */
    private void uploadFile(File file, final int flag) {
        RequestParams params = new RequestParams();
        params.addHeader("name", "test");
        params.addQueryStringParameter("file", "value");
        // The form carries the logged-in user's id and the file name as song_name; program_id is
        // added only for the isXiaoyuan case and is then always "7".
        params.addBodyParameter("user_id", DataInstance.getInstance().getUserBody().getUser_id());
        params.addBodyParameter("song_name", file.getName());
        if (isXiaoyuan) {
            params.addBodyParameter("program_id", "7");
        }

        // Passing a File as a body parameter makes xUtils send a multipart request that streams
        // the file.
        params.addBodyParameter("FilePath", file);
        HttpUtils http = new HttpUtils();

        http.send(HttpRequest.HttpMethod.POST,
                "https://www.signup-host.example/index.php/App/signup/localVideo",
                params,
                new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                        // onStart opens the HUD and starts the 500 ms polling loop that mirrors
                        // progress into the bar.
                        showWithProgress();
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                        if (isUploading) {
                            if (flag == showFlag) {
                                // The multiplication happens in long arithmetic before the cast;
                                // for example, 3,000,000 of 12,000,000 bytes gives 25.
                                progress = (int) (100 * current / total);
                            }

                        }
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // On success the HUD is dismissed, the bar is reset to 0 for the next
                        // upload and a success status is shown. The list is then fetched again to
                        // refresh the slots and isAllUpload.
                        if (flag == showFlag) {
                            SVProgressHUD.dismiss(FifthSignUploadVideoAct.this);
                            SVProgressHUD.getProgressBar(FifthSignUploadVideoAct.this).setProgress(0);
                            SVProgressHUD.showSuccessWithStatus(FifthSignUploadVideoAct.this, "恭喜，上传成功！");

                            getUpLoadedInfo();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        if (flag == showFlag) {
                            SVProgressHUD.dismiss(FifthSignUploadVideoAct.this);
                            SVProgressHUD.getProgressBar(FifthSignUploadVideoAct.this).setProgress(0);
                            SVProgressHUD.showErrorWithStatus(FifthSignUploadVideoAct.this, "上传失败", SVProgressHUD.SVProgressHUDMaskType.GradientCancel);
                            // On failure pending polls are removed, so the handler stops
                            // rescheduling itself for a bar that will not reach its max.
                            mHandler.removeMessages(0);
                        }

                    }
                });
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


    Bitmap bitmap;
    /**
     * Counter of started uploads, compared by each upload's callbacks so that only the latest
     * upload reports progress and results.
     */
    private int showFlag = 0;//为了取消之前的视频信息

    //选择本地视频
    public void getVideoFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*"); // 选择视频
        Intent wrapperIntent = Intent.createChooser(intent, null);
        startActivityForResult(wrapperIntent, 100);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key clears the pending poll before the default handling finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mHandler.removeMessages(0);
        }
        return super.onKeyDown(keyCode, event);
    }
}
