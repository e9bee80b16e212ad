/*
 * Offers an app update in a dialog. On confirm, it downloads the APK with xUtils HttpUtils into
 * the app's external files folder and then opens the package installer on it. With type "0" the
 * cancel button shows, progress goes to a custom notification, and the dialog closes at once. With
 * type "1" cancel is hidden and progress is shown inside the dialog. The download callbacks post
 * Messages (what 0 is progress, 1 is done, 2 is failure) to handler for type "0" or to handler2
 * for type "1". Any other type takes the in-dialog path on click, but its callbacks post nothing.
 */
package valrirel.starstarstar.cn.view;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.utils.PublicMethod;

public class UpdataVerDialog extends Dialog {
    private Context mContext;
    private TextView tv_message;
    private Button btn_sure;
    private Button btn_cancel;
    private ProgressBar proBar;
    private TextView tv_progress;
    private String message;
    /**
     * A local file path, despite the name. Both handlers rebuild the install Uri from it.
     */
    public String apkUrl;
    private String url;
    private NotificationManager manager;
    private Notification notif;
    /**
     * Compared with equals on string constants, so a null type matches neither "0" nor "1".
     */
    private String type;

    public UpdataVerDialog(Context context, int theme, String message, String url, String type) {
        super(context, theme);
        this.mContext = context;
        // In the app's own folder, not on shared storage.
        this.apkUrl = new File(context.getExternalFilesDir(null), "xiuba.apk").getPath();
        this.message = message;
        this.url = url;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.updataversion);


        setupView();
        setupOnClick();
    }

    private void setupView() {
        LinearLayout updateversion_ll = (LinearLayout) findViewById(R.id.updateversion_ll);
        // The container gets a square size from PublicMethod.Dp2Px(mContext, 300) in both
        // directions. FrameLayout parameters are used, which only take effect under a FrameLayout
        // parent.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(PublicMethod.Dp2Px(mContext, 300), PublicMethod.Dp2Px(mContext, 300));
        updateversion_ll.setLayoutParams(lp);
        tv_message = (TextView) findViewById(R.id.updataver_message);
        tv_message.setMovementMethod(ScrollingMovementMethod.getInstance());  //实现TextView的内容可以滚动
        tv_message.setScrollbarFadingEnabled(false);
        btn_sure = (Button) findViewById(R.id.updataver_btn_sure);
        btn_cancel = (Button) findViewById(R.id.updataver_btn_cancel);
        tv_progress = (TextView) findViewById(R.id.updataver_tvprogress);
        proBar = (ProgressBar) findViewById(R.id.updataver_probar);
        // The progress views stay hidden until an in-dialog download starts.
        proBar.setVisibility(View.GONE);
        tv_progress.setVisibility(View.GONE);

        tv_message.setText(message);
        // A type other than "0" or "1" leaves the cancel button at its layout default.
        if ("0".equals(type)) {                      //非强制更新
            btn_cancel.setVisibility(View.VISIBLE);  //显示取消按钮
        } else if ("1".equals(type)) {               //强制更新
            btn_cancel.setVisibility(View.GONE);    //隐藏取消按钮
        }
    }

    private void setupOnClick() {
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("0".equals(type)) {                //非强制更新
                    //设置一个通知
                    Intent intent = new Intent();
                    PendingIntent pIntent = PendingIntent.getActivity(mContext, 0, intent, 0);
                    manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                    // The notification is built through its public fields. notif and manager are
                    // set only here, and handler relies on them, so handler's messages are valid
                    // only after this branch runs.
                    notif = new Notification();
                    notif.icon = R.drawable.app_icon;
                    notif.tickerText = "版本更新";
                    notif.contentView = new RemoteViews(mContext.getPackageName(), R.layout.updata_notification);
                    notif.contentIntent = pIntent;
                    // Id 0 must match the id that handler updates and finally cancels.
                    manager.notify(0, notif);
                    downLoad(url);
                    // The dialog closes right after the download starts. Later callbacks touch
                    // only the notification, never the dismissed dialog's views.
                    UpdataVerDialog.this.close();
                } else {                               //强制更新
                    // Hiding confirm stops a second download from being started. Case 2 in
                    // handler2 brings it back for a retry.
                    btn_sure.setVisibility(View.GONE);
                    proBar.setVisibility(View.VISIBLE);
                    tv_progress.setVisibility(View.VISIBLE);
                    //点击后进度条显示并接受各种信息，下载自动安装
                    downLoad(url);
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdataVerDialog.this.close();
            }
        });
    }

    public void close() {
        dismiss();
    }

    public void downLoad(String loadurl) {
        HttpUtils httpUtils = new HttpUtils();
        // The arguments after the target path turn off auto-resume and auto-rename. Every callback
        // is turned into a Message, so view and notification updates run on the handler's thread.
        httpUtils.download(loadurl, apkUrl, false, false, new RequestCallBack<File>() {
            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
                if ("0".equals(type)) {                //非强制更新
                    Message m = new Message();
                    m.what = 0;
                    // For example, current 512 of total 2048 gives 0.25 × 100, which rounds to 25.
                    // A total of 0 gives Infinity (rounded to Integer.MAX_VALUE) or NaN (rounded
                    // to 0).
                    m.arg1 = Math.round((float) current / (float) total * 100);
                    handler.sendMessage(m);
                } else if ("1".equals(type)) {           //强制更新
                    Message m = new Message();
                    m.what = 0;
                    m.arg1 = Math.round((float) current / (float) total * 100);
                    handler2.sendMessage(m);
                }
            }

            @Override
            public void onSuccess(ResponseInfo<File> fileResponseInfo) {
                //下载完毕后启动安装这个apk
                if ("0".equals(type)) {                //非强制更新
                    Message m = new Message();
                    m.what = 1;
                    // obj carries the downloaded File, but both handlers open the installer from
                    // apkUrl instead.
                    m.obj = fileResponseInfo.result;
                    handler.sendMessage(m);
                } else if ("1".equals(type)) {           //强制更新
                    Message m = new Message();
                    m.what = 1;
                    m.obj = fileResponseInfo.result;
                    handler2.sendMessage(m);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if ("0".equals(type)) {                //非强制更新
                    Message m = new Message();
                    m.what = 2;
                    handler.sendMessage(m);
                } else if ("1".equals(type)) {           //强制更新
                    Message m = new Message();
                    m.what = 2;
                    handler2.sendMessage(m);
                }
            }
        });
    }

    /**
     * The no-argument Handler binds to the Looper of the thread constructing this dialog. That
     * thread needs a Looper, and messages are handled there.
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    tv_progress.setText(msg.arg1 + "%");
                    proBar.setProgress(msg.arg1);
                    break;
                case 1:


                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // NEW_TASK lets startActivity succeed even when mContext is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(Uri.fromFile(new File(apkUrl)), "application/vnd.android.package-archive");
                    // The dialog stays open on this path while the installer starts.
                    mContext.startActivity(intent);

                    break;
                case 2:
                    Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                    // Failure puts the dialog back into its pre-download state so the user can
                    // press confirm again.
                    btn_sure.setVisibility(View.VISIBLE);
                    proBar.setVisibility(View.GONE);
                    tv_progress.setVisibility(View.GONE);
                    break;
            }
        }
    };

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // RemoteViews changes reach the screen only when notify is called again with
                    // the same id. The progress maximum is 100, which matches the arg1 percentage.
                    notif.contentView.setTextViewText(R.id.content_view_text1, "正在下载：  " + msg.arg1 + "%");
                    notif.contentView.setProgressBar(R.id.content_view_progress, 100, msg.arg1, false);
                    manager.notify(0, notif);
                    break;
                case 1:
                    notif.contentView.setTextViewText(R.id.content_view_text1, "下载完成");
                    manager.notify(0, notif);

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(new File(apkUrl)), "application/vnd.android.package-archive");
                    mContext.startActivity(intent);
                    // The notification is removed only after the installer has been started.
                    manager.cancel(0);//清除通知
                    break;
                case 2:
                    // On failure, only the toast shows, and the notification keeps its last
                    // progress text.
                    Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
            }
        }
    };
}
