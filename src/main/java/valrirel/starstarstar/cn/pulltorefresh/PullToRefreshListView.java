/*
 * Wraps a ListView in the pull-to-refresh base and tells the base when the list is at either edge.
 * The list is an InternalListView with an unselectable empty header row. setEmptyView is routed
 * through that class, so an empty view set on either the wrapper or the inner list reaches
 * AdapterView's own setEmptyView.
 */
package valrirel.starstarstar.cn.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/** A ListView with pull-to-refresh; getRefreshableView returns the list. */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // An InternalListView rather than a plain ListView, so that setEmptyView called on the
        // inner list is routed back through this wrapper.
        ListView list = new InternalListView(context, attrs);
        // The list's first row is the (empty) pull header, so item positions start at 1, as the
        // screens' click listeners expect (position - 1).
        list.addHeaderView(new FrameLayout(context), null, false);
        return list;
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView list = getRefreshableView();
        if (list.getAdapter() == null || list.getAdapter().isEmpty()) {
            return true;
        }
        View first = list.getChildAt(0);
        return list.getFirstVisiblePosition() == 0
                && (first == null || first.getTop() >= list.getPaddingTop());
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView list = getRefreshableView();
        if (list.getAdapter() == null || list.getAdapter().isEmpty()) {
            return true;
        }
        View last = list.getChildAt(list.getChildCount() - 1);
        // getCount() includes the header row, so with 10 items the count is 11, and the last
        // visible position must be 10.
        return list.getLastVisiblePosition() == list.getCount() - 1
                && (last == null || last.getBottom() <= list.getHeight() - list.getPaddingBottom());
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    /** The list hides and emptyView shows while the adapter is empty. */
    public void setEmptyView(View emptyView) {
        ((EmptyViewMethodAccessor) getRefreshableView()).setEmptyViewInternal(emptyView);
    }

    /**
     * Non-static, so its setEmptyView can reach PullToRefreshListView.this. The two methods split
     * the routing, so a call on either side ends in ListView's own setEmptyView once, without
     * looping.
     */
    private class InternalListView extends ListView implements EmptyViewMethodAccessor {

        InternalListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void setEmptyView(View emptyView) {
            PullToRefreshListView.this.setEmptyView(emptyView);
        }

        @Override
        public void setEmptyViewInternal(View emptyView) {
            super.setEmptyView(emptyView);
        }
    }
}
