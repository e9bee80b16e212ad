/*
 * Lists KTV venues from the server in a pull-to-refresh list and can reorder them by distance from
 * a located or chosen point. dataType decides which request paging repeats: 0 pages the default
 * list, 1 searches by the city returned from the filter screen, and 2 fetches with an empty city
 * and shows a distance-sorted copy through a second adapter. Both request ids share onHttpResult,
 * which clears ktv on page 1, appends each page and turns pull-up off when the server reports no
 * next page. Coordinates come from the first location fix or from the city picker, and each new
 * point reruns getSortKtv on the rows already loaded.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.adapter.KtvInfoAdapter;
import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocol.KtvInfoRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshListView;
import valrirel.starstarstar.cn.utils.PublicMethod;
import valrirel.starstarstar.cn.view.CircleImageView;
import valrirel.starstarstar.cn.viewflow.AdapterCallBack;

import m.framework.utils.Utils;

public class KtvInfoActivity extends HttpMyActBase implements View.OnClickListener,
		AdapterCallBack, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {
	private EditText mKey;
	private ImageView imageSearch;
	private PullToRefreshListView listView;

	private KtvInfoAdapter mKtvAdapter, sortKtvAdapter;
	private List<KtvInfoRun.KtvInfoResultBean.Body.Ktv> ktv;
	private List<KtvInfoRun.KtvInfoResultBean.Body.Ktv> sortedKtv;
	private String info;
	private String areaCiry;
	/**
	 * page is 1-based and shared by every mode. Default pages ask for addPerpage (15) rows, while
	 * city, nearest and keyword requests ask for perpage (100).
	 */
	private int page = 1;
	private int perpage = 100;
	private int addPerpage = 15;
	/**
	 * Makes only the first successful default reply switch the screen into nearest mode.
	 */
	private boolean isFirstData = true;
	private final static int KTV_INFO = 1;
	private final static int KTV_SEARCH = 2;

	private CircleImageView navPic;
	private ImageView navBtn;

	// 0是默认的page数据，1是城市筛选得到的数据，2是距离最近得到的数据
	private int dataType = 0;

	private String locationcity;
	/**
	 * Reference point for distances. Both stay 0.0 until a location fix or picker result arrives,
	 * so a sort before then measures from latitude 0, longitude 0.
	 */
	private double lat, lon;
	private TextView tv_title_right;
	private LocationManagerProxy mAMapLocationManager;
	/**
	 * Holds the first fix received; once it is set, onLocationChanged ignores later fixes.
	 */
	private AMapLocation locaLocation;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatService.onEvent(this, "show_main", "");
		replaceFillInRoot(R.layout.ktv_rank_activity);
		initTitle();
		InitView();
		ktv = new ArrayList<KtvInfoRun.KtvInfoResultBean.Body.Ktv>();
		sortedKtv = new ArrayList<KtvInfoRun.KtvInfoResultBean.Body.Ktv>();
		mKtvAdapter = new KtvInfoAdapter(ktv, this);
		sortKtvAdapter = new KtvInfoAdapter(sortedKtv, this);
		mKtvAdapter.setCallBack(KtvInfoActivity.this);
		sortKtvAdapter.setCallBack(KtvInfoActivity.this);
		listView.setAdapter(mKtvAdapter);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Resetting to BOTH turns pull-up back on after a last-page reply or a keyword
				// search has switched it off.
				listView.setMode(PullToRefreshBase.Mode.BOTH);
				page = 1;
				requestCurrentMode();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Pull-up loads the next page of the request that matches the current mode.
				page++;
				requestCurrentMode();
			}
		});
		getData();

		initMap();
	}

	private void initTitle() {
		View v = LayoutInflater.from(this).inflate(
				R.layout.nav_ktv_title_btn, null);
		addTitleView(v);
		tv_title_right = (TextView) v.findViewById(R.id.tv_title_right);
		TextView title_text = (TextView) v.findViewById(R.id.title_text);
		TextView title_map = (TextView) v.findViewById(R.id.tv_title_map);
		TextView title_ditu = (TextView) v.findViewById(R.id.tv_title_ditu);
		title_ditu.setVisibility(View.VISIBLE);
		title_text.setVisibility(View.VISIBLE);
		title_text.setText("好声音体验舱");
		title_map.setText("筛选");
		title_ditu.setText("返回");
		title_ditu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		tv_title_right.setVisibility(View.VISIBLE);
		tv_title_right.setText(Html.fromHtml("（<u>选择城市</u>）"));
		tv_title_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(KtvInfoActivity.this,
						KtvLocationActivity.class);
				// onActivityResult reads the chosen city and coordinates only when request code 30
				// comes back with result code 40.
				startActivityForResult(intent, 30);
			}
		});
		title_map.setOnClickListener(this);
	}

	/** Requests page of the list the current mode shows: city filter, nearest, or default. */
	private void requestCurrentMode() {
		if (dataType == 1) {
			ktvSearch(areaCiry);
		} else if (dataType == 2) {
			ktvSearch("");
		} else {
			getData();
		}
	}

	private void getData() {
		quickHttpRequest(KTV_INFO, new KtvInfoRun(page, addPerpage, ""));
	}

	private void ktvSearch(String city) {
		quickHttpRequest(KTV_SEARCH, new KtvInfoRun(page, perpage, city));
	}

	private void initMap() {
		if (mAMapLocationManager == null) {
			mAMapLocationManager = LocationManagerProxy.getInstance(this);
			// Asks the AMap manager for updates from its "lbs" provider, with 2000 and 10 as the
			// time and distance thresholds. Fixes arrive in onLocationChanged(AMapLocation) until
			// onDestroy removes the listener.
			mAMapLocationManager.requestLocationUpdates(
					"lbs", 2000, 10, this);
		}
	}

	private void InitView() {
		listView = (PullToRefreshListView) findViewById(R.id.lv_ktv_Elements);
		mKey = (EditText) findViewById(R.id.edit_ktv_key);
		imageSearch = (ImageView) findViewById(R.id.image_ktv_search);
		imageSearch.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		listView.setMode(PullToRefreshBase.Mode.BOTH);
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
		case R.id.image_ktv_search:
			info = mKey.getText().toString().trim();
			if (PublicMethod.isNull(info)) {
				showToast("请输入关键字");
				break;
			}
			// A keyword search restarts at page 1 with pull disabled, so it yields one page of up
			// to 100 rows. It goes out as KTV_INFO through mKtvAdapter and leaves dataType
			// unchanged, so a later pull-down repeats whichever mode was active.
			page = 1;
			listView.setMode(PullToRefreshBase.Mode.DISABLED);
			quickHttpRequest(KTV_INFO, new KtvInfoRun(page, perpage, info));
			break;
		case R.id.apply_btn:
			Intent intent = new Intent(this, ApplyInfoAct.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			break;
		case R.id.tv_title_map:
			Intent intents = new Intent(this, KtvFilterActivity.class);
			// onActivityResult acts on this request code 49 only when it comes back with result
			// code 50 from KtvFilterActivity.
			startActivityForResult(intents, 49);
			break;
		default:
			break;
		}
	}

	@Override
	public void onHttpResult(int id, HttpResultBeanBase obj) {
		// Ends the refresh animation for every reply, including failed ones.
		listView.onRefreshComplete();
		if (id == KTV_INFO) {
			if (obj.isCODE_200()) {
				// Page 1 replaces the list and reattaches the unsorted adapter; later pages
				// append.
				if (page == 1) {
					ktv.clear();
					listView.setAdapter(mKtvAdapter);
				}
				KtvInfoRun.KtvInfoResultBean info = (KtvInfoRun.KtvInfoResultBean) obj;
				if (info.getBody().getKtv().size() < 1) {
					showToast("无相关信息");
				}
				// "0" means the server has no further page, so only pull-down stays available; the
				// next pull-down sets BOTH again.
				if ("0".equals(info.getBody().getHas_next())) {
					listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

				}
				ktv.addAll(info.getBody().getKtv());
				mKtvAdapter.notifyDataSetChanged();
				// The first successful default reply at once switches to nearest mode, so a
				// distance-sorted KTV_SEARCH fetch replaces the default page.
				if (isFirstData) {
					isFirstData = false;
					// 默认是显示附近的厅
					nearestRank();
				}
			} else {
				// Undoes the page++ from pull-up so the next pull-up asks for the same page again;
				// page 1 is left unchanged.
				if (page > 1) {
					page--;
				}
				Log.v("", "" + obj.getMsg().toString());
				showToast(obj.getMsg().toString());
			}
		}
		if (id == KTV_SEARCH) {
			if (obj.isCODE_200()) {
				// The adapter is not swapped here, because nearestRank and the city-filter branch
				// attach the right adapter before sending this request.
				if (page == 1) {
					ktv.clear();
				}
				KtvInfoRun.KtvInfoResultBean info = (KtvInfoRun.KtvInfoResultBean) obj;
				if (info.getBody().getKtv().size() < 1) {
					showToast("无相关信息");
				}
				if ("0".equals(info.getBody().getHas_next())) {
					listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}
				ktv.addAll(info.getBody().getKtv());
				// In nearest mode getSortKtv copies the rows into sortedKtv and refreshes that
				// adapter; in other modes the unsorted adapter is refreshed directly.
				if (dataType == 2) {
					getSortKtv();
				} else {
					mKtvAdapter.notifyDataSetChanged();
				}

			} else {
				if (page > 1) {
					page--;
				}
				Log.v("", "" + obj.getMsg().toString());
				showToast(obj.getMsg().toString());
			}
		}
	}

	@Override
	public void onClickUser(String phone,int index) {
		System.out.println("index:"+index);
		// ACTION_DIAL opens the dialer with the number filled in and needs no permission. The
		// index is only logged.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		startActivity(intent);
	}

	@Override
	public void onClickMap(String city,String address,String code,String ktvName) {
		go2map(city,address,code,ktvName);
	}

	public void go2map(String city, String address, String code, String ktvName) {
		// Both city and address must be non-null. The map opens only when address and the
		// coordinate string code are also non-empty; otherwise nothing happens.
		if(city == null || address == null){
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putString("city", city);
		bundle.putString("address", address);
		bundle.putString("ktv_name", ktvName);
		bundle.putString("ktv_position_XY", code);
		if (!m.framework.utils.Utils.isNullOrEmpty(address) && !m.framework.utils.Utils.isNullOrEmpty(code)) {
			openAct(BasicMapActivity.class, bundle);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reply from KtvLocationActivity; missing lat or lon extras default to 0. The new point
		// re-sorts the rows already loaded, but only when a city name came back.
		if (30 == requestCode && 40 == resultCode && data != null) {
			locationcity = data.getStringExtra("city");
			lat = data.getDoubleExtra("lat", 0);
			lon = data.getDoubleExtra("lon", 0);
			if (locationcity != null) {
				tv_title_right.setText(Html.fromHtml("（<u>"
						+ locationcity.toString() + "</u>）"));
				getSortKtv();
			}
			Log.v("city", "city=" + locationcity + lat + lon);
		}
		if (49 == requestCode && 50 == resultCode && data != null) {
			// "city" is set only when a city row was picked in the filter, and "area" only when a
			// sort row was picked, so only one of the branches below has data to act on.
			areaCiry = data.getStringExtra("city");
			String area = data.getStringExtra("area");
			if (!Utils.isNullOrEmpty(areaCiry)) {
				dataType = 1;
				page = 1;
				listView.setAdapter(mKtvAdapter);
				ktvSearch(areaCiry);
			} else {
				// Matches the filter's index 1 label. Nearest mode needs a city picked first,
				// because only a request-code-30 result sets locationcity.
				if (!Utils.isNullOrEmpty(area) && "距离最近".equals(area)) {
					if (!Utils.isNullOrEmpty(locationcity)) {
						nearestRank();
					} else {
						showToast("请选择城市");
					}
				} else {
					// Any other sort label, or no extras, returns to the paged default list from
					// page 1.
					dataType = 0;
					page = 1;
					listView.setAdapter(mKtvAdapter);
					getData();
				}

			}
		}
	}

	// 距离最近
	private void nearestRank() {
		// Attaches the sorted adapter before the fetch, so the KTV_SEARCH reply is shown through
		// sortedKtv once that reply calls getSortKtv.
		dataType = 2;
		page = 1;
		listView.setAdapter(sortKtvAdapter);
		ktvSearch("");
	}

	private void getSortKtv() {
		// With no rows there is nothing to measure, and the sorted adapter keeps its earlier
		// contents.
		if (ktv.size() < 1) {
			return;
		}
		// run() is called directly, so the work runs on the calling thread; only the adapter
		// refresh is posted through handler.
		new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < ktv.size(); i++) {
					try {
						// a_map holds "longitude,latitude", so "116.40,39.90" gives mlon 116.40
						// and mlat 39.90. Any parse or index error gives the row a distance of
						// 2000000000 metres, which sorts it after every venue that could be
						// measured.
						String[] locStr = ktv.get(i).getA_map().split(",");
						double mlon = Double.parseDouble(locStr[0]);
						double mlat = Double.parseDouble(locStr[1]);
						int distance = (int) AMapUtils
								.calculateLineDistance(new LatLng(lat, lon),
										new LatLng(mlat, mlon));
						ktv.get(i).setDistance(distance);
					} catch (Exception e) {
						ktv.get(i).setDistance(2000000000);
					}
				}
				// Rebuilt from ktv on each call, so sortedKtv holds the same objects as ktv in a
				// new order.
				sortedKtv.clear();
				sortedKtv.addAll(ktv);
				if (sortedKtv.size() > 0) {
					// Ascending bubble sort by distance: each pass moves the largest remaining
					// distance to index y. For example, [300, 120, 900] becomes [120, 300, 900].
					// Equal distances keep their order, because only a strictly larger value
					// swaps.
					for (int y = sortedKtv.size() - 1; y >= 0; y--) {
						for (int x = 0; x < y; x++) {
							KtvInfoRun.KtvInfoResultBean.Body.Ktv temKtv = sortedKtv
									.get(x);
							if (sortedKtv.get(x).getDistance() > sortedKtv.get(
									x + 1).getDistance()) {
								sortedKtv.set(x, sortedKtv.get(x + 1));
								sortedKtv.set(x + 1, temKtv);
							}
						}
					}
				}
				Message msg = Message.obtain();
				msg.what = 1;
				handler.sendMessage(msg);
			}
		}.run();
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			msg.what = 1;
			switch (msg.what) {
			case 1:
				Log.v("city", "run完成");
				sortKtvAdapter.notifyDataSetChanged();
				break;
			}
		}
	};

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the updates started in initMap and releases the manager. Clearing the field lets a
		// later initMap create a new one.
		if (mAMapLocationManager != null) {
			mAMapLocationManager.removeUpdates(this);
			mAMapLocationManager.destory();
		}
		mAMapLocationManager = null;
	}

	@Override
	public void onLocationChanged(AMapLocation aLocation) {
		// Only the first non-null fix is used; it sets the reference point and re-sorts the rows
		// already loaded.
		if (null != aLocation && locaLocation == null) {
			locaLocation = aLocation;
			lat = locaLocation.getLatitude();
			lon = locaLocation.getLongitude();
			getSortKtv();
		}
	}

	@Override
	public void onLocationChanged(Location arg0) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
		// rCode 0 with at least one address reads the first match. Codes 27 and 32 each get their
		// own message, and any other code gets a general failure toast.
		if (rCode == 0) {
			if (result != null && result.getGeocodeAddressList() != null
					&& result.getGeocodeAddressList().size() > 0) {
				GeocodeAddress address = result.getGeocodeAddressList().get(0);
				address.getCity();
				address.getProvince();
			} else {
				showToast("对不起，没有查询到相关数据！");
			}
		} else if (rCode == 27) {
			showToast("查询失败,请检查网络连接！");
		} else if (rCode == 32) {
			showToast("key验证无效！");
		} else {
			showToast("查询失败");
		}
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
	}
}
