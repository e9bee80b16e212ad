/*
 * Screen that shows the tingjian_activity layout inside the base container and keeps the display
 * awake while it is in front; it makes no requests of its own and ignores every HTTP result.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;

public class TingjianActivity extends HttpMyActBase {
    private SharedPreferences mSharedPreferences;
    TextView textView;
    Button button;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addViewFillInRoot(R.layout.tingjian_activity);
        // Keep-screen-on applies only while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj) throws Exception {

    }
}
