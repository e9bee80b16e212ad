/*
 * Shows ranked users with avatar, name, an "id: " line and a rank number, built on
 * MyImgAdapterBaseAbs. The constructor hands the list to replaceListRef and also keeps it in a
 * field that addData appends to without notifying observers, so callers must redraw afterwards.
 * Avatars load through a BitmapUtils owned by this adapter.
 */
package valrirel.starstarstar.cn.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.protocol.SuperStarRun.SuperResultBean.Body.User;

public class SuperUserAdapter extends MyImgAdapterBaseAbs<User> {
	private List<User> list;
	private Context context;
	private BitmapUtils bitmapUtils;

	public SuperUserAdapter(Context context, List<User> list) {
		super();
		replaceListRef(list);
		this.list = list;
		this.context = context;
		bitmapUtils = new BitmapUtils(context);
	}

	public void addData(List<User> newlist) {
		list.addAll(newlist);
	}

	/**
	 * Caches the four child views in the view tag so recycled cells skip findViewById.
	 */
	public static class ViewHolder {
		ImageView item_img;
		TextView tv_click_content, text_result, text_number;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.super_user_item, null);
			viewHolder = new ViewHolder();
			viewHolder.item_img = (ImageView) convertView.findViewById(R.id.circle_super_icon);
			viewHolder.tv_click_content = (TextView) convertView.findViewById(R.id.tv_super_content);
			viewHolder.text_result = (TextView) convertView.findViewById(R.id.text_super_count);
			viewHolder.text_number = (TextView) convertView.findViewById(R.id.text_number);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final User user = getItem(position);
		// Sets the placeholder again on each bind, before the display call that uses it.
		bitmapUtils.configDefaultLoadingImage(R.drawable.person_background);
		bitmapUtils.display(viewHolder.item_img, user.getImg());
		viewHolder.tv_click_content.setText(user.getName());
		viewHolder.text_result.setText("id: " + user.getUser_id());
		if (position + 1 < position) {
			viewHolder.text_number.setText("0" + (position + 1));
		} else {
			// Rank is position + 1, so position 4 shows "5".
			viewHolder.text_number.setText("" + (position + 1));
		}
		// Logs each bound position at verbose level.
		Log.v("@@@@@@@@@@@@@@@@@@@@!", position + "");
		return convertView;
	}
}
