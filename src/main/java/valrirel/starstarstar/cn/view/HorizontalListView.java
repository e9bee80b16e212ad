/*
 * Lays every adapter item side by side in one row and scrolls them by a pixel offset, mOffset,
 * kept between 0 and maxOffset(). onMeasure adds the child widths into mContentWidth, which
 * maxOffset compares with the padded view width. onLayout places the children from the left
 * padding, shifted left by mOffset. Drags change the offset directly through setOffset. Flings
 * hand it to a Scroller that mFling polls each frame, and taps are hit-tested against the child
 * bounds. Each touch goes both to normal dispatch and to the GestureDetector.
 */
package valrirel.starstarstar.cn.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A list laid out in one row that scrolls sideways. Every adapter item is a child, in adapter
 * order, so getChildAt(position) is the view of that position. A tap on an item calls the
 * OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /** How far the row is scrolled to the left, in pixels. */
    private int mOffset;
    /**
     * Written in onMeasure. Before the first measure it is 0, so maxOffset allows no scrolling.
     */
    private int mContentWidth;
    private final Scroller mScroller;
    private final GestureDetector mGesture;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillChildren();
        }

        @Override
        public void onInvalidated() {
            fillChildren();
        }
    };

    /**
     * Reposts itself while the Scroller still moves, and stops once computeScrollOffset returns
     * false or onDown forces the fling to finish.
     */
    private final Runnable mFling = new Runnable() {
        @Override
        public void run() {
            if (mScroller.computeScrollOffset()) {
                setOffset(mScroller.getCurrX());
                post(this);
            }
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops a running fling. Returning true lets the detector follow the
                // rest of the gesture.
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left, so the offset grows and the
                // content follows the finger.
                setOffset(mOffset + (int) distanceX);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Negating the velocity makes a leftward fling scroll toward larger offsets. The
                // Scroller is bounded to 0..maxOffset().
                mScroller.fling(mOffset, 0, (int) -velocityX, 0, 0, maxOffset(), 0, 0);
                post(mFling);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int x = (int) e.getX();
                int y = (int) e.getY();
                // Child bounds already include the scroll shift, so the tap's view coordinates
                // compare directly. Index i is the adapter position.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight()
                            && y >= child.getTop() && y < child.getBottom()) {
                        performItemClick(child, i, mAdapter.getItemId(i));
                        return true;
                    }
                }
                // A tap on padding or on empty space past the last item reports nothing.
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        // A new adapter starts scrolled to the left edge.
        mOffset = 0;
        fillChildren();
    }

    @Override
    public int getCount() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /** Rebuilds one child per adapter item, reusing the old child at the same position. */
    private void fillChildren() {
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        // The old children are kept so each index gets back, as convertView, the view that last
        // showed the same position.
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = getChildAt(i);
        }
        removeAllViewsInLayout();
        for (int i = 0; i < count; i++) {
            // Positions beyond the old child count get a null convertView.
            View child = mAdapter.getView(i, i < old.length ? old[i] : null, this);
            LayoutParams params = child.getLayoutParams();
            if (params == null) {
                params = generateDefaultLayoutParams();
            }
            addViewInLayout(child, i, params, true);
        }
        // New children have no size or position until the next measure and layout.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        // Children are capped at the padded height unless the height is unspecified. Their width
        // is unconstrained, so each keeps its natural width.
        int childHeightSpec = heightMode == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(Math.max(heightSize, 0), MeasureSpec.AT_MOST);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, childHeightSpec);
            width += child.getMeasuredWidth();
            height = Math.max(height, child.getMeasuredHeight());
        }
        mContentWidth = width;
        // For example, three 120 px children and 10 px padding on each side give content 360 and a
        // wanted width of 380, resolved against the parent's spec.
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Clamped again because the content or the width may have shrunk, for example after items
        // were removed.
        mOffset = Math.max(0, Math.min(mOffset, maxOffset()));
        int x = getPaddingLeft() - mOffset;
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, top, x + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    private int maxOffset() {
        // For example, content 360 in a 200 px view with 10 px padding on each side leaves 180
        // visible, so the maximum is 180. Content narrower than the view gives 0, and the row
        // cannot scroll.
        return Math.max(0, mContentWidth - (getWidth() - getPaddingLeft() - getPaddingRight()));
    }

    private void setOffset(int offset) {
        offset = Math.max(0, Math.min(offset, maxOffset()));
        if (offset != mOffset) {
            // Children move by the difference without a new layout. Raising the offset by 30 gives
            // dx = -30, which moves every child 30 px left.
            int dx = mOffset - offset;
            mOffset = offset;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).offsetLeftAndRight(dx);
            }
            invalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every event, even ones a child consumed. The result is true if either
        // handled it.
        boolean handled = super.dispatchTouchEvent(ev);
        return mGesture.onTouchEvent(ev) || handled;
    }
}
