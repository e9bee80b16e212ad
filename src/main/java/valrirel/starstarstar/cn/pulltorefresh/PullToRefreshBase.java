package valrirel.starstarstar.cn.pulltorefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import valrirel.starstarstar.cn.valrirel.R;

/**
 * Wraps a scrollable view (getRefreshableView) between a header and a footer loading layout.
 * Dragging down at the top, or up at the bottom, past a threshold starts a refresh and calls the
 * listener; the loading layout shows until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which pull directions start a refresh. */
    public enum Mode {
        DISABLED(false, false),
        PULL_FROM_START(true, false),
        PULL_FROM_END(false, true),
        BOTH(true, true),
        /** Same as PULL_FROM_START. */
        PULL_DOWN_TO_REFRESH(true, false),
        /** Same as PULL_FROM_END. */
        PULL_UP_TO_REFRESH(false, true),
        /** Both directions, as the list screens use it while more pages exist. */
        FLIP_ROTATE(true, true);

        private final boolean start;
        private final boolean end;

        Mode(boolean start, boolean end) {
            this.start = start;
            this.end = end;
        }

        boolean showHeaderLoadingLayout() {
            return start;
        }

        boolean showFooterLoadingLayout() {
            return end;
        }
    }

    /** Scroll direction of the refreshable view; only vertical views are wrapped here. */
    public enum Orientation {
        VERTICAL
    }

    /** Called for a refresh from either end. */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Separate calls for a pull from the top and a pull from the bottom. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2.0f;
    private static final int PULL_THRESHOLD_DP = 48;

    private final T mRefreshableView;
    private final RotateLoadingLayout mHeaderLayout;
    private final RotateLoadingLayout mFooterLayout;
    private final int mTouchSlop;
    private final int mThreshold;

    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;

    private boolean mRefreshing;
    private boolean mBeingDragged;
    private boolean mFromStart;
    private float mInitialY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The layout may name the pull directions (ptrMode, as Mode's first four values).
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
        if (a.hasValue(R.styleable.PullToRefresh_ptrMode)) {
            mMode = Mode.values()[a.getInt(R.styleable.PullToRefresh_ptrMode, 1)];
        }
        a.recycle();
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mThreshold = (int) (PULL_THRESHOLD_DP * getResources().getDisplayMetrics().density);

        mHeaderLayout = new RefRotateLoadingLayout(context, Mode.PULL_FROM_START, Orientation.VERTICAL, null);
        mFooterLayout = new RefRotateLoadingLayout(context, Mode.PULL_FROM_END, Orientation.VERTICAL, null);
        mHeaderLayout.setVisibility(GONE);
        mFooterLayout.setVisibility(GONE);

        mRefreshableView = createRefreshableView(context, attrs);
        // The inner view reads the same attributes (columns, dividers...) but is not the view the
        // layout names.
        mRefreshableView.setId(NO_ID);
        mRefreshableView.setVisibility(VISIBLE);

        super.addView(mHeaderLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        super.addView(mFooterLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Creates the wrapped view. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the wrapped view shows its first row at the top. */
    protected abstract boolean isReadyForPullStart();

    /** True when the wrapped view shows its last row at the bottom. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    /** Child views that a layout puts inside this view go into the wrapped view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    public final void setMode(Mode mode) {
        if (mode != null) {
            mMode = mode;
        }
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    /** Ends a refresh: the loading layout hides. */
    public final void onRefreshComplete() {
        if (mRefreshing) {
            mRefreshing = false;
            resetLoadingLayouts();
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (mRefreshing || !isPullEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = event.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                break;
        }
        return mBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (mRefreshing || !isPullEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = event.getY();
                mBeingDragged = false;
                return isReadyForPullStart() || isReadyForPullEnd();
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged) {
                    checkStartDrag(event.getY());
                }
                if (mBeingDragged) {
                    RotateLoadingLayout layout = mFromStart ? mHeaderLayout : mFooterLayout;
                    if (pullDistance(event.getY()) >= mThreshold) {
                        layout.releaseToRefresh();
                    } else {
                        layout.pullToRefresh();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mBeingDragged) {
                    mBeingDragged = false;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP
                            && pullDistance(event.getY()) >= mThreshold) {
                        startRefreshing(mFromStart);
                    } else {
                        resetLoadingLayouts();
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    private boolean isPullEnabled() {
        return mMode.showHeaderLoadingLayout() || mMode.showFooterLoadingLayout();
    }

    private void checkStartDrag(float y) {
        float diff = y - mInitialY;
        if (Math.abs(diff) <= mTouchSlop) {
            return;
        }
        if (diff > 0 && mMode.showHeaderLoadingLayout() && isReadyForPullStart()) {
            mFromStart = true;
        } else if (diff < 0 && mMode.showFooterLoadingLayout() && isReadyForPullEnd()) {
            mFromStart = false;
        } else {
            return;
        }
        mBeingDragged = true;
        RotateLoadingLayout layout = mFromStart ? mHeaderLayout : mFooterLayout;
        layout.pullToRefresh();
        layout.setVisibility(VISIBLE);
    }

    private float pullDistance(float y) {
        float diff = mFromStart ? y - mInitialY : mInitialY - y;
        return Math.max(0, diff) / FRICTION;
    }

    private void startRefreshing(boolean fromStart) {
        mRefreshing = true;
        RotateLoadingLayout layout = fromStart ? mHeaderLayout : mFooterLayout;
        layout.setVisibility(VISIBLE);
        layout.refreshing();
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (fromStart) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    private void resetLoadingLayouts() {
        mHeaderLayout.reset();
        mFooterLayout.reset();
        mHeaderLayout.setVisibility(GONE);
        mFooterLayout.setVisibility(GONE);
    }
}
