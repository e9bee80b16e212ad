/*
 * Shows a pull-to-refresh list of RankStuList rankings without loading anything itself. Pull-down
 * and pull-up gestures go to an OnPullFreshListener set from outside, and results come back
 * through refreshData, which replaces or appends to the list's adapter. Unlike the other fragments
 * here, it needs no interface from its host activity.
 */
package valrirel.starstarstar.cn.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

import valrirel.starstarstar.cn.adapter.HaixuanRankAdapter;
import valrirel.starstarstar.cn.bean.RankStuList;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshListView;

public class HaixuanRankFragment extends Fragment {

	private static final String TAG = "HaixuanRankFragment";
	private PullToRefreshListView mPullFreshView;
	private OnPullFreshListener mPullFreshListener;
	private HaixuanRankAdapter mAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d(TAG, "onCreatView");
		// Inflated without attaching to the container, which is the view returned to the fragment
		// manager.
		View view = inflater.inflate(R.layout.haixuan_rank_frag, null);
		mPullFreshView = (PullToRefreshListView) view
				.findViewById(R.id.haixuan_puufresh);
		// OnRefreshListener2 reports the two pull directions separately. Each is forwarded only
		// when a listener is set, so early pulls leave the indicator running until refreshData.
		mPullFreshView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						if (mPullFreshListener != null) {
							mPullFreshListener.onPullDownToRefresh();
						}
					}
					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						if (mPullFreshListener != null) {
							mPullFreshListener.onPullUpToRefresh();
						}
					}
				});
		findView();
		return view;
	}

	private void findView() {
		
	}


	/**
	 * Stops the refresh indicator first in every case. null listData clears the list's adapter.
	 * loadType 1 appends, so an earlier load with another type must
	 * have built mAdapter. Any other value builds a new adapter over the application context.
	 */
	public void refreshData(ArrayList<RankStuList> listData, int loadType) {
		mPullFreshView.onRefreshComplete();
		if (listData == null) {
			mPullFreshView.setAdapter(null);
		} else if (loadType == 1) {
			loadData(listData);
		} else {
			mAdapter = new HaixuanRankAdapter(getActivity().getApplicationContext(),
					listData);
			mPullFreshView.setAdapter(mAdapter);
		}
	}

	/**
	 * Precondition: mAdapter must already exist from a non-append load, or this throws
	 * NullPointerException.
	 */
	private void loadData(ArrayList<RankStuList> listData) {
		mAdapter.addData(listData);
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * The listener may be set before or after the view exists, because the pull callbacks read
	 * this field each time they fire.
	 */
	public void setFreshListener(OnPullFreshListener listener) {
		mPullFreshListener = listener;
	}

	/**
	 * Implemented by the owner to fetch more items on a pull up, or reload on a pull down, and
	 * then deliver them through refreshData.
	 */
	public interface OnPullFreshListener {
		void onPullUpToRefresh();
		void onPullDownToRefresh();
	}
}
