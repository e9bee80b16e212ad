package valrirel.starstarstar.cn.pulltorefresh;

import android.view.View;

/**
 * <p/> An interface for setting an empty view on a list-like view.
 */
public interface EmptyViewMethodAccessor { //空视图方法访问

    /**
     * 设置空视图的布局
     *
     * @param emptyView 要显示的空视图
     */
    public void setEmptyView(View emptyView);

    /**
     * 空视图注入布局
     *
     * @param emptyView 要显示的空行布局
     */
    public void setEmptyViewInternal(View emptyView);
}
