/*
 * Shows the score ranking as ktv_ditail_rank_item rows, one per Score entry, with name, avatar,
 * praise, score and vote values and a rank computed from the row index. The list passed in is kept
 * by reference, so addData and clear alter the caller's list. getView fills each position, reusing
 * a recycled row's Holder stored as its tag.
 */
package valrirel.starstarstar.cn.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.protocol.KtvRankRun;

public class KtvUserScoreAdapter extends BaseAdapter {

	private BitmapUtils bitmap;
	private List<KtvRankRun.KtvRankResultBean.Body.Score> list;
	private Context mContext;

	public KtvUserScoreAdapter(
			List<KtvRankRun.KtvRankResultBean.Body.Score> list, Context mContext) {
		this.list = list;
		this.mContext = mContext;
		bitmap = new BitmapUtils(mContext);
	}

	/**
	 * Appends without notifying; call notifyDataSetChanged afterwards for the rows to appear.
	 */
	public void addData(List<KtvRankRun.KtvRankResultBean.Body.Score> newlist) {
		list.addAll(newlist);
	}

	/**
	 * Notifies immediately so the ListView shows no rows.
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder hoder = null;
		// Inflation and findViewById happen only for a new row; a recycled row returns its Holder.
		if (convertView == null) {
			hoder = new Holder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.ktv_ditail_rank_item, null);
			// 列表中的各个视图
			hoder.tv_user_name = (TextView) convertView
					.findViewById(R.id.tv_name_value);
			hoder.im_logo = (ImageView) convertView.findViewById(R.id.im_icon);
			hoder.tv_ktv_detail_zan = (TextView) convertView
					.findViewById(R.id.tv_ktv_detail_zan);
			hoder.tv_ktv_detail_power = (TextView) convertView
					.findViewById(R.id.tv_ktv_detail_power);
			hoder.tv_ktv_detail_vote = (TextView) convertView
					.findViewById(R.id.tv_ktv_detail_vote);
			hoder.tv_rank_num = (TextView) convertView
					.findViewById(R.id.tv_rank_num);
			// 将这个Holder关联到一个View上去
			convertView.setTag(hoder);
		} else {
			hoder = (Holder) convertView.getTag();
		}
		// 数据绑定
		final KtvRankRun.KtvRankResultBean.Body.Score userItem = (KtvRankRun.KtvRankResultBean.Body.Score) getItem(position);
		// Every field is set again on each bind so recycled rows never show stale values.
		hoder.tv_ktv_detail_zan.setText(userItem.getPraise_num());
		hoder.tv_ktv_detail_power.setText(userItem.getScore());
		hoder.tv_ktv_detail_vote.setText(userItem.getVote_num());
		hoder.tv_user_name.setText(userItem.getNick_name());
		// The placeholder is configured before display so it appears while this user's image
		// loads.
		bitmap.configDefaultLoadingImage(R.drawable.person_background);
		bitmap.display(hoder.im_logo, userItem.getUser_img());
		// Ranks are one-based from the index, so entries must arrive in score order: position 0
		// shows 1 and position 4 shows 5.
		int n = position + 1;
		if (n < position) {
			hoder.tv_rank_num.setText("0" + n);
		} else {
			hoder.tv_rank_num.setText("" + n);
		}
		Log.v("@@@@@@@@@@@@@@@@@@@@!", "" + position);

		return convertView;
	}

	class Holder {
		public ImageView im_logo;
		public TextView tv_user_name;
		public TextView tv_ktv_detail_zan;
		public TextView tv_ktv_detail_power;
		public TextView tv_ktv_detail_vote;
		public TextView tv_rank_num;

	}
}
