/*
 * Screen titled 与星同台 that pages between two fragments, AllStarsFragment01 and AllStarsFragment02,
 * in a ViewPager. initView must run before initData, because initData sets the adapter on the
 * pager that initView finds. The adapter serves pages straight from listFragment.
 */
package valrirel.starstarstar.cn.valrirel;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.base.HttpLoginMyActBase;
import valrirel.starstarstar.cn.fragment.AllStarsFragment01;
import valrirel.starstarstar.cn.fragment.AllStarsFragment02;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;

/**
 * 所有明星
 *
 */
public class AllStarsAct extends HttpLoginMyActBase{

	private ViewPager viewpage;
	private AllStarsFragment01 fragment01;
	private AllStarsFragment02 fragment02;
	/**
	 * List order is page order: index 0 is fragment01 and index 1 is fragment02.
	 */
	private List<Fragment> listFragment;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		replaceFillInRoot(R.layout.activity_all_stars);
		addTextNav("与星同台");
		initView();
		initData();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}



	private void initData() {
		listFragment=new ArrayList<Fragment>();
		fragment01=new AllStarsFragment01();
		fragment02=new AllStarsFragment02();

		listFragment.add(fragment01);
		listFragment.add(fragment02);

		viewpage.setAdapter(new StarsFragmentAdapter(getSupportFragmentManager()));

	}

	private void initView(){
		viewpage = (ViewPager) findViewById(R.id.viewpage);

	}


	/**
	 * The page count equals the list size, so adding a fragment to listFragment before the adapter
	 * is set adds a page.
	 */
	class StarsFragmentAdapter extends FragmentPagerAdapter {

		public StarsFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int i) {
			return listFragment.get(i);
		}

		@Override
		public int getCount() {
			return listFragment.size();
		}

	}


	/**
	 * Left empty, so any HTTP response delivered to this activity has no effect.
	 */
	@Override
	protected void onHttpResult(int id, HttpResultBeanBase obj) throws Exception {

	}

	/**
	 * Messages with what 1 or 2 match a case but do nothing; other values match no case.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what){
				case 1:

					break;
				case 2:

					break;
			}
		}
	};
}
