/*
 * Splits the padded height into equal cells, one label per cell, and draws the selected label in
 * bold on a shaded background. onTouchEvent turns the finger's y into a cell index with the same
 * arithmetic as onDraw, so the letter it reports is the one drawn under the finger. mSelectIndex,
 * shared by both methods, is -1 while nothing is touched.
 */
package valrirel.starstarstar.cn.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A-Z side index: draws the letters top to bottom and, while a finger is on it, reports the
 * letter under the finger each time it changes, then the release.
 */
public class AssortView extends View {

    /** Told the touched letter, and when the finger leaves the index. */
    public interface OnTouchAssortListener {
        void onTouchAssortListener(String s);

        void onTouchAssortUP();
    }

    /**
     * 26 letters plus "#" make 27 cells.
     */
    private static final String[] ASSORT = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchAssortListener mListener;
    private int mSelectIndex = -1;

    public AssortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchAssortListener(OnTouchAssortListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mSelectIndex >= 0) {
            // Shaded while touched.
            canvas.drawColor(0x33000000);
        }
        // For example, a height of 540 with no padding gives 20 px cells. The text size is then
        // 80% of the cell or of the width, whichever is smaller.
        float cell = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / ASSORT.length;
        mPaint.setTextSize(Math.min(cell * 0.8f, getWidth() * 0.8f));
        float x = getWidth() / 2f;
        for (int i = 0; i < ASSORT.length; i++) {
            mPaint.setFakeBoldText(i == mSelectIndex);
            // ascent() is negative, so this baseline centres each glyph vertically in its cell.
            float y = getPaddingTop() + cell * i + (cell - mPaint.ascent() - mPaint.descent()) / 2f;
            canvas.drawText(ASSORT[i], x, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float cell = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / ASSORT.length;
        // With 20 px cells, y = 65 gives index 3, which is "D". The cast truncates toward zero, so
        // a y just above the top padding still gives 0 ("A"). An unlaid view has cell 0 and gives
        // -1.
        int index = cell > 0 ? (int) ((event.getY() - getPaddingTop()) / cell) : -1;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // A letter is reported only when the cell changes, so moving inside one cell
                // reports nothing more. An index outside 0..26 is ignored.
                if (index != mSelectIndex && index >= 0 && index < ASSORT.length) {
                    mSelectIndex = index;
                    invalidate();
                    if (mListener != null) {
                        mListener.onTouchAssortListener(ASSORT[index]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the selection removes the shade and the bold label on the next draw.
                mSelectIndex = -1;
                invalidate();
                if (mListener != null) {
                    mListener.onTouchAssortUP();
                }
                return true;
        }
        // Any other action type gets the default View handling.
        return super.onTouchEvent(event);
    }
}
