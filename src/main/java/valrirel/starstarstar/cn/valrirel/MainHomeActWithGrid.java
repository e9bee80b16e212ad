/*
 * Paged grid of UserSingVideo entries, used for "选手风采" or, when the "activity_type" extra is
 * "xiaoyuan", for the campus list. Only a page_type of 4 creates the adapter and makes the first
 * request. Pulling down resets to page 1 and reloads, and pulling up fetches the next page while
 * pages remain. onHttpResult replaces the shared list on page 1 and appends on later pages. It
 * then recomputes the page count from the reported total and disables pull-up on the last page. A
 * failed request rolls the page counter back.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.adapter.MainTabHomeGroup4Adapter;
import valrirel.starstarstar.cn.adapter.WonderfulPlayerAdapter;
import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.bean.UserSingVideo;
import valrirel.starstarstar.cn.protocol.HomeGroup4Run;
import valrirel.starstarstar.cn.protocol.HomeGroupXiaoyuan4Run;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshGridView;
import valrirel.starstarstar.cn.utils.Tools;

/**
 * 首页动态信息二级列表页面（选手风采 / 校园之星）
 * */
public class MainHomeActWithGrid extends HttpMyActBase implements
		View.OnClickListener {
	private static final java.lang.String TAG = "MainHomeActWithGrid";

	private PullToRefreshGridView public_home_Grid;

	private String activity_type;// 页面的标识

	private MainTabHomeGroup4Adapter mainTabHomeGroup4Adapter;
	private WonderfulPlayerAdapter wonderfulPlayerAdapter;

	private static final int DATA_GRIDVIEW_INFO1 = 1;// 标识 选手风采信息列表
	private static final int DATA_GRIDVIEW_INF_XIAO_O1 = 2;// 标识 校园之星信息列表
	/**
	 * Backing list shared by wonderfulPlayerAdapter and both response branches; the adapter is
	 * notified after each change.
	 */
	private List<UserSingVideo> currentList4 = new ArrayList<UserSingVideo>();

	/**
	 * Taken from the "page_type" extra; only the value 4 has a case in ChooseCurrInfo.
	 */
	private int currentPage = 0;

	/**
	 * Stays 0 until the first successful response, so pull-up requests nothing before then.
	 */
	private int pageNum = 0;// 总页数
	private int total = 0;// 总条数
	private int page = 1;// 第几页
	private int perpage = 10;// 每页的条数
	private boolean isXiaoyuan = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		replaceFillInRoot(R.layout.activity_public_grid);
		initView();
		Intent intent = getIntent();
		activity_type = intent.getStringExtra("activity_type");
		// Calling equals on the literal gives false rather than throwing when the extra is absent.
		isXiaoyuan = "xiaoyuan".equals(activity_type);
		currentPage = intent.getExtras().getInt("page_type");

		ChooseCurrInfo(currentPage);
	}

	private void ChooseCurrInfo(final int currentPage) {
		switch (currentPage) {
		case 4:
			addTextNav("选手风采");
			wonderfulPlayerAdapter = new WonderfulPlayerAdapter(this,
					currentList4);
			public_home_Grid.setAdapter(wonderfulPlayerAdapter);
			requestData();
			break;

		}
		// BOTH enables pull-down and pull-up; onHttpResult narrows this to PULL_FROM_START once
		// the last page is loaded.
		public_home_Grid.setMode(PullToRefreshBase.Mode.BOTH);
		public_home_Grid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Resetting to 1 makes onHttpResult clear the list before adding, so a refresh
				// replaces the items instead of duplicating them.
				page = 1;
				if (currentPage == 4) {
					requestData();
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				if (currentPage == 4) {
					// page is raised before the request, and a failure lowers it again; the guard
					// stops requests past the last known page.
					if (page < pageNum) {
						page++;
						requestData();
					}
				}

			}

		});

	}

	private void initView() {
		public_home_Grid = (PullToRefreshGridView) this
				.findViewById(R.id.public_home_Grid);
	}

	private void requestData() {
		// The flag picks both the endpoint and the request id, and each request carries the
		// current page and perpage (10).
		if (isXiaoyuan) {// 校园首页
			quickHttpRequest(DATA_GRIDVIEW_INF_XIAO_O1,
					new HomeGroupXiaoyuan4Run(page, perpage));
		} else {
			quickHttpRequest(DATA_GRIDVIEW_INFO1, new HomeGroup4Run(page,
					perpage));
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	@Override
	protected void onHttpResult(int id, HttpResultBeanBase obj) {
		// This runs before the id switch, so the refresh indicator stops for every response,
		// failures included.
		public_home_Grid.onRefreshComplete();
		switch (id) {
		case DATA_GRIDVIEW_INFO1:

			// 选手风采
			if (obj.isCODE_200()) {
				HomeGroup4Run.HomeUserSingVideoBean user = (HomeGroup4Run.HomeUserSingVideoBean) obj;
				// Page 1 means a first load or a pull-down, so earlier items are dropped; later
				// pages append.
				if (page == 1) {
					currentList4.clear();
				}
				currentList4.addAll(user.getBody().getList());
				wonderfulPlayerAdapter.notifyDataSetChanged();

				// The total arrives as a string, and Integer.parseInt throws NumberFormatException
				// on non-numeric text.
				total = Integer.parseInt(user.getBody().getTotal());
				pageNum = Tools.getPageNum(perpage, total);
				Log.v("infoNum", pageNum + "");
				// When page reaches pageNum, only pull-down is left; for example, with pageNum 1
				// after the first load, pull-up is switched off.
				if (page < pageNum) {
					public_home_Grid.setMode(PullToRefreshBase.Mode.BOTH);
				} else {
					public_home_Grid.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}

			} else {
				// Undoes the increment from pull-up so the next pull-up retries the same page;
				// page 1 is never lowered.
				if (page > 1) {
					page--;
				}
				showToast(obj.getMsg());
			}
			break;
		case DATA_GRIDVIEW_INF_XIAO_O1:

			// 校园之星
			if (obj.isCODE_200()) {
				HomeGroupXiaoyuan4Run.HomeUserSingVideoBean user = (HomeGroupXiaoyuan4Run.HomeUserSingVideoBean) obj;
				if (page == 1) {
					currentList4.clear();
				}
				currentList4.addAll(user.getBody().getList());
				// The campus branch also notifies wonderfulPlayerAdapter, which is created only in
				// the page_type 4 case.
				wonderfulPlayerAdapter.notifyDataSetChanged();

				total = Integer.parseInt(user.getBody().getTotal());
				pageNum = Tools.getPageNum(perpage, total);
				Log.v("infoNum", pageNum + "");
				// 校园之星有分页
				if (page < pageNum) {
					public_home_Grid.setMode(PullToRefreshBase.Mode.BOTH);
				} else {
					public_home_Grid.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}
			} else {
				// Same rollback as the other branch, keeping page in step with the pages actually
				// loaded.
				if (page > 1) {
					page--;
				}
				showToast(obj.getMsg());
			}

		}
	}
}
