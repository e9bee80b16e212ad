/*
 * Draws a row of tab titles for a ViewPager, with a line under the page being shown. setViewPager
 * creates the title views when the layout has none, wires each child i to page i, and installs its
 * own page listener on the pager. That listener stores the page position and scroll fraction in
 * mPosition and mOffset for dispatchDraw. It also colours the selected title through highlight and
 * then forwards every event to the PageChangeListener set here. The line's place is computed from
 * the child count alone, so every tab is treated as width / childCount wide.
 */
package valrirel.starstarstar.cn.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import valrirel.starstarstar.cn.valrirel.R;

/**
 * Tab titles over a ViewPager with a line under the shown page. Without title children of its
 * own it makes one tab a page, titled from R.array.room_chat_tabs. A tap on a tab shows its page.
 */
public class ViewPagerIndicator extends LinearLayout {

    private static final int COLOR_NORMAL = Color.GRAY;
    private static final int COLOR_SELECTED = Color.RED;

    private ViewPager mViewPager;
    private PageChangeListener mListener;
    private final Paint mPaint = new Paint();
    /**
     * Line thickness of 3 dp, also used as a unit for tab padding. Example: at density 2 the line
     * is 6 px and the padding 18 px.
     */
    private final int mLineHeight;
    private int mPosition;
    /**
     * Fraction (0 to 1) of the way from page mPosition to the next one during a swipe; highlight
     * resets it to 0.
     */
    private float mOffset;

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        mPaint.setColor(COLOR_SELECTED);
        mLineHeight = (int) (3 * getResources().getDisplayMetrics().density);
    }

    public void setOnPageChangeListener(PageChangeListener listener) {
        mListener = listener;
    }

    public void setViewPager(ViewPager viewPager, int pos) {
        mViewPager = viewPager;
        // Tabs are built only when the layout has no children of its own and the pager has an
        // adapter.
        if (getChildCount() == 0 && viewPager.getAdapter() != null) {
            String[] titles = getResources().getStringArray(R.array.room_chat_tabs);
            for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
                TextView tv = new TextView(getContext());
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(0, mLineHeight * 3, 0, mLineHeight * 3);
                // Pages beyond the title list are numbered. Example: 4 pages with 3 titles make
                // the fourth tab read "4".
                tv.setText(i < titles.length ? titles[i] : String.valueOf(i + 1));
                addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
        }
        // Each child, whether built here or from the layout, sends its taps to the page with its
        // own index.
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(index);
                }
            });
        }
        // This replaces any page listener already on the pager; other code that wants events must
        // use setOnPageChangeListener here.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mPosition = position;
                mOffset = positionOffset;
                // Redrawing on each scroll step makes the line slide with the finger between tabs.
                invalidate();
                if (mListener != null) {
                    mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                highlight(position);
                if (mListener != null) {
                    mListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mListener != null) {
                    mListener.onPageScrollStateChanged(state);
                }
            }
        });
        // The selection is applied after the listener is set. mPosition and highlight are also set
        // directly, because the pager may not report a page that is already current.
        viewPager.setCurrentItem(pos);
        mPosition = pos;
        highlight(pos);
    }

    private void highlight(int position) {
        mPosition = position;
        mOffset = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only TextView children are coloured; other children keep their look.
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after the children puts the line over them at the bottom edge.
        super.dispatchDraw(canvas);
        if (getChildCount() > 0) {
            float tabWidth = (float) getWidth() / getChildCount();
            // Example: width 900 with 3 tabs gives 300 per tab, so position 1 with offset 0.25
            // puts the line from 375 to 675.
            float left = (mPosition + mOffset) * tabWidth;
            canvas.drawRect(left, getHeight() - mLineHeight, left + tabWidth, getHeight(), mPaint);
        }
    }

    /**
     * Receives the pager's page events after this indicator has used them.
     */
    public interface PageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
