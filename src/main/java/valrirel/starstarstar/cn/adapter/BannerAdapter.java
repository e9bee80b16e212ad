/*
 * Drives an endlessly scrolling home banner from a list of AdRun ad items, using the list storage
 * and async image loading of MyImgAdapterBaseAbs. It reports Integer.MAX_VALUE items and maps each
 * position back into the real list by modulo, so swiping keeps cycling through the ads. Taps go to
 * an optional OnHomeBannerItemClickListener.
 */
package valrirel.starstarstar.cn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.protocol.AdRun;

public class BannerAdapter extends MyImgAdapterBaseAbs<AdRun.AdResultBean.Body.ADItem> {
    private Context context;
    private  OnHomeBannerItemClickListener listener;

    public BannerAdapter(Context context, List<AdRun.AdResultBean.Body.ADItem> list) {
        // The ad list is handed to the base class, whose getCount and getItem then describe the
        // real list.
        replaceListRef(list);
        this.context = context;
    }


    public void setOnHomeBannerItemClickListener(OnHomeBannerItemClickListener listener){
        this.listener=listener;
    }

    @Override
    public int getCount() {
        // A near-infinite count keeps the banner from reaching an end; the real size is still read
        // through super.getCount.
        return Integer.MAX_VALUE;
    }

    @Override
    public AdRun.AdResultBean.Body.ADItem getItem(int position) {
        // Wraps the position into the real list. For example, with 3 ads, position 7 gives 7 % 3 =
        // 1, the second ad. With an empty list the modulo divides by zero and throws
        // ArithmeticException.
        return super.getItem(position % super.getCount());
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.home_banner_item, null);
            holder.imageView = (ImageView) convertView.findViewById(com.bigkoo.alertview.R.id.image);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final AdRun.AdResultBean.Body.ADItem item = getItem(position);
        String imgurl = item.getImg();
        // Loads the ad image asynchronously, with default_image_layer as the placeholder.
        getAsyncBitMap(holder.imageView, imgurl, R.drawable.default_image_layer);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; with none set, taps are ignored.
                if(listener!=null){
                    // The index passed on is the raw, possibly huge, banner position and not the
                    // index within the ad list.
                    listener.onHomeBannerItemClick(item,position);
                }
            }
        });
        return convertView;
    }

    private class Holder {
        public ImageView imageView;
    }

    public interface OnHomeBannerItemClickListener {
        void onHomeBannerItemClick(AdRun.AdResultBean.Body.ADItem item, int index);
    }
}
