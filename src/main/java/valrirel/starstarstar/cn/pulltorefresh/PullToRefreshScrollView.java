/*
 * Wraps a ScrollView for the pull-to-refresh base, allowing a header pull only at the top and a
 * footer pull only at the bottom.
 */
package valrirel.starstarstar.cn.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView with pull-to-refresh; the child a layout puts inside this view goes into the
 * ScrollView (getRefreshableView).
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new ScrollView(context, attrs);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView scroll = getRefreshableView();
        View child = scroll.getChildAt(0);
        // The end is reached once scrollY reaches child height minus viewport height, e.g. 1500 -
        // 600 = 900. With no child, or a child shorter than the viewport, the end is ready at
        // once.
        return child == null || scroll.getScrollY() >= child.getHeight() - scroll.getHeight();
    }
}
