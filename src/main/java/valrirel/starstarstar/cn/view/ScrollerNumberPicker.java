package valrirel.starstarstar.cn.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Wheel of text items: the selected item sits in the middle row with its neighbours above and
 * below. Dragging turns the wheel (selecting is told each new item); on release it settles on the
 * middle item and tells endSelect.
 */
public class ScrollerNumberPicker extends View {

    /** Told the item (position and text) under the middle row. */
    public interface OnSelectListener {
        void endSelect(int id, String text);

        void selecting(int id, String text);
    }

    /** Rows shown at once; the middle one is the selection. */
    private static final int SHOW_COUNT = 5;

    private final ArrayList<String> data = new ArrayList<String>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float maxTextSize;
    private int selected = 0;
    /** Drag distance of the wheel from the selected row, in pixels (down is positive). */
    private float offset = 0;
    private float lastY;
    private OnSelectListener onSelectListener;

    public ScrollerNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Shows a copy of list (null shows nothing) with its first item selected. */
    public void setData(ArrayList<String> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        selected = 0;
        offset = 0;
        invalidate();
    }

    /** Selects the item at index without telling the listener; an index outside the list is ignored. */
    public void setDefault(int index) {
        if (index >= 0 && index < data.size()) {
            selected = index;
            offset = 0;
            invalidate();
        }
    }

    /** The selected item's text, "" when the wheel is empty. */
    public String getSelectedText() {
        return data.isEmpty() ? "" : data.get(selected);
    }

    public int getListSize() {
        return data.size();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    private float itemHeight() {
        return Math.max(1f, (float) getHeight() / SHOW_COUNT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemH = itemHeight();
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - itemH / 2, getWidth(), centerY - itemH / 2, paint);
        canvas.drawLine(0, centerY + itemH / 2, getWidth(), centerY + itemH / 2, paint);
        paint.setTextSize(Math.min(maxTextSize, itemH * 0.6f));
        int half = SHOW_COUNT / 2 + 1;
        for (int k = -half; k <= half; k++) {
            int index = selected + k;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            float y = centerY + k * itemH + offset;
            paint.setColor(k == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(data.get(index), x, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                turn();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                if (onSelectListener != null && !data.isEmpty()) {
                    onSelectListener.endSelect(selected, data.get(selected));
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** Moves the selection by whole rows while the drag passes half a row, stopping at the ends. */
    private void turn() {
        float itemH = itemHeight();
        int before = selected;
        while (offset > itemH / 2 && selected > 0) {
            selected--;
            offset -= itemH;
        }
        while (offset < -itemH / 2 && selected < data.size() - 1) {
            selected++;
            offset += itemH;
        }
        if (selected == 0 && offset > 0 || selected == data.size() - 1 && offset < 0) {
            offset = 0;
        }
        if (selected != before && onSelectListener != null) {
            onSelectListener.selecting(selected, data.get(selected));
        }
    }
}
