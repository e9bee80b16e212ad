/*
 * Shows a ranking list in a pull-to-refresh list with two tabs, praise and vote, chosen by two
 * buttons. style (1 praise, 2 vote) and type ("praise" or "vote") are set together and decide
 * which request string is sent, how setRank handles a response and which count each row shows.
 * Switching tabs sends "type,1", pull-up sends "type,page" for the next page and pull-down sends
 * "1", all through the host activity's onArticleSelected. setRank clears rankList when page is 1
 * and otherwise appends, then sets the pull mode from page and pageNum; the inner adapter reads
 * rankList and style straight from the fragment.
 */
package valrirel.starstarstar.cn.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.adapter.AreaActionRankAdapter;
import valrirel.starstarstar.cn.adapter.AreaActionRankPAdapter;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.valrirel.YourPersonalActivity;
import valrirel.starstarstar.cn.protocol.AreaRankRun;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshListView;
import valrirel.starstarstar.cn.utils.Tools;
import valrirel.starstarstar.cn.view.CircleImageView;

public final class ShenZhenFragment_03 extends Fragment implements
		View.OnClickListener {
	
	private TextView tv_frazhuanqu_03;
	private Button area_rank_btn_zan, area_rank_btn_piao;
	private PullToRefreshListView pullToRefreshListView;

	private int page = 1;
	private int perpage = 18;
	private int pageNum, total;
	/**
	 * Public and read by the inner adapter at bind time; onCreate starts it at 1 and only onClick
	 * changes it.
	 */
	public int style = 0;

	/* 资料适配器 */
	private AreaActionRankAdapter mAreaActionRankAdapter;
	private AreaActionRankPAdapter mAreaActionRankPAdapter;
	/* 排行信息适配器 */
	private AreaActionRankInfoAdapter mAreaActionRankInfoAdapter;

	ViewGroup.LayoutParams layoutParams;
	/* 排行显示 */
	private List<AreaRankRun.AreaRankBean.Body.HappyDreamList> rankList = new ArrayList<AreaRankRun.AreaRankBean.Body.HappyDreamList>();
	/**
	 * Last response passed to setRank.
	 */
	AreaRankRun.AreaRankBean rank = new AreaRankRun.AreaRankBean();

	/* 接口 */
	OnHeadlineSelectedListener mCallback;

	private String str;
	/**
	 * Prefix of the request string built in setContent3.
	 */
	private String type;

	// 添加静态常量
	private static final int DATA_AREA_RANK = 3; // 排行
	private static final int DATA_AREA_RANK2 = 5;

	

	/**
	 * 生命周期
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type = "praise";
		// Starts on the praise tab, matching type.
		style = 1;
		// The adapter gets rankList itself, which is only cleared and appended to, never
		// reassigned, so its row count follows the list.
		mAreaActionRankInfoAdapter = new AreaActionRankInfoAdapter(
				getActivity(), rankList);
		layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// 回调接口，用于向Activity传递数据
		try {
			mCallback = (OnHeadlineSelectedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnHeadlineSelectedListener");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.shen_zhen_fragment_03, null);
		tv_frazhuanqu_03=(TextView)view.findViewById(R.id.tv_frazhuanqu_03);
		area_rank_btn_zan = (Button) view.findViewById(R.id.area_rank_btn_zan);
		area_rank_btn_piao = (Button) view
				.findViewById(R.id.area_rank_btn_piao);
		area_rank_btn_zan.setOnClickListener(this);
		area_rank_btn_piao.setOnClickListener(this);
		pullToRefreshListView = (PullToRefreshListView) view
				.findViewById(R.id.area_rank_list);
		pullToRefreshListView.setAdapter(mAreaActionRankInfoAdapter);
		// 一开始就可以上拉刷新，下拉刷新
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		pullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						pulltoFresh();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// The mode starts as BOTH, but pageNum is 0 until the first setRank, so a
						// pull-up before any response only ends the refresh. Example: style 2,
						// page 1, pageNum 3 raises page to 2 and sends "vote,2" through
						// setContent2.
						if (page >= pageNum) {
							refreshView.onRefreshComplete();
							return;
						}
						if (style == 1) {
							if (page < pageNum) {
								page++;
								str = "praise," + page;
								Log.v("******", str);
								setContent2(str);
							}
						} else if (style == 2) {
							if (page < pageNum) {
								page++;
								str = "vote," + page;
								Log.v("******", str);
								setContent2(str);
							}
						}
					}
				});

		return view;
	}

	/**
	 * Resets to page 1, empties the list at once and sends page "1" without the praise or vote
	 * prefix; both tabs take the same steps.
	 */
	public void pulltoFresh() {
		if (style == 1) {
			rankList.clear();
			mAreaActionRankInfoAdapter.notifyDataSetChanged();
			this.page = 1;
			setContent1("1");
		} else if (style == 2) {
			this.page = 1;  //收票加载
			rankList.clear();
			mAreaActionRankInfoAdapter.notifyDataSetChanged();
			setContent1("1");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.area_rank_btn_zan:
			// 赞榜
			type = "praise";
			style = 1;
			// Red marks the chosen tab and gray the other.
			area_rank_btn_zan
					.setBackgroundResource(R.drawable.buttonradius_selector_red);
			area_rank_btn_piao
					.setBackgroundResource(R.drawable.buttonradius_selector_gray);
			setContent3();
			break;
		case R.id.area_rank_btn_piao:
			// 票榜
			type = "vote";
			style = 2;
			area_rank_btn_zan
					.setBackgroundResource(R.drawable.buttonradius_selector_gray);
			area_rank_btn_piao
					.setBackgroundResource(R.drawable.buttonradius_selector_red);
			setContent3();
			break;
		}
	}

	/**
	 * page is set to 1 before sending, so the response counts as a first page and setRank clears
	 * the old rows then, not here. Example: the vote tab sends "vote,1" with code 4.
	 */
	private void setContent3() {
		page = 1;
		str = type + "," + page;
		Log.v("******", str);
		mCallback
				.onArticleSelected(4, DATA_AREA_RANK,
						str);
	}

	/**
	 * 初始化数据
	 * 
	 */
	// 设置排行信息
	public AreaRankRun.AreaRankBean getRank() {
		return rank;
	}// get获取方法

	/**
	 * The response is read by the current style, not by what was asked; both style branches do the
	 * same work, and for any other style only the empty-state text is updated.
	 */
	public void setRank(AreaRankRun.AreaRankBean rank) {
		this.rank = rank;
		Log.v("@@@@@@", type);
		if (style == 1) {
			Log.v("!!!", "1");
			// Page 1 replaces the rows; any later page is appended after them.
			if (page == 1) {
				rankList.clear();
			}
			rankList.addAll(rank.getBody().getList());
			// total must be a decimal integer string or parseInt throws NumberFormatException,
			// after the rows were already added but before the adapter is notified.
			total = Integer.parseInt(rank.getBody().getTotal());
			mAreaActionRankInfoAdapter.notifyDataSetChanged();
			pullToRefreshListView.onRefreshComplete();
			pageNum = Tools.getPageNum(perpage, total);
			Log.v("infoNum", "" + pageNum);
			// Example: page 2 of pageNum 3 keeps both directions; page 3 leaves only pull-down.
			if (page < pageNum) {
				pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
			} else {
				pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}
		}
		if (style == 2) {
			Log.v("!!!", "2");
			if (page == 1) {
				rankList.clear();
			}
			rankList.addAll(rank.getBody().getList());
			total = Integer.parseInt(rank.getBody().getTotal());
			mAreaActionRankInfoAdapter.notifyDataSetChanged();
			pullToRefreshListView.onRefreshComplete();
			pageNum = Tools.getPageNum(perpage, total);
			Log.v("infoNum", "" + pageNum);
			if (page < pageNum) {
				pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
			} else {
				pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}
		}
		// The text view shows only when the list has no rows.
		if (rankList.size()>0){
			tv_frazhuanqu_03.setVisibility(View.GONE);
		}else{
			tv_frazhuanqu_03.setVisibility(View.VISIBLE);
		}
	}// set设置方法

	/***
	 * 获取数据接口
	 ***/
	/** 设置排行自定义接口 ****/
	private void setContent1(String str) {
		// Pull-down request: code 2, DATA_AREA_RANK and page "1".
		mCallback.onArticleSelected(2,
				DATA_AREA_RANK, str);
	}

	/** 设置排行自定义接口 ****/
	private void setContent2(String str) {
		// Paged request: code 3, DATA_AREA_RANK and "type,page".
		mCallback.onArticleSelected(3,
				DATA_AREA_RANK, str);
	}

	/**
	 * getCount and getItem read the outer rankList while getView reads list; they are the same
	 * object because onCreate passes rankList in.
	 */
	public class AreaActionRankInfoAdapter extends BaseAdapter {
		private Context mContext;
		/**
		 * One BitmapUtils per adapter, used to load each row's avatar.
		 */
		private BitmapUtils bitmap;
		private List<AreaRankRun.AreaRankBean.Body.HappyDreamList> list;

		public AreaActionRankInfoAdapter(Context mContext,
				List<AreaRankRun.AreaRankBean.Body.HappyDreamList> rankList) {
			this.mContext = mContext;
			bitmap = new BitmapUtils(mContext);
			this.list = rankList;
		}

		@Override
		public int getCount() {
			return rankList.size();
		}

		@Override
		public Object getItem(int position) {
			return rankList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled view is reused as is; every field, including the click listener, is set
			// again below.
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.fragment_area_03, null);
			}

			final AreaRankRun.AreaRankBean.Body.HappyDreamList rank = list.get(position);
			TextView nickName = Tools.AppViewHolder
					.get(convertView, R.id.area_rank_nickName);
			TextView nickKtv = Tools.AppViewHolder.get(convertView,
					R.id.area_rank_ktv);
			TextView nickZan = Tools.AppViewHolder.get(convertView,
					R.id.area_rank_zan);
			TextView pic = Tools.AppViewHolder.get(convertView, R.id.area_rank_pic);
			ImageView zanIcon = Tools.AppViewHolder.get(convertView,
					R.id.area_rank_icon_zan);
			ImageView piaoIcon = Tools.AppViewHolder.get(convertView,
					R.id.area_rank_icon_piao);
			CircleImageView icon = Tools.AppViewHolder.get(convertView,
					R.id.area_rank_icon);

			// n is the 1-based rank, so position 0 shows " 1".
			int n = position + 1;
			if (n < position) {
				pic.setText(" 0" + n);
			} else {
				pic.setText(" " + n);
			}
			// Ranks 1, 2 and 3 each get their own background and every lower rank shares one.
			if (n == 1) {
				pic.setBackgroundResource(R.drawable.area_rank_red);
			} else if (n == 2) {
				pic.setBackgroundResource(R.drawable.area_rank_1);
			} else if (n == 3) {
				pic.setBackgroundResource(R.drawable.area_rank_2);
			} else {
				pic.setBackgroundResource(R.drawable.area_rank_3);
			}
			nickName.setText(rank.getNick_name());
			nickKtv.setText(rank.getKtv_name());
			// Praise count with its icon on the praise tab, vote count with its icon otherwise;
			// since style is read at bind time, rows bound after a tab switch show the new field.
			if (style == 1) {
				zanIcon.setVisibility(View.VISIBLE);
				piaoIcon.setVisibility(View.GONE);
				nickZan.setText(rank.getPraise());
			} else {
				zanIcon.setVisibility(View.GONE);
				piaoIcon.setVisibility(View.VISIBLE);
				nickZan.setText(rank.getVote());
			}
			bitmap.display(icon, rank.getUser_img());
			// The listener captures this row's rank, so a recycled view opens the user it now
			// shows, passed as the "uid" extra.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,
							YourPersonalActivity.class);
					intent.putExtra("uid", rank.getUser_id());
					mContext.startActivity(intent);
				}
			});
			return convertView;
		}
	}
}
