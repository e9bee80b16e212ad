/*
 * Backs a list view with the caller's ArrayList of Rooms, drawing each row from
 * personal_video_item and reusing rows through a ViewHolder kept in the view's tag. For each row
 * it picks a match badge from the match and app_season strings, loads the cover through the shared
 * ImageLoader and shows the title. The list is kept by reference, so addData and clear change the
 * caller's list too. clear refreshes the view itself, but after addData the caller must call
 * notifyDataSetChanged.
 */
package valrirel.starstarstar.cn.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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
import valrirel.starstarstar.cn.protocol.RoomsRun;
import valrirel.starstarstar.cn.protocol.RoomsRun.RoomsBean.Body.Rooms;
import valrirel.starstarstar.cn.utils.PublicMethod;
import valrirel.starstarstar.cn.view.MyInterFace;

public class PersonVideoAdapter extends BaseAdapter {

    /**
     * The caller's list object, not a copy. getCount, getItem, addData and clear all read or
     * change this same list.
     */
    private ArrayList<Rooms> datas;
    private Context mContext;
    private MyInterFace.ItemClickListener listener;
    public PersonVideoAdapter(Context mContext,ArrayList<Rooms> lists) {
        this.datas = lists;
        this.mContext = mContext;
    }

    public PersonVideoAdapter(Context mContext,ArrayList<Rooms> lists, MyInterFace.ItemClickListener listener) {
        this.datas = lists;
        this.mContext = mContext;
        this.listener = listener;
    }

    public static class ViewHolder {

        ImageView item_img;      //标题图
        TextView tv_fire;
        TextView tv_zan;
        TextView tv_focus;
        TextView tv_click_content;
        ImageView im_tiaozhan;
        ImageView im_ishaixuan;   //是否是筛选战
    }

    /**
     * Appends the rows without calling notifyDataSetChanged, so the list view shows them only
     * after the caller notifies.
     */
    public void addData(ArrayList<RoomsRun.RoomsBean.Body.Rooms> moreDatas) {
        datas.addAll(moreDatas);
    }

    /**
     * Empties the shared list and notifies at once, so the view redraws with a count of 0.
     */
    public void clear() {
        this.datas.clear();
        this.notifyDataSetChanged();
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
        // The id is just the position, so ids shift whenever rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated only when there is no recycled view; otherwise the holder saved in
        // the tag saves four findViewById calls per bind. Inflating with a null parent ignores the
        // layout params on the item's root.
        if (convertView == null) {
            convertView =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.personal_video_item, null);
            viewHolder = new ViewHolder();
            viewHolder.im_tiaozhan = (ImageView) convertView.findViewById(R.id.im_tiaozhan);
            viewHolder.item_img = (ImageView) convertView.findViewById(R.id.img_item);
            viewHolder.tv_click_content = (TextView) convertView.findViewById(R.id.tv_click_content);
            viewHolder.im_ishaixuan = (ImageView) convertView.findViewById(R.id.im_ishaixuan);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final Rooms niceVideos = (Rooms) getItem(position);

        // Rows are recycled, so every branch must set the badge's visibility, or a reused row
        // would keep the last row's badge. For example, match "1" with season "6" shows the net
        // icon. Any other season, or any match other than "1", hides the badge with INVISIBLE,
        // which keeps its space.
        if ("1".equals(niceVideos.getMatch())) {
            if ("5".equals(niceVideos.getApp_season())) {
                viewHolder.im_tiaozhan.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_city_match));
                viewHolder.im_tiaozhan.setVisibility(View.VISIBLE);
            } else if ("6".equals(niceVideos.getApp_season())) {
                viewHolder.im_tiaozhan.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_net_match));
                viewHolder.im_tiaozhan.setVisibility(View.VISIBLE);
            } else if ("7".equals(niceVideos.getApp_season())) {
                viewHolder.im_tiaozhan.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_school_match));
                viewHolder.im_tiaozhan.setVisibility(View.VISIBLE);
            } else {
                viewHolder.im_tiaozhan.setVisibility(View.INVISIBLE);
            }
        } else viewHolder.im_tiaozhan.setVisibility(View.INVISIBLE);
        // Clears the bitmap background left by an earlier load into this recycled row, because the
        // loaded image is set as the background, not the src.
        viewHolder.item_img.setBackgroundResource(0);
        ImageLoader.getInstance().displayImage(niceVideos.getImg(), viewHolder.item_img, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            // TargetApi 16 is needed because View.setBackground was added in API 16.
            @TargetApi(16)
            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                // The scale maps the bitmap onto the measured view width. For example, a 300px
                // view and a 600px-wide bitmap give 0.5, so a 400px-tall bitmap scales to 200.
                int width = view.getMeasuredWidth();
                float scale = ((float) width) / bitmap.getWidth();
                int height = Math.round(bitmap.getHeight() * scale);

                ViewGroup.LayoutParams mParams = view.getLayoutParams();
                // The row height is set from PublicMethod.Dp2Px(mContext, 100), whatever the
                // bitmap's proportions.
                mParams.height = PublicMethod.Dp2Px(mContext, 100);
                view.setLayoutParams(mParams);

                ((ImageView) view).setImageBitmap(null);
                ((ImageView) view).setBackground(new BitmapDrawable(bitmap));
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });

        // The title is bound right away, while the image arrives later through the listener above.
        viewHolder.tv_click_content.setText(niceVideos.getTitle());
        return convertView;
    }
}
