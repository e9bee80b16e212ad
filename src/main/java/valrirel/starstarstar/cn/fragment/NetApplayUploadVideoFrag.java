/*
 * Lets the user pick a video through the system chooser, turns its Uri into a file path, and posts
 * the file with the user id and file name. The xUtils callbacks write progress, success or failure
 * text into tv_state. The next button advances only after a success, which the callbacks record in
 * uploaded.
 */
package valrirel.starstarstar.cn.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;

import valrirel.starstarstar.cn.entity.DataInstance;
import valrirel.starstarstar.cn.protocol.LURLInterface;
import valrirel.starstarstar.cn.utils.UploadVideoTool;
import valrirel.starstarstar.cn.valrirel.R;

/**
 * Step 3 of the online apply: upload a local video, then "next" (callBackMainAct 3, "next").
 */
public class NetApplayUploadVideoFrag extends Fragment {
    /**
     * Request code matched in onActivityResult to recognise the chooser's answer.
     */
    private static final int SELECT_VIDEO = 100;
    private ChatShowFace mCallback;
    private TextView tv_state;
    /**
     * Becomes true only in onSuccess, and nothing sets it back, so one success unlocks next for
     * the life of this fragment.
     */
    private boolean uploaded = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mCallback = (ChatShowFace) activity;
        } catch (ClassCastException e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sign_net_applay_video, null);
        tv_state = (TextView) view.findViewById(R.id.sign_tv_video_state);
        view.findViewById(R.id.sign_bt_select_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("video/*");
                // Started from the fragment, so the answer comes back to this fragment's
                // onActivityResult with SELECT_VIDEO.
                startActivityForResult(Intent.createChooser(intent, null), SELECT_VIDEO);
            }
        });
        view.findViewById(R.id.sign_bt_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uploaded) {
                    mCallback.callBackMainAct(3, "next", "");
                } else {
                    // Shows a prompt to upload first instead of advancing.
                    tv_state.setText("请上传视频");
                }
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not read; the flow goes on only when a non-null Intent carries a content
        // Uri.
        if (requestCode == SELECT_VIDEO && data != null && data.getData() != null) {
            // Resolves the content Uri to a filesystem path; on null the user sees an error and no
            // upload starts.
            String path = UploadVideoTool.getImageAbsolutePath(getActivity(), data.getData());
            if (path == null) {
                tv_state.setText("选择视频文件出错");
                return;
            }
            uploadFile(new File(path));
        }
    }

    private void uploadFile(File file) {
        RequestParams params = new RequestParams();
        // The user id is read from DataInstance.getInstance().getUserBody() at send time.
        params.addBodyParameter("user_id", DataInstance.getInstance().getUserBody().getUser_id());
        params.addBodyParameter("song_name", file.getName());
        // Adding a File makes RequestParams send the body as multipart, with this part holding the
        // file's bytes.
        params.addBodyParameter("FilePath", file);
        new HttpUtils().send(HttpRequest.HttpMethod.POST, LURLInterface.URL_UPLOAD_VIDEO, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                        tv_state.setText("进度 0%");
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                        if (isUploading && total > 0) {
                            // Example: 3500000 of 7000000 bytes gives 100*3500000/7000000 = 50,
                            // shown as 50%; multiplying before dividing keeps long division from
                            // giving 0, and total > 0 rules out division by zero.
                            tv_state.setText("进度 " + (100 * current / total) + "%");
                        }
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // The response body is not read; reaching onSuccess alone marks the upload
                        // done.
                        uploaded = true;
                        tv_state.setText("恭喜，上传成功！");
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // uploaded keeps its earlier value, so a failed retry after a success
                        // still lets next through.
                        tv_state.setText("上传失败");
                    }
                });
    }
}
