package valrirel.starstarstar.cn.pulltorefresh;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Text and icon setters for a pull-to-refresh header or footer; the implementation decides which
 * label shows while pulling, releasing and refreshing.
 */
public interface ILoadingLayout {

    /**
     * 设置最后更新的签名
     *
     * @param label The label to use
     */
    public void setLastUpdatedLabel(CharSequence label);

    /**
     * 拉动签字
     *
     * @param label 要使用标签
     */
    public void setPullLabel(CharSequence label);

    /**
     * 设置加载时使用的可绘制
     *
     * @param d 更新中使用的可绘制
     */
    public void setLoadingDrawable(Drawable d);

    /**
     * 设置刷新签名
     *
     * @param label 要使用签名
     */
    public void setRefreshingLabel(CharSequence label);

    /**
     * 设置释放签名
     *
     * @param label 要使用的标签
     */
    public void setReleaseLabel(CharSequence label);

    /**
     * 设置此视图文字使用的字体。
     *
     * @param tf - Typeface that should be used.
     */
    public void setTextTypeface(Typeface tf);
}
