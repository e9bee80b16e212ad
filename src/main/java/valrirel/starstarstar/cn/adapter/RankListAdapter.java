/*
 * Backs a list of rank entries, keeping the caller's ArrayList by reference, so addData and clear
 * change that same list. getView inflates or reuses a cell through a ViewHolder kept in the view
 * tag, shows the entry's name, and asks the Universal Image Loader singleton to fetch its brand
 * image. When that load completes or fails, the listener fixes the image view at 85 dp tall and
 * draws the downloaded picture, or a bundled fallback drawable, as the view's background rather
 * than as its image content.
 */
package valrirel.starstarstar.cn.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.ArrayList;

import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.protocol.RankListRun;
import valrirel.starstarstar.cn.utils.BitmapUtil;
import valrirel.starstarstar.cn.utils.PublicMethod;

public class RankListAdapter extends BaseAdapter {
    private ArrayList<RankListRun.RankListBean.Body.RankListInfo> datas;
    private Context mContext;

    public RankListAdapter(Context context, ArrayList<RankListRun.RankListBean.Body.RankListInfo> datas) {
        this.datas = datas;
        this.mContext = context;
    }

    /**
     * Appends to the shared list but does not notify observers, so the caller must call
     * notifyDataSetChanged for new rows to appear; clear, by contrast, notifies by itself.
     */
    public void addData(ArrayList<RankListRun.RankListBean.Body.RankListInfo> datas) {
        this.datas.addAll(datas);
    }

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homegrid, null);
            viewHolder = new ViewHolder();
            viewHolder.item_img = (ImageView) convertView.findViewById(R.id.img_item);
            viewHolder.tv_click_content = (TextView) convertView.findViewById(R.id.tv_click_content);
            // Caching the holder in the tag lets recycled views skip findViewById; the else branch
            // relies on every recycled view having been tagged here.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final RankListRun.RankListBean.Body.RankListInfo roomsItem = (RankListRun.RankListBean.Body.RankListInfo) getItem(position);
        // Clears the background left by a previous row, because the load callbacks paint the
        // picture as a background and a recycled cell would otherwise show the old image until the
        // new load ends.
        viewHolder.item_img.setBackgroundResource(0);
        ImageLoader.getInstance().displayImage(roomsItem.getBrand_img(), viewHolder.item_img, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                int imgwidth = view.getMeasuredWidth();
                Drawable dwable = mContext.getResources().getDrawable(R.drawable.ktvbg);
                // The fallback drawable is turned into a bitmap so it can be wrapped in a
                // BitmapDrawable and set as the background below.
                Bitmap bitmss = BitmapUtil.drawableToBitmap(dwable);
                float scale = (float) imgwidth / bitmss.getWidth();
                int imgheight = Math.round(scale * bitmss.getHeight());
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Height is set to a fixed 85 dp whatever the picture's aspect ratio; the width
                // stays as laid out.
                layoutParams.height = PublicMethod.Dp2Px(mContext, 85);
                view.setLayoutParams(layoutParams);
                ((ImageView) view).setImageBitmap(null);
                ((ImageView) view).setBackground(new BitmapDrawable(bitmss));
            }

            // Mirrors the failure path with the downloaded bitmap: same 85 dp height, image
            // content cleared, and the bitmap set as the background; the annotation allows
            // setBackground, which needs API 16.
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                int imgwidth = view.getMeasuredWidth();
                float scale = (float) imgwidth / loadedImage.getWidth();
                int imgheight = Math.round(scale * loadedImage.getHeight());
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = PublicMethod.Dp2Px(mContext, 85);
                view.setLayoutParams(layoutParams);
                ((ImageView) view).setImageBitmap(null);
                ((ImageView) view).setBackground(new BitmapDrawable(loadedImage));

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
        viewHolder.tv_click_content.setText(roomsItem.getName());
        return convertView;
    }

    /**
     * Holds the image and title views found once per inflated cell.
     */
    public static class ViewHolder {
        ImageView item_img;
        TextView tv_click_content;
    }

}
