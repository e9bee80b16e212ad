/*
 * Binds KTV detail bodies to rows of the ktv_rank_info layout for a ListView. The constructor
 * keeps the caller's list by reference, so addData and clear change that list in place. getView
 * reads entries by position and reuses inflated rows through the Holder stored as each row's tag.
 */
package valrirel.starstarstar.cn.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.protocol.KtvDetailRun;

public class KtvDetailAdapter extends BaseAdapter {

	private BitmapUtils bitmap;
	private List<KtvDetailRun.KtvDetailResultBean.Body> list;
	private Context mContext;

	public KtvDetailAdapter(List<KtvDetailRun.KtvDetailResultBean.Body> list,
			Context mContext) {
		this.list = list;
		this.mContext = mContext;
		bitmap = new BitmapUtils(mContext);
	}

	/**
	 * Appends without calling notifyDataSetChanged, so the caller must notify afterwards for the
	 * new rows to appear.
	 */
	public void addData(List<KtvDetailRun.KtvDetailResultBean.Body> newlist) {
		list.addAll(newlist);
	}

	/**
	 * Empties the shared list and notifies at once so the ListView drops all rows.
	 */
	public void clear() {
		list.clear();
		notifyDataSetChanged();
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
		// Ids are row indexes, so they are not stable if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder hoder = null;
		// Inflates and looks up child views only for a new row; a recycled row brings its Holder
		// back through getTag.
		if (convertView == null) {
			hoder = new Holder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.ktv_rank_info, null);
			// 列表中的各个视图
			hoder.item_img = (ImageView) convertView
					.findViewById(R.id.item_img);
			hoder.ktv_name = (TextView) convertView
					.findViewById(R.id.text_ktv_name);

			hoder.ktv_phone = (TextView) convertView
					.findViewById(R.id.text_ktv_phone);

			hoder.ktv_code = (TextView) convertView
					.findViewById(R.id.text_ktv_code);

			hoder.ktv_address = (TextView) convertView
					.findViewById(R.id.text_ktv_position);

			// 将这个Holder关联到一个View上去
			convertView.setTag(hoder);
		} else {
			hoder = (Holder) convertView.getTag();
		}
		// 数据绑定
		final KtvDetailRun.KtvDetailResultBean.Body ktvItem = (KtvDetailRun.KtvDetailResultBean.Body) getItem(position);
		hoder.ktv_name.setText(ktvItem.getName());
		// Wraps the phone in u tags so Html.fromHtml renders it underlined.
		hoder.ktv_phone.setText(Html.fromHtml("<u>"
				+ ktvItem.getManager_phone() + "</u>"));
		hoder.ktv_code.setText(ktvItem.getCode());
		hoder.ktv_address.setText(ktvItem.getFull_address());

		// The placeholder is set before each display call so it shows while the image for this
		// position loads.
		bitmap.configDefaultLoadingImage(R.drawable.person_background);
		bitmap.display(hoder.item_img, list.get(position).getImg());

		return convertView;
	}

	class Holder {
		public ImageView item_img;
		public TextView ktv_name;
		public TextView ktv_phone;
		public TextView ktv_code;
		public TextView ktv_address;
	}
}
