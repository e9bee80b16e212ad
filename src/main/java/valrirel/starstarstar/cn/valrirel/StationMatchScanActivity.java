/*
 * Shows a station's recent events as a list of styled rows. onCreate reads a serialized
 * StationRequestBean from the intent, binds the views and calls getDate. getDate sends a request
 * tagged STATION_LASTED_DATE, and a pull-to-refresh gesture sends it again. onHttpResult replaces
 * the shared list, then addListItemShowtime marks where each new start date begins, and addItem
 * rebuilds the rows from the list. A pre-draw listener on my_listview sets a bar view in each
 * attached row to that row's height.
 */
package valrirel.starstarstar.cn.valrirel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import valrirel.starstarstar.cn.base.HttpLoginMyActBase;
import valrirel.starstarstar.cn.bean.StationLasted;
import valrirel.starstarstar.cn.bean.StationRequestBean;
import valrirel.starstarstar.cn.protocol.StationLastedEventRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshScrollView;
import valrirel.starstarstar.cn.utils.Tools;

import m.framework.utils.Utils;

/**  
 * @Description: Station赛段
 */
public class StationMatchScanActivity extends HttpLoginMyActBase {
	/**
	 * Request id passed to quickHttpRequest and matched again in onHttpResult to pick out this
	 * response.
	 */
	public static final int STATION_LASTED_DATE = 100;
	ListView my_listview;
	private LinearLayout ll_additem;
	LayoutInflater inflater;
	ArrayList<StationLasted> list = new ArrayList<StationLasted>();
	StationRequestBean bean;
	private PullToRefreshScrollView scroll_pulltofresh;// 刷新控件
	/**
	 * Size 0 with UNSPECIFIED mode lets a measured view take whatever size its content asks for. w
	 * and h are shared by addItem and setMeasureHeight.
	 */
	int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
	int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
	private TextView tv_back_notification;
	private TextView tv_llright;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		replaceFillInRoot(R.layout.activity_station_match_scan);
		// The bean is null when the intent carries no "bean" extra. getDate then sends nothing.
		bean = (StationRequestBean) getIntent().getSerializableExtra("bean");
		addTextNav("最近赛事");
		initView();
		getDate();
	}

	public void getDate() {
		// A request goes out only when there is a bean and its program id is non-empty.
		if (bean != null && !Utils.isNullOrEmpty(bean.getProgram_id())) {
			quickHttpRequest(STATION_LASTED_DATE, new StationLastedEventRun(
					bean.getProgram_id(), bean.getStation_id()));
		}
	}

	/**
	 * Rebuilds ll_additem with one inflated row per entry. With an empty list the existing rows
	 * are removed.
	 */
	private void addItem() {
		// Old rows are removed first, so repeated results or refreshes do not stack duplicate
		// rows.
		ll_additem.removeAllViews();
		if(list != null && list.size() >0){
		for (int i = 0; i < list.size(); i++) {
			LinearLayout linearLayout = (LinearLayout) inflater.inflate(
					R.layout.item_station_saiduan, null);
			LinearLayout ll_backgroud = (LinearLayout) linearLayout
					.findViewById(R.id.ll_backgroud);
			// Only rows that addListItemShowtime tagged with a date show the date header, which is
			// the first row of each date group.
			if (!Utils.isNullOrEmpty(list.get(i).getLocal_showtime())) {
				TextView tv_dateshow = (TextView) linearLayout
						.findViewById(R.id.tv_dateshow);
				tv_dateshow.setVisibility(View.VISIBLE);
				tv_dateshow.setText(list.get(i).getLocal_showtime());
			}
			TextView tv_itile = (TextView) linearLayout
					.findViewById(R.id.tv_itile);
			TextView tv_content = (TextView) linearLayout
					.findViewById(R.id.tv_content);
			TextView tv_time = (TextView) linearLayout
					.findViewById(R.id.tv_time);
			ImageView im_right_im = (ImageView) linearLayout
					.findViewById(R.id.im_right_im);
			// Status is compared as an exact string. A status other than these three keeps the row
			// layout's default background, colors and arrow visibility.
			if ("close".equals(list.get(i).getStatus())) {
				ll_backgroud
						.setBackgroundResource(R.drawable.station_shape_saiduan_bggraylight);
				tv_itile.setTextColor(getResources().getColor(
						R.color.black_saiduan));
				tv_content.setTextColor(getResources().getColor(
						R.color.black_saiduan));
				tv_time.setTextColor(getResources().getColor(
						R.color.black_saiduan));
				im_right_im.setVisibility(View.INVISIBLE);
			} else if ("not start".equals(list.get(i).getStatus())) {
				ll_backgroud
						.setBackgroundResource(R.drawable.station_shape_saiduan_bg);
				tv_itile.setTextColor(getResources().getColor(
						R.color.white_saiduan));
				tv_content.setTextColor(getResources().getColor(
						R.color.white_saiduan));
				tv_time.setTextColor(getResources().getColor(
						R.color.white_saiduan));
				im_right_im.setVisibility(View.INVISIBLE);
			} else if ("runing".equals(list.get(i).getStatus())) {
				ll_backgroud
						.setBackgroundResource(R.drawable.station_shape_saiduan_bgyellow);
				tv_itile.setTextColor(getResources().getColor(R.color.red_e));
				tv_content.setTextColor(getResources().getColor(R.color.red_e));
				tv_time.setTextColor(getResources().getColor(R.color.red_e));
				// Only running rows show the right-hand arrow image.
				im_right_im.setVisibility(View.VISIBLE);
			}

			tv_itile.setText(list.get(i).getTitle());
			// Concatenating with "" turns a null subtitle into the text "null" rather than passing
			// null to setText.
			tv_content.setText(list.get(i).getSubtitle() + "");
			tv_time.setText("时间：" + list.get(i).getStart_date() + "--"
					+ list.get(i).getEnd_date());
			// The container is measured with the unconstrained specs before and after each row is
			// added.
			ll_additem.measure(w, h);
			ll_additem.addView(linearLayout);
			ll_additem.measure(w, h);
		}
		}
	}

	public void initView() {
		tv_back_notification = (TextView) findViewById(R.id.tv_back_notification);
		my_listview = (ListView) findViewById(R.id.my_listview);
		ViewTreeObserver vto = my_listview.getViewTreeObserver();
		// onPreDraw runs before every frame, so row heights are re-applied on each draw. Returning
		// true lets the draw go ahead.
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				setMeasureHeight();
				return true;
			}
		});
		tv_llright = (TextView) findViewById(R.id.tv_llright);
		inflater = LayoutInflater.from(this);
		ll_additem = (LinearLayout) findViewById(R.id.ll_additem);
		scroll_pulltofresh = (PullToRefreshScrollView) findViewById(R.id.scroll_pulltofresh);
		scroll_pulltofresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		scroll_pulltofresh
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						getDate();
					}
				});

	}

	@Override
	protected void onHttpResult(int id, HttpResultBeanBase obj) throws Exception {
		// The refresh indicator is closed for every response, before the id or result code is
		// checked.
		scroll_pulltofresh.onRefreshComplete();
		if (STATION_LASTED_DATE == id) {
			if (obj.isCODE_200()) {
				StationLastedEventRun.StationLastedEventBean resultBean = (StationLastedEventRun.StationLastedEventBean) obj;
				// A null list in the body leaves the previous rows and notification state
				// unchanged.
				if (resultBean.getBody().getList() != null) {
					list.clear();
					list.addAll(resultBean.getBody().getList());
					if (list != null && list.size()>0) {
						// The empty-state notification is hidden when there are entries and shown
						// when the response list is empty.
						tv_back_notification.setVisibility(View.GONE);
					}else{
						tv_back_notification.setVisibility(View.VISIBLE);
					}
					// This must run before addItem, because addItem reads the local_showtime
					// values it sets.
					addListItemShowtime();
					addItem();
				}

			} else {
				showToast(obj.getMsg());
			}
		}

	}

	/**
	 * Walks only the rows currently attached to my_listview, not all adapter items. Each row is
	 * measured unconstrained, and its tv_station_bar layout height is set to the row's measured
	 * height. Every child is cast to LinearLayout.
	 */
	private void setMeasureHeight() {
		if (my_listview != null) {
			my_listview.getChildCount();
			my_listview.getCount();
			for (int i = 0; i < my_listview.getChildCount(); i++) {
				LinearLayout linearLayout = (LinearLayout) my_listview
						.getChildAt(i);

				linearLayout.measure(w, h);
				TextView tv_station_bar = (TextView) linearLayout
						.findViewById(R.id.tv_station_bar);
				android.view.ViewGroup.LayoutParams params = tv_station_bar
						.getLayoutParams();
				params.height = linearLayout.getMeasuredHeight();

			}
		}

	}

	private void addListItemShowtime() {
		if (list != null && list.size() > 0) {
			String time = "";
			// Assumes entries sharing a date are adjacent. For example, start dates A, A, B set
			// local_showtime on items 0 and 2, while item 1 is left untouched.
			for (int i = 0; i < list.size(); i++) {
				String mtime = Tools.timeStamp2Date2Line(list.get(i)
						.getStart_condition());
				// time starts empty, so the first entry is always tagged. An entry is tagged again
				// whenever its formatted date differs from the previous tagged one.
				if (Utils.isNullOrEmpty(time) || !time.equals(mtime)) {
					time = mtime;
					list.get(i).setLocal_showtime(time);
				}
			}
		}
	}

	/**
	 * Adapter over the same shared list. getItem and getItemId both return the position rather
	 * than the entry.
	 */
	class MyStationAdapter extends BaseAdapter {

		@Override
		public int getCount() {

			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A row view is inflated only when there is no recycled view to reuse.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_station_saiduan,
						null);
			}
			if (!Utils.isNullOrEmpty(list.get(position).getLocal_showtime())) {
				TextView tv_dateshow = (TextView) convertView
						.findViewById(R.id.tv_dateshow);
				tv_dateshow.setVisibility(View.VISIBLE);
				tv_dateshow.setText(list.get(position).getLocal_showtime());
			}
			TextView tv_itile = (TextView) convertView
					.findViewById(R.id.tv_itile);
			TextView tv_content = (TextView) convertView
					.findViewById(R.id.tv_content);
			TextView tv_time = (TextView) convertView
					.findViewById(R.id.tv_time);
			// Only the title color depends on status: gray for closed, black for not started, red
			// for running.
			if ("close".equals(list.get(position).getStatus())) {
				tv_itile.setTextColor(getResources().getColor(R.color.gray_e));
			} else if ("not start".equals(list.get(position).getStatus())) {
				tv_itile.setTextColor(getResources().getColor(R.color.black));
			} else if ("runing".equals(list.get(position).getStatus())) {
				tv_itile.setTextColor(getResources().getColor(R.color.red_e));
			}
			tv_itile.setText(list.get(position).getTitle());
			tv_content
					.setText(list.get(position).getSubtitle()
							+ "和高度立刻进行计算或数据初始化。这就需要有一个方法来监听到这个事件的发生，幸好Android提供了这样的机制，利用View类中的getViewTreeObserver方法，可以获取");
			tv_time.setText(list.get(position).getStart_date() + "--"
					+ list.get(position).getEnd_date());
			return convertView;
		}

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

}
