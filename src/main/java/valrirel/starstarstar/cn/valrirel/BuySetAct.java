/*
 * Runs the package selection screen: it fetches the list of package types, shows their names in a
 * spinner, and fetches the packages of the chosen type into a list below. Spinner position 0
 * requests packages at once with no KTV, while position 1 waits for the city picker (request 100)
 * and then the KTV picker (request 90) before requesting packages for that KTV. The confirm button
 * branches on chooseStyle, either opening PayFavourActivity or sending an order request. Every
 * server reply comes back through onHttpResult and is routed by its request code. AMap location
 * updates start in onCreate and are removed in onDestroy.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import valrirel.starstarstar.cn.adapter.PakageFavorableAdapter;
import valrirel.starstarstar.cn.adapter.PakageOrderAdapter;
import valrirel.starstarstar.cn.base.HttpLoginMyActBase;
import valrirel.starstarstar.cn.entity.DataInstance;
import valrirel.starstarstar.cn.protocol.ItemsRun;
import valrirel.starstarstar.cn.protocol.KtvBuyListRun;
import valrirel.starstarstar.cn.protocol.KtvBuyOrderRun;
import valrirel.starstarstar.cn.protocol.KtvBuyTypeRun;
import valrirel.starstarstar.cn.protocol.KtvCityPositionListRun;
import valrirel.starstarstar.cn.protocol.PayZhifubaoRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshBase.Mode;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshBase.OnRefreshListener;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshScrollView;
import valrirel.starstarstar.cn.utils.ParamsCheckUtils;

/**
 * 套餐选择
 *
 */
public class BuySetAct extends HttpLoginMyActBase implements OnClickListener,
		AMapLocationListener {
	/**
	 * Request code for the package list of one type; it is sent both when spinner position 0 is
	 * selected and after the KTV picker returns, and its reply refills buyList.
	 */
	private static final int DATA_SHOP_CHOOSE_LV1 = 0x201;
	private static final int DATA_SHOP_CHOOSE_LV2 = 0x301;
	/**
	 * Last accepted fix; onLocationChanged replaces it only when the city name differs.
	 */
	private AMapLocation location = null;
	private static final String TAG = "BuySetAct";
	private ImageView title_img;// 调找到箭头
	private PullToRefreshScrollView pakage_scrollview;
	private TextView choose_current_city;// 城市
	private TextView choose_current_ktv;// ktv;
	private String provAddressName, counAddressName;
	private LinearLayout choose_current_item;// ktv联动的隐藏表单
	private Spinner pakageSpinner;
	private PakageOrderAdapter pakageAdapter;// 点歌下拉列表
	private List<ItemsRun.ItemsResultBean.Body.Items> lItems = null; // 调找 && 领赏
	private List<ItemsRun.ItemsResultBean.Body.Items> showList = new ArrayList<ItemsRun.ItemsResultBean.Body.Items>(); // 显示列表
	private List<ItemsRun.ItemsResultBean.Body.Items> datalists1 = null; // 调找&&领赏 数据
	private List<ItemsRun.ItemsResultBean.Body.Items> datalists2 = null; // 捕歌 数据
	private KtvBuyListRun.KtvBuyListBean choose;// 获取用户选择项

	/**
	 * Backing list of mPakageFavorableAdapter; replies clear and refill this same list object and
	 * then notify that adapter.
	 */
	private List<KtvBuyTypeRun.KtvBuyListBean.Body.BuyInfoType> buyList = new ArrayList<KtvBuyTypeRun.KtvBuyListBean.Body.BuyInfoType>();
	private static final int DATA_SHOP_ORDER = 0x299;// 订单信息
	private PakageFavorableAdapter mPakageFavorableAdapter;
	private int provid = -1;// 省市选择后返回值
	private int counid = -1;
	/**
	 * Set to 1 by spinner position 0 and to 2 by position 1; the confirm button and the
	 * balance-shortfall reply branch on it.
	 */
	private int chooseStyle = 1;// 标志选择的状态，如果没有选择城市选择预定1或者捕歌2
	/**
	 * Filled only from the KTV picker result and stays null until a KTV is picked; it is sent with
	 * both the package and order requests.
	 */
	private String ktvid;// ktvid
	/**
	 * Holds the type of spinner position 1 and is reset to null by position 0, so a KTV result
	 * only requests packages while position 1 is active.
	 */
	private String resultType;// 跟换ktv后的套餐类型
	private ListView listView;
	/**
	 * Built with one entry per item of choose's list, so a spinner position indexes the same
	 * BuyInfo in choose.
	 */
	private String[] chooseResult;// 下拉列表内容
	private ArrayAdapter<String> chooseItemAdapter;// 下拉列表适配器
	private LocationManagerProxy mAMapLocationManager;//开启高德地图定位
	private static final int DATA_SHOP_CITY = 0x0015;
	/**
	 * Set from the pay reply just before the pay page opens.
	 */
	private String orderID = null;
	/**
	 * Comes from the "music" extra; it decides whether a pay reply without Alipay finishes this
	 * screen or opens PersonActivity.
	 */
	private boolean isMusic;
	

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		replaceFillInRoot(R.layout.package_selection_new);
		StatService.onEvent(BuySetAct.this, "person_dinner_main", "");// 统计进入包厢套餐
		addTextNav("套餐选择");
		/**
		 * 开启地图 
		 */
		if (mAMapLocationManager == null) {
            // Arguments follow Android's LocationManager order of provider, minimum milliseconds
            // and minimum metres; fixes arrive in onLocationChanged(AMapLocation).
            mAMapLocationManager = LocationManagerProxy.getInstance(this);
            mAMapLocationManager.requestLocationUpdates(
                    "lbs", 2000, 10, this);
        }
		
		
		// Defaults to false when the starting intent has no "music" extra.
		isMusic = getIntent().getBooleanExtra("music", false);
		Log.v("isMusicisMusic", ""+isMusic);
		findViewById(R.id.confirm_btn).setOnClickListener(this);//确定
		findViewById(R.id.props_btn).setOnClickListener(this);//购买道具
		choose_current_city = (TextView) findViewById(R.id.choose_current_city);
		choose_current_city.setOnClickListener(this);//选择城市
		choose_current_ktv = (TextView) findViewById(R.id.choose_current_ktv);
		choose_current_ktv.setOnClickListener(this);//选择KTV
		choose_current_item = (LinearLayout) findViewById(R.id.choose_current_item);
		pakageSpinner = (Spinner) findViewById(R.id.pakage_tv);
		title_img = (ImageView) findViewById(R.id.title_img_tv);

		pakage_scrollview = ((PullToRefreshScrollView) findViewById(R.id.pakage_scrollview));
		listView = (ListView) findViewById(R.id.pakage_lv);

		// Only a pull from the top triggers the refresh listener.
		pakage_scrollview.setMode(Mode.PULL_FROM_START);

		pakage_scrollview
				.setOnRefreshListener(
						new OnRefreshListener<ScrollView>() {
							@Override
							public void onRefresh(
									PullToRefreshBase<ScrollView> refreshView) {
								// Re-requests the type list and clears both shown texts, but the
								// stored province and county names are kept, so the KTV picker can
								// still open afterwards.
								BuySetAct.this.onRefresh();// 加载默认或者选择的项
								choose_current_city.setText("");
								choose_current_ktv.setText("");
							}

						});
		
		//进入预定

		/**
		 * 预定下拉列表点击时间
		 */
		
		pakageSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {//套餐种类  ：预定  捕歌

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {

						// Position indexes choose's list; choose is set by the type-list reply
						// before the spinner gets its adapter, so it is present when this fires.
						switch (position) {
						case 0:// 预定
							chooseStyle = 1;// 标志找包厢
							resultType = null;
							String isKtv = ((KtvBuyListRun.KtvBuyListBean.Body.BuyInfo) choose.getBody().getList()
									.get(position)).getIs_ktv();
							// An is_ktv of "1" shows the city and KTV row; any other value hides
							// it.
							if (isKtv.equals("1")){
								choose_current_item.setVisibility(View.VISIBLE);
							}else {
								choose_current_item.setVisibility(View.GONE);
							}
							
							String resultCode = ((KtvBuyListRun.KtvBuyListBean.Body.BuyInfo) choose.getBody().getList()
									.get(position)).getType();
							Log.v(TAG, ""+resultCode);
							// An empty ktvid asks for this type's packages without tying them to a
							// KTV.
							quickHttpRequest(DATA_SHOP_CHOOSE_LV1,
									new KtvBuyTypeRun("", resultCode));
							choose_current_city.setText("");
							choose_current_ktv.setText("");

							break;
						case 1:// 捕歌
							chooseStyle = 2;
							isKtv = ((KtvBuyListRun.KtvBuyListBean.Body.BuyInfo) choose.getBody().getList().get(position))
									.getIs_ktv();
							if (isKtv.equals("1")){
								choose_current_item.setVisibility(View.VISIBLE);
							}else {
								choose_current_item.setVisibility(View.GONE);
							}
							
							// Empties the package list and keeps resultType, so packages for this
							// type load only after a KTV is picked (request 90).
							mPakageFavorableAdapter.clear();
							resultType = ((KtvBuyListRun.KtvBuyListBean.Body.BuyInfo) choose.getBody().getList()
									.get(position)).getType();
							Log.v(TAG, ""+resultType);
							break;
						default:

							break;
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
		/**
		 * adapter 设置
		 */
		mPakageFavorableAdapter = new PakageFavorableAdapter(
				BuySetAct.this, buyList);
		listView.setAdapter(mPakageFavorableAdapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				System.out.println("position:" + position);
				if(position==0){
					StatService.onEvent(BuySetAct.this, "person_dinner_01", "");
				}
				if(1==position){
					StatService.onEvent(BuySetAct.this, "person_dinner_02", "");
				}
				if(2==position){
					StatService.onEvent(BuySetAct.this, "person_dinner_03", "");
				}
				// Passes the tapped row to the adapter, whose getSelItem is what confirm and the
				// balance-shortfall branch later read.
				mPakageFavorableAdapter.updata(position);
			}
		});

		onRefresh();
	}

	@Override
	public void onHttpForResult(int what, HttpResultBeanBase obj) {
		super.onHttpForResult(what, obj);
		// Ends the pull-to-refresh indicator after the base class has handled the result.
		pakage_scrollview.onRefreshComplete();
	}
	
	

	@SuppressWarnings("unchecked")
	@Override
	public void onHttpResult(int what, HttpResultBeanBase obj) {
		if (what == 16) {
			if (obj.isCODE_200()) {
				ItemsRun.ItemsResultBean itemsResultBean = (ItemsRun.ItemsResultBean) obj;
				lItems = itemsResultBean.getBody().getItems();

				datalists1 = new Stack<ItemsRun.ItemsResultBean.Body.Items>();
				datalists2 = new Stack<ItemsRun.ItemsResultBean.Body.Items>();

				// Copies, field by field into datalists1, only the items whose Is_pack is "1".
				for (int i = 0; i < lItems.size(); i++) {
					String Is_pack = lItems.get(i).getIs_pack();
					if (Is_pack.equals("1")) {
						ItemsRun.ItemsResultBean.Body.Items datalist1 = new ItemsRun.ItemsResultBean.Body.Items();
						datalist1.setId(lItems.get(i).getId());
						datalist1.setComment(lItems.get(i).getComment());
						datalist1.setName(lItems.get(i).getName());
						datalist1.setUnit(lItems.get(i).getUnit());
						datalist1.setImg(lItems.get(i).getImg());
						datalist1.setPrice(lItems.get(i).getPrice());
						datalist1.setCash(lItems.get(i).getCash());
						datalist1.setBazaar(lItems.get(i).getBazaar());
						datalist1.setCash2(lItems.get(i).getCash2());
						datalist1.setIs_pack(lItems.get(i).getIs_pack());
						 datalists1.add(datalist1);
					}
				}
				showList.clear();
				showList.addAll(datalists1);
				pakageAdapter.notifyDataSetChanged();
			} else {
				BuySetAct.this.showToast("数据请求失败，请重新刷新");
			}
		}else if (what == 32) {// 获取数据套餐类型列表
			if (obj.isCODE_200()) {
				choose = (KtvBuyListRun.KtvBuyListBean) obj;
				// Sized to the reply list so each spinner position maps to the same index in
				// choose.
				chooseResult = new String[choose.getBody().getList().size()];
				Log.v("chooseResult", ""+choose.getBody().getList().size());
				for (int i = 0; i < choose.getBody().getList().size(); i++) {
					chooseResult[i] = ((KtvBuyListRun.KtvBuyListBean.Body.BuyInfo) choose.getBody().getList().get(i))
							.getName();
				}
				Log.v(TAG, ""+chooseResult);
				chooseItemAdapter = new ArrayAdapter<String>(this,
						R.layout.item_spinner_city, chooseResult);
				// Setting the adapter makes the spinner select position 0, which in turn requests
				// that type's packages.
				pakageSpinner.setAdapter(chooseItemAdapter);
			}else {
				showToast(obj.getMsg());
			}
		}
		// This handles the package list requested by the spinner and by the KTV picker. An empty
		// reply clears the list and warns.
		if(what == DATA_SHOP_CHOOSE_LV1){
			if(obj.isCODE_200()){
				// Cleared before adding so each reply replaces the list rather than appending; an
				// empty reply leaves the list empty and shows the warning.
				buyList.clear();
				KtvBuyTypeRun.KtvBuyListBean buy = (KtvBuyTypeRun.KtvBuyListBean)obj;
				buyList.addAll(buy.getBody().getList());
				if(buyList.size()<1){
					showToast("当前ktv没有设置套餐！");
				}
				
				mPakageFavorableAdapter.notifyDataSetChanged();
			}else{
				showToast(obj.getMsg());
			}
		}

		if (what == DATA_SHOP_ORDER) {// 包厢预定确定
			if (obj.isCODE_200()) {
				showToast(obj.getResult().getMessage());
				// 发送广播更新显示新余额
				Intent intentmoney = new Intent("com.xiulifang.money");
				sendBroadcast(intentmoney);
				finish();// 关闭当前页面
			}else if(obj.isCODE_999()){
				showToast("你的账户余额不足");
				if(chooseStyle == 2){//充值页面
					KtvBuyTypeRun.KtvBuyListBean.Body.BuyInfoType it = mPakageFavorableAdapter.getSelItem(); 
					Log.v("result", ""+mPakageFavorableAdapter.getSelItem());
					if(it!=null){
						Intent intent1 = new Intent(this, PayFavourActivity.class);
						intent1.putExtra("id", it.getId());
						intent1.putExtra("money", it.getPrice_rmb());
						intent1.putExtra("props_type", "0");
						startActivity(intent1);
					}else{
						showToast("请选择购买套餐");
					}
					
				}
				
			} 
		}
		// ktv城市
		if(what == DATA_SHOP_CITY){
			// Only the total is logged; the chosen city itself comes from the picker result with
			// request code 100.
			if (obj.isCODE_200()){
				KtvCityPositionListRun.KtvCityPositionListBean mCity = (KtvCityPositionListRun.KtvCityPositionListBean) obj;
					Log.v(TAG, ""+mCity.getBody().getTotal());
			}
		}
		// Reply to the pay request sent from onActivityLoginOkResult: Alipay opens a web pay page,
		// otherwise the purchase is treated as done.
		if (272 == what) {
			if (obj.isCODE_200()) {
				PayZhifubaoRun.PayZhifubaoResultBean o = (PayZhifubaoRun.PayZhifubaoResultBean) obj;
				if (o.getBody().isAliPay()) {
					orderID = o.getBody().getOrder();
					Intent intent = new Intent(BuySetAct.this,
							MyPayWebView.class);
					// The server escapes ampersands. For example "a=1&amp;b=2" becomes "a=1&b=2",
					// so the pay page gets separate query parameters.
					String url = o.getBody().getAlipay()
							.replaceAll("&amp;", "&");
				
					intent.putExtra("TITLE", "支付");
					intent.putExtra("URL", url);

					// CLEAR_TOP removes activities above an existing pay page instance instead of
					// stacking another.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// Request code 768 is caught early in onActivityResult, which returns before
					// the picker switch.
					startActivityForResult(intent, 768);

				
				}else {
					if (isMusic) {
						showToast("购买成功");
						finish();
					} else {
						startPersonAct();
					}
				}
			} else {
				showToast("数据请求失败，请重新支付");
			}
		} else if (48 == what) {
			if (obj.isCODE_200()) {
				startPersonAct();
			} else {
				showToast("支付失败");
			}
		}
	}

	private void startMusicAct() {
		Intent intent = new Intent(this, MusicSetActivity.class);
		intent.putExtra("EX", true);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityWithLogin(intent);
	}

	/**
	 * Opens PersonActivity with EX set, clearing activities above it, through the base class's
	 * start method that takes login into account.
	 */
	private void startPersonAct() {
		Intent intent = new Intent(this, PersonActivity.class);
		intent.putExtra("EX", true);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityWithLogin(intent);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The pay page result returns here without reaching the picker cases.
		if(requestCode == 768){
			if (!ParamsCheckUtils.isNull(orderID)) {
			}
			return;
		}
		switch (requestCode) {
		case 90:// 选择KTV
			if (resultCode == RESULT_OK) {
				// The KTV id is kept for the package request below and for later order requests.
				ktvid = data.getExtras().getString("KtvAddressId");
				String ktvAddressName = data.getExtras().getString("KtvAddressName");
				Log.v(TAG, "PPPPPPPP " + ktvid +ktvAddressName);
				choose_current_ktv.setText(ktvAddressName);
			}
			// resultType holds a type only while position 1 is selected. This runs even when the
			// picker was cancelled, so it reuses the last ktvid, which may still be null.
			if (resultType != null) {
				quickHttpRequest(DATA_SHOP_CHOOSE_LV1, new KtvBuyTypeRun(ktvid,
						resultType));
			}
			break;
			
		case 100:
			if (resultCode == RESULT_OK) {
				// The names are kept because the KTV picker receives them and refuses to open
				// without them.
				provid = data.getExtras().getInt("ProvAddressId");
				provAddressName = data.getExtras().getString("ProvAddressName");
				counid = data.getExtras().getInt("counAddressId");
				counAddressName = data.getExtras().getString("counAddressName");

				// Equal names are shown once; for example "Beijing" and "Beijing" shows "Beijing",
				// while "Guangdong" and "Shenzhen" shows "GuangdongShenzhen".
				if (provAddressName.equals(counAddressName)) {
					choose_current_city.setText(provAddressName);
				} else {
					choose_current_city.setText(provAddressName
							+ counAddressName);
				}
				// Clearing the KTV text makes style 2 confirmation require a new KTV pick; the
				// ktvid field itself keeps its old value.
				choose_current_ktv.setText("");
				
			}
			
			break;
		}
	}

	@Override
	protected void onRefresh() {
		// Request code 32; its reply rebuilds the spinner, which then selects position 0 again.
		quickHttpRequest(32, new KtvBuyListRun());// 获取购买套餐列表
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.confirm_btn:
			StatService.onEvent(BuySetAct.this, "person_dinner_sure", "");
			// Style 1 hands the selected package and its prices to PayFavourActivity with
			// props_type "1"; style 2 below orders directly from the server.
			if (chooseStyle == 1) {//进入预定下一步
				KtvBuyTypeRun.KtvBuyListBean.Body.BuyInfoType it = mPakageFavorableAdapter.getSelItem(); 
				Log.v("result", ""+mPakageFavorableAdapter.getSelItem());
				if(it!=null){
				Intent intent1 = new Intent(this, PayFavourActivity.class);
				intent1.putExtra("id", it.getId());
				intent1.putExtra("money", it.getPrice_rmb());
				intent1.putExtra("price", it.getSale_price());
				intent1.putExtra("props_type", "1");
				startActivity(intent1);
				}else{
					showToast("请选择购买套餐");
				}
			}

			if (chooseStyle == 2) {
				// Style 2 needs a shown KTV name, i.e. a KTV picked since the last refresh or city
				// change.
				if(!choose_current_ktv.getText().equals("")){
				KtvBuyTypeRun.KtvBuyListBean.Body.BuyInfoType it = mPakageFavorableAdapter.getSelItem(); 
				Log.v("result", ""+it);
				if(it!=null){
				quickHttpRequest(DATA_SHOP_ORDER, new KtvBuyOrderRun(it.getId(), "1",String.valueOf(ktvid)));
				}else{
					showToast("请选择购买套餐");
				}
				}else{
					showToast("请选择秀立方");
				}

			}
			break;
		case R.id.pakage_tv://暂时不要
			pakageSpinner.setBackgroundColor(0xffed2e30);
			showList.clear();
			showList.addAll(datalists1);
			pakageAdapter.notifyDataSetChanged();
			break;
		case R.id.choose_current_city://切换城市
			Intent intent = new Intent(this, ScrollCityActivity.class);
			// The city list request is sent alongside opening the picker; its reply is only
			// logged.
			getCityInfo();// 请求ktv城市
			startActivityForResult(intent, 100);
			break;

		case R.id.choose_current_ktv://切换ktv
			// Both names come from the city picker result; the early return skips the props check
			// below.
			if (provAddressName != null && counAddressName != null) {
				Intent sub = new Intent(this, ScrollKtvActivity.class);
				sub.putExtra("provName", provAddressName);
				sub.putExtra("counName", counAddressName);
				startActivityForResult(sub, 90);

			} else {
				showToast("请先选择城市");
				return;
			}
			break;
		}
		// Handled outside the switch, so it runs after any matching case; it starts the base
		// class's login flow with 0.
		if(arg0.getId() == R.id.props_btn){//游戏道具
			
			
			startLoginAct(0);
			
		}
	}

	/************
	 * 定位
	 *************/
	@Override
	public void onLocationChanged(AMapLocation aLocation) {
		// Accepts the first fix, and then only fixes from another city; two fixes in the same city
		// leave the second ignored.
		if (aLocation != null) {
			Log.v("city", "" + aLocation.getCity());
			if (location == null) {
				location = aLocation;
				setLocationUI();
			} else if (!aLocation.getCity().equals(location.getCity())) {
				location = aLocation;
				setLocationUI();
			}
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

	public void setLocationUI() {

	}
	@Override
	protected void onActivityLoginOkResult(Object data) {
		// A package item starts the pay request 272 with the user id, price, "2" and the item id;
		// any other data opens PropsAct and then defers to the base class.
		if(data instanceof KtvBuyTypeRun.KtvBuyListBean.Body.BuyInfoType){
			KtvBuyTypeRun.KtvBuyListBean.Body.BuyInfoType it = (KtvBuyTypeRun.KtvBuyListBean.Body.BuyInfoType)data; 
			quickHttpRequest(272,
					new PayZhifubaoRun(DataInstance.getInstance()
							.getUserBody().getUser_id(), it.getPrice(), "2", it.getId()));
		}
		else {
		/**
		 * 跳到购买道具
		 */
		Intent in = new Intent(this, PropsAct.class);
		startActivity(in);
		super.onActivityLoginOkResult(data);
		}
	}
	/**
	 * 获取ktv下城市
	 */
	public void getCityInfo(){
		// Empty strings are sent for both parameters of the city list request.
		quickHttpRequest(DATA_SHOP_CITY, new KtvCityPositionListRun("",""));
	}

	@Override
	protected void onDestroy() {
		// Stops updates before destroying the proxy and nulls it so teardown runs only once.
		if (mAMapLocationManager != null) {
			mAMapLocationManager.removeUpdates(this);
			mAMapLocationManager.destory();
			mAMapLocationManager = null;
		}
		super.onDestroy();
	}

}
