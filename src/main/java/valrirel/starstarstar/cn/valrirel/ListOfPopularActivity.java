/*
 * Shows a ranking of users as a pull-to-refresh list. The request bean passed in the intent under
 * "bean" is sent through HomeCityUserRankRun with id 0, and onHttpResult wraps the response body's
 * list in a new MyAdapter. Pulling down resets the page to 1, and pulling up advances it until
 * pageNum is reached; each time the same bean is resent. The zan and piao labels and the week and
 * month buttons recolor themselves and rebind the adapter, and the zan label also resends the
 * request. getView reads the labels' current text colors to decide which icons each row shows, and
 * MyListener toggles per-row icon state kept in each ViewHolder.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.bean.CityUserRank;
import valrirel.starstarstar.cn.bean.HomeCityUserRank;
import valrirel.starstarstar.cn.bean.StationRequestBean;
import valrirel.starstarstar.cn.protocol.HomeCityUserRankRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshListView;

public class ListOfPopularActivity extends HttpMyActBase implements View.OnClickListener {

	private PullToRefreshListView pullToRefreshListView;

	private static final int colorOfBlack = 0xFF000000;// 黑色的写法
	private static final int colorOfRed = 0xFFED2E30;// 红色的写法

	private StationRequestBean stationRequestBean;
	private Button area_rank_btn_week;
	private Button area_rank_btn_month;
	private TextView area_rank_tv_zan;
	private TextView area_rank_tv_piao;
	private MyAdapter adapter;
	private BitmapUtils bitmapUtils;

	private int currentPage = 0;
	/**
	 * pageNum is derived in onHttpResult as ceil(total / perpage). These fields are doubles, so
	 * the division is not truncated: 25 rows give ceil(2.5) = 3 pages.
	 */
	private double pageNum = 0;
	private double total = 0;
	/**
	 * page is a double, so page + "" gives text such as "1.0" or "2.0" when it is written into the
	 * request bean.
	 */
	private double page = 1;
	private double perpage = 10;

	/**
	 * adapter and this list are assigned together in onHttpResult, so the null check on adapter in
	 * onClick also guards this list.
	 */
	ArrayList<CityUserRank> stationbeanList;

	private boolean heartIsVisible = false;
	private boolean zanIsVisible = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		replaceFillInRoot(R.layout.list_of_popular);
		bitmapUtils = new BitmapUtils(this);
		addTextNav(this, "人气榜", "");

		// Every request in this screen reuses and changes this one object, so its page value
		// carries over between refreshes and tab taps.
		stationRequestBean = (StationRequestBean) (getIntent()
				.getSerializableExtra("bean"));
		area_rank_btn_week = (Button) findViewById(R.id.area_rank_btn_week);
		area_rank_btn_month = (Button) findViewById(R.id.area_rank_btn_month);
		area_rank_tv_zan = (TextView) findViewById(R.id.area_rank_tv_zan);
		area_rank_tv_piao = (TextView) findViewById(R.id.area_rank_tv_piao);
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_listView);
		area_rank_btn_week.setOnClickListener(this);
		area_rank_btn_month.setOnClickListener(this);
		area_rank_tv_zan.setOnClickListener(this);
		area_rank_tv_piao.setOnClickListener(this);

		// BOTH turns on the pull-down and pull-up gestures, which map to the two callbacks below.
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

		pullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						page = 1;

						stationRequestBean.setPage(page + "");
						quickHttpRequest(0,
								new HomeCityUserRankRun(stationRequestBean));


					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Once the last known page is reached no request is sent, so the refresh
						// indicator has to be closed here; otherwise onHttpResult closes it.
						// Example: with pageNum 3 and page 2, page becomes 3 and is requested, and
						// the next pull stops here.
						if(page>=pageNum){
							refreshView.onRefreshComplete();
						} else {
							page++;
						
							stationRequestBean.setPage(page+"");
							quickHttpRequest(0,
									new HomeCityUserRankRun(stationRequestBean));
							
						}

					}
				});

		init();

	}

	private void init() {
		quickHttpRequest(0,
				new HomeCityUserRankRun(stationRequestBean));
		// getView reads its icon drawables from data's single entry; data is filled here, in the
		// same call that queues the first request.
		data = getData();
	}

	@Override
	protected void onHttpResult(int id, HttpResultBeanBase obj) throws Exception {
		// The refresh indicator is closed for every result id before the response is handled.
		pullToRefreshListView.onRefreshComplete();
		switch (id) {
		case 0:
			HomeCityUserRankRun.HomeCityUserRankRunBean stationbean = (HomeCityUserRankRun.HomeCityUserRankRunBean) obj;

			HomeCityUserRank body = stationbean.getBody();
			 stationbeanList = body.getList();
			 // total counts only the rows in this response, so pageNum is derived from this list's
			 // size alone.
			 total = stationbeanList.size();
			 pageNum = Math.ceil(total/perpage);
				// Each response builds a new adapter over the new list instead of calling refresh,
				// so the shown rows are replaced rather than appended to.
				adapter = new MyAdapter(stationbeanList,
						getApplicationContext());
				pullToRefreshListView.setAdapter(adapter);
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.area_rank_tv_zan:
			// The label colors are the only record of which tab is active: getView compares them
			// with R.color.red and R.color.black to show or hide the zan and vote icons.
			area_rank_tv_zan.setTextColor(getResources().getColor(R.color.red));
			area_rank_tv_piao.setTextColor(getResources().getColor(R.color.black));
			// Only the zan tab resends the request; the other handlers just rebind the current
			// list.
			quickHttpRequest(0,
					new HomeCityUserRankRun(stationRequestBean));
			if (adapter != null)
				adapter.refresh(stationbeanList);
			break;
		case R.id.area_rank_tv_piao:
			area_rank_tv_zan.setTextColor(getResources().getColor(R.color.black));
			area_rank_tv_piao.setTextColor(getResources().getColor(R.color.red));
			if (adapter != null)
				adapter.refresh(stationbeanList);
			break;
		case R.id.area_rank_btn_week:
			area_rank_btn_month
					.setBackgroundResource(R.drawable.buttonradius_selector_gray);
			area_rank_btn_week
					.setBackgroundResource(R.drawable.buttonradius_selector_red);
			if (adapter != null)
				adapter.refresh(stationbeanList);
			break;
		case R.id.area_rank_btn_month:
			area_rank_btn_week
					.setBackgroundResource(R.drawable.buttonradius_selector_gray);
			area_rank_btn_month
					.setBackgroundResource(R.drawable.buttonradius_selector_red);
			if (adapter != null)
				adapter.refresh(stationbeanList);
			break;

		default:
			break;
		}
	}

	public class MyAdapter extends BaseAdapter {

		private ArrayList<CityUserRank> stationbeanList;
		private LayoutInflater mInflater = null;
		private Context mContext;

		public MyAdapter(ArrayList<CityUserRank> stationbeanList, Context context) {
			super();
			this.stationbeanList = stationbeanList;
			this.mContext = context;
		}




		/**
		 * Swaps the list reference and redraws the rows. With the same list as before this only
		 * rebinds, which is how the tab handlers make getView reread the label colors.
		 */
		public void refresh(ArrayList<CityUserRank> stationbeanList) {
			this.stationbeanList = stationbeanList;
			this.notifyDataSetChanged();
		}
		

		
		@Override
		public int getCount() {
			return stationbeanList.size();
		}

		@Override
		public Object getItem(int position) {
			return stationbeanList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Returns the screen position, not the reversed list index that getView displays.
			return position ;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// 系统显示列表时会调用BaseAdapter的getView方法获取列表的每一行显示的View
			area_rank_tv_zan.getCurrentTextColor();
			area_rank_tv_piao.getCurrentTextColor();
			ViewHolder holder;
			// A row is inflated only when no recycled view is offered; its child views are cached
			// in a ViewHolder stored as the view's tag.
			if (convertView == null) {
				mInflater = LayoutInflater.from(mContext);
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.list_of_popular_item,
						null);
				holder.img = (ImageView) convertView.findViewById(R.id.img);
				holder.title = (TextView) convertView.findViewById(R.id.tv);
				holder.info = (TextView) convertView.findViewById(R.id.info);
			

				holder.img_gray_zan = (ImageView) convertView
						.findViewById(R.id.img_gray_zan);
				holder.imgvote = (ImageView) convertView
						.findViewById(R.id.imgvote);
				holder.imgzan = (ImageView) convertView.findViewById(R.id.imgzan);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// 列表按倒序显示
			holder.title.setText(stationbeanList.get(this.getCount() - position - 1).getNick_name());
			holder.info.setText(stationbeanList.get(this.getCount() - position - 1).getPraise());

			bitmapUtils.display(holder.img, stationbeanList.get(this.getCount() - position - 1).getUser_img());
			// Every row takes its three icon drawables from data's single entry, which resets any
			// icon changed by an earlier tap on a recycled view.
			holder.img_gray_zan.setBackgroundResource((Integer) data.get(0).get("img_gray_zan"));
			holder.imgvote.setBackgroundResource((Integer) data.get(0).get("imgvote"));
			holder.imgzan.setBackgroundResource((Integer) data.get(0).get("imgzan"));
			// Clearing both flags keeps the holder in step with the icons just reset, since a
			// recycled holder may still carry flags from another row.
			holder.heartIsVisible = false;
			holder.zanIsVisible = false;
			// If the label color is neither red nor black, the icon keeps whatever visibility the
			// recycled view already had.
			if (area_rank_tv_zan.getCurrentTextColor() == getResources().getColor(R.color.red)) {
				holder.imgzan.setVisibility(View.VISIBLE);
			} else if (area_rank_tv_zan.getCurrentTextColor() == getResources().getColor(R.color.black)) {
				holder.imgzan.setVisibility(View.GONE);
			}

			if (area_rank_tv_piao.getCurrentTextColor() == getResources().getColor(R.color.red)) {
				holder.imgvote.setVisibility(View.VISIBLE);
			} else if (area_rank_tv_piao.getCurrentTextColor() == getResources().getColor(R.color.black)) {
				holder.imgvote.setVisibility(View.GONE);
			}
			// New listeners are attached on every bind so that each captures this row's holder and
			// position.
			holder.imgvote.setOnClickListener(new MyListener((ViewHolder) convertView.getTag(), position));
			holder.img_gray_zan.setOnClickListener(new MyListener((ViewHolder) convertView.getTag(), position));
			holder.imgzan.setOnClickListener(new MyListener((ViewHolder) convertView.getTag(), position));


			return convertView;// 返回指定位置Item的View，所以在这里修改imageview控件的显示，就可以一一对应每一行
		}

	}

	private class MyListener implements View.OnClickListener {
		int mPosition;
		ViewHolder mholder = null;

		public MyListener(ViewHolder holder, int inPosition) {

			mPosition = inPosition;
			mholder = holder;
		}

		@Override
		public void onClick(View v) {

			// Each row keeps its own vote and zan state in its holder, cleared when the row is
			// rebound. A tap on the vote icon flips the vote icon; a tap on a zan icon flips the zan icon.
			if (v == mholder.imgvote) {
				if (!mholder.heartIsVisible) {
					mholder.imgvote.setBackgroundResource(R.drawable.heart_red);
					mholder.heartIsVisible = true;
				} else {
					mholder.imgvote.setBackgroundResource(R.drawable.vote);
					mholder.heartIsVisible = false;
				}
			} else {
				// Reached for taps on both img_gray_zan and imgzan; img_gray_zan never changes its
				// own drawable here.
				if (!mholder.zanIsVisible) {
					mholder.imgzan.setBackgroundResource(R.drawable.zanclicked);
					mholder.zanIsVisible = true;
				} else {
					mholder.imgzan.setBackgroundResource(R.drawable.zan);
					mholder.zanIsVisible = false;
				}
			}

		}
	}

	/**
	 * Caches a row's child views plus the two toggle flags MyListener flips; one instance lives in
	 * each inflated row's tag.
	 */
	static class ViewHolder {
		public ImageView img;
		public TextView title;
		public TextView info;
		public ImageView img_gray_zan;
		public ImageView imgvote;
		public ImageView imgzan;
		public boolean heartIsVisible;
		public boolean zanIsVisible;
	}

	private List<Map<String, Object>> data;// 列表中添加了条目

	/**
	 * Builds a one-entry list. getView reads only its imgvote, img_gray_zan and imgzan values,
	 * while the name, praise and image of each row come from the response.
	 */
	private List<Map<String, Object>> getData() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();// Map是无序的键值对

		Map<String, Object> map = new HashMap<String, Object>();

		map.put("img", R.drawable.person);

		map.put("title", "用户昵称");

		map.put("info", "0");

		map.put("imgvote", R.drawable.vote);

		map.put("img_gray_zan", R.drawable.zan_small);

		map.put("imgzan", R.drawable.zan);

		list.add(map);

		return list;
	}

	@Override
	protected void onStart() {
	    super.onStart();
	}

	@Override
	protected void onResume() {
	    super.onResume();
	    /**
	     * 在Activity中的onResume函数中调用页面统计。  
	     */
	    StatService.onResume(this);
	}

	@Override
	protected void onPause() {
	    // Pairs with the onResume call, so every resumed period of this page is also closed for
	    // the statistics service.
	    super.onPause();
	    /**
	     * 在Activity中的onPause函数中调用页面统计。  
	     */
	    StatService.onPause(this);
	}

}
