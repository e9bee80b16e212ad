/*
 * Binds KTV venue entries to ktv_rank_info rows and turns taps into actions. A tap on a whole row
 * starts KtvDetailActivity with the venue's id and name. Taps on the phone text or the find text
 * post a Message to the handler, which looks the venue up by position and calls the
 * AdapterCallBack. The list is shared with the caller by reference, and each getView resets all
 * three listeners so a recycled row acts on its current position.
 */
package valrirel.starstarstar.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

import valrirel.starstarstar.cn.valrirel.KtvDetailActivity;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.protocol.KtvInfoRun;
import valrirel.starstarstar.cn.viewflow.AdapterCallBack;

public class KtvInfoAdapter extends BaseAdapter {

	private BitmapUtils bitmap;
	/**
	 * Must be set through setCallBack before a phone or find tap is handled, since handleMessage
	 * calls it without a check.
	 */
	private AdapterCallBack callBack;
	private List<KtvInfoRun.KtvInfoResultBean.Body.Ktv> list;
	private Context mContext;
	/**
	 * Created with the no-argument constructor, so it runs on the looper of the thread that built
	 * the adapter; msg.obj carries the row position as an Integer, and what is 1 for phone and 2
	 * for map.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: // 点击电话
				callBack.onClickUser(list.get((int) msg.obj).getContact_phone(),
						(int) msg.obj);
				break;
			case 2: // 点击地图
				// Passes the city, full address, a_map value and name of the tapped entry.
				callBack.onClickMap(list.get((int) msg.obj).getCity(), list
						.get((int) msg.obj).getFull_address(), list
						.get((int) msg.obj).getA_map(), list
						.get((int) msg.obj).getName());
				break;
			default:
				break;
			}
		};
	};

	public KtvInfoAdapter(List<KtvInfoRun.KtvInfoResultBean.Body.Ktv> list,
			Context mContext) {
		this.list = list;
		this.mContext = mContext;
		bitmap = new BitmapUtils(mContext);
	}

	public AdapterCallBack getCallBack() {
		return callBack;
	}

	public void setCallBack(AdapterCallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * Appends without notifying; call notifyDataSetChanged afterwards.
	 */
	public void addData(List<KtvInfoRun.KtvInfoResultBean.Body.Ktv> newlist) {
		list.addAll(newlist);
	}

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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder hoder = null;
		// A final copy of position for the listeners below; for example, a row first shown at 0
		// and reused at 7 gets new listeners that read index 7.
		final int positionFlag = position;
		if (convertView == null) {
			hoder = new Holder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.ktv_rank_info, null);
			// 列表中的各个视图
			hoder.text_ktv_find = (TextView) convertView
					.findViewById(R.id.text_ktv_find);

			hoder.item_img = (ImageView) convertView
					.findViewById(R.id.image_ktv_icon);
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
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.v("listviewLog", "position=" + positionFlag);
				Intent intent = new Intent(mContext, KtvDetailActivity.class);
				intent.putExtra("ktv_id", list.get(positionFlag).getId());
				intent.putExtra("ktv_name", list.get(positionFlag).getName());
				// FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing
				// KtvDetailActivity in the task.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mContext.startActivity(intent);
			}
		});
		final KtvInfoRun.KtvInfoResultBean.Body.Ktv ktvItem = (KtvInfoRun.KtvInfoResultBean.Body.Ktv) getItem(position);
		hoder.ktv_name.setText(ktvItem.getName());
		hoder.ktv_phone.setText(Html.fromHtml("<u>"
				+ ktvItem.getContact_phone() + "</u>"));
		hoder.text_ktv_find.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Message.obtain reuses a pooled message; what 2 routes to onClickMap.
				Message msg = Message.obtain();
				msg.what = 2;
				msg.obj = positionFlag;
				handler.sendMessage(msg);
			}
		});
		hoder.ktv_phone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Message msg = Message.obtain();
				msg.what = 1;
				msg.obj = positionFlag;
				handler.sendMessage(msg);
			}
		});
		hoder.ktv_code.setText(ktvItem.getCode());
		hoder.ktv_address.setText(ktvItem.getFull_address());

		bitmap.configDefaultLoadingImage(R.drawable.person_background);
		bitmap.display(hoder.item_img, ktvItem.getImg());

		return convertView;
	}

	class Holder {
		public TextView text_ktv_find;
		public ImageView item_img;
		public TextView ktv_name;
		public TextView ktv_phone;
		public TextView ktv_code;
		public TextView ktv_address;
	}
}
