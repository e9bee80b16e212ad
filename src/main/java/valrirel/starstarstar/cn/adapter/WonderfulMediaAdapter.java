/*
 * Binds Notice items into main_tab_home_item_1 rows, the same layout the replay list uses. Each
 * row is filled with icon, title, time and intro text from the item at its position. A click opens
 * WebAct with the integer 13 under "key" and the item's url. It also passes, under "bean", a
 * WeiXinShareBean built from the item's title, intro and image.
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

import valrirel.starstarstar.cn.bean.Notice;
import valrirel.starstarstar.cn.bean.WeiXinShareBean;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.valrirel.WebAct;
import valrirel.starstarstar.cn.utils.Tools;

public class WonderfulMediaAdapter extends BaseAdapter {
	private List<Notice> list;
	private Context mContext;
	private BitmapUtils bitmap;

	/**
	 * Keeps the caller's list reference, so later changes to it appear once the view is rebound.
	 */
	public WonderfulMediaAdapter(Context mContext, List<Notice> list) {
		this.list = list;
		this.mContext = mContext;
		bitmap = new BitmapUtils(mContext);
	}

	public WonderfulMediaAdapter(Context mContext) {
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

		// Inflation happens only when no recycled row is offered. A reused row keeps its earlier
		// content until the setText and display calls below replace it.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.main_tab_home_item_1, null);
		}

		TextView bodyTitle = Tools.AppViewHolder.get(convertView,
				R.id.tab_home_group1_title);
		TextView bodyTime = Tools.AppViewHolder.get(convertView,
				R.id.tab_home_group1_time);
		TextView bodyContent = Tools.AppViewHolder.get(convertView,
				R.id.tab_home_group1_content);
		TextView bodyMeida = Tools.AppViewHolder.get(convertView,
				R.id.tab_home_group1_media);

		ImageView bodyIcon = Tools.AppViewHolder.get(convertView,
				R.id.tab_home_group1_icon);

		bitmap.display(bodyIcon, list.get(position).getImg());

		bodyTitle.setText(list.get(position).getTitle());
		bodyTime.setText(list.get(position).getCreate_at());
		bodyContent.setText(Tools.getStr26(list.get(position).getIntro()));

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent inetnt = new Intent(mContext, WebAct.class);

				inetnt.putExtra("key", 13);
				// The bean is built when the row is tapped, from the item at this position at that
				// time, not from the values shown at bind.
				WeiXinShareBean bean = new WeiXinShareBean(list.get(position)
						.getTitle(), list.get(position).getIntro(), list.get(
						position).getImg());
				inetnt.putExtra("bean", bean);
				inetnt.putExtra("url", list.get(position).getUrl());
				mContext.startActivity(inetnt);
			}
		});

		return convertView;
	}

}
