/*
 * Builds and shows the app's popups over an activity: each show method inflates a layout, wires
 * its buttons, wraps it in a wrap-content PopupWindow, applies popuWindowStyle, then shows it. The
 * static popupWindow field is shared by all of them and holds the most recently created popup.
 * Close buttons and outside touches dismiss the popup and set the field to null. A new show call
 * replaces the field without dismissing a popup that is still open. Every method creates and shows
 * views, so it must run on the UI thread.
 */
package valrirel.starstarstar.cn.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import valrirel.starstarstar.cn.valrirel.R;

import m.framework.utils.Utils;

public class PopUtils {
    private Context context;
    final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
        }
    };

    // pop
    public static PopupWindow popupWindow;

    /**
     * @param mActivity
     * @Description 主页pop
     */
    public static void popDisplay(Activity mActivity, View.OnClickListener onclick1, View.OnClickListener onclick2, View.OnClickListener onclick3, View.OnClickListener onclick4, View.OnClickListener onclick5) {
        WindowManager windowManager = (WindowManager) mActivity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        View view = LayoutInflater.from(mActivity).inflate(R.layout.pop_home,
                null);
        TextView closeView = (TextView) view.findViewById(R.id.pop_home_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the field after the dismiss marks that no popup is open; the next show
                // call assigns it again.
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
        ImageView iv1 = (ImageView) view.findViewById(R.id.pop_home_iv1);
        ImageView iv2 = (ImageView) view.findViewById(R.id.pop_home_iv2);
        ImageView iv3 = (ImageView) view.findViewById(R.id.pop_home_iv3);
        ImageView iv4 = (ImageView) view.findViewById(R.id.pop_home_iv4);
        ImageView iv5 = (ImageView) view.findViewById(R.id.pop_home_iv5);
        // The five listeners map in order to pop_home_iv1 through pop_home_iv5.
        iv1.setOnClickListener(onclick1);
        iv2.setOnClickListener(onclick2);
        iv3.setOnClickListener(onclick3);
        iv4.setOnClickListener(onclick4);
        iv5.setOnClickListener(onclick5);
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Width is the full display width. Height is the display height minus 75dp: on a 1920px
        // display where Utils.dipToPx gives 225, the height is 1695px.
        popupWindow.setWidth(display.getWidth());// 设置悬浮窗口宽度
        popupWindow.setHeight(display.getHeight() - Utils.dipToPx(mActivity, 75));// 设置悬浮窗口长度
        popuWindowStyle(popupWindow);//设置风格
        // Anchored to the top and shifted 20dp down. With the 75dp height reduction, the popup
        // ends 55dp short of the display height.
        popupWindow.showAtLocation(view, Gravity.TOP, 0, Utils.dipToPx(mActivity, 20));

    }

    /**
     * @Description pop
     */
    public static void popuWindowStyle(final PopupWindow popupWindow) {
        popupWindow.setBackgroundDrawable(new BitmapDrawable());// 不设置背景下面四句无法响应
        popupWindow.update();
        // Focusable lets the popup receive key events such as back. Outside-touchable, together
        // with the background, makes touches outside the popup reach the interceptor as
        // ACTION_OUTSIDE.
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // The interceptor dismisses on outside touches and resets the static field to null when it
        // still holds this popup.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    // 点击外部可以消失
                    popupWindow.dismiss();
                    // The identity check stops an outside touch on an older popup from clearing a
                    // newer popup that the field now holds.
                    if (PopUtils.popupWindow == popupWindow) {
                        PopUtils.popupWindow = null;
                    }
                    // 这里如果返回true的话，touch事件将被拦截
                    // 拦截后 PoppWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                }
                return false;
            }
        });

    }

    /**
     * @param mActivity
     * @Description 啤酒支付成功pop
     */
    public static void popBeer(final Activity mActivity) {
        // Only the close button is wired. The popup is centered, shifted 20dp down, and also
        // closes on an outside touch or back.
        WindowManager windowManager = (WindowManager) mActivity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        View view = LayoutInflater.from(mActivity).inflate(R.layout.pop_beer_success,
                null);
        TextView closeView = (TextView) view.findViewById(R.id.tv_beer_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popuWindowStyle(popupWindow);// 设置风格
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, Utils.dipToPx(mActivity, 20));

    }

    /**
     * @param mActivity
     * @Description 手机充值pop
     */
    public static void popPhone(final Activity mActivity) {
        // The close and open buttons both only dismiss the popup and clear the shared field;
        // neither starts any further action.
        WindowManager windowManager = (WindowManager) mActivity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        View view = LayoutInflater.from(mActivity).inflate(R.layout.pop_phone_success,
                null);
        TextView closeView = (TextView) view.findViewById(R.id.tv_red_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
        TextView openView = (TextView) view.findViewById(R.id.tv_red_open);
        openView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popuWindowStyle(popupWindow);// 设置风格
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, Utils.dipToPx(mActivity, 20));

    }

    /**
     * Inflates pop_sendmsg_success. Its only wired button, tv_sendmsg_open, dismisses the popup
     * and clears the shared field; outside touches and back also close it.
     */
    public static void popSendMsg(final Activity mActivity) {
        WindowManager windowManager = (WindowManager) mActivity
                .getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        View view = LayoutInflater.from(mActivity).inflate(R.layout.pop_sendmsg_success
                , null);
        TextView openView = (TextView) view.findViewById(R.id.tv_sendmsg_open);
        openView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
        popupWindow = new PopupWindow(view,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popuWindowStyle(popupWindow);// 设置风格
        popupWindow.showAtLocation(view, Gravity.CENTER, 0,
                Utils.dipToPx(mActivity, 20));

    }

    /**
     * Takes any Context rather than an Activity. No button handler is set, so this popup closes
     * only through an outside touch or back.
     */
    public static void setShowPopWindowChat(Context context) {
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.pop_window_style_master_list, null);
        ListView listView = (ListView) contentView
                .findViewById(R.id.shwo_chat_user_list);
        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        PopUtils.popuWindowStyle(popupWindow);
        popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, Utils.dipToPx(context, 20));
    }
}
