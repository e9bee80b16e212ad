/*
 * Binds a list of ReplayEvent items to rows of an AdapterView. getView reuses or inflates a
 * main_tab_home_item_1 row and fills its icon, title, time and intro text from the item at that
 * position. It also makes the row open WebAct with that item's url. The list and BitmapUtils set
 * by the two-argument constructor are read on every bind.
 */
package valrirel.starstarstar.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

import valrirel.starstarstar.cn.bean.ReplayEvent;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.valrirel.WebAct;
import valrirel.starstarstar.cn.utils.Tools;

public class WonderfulBackAdapter extends BaseAdapter {
	private List<ReplayEvent> list;
	private Context mContext;
	private BitmapUtils bitmap;

	/**
	 * Keeps the caller's list reference rather than a copy, so the adapter sees later changes to
	 * that list.
	 */
	public WonderfulBackAdapter(Context mContext, List<ReplayEvent> list) {
		this.list = list;
		this.mContext = mContext;
		bitmap = new BitmapUtils(mContext);
	}

	public WonderfulBackAdapter(Context mContext) {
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
		// The id is just the row index, so it names a row only until the list is reordered or
		// changed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A row is inflated only when no recycled one is offered. A recycled row shows its old
		// content until the calls below overwrite each field.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.main_tab_home_item_1, null);
		}

		TextView wonderTitle = Tools.AppViewHolder.get(convertView,
				R.id.tab_home_group1_title);
		TextView wonderTime = Tools.AppViewHolder.get(convertView,
				R.id.tab_home_group1_time);
		TextView bodyContent = Tools.AppViewHolder.get(convertView,
				R.id.tab_home_group1_content);
		ImageView bodyIcon = Tools.AppViewHolder.get(convertView,
				R.id.tab_home_group1_icon);

		bitmap.display(bodyIcon, list.get(position).getImg());
		wonderTitle.setText(list.get(position).getTitle());
		wonderTime.setText(list.get(position).getCreate_at());
		bodyContent.setText(Tools.getStr26(list.get(position).getIntro()));

		// A new listener is set on each bind because recycled rows move between positions. The
		// captured position makes a click target the item now shown, with the integer 14 under
		// "key" beside the url.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent inetnt = new Intent(mContext, WebAct.class);
				inetnt.putExtra("key", 14);
				inetnt.putExtra("url", list.get(position).getUrl());
				mContext.startActivity(inetnt);
			}
		});

		return convertView;
	}

}
