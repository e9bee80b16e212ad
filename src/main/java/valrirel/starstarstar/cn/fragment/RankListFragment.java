/*
 * A generic ranking list that passes every user action to its host activity and shows whatever
 * data the host pushes back. Pulls in either direction and item taps go to the
 * OnFragmentInteractionListener that the host must implement. The host answers by calling
 * refreshData, which either appends to the current list or replaces it with a new
 * RankListCommonAdapter. Turning an item of type T into row content is left to the converter given
 * to setAdapterConvertListener. The fragment's name travels in its arguments bundle from
 * newInstance to onCreate.
 */
package valrirel.starstarstar.cn.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import valrirel.starstarstar.cn.adapter.RankListCommonAdapter;
import valrirel.starstarstar.cn.base.BaseFragment;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshListView;

/**
 * A simple {@link BaseFragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link RankListFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class RankListFragment<T> extends BaseFragment {

    /**
     * Bundle key that carries the name from newInstance to onCreate.
     */
    private static final String ARG_NAME = "fragment_name";
    private static final String ARG_PARAM2 = "param2";

    private String mFragmentName;
    private String mParam2;
    private OnFragmentInteractionListener mListener;

    private PullToRefreshListView mPullFreshView;

    private RankListCommonAdapter mAdapter;

    /**
     * Null until the first replacing refreshData; item clicks and appending loads read it.
     */
    private ArrayList<T> mListData;
    // 试用接口回调的方式给出对数据的转换
    private RankListCommonAdapter.AdapterConverListener<T> mConvertListener;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param name Parameter 1.
     * @return A new instance of fragment RankListFragment.
     */
    public static RankListFragment newInstance(String name) {
        // The name is stored in the arguments bundle so that onCreate can read it back.
        RankListFragment fragment = new RankListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_NAME, name);
        fragment.setArguments(args);
        return fragment;
    }


    public RankListFragment() {
        // Required empty public constructor

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attach fails with a RuntimeException unless the host implements the listener, so
        // mListener is non-null from here until onDetach.
        if (activity instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) activity;
        } else {
            throw new RuntimeException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mFragmentName = getArguments().getString(ARG_NAME);
        }
    }

    /**
     * 设置刷新模式是否可以上拉加载更多
     * @param isPullMore 可以上拉加载更多数据置为true默认为true
     */
    public void setPullToFershMoreEnable(boolean isPullMore) {
        // Does nothing before findView has set the list view, and the requested mode is not kept
        // for later.
        if(mPullFreshView != null) {
            if(isPullMore) {
                mPullFreshView.setMode(PullToRefreshBase.Mode.BOTH);
            } else {
                mPullFreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_rank_list;
    }


    @Override
    protected void findView(View view) {
        // Must run before initView and before any refresh call, since they all use this view.
        mPullFreshView = (PullToRefreshListView) view.findViewById(R.id.haixuan_puufresh);

    }

    @Override
    protected void initView() {
        //开启上拉加载
        mPullFreshView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullFreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 给activity以回调，更新数据
                mListener.onPullDownToRefresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //回调
                mListener.onPullUpToRefresh();
            }
        });


        mPullFreshView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Shifts the position down by one, so the row at position 1 maps to mListData
                // index 0; the listener still gets the unshifted position.
                mListener.onItemClickLister(view, mListData.get(position - 1), position);
            }
        });

    }


    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public String getFragmentName() {
        return this.mFragmentName;
    }


    /**
     * 根据loadtype 来更新数据,当列表需要监听pulltofresh 动作的时候应该使用refresh来更新
     *
     * @param requestID
     * @param listData
     * @param loadType
     */
    public void refreshData(int requestID, ArrayList<T> listData, int loadType) {
        // Ends the refresh animation first, on every path.
        mPullFreshView.onRefreshComplete();
        if (listData == null) {
            // A null list removes the adapter but leaves mListData and mAdapter as they were.
            mPullFreshView.setAdapter(null);
        } else {
            Log.i(TAG, "data size=" + listData.size() +"---loadtype=" +loadType);
            // Type 1 appends to the current list and adapter, so a replacing load must have come
            // first to create them; any other value, such as 0, replaces the data.
            if (loadType == 1) {
                mListData.addAll(listData);
                mAdapter.notifyDataSetChanged();
                mListener.onPageChange(requestID, true);
            } else {
                mListData = listData;
                mListener.onPageChange(requestID, true);
                // A new adapter is built on each replacing load and takes the converter set at
                // that moment, so setAdapterConvertListener must be called before this point to
                // apply.
                mAdapter = new RankListCommonAdapter<T>(mContext, listData, R.layout.item_ranklist_common);
                mAdapter.setConvertListener(mConvertListener);
                mPullFreshView.setAdapter(mAdapter);
            }
        }
    }

    /**
     * 新加入的数据
     *
     * @param requestID
     * @param listData
     */
    private void loadData(int requestID, ArrayList<T> listData) {
        mAdapter.addData(listData);
    }

    /**
     * 禁用上拉刷新
     */
    public void enablePullToFresh() {
        // Turns off pulling in both directions.
        mPullFreshView.setMode(PullToRefreshBase.Mode.DISABLED);
    }


    /**
     * 给界面一个适配器转换器,用于将data类转换为view显示
     *
     * @param converListener
     */
    public void setAdapterConvertListener(RankListCommonAdapter.AdapterConverListener<T> converListener) {
        this.mConvertListener = converListener;
    }

    /**
     * Host callbacks; onPageChange is sent with true after every non-null refreshData.
     */
    public interface OnFragmentInteractionListener<T> {
        public void onItemClickLister(View v, Object itemData, int itemPosition);

        public void onPullDownToRefresh();

        public void onPullUpToRefresh();

        public void onPageChange(int requestID, boolean isReAddData);
    }

}
