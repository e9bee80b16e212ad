/*
 * Backs a list of followed KTV venues, one row per venue showing its name and image. Images are
 * loaded with Universal Image Loader. addData swaps in a whole new list and clear empties the
 * current one, and both tell the attached view to redraw. getView inflates item_attention_user
 * once per recycled view and caches its children in a Holder kept as the view's tag. On each bind
 * it sets the name and starts an image load, whose completion callback sets the row height and
 * shows the bitmap.
 */
package valrirel.starstarstar.cn.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.List;

import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.protocol.AttentionKtvRun;
import valrirel.starstarstar.cn.utils.PublicMethod;

public class AttentionKtvAdapter extends BaseAdapter {

    private List<AttentionKtvRun.AttentionKtvResultBean.Body.Ktv> list;
    private Context mContext;

    public AttentionKtvAdapter(List<AttentionKtvRun.AttentionKtvResultBean.Body.Ktv> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }


    /**
     * Replaces the list reference with newlist rather than appending to it; every later getCount,
     * getItem and getView reads from newlist.
     */
    public void addData(List<AttentionKtvRun.AttentionKtvResultBean.Body.Ktv> newlist) {
        this.list = newlist;
        this.notifyDataSetChanged();
    }

    /**
     * Empties the current list in place, so a list object the caller passed in is emptied as well.
     */
    public void clear() {
        list.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        Log.v("list.size()=", "" + list.size());
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The Holder caches the row's child views so that reused rows skip findViewById.
        Holder hoder = null;
        if (convertView == null) {
            hoder = new Holder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_attention_user, null);
            hoder.item_img = (ImageView) convertView.findViewById(R.id.item_attention_icon);
            hoder.user_name = (TextView) convertView.findViewById(R.id.item_user_name);
            hoder.ktv_name = (TextView) convertView.findViewById(R.id.item_user_songname);
            // The holder is stored as the view's tag; the else branch reads it back when
            // convertView is recycled.
            convertView.setTag(hoder);
        } else {
            hoder = (Holder) convertView.getTag();
        }

        AttentionKtvRun.AttentionKtvResultBean.Body.Ktv attentionItem = (AttentionKtvRun.AttentionKtvResultBean.Body.Ktv) this.getItem(position);
        Log.v("AAAAAAAAAAAAAAAAAAAAA", "" + attentionItem.getName());
        hoder.user_name.setText(attentionItem.getName());
        // The loaded image becomes the background, so this clears any background left by an
        // earlier bind of a recycled row before the new image arrives.
        hoder.item_img.setBackgroundResource(0);
        // Only completion is handled. On start, failure or cancel nothing happens, so after a
        // failed load the row keeps the cleared background.
        ImageLoader.getInstance().displayImage(attentionItem.getImg(), hoder.item_img, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            // View.setBackground needs API level 16, hence the TargetApi annotation on this
            // callback.
            @TargetApi(16)
            @Override
            public void onLoadingComplete(String s, View view, Bitmap loadedImage) {
                int width = view.getMeasuredWidth();
                float scale = (float) width / (float) loadedImage.getWidth();
                int height = Math.round(loadedImage.getHeight() * scale);
                ViewGroup.LayoutParams parms = view.getLayoutParams();
                // The row image height is fixed at 70 dp, converted to pixels by
                // PublicMethod.Dp2Px. The bitmap is then removed from the image slot and set as a
                // BitmapDrawable background, so it stretches to fill the view.
                parms.height = PublicMethod.Dp2Px(mContext, 70);
                view.setLayoutParams(parms);
                ((ImageView) view).setImageBitmap(null);
                ((ImageView) view).setBackground(new BitmapDrawable(loadedImage));
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
        return convertView;
    }


    /**
     * View cache for one row, kept as the row view's tag; getView fills item_img and user_name on
     * each bind.
     */
    class Holder {
        public ImageView item_img;
        public TextView user_name;
        public TextView ktv_name;
        public TextView vote;
    }


}
