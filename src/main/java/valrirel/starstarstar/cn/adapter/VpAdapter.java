/*
 * Pages a ViewPager over views the caller built in advance. Instantiating a page adds the ready
 * view at that position to the container and returns it as the page key. destroyItem takes the
 * view out again, so each view is attached only while its page is live.
 */
package valrirel.starstarstar.cn.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pager over ready-made views (the emoji pages of a room).
 */
public class VpAdapter extends PagerAdapter {
    private ArrayList<View> views;
    private Context context;

    public VpAdapter(ArrayList<View> views, Context context) {
        this.views = views;
        this.context = context;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can sit in only one parent, so destroyItem must remove it before the same
        // position is instantiated again.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }
}
