/*
 * Puts a GridView, built from the same layout attributes, inside the pull-to-refresh wrapper, and
 * tells the base class when the grid sits at its top or bottom edge. The base class checks the two
 * isReadyFor methods on touches that may begin a pull; the public methods only forward to the
 * inner grid.
 */
package valrirel.starstarstar.cn.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

/** A GridView with pull-to-refresh; getRefreshableView returns the grid. */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        return new GridView(context, attrs);
    }

    @Override
    protected boolean isReadyForPullStart() {
        GridView grid = getRefreshableView();
        // With no adapter or no items, either pull is allowed, so an empty grid can still be
        // refreshed.
        if (grid.getAdapter() == null || grid.getAdapter().isEmpty()) {
            return true;
        }
        View first = grid.getChildAt(0);
        // Example: with top padding 8, a first child whose top is 8 passes; after a 3px scroll its
        // top is 5, and the pull is refused.
        return grid.getFirstVisiblePosition() == 0
                && (first == null || first.getTop() >= grid.getPaddingTop());
    }

    @Override
    protected boolean isReadyForPullEnd() {
        GridView grid = getRefreshableView();
        if (grid.getAdapter() == null || grid.getAdapter().isEmpty()) {
            return true;
        }
        View last = grid.getChildAt(grid.getChildCount() - 1);
        // Example: 20 items, last visible position 19, height 800 with no bottom padding. A last
        // child whose bottom is 800 passes; one whose bottom is 803 does not.
        return grid.getLastVisiblePosition() == grid.getCount() - 1
                && (last == null || last.getBottom() <= grid.getHeight() - grid.getPaddingBottom());
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    /** Scrolls the grid so that the item at position shows. */
    public void setSelect(int position) {
        getRefreshableView().setSelection(position);
    }
}
