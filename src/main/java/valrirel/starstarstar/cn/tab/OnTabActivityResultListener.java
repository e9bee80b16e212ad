/*
 * Callback that carries a tab activity's result, with the same parameters as onActivityResult.
 */
package valrirel.starstarstar.cn.tab;

import android.content.Intent;

/**
 * 选项卡活动的结果接口
 */

public interface OnTabActivityResultListener {

    public void onTabActivityResult(int requestCode, int resultCode, Intent data);
}
