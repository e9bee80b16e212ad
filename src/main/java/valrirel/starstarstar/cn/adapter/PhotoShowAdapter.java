/*
 * Feeds a ViewPager photo viewer. Each page is a fresh ImageView that is added to the pager's
 * container and loaded from its path by one shared BitmapUtils. That page view is also the key the
 * pager later hands back to isViewFromObject and destroyItem.
 */
package valrirel.starstarstar.cn.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;

/**
 * Pages of the photo viewer: one image per path.
 */
public class PhotoShowAdapter extends PagerAdapter {
    private Context mContext;
    private String[] paths;
    private BitmapUtils bitmap;

    public PhotoShowAdapter(Context context, String[] paths) {
        this.mContext = context;
        this.paths = paths;
        // One BitmapUtils serves every page, so all pages share its loader and caches.
        this.bitmap = new BitmapUtils(context);
    }

    @Override
    public int getCount() {
        return paths.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The image loads asynchronously into a view that is already in the container, so the page
        // stays empty until the bitmap arrives.
        bitmap.display(image, paths[position]);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
