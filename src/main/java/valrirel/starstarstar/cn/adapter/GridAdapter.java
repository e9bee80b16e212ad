/*
 * Fills a grid of online rooms, with items taken from the base class through getItem. Each cell
 * shows the room title and loads the room image through ImageLoader with a listener. When loading
 * completes, the listener fixes the cell height at 130dp (converted to pixels), clears the image,
 * and shows the bitmap as the view's background instead.
 */
package valrirel.starstarstar.cn.adapter;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import valrirel.starstarstar.cn.valrirel.MyApplet;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.protocol.OnlineRoomRun;
import valrirel.starstarstar.cn.utils.PublicMethod;

public class GridAdapter extends MyImgAdapterBaseAbs<OnlineRoomRun.OnlineRoomBean.Body.RoomsItem> {



	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.grid_item, null);
			viewHolder = new ViewHolder();
			viewHolder.item_img = (ImageView) convertView
					.findViewById(R.id.item_img);
			viewHolder.tv_living_content=(TextView) convertView
					.findViewById(R.id.tv_living_content);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		final OnlineRoomRun.OnlineRoomBean.Body.RoomsItem item =  getItem(position);
		// Clears any background left by a previous bind of this recycled cell, so the old room's
		// picture doesn't show while the new one loads.
		viewHolder.item_img.setBackgroundResource(0);
		ImageLoader.getInstance().displayImage(item.getImg(), viewHolder.item_img,new ImageLoadingListener() {

			@Override
			public void onLoadingStarted(String imageUri, View view) {
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			}

			@Override
			@TargetApi(16)
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				int photoWidth = view.getMeasuredWidth();
                float scale = ((float) photoWidth) / ((float) loadedImage.getWidth());
                int photoHeight = Math.round(((float) loadedImage.getHeight()) * scale);

                // The height is set on the view's existing layout params and reapplied with
                // setLayoutParams, so the new height takes effect on the next layout pass.
                ViewGroup.LayoutParams ivLayoutParams = view.getLayoutParams();
                // 高度固定为130dp
                ivLayoutParams.height =PublicMethod.Dp2Px(MyApplet.getInstance(),130);
                view.setLayoutParams(ivLayoutParams);
                ((ImageView)view).setImageBitmap(null);
                ((ImageView)view).setBackground(new BitmapDrawable(loadedImage));
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
			}
		});
		
		Log.v("AAAA", ""+item.getUser_name());
		viewHolder.tv_living_content.setText(item.getTitle());

		return convertView;

	}

	/**
	 * Holds the cell's image and title views. It is kept as the view tag so recycled cells reuse
	 * the lookups.
	 */
	public static class ViewHolder {
		ImageView item_img;
		TextView tv_living_content;
	}

}
