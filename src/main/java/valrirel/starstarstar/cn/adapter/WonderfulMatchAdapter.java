/*
 * Binds WonderfulEvent items to full-width banner rows built from activity_woderful_match. Each
 * bind reads the screen width from the WindowManager and sizes the image to a 640x248 ratio. It
 * then loads the thumbnail through BitmapUtils and shows the song name and view count. Tapping a
 * row opens ClickReRoomActNew with the item's id under "videoId".
 */
package valrirel.starstarstar.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

import valrirel.starstarstar.cn.bean.WonderfulEvent;
import valrirel.starstarstar.cn.valrirel.ClickReRoomActNew;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.utils.Tools;

public class WonderfulMatchAdapter extends BaseAdapter {
	private List<WonderfulEvent> list;
	private Context mContext;
	private BitmapUtils bitmap;

	public WonderfulMatchAdapter(Context mContext, List<WonderfulEvent> list) {
		this.list = list;
		this.mContext = mContext;
		bitmap = new BitmapUtils(mContext);
	}

	public WonderfulMatchAdapter(Context mContext) {
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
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
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.activity_woderful_match, null);
		}
		ImageView imageView = Tools.AppViewHolder.get(convertView, R.id.imageView2);
		TextView wonderTitle = Tools.AppViewHolder.get(convertView, R.id.wonder_match_title);
		TextView wonderNum = Tools.AppViewHolder.get(convertView, R.id.wonderful_match_num);
		
		// The display width is read on every bind, so each row is sized from the width at that
		// moment rather than from a cached value.
		WindowManager mWindowManager = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		int width = mWindowManager.getDefaultDisplay().getWidth();
		int heigh = mWindowManager.getDefaultDisplay().getHeight();

		// keep the 640x248 aspect ratio at full screen width
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		params.width = width;
		int param_width = 640;
		int param_heigh = 248;
		// Multiplying before dividing keeps integer precision. For example, a 1080 px screen gives
		// 1080 * 248 = 267840, and 267840 / 640 = 418, because integer division truncates 418.5.
		int p_heigh = (width * param_heigh) / param_width;
		params.height = p_heigh;
		// The params are set again after editing, so the ImageView requests a new layout at the
		// changed size.
		imageView.setLayoutParams(params);

		bitmap.display(imageView, list.get(position).getThumb());
		wonderTitle.setText(list.get(position).getSong_name());
		wonderNum.setText(list.get(position).getViews());

		// The listener is replaced on every bind, so a recycled row opens the video of the
		// position it currently shows rather than the one it was first built for.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(mContext, ClickReRoomActNew.class);
				intent.putExtra("videoId", list.get(position).getId());
				mContext.startActivity(intent);
			}
		});

		return convertView;
	}

}
