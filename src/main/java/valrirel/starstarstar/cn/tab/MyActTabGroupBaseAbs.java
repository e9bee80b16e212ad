/*
 * Hosts a tab's pages inside one activity. On creation it starts the subclass's first page through
 * the local activity manager and shows that page's window as its own content. Results sent to the
 * group go on to whichever embedded page is current, and the back key is left to the parent tab
 * activity.
 */
package valrirel.starstarstar.cn.tab;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

/**
 * 选项卡中的页面组: 在本选项卡内显示第一个子页面
 */
@SuppressWarnings("deprecation")
public abstract class MyActTabGroupBaseAbs extends ActivityGroup implements OnTabActivityResultListener {

    /** 第一个子页面 */
    protected abstract Class<?> getFirstChildTabActCls();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<?> cls = getFirstChildTabActCls();
        // The class name serves as the page's id in the local activity manager.
        Window window = getLocalActivityManager().startActivity(cls.getName(), new Intent(this, cls));
        setContentView(window.getDecorView());
    }

    /** 结果交给当前子页面 */
    @Override
    public void onTabActivityResult(int requestCode, int resultCode, Intent data) {
        Activity current = getLocalActivityManager().getCurrentActivity();
        if (current instanceof OnTabActivityResultListener) {
            ((OnTabActivityResultListener) current).onTabActivityResult(requestCode, resultCode, data);
        }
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
