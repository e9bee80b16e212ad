package valrirel.starstarstar.cn.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 轮播图ViewPager的Adapter: one page per view of the list, the list held by reference.
 */
public class HomePageAdapter extends PagerAdapter {
    private List<? extends View> list;

    public HomePageAdapter(List<? extends View> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = list.get(position);
        // The callers reuse a view (the placeholder) in the next adapter, so it may still be
        // attached to the pager; a view with a parent cannot be added.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page's own view: the list may have been refilled since it was added.
        container.removeView((View) object);
    }
}
