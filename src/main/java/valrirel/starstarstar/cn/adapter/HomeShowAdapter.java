/*
 * Binds a Vector of ShowLiveBean to list rows, each showing a banner image, the artist and title,
 * a start time, an appointment button, up to three follower avatars, and either a countdown or a
 * view count. getView inflates a row only when no convertView is given and appends each new view
 * to viewList. On every bind it finds convertView's index in viewList, records position↔index in
 * two maps, and keeps a ShowTimeCountHolder per index that points at that row's countdown
 * TextViews; these collections are exposed through getters. Rows at or after pastFlagposition
 * switch to the view-count layout, and banner and appointment taps are passed to the context as
 * ChatShowFace.
 */
package valrirel.starstarstar.cn.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import valrirel.starstarstar.cn.bean.ShowLiveBean;
import valrirel.starstarstar.cn.bean.ShowLiveFocusBean;
import valrirel.starstarstar.cn.bean.ShowTimeCountHolder;
import valrirel.starstarstar.cn.fragment.ChatShowFace;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.utils.Tools;
import valrirel.starstarstar.cn.view.CircleImageView;

public class HomeShowAdapter extends BaseAdapter {

	private Context context;
	private Vector<ShowLiveBean> list;
	private LayoutInflater inflater;
	private BitmapUtils bitmapUtils;
	private ChatShowFace chatShowFace;
	LinearLayout.LayoutParams params;
	/**
	 * -1 means no row uses the view-count layout; any value of 0 or more switches every row from
	 * that position on.
	 */
	private int pastFlagposition = -1;

	public HomeShowAdapter(Context context, Vector<ShowLiveBean> list,
			BitmapUtils bitmapUtils) {
		super();
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
		this.bitmapUtils = bitmapUtils;
		// The context must implement ChatShowFace, or this cast throws ClassCastException when the
		// adapter is built.
		chatShowFace = (ChatShowFace) context;
		// One shared params object, with its height taken from Tools.getDisplyHeigh_32_15, is
		// applied to the banner container of every inflated row, so all banners get the same
		// height.
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				Tools.getDisplyHeigh_32_15(context, 1));
	}

	/**
	 * Views are appended in inflation order, and a view's index here serves as a stable row number
	 * that survives reuse across positions.
	 */
	private ArrayList<View> viewList = new ArrayList<View>();
	/**
	 * Maps a view index to the position it was most recently bound to.
	 */
	private HashMap<Integer, Integer> mapI2Position = new HashMap<Integer, Integer>();
	/**
	 * Maps a position to the view index that displayed it; entries are added on bind and never
	 * removed here.
	 */
	private HashMap<Integer, Integer> mapPosition2I = new HashMap<Integer, Integer>();
	/**
	 * Keyed by view index rather than position, so a reused view keeps the same holder and only
	 * its TextView references are refreshed.
	 */
	private HashMap<Integer, ShowTimeCountHolder> mapHolder = new HashMap<Integer, ShowTimeCountHolder>();

	public ArrayList<View> getViewList() {
		return viewList;
	}

	public HashMap<Integer, Integer> getMapI2Position() {
		return mapI2Position;
	}

	public HashMap<Integer, Integer> getMapPosition2I() {
		return mapPosition2I;
	}

	public HashMap<Integer, ShowTimeCountHolder> getMapHolder() {
		return mapHolder;
	}

	public int getPastFlagposition() {
		return pastFlagposition;
	}

	public void setPastFlagposition(int pastFlagposition) {
		this.pastFlagposition = pastFlagposition;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position as an Integer, not the ShowLiveBean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.show_voice_live_item, null);
			convertView.findViewById(R.id.rl_show_banner).setLayoutParams(
					params);
			// A view is added only when it is inflated; reused views are already in the list.
			viewList.add(convertView);
		}

		// The search compares by identity. Example: with three views inflated and convertView
		// being viewList[1], binding position 7 stores mapPosition2I{7→1} and mapI2Position{1→7}.
		for (int i = 0; i < viewList.size(); i++) {
			if (viewList.get(i) == convertView) {
				mapPosition2I.put(position, i);
				mapI2Position.put(i, position);
				Log.v("HomeShowAdapter", "position=" + position + "复用" + i);
			}
		}

		// findView start
		LinearLayout ll_show_appoit = (LinearLayout) Tools.AppViewHolder.get(
				convertView, R.id.ll_show_appoit);
		LinearLayout ll_show_hot = (LinearLayout) Tools.AppViewHolder.get(
				convertView, R.id.ll_show_hot);
		LinearLayout ll_time_count = (LinearLayout) Tools.AppViewHolder.get(
				convertView, R.id.ll_time_count);

		TextView tv_show_hottime = (TextView) Tools.AppViewHolder.get(
				convertView, R.id.tv_show_hottime);
		TextView tv_item_hot_num = (TextView) Tools.AppViewHolder.get(
				convertView, R.id.tv_item_hot_num);

		TextView tv_show_banner_title = (TextView) Tools.AppViewHolder.get(
				convertView, R.id.tv_show_banner_title);
		TextView tv_show_banner_time = (TextView) Tools.AppViewHolder.get(
				convertView, R.id.tv_show_banner_time);

		LinearLayout ll_show_banner_title = (LinearLayout) Tools.AppViewHolder
				.get(convertView, R.id.ll_show_banner_title);
		TextView tv_show_title = (TextView) Tools.AppViewHolder.get(
				convertView, R.id.tv_show_title);

		// 倒计时控件按复用的view序号保存
		if (!mapHolder.containsKey(mapPosition2I.get(position))) {
			mapHolder.put(mapPosition2I.get(position),
					new ShowTimeCountHolder());
		}
		ShowTimeCountHolder countHolder = mapHolder.get(mapPosition2I
				.get(position));
		// These four lookups run on every bind, so the holder always refers to the countdown
		// fields of the view now shown for this position.
		countHolder.tv_days = (TextView) Tools.AppViewHolder.get(convertView,
				R.id.tv_days);
		countHolder.tv_hours = (TextView) Tools.AppViewHolder.get(convertView,
				R.id.tv_hours);
		countHolder.tv_mins = (TextView) Tools.AppViewHolder.get(convertView,
				R.id.tv_mins);
		countHolder.tv_secs = (TextView) Tools.AppViewHolder.get(convertView,
				R.id.tv_secs);
		// 预约
		LinearLayout ll_item_appoint = (LinearLayout) Tools.AppViewHolder.get(
				convertView, R.id.ll_item_appoint);
		ImageView im_item_appoint = (ImageView) Tools.AppViewHolder.get(
				convertView, R.id.im_item_appoint);
		TextView tv_item_appoint_num = (TextView) Tools.AppViewHolder.get(
				convertView, R.id.tv_item_appoint_num);
		TextView tv_item_appoint = (TextView) Tools.AppViewHolder.get(
				convertView, R.id.tv_item_appoint);

		LinearLayout layout = (LinearLayout) Tools.AppViewHolder.get(
				convertView, R.id.ll_item_share);

		CircleImageView circle_im_01 = (CircleImageView) Tools.AppViewHolder
				.get(convertView, R.id.circle_im_01);
		CircleImageView circle_im_02 = (CircleImageView) Tools.AppViewHolder
				.get(convertView, R.id.circle_im_02);
		CircleImageView circle_im_03 = (CircleImageView) Tools.AppViewHolder
				.get(convertView, R.id.circle_im_03);

		// findView end

		// pastFlagposition>-1时，从该位置起显示热度
		if (pastFlagposition > -1 && position >= pastFlagposition) {
			// Example with pastFlagposition 5: rows 0–4 take the else branch, and rows 5 and later
			// show the view count. ll_time_count becomes INVISIBLE, so it keeps its space, while
			// the other views become GONE.
			ll_show_appoit.setVisibility(View.GONE);// 预约
			ll_show_hot.setVisibility(View.VISIBLE);
			tv_show_banner_time.setVisibility(View.GONE);
			ll_time_count.setVisibility(View.INVISIBLE);
		} else {
			ll_show_appoit.setVisibility(View.VISIBLE); // 预约显示的时间
			ll_show_hot.setVisibility(View.GONE);
			tv_show_banner_time.setVisibility(View.VISIBLE);
			ll_time_count.setVisibility(View.VISIBLE);
		}

		// 1显示今日直播
		if ("1".equals(list.get(position).getFlag())) {
			tv_show_title.setText("今日直播");
			ll_show_banner_title.setVisibility(View.VISIBLE);
		} else if ("2".equals(list.get(position).getFlag())) { // 2显示近期预告
			tv_show_title.setText("近期预告");
			ll_show_banner_title.setVisibility(View.VISIBLE);
		} else if ("3".equals(list.get(position).getFlag())) { // 3显示往期回顾
			tv_show_title.setText("往期回顾");
			ll_show_banner_title.setVisibility(View.VISIBLE);
		} else {
			// Any other flag, null included, hides the section header. Every branch sets
			// visibility because a recycled row may still carry the header of its previous item.
			ll_show_banner_title.setVisibility(View.GONE);
		}

		// Only the exact string "1" gives the red (focused) styling; anything else, null included,
		// gives gray.
		if ("1".equals(list.get(position).getHas_focus())) {// 1已关注
			ll_item_appoint
					.setBackgroundResource(R.drawable.home_show_share_red);
			im_item_appoint.setBackgroundResource(R.drawable.show_heart_red);
			tv_item_appoint_num.setTextColor(context.getResources().getColor(
					R.color.red_e));
			tv_item_appoint.setTextColor(context.getResources().getColor(
					R.color.red_e));
		} else {// !="1"未关注
			ll_item_appoint
					.setBackgroundResource(R.drawable.home_show_share_gray);
			im_item_appoint.setBackgroundResource(R.drawable.show_heart_gray);
			tv_item_appoint_num.setTextColor(context.getResources().getColor(
					R.color.gray_e));
			tv_item_appoint.setTextColor(context.getResources().getColor(
					R.color.gray_e));
		}

		// The wish count fills the appointment button and the view count fills the view-count
		// block; both are formatted by Tools.getPerfectStr.
		tv_item_appoint_num.setText(Tools.getPerfectStr(list.get(position)
				.getWish_number()));
		tv_item_hot_num.setText(Tools.getPerfectStr(list.get(position)
				.getView_number()));

		ImageView im_show_banner = (ImageView) Tools.AppViewHolder.get(
				convertView, R.id.im_show_banner);

		// banner图监听
		im_show_banner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Code 2 marks a banner tap and code 1 marks an appointment tap. Both send the
				// item id and the position captured for this bind, and both listeners are replaced
				// on every bind, so a recycled view reports its current row.
				chatShowFace.callBackMainAct(2, list.get(position).getId(),
						position);
			}
		});
		bitmapUtils.display(im_show_banner, list.get(position).getCover_photo());

		// 预约监听
		ll_item_appoint.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				chatShowFace.callBackMainAct(1, list.get(position).getId(),
						position);
			}
		});

		// 关注列表
		ArrayList<ShowLiveFocusBean> mlist = list.get(position)
				.getFocus_list();
		// At most three avatars are shown. Example: five followers fill all three circles, and two
		// followers fill the first two and leave the third INVISIBLE.
		int sizeFlag = 0;
		if (mlist.size() > 3) {
			sizeFlag = 3;
		} else {
			sizeFlag = mlist.size();
		}

		if (sizeFlag == 1) {
			bitmapUtils.display(circle_im_01, mlist.get(0).getUser_img());
			circle_im_01.setVisibility(View.VISIBLE);
			circle_im_02.setVisibility(View.INVISIBLE);
			circle_im_03.setVisibility(View.INVISIBLE);
		} else if (sizeFlag == 2) {
			bitmapUtils.display(circle_im_01, mlist.get(0).getUser_img());
			bitmapUtils.display(circle_im_02, mlist.get(1).getUser_img());
			circle_im_01.setVisibility(View.VISIBLE);
			circle_im_02.setVisibility(View.VISIBLE);
			circle_im_03.setVisibility(View.INVISIBLE);
		} else if (sizeFlag == 3) {
			bitmapUtils.display(circle_im_01, mlist.get(0).getUser_img());
			bitmapUtils.display(circle_im_02, mlist.get(1).getUser_img());
			bitmapUtils.display(circle_im_03, mlist.get(2).getUser_img());
			circle_im_01.setVisibility(View.VISIBLE);
			circle_im_02.setVisibility(View.VISIBLE);
			circle_im_03.setVisibility(View.VISIBLE);
		} else {
			// With no followers all three circles are INVISIBLE, so the row layout keeps their
			// space.
			circle_im_01.setVisibility(View.INVISIBLE);
			circle_im_02.setVisibility(View.INVISIBLE);
			circle_im_03.setVisibility(View.INVISIBLE);// 0个
		}

		// Artist and title are shortened separately by Tools.getStrN, with limits 4 and 8, and
		// joined with two spaces.
		tv_show_banner_title.setText(Tools.getStrN(list.get(position)
				.getShow_artist(), 4)
				+ "  "
				+ Tools.getStrN(list.get(position).getShow_title(), 8));
		// The same start timestamp is formatted twice: date and time for the appointment layout,
		// and date only for the view-count layout.
		tv_show_banner_time.setText(Tools.timeStamp2Date(list.get(position)
				.getShow_time_start(), "yyyy.MM.dd  HH:mm"));
		tv_show_hottime.setText(Tools.timeStamp2Date(list.get(position)
				.getShow_time_start(), "yyyy.MM.dd"));

		return convertView;
	}

}
