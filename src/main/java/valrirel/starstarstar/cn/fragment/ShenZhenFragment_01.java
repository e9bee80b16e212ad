/*
 * Shows a paged list of area news items and relies on the host activity to fetch each page.
 * Pulling down clears the list and asks for page 1; pulling up asks for the next page while more
 * remain. Requests go out through setContent1 to the host's onArticleSelected. The host answers by
 * calling setmNews, which merges the page into newsList, updates the empty-list notice and sets
 * how far the list may be pulled.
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
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.adapter.AreaActionNewsAdapter;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.protocol.AreaNewRun;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshListView;
import valrirel.starstarstar.cn.utils.Tools;

public final class ShenZhenFragment_01 extends Fragment implements View.OnClickListener {
	private TextView tv_frazhuanqu_01;
	PullToRefreshListView refreshListView;
	AreaActionNewsAdapter mAreaActionNewsAdapter;
	ViewGroup.LayoutParams layoutParams;
	BitmapUtils bitmapUtils;
	private static final int DATA_AREA_NEWS = 0x01;

	/**
	 * Set in onAttach; the host must implement OnHeadlineSelectedListener or attach fails.
	 */
	OnHeadlineSelectedListener mCallback;
	
	private List<AreaNewRun.AreaNewBean.Body.AreaNew> newsList = new ArrayList<AreaNewRun.AreaNewBean.Body.AreaNew>();//新闻列表

	public AreaNewRun.AreaNewBean mNews = new AreaNewRun.AreaNewBean();//接口返回结果

	private int total;//数据总量
	private int page = 1;//需要访问第几页
	private int perpage = 18;//每页返回多少数据
	/**
	 * Set by setmNews from perpage and total through Tools.getPageNum.
	 */
	private int pageNum;//分页数
	private String pageStr;
    public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bitmapUtils = new BitmapUtils(getActivity());
		// Built over newsList, which this class only clears or appends to and never replaces.
		mAreaActionNewsAdapter = new AreaActionNewsAdapter(getActivity(),newsList);
		layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Activity关联Fragment时回调，在fragment中使用，建立与所属activity的联系
	 * */
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// Rethrows a failed cast as a ClassCastException with a message naming the host.
			mCallback = (OnHeadlineSelectedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnHeadlineSelectedListener");
		}
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.shen_zhen_fragment_01, null);
		tv_frazhuanqu_01 = (TextView) view.findViewById(R.id.tv_frazhuanqu_01);
		refreshListView = (PullToRefreshListView) view.findViewById(R.id.area_news_list);
		refreshListView.setAdapter(mAreaActionNewsAdapter);
		refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>(){
	            @Override
	            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
	                // Clears the shown rows at once, before the host answers, and restarts paging
	                // from the first page.
	                newsList.clear();
	                mAreaActionNewsAdapter.notifyDataSetChanged();
	                page = 1;
	            	setContent1(String.valueOf(page));
	            }

	            @Override
	            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	            	// pageNum stays 0 until the first setmNews, so pulling up before any response
	            	// sends no request and only ends the refresh.
	            	if (page < pageNum) {
	    				++page;
	    				pageStr = String.valueOf(page);
	    				setContent1(pageStr);
	            	} else {
	            		refreshView.onRefreshComplete();
	            	}
	            }
	     });
		return view;
	}

	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * 当activity的onCreated()方法返回时调用。
	 * */
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		   }
	  }

	public List<AreaNewRun.AreaNewBean.Body.AreaNew> getNewsList() {
		return newsList;
	}

	public void setNewsList(List<AreaNewRun.AreaNewBean.Body.AreaNew> index) {
	}


	public AreaNewRun.AreaNewBean getmNews() {
		return mNews;
	}

	/**
	 * Must run after onCreateView, since it uses both views. Page 1 replaces the list and later
	 * pages append to it. The total in the body must be a numeric string, or parseInt throws
	 * NumberFormatException.
	 */
	public void setmNews(AreaNewRun.AreaNewBean mNews) {
		this.mNews = mNews;
		Log.v("####", page+"");
		if(page == 1){
			newsList.clear();
		}
		newsList.addAll(mNews.getBody().getList());
		// The notice text view is shown only when no items are held.
		if (newsList.size()>0) {
			tv_frazhuanqu_01.setVisibility(View.GONE);
		}else{
			tv_frazhuanqu_01.setVisibility(View.VISIBLE);
		}
		total = Integer.parseInt(mNews.getBody().getTotal());
		mAreaActionNewsAdapter.notifyDataSetChanged();
		refreshListView.onRefreshComplete();
		pageNum = Tools.getPageNum(perpage,total);
		Log.v("infoNum", "" + pageNum);
		// While pages remain, for example page 2 of 5, pull-up stays on; on the last page only
		// pull-down refresh is left.
		if(page < pageNum){
			refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		}else{
			refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
	}
	
	public void setContent1(String info){
		// Sends the page number as a string along with the fixed values 0 and 1; the host replies
		// by calling setmNews.
		mCallback.onArticleSelected(0, 1, info); 
	}
}
