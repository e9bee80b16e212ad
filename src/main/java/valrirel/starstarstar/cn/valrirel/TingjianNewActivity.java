/*
 * Watermark detector screen: a center button starts and stops the detector inherited from the base
 * class, and detection results are shown in an info line. Starting runs on a new thread, so every
 * UI change goes through mHandler, which is built with this activity as its callback;
 * handleMessage applies MSG_INFO texts, and posted runnables toggle the animation and the settings
 * button. A settings dialog lets the user edit the id and timestamp bit widths, and startup errors
 * either show a short notice or a dialog that closes the screen.
 */
package valrirel.starstarstar.cn.valrirel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obsario.cv.MarkedTime;
import com.obsario.m.util.TjlUtils;

import valrirel.starstarstar.cn.view.CenterViewGroup;

public class TingjianNewActivity extends AbstractTingjianlaActivity implements
        Handler.Callback {

    private static final int MSG_INFO = 0x100;
    /**
     * Created while the activity is being constructed, so it is bound to that thread's looper; its
     * messages and runnables therefore run on the UI thread even when they are posted from the
     * detector thread.
     */
    private Handler mHandler = new Handler(this);

    private CenterViewGroup lstjl_v_centerViewGroup;
    private TextView lstjl_tv_info;
    private Button lstjl_btn_setting;
    private Button button_openurl;

    /**
     * Stays -1 until a positive id arrives; after that it keeps the most recent positive id, so
     * later callbacks without an id still report it.
     */
    private long mLastContentID = -1;

    @Override
    public void onCreateScreen(Bundle savedInstanceState) {

        if (("").length() == 1) {
            setContentView(R.layout.lstjl_activity_tingjianla);
        }

        lstjl_v_centerViewGroup = (CenterViewGroup) findViewById(R.id.lstjl_v_centerViewGroup);

        lstjl_tv_info = (TextView) findViewById(R.id.lstjl_tv_info);

        lstjl_btn_setting = (Button) findViewById(R.id.lstjl_btn_setting);
        button_openurl = (Button) findViewById(R.id.button_openurl);
        button_openurl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openXiuWeb();
            }
        });
        lstjl_btn_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popSetting();
            }
        });

        lstjl_v_centerViewGroup.setOnButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                // Toggle: a running detector stops only if canStopDetector allows it, otherwise
                // the click does nothing. A stopped detector is started off the UI thread; if that
                // throws, the detector is stopped and a dialog is posted to the UI thread whose
                // confirm button closes the screen.
                if (isDetectorRunning()) {
                    if (canStopDetector()) {
                        lstjl_v_centerViewGroup.stopAnim();
                        stopDetector();
                    }
                } else {
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                startDetector();
                            } catch (Exception e) {
                                e.printStackTrace();
                                stopDetector();
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        new AlertDialog.Builder(getThis())
                                                .setTitle("提示")
                                                .setMessage(
                                                        R.string.lstjl_start_detector_error)
                                                .setNegativeButton(
                                                        R.string.lstjl_btn_confirm,
                                                        new android.content.DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(
                                                                    DialogInterface dialog,
                                                                    int which) {
                                                                finish();
                                                            }
                                                        }).show();

                                    }
                                });
                            }
                        }
                    }.start();
                }
            }

        });

    }

    @Override
    protected void initScreen() {

    }

    public void openXiuWeb() {
        Intent intent = new Intent(TingjianNewActivity.this, WebAct.class);
        // WebAct receives a fixed key value and the page URL as extras.
        intent.putExtra("key", 16);

        intent.putExtra(
                "url",
                "http://promo.example/s/page");
        TingjianNewActivity.this.startActivity(intent);

    }

    @Override
    protected void startDetector() {
        super.startDetector();
        // The UI changes are posted because this runs on the background thread started by the
        // center button.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                lstjl_v_centerViewGroup.startAnim();
                lstjl_btn_setting.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    protected void stopDetector() {
        super.stopDetector();
        // Sends an empty MSG_INFO text, so the info line is cleared when detection stops.
        mHandler.obtainMessage(MSG_INFO, "").sendToTarget();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                lstjl_v_centerViewGroup.stopAnim();
                lstjl_btn_setting.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected synchronized void waterMarkDetected(long id,
                                                  MarkedTime markedTime) {
        // The long id is narrowed to int, so only its low 32 bits decide whether it counts as a
        // new positive id. A timestamp takes priority over the id: for example id 5 with no
        // timestamp shows "ID: 5", and a later call with id 0 and a timestamp shows the timestamp.
        int contentID = (int) id;
        if (contentID > 0) {
            mLastContentID = contentID;
        }
        long markerId = mLastContentID;
        if (markerId > 0 || markedTime != null) {
            if (markedTime != null) {
                mHandler.obtainMessage(MSG_INFO,
                        "检测到时间戳: " + markedTime.toString()).sendToTarget();
            } else {
                mHandler.obtainMessage(MSG_INFO, "检测到ID: " + markerId)
                        .sendToTarget();
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean result = false;
        // Only MSG_INFO is consumed (returns true); any other what returns false, which lets the
        // Handler carry on with its own handleMessage.
        switch (msg.what) {
            case MSG_INFO:
                lstjl_tv_info.setText((CharSequence) msg.obj);
                result = true;
                break;
        }
        return result;
    }

    private void confirmFinish() {
        // Back only closes the screen when canStopDetector allows it; otherwise the press is
        // ignored.
        if (canStopDetector()) {
            finish();
        }
    }

    private void popSetting() {
        View view = getLayoutInflater().inflate(R.layout.lstjl_dlg_settings,
                null);
        final TextView idBits = (TextView) view
                .findViewById(R.id.lstjl_et_id_bits);
        // Fields are prefilled with the current widths, and the dialog is created from the
        // inflated view so the button listeners below can dismiss it.
        idBits.setText("" + getNumIdentifierBits());
        final TextView timeBits = (TextView) view
                .findViewById(R.id.lstjl_et_time_bits);
        timeBits.setText("" + getNumTimeStampBits());
        final AlertDialog dialog = new AlertDialog.Builder(getThis())
                .setTitle("设置").setView(view).create();
        view.findViewById(R.id.lstjl_btn_cancel).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        view.findViewById(R.id.lstjl_btn_ok).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Both fields are parsed with TjlUtils.parseInt and passed together to
                        // setWatermakeBits. A non-empty returned string is treated as a message:
                        // it is shown as a short notice and the dialog stays open for correction.
                        // An empty result closes the dialog.
                        int idBitsWidth = TjlUtils.parseInt(idBits.getText()
                                .toString());
                        int timeBitsWidth = TjlUtils.parseInt(timeBits.getText()
                                .toString());
                        String setResult = setWatermakeBits(idBitsWidth,
                                timeBitsWidth);
                        if (TjlUtils.isNotEmpty(setResult)) {
                            TjlUtils.showShort(getContext(), setResult);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        confirmFinish();
    }

    @Override
    public void onInitError(final int errcode, String errmsg) {
        // The error code and message are always logged first. Code -1002 gets only a short notice
        // and the screen stays open; any other code shows a non-cancelable dialog that includes
        // the code, and confirming it finishes the activity.
        Log.e("tjl", errcode + "@" + errmsg);
        if (errcode == -1002) {
            TjlUtils.showShort(this, mHandler,
                    "麦克风录音权限可能被禁用了, 请退出程序确认开启权限后重新进入哦。");
        } else {
            // runOnUiThread lets the dialog be built on the UI thread whatever thread reports the
            // error.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    new AlertDialog.Builder(getThis())
                            .setTitle("初始化程序失败")
                            .setMessage(
                                    "麦克风被禁用或已被其他程序占用，请退出程序确认开启权限后重新进入。\n\n\n错误代码: "
                                            + errcode)
                            .setNegativeButton(R.string.lstjl_btn_confirm, new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            }).setCancelable(false).show();
                }
            });
        }
    }

}
