package valrirel.starstarstar.cn.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * One-line text that runs from the right edge to the left, over and over: initScrollTextView sets
 * the text, starScroll starts it.
 */
public class AutoScrollTextView extends TextView {

    private String mText;
    private float mTextLength;
    private float mViewWidth;
    private float mStep;
    private final float mSpeed;
    private boolean mScrolling;

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpeed = getResources().getDisplayMetrics().density;
    }

    /** Sets the text; the run starts at the right edge (the screen's width until laid out). */
    public void initScrollTextView(WindowManager windowManager, String text) {
        mText = text;
        setText(text);
        mTextLength = getPaint().measureText(text);
        mViewWidth = getWidth() > 0 ? getWidth() : windowManager.getDefaultDisplay().getWidth();
        mStep = 0;
        invalidate();
    }

    public void starScroll() {
        mScrolling = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mText == null) {
            super.onDraw(canvas);
            return;
        }
        if (getWidth() > 0) {
            mViewWidth = getWidth();
        }
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        int content = getHeight() - getPaddingTop() - getPaddingBottom();
        float y = getPaddingTop() + (content - paint.ascent() - paint.descent()) / 2f;
        canvas.drawText(mText, mViewWidth - mStep, y, paint);
        if (mScrolling) {
            mStep += mSpeed;
            // Once the text has left on the left, it comes in again on the right.
            if (mStep > mViewWidth + mTextLength) {
                mStep = 0;
            }
            invalidate();
        }
    }
}
