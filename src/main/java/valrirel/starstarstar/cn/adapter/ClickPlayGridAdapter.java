/*
 * Renders room cells in a grid, each showing the room's image and title, with the room list held
 * by MyImgAdapterBaseAbs. Child views are cached in a ViewHolder kept as the cell's tag. Images
 * come from Universal Image Loader, whose completion callback fixes the cell height and shows the
 * bitmap as the view's background.
 */
package valrirel.starstarstar.cn.adapter;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.protocol.RoomsRun;

public class ClickPlayGridAdapter extends MyImgAdapterBaseAbs<RoomsRun.RoomsBean.Body.Rooms> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The ViewHolder is created once per inflated cell and read back from the tag when the
        // cell is recycled.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_homegrid, null);
            viewHolder = new ViewHolder();
            viewHolder.item_img=(ImageView) convertView.findViewById(R.id.img_item);
            viewHolder.tv_click_content=(TextView) convertView.findViewById(R.id.tv_click_content);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder) convertView.getTag();
        }
        // The room comes from the base class list at this position.
        RoomsRun.RoomsBean.Body.Rooms roomsItem=getItem(position);

        // The bitmap ends up as the background, so a recycled cell's old background is cleared
        // before the new load starts.
        viewHolder.item_img.setBackgroundResource(0);
        // Only completion is handled. On failure or cancel the cell keeps the cleared background
        // and still shows the title.
        ImageLoader.getInstance().displayImage(roomsItem.getImg(), viewHolder.item_img, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }
            // TargetApi(16) covers View.setBackground, which is available from API level 16.
            @TargetApi(16)
            @Override
            public void onLoadingComplete(String s, View view, Bitmap loadedImage) {
                int width=view.getMeasuredWidth();
                float scale = (float) width / (float) loadedImage.getWidth();
                int height = Math.round(loadedImage.getHeight() * scale);
                ViewGroup.LayoutParams parms= view.getLayoutParams();
                // The height is 250 raw pixels, not dp, so the physical cell height changes with
                // screen density.
                parms.height=250;
                view.setLayoutParams(parms);
                ((ImageView)view).setImageBitmap(null);
                ((ImageView) view).setBackground(new BitmapDrawable(loadedImage));

            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
        viewHolder.tv_click_content.setText(roomsItem.getTitle());
        return convertView;
    }
    /**
     * Static holder for one grid cell, stored as the cell view's tag.
     */
    public static class ViewHolder {
             ImageView item_img;
             TextView tv_click_content;
    }
}
