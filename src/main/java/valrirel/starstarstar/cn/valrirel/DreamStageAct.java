/*
 * Three-tab dream-stage screen: a KTV venue list, a promotion list, and a rules page, shown in a
 * ViewPager. Tapping a tab label or a fragment callback (onArticleSelected) triggers a request
 * through quickHttpRequest. onHttpResult routes each reply by request id into the matching
 * fragment. An AMap location listener keeps the latest city-bearing fix in currtAMapLocation,
 * which addDistance and getSortKtv use to attach straight-line distances to venues. The filter
 * screen's result sets SearchType, which decides whether a venue list reply is shown as is or
 * sorted nearest-first.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;

import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.fragment.DreamStageFragment01;
import valrirel.starstarstar.cn.fragment.DreamStageFragment02;
import valrirel.starstarstar.cn.fragment.DreamStageFragment03;
import valrirel.starstarstar.cn.fragment.OnHeadlineSelectedListener;
import valrirel.starstarstar.cn.protocol.HappyDreamRun;
import valrirel.starstarstar.cn.protocol.HappyDreamUrlRun;
import valrirel.starstarstar.cn.protocol.KtvInfoRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;

import m.framework.utils.Utils;

public class DreamStageAct extends HttpMyActBase implements View.OnClickListener, OnHeadlineSelectedListener, AMapLocationListener {
	public static final String TAG = "DreamStageAct";

	/**
	 * Request ids. Each is checked separately in onHttpResult. DATA_DREAM_KTV_LIST serves the
	 * paged and distance-filter venue list. DATA_DREAM_KTV_LIST_TWO serves the city and unfiltered
	 * reloads.
	 */
	private static final int DATA_DREAM_KTV_LIST = 0x01;
	private static final int DATA_DREAM_KTV_INFO = 0x02;
	private static final int DATA_DREAM_KTV_URL = 0x03;
	private static final int DATA_DREAM_KTV_LIST_TWO = 0x11;

	private static final String[] CONTENT = new String[] { "梦想海选站", "晋级浅水湾", "活动规则" };

	private ViewPager true_love_page;
	private TrueLovePagerAdapter adapter;
	private DreamStageFragment01 fragment01;
	private DreamStageFragment02 fragment02;
	private DreamStageFragment03 fragment03;

	private TextView tv_true_love01, tv_true_love02, tv_true_love03;

	/**
	 * Holds the raw list only for distance sorting. It is filled in onHttpResult when SearchType
	 * is 2, and then read by getSortKtv.
	 */
	private ArrayList<KtvInfoRun.KtvInfoResultBean.Body.Ktv> ktvList = new ArrayList<KtvInfoRun.KtvInfoResultBean.Body.Ktv>();
	/**
	 * Copy of ktvList reordered by distance and handed to fragment01. It is cleared and refilled
	 * on every sort.
	 */
	private ArrayList<KtvInfoRun.KtvInfoResultBean.Body.Ktv> sortedKtvList = new ArrayList<KtvInfoRun.KtvInfoResultBean.Body.Ktv>();
	private int currtPosition = 0;
	private int page = 1;
	private int perpage = 10;
	
	private String areaCiry;

	private AMapLocation currtAMapLocation;

	private LocationManagerProxy mAMapLocationManager;

	private TextView nav_btn;

	/**
	 * Set only in onActivityResult and persists until the next filter result. While it is 2, every
	 * later DATA_DREAM_KTV_LIST reply is also distance-sorted.
	 */
	private int SearchType = 0; // 0,为正常展示，1地址筛选，2距离筛选

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.replaceFillInRoot(R.layout.dreamstage_activity);
		addTextNav((new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				final Intent intent = new Intent(DreamStageAct.this, KtvFilterActivity.class);
				startActivityForResult(intent, 0x42);
			}
		}), "我的梦想  我的舞台", "筛选");
		// Location updates start here with 2000 and 10 as the time and distance thresholds. They
		// are removed in onDestroy, which also nulls the manager.
		if (mAMapLocationManager == null) {
			mAMapLocationManager = LocationManagerProxy.getInstance(this);
			mAMapLocationManager.requestLocationUpdates("lbs", 2000, 10, this);
		}
		initView();
		// Only the venue tab and the rules load at start. The promotion tab loads when its label
		// is tapped or its fragment calls onArticleSelected.
		setContent1(page);

		// 活动规则
		setContent3();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 移除定位请求
		if (mAMapLocationManager != null) {
			mAMapLocationManager.removeUpdates(this);
			mAMapLocationManager.destory();
		}
		mAMapLocationManager = null;
	}

	private void setTabNoSelect() {
		tv_true_love01.setTextColor(getResources().getColor(R.color.gray_e));
		tv_true_love02.setTextColor(getResources().getColor(R.color.gray_e));
		tv_true_love03.setTextColor(getResources().getColor(R.color.gray_e));

		// The filter button is hidden for every tab here. setNewTab re-shows it only for tab 0.
		nav_btn.setVisibility(View.INVISIBLE);
	}

	private void setNewTab(int position) {
		switch (position) {
		case 0:
			setTabNoSelect();

			nav_btn.setVisibility(View.VISIBLE);
			tv_true_love01.setTextColor(getResources().getColor(R.color.red));
			break;
		case 1:
			setTabNoSelect();
			tv_true_love02.setTextColor(getResources().getColor(R.color.red));
			break;
		case 2:
			setTabNoSelect();
			tv_true_love03.setTextColor(getResources().getColor(R.color.red));

			break;
		default:
			break;
		}
	}

	/**
	 * 初始化view界面
	 */
	private void initView() {

		nav_btn = (TextView) findViewById(R.id.nav_btn);
		tv_true_love01 = (TextView) findViewById(R.id.tv_true_love01);
		tv_true_love02 = (TextView) findViewById(R.id.tv_true_love02);
		tv_true_love03 = (TextView) findViewById(R.id.tv_true_love03);
		tv_true_love01.setOnClickListener(this);
		tv_true_love02.setOnClickListener(this);
		tv_true_love03.setOnClickListener(this);
		setNewTab(currtPosition);

		true_love_page = (ViewPager) findViewById(R.id.true_love_page);
		// FragmentPagerAdapter reuses fragments it already attached instead of calling getItem
		// again. After recreation, the fields must point at those restored instances, or the
		// setKtv, setDream and setUrl calls would reach fragments that are not displayed.
		Fragment restored01 = findPagerFragment(R.id.true_love_page, 0);
		fragment01 = restored01 instanceof DreamStageFragment01 ? (DreamStageFragment01) restored01 : new DreamStageFragment01();
		Fragment restored02 = findPagerFragment(R.id.true_love_page, 1);
		fragment02 = restored02 instanceof DreamStageFragment02 ? (DreamStageFragment02) restored02 : new DreamStageFragment02();
		Fragment restored03 = findPagerFragment(R.id.true_love_page, 2);
		fragment03 = restored03 instanceof DreamStageFragment03 ? (DreamStageFragment03) restored03 : new DreamStageFragment03();
		adapter = new TrueLovePagerAdapter(getSupportFragmentManager());
		true_love_page.setAdapter(adapter);
		true_love_page.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageSelected(int position) {
				Log.v("onPageSelected", "position=" + position);
				// Swiping only updates the highlight. Data reloads happen on label taps in
				// onClick.
				currtPosition = position;
				setNewTab(currtPosition);

			}

		});
	}

	class TrueLovePagerAdapter extends FragmentPagerAdapter {

		public TrueLovePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			if (position == 0) {
				return fragment01;
			} else if (position == 1) {
				return fragment02;
			} else {
				return fragment03;
			}
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps the index within the three titles for any non-negative position.
			return CONTENT[position % CONTENT.length].toUpperCase();
		}

		@Override
		public int getCount() {
			return CONTENT.length;
		}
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
		case R.id.tv_true_love01:
			currtPosition = 0;
			setNewTab(currtPosition);
			// Tapping a label also moves the pager and reloads that tab from page 1. The
			// setCurrentItem call then fires onPageSelected, which repeats the highlight.
			true_love_page.setCurrentItem(currtPosition);

			page = 1;
			setContent1(page);
			break;
		case R.id.tv_true_love02:
			currtPosition = 1;
			setNewTab(currtPosition);
			true_love_page.setCurrentItem(currtPosition);
			page = 1;
			setContent2(page);
			break;
		case R.id.tv_true_love03:
			currtPosition = 2;
			setNewTab(currtPosition);
			true_love_page.setCurrentItem(currtPosition);

			setContent3();
			break;
		default:
			break;
		}
	}

	/**
	 * 选站
	 */
	public void setContent1(int page) {
		Log.v("page", page + "");
		// Asks for page `page` with 100 items and an empty filter string, not the perpage field.
		quickHttpRequest(DATA_DREAM_KTV_LIST, new KtvInfoRun(page, 100, ""));
	}
	public void setContent11(String str) {
		Log.v("page", page + "");
		page = 1;
		// Always restarts at page 1 with perpage items. The reply goes to DATA_DREAM_KTV_LIST_TWO,
		// so it is never distance-sorted.
		quickHttpRequest(DATA_DREAM_KTV_LIST_TWO, new KtvInfoRun(page, perpage, str));
	}
	public void setContent11() {
		Log.v("page", page + "");
		page = 1;
		quickHttpRequest(DATA_DREAM_KTV_LIST_TWO, new KtvInfoRun(page, perpage, ""));
	}

	/**
	 * 晋级
	 */
	public void setContent2(int page) {
		Log.v("page", page + "");
		// The last argument is null, unlike the fixed strings before it.
		quickHttpRequest(DATA_DREAM_KTV_INFO,
				new HappyDreamRun(page, perpage, "4", "30", "praise", null));
	}

	/**
	 * 活动规则
	 */
	public void setContent3() {
		quickHttpRequest(DATA_DREAM_KTV_URL, new HappyDreamUrlRun("dreamrules"));
	}

	@Override
	protected void onHttpResult(int reqID, HttpResultBeanBase obj) {
		if (reqID == DATA_DREAM_KTV_LIST) {
			if (obj.isCODE_200()) {
				KtvInfoRun.KtvInfoResultBean ktv = (KtvInfoRun.KtvInfoResultBean) obj;
				if (SearchType==2) {
					ktvList.clear();
					ktvList.addAll(ktv.getBody().getKtv());
					// Calling run() directly does the sort on the current thread before
					// onHttpResult returns. It does not start a new thread.
					new Runnable() {
						@Override
						public void run() {
							getSortKtv();
						}
					}.run();
				}else {
					// This local list shadows the ktvList field. Distances are written into the
					// reply's own items, which go to the fragment unsorted.
					ArrayList<KtvInfoRun.KtvInfoResultBean.Body.Ktv> ktvList = (ArrayList<KtvInfoRun.KtvInfoResultBean.Body.Ktv>) ktv.getBody().getKtv();
					addDistance(ktvList);
					fragment01.setKtv(ktvList);
				}
				
			} else {
				showToast(obj.getMsg());
			}
		}
		if (reqID == DATA_DREAM_KTV_LIST_TWO) {
			if (obj.isCODE_200()) {
				KtvInfoRun.KtvInfoResultBean ktv = (KtvInfoRun.KtvInfoResultBean) obj;
				ArrayList<KtvInfoRun.KtvInfoResultBean.Body.Ktv> ktvList =(ArrayList<KtvInfoRun.KtvInfoResultBean.Body.Ktv>) ktv.getBody().getKtv();
				addDistance(ktvList);
				fragment01.setKtv(ktvList);
			} else {
				showToast(obj.getMsg());
			}
		}

		if (reqID == DATA_DREAM_KTV_INFO) {
			if (obj.isCODE_200()) {
				HappyDreamRun.HappyDreamBean dream = (HappyDreamRun.HappyDreamBean) obj;
				fragment02.setDream(dream);
			} else {
				showToast(obj.getMsg());
			}
		}
		if (reqID == DATA_DREAM_KTV_URL) {
			if (obj.isCODE_200()) {
				HappyDreamUrlRun.HappyDreamUrlBean url = (HappyDreamUrlRun.HappyDreamUrlBean) obj;
				ArrayList<HappyDreamUrlRun.HappyDreamUrlBean.DetailItem> list = new ArrayList<HappyDreamUrlRun.HappyDreamUrlBean.DetailItem>();
				list.addAll(url.getBody());
				Log.v("listlistlistssss", String.valueOf(list.size()));
				for (int i = 0; i < list.size(); i++) {
					// Every item titled "dreamrules" sets the URL, so the last match wins. With no
					// match, fragment03 keeps whatever URL it had.
					if (list.get(i).getTitle().equals("dreamrules")) {
						Log.v("listlistlist", list.get(i).getTitle());
						fragment03.setUrl(list.get(i).getUrl());
					}
				}
			} else {
				showToast(obj.getMsg());
			}
		}
	}

	@Override
	public void onArticleSelected(int type, int requestCode, String str) {
		// For types 0 and 1, str must hold a decimal integer page number, or Integer.valueOf
		// throws NumberFormatException. Type 3 reloads the rules, and other types are ignored.
		if (type == 0) {
			page = Integer.valueOf(str);
			setContent1(page);
		}
		if (1 == type) {
			page = Integer.valueOf(str);
			setContent2(page);
		}
		if (3 == type)
			setContent3();

	}

	@Override
	public void onLocationChanged(AMapLocation aLocation) {
		// Fixes with no city are dropped, so currtAMapLocation keeps the last fix that had one. It
		// stays null until the first such fix.
		if (aLocation != null && !Utils.isNullOrEmpty(aLocation.getCity())) {
			currtAMapLocation = aLocation;
			Log.v("location", aLocation.getCity());
		}

	}

	@Override
	public void onLocationChanged(Location location) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onProviderDisabled(String provider) {

	}
@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	// 0x42 matches the request code used when the filter screen is started in onCreate. Only
	// result code 0x32 with a non-null Intent changes the search.
	if (requestCode==0x42&&resultCode==0x32) {
		if (data!=null) {
			
			areaCiry= data.getStringExtra("city");
			String area= data.getStringExtra("area");
			// A non-empty city wins over the area. Area "距离最近" requests page 1 through the
			// DATA_DREAM_KTV_LIST path so the reply gets sorted. Anything else reloads unfiltered.
			if (!Utils.isNullOrEmpty(areaCiry)) {
				SearchType=1;
				setContent11(areaCiry);
			}else if (!Utils.isNullOrEmpty(area)&&"距离最近".equals(area)){
				SearchType=2;
				setContent1(1);
			}else {
				SearchType=0;
				setContent11();
			}
		}
	}
}
	private void addDistance(ArrayList<KtvInfoRun.KtvInfoResultBean.Body.Ktv> list) {
		for (int i = 0; i < list.size(); i++) {
			double mlon = 0;
			double mlat = 0;
			try {
				// a_map is expected as "longitude,latitude"; for example "116.4,39.9" gives lon
				// 116.4 and lat 39.9. A missing value, a missing comma or a non-number lands in
				// the catch and sets distance -1.
				String[] locStr = list.get(i).getA_map().split(",");
				mlon = Double.parseDouble(locStr[0]);
				mlat = Double.parseDouble(locStr[1]);
				// Without a location fix the distance is left unchanged, not set. The float metres
				// from calculateLineDistance are truncated to an int.
				if (currtAMapLocation != null) {
					int distance = (int) AMapUtils.calculateLineDistance(new LatLng(currtAMapLocation.getLatitude(),
							currtAMapLocation.getLongitude()), new LatLng(mlat, mlon));
					list.get(i).setDistance(distance);
				}
			} catch (Exception e) {
				list.get(i).setDistance(-1);
			}

		}

	}
	/**
	 * Created during activity construction, so it is tied to the main thread's looper. getSortKtv
	 * posts through it so fragment01 is updated on that thread.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		};
	};
	private void getSortKtv() {
		new Runnable() {
			@Override
			public void run() {
				// Same distance pass as addDistance, but on the ktvList field.
				for (int i = 0; i < ktvList.size(); i++) {
					double mlon = 0;
					double mlat = 0;
					try {
						String[] locStr = ktvList.get(i).getA_map().split(",");
						mlon = Double.parseDouble(locStr[0]);
						mlat = Double.parseDouble(locStr[1]);
						if (currtAMapLocation != null) {
							int distance = (int) AMapUtils.calculateLineDistance(new LatLng(currtAMapLocation.getLatitude(),
									currtAMapLocation.getLongitude()), new LatLng(mlat, mlon));
							ktvList.get(i).setDistance(distance);
						}
					} catch (Exception e) {
						ktvList.get(i).setDistance(-1);
					}
				}
				sortedKtvList.clear();
				sortedKtvList.addAll(ktvList);

				if (sortedKtvList.size() > 0) {
					// Bubble sort by ascending distance, so -1 entries from bad coordinates come
					// first. For example, [300, -1, 120] becomes [-1, 300, 120] and then [-1, 120,
					// 300] on the first pass.
					for (int y = sortedKtvList.size()-1; y >=0; y--) {
						for (int x = 0; x < y; x++) {
							KtvInfoRun.KtvInfoResultBean.Body.Ktv temKtv = sortedKtvList.get(x);
							if (sortedKtvList.get(x).getDistance() > sortedKtvList.get(x + 1).getDistance()) {
								sortedKtvList.set(x, sortedKtvList.get(x + 1));
								sortedKtvList.set(x + 1, temKtv);
							}
						}
					}
				}
				// The fragment gets sortedKtvList itself, so the next sort's clear() also empties
				// the list the fragment was given.
				handler.post(new Runnable() {
					@Override
					public void run() {
						fragment01.setKtv(sortedKtvList);
					}
				});
			}
		}.run();

	}
}
