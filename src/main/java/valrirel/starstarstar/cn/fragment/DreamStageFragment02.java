/*
 * Shows a pull-to-refresh grid of HappyDreamList entries, 10 per page. A pull-down asks the host
 * for page 1, and a pull-up asks for the next page while more pages remain, both through
 * onArticleSelected(1, DATA_DREAM_KTV_INFO, page). The host answers through setDream. The
 * loadingMore flag tells setDream whether to append the reply or replace the list. setDream also
 * works out pageNum and turns pull-up on or off.
 */
package valrirel.starstarstar.cn.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.adapter.HappyDream2ListAdapter;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.protocol.HappyDreamRun;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshGridView;
import valrirel.starstarstar.cn.utils.Tools;

public final class DreamStageFragment02 extends Fragment implements
		View.OnClickListener {

	OnHeadlineSelectedListener mCallback;
	private static final int DATA_DREAM_KTV_INFO = 2;
	private PullToRefreshGridView gv_dream2_elements;
	// 梦想舞台适配器
	HappyDream2ListAdapter mHappyDream2ListAdapter;
	/**
	 * perpage is passed with total to Tools.getPageNum to get pageNum.
	 */
	private int total, pageNum, page = 1, perpage = 10;
	/**
	 * True only between a pull-up request and the next setDream call.
	 */
	private boolean loadingMore;
	private String pageStr;
	/**
	 * Shared with the adapter, so it must be changed in place and never reassigned.
	 */
	private List<HappyDreamRun.HappyDreamBean.Body.HappyDreamList> dreamList = new ArrayList<HappyDreamRun.HappyDreamBean.Body.HappyDreamList>();
	private HappyDreamRun.HappyDreamBean dream = new HappyDreamRun.HappyDreamBean();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mHappyDream2ListAdapter = new HappyDream2ListAdapter(getActivity(),dreamList);
		
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			// Instantiate the listener so we can send events to
			// the host
			mCallback = (OnHeadlineSelectedListener) activity;
		} catch (ClassCastException e) {
			// The activity doesn't implement the interface, throw exception
			throw new ClassCastException(activity.toString()
					+ " must implement OnHeadlineSelectedListener");
		}
	}
	
	@Override
	public void onResume() {
		Log.v("onResume", "TrueLoveFragment01");
		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.dreamstage_frag02, null);
		
		gv_dream2_elements = (PullToRefreshGridView)view.findViewById(R.id.gv_dream2_elements);
		
		gv_dream2_elements.setAdapter(mHappyDream2ListAdapter);
		gv_dream2_elements.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

				@Override
				public void onPullDownToRefresh(
						PullToRefreshBase<GridView> refreshView) {
					
					// Clearing here does not notify the adapter; the grid refreshes when setDream
					// runs.
					dreamList.clear();
					page = 1;
					pageStr = String.valueOf("1");
					setContent(pageStr);
				}

				@Override
				public void onPullUpToRefresh(
						PullToRefreshBase<GridView> refreshView) {

					if (page < pageNum) {
						page++;
						// Set before the request, so the reply is appended to the list.
						loadingMore = true;
						pageStr = String.valueOf(page);
						setContent(pageStr);
					} 
				}
		});

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {

		default:
			break;
		}
	}
	
	public HappyDreamRun.HappyDreamBean getDream() {
		return dream;
	}

	/**
	 * The reply must have a non-null body and list, and a total that is an integer string;
	 * otherwise parseInt throws NumberFormatException.
	 */
	public void setDream(HappyDreamRun.HappyDreamBean dream) {
		this.dream = dream;
		
		if (!loadingMore) {
			// A reply to anything other than a pull-up starts over at page 1.
			page = 1;
			dreamList.clear();
		}
		loadingMore = false;
		// A pull-up's page is appended; any other reply is page 1 and replaces the list.
		dreamList.addAll(dream.getBody().getList());
		// total is the server's item count, parsed from a string.
		total = Integer.parseInt(dream.getBody().getTotal());
		mHappyDream2ListAdapter.notifyDataSetChanged();
		// Ends the pull animation for whichever gesture made the request.
		gv_dream2_elements.onRefreshComplete();
		pageNum = Tools.getPageNum(perpage, total);
		Log.v("infoNum", ""+pageNum);
		// For example, if pageNum is 3, pages 1 and 2 switch to BOTH so a pull-up can load more,
		// and page 3 switches back to pull-down only.
		if (page < pageNum) {
			gv_dream2_elements.setMode(PullToRefreshBase.Mode.BOTH);
		} else {
			gv_dream2_elements.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
	}

	public void setContent(String pageStr) {
		// Code 1 with the page number; mCallback must already be set by onAttach.
		mCallback.onArticleSelected(1, DATA_DREAM_KTV_INFO, pageStr);
	}
}
