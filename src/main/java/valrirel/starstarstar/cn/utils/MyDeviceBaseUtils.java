package valrirel.starstarstar.cn.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

/**
 * 设备信息: 版本名, 屏幕宽高
 */
public class MyDeviceBaseUtils {

    /** versionName of this app from the package manager; "" when it cannot be read. */
    public static String GetVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Screen width in pixels. */
    public static int getScreenW() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** Screen height in pixels. */
    public static int getScreenH() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
