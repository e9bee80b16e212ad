/*
 * Stores the running Application in a static field for getInstance and gives the shared
 * ImageLoader its default configuration at start-up; getInstance returns null until onCreate has
 * run.
 */
package valrirel.starstarstar.cn.valrirel;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用: 全局实例, 图片加载器初始化
 */
public class MyApplet extends Application {
    private static MyApplet instance;

    public static MyApplet getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
