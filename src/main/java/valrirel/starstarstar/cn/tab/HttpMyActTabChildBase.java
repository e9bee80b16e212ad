package valrirel.starstarstar.cn.tab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import valrirel.starstarstar.cn.base.HttpLoginMyActBase;

/**
 * 选项卡中的页面: 结果请求交给最外层的选项卡Activity, 结果经onTabActivityResult返回
 */
public class HttpMyActTabChildBase extends HttpLoginMyActBase implements OnTabActivityResultListener {

    /** 最外层的Activity(选项卡), 用于对话框等需要窗口的地方 */
    public Activity getTabActivity() {
        Activity act = this;
        while (act.getParent() != null) {
            act = act.getParent();
        }
        return act;
    }

    /**
     * An embedded activity cannot receive results itself: the request goes out through the tab
     * activity, which hands the result back to the current tab (onTabActivityResult).
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        Activity tab = getTabActivity();
        if (tab != this && requestCode >= 0) {
            tab.startActivityForResult(intent, requestCode, options);
        } else {
            super.startActivityForResult(intent, requestCode, options);
        }
    }

    @Override
    public void onTabActivityResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    /** 返回键交给选项卡Activity处理 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && getParent() != null) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
