/*
 * Lets a user order the song passed in the "song" intent extra by choosing a KTV venue, a package,
 * a stage image and a video background, then submitting. onCreate wires the views, starts location
 * updates and requests the song category's options with MusicChooseRun. onHttpResult uses that
 * reply to fill the stage and background pagers, the package list and the alphabetical venue
 * buckets. The venue comes back through onActivityResult from the city, venue and bucket pickers,
 * and the venue picker's reply and every resume reload that venue's own packages with
 * MyKtvItemRun. toSubmit checks the nickname, venue, package count and chosen pages before it
 * sends SubmitMusicRun, and a successful reply opens MusicResultActivity with the chosen names.
 */
package valrirel.starstarstar.cn.valrirel;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.baidu.mobstat.StatService;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import valrirel.starstarstar.cn.adapter.PakageMusicAdapter;
import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.entity.DataInstance;
import valrirel.starstarstar.cn.protocol.MusicChooseRun;
import valrirel.starstarstar.cn.protocol.MusicChooseRun.MusicChooseResultRun;
import valrirel.starstarstar.cn.protocol.MusicChooseRun.MusicChooseResultRun.Body.Background;
import valrirel.starstarstar.cn.protocol.MusicChooseRun.MusicChooseResultRun.Body.KtvList;
import valrirel.starstarstar.cn.protocol.MusicChooseRun.MusicChooseResultRun.Body.Pack;
import valrirel.starstarstar.cn.protocol.MusicChooseRun.MusicChooseResultRun.Body.Stage;
import valrirel.starstarstar.cn.protocol.MusicSongBean;
import valrirel.starstarstar.cn.protocol.MyKtvItemRun;
import valrirel.starstarstar.cn.protocol.MyKtvItemRun.MyKtvItemBean;
import valrirel.starstarstar.cn.protocol.SubmitMusicRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.utils.ParamsCheckUtils;
import valrirel.starstarstar.cn.view.MyListView;

import m.framework.utils.Utils;

public class MusicSetActivity extends HttpMyActBase implements OnClickListener, AMapLocationListener {
	/**
	 * Ids passed to quickHttpRequest and matched again in onHttpResult to tell the replies apart.
	 */
	private static final int MUSIC_SET_INFO = 1;
	private static final int DATA_MUSIC_SUBMIT = 16;
	private static final int MUSIC_FLUSH = 17;
	private static final int MYKTV_ITEM = 18;
	/**
	 * REQUEST_CODE + 121, that is 122, is the request code for the bucket picker, while 90 and 100
	 * are used directly for the venue and city pickers.
	 */
	private static final int REQUEST_CODE = 1;
	private static final int DATA_PERSONAL_TAOCAN = 64;
	/**
	 * stId and bgId follow the stage and background page last scrolled to, until toSubmit replaces
	 * them with the tapped pages; music_id is the song code set in setMusic.
	 */
	private String music_id, itemId, stId, bgId, userName;
	private AMapLocation location = null;
	private int provid = -1, counid = -1;
	/**
	 * True in province/city mode; onClick uses it to decide whether the venue picker gets the
	 * picked county name or the located city.
	 */
	private boolean isSelectCity = false;
	private  String provAddressName,counAddressName;
	private ArrayAdapter<String> ktvListAdapter;
	private ViewPager1Adapter viewPagerAdapter, viewPagerAdapter1;
	private TextView tv_music_name, tv_singer_name, tv_gift_money, tv_text_money;
	private MusicSongBean song;
	private String song_cate_id;
	private ViewPager view_pager_icon, view_pager_icon2;
	private Spinner sp_spinner_ktv;
	private LocationManagerProxy mAMapLocationManager;
	private PakageMusicAdapter ktvItemAdapter, pakageAdapter;
	private String[] ktvaddress = null;
	private TextView tv_text_topay, tv_text_submit, tv_music_location, tv_join_city,
			tv_join_ktv;
	private LinearLayout ll_select_ktv;
	private ImageView im_select_back, im_select_stage;
	private SpinnerAdapter spinnerAdapter;
	private MyListView lv_show_list;
	private BitmapUtils bitmapUtils;
	private String ktvId;
	private String ktvName;
	private String stNmae;
	private String bgName;
	private String itemName;
	private EditText tv_user_name;
	private int ktv;

	private RelativeLayout rl_money_success;
	private boolean isSuccess;
	/**
	 * Set when a package row is tapped and cleared on every resume, so toSubmit needs a fresh
	 * package tap after the user returns from another screen.
	 */
	private boolean flag = false;
	private boolean stisCheck = false; // 舞台是否选择
	private boolean bgisCheck = false; // 视频背景是否选择
	private TextView tv_text_stName, tv_text_bgName, tv_selectktv;
	private ArrayList<String> spinnerList;
	/**
	 * 套餐信息
	 */
	private List<Pack> pack;
	/**
	 * showList backs pakageAdapter and is filled from the song options reply; ktvItemList backs
	 * the list on screen and is filled from the chosen venue's own packages.
	 */
	private List<Pack> showList = new ArrayList<Pack>();
	private List<Pack> ktvItemList = new ArrayList<Pack>();
	private List<Stage> stage;
	private List<Background> background;
	private List<Pack> datalists = null;
	/**
	 * Prebuilt page views for the stage and background pagers, in the same order as stage and
	 * background.
	 */
	private List<View> imageList1 = new ArrayList<View>();
	private List<View> imageList2 = new ArrayList<View>();
	private ScrollView sv_music_top;

	public MusicSetActivity() {
		super();
	}

	/**
	 * 27 buckets of venues, one per character of CHARACTERS_KEY. initView creates them, rankList
	 * refills them, and the bucket picker's reply indexes into them.
	 */
	private ArrayList<ArrayList<KtvList>> chiledList = null;
	private final String CHARACTERS_KEY = "ABCDEFGHIJKLMNOPQRSTUVWXYZ_";
	private final String CHARACTERS_SHOW = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
	private int groupPosition=-1,childPosition=-1;
	private BroadcastReceiver broadcastReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatService.onEvent(this, "music_order_main", "");
		replaceFillInRoot(R.layout.music_activity_set);
		addTextNav("点歌");
		// Any broadcast with the music action closes this screen; onDestroy unregisters the
		// receiver.
		broadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if ("com.xiulifang.music".equals(action)) {
					finish();
				}
			}
		};
		registerReceiver(broadcastReceiver, new IntentFilter("com.xiulifang.music"));
		// The EX extra, false when absent, decides whether the success banner is shown further
		// down.
		if (getIntent() != null && getIntent().getExtras() != null) {
			isSuccess = getIntent().getExtras().getBoolean("EX", false);
		}
		// Asks for network location updates at most every 2000 ms or 10 m of movement;
		// onLocationChanged receives them until onDestroy removes them.
		if (mAMapLocationManager == null) {
			mAMapLocationManager = LocationManagerProxy.getInstance(this);
			mAMapLocationManager.requestLocationUpdates(
					"lbs", 2000, 10, this);
		}
		// song must be present, because setMusic reads its name, singer and code without a null
		// check.
		song = (MusicSongBean) getIntent().getSerializableExtra("song");

		song_cate_id = getIntent().getStringExtra("song_cate");

		stage = new ArrayList<Stage>();
		background = new ArrayList<Background>();
		// The spinner starts with only the province/city option; setLocationUI rebuilds it with
		// the my-location option first once a location arrives.
		spinnerList = new ArrayList<String>();
		spinnerList.add("根据省市");
		spinnerAdapter = new SpinnerAdapter(MusicSetActivity.this, spinnerList);
		// initView must run before the adapters below are attached, since it looks up the pagers
		// and the list they go on, and it needs spinnerAdapter, which is built just above.
		initView();
		bitmapUtils = new BitmapUtils(MusicSetActivity.this);
		viewPagerAdapter = new ViewPager1Adapter(imageList1);
		view_pager_icon.setAdapter(viewPagerAdapter);
		viewPagerAdapter1 = new ViewPager1Adapter(imageList2);
		view_pager_icon2.setAdapter(viewPagerAdapter1);
		// The list on screen shows ktvItemList, the selected venue's packages; pakageAdapter over
		// showList is kept separately.
		ktvItemAdapter = new PakageMusicAdapter(this, ktvItemList);
		lv_show_list.setAdapter(ktvItemAdapter);
		pakageAdapter = new PakageMusicAdapter(this, showList);
		// A row tap marks a package as chosen (flag) and highlights it through updata. If the
		// row's num is "0", a dialog offers the purchase screen instead, and toSubmit will reject
		// that package.
		lv_show_list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				System.out.println("position:" + position);
				flag = true;
				// Only the first three rows log their own stats event.
				if (0 == position) {
					StatService.onEvent(MusicSetActivity.this, "music_order_dinner01", "");
				}
				if (1 == position) {
					StatService.onEvent(MusicSetActivity.this, "music_order_dinner02", "");
				}
				if (2 == position) {
					StatService.onEvent(MusicSetActivity.this, "music_order_dinner03", "");
				}
				ktvItemAdapter.updata(position);
				ktvItemAdapter.notifyDataSetChanged();
				String code = ktvItemList.get(position).getNum();
				itemName = ktvItemList.get(position).getName();
				Log.v("codecode", "" + code);
				if (code.equals("0")) {
					new AlertDialog.Builder(MusicSetActivity.this)
							.setTitle("购买提示")
							.setMessage("当前数量为0,是否前去购买")
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									StatService.onEvent(MusicSetActivity.this, "music_order_buy_sure", "");
									Intent intent = new Intent(MusicSetActivity.this,BuySetAct.class);
									intent.putExtra("music", true);
									startActivity(intent);
									dialog.dismiss();
								}
							})
							.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									StatService.onEvent(MusicSetActivity.this, "music_order_buy_cancel", "");
									dialog.dismiss();
								}
							}).show();
				}
			}
		});

		// The success banner hides when tapped or, through the Handler field, after 10000 ms.
		if (isSuccess) {
			rl_money_success.setVisibility(View.VISIBLE);
			rl_money_success.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					rl_money_success.setVisibility(View.GONE);
				}
			});
			Handler.sendEmptyMessageDelayed(0, 10000);

		}
		// setMusic fills in the song and nickname before getData asks for the options.
		setMusic();
		getData();
	}

	/**
	 * Opens the package purchase screen only when logged in; otherwise the tap does nothing.
	 */
	private void toBuyActivity() {
		if (DataInstance.getInstance().isLogin()) {
			StatService.onEvent(MusicSetActivity.this, "person_buy_dinner", "");
			Intent intent1 = new Intent(MusicSetActivity.this, BuySetAct.class);
			startActivity(intent1);
		}

	}

	/**
	 * The nickname is prefilled from the logged-in user's body. When it is null the field stays
	 * empty, and toSubmit rejects an empty name.
	 */
	private void setMusic() {
		tv_music_name.setText(song.getName().toString());
		tv_singer_name.setText(song.getSinger().toString());
		music_id = song.getCode(); // 记录歌曲ID
		userName = DataInstance.getInstance().getUserBody().getNick_name();
		if (userName != null) {
			tv_user_name.setText(userName);
		}
	}

	/**
	 * getData and flushData send the same MusicChooseRun for the category; only the request id
	 * differs, and it decides how much of the reply onHttpResult applies.
	 */
	private void getData() {
		// 请求套餐信息
		quickHttpRequest(MUSIC_SET_INFO, new MusicChooseRun(song_cate_id));
	}

	private void flushData() {
		// 重新请求套餐信息
		quickHttpRequest(MUSIC_FLUSH, new MusicChooseRun(song_cate_id));
	}

	/**
	 * A null venue id, as before any venue is picked, sends nothing.
	 */
	private void getMyKtvItem(String ktv_id) {
		if (ktv_id != null) {
			quickHttpRequest(MYKTV_ITEM, new MyKtvItemRun("" + ktv_id));
		}
	}

	private void initView() {
		tv_join_city = (TextView) findViewById(R.id.tv_join_city);
		tv_join_ktv = (TextView) findViewById(R.id.tv_join_ktv);
		tv_join_city.setOnClickListener(this);
		tv_join_ktv.setOnClickListener(this);
		ll_select_ktv = (LinearLayout) findViewById(R.id.ll_select_ktv);
		tv_music_location = (TextView) findViewById(R.id.tv_music_location);
		tv_selectktv = (TextView) findViewById(R.id.tv_selectktv);
		chiledList = new ArrayList<ArrayList<KtvList>>();
		// One empty bucket per character of CHARACTERS_KEY, so rankList can index buckets 0 to 26
		// directly.
		for (int y = 0; y < CHARACTERS_KEY.length(); y++) {
			chiledList.add(new ArrayList<KtvList>());
		}
		tv_gift_money = (TextView) findViewById(R.id.tv_gift_money);
		im_select_back = (ImageView) findViewById(R.id.im_select_back);
		im_select_stage = (ImageView) findViewById(R.id.im_select_stage);
		tv_text_topay = (TextView) findViewById(R.id.tv_text_topay);
		tv_text_submit = (TextView) findViewById(R.id.tv_text_submit);
		tv_text_money = (TextView) findViewById(R.id.tv_text_money);
		tv_singer_name = (TextView) findViewById(R.id.tv_singer_name);
		tv_music_name = (TextView) findViewById(R.id.tv_music_name);
		tv_user_name = (EditText) findViewById(R.id.tv_user_name);
		tv_text_stName = (TextView) findViewById(R.id.tv_text_stName);
		tv_text_bgName = (TextView) findViewById(R.id.tv_text_bgName);
		sp_spinner_ktv = (Spinner) findViewById(R.id.sp_spinner_ktv);
		sp_spinner_ktv.setAdapter(spinnerAdapter);
		/** 城市或所在位置 */
		sp_spinner_ktv.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				Log.v("position", "" + position);
				if (spinnerList.get(position).equals("我的位置")) {
					ll_select_ktv.setVisibility(View.GONE);
					isSelectCity = false;
				}
				if (spinnerList.get(position).equals("根据省市")) {
					ll_select_ktv.setVisibility(View.VISIBLE);
					isSelectCity = true;
				}
				tv_join_ktv.setText("");
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// Opens the bucket picker; its reply is handled in onActivityResult under REQUEST_CODE +
		// 121.
		tv_selectktv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openMyAct();
			}
		});

		view_pager_icon = (ViewPager) findViewById(R.id.view_pager_icon);
		view_pager_icon2 = (ViewPager) findViewById(R.id.view_pager_icon2);
		rl_money_success = (RelativeLayout) findViewById(R.id.rl_money_success);

		sv_music_top = (ScrollView) findViewById(R.id.sv_music_top);
		sv_music_top.smoothScrollTo(0, 20);
		// While scrolling, the stage label and stId follow the page under the pager even without a
		// tap. The tick shows only while the selected page is the tapped one.
		view_pager_icon.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				Log.v("view", "onPageSelected:" + position);
				if (position == viewPagerAdapter.getClickedPosition()) {
					im_select_stage.setVisibility(View.VISIBLE);
				} else {
					im_select_stage.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				Log.v("view", "onPageScrolled:" + position);
				// Positions outside the stage list are ignored, so the label only ever shows a
				// real stage.
				if (position < stage.size()) {
					stNmae = stage.get(position).getName();
					tv_text_stName.setText(stNmae);
					stId = stage.get(position).getId();
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				Log.v("view", "onPageScrollStateChanged state:" + state);
			}
		});
		// Same scheme as the stage pager, for the background label, bgId and the background tick.
		view_pager_icon2.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				Log.v("view", "onPageSelected:" + position);
				if (position == viewPagerAdapter1.getClickedPosition()) {
					im_select_back.setVisibility(View.VISIBLE);
				} else {
					im_select_back.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				Log.v("view", "onPageScrolled:" + position);
				if (position < background.size()) {
					bgName = background.get(position).getName();
					Log.v("bgID", "" + position);
					Log.v("bgName", "" + bgName);
					tv_text_bgName.setText(bgName);
					bgId = background.get(position).getId();
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				Log.v("view", "onPageScrollStateChanged state:" + state);
			}
		});
		lv_show_list = (MyListView) findViewById(R.id.lv_show_list);
		lv_show_list.setOnItemClickListener(onItemClickListener);
		tv_text_topay.setOnClickListener(this);
		tv_text_submit.setOnClickListener(this);
	}

	/**
	 * Clears the package choice and reloads the chosen venue's packages, so counts bought on
	 * another screen show up; with no venue yet, nothing is sent.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		flag = false;
		getMyKtvItem(ktvId);
		StatService.onResume(MusicSetActivity.this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(MusicSetActivity.this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			// The city picker's reply, under code 100, sets the city and then opens the venue
			// picker.
			case R.id.tv_join_city:
				intent = new Intent(this, ScrollCityActivity.class);
				startActivityForResult(intent, 100);
				break;
			// In province/city mode a city must be picked first, and its county name goes to the
			// venue picker. In my-location mode the located city is sent, which relies on location
			// being set by onLocationChanged. Inside the outer isSelectCity branch the inner test
			// always takes its first path.
			case R.id.tv_join_ktv:
				if(isSelectCity) {
					if (!ParamsCheckUtils.isNullOrEmpty(tv_join_city.getText().toString())) {
						intent = new Intent(this, ScrollKtvActivity.class);
						Log.v("provid" + provid, "counid" + counid);
						if(isSelectCity){
							intent.putExtra("counName", counAddressName);
						}else {
							intent.putExtra("counName", location.getCity());
						}
						startActivityForResult(intent, 90);
					} else {
						showToast("请选择城市");
					}
				}else{
					intent = new Intent(this, ScrollKtvActivity.class);
					Log.v("provid" + provid, "counid" + counid);
					intent.putExtra("counName", location.getCity());
					startActivityForResult(intent, 90);
				}
				break;
			case R.id.tv_text_topay:
				toBuyActivity();
				break;
		
			case R.id.tv_text_submit:
				toSubmit();
				break;
			default:
				break;
		}
	}
	/**
	 * Sends all 27 buckets to the bucket picker. The group and child indexes it returns point back
	 * into chiledList, so the buckets must not be rebuilt in between.
	 */
	public void openMyAct(){
		Intent intent =new Intent(MusicSetActivity.this, MusicSetKtvSelectActivity.class);
		intent.putExtra("list", chiledList);
		startActivityForResult(intent,REQUEST_CODE + 121);
	}

	/**
	 * Each check shows a message and stops on failure, in this order: nickname, venue text, a
	 * package tapped since the last resume, that package's num not "0", then stage and background.
	 * The trimmed nickname the user typed replaces userName and is what gets sent.
	 */
	private void toSubmit() {
		StatService.onEvent(MusicSetActivity.this, "music_order_submit", "");
		String user_Name = tv_user_name.getText().toString().trim();
		this.userName = user_Name;
		if (Utils.isNullOrEmpty(userName)) {
			Toast.makeText(MusicSetActivity.this, "请输入歌手昵称", Toast.LENGTH_LONG).show();
			return;
		}
		if (Utils.isNullOrEmpty(tv_join_ktv.getText().toString().trim())) {
			showToast("请选择秀立方");
			return;
		}
		if (!flag) {
			Toast.makeText(MusicSetActivity.this, "您还没有选择套餐", Toast.LENGTH_LONG).show();
			return;
		}
		String getnum = ktvItemAdapter.getSelItem().getNum();
		Log.v("getNumgetNum", getnum);
		if (getnum.equals("0")) {
			showToast("您当前套餐为0,请购买套餐");
			return;
		}
		itemId = ktvItemAdapter.getSelItem().getId();// 套餐ID
		Log.v("itemIditemId", itemId);
		// A clicked position of 0 or more means a page was chosen. The stage and background
		// results set both positions to 0, so any non-empty list passes. The chosen pages' ids
		// and names are sent and shown, not those of the pages last scrolled to.
		if (viewPagerAdapter.getClickedPosition() >= 0) {
			Log.v("viewPagerAdapter", "" + viewPagerAdapter.getClickedPosition());// 判断选取舞台ID
			stisCheck = true;
			stId = stage.get(viewPagerAdapter.getClickedPosition()).getId();
			stNmae = stage.get(viewPagerAdapter.getClickedPosition()).getName();
		}
		if (viewPagerAdapter1.getClickedPosition() >= 0) {
			bgisCheck = true; // 判断选取舞台背景ID
			bgId = background.get(viewPagerAdapter1.getClickedPosition()).getId();
			bgName = background.get(viewPagerAdapter1.getClickedPosition()).getName();
		}
		Log.v("stisCheck", "" + stisCheck);
		if (!stisCheck) {
			showToast("请选择舞台背景"); 
			return;
		}
		if (!bgisCheck) {
			showToast("请选择视频背景");
			return;
		}

		Log.v("music_id", music_id);
		Log.v("itemId", itemId);
		Log.v("stId", stId);
		Log.v("bgId", bgId);
		Log.v("userName", userName);
		// ktvId comes from the last venue reply, itemId from the highlighted package, and stId and
		// bgId from the tapped pages.
		quickHttpRequest(
				DATA_MUSIC_SUBMIT,
				new SubmitMusicRun(music_id, ktvId, itemId, stId, bgId, userName,
						song_cate_id));
	}

	/**
	 * Opens the recharge screen after logging a stats event.
	 */
	private void toPayActivity() {
		StatService.onEvent(MusicSetActivity.this, "music_order_tocharge", "");
		Intent intent;
		intent = new Intent(MusicSetActivity.this, PayMoneyActivity.class);
		startActivity(intent);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onHttpResult(int id, HttpResultBeanBase obj) {
		// A successful reply replaces the package list on screen with the venue's own packages; a
		// failure only shows the server message and keeps the old rows.
		if (id == MYKTV_ITEM) {
			if (obj.isCODE_200()) {
				MyKtvItemBean myKtvItemBean = (MyKtvItemBean) obj;
				myKtvItemBean.getBody().getTotal();
				ktvItemList.clear();
				ktvItemList.addAll(myKtvItemBean.getBody().getList());
				ktvItemAdapter.notifyDataSetChanged();
			} else {
				showToast(obj.getMsg());
			}
		}
		if (id == MUSIC_SET_INFO) {
			// 歌曲信息
			if (obj.isCODE_200()) {
				MusicChooseResultRun choose = (MusicChooseResultRun) obj;
				// K歌厅名字
				ktvaddress = new String[choose.getBody().getKtv().size()];
				for (int i = 0; i < choose.getBody().getKtv().size(); i++) {
					ktvaddress[i] = choose.getBody().getKtv().get(i).getName();
				}
				rankList(choose.getBody().getKtv());
				ktvListAdapter = new ArrayAdapter<String>(this, R.layout.item_spinner_city, ktvaddress);
				

				// Each stage gets one inflated page whose image BitmapUtils loads from its URL.
				// Page 0 is set as clicked and painted red on every pass, so after the loop the
				// first stage is the default choice and toSubmit accepts any non-empty stage list.
				String[] strUrl = new String[choose.getBody().getStage().size()];
				stage.clear();
				stage.addAll(choose.getBody().getStage());
				for (int i = 0; i < stage.size(); i++) {
					strUrl[i] = stage.get(i).getImg();
					Log.v("result", "" + strUrl[i]);
					View view = LayoutInflater.from(MusicSetActivity.this).inflate(
							R.layout.music_set_imageview_item, null);
					ImageView imageView = (ImageView) view.findViewById(R.id.im_music_item);
					imageView.setScaleType(ScaleType.FIT_XY);
					 bitmapUtils.display(imageView, strUrl[i]);
					 imageList1.add(view);
					 viewPagerAdapter.setClickedPosition(0);
					 imageList1.get(0).setBackgroundResource(R.color.red_e);
						viewPagerAdapter.notifyDataSetChanged();

				}
				// With at least one stage, the label and stId start on the first stage, which
				// matches the default clicked page.
				if (stage.size() > 0) {
					stNmae = stage.get(0).getName();
					stId = stage.get(0).getId();
					tv_text_stName.setText(stage.get(0).getName());
				}
				// Same build as the stages, for the background pager, its default page 0 and bgId.
				String[] strUrl2 = new String[choose.getBody().getBg().size()];
				background.clear();
				background.addAll(choose.getBody().getBg());
				for (int i = 0; i < background.size(); i++) {
					strUrl2[i] = background.get(i).getImg();
					Log.v("result", "" + strUrl2[i]);
					View view = LayoutInflater.from(MusicSetActivity.this).inflate(
							R.layout.music_set_imageview_item, null);
					ImageView image = (ImageView) view.findViewById(R.id.im_music_item);
					image.setScaleType(ScaleType.FIT_XY);
					bitmapUtils.display(image, strUrl2[i]);
					imageList2.add(view);
					viewPagerAdapter1.setClickedPosition(0);
					imageList2.get(0).setBackgroundResource(R.color.red_e);
					viewPagerAdapter1.notifyDataSetChanged();
				}
				if (background.size() > 0) {
					bgName = background.get(0).getName();
					bgId = background.get(0).getId();
					tv_text_bgName.setText(background.get(0).getName());
				}

				// Packages are copied field by field into new Pack objects, so showList holds no
				// objects from the reply itself.
				pakageAdapter.clear();
				pack = choose.getBody().getPack();
				datalists = new Stack<Pack>();
				for (int i = 0; i < pack.size(); i++) {
					Pack data = new Pack();
					data.setId(pack.get(i).getId());
					data.setComment(pack.get(i).getComment());
					data.setName(pack.get(i).getName());
					data.setNum(pack.get(i).getNum());
					data.setImg(pack.get(i).getImg());
					data.setPrice(pack.get(i).getPrice());
					data.setBazaar(pack.get(i).getBazaar());
					data.setPrice_cash(pack.get(i).getPrice_cash());
					data.setBazaar_cash(pack.get(i).getBazaar_cash());
					datalists.add(data);
				}
				showList.clear();
				showList.addAll(datalists);
				pakageAdapter.notifyDataSetChanged();
				// The money and giftgold strings from the reply are shown as they are.
				tv_text_money.setText(choose.getBody().getMoney());
				tv_gift_money.setText(choose.getBody().getGiftgold());
				sv_music_top.smoothScrollTo(0, 20);
			}
		}
		// Repeats the package copy but refreshes only showList and the two balance labels; stages,
		// backgrounds and venue buckets stay as they are.
		if (id == MUSIC_FLUSH) {
			// 重新加载套餐信息
			if (obj.isCODE_200()) {
				MusicChooseResultRun choose = (MusicChooseResultRun) obj;
				List<Pack> mpack =null;;
				mpack=(List<Pack>)choose.getBody().getPack();
				List<Pack> datalists = new ArrayList<Pack>();
				showList.clear();
				for (int i = 0; i < mpack.size(); i++) {
					Pack data = new Pack();
					data.setId(mpack.get(i).getId());
					data.setComment(mpack.get(i).getComment());
					data.setName(mpack.get(i).getName());
					data.setNum(mpack.get(i).getNum());
					data.setImg(mpack.get(i).getImg());
					data.setPrice(mpack.get(i).getPrice());
					data.setBazaar(mpack.get(i).getBazaar());
					data.setPrice_cash(mpack.get(i).getPrice_cash());
					data.setBazaar_cash(mpack.get(i).getBazaar_cash());
					datalists.add(data);
				}
				showList.addAll(datalists);
				pakageAdapter.notifyDataSetChanged();
				tv_text_money.setText(choose.getBody().getMoney());
				tv_gift_money.setText(choose.getBody().getGiftgold());
			}
		}

		// On success the names, not the ids, of the song, venue, package, stage and background go
		// to the result screen; on failure only the server message is shown.
		if (id == DATA_MUSIC_SUBMIT) {
			// 提交歌曲信息
			if (obj.isCODE_200()) {
				Bundle bundle = new Bundle();
				// 歌曲名字
				bundle.putString("key_musicName", tv_music_name.getText().toString().trim());
				/** 当前K歌厅名字 */
				bundle.putString("key_ktvName", ktvName);
				/** 套餐名字 */
				bundle.putString("key_itemName", itemName);
				/** 选取舞台名字 */
				bundle.putString("key_stName", stNmae);
				/** 选取视频背景名字 */
				bundle.putString("key_bgName", bgName);
				Log.v("bgName", "" + bgName);
				openAct(MusicResultActivity.class, bundle);
			} else {
				showToast(obj.getMsg());
			}
		}
	}

	/**
	 * Any message hides the success banner; onCreate posts message 0 with a 10000 ms delay.
	 */
	private android.os.Handler Handler = new android.os.Handler() {
		@Override
		public void handleMessage(Message msg) {
			rl_money_success.setVisibility(View.GONE);
		}
	};

	/**
	 * Shows each string of the shared spinnerList with the spinner_item layout and reuses
	 * convertView. getItem returns the position rather than the string, so the selection listener
	 * reads spinnerList itself.
	 */
	class SpinnerAdapter extends BaseAdapter {
		private Context context;
		private ArrayList<String> list;
		private LayoutInflater inflater;

		public SpinnerAdapter(Context mcontext, ArrayList mlist) {
			context = mcontext;
			list = mlist;
			inflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return list.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.spinner_item, null);
			}
			TextView textView = (TextView) convertView.findViewById(R.id.tv_spinner_item);
			textView.setText(list.get(position));
			return convertView;
		}
	}

	/**
	 * Sorts KTV entries into 27 buckets, one per character of CHARACTERS_KEY. The bucket is the
	 * index of the trimmed pinyin in that string, for example "B" goes to bucket 1 and "_" to
	 * bucket 26; a pinyin not in that string goes to bucket 26 too (shown as "#"). All buckets are
	 * cleared first, so each call rebuilds the whole grouping.
	 */
	public void rankList(List<KtvList> list) {
		for (int y = 0; y < CHARACTERS_KEY.length(); y++) {
			chiledList.get(y).clear();
		}
		String charStr;
		int charIndex;
		// indexOf matches a substring, so a pinyin of several letters lands where that run starts
		// in the key: "AB" goes to bucket 0, while "BA" is not found and goes to bucket 26. Any
		// exception, such as a null pinyin, ends the loop and keeps the venues placed so far.
		try {
			for (int i = 0; i < list.size(); i++) {
				charStr = list.get(i).getPinyin().trim();
				charIndex = CHARACTERS_KEY.indexOf(charStr);
				if (charIndex < 0) {
					charIndex = CHARACTERS_KEY.length() - 1;
				}
				chiledList.get(charIndex).add(list.get(i));
			}
		} catch (Exception e) {
		}
	}

	/**
	 * The first fix, and any later fix in a different city, replace location and rebuild the
	 * spinner; fixes in the same city are ignored.
	 */
	@Override
	public void onLocationChanged(AMapLocation aLocation) {
		if (aLocation != null) {
			if (location == null) {
				location = aLocation;
				setLocationUI();
			} else {
				if (!aLocation.getCity().equals(location.getCity())) {
					location = aLocation;
					setLocationUI();
				}
			}
		}
	}

	/**
	 * Puts the my-location option first, so the first check hides the city row and switches to
	 * my-location mode; the second check also reads index 0 and does not match.
	 */
	public void setLocationUI() {
		tv_music_location.setText(location.getCity());
		spinnerList.clear();
		spinnerList.add("我的位置");
		spinnerList.add("根据省市");
		spinnerAdapter.notifyDataSetChanged();
		if (spinnerList.size() > 0 && spinnerList.get(0).equals("我的位置")) {
			ll_select_ktv.setVisibility(View.GONE);
			isSelectCity = false;
		}
		if (spinnerList.size() > 0 && spinnerList.get(0).equals("根据省市")) {
			ll_select_ktv.setVisibility(View.VISIBLE);
			isSelectCity = true;
		}
	}

	/**
	 * The plain Android location callbacks are required by the listener interface and do nothing
	 * here.
	 */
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
		Log.v("code", "requestCode="+requestCode+"   resultCode="+resultCode);
		// Both indexes must be set for the venue name and id to change. This path sends no package
		// request itself; onResume, which runs after the result is delivered, reloads the
		// packages.
		if(requestCode==REQUEST_CODE+121&&data!=null){
			int groupPosition = data.getIntExtra("groupPosition",-1);
			int childPosition = data.getIntExtra("childPosition",-1);
			Log.v("position", "groupPosition="+groupPosition+"   childPosition"+childPosition);
			if(groupPosition!=-1&&childPosition!=-1){
				 ktvName = chiledList.get(groupPosition).get(childPosition).getName();
				 tv_selectktv.setText(ktvName);
				 tv_join_ktv.setText(ktvName);
				 ktvId = chiledList.get(groupPosition).get(childPosition).getId();
			}
		}
		switch (requestCode) {
		case 90:
			// A venue was picked from the venue list; its packages are requested right away.
			if(resultCode == RESULT_OK){
				ktvId = data.getStringExtra("KtvAddressId");
				ktvName = data.getExtras().getString("KtvAddressName");
				tv_join_ktv.setText(ktvName);
				getMyKtvItem(ktvId);
			}
			break;
		case 100:
			// The label shows the province followed by the county, or the province alone when both
			// names are equal. The venue is cleared, and the venue picker opens at once for the
			// new county.
			if(resultCode == RESULT_OK){
				provAddressName = data.getExtras().getString("ProvAddressName");
				counAddressName = data.getExtras().getString("counAddressName");
				tv_join_city.setText(provAddressName +counAddressName);
				if(provAddressName.equals(counAddressName))
					tv_join_city.setText(provAddressName);
				tv_join_ktv.setText("");
				Intent intent = new Intent(this, ScrollKtvActivity.class);
				Log.v("provid" + provid, "counid" + counid);
				intent.putExtra("counName", counAddressName);
				startActivityForResult(intent, 90);
			}
			break;
		}
	}

	/**
	 * Serves a fixed list of prebuilt views as pages and remembers the tapped page in
	 * clickedPosition, which is -1 until set. Both pagers use this class, and the click handler
	 * compares list with imageList1 and imageList2 to tell them apart.
	 */
	private class ViewPager1Adapter extends PagerAdapter {
		private List<View> list;
		private int clickedPosition =-1;

		private ViewPager1Adapter(List<View> imageViewList) {
			list = imageViewList;
		}

		public List<View> getList() {
			return list;
		}

		public void setList(List<View> list) {
			this.list = list;
		}

		public int getClickedPosition() {
			return clickedPosition;
		}

		/**
		 * Both pager adapters must exist, since each call reads both positions. On the stage pager
		 * the first test always matches, so the stage tick shows; the background tick shows
		 * whenever the background pager holds that same position. Ticks are hidden only in the
		 * pagers' onPageSelected.
		 */
		public void setClickedPosition(int clickedPosition) {
			this.clickedPosition = clickedPosition;
			if (clickedPosition == viewPagerAdapter.getClickedPosition()) {
				im_select_stage.setVisibility(View.VISIBLE);
			}
			if (clickedPosition == viewPagerAdapter1.getClickedPosition()) {
				im_select_back.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public int getCount() {
			return list.size();
		}

		/**
		 * instantiateItem returns the page view itself as the key, so an identity test is enough.
		 */
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup view, int position, Object object) {
			// Removes the same view from the container; it stays in list and is added again when
			// the page is next instantiated.
			view.removeView(list.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup view, final int position) {
			View imageView = list.get(position);
			// A tap records the page as chosen, resets every page to white and paints only the
			// tapped one red. Right after setClickedPosition, clickedPosition equals position, so
			// the red fill is applied on every pass and the tapped page ends up red.
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (list == imageList1) {
						StatService.onEvent(MusicSetActivity.this, "music_order_sstage", "");
					}
					if (list == imageList2) {
						StatService.onEvent(MusicSetActivity.this, "music_order_sback", "");
					}
					setClickedPosition(position);
					for (int i = 0; i < list.size(); i++) {
						list.get(i).setBackgroundResource(R.color.white);
						if(clickedPosition == position){
							list.get(clickedPosition).setBackgroundResource(R.color.red_e);
						}
					}
					notifyDataSetChanged();
				}
			});
			view.addView(imageView);
			return list.get(position);
		}
	}
	/**
	 * Only refreshes pakageAdapter; the row click handler set in onCreate does the package
	 * selection.
	 */
	public AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			pakageAdapter.notifyDataSetChanged();
		}
	};

	/**
	 * Unregisters the receiver from onCreate, then stops and releases the location manager before
	 * the base class tears down the activity.
	 */
	@Override
	protected void onDestroy() {
		unregisterReceiver(broadcastReceiver);
		if (mAMapLocationManager != null) {
			mAMapLocationManager.removeUpdates(this);
			mAMapLocationManager.destory();
			mAMapLocationManager = null;
		}
		super.onDestroy();
	}
}
