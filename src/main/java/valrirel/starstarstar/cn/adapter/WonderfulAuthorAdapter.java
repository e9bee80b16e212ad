/*
 * Lists notices with icon, title, creation time and a shortened intro; tapping a row opens WebAct
 * with the notice's url and a "key" extra of 12. Only the two-argument constructor sets the list
 * and the BitmapUtils, and getCount and getView use both directly, so they rely on that
 * constructor. Child views are looked up through Tools.AppViewHolder.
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
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.valrirel.WebAct;
import valrirel.starstarstar.cn.utils.Tools;

public class WonderfulAuthorAdapter extends BaseAdapter {
	private Context mContext;
	private List<Notice> list;
	private BitmapUtils bitmap;

	public WonderfulAuthorAdapter(Context mContext, List<Notice> list) {
		this.list = list;
		this.mContext = mContext;
		bitmap = new BitmapUtils(mContext);
	}

	public WonderfulAuthorAdapter(Context mContext) {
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
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_tab_home_item_1, null);
		}
		TextView bodyTitle = Tools.AppViewHolder.get(convertView, R.id.tab_home_group1_title);
		TextView bodyTime = Tools.AppViewHolder.get(convertView, R.id.tab_home_group1_time);
		TextView bodyContent = Tools.AppViewHolder.get(convertView, R.id.tab_home_group1_content);
		ImageView bodyIcon = Tools.AppViewHolder.get(convertView, R.id.tab_home_group1_icon);
		bitmap.display(bodyIcon, list.get(position).getImg());
		bodyTitle.setText(list.get(position).getTitle());
		bodyTime.setText(list.get(position).getCreate_at());
		bodyContent.setText(Tools.getStr26(list.get(position).getIntro()));
		// A new listener per bind replaces the old one; it reads list.get(position) at click time,
		// so it opens the url of whatever item sits at that position then.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent inetnt = new Intent(mContext, WebAct.class);
				inetnt.putExtra("key", 12);
				inetnt.putExtra("url", list.get(position).getUrl());
				mContext.startActivity(inetnt);
			}
		});
		return convertView;
	}
}
