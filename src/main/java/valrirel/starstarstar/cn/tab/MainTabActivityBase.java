package valrirel.starstarstar.cn.tab;

import android.app.TabActivity;

/**
 * 主选项卡Activity的基类
 */
@SuppressWarnings("deprecation")
public class MainTabActivityBase extends TabActivity {
}
