/*
 * Shows a pull-to-refresh grid of Ktv items backed by the dreamTeam list, which is shared with the
 * adapter. A pull-down clears the list and asks the host for page 1 with onArticleSelected(0,
 * DATA_DREAM_KTV_LIST, page). The host delivers results through setKtv, which replaces the list
 * contents and ends the refresh animation. setContent2 sends a request with code 1 and no page.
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

import valrirel.starstarstar.cn.adapter.HappyDreamListAdapter;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.protocol.KtvInfoRun;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshGridView;

public final class DreamStageFragment01 extends Fragment implements
		View.OnClickListener {

	/**
	 * Assigned in onAttach; every request to the host goes through it.
	 */
	OnHeadlineSelectedListener mCallback;

	/**
	 * Passed as the second argument of onArticleSelected to identify this grid's request.
	 */
	private static final int DATA_DREAM_KTV_LIST = 1;

	private PullToRefreshGridView gv_dream_elements;
	// 梦想舞台适配器
	HappyDreamListAdapter mHappyDreamListAdapter;
	/**
	 * page is the last page requested; a pull-up only asks for the next page while page is less
	 * than pageNum.
	 */
	private int total, pageNum, page = 1, perpage = 99;
	private String pageStr;
	/**
	 * This same list object is given to the adapter, so it must be changed in place and never
	 * reassigned.
	 */
	List<KtvInfoRun.KtvInfoResultBean.Body.Ktv> dreamTeam = new ArrayList<KtvInfoRun.KtvInfoResultBean.Body.Ktv>();
	KtvInfoRun.KtvInfoResultBean ktv = new KtvInfoRun.KtvInfoResultBean();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// onAttach has already run by this point, so getActivity() returns the host here.
		mHappyDreamListAdapter = new HappyDreamListAdapter(getActivity(),
				dreamTeam);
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
				R.layout.dreamstage_frag, null);
		
		gv_dream_elements = (PullToRefreshGridView)view.findViewById(R.id.gv_dream_elements);
		
		// The adapter must exist first, which holds because onCreate runs before onCreateView.
		gv_dream_elements.setAdapter(mHappyDreamListAdapter);
		// Only the pull-down gesture is enabled.
		gv_dream_elements.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		gv_dream_elements.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

				@Override
				public void onPullDownToRefresh(
						PullToRefreshBase<GridView> refreshView) {
					
					// The list is cleared without notifying the adapter, so the grid keeps its old
					// cells until setKtv delivers the new data.
					dreamTeam.clear();
					page = 1;
					pageStr = String.valueOf("1");
					setContent1(pageStr);
				}

				@Override
				public void onPullUpToRefresh(
						PullToRefreshBase<GridView> refreshView) {

					// When page has reached pageNum, a pull-up sends no request.
					if (page < pageNum) {
						page++;
						pageStr = String.valueOf(page);
						setContent1(pageStr);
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
	
	public KtvInfoRun.KtvInfoResultBean getKtv() {
		return ktv;
	}

	/**
	 * Replaces the rows instead of appending them. It needs onCreateView to have run, because
	 * gv_dream_elements is null before then.
	 */
	public void setKtv(ArrayList<KtvInfoRun.KtvInfoResultBean.Body.Ktv> ktv) {
		dreamTeam.clear();
		dreamTeam.addAll(ktv);
		
		mHappyDreamListAdapter.notifyDataSetChanged();
		// Hides the pull indicator started by the refresh gesture.
		gv_dream_elements.onRefreshComplete();
		
	}
	
	/**
	 * Empties the grid without touching the refresh state or page.
	 */
	public void clearList(){
		dreamTeam.clear();
		mHappyDreamListAdapter.notifyDataSetChanged();
	}

	public void setContent1(String pageStr) {
		// mCallback is null until onAttach, so this must not be called before the fragment is
		// attached.
		mCallback.onArticleSelected(0, DATA_DREAM_KTV_LIST, pageStr);
	}

	public void setContent2() {
		mCallback.onArticleSelected(1, DATA_DREAM_KTV_LIST, null);
	}
}
