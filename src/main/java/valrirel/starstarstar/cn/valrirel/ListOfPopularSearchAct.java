/*
 * Searches players by keyword inside the program and station carried by the launching intent,
 * shows them in a paged pull-to-refresh list, and lets each row open a profile, cast a vote or
 * fetch share content. onCreate reads the key and bean, initView wires the input and refresh
 * listeners, and initData builds the adapter and fires the first search. Every request goes
 * through quickHttpRequest with an id, and onHttpResult branches on that id: search results, votes
 * (id 3) and share content. The shared list holds the results, and the adapter reads it directly;
 * page tracks paging, and mCurrentPosition links a vote click to its response.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import valrirel.starstarstar.cn.base.HttpLoginMyActBase;
import valrirel.starstarstar.cn.bean.PopularBean;
import valrirel.starstarstar.cn.bean.VoteShare;
import valrirel.starstarstar.cn.protocol.HomeGroup2Run;
import valrirel.starstarstar.cn.protocol.HomeGroup2Run.HomeTopPlayerRun;
import valrirel.starstarstar.cn.protocol.HomeGroup2Run.HomeTopPlayerRun.Body.TopPlayer;
import valrirel.starstarstar.cn.protocol.HomeVotePopularRun;
import valrirel.starstarstar.cn.protocol.HomeVotePopularRun.HomeVotePlayerRun;
import valrirel.starstarstar.cn.protocol.VoteShareRun;
import valrirel.starstarstar.cn.protocol.VoteShareRun.VoteShareBean;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase.ResultBean;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshBase.Mode;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshBase.OnRefreshListener2;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshListView;
import valrirel.starstarstar.cn.utils.ShareUtils;
import valrirel.starstarstar.cn.utils.ToastUtil;
import valrirel.starstarstar.cn.utils.Tools;
import valrirel.starstarstar.cn.view.CircleImageView;

import m.framework.utils.Utils;

public class ListOfPopularSearchAct extends HttpLoginMyActBase {
	/**
	 * Request id for the search call; onHttpResult compares incoming ids against it.
	 */
	public static final int SEARCH_METHOD = 0X79;
	/**
	 * Request id for the share-content call started by getVoteShare.
	 */
	public static int GET_VOTE_SHARE = 0x23;
	private PullToRefreshListView pull_to_refresh_listView;
	private EditText edit_text_key;
	private ImageView image_btn_search;
	/**
	 * Supplies the position, program, station and match ids sent with search, vote and share
	 * requests; when it is null, searchMethod sends nothing.
	 */
	private PopularBean searchBean;
	private String searchKey;
	private MyAdapter adapter;
	/**
	 * Placeholder rows from getData; the adapter reads only the "support" text of row 0.
	 */
	private List<Map<String, Object>> data;
	private BitmapUtils bitmapUtils;
	/**
	 * Results gathered across pages, cleared when a page-1 response arrives and appended to for
	 * later pages.
	 */
	List<TopPlayer> list;
	/**
	 * Set when a row's support button is clicked and read when the id 3 response arrives, so that
	 * the right row gets its popularity increased.
	 */
	private int mCurrentPosition = 0;// 当前投票的列表位置
	private boolean heartIsVisible = false;
	private InputMethodManager inputManager;
	/**
	 * One-based page number sent with each search; perpage is the page size.
	 */
	private int page = 1;
	private int perpage = 50;
	private int color_red;
	private int color_gray;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		replaceFillInRoot(R.layout.list_of_popular_search);
		ShareUtils.initImagePath(this);
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		Intent intent = getIntent();
		searchKey = intent.getStringExtra("searchKey");
		searchBean = (PopularBean) intent.getSerializableExtra("bean");
		bitmapUtils = new BitmapUtils(this);
		color_red = getResources().getColor(R.color.red_e);
		color_gray = getResources().getColor(R.color.gray_e);
		addTextNav("人气搜索");
		// initView must run first, because initData attaches the adapter to the list view that
		// initView looks up.
		initView();
		initData();
	}

	private void initData() {
		data = getData();
		list = new ArrayList<>();
		adapter = new MyAdapter(this);
		pull_to_refresh_listView.setAdapter(adapter);
		searchMethod();
	}

	private void initView() {
		edit_text_key = (EditText) findViewById(R.id.edit_text_key);
		image_btn_search = (ImageView) findViewById(R.id.image_btn_search);
		pull_to_refresh_listView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_listView);

		pull_to_refresh_listView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-down starts over from page 1, so the response clears list before adding
				// rows.
				page = 1;
				perpage = 50;
				searchMethod();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-up asks for the next page; if that request fails, onHttpResult moves page
				// back by one.
				page++;
				searchMethod();
			}
		});

		edit_text_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Returning true consumes the keyboard's search action; other actions fall through
				// to default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					search();
					return true;
				}
				return false;
			}

		});

		image_btn_search.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				search();
			}
		});

	}

	/**
	 * Takes the trimmed input as the new key and restarts at page 1; blank input only shows a
	 * toast and leaves the old key in place.
	 */
	private void search() {
		String key = edit_text_key.getText().toString().trim();
		if (Utils.isNullOrEmpty(key)) {
			showToast("请输入搜索内容");
			return;
		}
		searchKey = key;
		page = 1;
		// The field is cleared, but searchKey keeps the key, so later pull-to-refresh calls repeat
		// the same search.
		edit_text_key.setText("");
		searchMethod();
		hideInputSoft();
	}

	/**
	 * When nothing has focus, getCurrentFocus returns null, and the resulting exception is
	 * swallowed, so the call does nothing.
	 */
	public void hideKeyboard() {
		try {
			inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}
	}

	private void searchMethod() {
		// With an empty key the refresh spinner is stopped and a toast shown; with a key but no
		// searchBean, no request is sent.
		if (!Utils.isNullOrEmpty(searchKey)) {
			if (searchBean != null) {
				quickHttpRequest(SEARCH_METHOD,
						new HomeGroup2Run(page, perpage, "", searchBean.getPosition(), searchBean.getProgram_id(), searchBean.getStation_id(), "", searchKey));
			}
		} else {
			pull_to_refresh_listView.onRefreshComplete();
			showToast("请输入搜索内容");
		}

	}

	private List<Map<String, Object>> getData() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("img", R.drawable.skyblue_logo_yixin);
		map.put("title", "用户昵称");
		map.put("info", "0");
		map.put("support", "支持");
		map.put("tv_num", "1");
		map.put("nHasUpVideo", "0");
		list.add(map);
		return list;
	}

	@Override
	protected void onHttpResult(int id, HttpResultBeanBase obj) throws Exception {
		// Stops the refresh indicator for every response, whatever its id.
		pull_to_refresh_listView.onRefreshComplete();
		if (id == GET_VOTE_SHARE) {
			if (obj.isCODE_200()) {
				VoteShareBean bean = (VoteShareBean) obj;
				VoteShare voteShare = bean.getBody();
				ShareUtils.ShareContent2(this, voteShare.title, voteShare.action, voteShare.h5link);
			} else {
				showToast(obj.getMsg());
			}
		}
		if (SEARCH_METHOD == id) {
			if (obj.isCODE_200()) {
				HomeTopPlayerRun bean = (HomeTopPlayerRun) obj;
				if (bean != null && bean.getBody() != null) {
					// A total that is missing or not numeric counts as 0, which turns off loading
					// more pages.
					int totalInt = Tools.str2Int(bean.getBody().getTotal(), 0);
					if (page == 1) {
						list.clear();
					}
					list.addAll(bean.getBody().getList());
					adapter.notifyDataSetChanged();
					// For example, with total 120 and page 1 bringing 50 rows, 120 > 50 enables
					// pull-up; after page 3 the list holds 120 rows, so only pull-down remains.
					if (totalInt > list.size()) {
						pull_to_refresh_listView.setMode(Mode.BOTH);
					} else {
						pull_to_refresh_listView.setMode(Mode.PULL_FROM_START);
					}
					// An empty list after a successful response triggers a not-found toast.
					if (list.size() < 1) {
						showToast("该用户不存在");
					}
				}
			} else {
				// Undoes the page++ from a failed pull-up so that the next attempt asks for the
				// same page; page 1 stays at 1.
				if (page > 1) {
					page--;
				}
				showToast(obj.getMsg());
			}
		}

		// Vote response. On code 999 the server message is shown; on 200 the clicked row's
		// popularity is incremented locally, for example "41" becomes "42". A value that can't be
		// parsed, or an index that is out of range, is silently ignored.
		if (3 == id) {
			HomeVotePlayerRun vote = (HomeVotePlayerRun) obj;
			ResultBean res = vote.getResult();
			String message = res.getMessage();
			if (obj.isCODE_999()) {
				ToastUtil.show(ListOfPopularSearchAct.this, message);
			} else if (obj.isCODE_200()) {
				try {
					int currentInfo = Integer.parseInt(list.get(mCurrentPosition).getPopular()) + 1;
					list.get(mCurrentPosition).setPopular(currentInfo + "");
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
				}

			}
		}
	}

	/**
	 * Renders list directly, so callers must call notifyDataSetChanged after changing list.
	 */
	class MyAdapter extends BaseAdapter {

		Context mContext;
		private LayoutInflater mInflater = null;

		public MyAdapter(Context context) {
			this.mContext = context;
		}

		/**
		 * Ignores its argument and only redraws from the shared list.
		 */
		public void refresh(ArrayList<HomeGroup2Run.HomeTopPlayerRun.Body.TopPlayer> list) {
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
			ViewHolder holder = null;
			// Inflates a row and caches its child views in a ViewHolder tag only for new views;
			// recycled views reuse the cached holder.
			if (convertView == null) {
				mInflater = LayoutInflater.from(mContext);
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.list_of_popular_item_new, null);
				holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
				holder.img = (CircleImageView) convertView.findViewById(R.id.img);
				holder.title = (TextView) convertView.findViewById(R.id.tv);
				holder.info = (TextView) convertView.findViewById(R.id.info);
				holder.support = (TextView) convertView.findViewById(R.id.support);
				holder.attract = (TextView) convertView.findViewById(R.id.tv_attract);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final int mPosition = position;
			// Listeners are set again on each bind, so a recycled row acts on its current position
			// and not on the one it first showed.
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(ListOfPopularSearchAct.this, YourPersonalActivity.class);
					intent.putExtra("uid", list.get(mPosition).getUser_id());
					startActivity(intent);
				}
			});

			// Rank label is one-based: position 0 shows "1.".
			String positionValue = position + 1 + ".";
			holder.tv_num.setText(positionValue);
			bitmapUtils.display(holder.img, list.get(position).getUser_img());
			holder.title.setText(list.get(position).getApp_name());
			holder.info.setText(list.get(position).getPopular());
			holder.user_id = list.get(position).getUser_id();
			holder.support.setText((String) data.get(0).get("support"));
			// Rows whose nHasUpVideo is not "0" get enabled red buttons; "0" rows get disabled
			// gray ones, and disabled views do not deliver clicks.
			if (!list.get(position).getNHasUpVideo().equals("0")) {// 0:不可以
				holder.support.setEnabled(true);
				holder.support.setTextColor(color_red);
				holder.attract.setEnabled(true);
				holder.attract.setTextColor(color_red);
			} else {
				holder.support.setEnabled(false);
				holder.support.setTextColor(color_gray);
				holder.attract.setEnabled(false);
				holder.attract.setTextColor(color_gray);
			}
			final int localPosition = position;
			holder.support.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mCurrentPosition = localPosition;
					// A vote request is sent only while heartIsVisible is false; the other branch
					// does nothing.
					if (heartIsVisible == false) {
						quickHttpRequest(3,
								new HomeVotePopularRun(list.get(localPosition).getUser_id(), searchBean.getProgram_id(), searchBean.getStation_id(), searchBean
										.getMatch_id()));
					} else if (heartIsVisible == true) {
					}

				}

			});

			holder.attract.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String user_id = list.get(localPosition).getUser_id();
					// Program id "7" maps to season 7; any other value, null included, maps to 5.
					int program_ID = "7".equals(searchBean.getProgram_id()) ? 7 : 5;
					getVoteShare(user_id, program_ID + "");
				}
			});
			return convertView;
		}

	}

	/**
	 * Holds a row's child views so that recycled rows skip findViewById; its two String fields are
	 * stored or left unset and never read by the adapter.
	 */
	static class ViewHolder {
		public TextView attract;
		public CircleImageView img;
		public TextView title;
		public TextView info;
		public TextView tv_num;
		public String user_id;
		public TextView support;
		public String nHasUpVideo;

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with StatService.onPause in onPause so that Baidu statistics can track time on
		// this screen.
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	/**
	 * The response comes back in onHttpResult under GET_VOTE_SHARE, which passes its title, action
	 * and h5 link to ShareUtils.ShareContent2.
	 */
	public void getVoteShare(String user_id, String app_season) {
		quickHttpRequest(GET_VOTE_SHARE, new VoteShareRun(user_id, app_season));
	}
}
