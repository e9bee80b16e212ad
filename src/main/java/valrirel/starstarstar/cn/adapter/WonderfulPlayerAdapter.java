/*
 * Binds UserSingVideo items into activity_woderful_player rows. Each row shows a thumbnail, praise
 * and view counts, song name and singer, plus a badge for contest entries. Each bind resets the
 * row container's height through Tools.getDisplyHeigh_4_3, stretches the thumbnail to fill it, and
 * picks the badge from the item's match and app_season strings. A click opens ClickReRoomActNew
 * with the item's id under "videoId". program_id is only stored and returned by its accessors in
 * this class.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

import valrirel.starstarstar.cn.bean.UserSingVideo;
import valrirel.starstarstar.cn.valrirel.ClickReRoomActNew;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.utils.Tools;

public class WonderfulPlayerAdapter extends BaseAdapter {
	private List<UserSingVideo> list;
	private Context mContext;
	private BitmapUtils bitmap;
	private int program_id;

	public int getProgram_id() {
		return program_id;
	}

	public void setProgram_id(int program_id) {
		this.program_id = program_id;
	}

	public WonderfulPlayerAdapter(Context mContext, List<UserSingVideo> list) {
		this.list = list;
		this.mContext = mContext;
		bitmap = new BitmapUtils(mContext);
	}

	public WonderfulPlayerAdapter(Context mContext) {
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

	/**
	 * Replaced with new LayoutParams on every getView call; no other method here reads it.
	 */
	private LinearLayout.LayoutParams params_4_3;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.activity_woderful_player, null);
		}

		ImageView im_ishai = Tools.AppViewHolder.get(convertView,
				R.id.im_ishai);

		ImageView imageView = Tools.AppViewHolder.get(convertView,
				R.id.imageView2);
		TextView wonder_player_num = Tools.AppViewHolder.get(convertView,
				R.id.wonder_player_num);
		TextView wonder_player_zan = Tools.AppViewHolder.get(convertView,
				R.id.wonder_player_zan);

		TextView wonder_musicName = Tools.AppViewHolder.get(convertView,
				R.id.wonder_player_musicname);
		TextView wonder_nickName = Tools.AppViewHolder.get(convertView,
				R.id.wonder_player_nickname);

		RelativeLayout relativeSetGroup = Tools.AppViewHolder.get(convertView,
				R.id.relative_set_group);

		// Width matches the parent, and the height comes from Tools.getDisplyHeigh_4_3 called with
		// 2. The height is applied on every bind, so recycled rows all get the same size.
		params_4_3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				Tools.getDisplyHeigh_4_3(mContext, 2));
		relativeSetGroup.setLayoutParams(params_4_3);

		WindowManager mWindowManager = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		int width = mWindowManager.getDefaultDisplay().getWidth();
		int heigh = mWindowManager.getDefaultDisplay().getHeight();

		// FIT_XY scales the thumbnail to the view's exact bounds and ignores the image's own
		// aspect ratio.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		bitmap.display(imageView, list.get(position).getThumb());
		wonder_player_zan.setText(list.get(position).getPraise());
		wonder_player_num.setText(list.get(position).getViews());
		wonder_musicName.setText(list.get(position).getSong_name());
		wonder_nickName.setText(list.get(position).getSinger());

		// Calling equals on the literal means a null match or app_season just fails the test
		// instead of throwing. A badge shows only when match is "1" and app_season is "5", "6" or
		// "7".
		if ("1"
				.equals(list.get(position).getMatch())) {
			if ("5"
					.equals(list.get(position).getApp_season())) { // 赛事类型
																	// 城市赛
				im_ishai.setImageDrawable(mContext.getResources().getDrawable(
						R.drawable.icon_city_match));
				im_ishai.setVisibility(View.VISIBLE);
			} else if ("6".equals(list.get(position)
							.getApp_season())) { // 赛事类型 网络赛
				im_ishai.setImageDrawable(mContext.getResources().getDrawable(
						R.drawable.icon_net_match));
				im_ishai.setVisibility(View.VISIBLE);
			} else if ("7".equals(list.get(
					position).getApp_season())) { // 赛事类型 校园赛
				im_ishai.setImageDrawable(mContext.getResources().getDrawable(
						R.drawable.icon_school_match));
				im_ishai.setVisibility(View.VISIBLE);
			} else {
				// Every branch sets the visibility because the row may be recycled from one that
				// showed a badge. INVISIBLE rather than GONE keeps the badge's space in the
				// layout.
				im_ishai.setVisibility(View.INVISIBLE);
			}

		} else {
			im_ishai.setVisibility(View.INVISIBLE);
		}
		// The listener is set on every bind, so a recycled row opens the video for the position it
		// currently shows.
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
