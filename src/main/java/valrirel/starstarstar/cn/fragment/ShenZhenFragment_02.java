/*
 * Shows a grid of area info items in a pull-to-refresh grid, with a keyword search box. It never
 * fetches data itself: pull-down, pull-up and the search button each call the host activity's
 * onArticleSelected. setInfo takes a response bean, fills infoList, updates the empty-state text
 * and sets the refresh mode from page and pageNum. The host activity must implement
 * OnHeadlineSelectedListener, and setInfo needs the views found in onCreateView.
 */
package valrirel.starstarstar.cn.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.adapter.AreaActionInfoAdapter;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.protocol.AreaInfoRun;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshGridView;
import valrirel.starstarstar.cn.utils.Tools;

public final class ShenZhenFragment_02 extends Fragment implements
		View.OnClickListener {
	
	private TextView tv_frazhuanqu_02;
	/**
	 * Only changed in place with clear and addAll, never reassigned; it is the list handed to the
	 * adapter in onCreate.
	 */
	private List<AreaInfoRun.AreaInfoBean.Body.AreaInfo> infoList = new ArrayList<AreaInfoRun.AreaInfoBean.Body.AreaInfo>();
	public AreaInfoRun.AreaInfoBean info = new AreaInfoRun.AreaInfoBean();

	private PullToRefreshGridView myGridView;
	private EditText area_info_key;
	private Button area_info_btn;

	ViewGroup.LayoutParams layoutParams;

	/* 资讯适配器 */
	AreaActionInfoAdapter mAreaActionInfoAdapter;

	/* 网络加载图片 */
	BitmapUtils bitmapUtils;

	/**
	 * Set in onAttach; every request this fragment makes goes through it.
	 */
	OnHeadlineSelectedListener mCallback;
	
	private String str;

	// 添加静态常量
	
	private static final int DATA_AREA_KEY = 17; // 关键字
	private static final int DATA_AREA_INFO = 2; // 资讯
	
	private int page = 1;
	private int perpage = 18;
	/**
	 * Both stay 0 until the first setInfo; pageNum is what Tools.getPageNum returns for perpage 18
	 * and total.
	 */
	private int pageNum, total;
	
	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	/**
	 * 生命周期
	 */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bitmapUtils = new BitmapUtils(getActivity());
		layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// onCreate runs before onCreateView, so the adapter already exists when the grid is given
		// it.
		mAreaActionInfoAdapter = new AreaActionInfoAdapter(getActivity(),
				infoList);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// 回调接口，用于向Activity传递数据
		try {
			// An activity that does not implement the interface fails here with a
			// ClassCastException naming the activity.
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
				R.layout.shen_zhen_fragment_02, null);
		tv_frazhuanqu_02=(TextView)view.findViewById(R.id.tv_frazhuanqu_02);
		myGridView = (PullToRefreshGridView) view.findViewById(R.id.gv_Area);
		area_info_btn = (Button) view.findViewById(R.id.area_info_btn);
		area_info_btn.setOnClickListener(this);
		area_info_key = (EditText) view.findViewById(R.id.area_info_key);
		myGridView.setAdapter(mAreaActionInfoAdapter);		
		myGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<GridView> refreshView) {
				// Reset the page and empty the grid at once, then ask for page "1".
				page = 1;
				infoList.clear();
				mAreaActionInfoAdapter.notifyDataSetChanged();
				setContent1("1");
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
				// pageNum is 0 until the first setInfo, so pull-up requests nothing before a
				// response has arrived and only ends the refresh.
				if (page < pageNum) {
					// page is raised before the request, so the next setInfo compares the page
					// just asked for against pageNum.
					page++;
					str = String.valueOf(page);
					setContent1(str);
				} else {
					refreshView.onRefreshComplete();
				}
			}
		});
		return view;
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
		case R.id.area_info_btn:
			// trim returns a non-null string, so an empty or all-space key shows a short toast and
			// sends nothing.
			String key = area_info_key.getText().toString().trim();
			if (key == null || key.length() == 0) {
				Toast.makeText(getActivity(), "请输入歌曲名", 0).show();
			} else {
				setContent2(key);
			}

			break;
		}
	}

	/**
	 * 初始化数据
	 * 
	 */
	// 设置资讯信息
	public AreaInfoRun.AreaInfoBean getInfo() {
		return info;
	}// get获取方法

	public void setInfo(AreaInfoRun.AreaInfoBean info) {
		this.info = info;
		infoList.clear();
		// The body list replaces the old contents, so the grid shows only the items of the latest
		// response; a null list makes addAll throw.
		infoList.addAll(info.getBody().getList());
		if (infoList.size()>0){
			tv_frazhuanqu_02.setVisibility(View.GONE);
		}else{
			tv_frazhuanqu_02.setVisibility(View.VISIBLE);
		}
		// total must be a decimal integer string, otherwise parseInt throws NumberFormatException
		// before the adapter is notified.
		total=Integer.parseInt(info.getBody().getTotal());
		mAreaActionInfoAdapter.notifyDataSetChanged();
		myGridView.onRefreshComplete();		
		pageNum = Tools.getPageNum(perpage, total);
		Log.v("infoNum", "" + pageNum);
		// Example: page 2 with pageNum 3 allows both directions; on page 3 only pull-down stays,
		// so pull-up is offered only while pages remain.
		if (page < pageNum) {
			myGridView.setMode(PullToRefreshBase.Mode.BOTH);
		} else {
			myGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
	}// set设置方法

	/**
	 * 获取数据接口
	 * 
	 */
	/*** 设置数据自定义接口*** */
	public void setContent1(String str) {
		// Sends request code 1 with DATA_AREA_INFO and the page number as a string.
		mCallback.onArticleSelected(1,
				DATA_AREA_INFO, str);
	}

	public void setContent2(String str) {
		// Sends request code 11 with DATA_AREA_KEY and the search keyword.
		mCallback.onArticleSelected(11,
				DATA_AREA_KEY, str);
	}	
	
	
}
