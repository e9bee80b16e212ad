/*
 * Lays its children side by side, each exactly as wide as the group, and pages between them by
 * swiping horizontally. onMeasure and onLayout put child i at x = i × width. mCurScreen names the
 * child shown, and layout scrolls back to it. Touch handling first decides in
 * onInterceptTouchEvent whether a move is a horizontal drag. onTouchEvent then moves the scroll
 * position with the finger. On release, snapToScreen picks the next, previous or same child and
 * starts mScroller, which computeScroll plays out frame by frame.
 */
package valrirel.starstarstar.cn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Banner strip: the children side by side, each as wide as the group; a horizontal swipe scrolls
 * to the next or previous child.
 */
public class MyScrollViewGroup extends ViewGroup {

    private Scroller mScroller;
    private int mTouchSlop;
    /**
     * X where the gesture began; the total swipe on release is measured from it.
     */
    private float mDownX;
    /**
     * X of the previous move event; each move scrolls by the change since then.
     */
    private float mLastX;
    /**
     * Whether this group has taken the current gesture from its children.
     */
    private boolean mDragging;
    /**
     * Index of the child in view, always kept within 0 to childCount - 1 by snapToScreen.
     */
    private int mCurScreen = 0;

    public MyScrollViewGroup(Context context) {
        super(context);
        init(context);
    }

    public MyScrollViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyScrollViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is the spec's size whatever its mode, and every child is forced to exactly
        // that width.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height);
            child.measure(childWidthSpec, childHeightSpec);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // A fixed height from the parent is kept; otherwise the group is as tall as its tallest
        // child.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : maxHeight;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Example: with width 1080, child 2 spans 2160 to 3240 and is shown when scrollX is
            // 2160.
            child.layout(i * width, 0, i * width + width, child.getMeasuredHeight());
        }
        // Re-applying the scroll keeps the current child in view after a resize changes the width.
        scrollTo(mCurScreen * width, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                // Taking the gesture while a snap animation runs lets a touch stop it at once
                // instead of reaching a child.
                mDragging = !mScroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    // Once the finger passes the touch slop horizontally, the parent is told not
                    // to take the gesture, so a vertical scroller above cannot steal the swipe.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int width = getWidth();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stopping the running snap makes the drag start from wherever the animation had
                // got to.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mDownX = mLastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left gives a positive dx, which scrolls toward later children.
                int dx = (int) (mLastX - ev.getX());
                mLastX = ev.getX();
                int maxX = Math.max(0, (getChildCount() - 1) * width);
                // Clamped to the strip. Example: 3 children of width 1080 give maxX 2160, so a
                // drag never shows empty space past either end.
                int x = Math.max(0, Math.min(maxX, getScrollX() + dx));
                scrollTo(x, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float moved = mDownX - ev.getX();
                int screen = mCurScreen;
                // A swipe must cover more than a third of the width to change child. Example: with
                // width 1080 the threshold is 360 px, so moving left 400 px goes to the next child
                // and 300 px stays put.
                if (moved > width / 3) {
                    screen++;
                } else if (moved < -width / 3) {
                    screen--;
                }
                snapToScreen(screen);
                mDragging = false;
                break;
        }
        return true;
    }

    /** Scrolls to child whichScreen, kept within the children. */
    private void snapToScreen(int whichScreen) {
        // Clamped to the children. With no children the range collapses to 0.
        whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        mCurScreen = whichScreen;
        int dx = whichScreen * getWidth() - getScrollX();
        // The duration is 2 ms per pixel left to travel. Example: 680 px to go takes 1360 ms.
        mScroller.startScroll(getScrollX(), 0, dx, 0, Math.abs(dx) * 2);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            // Asks for another frame while the scroller runs, so computeScroll keeps being called
            // until the snap ends.
            postInvalidate();
        }
    }
}
