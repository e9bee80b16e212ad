/*
 * Binds a list of HappySong entries to rows that show the entrant's praise count, vote count, nick
 * name and user picture, and opens that user's personal page on tap. The list is held by
 * reference, so clear empties the caller's list too and then refreshes the view.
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

import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.valrirel.YourPersonalActivity;
import valrirel.starstarstar.cn.protocol.HappySongRun.HappySongBean.Body.HappySong;
import valrirel.starstarstar.cn.utils.Tools;

public class HappySongLstAdapter extends BaseAdapter {
	private List<HappySong> list;
	private Context mContext;
	private BitmapUtils bitmap;

	public HappySongLstAdapter(Context mContext, List<HappySong> list) {
		this.list = list;
		this.mContext = mContext;
		bitmap = new BitmapUtils(mContext);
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.happy_new_action_item1, null);
		}
		// Declared final so the click listener below keeps the song bound on this call. A recycled
		// row gets a new listener each time and so opens the user it currently shows.
		final HappySong happySong = list.get(position);
		ImageView view = Tools.AppViewHolder.get(convertView,
				R.id.im_power);
		TextView tv_songking_zan = Tools.AppViewHolder.get(convertView,
				R.id.tv_songking_zan);
		TextView tv_songking_piao = Tools.AppViewHolder.get(convertView,
				R.id.tv_songking_piao);
		TextView tv_happy_name = Tools.AppViewHolder.get(convertView,
				R.id.tv_happy_name);
		ImageView iv_image_background = Tools.AppViewHolder.get(convertView,
				R.id.iv_image_background);

		// Every text is set on each bind, so values left in a recycled row are overwritten.
		tv_songking_zan.setText(happySong.getPraise());
		tv_songking_piao.setText(happySong.getVote());
		tv_happy_name.setText("姓名:" + happySong.getNick_name());

		// The picture loads asynchronously into the row's background image view.
		bitmap.display(iv_image_background, happySong.getUser_img());
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,
						YourPersonalActivity.class);
				// The user id goes to YourPersonalActivity under the extra key "uid".
				intent.putExtra("uid", happySong.getUser_id());
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

}
