/*
 * Shows one tappable text tab per ViewPager page and keeps the tab of the shown page marked.
 * setViewPager registers this view as the pager's page listener and builds the tabs through
 * notifyDataSetChanged. A tap sends the tab's index, stored as its tag, back to the pager. The
 * pager's page events update mSelectedTabIndex and redraw the marks in markTabs, then pass on
 * unchanged to the listener given to setOnPageChangeListener. setCurrentItem and
 * notifyDataSetChanged need setViewPager to have been called first, since they use mViewPager
 * directly.
 */
package valrirel.starstarstar.cn.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page of a ViewPager with the adapter's page title. Tapping a tab shows
 * its page; a page change marks its tab and is passed on to the listener of
 * setOnPageChangeListener.
 */
public class TabPageIndicator extends HorizontalScrollView implements PageIndicator {

    private static final int SELECTED_COLOR = Color.rgb(0xE6, 0x3C, 0x3C);
    private static final int NORMAL_COLOR = Color.DKGRAY;

    /**
     * The single child of this scroll view; it holds the tabs and is rebuilt whole on each
     * notifyDataSetChanged.
     */
    private final LinearLayout mTabLayout;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mSelectedTabIndex;

    private final OnClickListener mTabClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is the tab's page index, set when the tabs are built.
            mViewPager.setCurrentItem((Integer) view.getTag());
        }
    };

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mTabLayout = new LinearLayout(context);
        addView(mTabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Setting the same pager again does nothing, so its tabs are not rebuilt.
        if (mViewPager == view) {
            return;
        }
        if (mViewPager != null) {
            // The old pager stops sending its page events here.
            mViewPager.setOnPageChangeListener(null);
        }
        mViewPager = view;
        view.setOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        // The index is stored before the pager moves. If the pager reports the change through
        // onPageSelected, the tabs are simply marked a second time with the same index.
        mSelectedTabIndex = item;
        mViewPager.setCurrentItem(item);
        markTabs();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        mTabLayout.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        // Padding of 10 dp on every side. Example: at density 3 this is 30 px.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            // A page without a title gets an empty tab rather than no tab, so tab i always matches
            // page i.
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, pad, pad, pad);
            tab.setTag(i);
            tab.setFocusable(true);
            tab.setOnClickListener(mTabClickListener);
            // Width 0 with weight 1 gives every tab an equal share of the row, which fillViewport
            // stretches to this view's width.
            mTabLayout.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // After a rebuild the mark follows the pager's current page rather than any earlier index.
        mSelectedTabIndex = mViewPager.getCurrentItem();
        markTabs();
        requestLayout();
    }

    /** Marks the selected tab and scrolls it into view. */
    private void markTabs() {
        for (int i = 0; i < mTabLayout.getChildCount(); i++) {
            TextView tab = (TextView) mTabLayout.getChildAt(i);
            boolean selected = i == mSelectedTabIndex;
            tab.setSelected(selected);
            tab.setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
            tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            if (selected) {
                final View selectedTab = tab;
                // Posted so the scroll runs after layout has given the tabs their positions.
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Centres the tab. Example: with a tab at left 600 and 200 wide in a view
                        // 1080 wide, the scroll goes to 600 - 440 = 160.
                        smoothScrollTo(selectedTab.getLeft() - (getWidth() - selectedTab.getWidth()) / 2, 0);
                    }
                });
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Runs when the pager selects a page, whether from a swipe or a tab tap, so the mark
        // always follows the pager.
        mSelectedTabIndex = position;
        markTabs();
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
}
