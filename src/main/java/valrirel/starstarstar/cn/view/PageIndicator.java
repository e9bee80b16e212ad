/*
 * Indicator contract that attaches to a ViewPager, optionally at a start page, receives its page
 * changes and can pass them to another listener.
 */
package valrirel.starstarstar.cn.view;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
    public void setViewPager(ViewPager view);

    public void setViewPager(ViewPager view, int initialPosition);

    public void setCurrentItem(int item);

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void notifyDataSetChanged();

}
