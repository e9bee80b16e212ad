/*
 * Places every adapter item as a child in a grid of COLUMNS equal-width cells, filled row by row,
 * with each row as tall as the tallest child. setAdapter and data changes only set mDataChanged
 * and request a layout. The next onMeasure then rebuilds all children from the adapter before
 * measuring them. Each child gets its own click listener, which reports its position through
 * performItemClick.
 */
package valrirel.starstarstar.cn.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Gift list of a room's gift panel: every gift shown, COLUMNS a row, a tap picks the gift
 * (OnItemClickListener). The adapter is read only when the list is laid out, so it may be set
 * before its data arrives.
 */
public class GiftListView extends AdapterView<ListAdapter> {
    private static final int COLUMNS = 5;

    private ListAdapter mAdapter;
    private boolean mDataChanged;
    /**
     * onChanged and onInvalidated both lead to a full rebuild on the next measure.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public GiftListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Detaching from the old adapter stops its changes from rebuilding this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        mDataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        // There is no selection: getSelectedView returns null and setSelection does nothing.
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /** Makes one child a gift from the adapter. */
    private void fillChildren() {
        // Old children are removed first so the rebuild does not add duplicates. getView gets a
        // null convertView, so every rebuild makes new views.
        removeAllViewsInLayout();
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            final View child = mAdapter.getView(i, null, this);
            LayoutParams lp = child.getLayoutParams();
            if (lp == null) {
                // A child without layout params gets wrap_content for both sizes.
                lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured per child, and the item id is read from the adapter at
                    // click time.
                    performItemClick(child, position, mAdapter.getItemId(position));
                }
            });
            addViewInLayout(child, -1, lp, true);
        }
        mDataChanged = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mDataChanged) {
            fillChildren();
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // A width of 500 gives 100 px cells. The remainder of the division stays empty at the
        // right, for example 3 px of 503.
        int cellWidth = width / COLUMNS;
        int childWidthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
        // Height is left unconstrained, so each child reports its natural height.
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
            rowHeight = Math.max(rowHeight, getChildAt(i).getMeasuredHeight());
        }
        // Rounds up: 12 gifts make (12 + 4) / 5 = 3 rows. No gifts make 0 rows and a desired
        // height of 0.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        setMeasuredDimension(width, resolveSize(rows * rowHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int cellWidth = (right - left) / COLUMNS;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            rowHeight = Math.max(rowHeight, getChildAt(i).getMeasuredHeight());
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // For example, child 7 sits in column 2 of row 1: x = 2 * cellWidth and y = rowHeight.
            int x = (i % COLUMNS) * cellWidth;
            int y = (i / COLUMNS) * rowHeight;
            // Children were measured exactly one cell wide, so only their height can differ;
            // shorter ones sit at the top of the row.
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
