/*
 * Shows a pull-to-refresh grid of RankStuList items and forwards each pull gesture to an outside
 * PullToFreshListener, which decides what to load. Results come back through refreshData, which
 * stops the indicator and then clears, replaces or appends to the grid's data. Layout and view
 * lookup go through the BaseFragment hooks getContentView and findView, and mContext is inherited
 * from BaseFragment.
 */
package valrirel.starstarstar.cn.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;

import valrirel.starstarstar.cn.adapter.HaixuanGrideViewAdapter;
import valrirel.starstarstar.cn.base.BaseFragment;
import valrirel.starstarstar.cn.bean.RankStuList;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshGridView;

public class HaixuanListFragment extends BaseFragment {

	private ChatShowFace mCallback;
	private PullToRefreshGridView mGridView;
	private BitmapUtils bitmapUtils;
	private LayoutInflater inflater;
	private HaixuanGrideViewAdapter mAdapter;
	private PullToFreshListener mPullListener;

	public HaixuanListFragment() {
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Unguarded cast: a host activity that does not implement ChatShowFace throws
		// ClassCastException at attach time.
		mCallback = (ChatShowFace) activity;
		bitmapUtils = new BitmapUtils(activity);
		inflater = LayoutInflater.from(getActivity());
	}


	@Override
	protected int getContentView() {
		return R.layout.haixuan_list_frag;
	}

	@Override
	protected void findView(View view) {
		mGridView = (PullToRefreshGridView) view.findViewById(R.id.gview);
		// Pulls made before setPullToFreshListener is called reach no one, and the indicator stays
		// up until refreshData runs.
		mGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
				if(mPullListener != null){
					mPullListener.onPullDownToRefresh();
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                if(mPullListener != null){
                    mPullListener.onPullUpToRefresh();
                }
			}
		});
	}

	@Override
	protected void initView() {

	}

	/**
	 * Always stops the indicator first. A null listData removes the adapter. loadType 1 appends
	 * through the existing mAdapter, so an earlier call with another type must have built it. Any
	 * other value builds a new adapter over mContext.
	 */
	public void refreshData(ArrayList<RankStuList> listData, int loadType) {
		mGridView.onRefreshComplete();
		if (listData == null) {
			mGridView.setAdapter(null);
		} else if (loadType == 1) {
			loadData(listData);
		} else {
            mAdapter = new HaixuanGrideViewAdapter(mContext, listData);
            mGridView.setAdapter(mAdapter);
		}
	}

	/**
	 * Needs mAdapter built by an earlier non-append refreshData call. Otherwise this throws
	 * NullPointerException.
	 */
	private void loadData(ArrayList<RankStuList> listData) {
		mGridView.onRefreshComplete();
		mAdapter.addData(listData);
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * May be called at any time; only pulls made after it is set are forwarded.
	 */
	public void setPullToFreshListener(PullToFreshListener listener){
		mPullListener = listener;
	}

	/**
	 * Implemented by the owner to load the next page on a pull up, or reload on a pull down, and
	 * then answer with refreshData.
	 */
	public interface PullToFreshListener{
		void onPullUpToRefresh();
		void onPullDownToRefresh();
	}
}
