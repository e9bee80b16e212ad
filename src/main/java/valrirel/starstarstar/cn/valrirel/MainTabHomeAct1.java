/*
 * Home tab screen whose onCreate inflates the layout, wires views and adapters, starts location
 * updates and sends the update check, the home list group requests and the banner request through
 * quickHttpRequest. It may also forward to a video or room screen id saved in SharedPDB. Every
 * response comes back through onHttpResult, which branches on the request id constants, refills
 * the list fields the adapters were built on and shows or hides each section. The sign button runs
 * a chain in which the sign-process response picks the next screen and may send an auth-info
 * request, and both responses write into the shared SignResultInfo field. Pull-to-refresh repeats
 * the banner and group requests, and the first location fix that has a city is kept for the city
 * screen opened from the title bar.
 */
package valrirel.starstarstar.cn.valrirel;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.baidu.mobstat.StatService;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import valrirel.starstarstar.cn.adapter.HomePageAdapter;
import valrirel.starstarstar.cn.adapter.HomeReplayEventAdapter;
import valrirel.starstarstar.cn.adapter.MainTabHomeGroup1Adapter;
import valrirel.starstarstar.cn.adapter.MainTabHomeGroup2Adapter;
import valrirel.starstarstar.cn.adapter.MainTabHomeGroup3Adapter;
import valrirel.starstarstar.cn.adapter.MainTabHomeGroup4Adapter;
import valrirel.starstarstar.cn.adapter.WonderfulMediaAdapter;
import valrirel.starstarstar.cn.adapter.WonderfulPlayerAdapter;
import valrirel.starstarstar.cn.bean.HomeBannerImg;
import valrirel.starstarstar.cn.bean.Notice;
import valrirel.starstarstar.cn.bean.PopularBean;
import valrirel.starstarstar.cn.bean.ReplayEvent;
import valrirel.starstarstar.cn.bean.UserSingVideo;
import valrirel.starstarstar.cn.db.SharedPDB;
import valrirel.starstarstar.cn.entity.DataInstance;
import valrirel.starstarstar.cn.protocol.FiveSignAuthInfoRun;
import valrirel.starstarstar.cn.protocol.HomeAddPopularRun;
import valrirel.starstarstar.cn.protocol.HomeBannerRun;
import valrirel.starstarstar.cn.protocol.HomeGroup1Run;
import valrirel.starstarstar.cn.protocol.HomeGroup2Run;
import valrirel.starstarstar.cn.protocol.HomeGroup4Run;
import valrirel.starstarstar.cn.protocol.HomeGroup5Run;
import valrirel.starstarstar.cn.protocol.HomeGroup6Run;
import valrirel.starstarstar.cn.protocol.SignProsstRun;
import valrirel.starstarstar.cn.protocol.SignResultInfo;
import valrirel.starstarstar.cn.protocol.UpdateRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshScrollView;
import valrirel.starstarstar.cn.tab.HttpMyActTabChildBase;
import valrirel.starstarstar.cn.utils.ParamsCheckUtils;
import valrirel.starstarstar.cn.view.MyGridView;
import valrirel.starstarstar.cn.view.MyListView;
import valrirel.starstarstar.cn.view.UpdataVerDialog;

import m.framework.utils.Utils;

/**
 * Acts as its own click listener for the section buttons, as the location listener registered in
 * initLocation, and as a geocode listener whose callbacks have empty bodies.
 */
public class MainTabHomeAct1 extends HttpMyActTabChildBase implements
        View.OnClickListener,AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener
 {
    private static final String TAG = "MainTabHomeAct1";
    /**
     * Request ids passed to quickHttpRequest and matched again in onHttpResult, so each one must
     * stay distinct; for example 35 is DATA_UPDATE_INFO and is the literal tested for the update
     * response.
     */
    private static final int DATA_LIST_GROUP_1 = 32;
    private static final int DATA_LIST_GROUP_2 = 33;
    private static final int DATA_FIVE_AUTHINFO = 34;
    private static final int DATA_UPDATE_INFO = 35;
    private static final int DATA_SIGN_PROCSS = 36;
    private static final int DATA_LIST_GROUP_3 = 37;
    private static final int DATA_LIST_GROUP_4 = 38;
    private static final int DATA_LIST_GROUP_5 = 39;
    private static final int DATA_LIST_GROUP_6 = 40;
    private static final int DATA_LIST_ADD_POPULAR = 41;
    private static final int DATA_BANNER = 48;
    private ViewPager pager;
    private RadioGroup rg_viewpage_numicon;
    private ImageView main_tab_more_Author;
    private ImageView main_tab_more_Popular;
    private ImageView main_tab_more_Player;
    private ImageView main_tab_more_Back;
    private ImageView main_tab_more_News;
    private MyListView main_tab_home_group_1;
    private MyGridView main_tab_home_group_2;
    private MyGridView main_tab_home_group_3;
    private MyListView main_tab_home_group_6;

    private MyGridView main_tab_home_group_4;

    private MyListView main_tab_home_group_5;

    private LinearLayout home_main_rela_01;
    private LinearLayout home_main_rela_02;
    private LinearLayout home_main_rela_03;
    private LinearLayout home_main_rela_04;
    private LinearLayout home_main_rela_05;
    private LinearLayout home_main_rela_06;

    private MainTabHomeGroup1Adapter mainTabHomeGroup1Adapter;
    private MainTabHomeGroup2Adapter mainTabHomeGroup2Adapter;
    private MainTabHomeGroup3Adapter mainTabHomeGroup3Adapter;
    private MainTabHomeGroup4Adapter mainTabHomeGroup4Adapter;
    /**
     * The adapters keep these exact list instances, so responses must clear and refill them in
     * place and never assign a new list.
     */
    private List<Notice> homeList1 = new ArrayList<Notice>();
    /**
     * Holds the server list for the group 2 grid, padded with blank entries up to four items.
     */
    private List<HomeGroup2Run.HomeTopPlayerRun.Body.TopPlayer> homeList2 = new ArrayList<HomeGroup2Run.HomeTopPlayerRun.Body.TopPlayer>();
    private List<Notice> homeList6 = new ArrayList<Notice>();
    private List<UserSingVideo> homeList4 = new ArrayList<UserSingVideo>();
    private List<ReplayEvent> homeList5 = new ArrayList<ReplayEvent>();
    private WonderfulMediaAdapter wonderfulMediaAdapter;
    private WonderfulPlayerAdapter wonderfulPlayerAdapter;
    private HomeReplayEventAdapter homeReplayEventAdapter;
    /**
     * Sent as the first argument of the sign-process request; the local variables named channel in
     * update and onHttpResult hide it and leave it unchanged.
     */
    private String channel = "2";
    private PullToRefreshScrollView scroll_pulltofresh;
    /**
     * Advanced by the timer task every four seconds once startTask has run.
     */
    int pageIndex = 1;

    private ImageView main_tab_banner;
    private LocationManagerProxy mAMapLocationManager;
    /**
     * Set only by the first location fix that has a non-empty city, and never replaced after that;
     * stepNext reads it.
     */
    private AMapLocation mapLocation;
    /**
     * Replaced on each successful banner response; the click listeners read their URLs from it at
     * bind time.
     */
    private ArrayList<HomeBannerImg> bannerList;
    /**
     * One ImageView per banner, rebuilt in place on each successful banner response and handed to
     * the pager adapter.
     */
    private ArrayList<ImageView> bannersImgList = new ArrayList<ImageView>();
    private BitmapUtils bitmapUtils;
    private ImageView navBtn;

    private TextView main_tab_kmi;
    private ImageView main_tab_sign;
    /**
     * Shared by the sign-process and auth-info responses; the first fills index, status and url,
     * and the second overwrites url and adds the texts shown on the result page.
     */
    private SignResultInfo info;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initTitle and initView, because both look up views in this layout.
        replaceFillInRoot(R.layout.main_tab_home_act1);
        bitmapUtils = new BitmapUtils(this);
        initTitle();
        initView();
        initLocation();
        initInfo();
        setMainTabGroup1();
        update();
        // The anonymous Runnable is called directly with run(), so it executes on the UI thread
        // during onCreate. mHandler is already usable here because field initializers run before
        // the onCreate body.
        new Runnable() {

            @Override
            public void run() {

                final String uid = SharedPDB.getInstance(MainTabHomeAct1.this)
                        .getUsernameFromDB("vid");
                final String roomid = SharedPDB.getInstance(MainTabHomeAct1.this)
                        .getUsernameFromDB("roomid");
                Log.v("vid", "uid=" + uid);
                // A saved video id takes precedence over a saved room id. If both are stored, only
                // the video screen opens and the room id stays stored.
                if (!Utils.isNullOrEmpty(uid)) {
                    // The stored id is cleared before the delayed launch is posted, so the jump
                    // happens once and not again on the next creation.
                    SharedPDB.getInstance(MainTabHomeAct1.this).saveToDB("vid", "");
                    // The launch waits 1000 ms on the main-thread handler so the home screen can
                    // finish starting first.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(MainTabHomeAct1.this,
                                    ClickReRoomActNew.class);
                            intent.putExtra("videoId", uid);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }

                    }, 1000);

                } else if (!Utils.isNullOrEmpty(roomid)) {
                    SharedPDB.getInstance(MainTabHomeAct1.this).saveToDB("roomid", "");
                    mHandler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            Intent intent = new Intent(MainTabHomeAct1.this, RoomAct.class);
                            intent.putExtra("RoomsItem", roomid);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }

                    }, 1000);
                }
            }
        }.run();

        // Created here, after the requests above were sent, and before any sign or auth response
        // can arrive, since those are only requested from the sign button.
        info = new SignResultInfo();
        getBanners();
    }

public void getBanners() {
        // The result arrives in the DATA_BANNER branch of onHttpResult, which rebuilds the pager
        // and its dots.
        quickHttpRequest(DATA_BANNER, new HomeBannerRun());
    }
public void hai03New() {
        // When not logged in it opens the login screen for a result with FLAG_ACTIVITY_CLEAR_TOP
        // instead of the target screen.
        if (DataInstance.getInstance().isLogin()) {
            Intent intent = new Intent(this, TingjianNewActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(intent, 39321);
        }
    }
    
    /**
     * The TimerTask runs on the Timer's own thread, so it only bumps the counter and posts message
     * 0 to hand control back to mHandler on the main thread.
     */
    private void startTask() {
        isTaskRun = true;
        mTimer = new Timer();
        mTask = new TimerTask() {
            @Override
            public void run() {
                pageIndex++;
                mHandler.sendEmptyMessage(0);
            }
        };
        // The first run comes 4000 ms after scheduling, then one run every 4000 ms until stopTask
        // cancels the timer.
        mTimer.schedule(mTask, 4000, 4000);
    }

    @Override
    protected void onDestroy() {
        // Location updates are removed and the manager destroyed, then the field is nulled so a
        // later initLocation call would build a fresh manager.
        super.onDestroy();
        if (mAMapLocationManager != null) {
             mAMapLocationManager
             .removeUpdates(this);
             mAMapLocationManager.destory();
             }
             mAMapLocationManager = null;
    }

    public void initLocation() {
        // The null check keeps repeated calls from registering this activity for location updates
        // a second time.
        if (mAMapLocationManager == null) {
            mAMapLocationManager = LocationManagerProxy.getInstance(this);
            // 参数解释：
            // 第一个参数设置定位provider的类型
            // 第二个参数设置定位间隔，单位为毫秒
            // 第三个参数设置定位间隔的最小距离，单位为米
            // 第四个参数为定位监听者
            mAMapLocationManager.requestLocationUpdates(
                    "lbs", 2000, 10, this);
        }
    }

    /**
     * mTimer is only assigned in startTask, so startTask must have run before this is called.
     */
    private void stopTask() {
        isTaskRun = false;
        mTimer.cancel();
    }

    private void initTitle() {
        View v = getLayoutInflater(R.layout.title_xiaoyuan_haixuan);
        addTitleView(v);

        // The right-hand title text opens the city screen through stepNext.
        TextView title_text = (TextView) v.findViewById(R.id.title_text);
        TextView title_text_right = (TextView) v
                .findViewById(R.id.title_text_right);
        TextView tv_right = (TextView) v.findViewById(R.id.tv_right);
        title_text.setVisibility(View.VISIBLE);
        title_text_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                stepNext();
            }
        });
        title_text.setText("海选站");
    }

    /**
     * Location fields are added only when a fix with a city has been kept; otherwise the city
     * screen opens with an empty bundle.
     */
    public void stepNext() {
        Bundle bundle = new Bundle();
        if (null != mapLocation) {
            bundle.putString("country", mapLocation.getCountry());
            bundle.putString("province", mapLocation.getProvince());
            bundle.putString("city", mapLocation.getCity());
            bundle.putString("district", mapLocation.getDistrict());
        }
        openAct(MainCityHomeAct.class, bundle);
    }

    /**
     * Wraps the text in full-width parentheses with underline tags, for example "abc" becomes
     * "（<u>abc</u>）".
     */
    public String getFormatStr(String str) {
        return "（<u>"+str+"</u>）";
    }

    // 更新
    private void update() {
        // Sends the app's versionName and the channel meta-data value with the update request. The
        // response is handled in the id 35 branch of onHttpResult.
        try {
            String appVer = getPackageManager().getPackageInfo(getPackageName(),
                    0).versionName;
            // If the meta-data key is absent, getString returns null and String.valueOf turns it
            // into the text "null", which is then sent. This local variable hides the channel
            // field.
            String channel = String.valueOf(getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA).metaData
                    .getString("BaiduMobAd_CHANNEL"));
            quickHttpRequest(DATA_UPDATE_INFO, new UpdateRun(appVer, channel));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    @SuppressWarnings("deprecation")
    private void initView() {

        main_tab_banner = (ImageView) findViewById(R.id.main_tab_banner);
        main_tab_kmi = (TextView) findViewById(R.id.main_tab_kmi);
        main_tab_kmi.setOnClickListener(this);
        // The banner height keeps a 360:700 ratio to the screen width using integer division; for
        // example a width of 1080 gives 1080*360/700 = 555 pixels.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        final int height = width * 360 / 700;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                height);
        main_tab_banner.setLayoutParams(layoutParams);
        main_tab_banner.setBackgroundResource(R.drawable.main_tab_home_image);

        main_tab_sign = (ImageView) findViewById(R.id.main_tab_sign);
        main_tab_sign.setOnClickListener(this);

        main_tab_home_group_1 = (MyListView) findViewById(R.id.main_tab_home_group_1);
        main_tab_home_group_2 = (MyGridView) findViewById(R.id.main_tab_home_group_2);
        main_tab_home_group_3 = (MyGridView) findViewById(R.id.main_tab_home_group_3);


        main_tab_home_group_4 = (MyGridView) findViewById(R.id.main_tab_home_group_4);
        main_tab_home_group_5 = (MyListView) findViewById(R.id.main_tab_home_group_5);
        main_tab_home_group_6 = (MyListView) findViewById(R.id.main_tab_home_group_6);
        main_tab_more_Author = (ImageView) findViewById(R.id.main_tab_more_Author);
        main_tab_more_Author.setOnClickListener(this);
        main_tab_more_Popular = (ImageView) findViewById(R.id.main_tab_more_Popular);
        main_tab_more_Popular.setOnClickListener(this);
        main_tab_more_Player = (ImageView) findViewById(R.id.main_tab_more_Player);
        main_tab_more_Player.setOnClickListener(this);
        main_tab_more_Back = (ImageView) findViewById(R.id.main_tab_more_Back);
        main_tab_more_Back.setOnClickListener(this);
        main_tab_more_News = (ImageView) findViewById(R.id.main_tab_more_News);
        main_tab_more_News.setOnClickListener(this);
        pager = (ViewPager) findViewById(R.id.pager);
        // The pager shares the banner's layout params, so both get the same full width and
        // computed height.
        pager.setLayoutParams(layoutParams);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onPageSelected(int position) {
                Log.v("pageSelected", "pageSelected=" + position);
                // The dots are only built after banners load, so a page index can exceed the dot
                // count; the bound check avoids getChildAt returning null.
                int childCount = rg_viewpage_numicon.getChildCount();
                if (position < childCount) {
                    ((RadioButton) rg_viewpage_numicon.getChildAt(position))
                            .setChecked(true);
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Assigned after the page listener is registered; this is fine because the listener only
        // reads it when a page is later selected.
        rg_viewpage_numicon = (RadioGroup) findViewById(R.id.rg_viewpage_numicon);
        home_main_rela_01 = (LinearLayout) findViewById(R.id.home_main_rela_01);
        home_main_rela_02 = (LinearLayout) findViewById(R.id.home_main_rela_02);
        home_main_rela_03 = (LinearLayout) findViewById(R.id.home_main_rela_03);

        home_main_rela_04 = (LinearLayout) findViewById(R.id.home_main_rela_04);
        home_main_rela_05 = (LinearLayout) findViewById(R.id.home_main_rela_05);
        home_main_rela_06 = (LinearLayout) findViewById(R.id.home_main_rela_06);
        scroll_pulltofresh = (PullToRefreshScrollView) findViewById(R.id.scroll_pulltofresh);
        // Only pulling from the top triggers a refresh. onRefreshComplete is called at the start
        // of every onHttpResult, so the first response to arrive ends the spinner.
        scroll_pulltofresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // A refresh repeats the banner and group requests but not the update check.
        scroll_pulltofresh
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

                    @Override
                    public void onRefresh(
                            PullToRefreshBase<ScrollView> refreshView) {
                        getBanners();
                        setMainTabGroup1();
                    }
                });
    }

    private void initInfo() {

        // Each adapter is built on its list field; the lists start empty and onHttpResult fills
        // them and calls notifyDataSetChanged.
        mainTabHomeGroup1Adapter = new MainTabHomeGroup1Adapter(this, homeList1);
        main_tab_home_group_1.setAdapter(mainTabHomeGroup1Adapter);
        mainTabHomeGroup2Adapter = new MainTabHomeGroup2Adapter(this, homeList2);
        main_tab_home_group_2.setAdapter(mainTabHomeGroup2Adapter);

        wonderfulPlayerAdapter = new WonderfulPlayerAdapter(this, homeList4);
        main_tab_home_group_4.setAdapter(wonderfulPlayerAdapter);

        homeReplayEventAdapter = new HomeReplayEventAdapter(this,
                homeList5);
        main_tab_home_group_5.setAdapter(homeReplayEventAdapter);
        wonderfulMediaAdapter = new WonderfulMediaAdapter(this,
                homeList6);
        main_tab_home_group_6.setAdapter(wonderfulMediaAdapter);

    }

    /*
     * 请求首页各分组列表
     */
    private void setMainTabGroup1() {
        // Every group request asks for page 1; the second argument is 3 or 4 per group, and group
        // 2 asks for 4, matching the four cells its response is padded to.
        quickHttpRequest(DATA_LIST_GROUP_1, new HomeGroup1Run(1, 3));
        quickHttpRequest(DATA_LIST_GROUP_2, new HomeGroup2Run(1, 4, "", "", "",
                "", "", ""));
          quickHttpRequest(DATA_LIST_GROUP_4, new HomeGroup4Run(1, 4));
        quickHttpRequest(DATA_LIST_GROUP_5, new HomeGroup5Run(1, 3));
        quickHttpRequest(DATA_LIST_GROUP_6, new HomeGroup6Run(1, 3));
    }

    /**
     * Re-requests only the group 2 grid, used after an add-popular response.
     */
    public void setMainTagGroup2() {
        quickHttpRequest(DATA_LIST_GROUP_2, new HomeGroup2Run(1, 4, "", "", "",
                "", "", ""));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page resume and pause are reported to the stats service so it can track time spent on
        // this screen.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch fills this bundle with only the keys its target screen needs; page_type
        // selects the section shown by the shared list or grid screen.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.main_tab_more_Author:

                bundle.putInt("page_type", 1);
                openAct(MainHomeActWithList.class, bundle);

                break;
            case R.id.main_tab_more_Popular: { // 人气
                // The popular list opens on page 1 with 14 items per page, weekly ranking and all
                // filters blank.
                PopularBean player = new PopularBean();

                player.setPage(1);
                player.setPerpage(14);
                player.setPopular_type("week");
                player.setPosition("");
                player.setMatch_id("");
                player.setStation_id("");
                player.setProgram_id("");

                bundle.putSerializable("bean", player);
                openAct(ListOfPopularActivityNew.class, bundle);

                break;
            }
            case R.id.main_tab_more_Player:
                // 海选唱区
                bundle.putInt("page_type", 4);
                openAct(MainHomeActWithGrid.class, bundle);

                break;
            case R.id.main_tab_more_Back:
                // 实时评委回放
                bundle.putInt("page_type", 5);
                openAct(MainHomeActWithList.class, bundle);

                break;
            case R.id.main_tab_more_News:
                // 精彩推荐

                bundle.putInt("page_type", 6);
                openAct(MainHomeActWithList.class, bundle);

                break;
            // The sign button starts the sign-process flow whose response branch picks the next
            // screen.
            case R.id.main_tab_sign:
                hai01Method();
                break;
            // The kmi text opens the web bridge screen, gated on login and a bound phone.
            case R.id.main_tab_kmi:
                getKmInfo();
                break;
            default:
                break;
        }
    }
    
    
    public void getKmInfo() {
        // Three outcomes: not logged in opens login, logged in without a phone shows a toast, and
        // logged in with a phone opens WebJSBridgeAct with the phone number in the bundle.
        if (DataInstance.getInstance().isLogin()) {
            String phone = DataInstance.getInstance().getUserBody()
                    .getUser_phone();
            if (Utils.isNullOrEmpty(phone)) {
                showToast("请先绑定手机号码");
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("phone", phone);
                openAct(WebJSBridgeAct.class, bundle);
                Log.v("WebJSBridgeAct", "WebJSBridgeAct");
            }
        } else {
            startLoginAct();
        }
    }
    
    public void AddToPopular(String to_user_id) {

    }

    public void hai01Method() {
        // The stats event is recorded on every tap, before the login check.
        StatService.onEvent(this, "haixuan_baoming", "");
        if (DataInstance.getInstance().isLogin()) {
            // Sends the channel field ("2") and "5"; the response is handled in the
            // DATA_SIGN_PROCSS branch of onHttpResult.
            quickHttpRequest(DATA_SIGN_PROCSS, new SignProsstRun(channel,
                    "5"));
        } else {
            startLoginAct();
        }

    }

    /**
     * Each branch checks the id and, for list groups, also isCODE_200. A failed list response
     * changes nothing, while failed banner, auth, popular and sign responses show the server
     * message.
     */
    @Override
    public void onHttpResult(int id, HttpResultBeanBase obj) {
        // This runs for every response, whatever its id, so any reply ends a pending
        // pull-to-refresh.
        scroll_pulltofresh.onRefreshComplete();
        if(id==DATA_BANNER){
            if (obj.isCODE_200()) {
                HomeBannerRun.HomeBannerRunBean bean = (HomeBannerRun.HomeBannerRunBean)obj;
                bannerList = null;
                bannerList = bean.getBody().getList_img();
                // A null or empty banner list leaves the previous pager, images and dots
                // untouched.
                if (null!=bannerList&&bannerList.size() > 0) {
                    bannersImgList.clear();
                    // New views are created to match the banner count, so indexes in the loop
                    // below line up with bannerList.
                    bannersImgList.addAll(createImageViewList(bannerList.size()));
                    
                for (int i = 0; i < bannerList.size(); i++) {
                    bitmapUtils.display(bannersImgList.get(i),
                            bannerList.get(i).getBanImage());
                    // The listener keeps the jump URL read when it is bound, so a later refresh
                    // does not change what it opens.
                    final int finalI=i;
                    final String jumpUrl = bannerList.get(i).getJumpUrl();
                    // Only banners whose param1 is "1" become clickable; the rest just show their
                    // image.
                    if("1".equals(bannerList.get(i).getParam1())){
                        bannersImgList.get(i).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("key", 15);
                                bundle.putString("url", jumpUrl);
                                 Log.v("finalI", finalI+"");
                                openAct(WebAct.class, bundle);
                            }
                        });
                    }
                        
                    }
                // A new adapter is set on each load, so the pager redraws with the new views; the
                // dots are then rebuilt for the new page count and the current item.
                pager.setAdapter(new HomePageAdapter(bannersImgList));
                int pagenum = pager.getAdapter().getCount();

                    // 获取当前页

                    int currPage = pager.getCurrentItem();

                    // 重建所有小圆点图标
                    addPageIcons(pagenum, currPage);
                }
                
            }else{
                // The server message is shown only when the banner request fails.
                showToast(obj.getMsg());
            }
        }
        
        
        // An update dialog appears only when the update field is "1". It is shown on the tab host
        // activity from getTabActivity().
        if (35 == id) {

            if (obj.isCODE_200()) {
                UpdateRun.UpdateBean update = (UpdateRun.UpdateBean) obj;
                UpdateRun.Body body = update.getBody();
                String url = body.getUrl();
                if (body.getUpdate().equals("1")) {
                    Dialog updataDialog = new UpdataVerDialog(getTabActivity(),R.style.UpdataDialog,body.getComment(), body.getUrl(), body.getForce());
                    // A force value of "1" makes the dialog non-cancelable, so back cannot dismiss
                    // it.
                    if("1".equals(body.getForce())){
                        updataDialog.setCancelable(false);
                    }else{
                        updataDialog.setCancelable(true);
                    }
                    updataDialog.show();
                }
            }

        }
        // 城市认证
        if (id == DATA_FIVE_AUTHINFO) {
            // Reached only after a sign-process response with an empty page, channel "2" and
            // isShow "1". The auth data fills the shared info object and opens the result page in
            // the cityCertificate state.
            if (obj.isCODE_200()) {
                FiveSignAuthInfoRun.FiveSignAuthBean bean = (FiveSignAuthInfoRun.FiveSignAuthBean) obj;
                Bundle bundle = new Bundle();
                info.setMessage(obj.getResult().getMessage());
                info.setName(bean.getBody().getApp_name());
                info.setNumber(bean.getBody().getApp_entry_number());
                info.setUrl(bean.getBody().getUrl());
                info.setComplain(bean.getBody().getComplain());
                info.setConsult(bean.getBody().getConsult());
                bundle.putString("state", "cityCertificate");
                bundle.putSerializable("infoObj", info);
                Intent intent = new Intent(this,
                        FifthSign_CityResultPage.class);
                intent.putExtras(bundle);

                startActivity(intent);
            } else {
                showToast(obj.getMsg());
            }
        }

        // Notify runs even for an empty list so stale rows clear. The section stays visible only
        // when is_show is "1" and the server list has items.
        if (id == DATA_LIST_GROUP_1 && obj.isCODE_200()) {
            HomeGroup1Run.HomeNoticeRunRun wonder = (HomeGroup1Run.HomeNoticeRunRun) obj;
            homeList1.clear();
            if (null != wonder.getBody().getList()) homeList1.addAll(wonder.getBody().getList());
            mainTabHomeGroup1Adapter.notifyDataSetChanged();
            if ("1".equals(wonder.getBody().getIs_show())&&null!=wonder.getBody().getList() && wonder.getBody().getList().size() > 0) {
                home_main_rela_01.setVisibility(View.VISIBLE);
            } else {
                home_main_rela_01.setVisibility(View.GONE);
            }
        }
        // Unlike the other groups, this list is padded so the grid always has at least four cells.
        if (id == DATA_LIST_GROUP_2 && obj.isCODE_200()) {
            HomeGroup2Run.HomeTopPlayerRun player = (HomeGroup2Run.HomeTopPlayerRun) obj;
            homeList2.clear();
            if (player != null && player.getBody().getList() != null) {
                homeList2.addAll(player.getBody().getList());
                // For example, two players from the server get 4 - 2 = 2 blank entries whose
                // NHasUpVideo is set to an empty string. The loop bound reads the server list,
                // which the padding never changes, because the blanks go into homeList2.
                if (player.getBody().getList().size() < 4) {

                    for (int i = 0; i < (4 - player.getBody().getList()
                            .size()); i++) {
                        HomeGroup2Run.HomeTopPlayerRun.Body.TopPlayer bean = new HomeGroup2Run.HomeTopPlayerRun.Body.TopPlayer();
                        bean.setNHasUpVideo("");
                        homeList2.add(bean);
                    }

                }
            }
            mainTabHomeGroup2Adapter.notifyDataSetChanged();
            // Visibility is judged on the server list before padding, so padding alone never makes
            // an empty section appear.
            if ("1".equals(player.getBody().getIs_show())&&null!=player.getBody().getList() && player.getBody().getList().size() > 0) {
                home_main_rela_02.setVisibility(View.VISIBLE);
            } else {
                home_main_rela_02.setVisibility(View.GONE);
            }
        }

        // Groups 4, 5 and 6 follow the same pattern: clear, copy the server list if present,
        // notify, then show the section only for is_show "1" with at least one item.
        if (id == DATA_LIST_GROUP_4 && obj.isCODE_200()) {
            HomeGroup4Run.HomeUserSingVideoBean wonder = (HomeGroup4Run.HomeUserSingVideoBean) obj;
            homeList4.clear();
            if (null != wonder.getBody().getList()) homeList4.addAll(wonder.getBody().getList());
            wonderfulPlayerAdapter.notifyDataSetChanged();
            if ("1".equals(wonder.getBody().getIs_show())&&null!=wonder.getBody().getList() && wonder.getBody().getList().size() > 0) {
                home_main_rela_04.setVisibility(View.VISIBLE);
            } else {
                home_main_rela_04.setVisibility(View.GONE);
            }
        }
        if (id == DATA_LIST_GROUP_5 && obj.isCODE_200()) {
            HomeGroup5Run.HomeReplayEventRunBean wonder = (HomeGroup5Run.HomeReplayEventRunBean) obj;
            homeList5.clear();
            if (null != wonder.getBody().getList()) homeList5.addAll(wonder.getBody().getList());
            homeReplayEventAdapter.notifyDataSetChanged();
            if ("1".equals(wonder.getBody().getIs_show())&&null!=wonder.getBody().getList() && wonder.getBody().getList().size() > 0) {
                home_main_rela_05.setVisibility(View.VISIBLE);
            } else {
                home_main_rela_05.setVisibility(View.GONE);
            }
        }
        if (id == DATA_LIST_GROUP_6 && obj.isCODE_200()) {
            HomeGroup6Run.HomeNoticeRunRun wonder = (HomeGroup6Run.HomeNoticeRunRun) obj;
            homeList6.clear();
            if (null != wonder.getBody().getList()) homeList6.addAll(wonder.getBody().getList());
            wonderfulMediaAdapter.notifyDataSetChanged();
            if ("1".equals(wonder.getBody().getIs_show())&&null!=wonder.getBody().getList() && wonder.getBody().getList().size() > 0) {
                home_main_rela_06.setVisibility(View.VISIBLE);
            } else {
                home_main_rela_06.setVisibility(View.GONE);
            }
        }

        // On success the server's info text is shown and group 2 is reloaded so its data reflects
        // the change.
        if (id == DATA_LIST_ADD_POPULAR) {
            if (obj.isCODE_200()) {
                HomeAddPopularRun.HomeAddPopularBeanRun wonder = (HomeAddPopularRun.HomeAddPopularBeanRun) obj;
                showToast(wonder.getBody().getInfo());
                setMainTagGroup2();
            } else {
                showToast(obj.getResult().getMessage());
            }
        }
        // Routes on the page value from the server; any page other than "1", "2", "3" or empty
        // results in no action.
        if (id == DATA_SIGN_PROCSS) {
            // 是否绑定城市
            if (obj.isCODE_200()) {
                Log.v(TAG, "" + obj.getResult().getMessage());
                SignProsstRun.SignProsstBean pross = (SignProsstRun.SignProsstBean) obj;
                // This local channel comes from the server and hides the field of the same name;
                // only this local value is checked below.
                String channel = pross.getBody().getApp_channel();
                Log.v(TAG, "XXXXX" + channel);
                String ent = pross.getBody().getEnt();
                String page = pross.getBody().getPage();
                String isShow = pross.getBody().getIsShow();// 1有地址 0无地址
                // Index, status and url are written to the shared info before branching, so the
                // wait page and a later auth response both carry them.
                info.setIndex(ent);
                info.setStatus(pross.getBody().getStatus());
                info.setUrl(pross.getBody().getUrl());
                // Pages 1 to 3 go straight to the city selection, city add or video upload
                // screens.
                if (page.equals("1")) {
                    openAct(FifthSignCityAct.class);
                } else if (page.equals("2")) {
                    openAct(FifthSignCityAddAct.class, new Bundle());
                } else if (page.equals("3")) {
                    // 上传视频
                    Intent intent = new Intent(this,
                            FifthSignUploadVideoAct.class);
                    intent.putExtra("program_id", "5");
                    startActivity(intent);

                } else if (page.equals("")) {
                    // An empty page with no channel shows the server message. Channel "2"
                    // continues to the isShow check, and any other channel shows a fixed toast.
                    if (ParamsCheckUtils.isNullOrEmpty(channel)) {
                        showToast(obj.getResult().getMessage());
                    } else {
                        if (channel.equals("2")) {
                            // isShow "0" opens the result page in the citySign_wait state right
                            // away. "1" requests auth info, which opens the result page from the
                            // DATA_FIVE_AUTHINFO branch.
                            if (isShow.equals("0")) {
                                Log.v(TAG, "" + obj.getResult().getMessage());

                                info.setMessage(obj.getResult().getMessage());
                                info.setEnt(ent);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("infoObj", info);
                                bundle.putString("state", "citySign_wait");
                                Intent intent = new Intent(this,
                                        FifthSign_CityResultPage.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else if (isShow.equals("1")) {
                                quickHttpRequest(DATA_FIVE_AUTHINFO,
                                        new FiveSignAuthInfoRun(
                                                "5"));
                            }
                        } else {
                            showToast("当前是城市报名");
                        }

                    }
                }

            } else {
                showToast(obj.getResult().getMessage());
            }

        }

    }

    @Override
    protected void onBroadcastReceiverListener(Context context, Intent intent) {
        // The caption broadcast opens the room named by its RoomsItem extra; every other action
        // goes to the base class handler.
        if ("cn.starstarstar.caption".equals(intent.getAction())) {
            String code = intent.getExtras().getString("RoomsItem");
            Intent ii = new Intent(this, RoomAct.class);
            ii.putExtra("RoomsItem", code);
            ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(ii);
        } else {
            super.onBroadcastReceiverListener(context, intent);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only the first fix with a non-empty city is stored, so mapLocation stays fixed even as
        // later updates arrive.
        if (null == mapLocation) {
            if (null != aMapLocation && !Utils.isNullOrEmpty(aMapLocation.getCity())) {
                mapLocation = aMapLocation;
            }
        }
        // The null check comes after the store step, which guards null on its own, so a null fix
        // is simply ignored.
        if (null == aMapLocation) {
            return;
        }
        // Later fixes are only logged and do not replace the stored location.
        String address = aMapLocation.getAddress();
        String city = aMapLocation.getCity();
        String district = aMapLocation.getDistrict();
        String coutry = aMapLocation.getCountry();
        Log.v("info", "coutry=" + coutry + "  city=" + city + "  district="
                + district + "  address=" + address);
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
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        

    }
    
    /**
     * 按屏宽创建轮播图片控件
     * @param size 数量
     */
    @SuppressWarnings("deprecation")
    public ArrayList<ImageView> createImageViewList(int size) {

        // Each call returns fresh ImageViews, one per banner, sized to the screen width at the
        // same 360:700 ratio as the banner area.
        ArrayList<ImageView> arrList = new ArrayList<ImageView>();
        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Width comes from the default display, so for a 720-pixel width the height is 720*360/700
        // = 370 after integer division.
        final int width = mWindowManager.getDefaultDisplay().getWidth();
        final int height = width * 360 / 700;
        // All created views share this one params instance.
        ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(width, height);
        ImageView item;
        for (int i = 0; i < size; i++) {
            item = new ImageView(this);
            item.setLayoutParams(params);
            // FIT_XY stretches each image to fill the computed size whatever its own aspect ratio.
            item.setScaleType(ImageView.ScaleType.FIT_XY);
            arrList.add(item);
        }
        return arrList;
    }
    
    
    private void addPageIcons(int pagemun, int crrPage) {

        // A count below 1 leaves the existing dots in place.
        if (pagemun >= 1) {
            // Old dots are removed first so repeated banner loads don't pile up extra dots.
            rg_viewpage_numicon.removeAllViews();
            for (int i = 0; i < pagemun; i++) {
                RadioButton radioButton = new RadioButton(this);
                // Dots are not clickable; they only follow the pager through onPageSelected.
                radioButton.setClickable(false);
                radioButton.setButtonDrawable(R.color.transparency);/* 去掉原按钮 */
                // Each dot is 30 by 30 pixels with 5 pixels of padding; its look comes from the
                // selector background because the default button drawable is replaced with a
                // transparent one.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(30, 30);

                radioButton.setLayoutParams(params);
                radioButton.setPadding(5, 5, 5, 5);

                radioButton.setBackgroundResource(R.drawable.selector_city_home_radiogroup);

                rg_viewpage_numicon.addView(radioButton);
                // For example, three banners with current item 0 give three dots with the first
                // one checked.
                if (i == crrPage) {
                    ((RadioButton) rg_viewpage_numicon.getChildAt(i))
                            .setChecked(true);
                }

            }

        }

    }

    /**
     * Task, timer and run flag are set by startTask; stopTask clears the flag and cancels the
     * timer.
     */
    TimerTask mTask;
    Timer mTimer;
    boolean isTaskRun;
    private Animator mAnimator;
    /**
     * Created at construction time on the main thread, so the delayed launches in onCreate and the
     * timer's messages run on the UI thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 is the one the timer task sends every four seconds.
            if (msg.what == 0) {
            }
        };
    };

}
