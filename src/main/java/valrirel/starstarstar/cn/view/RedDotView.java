/*
 * Draws a small square red dot and moves it over another view using translation. Callers set the
 * offsets with init and the size with setWidth, then call showAt. showAt waits a frame and
 * positions the dot relative to the target's top-right corner in window coordinates.
 */
package valrirel.starstarstar.cn.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import valrirel.starstarstar.cn.valrirel.R;

public class RedDotView extends ImageView {
    public RedDotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(R.drawable.red_dot);
    }

    /**
     * These defaults are in pixels and apply until init or setWidth replaces them.
     */
    private int mOffsetTop = 10;
    private int mOffsetRight = 60;
    private int mTitleHeight = 70;
    private int mWidth = 15;

    public RedDotView(Context context) {
        this(context, null);
    }

    public RedDotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void init(int titleHeight, int offsetTop, int offsetRight) {
        mTitleHeight = titleHeight;
        mOffsetTop = offsetTop;
        mOffsetRight = offsetRight;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored, so the dot is always mWidth by mWidth pixels. setWidth
        // does not request a layout, so a new width applies at the next measure pass.
        setMeasuredDimension(mWidth, mWidth);
    }

    public void showAt(final View view) {
        // Posting defers the work until after the target's pending layout, so its visible
        // rectangle is filled in.
        view.post(new Runnable() {
            @Override
            public void run() {
                show(view);
            }
        });
    }

    private void show(View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        Log.i("RECT", "rect=" + rect);
        int right = rect.right;
        int top = rect.top;
        // With the defaults and a target whose visible rectangle has right = 500 and top = 200,
        // the dot gets translationX 440 and translationY 200 + 10 - 70 = 140.
        setTranslationX(right - mOffsetRight);
        setTranslationY(top + mOffsetTop - mTitleHeight);
    }

}
