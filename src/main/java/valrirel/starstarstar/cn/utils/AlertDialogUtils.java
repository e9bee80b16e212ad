package valrirel.starstarstar.cn.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Dialog asking a signed-out user to sign in before sending; the caller's listener starts the
 * sign-in.
 */
public class AlertDialogUtils {

    public static void showAlert(Context context, DialogInterface.OnClickListener loginListener) {
        new AlertDialog.Builder(context).setTitle("提示").setMessage("您还没有登录，是否登录？")
                .setPositiveButton("登录", loginListener)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }
}
