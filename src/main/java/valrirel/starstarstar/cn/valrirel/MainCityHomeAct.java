/*
 * Runs a city audition-station home screen: a banner pager, a strip of match tabs, six content
 * sections and a revival-vote grid, all filled by server requests keyed by the DATA_* ids. A city,
 * taken from the launching intent or the city picker, starts a station request. Its reply sets
 * homeProgram and asks for the station's matches, and that reply builds the tabs and calls
 * getAllData, which sends one request per section. onHttpResult routes each reply by id into its
 * list and adapter. Every section request and "more" link reads homeProgram, stationMatch and
 * currIndex, so these must be set first.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import valrirel.starstarstar.cn.adapter.HaixuanFuhuoAdapter;
import valrirel.starstarstar.cn.adapter.HomePageAdapter;
import valrirel.starstarstar.cn.adapter.HomeReplayEventAdapter;
import valrirel.starstarstar.cn.adapter.HomeUserSingVideoAdapter;
import valrirel.starstarstar.cn.adapter.MainTabCityGroup2Adapter;
import valrirel.starstarstar.cn.adapter.MainTabHomeGroup1Adapter;
import valrirel.starstarstar.cn.adapter.MainTabHomeGroup3Adapter;
import valrirel.starstarstar.cn.adapter.WonderfulAuthorAdapter;
import valrirel.starstarstar.cn.adapter.WonderfulMediaAdapter;
import valrirel.starstarstar.cn.adapter.WonderfulPlayerAdapter;
import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.bean.BannerImg;
import valrirel.starstarstar.cn.bean.Fuhuo;
import valrirel.starstarstar.cn.bean.HomeNotice;
import valrirel.starstarstar.cn.bean.HomeProgramBean;
import valrirel.starstarstar.cn.bean.HomeReplayEvent;
import valrirel.starstarstar.cn.bean.HomeStationMatch;
import valrirel.starstarstar.cn.bean.HomeUserSingVideo;
import valrirel.starstarstar.cn.bean.HomeWonderfulEvent;
import valrirel.starstarstar.cn.bean.Notice;
import valrirel.starstarstar.cn.bean.PopularBean;
import valrirel.starstarstar.cn.bean.ReplayEvent;
import valrirel.starstarstar.cn.bean.StationBean;
import valrirel.starstarstar.cn.bean.StationMatch;
import valrirel.starstarstar.cn.bean.StationRequestBean;
import valrirel.starstarstar.cn.bean.UserSingVideo;
import valrirel.starstarstar.cn.bean.VoteShare;
import valrirel.starstarstar.cn.bean.WonderfulEvent;
import valrirel.starstarstar.cn.entity.DataInstance;
import valrirel.starstarstar.cn.fragment.ChatShowFace;
import valrirel.starstarstar.cn.protocol.AreaNewRun;
import valrirel.starstarstar.cn.protocol.FuhuoRun;
import valrirel.starstarstar.cn.protocol.FuhuoVoteRun;
import valrirel.starstarstar.cn.protocol.HomeAddPopularRun;
import valrirel.starstarstar.cn.protocol.HomeGroup2Run;
import valrirel.starstarstar.cn.protocol.HomeNoticeRun;
import valrirel.starstarstar.cn.protocol.HomePeogramAddRun;
import valrirel.starstarstar.cn.protocol.HomePeogramRun;
import valrirel.starstarstar.cn.protocol.HomeReplayEventRun;
import valrirel.starstarstar.cn.protocol.HomeStationMatchRun;
import valrirel.starstarstar.cn.protocol.HomeUserSingVideoRun;
import valrirel.starstarstar.cn.protocol.HomeWonderfulRun;
import valrirel.starstarstar.cn.protocol.MediaReportRun;
import valrirel.starstarstar.cn.protocol.SignResultInfo;
import valrirel.starstarstar.cn.protocol.VoteShareRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.utils.ShareUtils;
import valrirel.starstarstar.cn.utils.Tools;
import valrirel.starstarstar.cn.view.MyGridView;
import valrirel.starstarstar.cn.view.MyListView;
import valrirel.starstarstar.cn.view.MyScrollViewGroup;

import m.framework.utils.Utils;

/**
 * ChatShowFace supplies callBackMainAct, which turns vote and share events into requests.
 * OnClickListener serves the six section "more" icons registered in initView and the hidden nav
 * button.
 */
public class MainCityHomeAct extends HttpMyActBase implements View.OnClickListener, ChatShowFace {

    boolean isTaskRun;
    Timer mTimer;
    TimerTask mTask;
    private MyScrollViewGroup my_scrollview;
    private HorizontalScrollView sr_horizontal;
    private RadioGroup rg_viewpage_numicon;
    private RelativeLayout rl_banner;
    private LinearLayout home_main_rela_01;
    private LinearLayout home_main_rela_02;
    private LinearLayout home_main_rela_03;
    private LinearLayout home_main_rela_04;
    private LinearLayout home_main_rela_05;
    private LinearLayout home_main_rela_06;
    private LinearLayout home_main_fuhuo;
    ViewPager pager;
    private List<AreaNewRun.AreaNewBean.Body.AreaNew> homeList1 = new ArrayList<AreaNewRun.AreaNewBean.Body.AreaNew>();
    private ImageView navBtn;
    private MyListView main_tab_home_group_1;
    private MyGridView main_tab_home_group_2;
    private MyGridView main_tab_home_group_3;
    private MyGridView main_tab_home_group_4;
    private MyListView main_tab_home_group_5;
    private MyListView main_tab_home_group_6;
    private MyGridView main_tab_home_fuhuo;
    private WonderfulAuthorAdapter wonderfulAuthorAdapter;
    private WonderfulMediaAdapter wonderfulMediaAdapter;
    private HomeReplayEventAdapter homeReplayEventAdapter;
    private HomeUserSingVideoAdapter homeUserSingVideoAdapter;
    private MainTabHomeGroup1Adapter mainTabHomeGroup1Adapter;
    private MainTabCityGroup2Adapter mainTabCityGroup2Adapter;
    private MainTabHomeGroup3Adapter mainTabHomeGroup3Adapter;
    private WonderfulPlayerAdapter wonderfulPlayerAdapter;
    private HaixuanFuhuoAdapter haixuanFuhuoAdapter;

    /**
     * Matches of the current station, set only by the DATA_GET_LIST reply. Its list order is the
     * tab order, and currIndex indexes into it.
     */
    private HomeStationMatch stationMatch;
    private LayoutInflater inflater;
    public LinearLayout ll_horizon;
    private RelativeLayout rl_saiduan_all;
    private TextView tv_saiduan_content;
    private BitmapUtils bitmapUtils;
    /**
     * Program and station ids of the current station. It stays null until a station reply or a
     * picker result arrives, and every section request and "more" link reads it.
     */
    private HomeProgramBean homeProgram;
    /**
     * Match id last sent with section 2. Only getDate02 and getDateFuhuo update it, and only when
     * the station has matches; skip_02 forwards it. With no matches it keeps its previous value,
     * which starts as empty.
     */
    private String matchId = "";
    private PagerAdapter myAdapter;
    private ImageView im_more_fuhuo;
    /**
     * Index of the selected match tab. addMatchIdTitle resets it to 0, and each tab click sets it
     * to that tab's position.
     */
    private int currIndex = 0;
    int pageIndex = 1;
    private SignResultInfo info;

    /**
     * Banner image records from the latest station reply. Their count decides how many pager pages
     * are built.
     */
    ArrayList<BannerImg> list_img = new ArrayList<BannerImg>();
    ArrayList<ImageView> list_img_default = new ArrayList<ImageView>();//当前页面展示用的
    ArrayList<ImageView> list_imgview = new ArrayList<ImageView>();//需要加载的轮播图

    /**
     * Backing lists handed to the adapters in initInfo. Replies clear and refill these same
     * instances and then notify the adapter, so the fields must never be reassigned to new lists.
     */
    List<Notice> list_01 = new ArrayList<Notice>();
    List<HomeGroup2Run.HomeTopPlayerRun.Body.TopPlayer> list_02 = new ArrayList<>();
    List<Fuhuo> list_fuhuo = new ArrayList<>();

    List<WonderfulEvent> list_03 = new ArrayList<>();
    List<UserSingVideo> list_04 = new ArrayList<>();
    List<ReplayEvent> list_05 = new ArrayList<>();
    List<Notice> list_06 = new ArrayList<Notice>();
    HomeWonderfulEvent homeWonderfulEvent;
    private TextView title_text;
    private TextView title_text_right;
    ArrayList<ImageView> bannerList = new ArrayList<ImageView>();
    private String country;
    private String province;
    private String city;
    private String district;
    private ImageView im_more_info_01;
    private ImageView im_more_info_02;
    private ImageView im_more_info_03;
    private ImageView im_more_info_04;
    private ImageView im_more_info_05;
    private ImageView im_more_info_06;
    /**
     * Request ids: each is passed to quickHttpRequest and is the id onHttpResult branches on, so
     * the values must stay distinct from one another.
     */
    private final static int DATA_GET_STATION = 64;
    private final static int DATA_FUHUO = 82;
    private final static int DATA_GET_STATION2 = 81;
    private final static int DATA_GET_01 = 65;
    private final static int DATA_GET_02 = 66;
    private final static int DATA_GET_03 = 67;
    private final static int DATA_GET_04 = 68;
    private final static int DATA_GET_05 = 69;
    private final static int DATA_GET_06 = 70;
    private final static int DATA_GET_LIST = 71;
    private final static int DATA_LIST_ADD_POPULAR = 80;
    private final static int DATA_VOTE = 53;//投票
    private final static int GET_VOTE_SHARE = 84;//投票分享
    /**
     * Grid position of the revival entry last voted on. callBackMainAct stores it, and the
     * DATA_VOTE reply reads it to raise that entry's count.
     */
    private int votedPosition;


    /**
     * Request code for the login screen. onActivityResult acts only on the city picker codes, so a
     * login result is not handled in this activity.
     */
    private static final int ID_LOGIN = 0x9999;//登录


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here. isXiaoyuan must be read before initTitle picks the title text.
        // initTitle must create title_text_right before initView writes the city into it. initView
        // may already start the station request or open the city picker.
        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.main_city_home_act);
        ShareUtils.initImagePath(this);
        bitmapUtils = new BitmapUtils(this);
        Intent intent = getIntent();
        inflater = LayoutInflater.from(this);
        country = "";
        province = "";
        // A missing city extra leaves city null. initView checks it with Utils.isNullOrEmpty and,
        // on that path, opens the picker instead of requesting a station.
        city = intent.getStringExtra("city");
        isXiaoyuan = intent.getBooleanExtra("isXiaoyuan", false);
        district = "";
        initTitle();
        initView();
        initInfo();
        info = new SignResultInfo();
    }

    // 创建装轮播图image的Arraylist & lm类布置属性
    public ArrayList<ImageView> createImageViewList(int size) {
        // Builds size extra full-width banner pages with FIT_XY scaling, all sharing one
        // LayoutParams instance. Their height comes from Tools.getDisplyHeighBanner, unlike the
        // placeholder's width*360/700. The station reply calls it with the image count minus one,
        // because the placeholder already fills the first page.
        ArrayList<ImageView> arrList = new ArrayList<ImageView>();
        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        int width = mWindowManager.getDefaultDisplay().getWidth();
        int height = Tools.getDisplyHeighBanner(MainCityHomeAct.this);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                width, height);

        for (int i = 0; i < size; i++) {
            ImageView item = new ImageView(this);
            item.setLayoutParams(params);
            item.setScaleType(ImageView.ScaleType.FIT_XY);
            arrList.add(item);
        }
        return arrList;
    }



    // 创建一个默认的轮播占位图
    public void createImageViewList() {
        // Clearing first keeps list_img_default at exactly one view however often this runs, since
        // the loop below executes once.
        list_img_default.clear();
        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        int width = mWindowManager.getDefaultDisplay().getWidth();
        // Integer math on a 700:360 ratio: a 1080-pixel width gives 388800/700 = 555 pixels, with
        // the .4 dropped.
        int height = width*360/700;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                width, height);
        for (int i = 0; i < 1; i++) {
            ImageView item = new ImageView(this);
            item.setBackgroundResource(R.color.gray_e);
            item.setLayoutParams(params);
            item.setScaleType(ImageView.ScaleType.FIT_XY);
            list_img_default.add(item);
        }
    }


    /**
     * Wraps pageIndex at both ends. With an adapter count of 3, index 0 jumps to 3 and index 4
     * jumps to 1; any other index is kept. The false flag makes the jump instant.
     */
    private void setCurrentItem() {
        if (pageIndex == 0) {
            pageIndex = myAdapter.getCount();
        } else if (pageIndex == myAdapter.getCount() + 1) {
            pageIndex = 1;
        }
        pager.setCurrentItem(pageIndex, false);
    }

    private void initTitle() {
        // Inflates the shared title bar. Back finishes the activity, the right-hand city text
        // reopens the picker, and tv_right opens the station's match list. The scan icon and the
        // nav button are hidden.
        View v = getLayoutInflater(R.layout.nav_main_title_btn);
        addTitleView(v);
        ImageView iv_image_go_back = (ImageView) v.findViewById(R.id.iv_image_go_back);
        iv_image_go_back.setVisibility(View.VISIBLE);
        iv_image_go_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_text = (TextView) v.findViewById(R.id.title_text);
        title_text_right = (TextView) v.findViewById(R.id.title_text_right);
        title_text.setVisibility(View.VISIBLE);
        title_text_right.setVisibility(View.VISIBLE);
        title_text_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCityMatch();
            }
        });
        if(isXiaoyuan) {
            title_text.setText("校园海选站");
        }else{
            title_text.setText("海选站");
        }
        TextView tv_right = (TextView) v.findViewById(R.id.tv_right);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skip_LastedStation();
            }
        });
        findViewById(R.id.im_scan).setVisibility(View.INVISIBLE);
        navBtn = (ImageView) v.findViewById(R.id.nav_btn);
        navBtn.setVisibility(View.GONE);
        navBtn.setOnClickListener(this);
    }

    public void getCityMatch() {
        // The result comes back in onActivityResult under REQUEST_CODE, and the campus flag is
        // passed to the picker as "isXiaoyuan".
        Intent intent = new Intent(MainCityHomeAct.this, CityQuickIndex.class);
        intent.putExtra("isXiaoyuan",isXiaoyuan);
        startActivityForResult(intent, REQUEST_CODE);
    }

    public String getFormatStr(String str) {
        // Wraps the text in full-width brackets with underline markup for Html.fromHtml: "abc"
        // becomes "（<u>abc</u>）".
        return "（<u>" + str + "</u>）";
    }

    private void initView() {

        // The banner pager and the top scroll group get full width at a 700:360 ratio, the same
        // formula creat16_9Imge uses.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = width*360/700;
        RelativeLayout.LayoutParams reParams=new RelativeLayout.LayoutParams(width,height);

        home_main_fuhuo = (LinearLayout) findViewById(R.id.home_main_fuhuo);
        main_tab_home_fuhuo = (MyGridView) findViewById(R.id.main_tab_home_fuhuo);
        im_more_fuhuo = (ImageView) findViewById(R.id.im_more_fuhuo);
        my_scrollview = (MyScrollViewGroup) findViewById(R.id.my_scrollview);
        my_scrollview.setLayoutParams(reParams);
        tv_saiduan_content = (TextView) findViewById(R.id.tv_saiduan_content);
        // Two images with the default home picture fill the top scroll group.
        for (int i = 0; i < 2; i++) {
            ImageView imageView = creat16_9Imge(MainCityHomeAct.this);
            imageView.setBackgroundResource(R.drawable.main_tab_home_image);
            my_scrollview.addView(imageView);
        }
        sr_horizontal = (HorizontalScrollView) findViewById(R.id.sr_horizontal);
        rl_saiduan_all = (RelativeLayout) findViewById(R.id.rl_saiduan_all);
        rg_viewpage_numicon = (RadioGroup) findViewById(R.id.rg_viewpage_numicon);
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setLayoutParams(reParams);
        ll_horizon = (LinearLayout) findViewById(R.id.ll_horizon);
        home_main_rela_01 = (LinearLayout) findViewById(R.id.home_main_rela_01);
        home_main_rela_02 = (LinearLayout) findViewById(R.id.home_main_rela_02);
        home_main_rela_03 = (LinearLayout) findViewById(R.id.home_main_rela_03);
        home_main_rela_04 = (LinearLayout) findViewById(R.id.home_main_rela_04);
        home_main_rela_05 = (LinearLayout) findViewById(R.id.home_main_rela_05);
        home_main_rela_06 = (LinearLayout) findViewById(R.id.home_main_rela_06);

        // Section 2 is shown from the start, ahead of its reply. That reply hides it again when
        // is_show is not "1".
        home_main_rela_02.setVisibility(View.VISIBLE);
        main_tab_home_group_1 = (MyListView) findViewById(R.id.main_tab_home_group_1);
        main_tab_home_group_2 = (MyGridView) findViewById(R.id.main_tab_home_group_2);
        main_tab_home_group_3 = (MyGridView) findViewById(R.id.main_tab_home_group_3);
        main_tab_home_group_4 = (MyGridView) findViewById(R.id.main_tab_home_group_4);

        main_tab_home_group_5 = (MyListView) findViewById(R.id.main_tab_home_group_5);
        main_tab_home_group_6 = (MyListView) findViewById(R.id.main_tab_home_group_6);

        im_more_info_01 = (ImageView) findViewById(R.id.im_more_info_01);
        im_more_info_02 = (ImageView) findViewById(R.id.im_more_info_02);
        im_more_info_03 = (ImageView) findViewById(R.id.im_more_info_03);
        im_more_info_04 = (ImageView) findViewById(R.id.im_more_info_04);
        im_more_info_05 = (ImageView) findViewById(R.id.im_more_info_05);
        im_more_info_06 = (ImageView) findViewById(R.id.im_more_info_06);


        im_more_info_01.setOnClickListener(this);
        im_more_info_02.setOnClickListener(this);
        im_more_info_03.setOnClickListener(this);
        im_more_info_04.setOnClickListener(this);
        im_more_info_05.setOnClickListener(this);
        im_more_info_06.setOnClickListener(this);

        // Without a city no station request is sent: the picker opens, and the station is chosen
        // from its result. With a city, the title shows it and the station request starts at once.
        if (Utils.isNullOrEmpty(city)) {
            title_text_right.setText(Html.fromHtml(getFormatStr("选择城市")));
            showToast("定位失败请选择城市");
            getCityMatch();
        } else {
            title_text_right.setText(Html.fromHtml(getFormatStr(city)));
            getImgOfLoc();
        }

        im_more_fuhuo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Nothing opens before homeProgram is set, either from a station response or from
                // a picker result.
                if (homeProgram == null) {
                    return;
                }
                // Both modes send the current station id; only the program id differs between
                // them.
                Bundle bundle = new Bundle();
                if (isXiaoyuan) {
                    bundle.putString("program_id", "7");
                    // Campus mode always sends program id "7".
                    bundle.putString("station_id",homeProgram.getStation_id());
                }else{
                    bundle.putString("program_id", homeProgram.getProgram_id());
                    bundle.putString("station_id", homeProgram.getStation_id());
                }
                openAct(HaixuanFuhuoAct.class, bundle);
            }
        });

    }

    private void addMatchIdTitle() {
        // Starts from an empty, hidden tab strip, so a station with no matches shows nothing.
        // Removing the old tabs also keeps each tab's child index in ll_horizon equal to its match
        // index.
        ll_horizon.removeAllViews();
        sr_horizontal.setVisibility(View.GONE);
        rl_saiduan_all.setVisibility(View.GONE);
        if (stationMatch == null || stationMatch.getList() == null || stationMatch.getList().size() < 1) {
            return;
        }
        sr_horizontal.setVisibility(View.VISIBLE);
        rl_saiduan_all.setVisibility(View.VISIBLE);
        for (int i = 0; i < stationMatch.getList().size(); i++) {
            RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(R.layout.mode_home_saiduan, null);
            ImageView imageView = (ImageView) relativeLayout.findViewById(R.id.im_back_saiduan);
            TextView textView = (TextView) relativeLayout.findViewById(R.id.tv_saiduan_title);
            // Unselected tabs start gray with the marker GONE. Later deselection sets the marker
            // to INVISIBLE instead.
            imageView.setVisibility(View.GONE);
            textView.setBackgroundResource(R.drawable.circle_gray_home);
            textView.setText(stationMatch.getList().get(i).getRemarks());
            // The first tab is selected on every rebuild, so currIndex returns to 0 whenever a new
            // match list arrives.
            if (i == 0) {
                currIndex = 0;
                textView.setBackgroundResource(R.drawable.circle_red_home);
                imageView.setVisibility(View.VISIBLE);
                tv_saiduan_content.setText(stationMatch.getList().get(currIndex).getSubtitle());
            }
            // finalI captures this tab's position. It equals the tab's child index in ll_horizon
            // because tabs are added in list order.
            final int finalI = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deselects the previous tab by its child index before currIndex moves, then
                    // selects the clicked tab and reloads every section for the new match.
                    // Clicking the tab that is already selected reloads the sections too.
                    ll_horizon.getChildAt(currIndex).findViewById(R.id.im_back_saiduan).setVisibility(View.INVISIBLE);
                    ll_horizon.getChildAt(currIndex).findViewById(R.id.tv_saiduan_title).setBackgroundResource(R.drawable.circle_gray_home);
                    tv_saiduan_content.setText("");
                    currIndex = finalI;
                    ll_horizon.getChildAt(currIndex).findViewById(R.id.im_back_saiduan).setVisibility(View.VISIBLE);
                    ll_horizon.getChildAt(currIndex).findViewById(R.id.tv_saiduan_title).setBackgroundResource(R.drawable.circle_red_home);
                    tv_saiduan_content.setText(stationMatch.getList().get(currIndex).getSubtitle());
                    getAllData();
                }
            });
            ll_horizon.addView(relativeLayout);
        }

    }

    private void initInfo() {


        bannerList.add(creat16_9Imge(MainCityHomeAct.this));
        bannerList.get(0).setImageResource(R.drawable.main_tab_home_image);
        // Each adapter is bound to its field list once here. Replies refill those lists in place,
        // so the adapters must exist before any section reply is handled.
        wonderfulAuthorAdapter = new WonderfulAuthorAdapter(MainCityHomeAct.this, list_01);
        main_tab_home_group_1.setAdapter(wonderfulAuthorAdapter);

        mainTabCityGroup2Adapter = new MainTabCityGroup2Adapter(MainCityHomeAct.this, list_02);
        main_tab_home_group_2.setAdapter(mainTabCityGroup2Adapter);

        mainTabHomeGroup3Adapter = new MainTabHomeGroup3Adapter(MainCityHomeAct.this, list_03);
        main_tab_home_group_3.setAdapter(mainTabHomeGroup3Adapter);

        wonderfulPlayerAdapter = new WonderfulPlayerAdapter(MainCityHomeAct.this, list_04);
        main_tab_home_group_4.setAdapter(wonderfulPlayerAdapter);

        homeReplayEventAdapter = new HomeReplayEventAdapter(MainCityHomeAct.this, list_05);
        main_tab_home_group_5.setAdapter(homeReplayEventAdapter);

        wonderfulMediaAdapter = new WonderfulMediaAdapter(MainCityHomeAct.this, list_06);
        main_tab_home_group_6.setAdapter(wonderfulMediaAdapter);


        haixuanFuhuoAdapter = new HaixuanFuhuoAdapter(MainCityHomeAct.this, list_fuhuo);
        main_tab_home_fuhuo.setAdapter(haixuanFuhuoAdapter);


        // ======创建加载轮播 imageviews
        createImageViewList();
        list_imgview.clear();
        // ======给ViewPager绑定adapter ====
        list_imgview.addAll(list_img_default);
        // The pager starts with the single gray placeholder and keeps it until a station reply
        // with images arrives.
        myAdapter = new HomePageAdapter(list_imgview);
        pager.setAdapter(myAdapter);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                Log.v("pageSelected", "pageSelected=" + position);
                // Indicator buttons exist only after addPageIcons runs, so the bounds check skips
                // pages that have no matching button.
                int childCount = rg_viewpage_numicon.getChildCount();
                if (position < childCount) {
                    ((RadioButton) rg_viewpage_numicon.getChildAt(position)).setChecked(true);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }


    private void setMainTabBannerLayout() {
    }

    private void clearBanner() {
        // Resets the banner to one new gray placeholder and no indicators; it runs when a station
        // reply carries no images. Clearing list_img drops the previous station's image records.
        list_img.clear();
        createImageViewList();
        list_imgview.clear();
        list_imgview.addAll(list_img_default);
        pager.setAdapter(new HomePageAdapter(list_imgview));
        rg_viewpage_numicon.removeAllViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are reported to the Baidu statistics service in step with the
        // activity lifecycle.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    /**
     * Request and result codes for the city picker. onActivityResult needs both to match before it
     * reads the chosen station.
     */
    private static final int REQUEST_CODE = 0x0048;
    private static final int RESULT_CODE = 0x0049;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (REQUEST_CODE == requestCode && RESULT_CODE == resultCode) {
            StationBean bean = (StationBean) data.getSerializableExtra("bean");
            boolean icChild = data.getBooleanExtra("icChild", false);
            // A picker result without a station finishes this activity.
            if (bean != null) {
                // The picked station overwrites only the program and station ids, creating
                // homeProgram if none exists. From here on the "more" links and the revival link
                // have ids to send.
                if (homeProgram == null) {
                    homeProgram = new HomeProgramBean();
                }
                homeProgram.setStation_id(bean.getStation_id());
                homeProgram.setProgram_id(bean.getProgram_id());
                title_text_right.setText(Html.fromHtml(getFormatStr(bean.getArea_name())));
                // city becomes the picked area name. Later section 2 requests and skip_02 send it
                // as the position.
                province = "";
                district = "";
                city = bean.getArea_name();
                // With icChild set, the station is fetched by its ids through HomePeogramAddRun
                // under DATA_GET_STATION2. Otherwise getImgOfLoc looks it up by city name under
                // DATA_GET_STATION. Both replies are handled the same way.
                if (icChild) {
                    quickHttpRequest(DATA_GET_STATION2, new HomePeogramAddRun("", bean.getArea_name(), "", bean.getProgram_id(), bean.getStation_id()));
                } else {
                    getImgOfLoc();
                }
            } else {
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // No section's "more" opens before homeProgram is set, by a station response or a picker
        // result.
        if (homeProgram == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.im_more_info_01:
                skip_01();
                break;
            case R.id.im_more_info_02:
                skip_02();
                break;
            case R.id.im_more_info_03:
                skip_03();
                break;
            case R.id.im_more_info_04:
                skip_04();
                break;
            case R.id.im_more_info_05:
                skip_05();
                break;
            case R.id.im_more_info_06:
                skip_06();
                break;
            default:
                break;
        }
    }

    public void skip_01() {
        // page_type is the section number, 1 here. The list opens at page 1 with 10 items per
        // page, for the selected match, program and station.
        Bundle bundle = new Bundle();
        bundle.putInt("page_type", 1);
        StationRequestBean requestBean = new StationRequestBean();
        requestBean.setPage("1");
        requestBean.setPerpage("10");
        // The match id comes from the selected tab, or "" when the station has no matches.
        if (stationMatch != null && stationMatch.getList() != null && stationMatch.getList().size() > 0 && currIndex >= 0) {
            requestBean.setMatch_id(stationMatch.getList().get(currIndex).getId());
        } else {
            requestBean.setMatch_id("");
        }
        requestBean.setProgram_id(homeProgram.getProgram_id());
        requestBean.setStation_id(homeProgram.getStation_id());
        bundle.putSerializable("bean", requestBean);
        openAct(WonderfulPlayActivity.class, bundle);
    }

    public void skip_02() {
        // Section 2 opens the popularity list instead: a weekly ranking of 14 per page, with the
        // city as position and the matchId last sent by getDate02. A null city opens nothing.
        if (city != null) {
            Bundle bundle = new Bundle();
            PopularBean player = new PopularBean();
            player.setPage(1);
            player.setPerpage(14);
            player.setPopular_type("week");
            player.setPosition(city);
            player.setProgram_id(homeProgram.getProgram_id());
            player.setStation_id(homeProgram.getStation_id());
            player.setMatch_id(matchId);
            bundle.putSerializable("bean", player);
            openAct(ListOfPopularActivityNew.class, bundle);
        }
    }

    public void skip_03() {
        // Same request as skip_01, with page_type 3, sent to WonderfulPlayerActivity.
        Bundle bundle = new Bundle();
        bundle.putInt("page_type", 3);
        StationRequestBean requestBean = new StationRequestBean();
        requestBean.setPage("1");
        requestBean.setPerpage("10");
        if (stationMatch != null && stationMatch.getList() != null && stationMatch.getList().size() > 0 && currIndex >= 0) {
            requestBean.setMatch_id(stationMatch.getList().get(currIndex).getId());
        } else {
            requestBean.setMatch_id("");
        }
        requestBean.setProgram_id(homeProgram.getProgram_id());
        requestBean.setStation_id(homeProgram.getStation_id());
        bundle.putSerializable("bean", requestBean);
        openAct(WonderfulPlayerActivity.class, bundle);
    }

    public void skip_04() {
        // Same request as skip_01, with page_type 4, also sent to WonderfulPlayerActivity.
        Bundle bundle = new Bundle();
        bundle.putInt("page_type", 4);
        StationRequestBean requestBean = new StationRequestBean();
        requestBean.setPage("1");
        requestBean.setPerpage("10");
        if (stationMatch != null && stationMatch.getList() != null && stationMatch.getList().size() > 0 && currIndex >= 0) {
            requestBean.setMatch_id(stationMatch.getList().get(currIndex).getId());
        } else {
            requestBean.setMatch_id("");
        }
        requestBean.setProgram_id(homeProgram.getProgram_id());
        requestBean.setStation_id(homeProgram.getStation_id());
        bundle.putSerializable("bean", requestBean);
        openAct(WonderfulPlayerActivity.class, bundle);
    }

    public void skip_05() {
        // Same request as skip_01, with page_type 5, sent to WonderfulPlayActivity.
        Bundle bundle = new Bundle();
        bundle.putInt("page_type", 5);
        StationRequestBean requestBean = new StationRequestBean();
        requestBean.setPage("1");
        requestBean.setPerpage("10");
        if (stationMatch != null && stationMatch.getList() != null && stationMatch.getList().size() > 0 && currIndex >= 0) {
            requestBean.setMatch_id(stationMatch.getList().get(currIndex).getId());
        } else {
            requestBean.setMatch_id("");
        }
        requestBean.setProgram_id(homeProgram.getProgram_id());
        requestBean.setStation_id(homeProgram.getStation_id());
        bundle.putSerializable("bean", requestBean);
        openAct(WonderfulPlayActivity.class, bundle);
    }

    public void skip_06() {
        // Same request as skip_01, with page_type 6, sent to WonderfulPlayActivity.
        Bundle bundle = new Bundle();
        bundle.putInt("page_type", 6);
        StationRequestBean requestBean = new StationRequestBean();
        requestBean.setPage("1");
        requestBean.setPerpage("10");
        if (stationMatch != null && stationMatch.getList() != null && stationMatch.getList().size() > 0 && currIndex >= 0) {
            requestBean.setMatch_id(stationMatch.getList().get(currIndex).getId());
        } else {
            requestBean.setMatch_id("");
        }
        requestBean.setProgram_id(homeProgram.getProgram_id());
        requestBean.setStation_id(homeProgram.getStation_id());
        bundle.putSerializable("bean", requestBean);
        openAct(WonderfulPlayActivity.class, bundle);
    }


    public void skip_LastedStation(){
        // Needs a program id, so the tv_right tap does nothing until a station is known. The match
        // list opens at page 1 of 10 with no match id.
        if(homeProgram ==null || Utils.isNullOrEmpty(homeProgram.getProgram_id())){
            return;
        }
        Bundle bundle = new Bundle();
        StationRequestBean requestBean = new StationRequestBean();
        requestBean.setPage("1");
        requestBean.setPerpage("10");
        requestBean.setProgram_id(homeProgram.getProgram_id());
        requestBean.setStation_id(homeProgram.getStation_id());
        bundle.putSerializable("bean", requestBean);
        openAct(StationMatchScanActivity.class, bundle);
    }


    @Override
    public void onHttpResult(int id, HttpResultBeanBase obj) {
        // Each branch below is independent and selects its reply by request id. The cast in each
        // branch must match the reply type of the request class sent under that id.
        if (id == DATA_GET_STATION) {
            // A successful station reply replaces homeProgram and at once asks for its matches,
            // and the tabs and all sections follow from that reply.
            if (obj.isCODE_200()) {
                HomePeogramRun.HomePeogramRunBean bean = (HomePeogramRun.HomePeogramRunBean) obj;
                homeProgram = bean.getBody();
                getMatchId();
                if (homeProgram.getList_img() != null && homeProgram.getList_img().size() > 0) {
                    list_img.clear();
                    list_img.addAll(homeProgram.getList_img());
                    // 轮播间数量内容固定
                    list_imgview.clear();
                    list_imgview.addAll(list_img_default);//默认放一个当前placeHolder
                    // Pages are the shared placeholder plus one new view for each remaining image.
                    // For example, 3 images give 1 + 2 = 3 views, so the size check below passes
                    // and each view loads the image at its own index. With 1 image no views are
                    // added.
                    if (list_img.size() > 1) {
                        list_imgview.addAll(createImageViewList(list_img.size() - 1));//后面加的，用于加载后再显示的
                    }

                    if (list_img != null && list_imgview != null && list_img.size() == list_imgview.size()) {
                        for (int i = 0; i < list_img.size(); i++) {//加载显示
                            bitmapUtils.display(list_imgview.get(i), list_img.get(i).getImg());
                        }
                    }

                    // A fresh adapter is set so the pager rebuilds its pages. The indicator count
                    // then follows the adapter's count, and the checked indicator follows the
                    // current item.
                    pager.setAdapter(new HomePageAdapter(list_imgview));
                    int pagemun = pager.getAdapter().getCount();
                    int currPage = pager.getCurrentItem();
                    Log.v("pagenum", "pagemun=" + pagemun + "  currPage=" + currPage);
                    addPageIcons(pagemun, currPage);
                } else {
                    clearBanner();
                }
            } else if (obj.isCODE_999()) {
                showToast(obj.getMsg());
                getCityMatch();
            } else {
                showToast(obj.getMsg());
            }
        }
        // Same handling as DATA_GET_STATION, for a station fetched by its ids after a picker
        // result with icChild set.
        if (id == DATA_GET_STATION2) {
            if (obj.isCODE_200()) {
                HomePeogramAddRun.HomePeogramRunBean bean = (HomePeogramAddRun.HomePeogramRunBean) obj;
                homeProgram = bean.getBody();
                getMatchId();
                if (homeProgram.getList_img() != null && homeProgram.getList_img().size() > 0) {
                    list_img.clear();
                    list_img.addAll(homeProgram.getList_img());
                    // 轮播间数量内容固定
                    list_imgview.clear();
                    list_imgview.addAll(list_img_default);//默认放一个当前placeHolder
                    if (list_img.size() > 1) {
                        list_imgview.addAll(createImageViewList(list_img.size() - 1));//后面加的，用于加载后再显示的
                    }

                    if (list_img != null && list_imgview != null && list_img.size() == list_imgview.size()) {
                        for (int i = 0; i < list_img.size(); i++) {//加载显示
                            bitmapUtils.display(list_imgview.get(i), list_img.get(i).getImg());
                        }
                    }

                    pager.setAdapter(new HomePageAdapter(list_imgview));
                    int pagemun = pager.getAdapter().getCount();
                    int currPage = pager.getCurrentItem();
                    Log.v("pagenum", "pagemun=" + pagemun + "  currPage=" + currPage);
                    addPageIcons(pagemun, currPage);
                } else {
                    clearBanner();
                }
            } else if (obj.isCODE_999()) {
                showToast(obj.getMsg());
                getCityMatch();
            } else {
                showToast(obj.getMsg());
            }
        }

        if (id == DATA_GET_LIST) {
            if (obj.isCODE_200()) {
                HomeStationMatchRun.HomeStationMatchRunBean homeStationMatchRunBean = (HomeStationMatchRun.HomeStationMatchRunBean) obj;
                stationMatch = homeStationMatchRunBean.getBody();
                // Rebuilds the match tabs (selecting the first) and reloads every section for it.
                addMatchIdTitle();
                getAllData();
            } else {
                showToast(obj.getMsg());
            }
        }
        // Sections 1, 3, 4, 5 and 6 share one pattern. The list is refilled only when the body and
        // its list exist. The section is shown only when is_show is "1" and the list is non-empty.
        if (id == DATA_GET_01) {
            if (obj.isCODE_200()) {
                HomeNoticeRun.HomeNoticeRunRun homeNoticeRunRun = (HomeNoticeRun.HomeNoticeRunRun) obj;
                HomeNotice homeNotice = homeNoticeRunRun.getBody();
                if (homeNotice != null && homeNotice.getList() != null) {
                    list_01.clear();
                    list_01.addAll(homeNotice.getList());
                    wonderfulAuthorAdapter.notifyDataSetChanged();
                }
                if ("1".equals(homeNotice.getIs_show()) && homeNotice.getList() != null && homeNotice.getList().size() > 0) {
                    home_main_rela_01.setVisibility(View.VISIBLE);
                } else {
                    home_main_rela_01.setVisibility(View.GONE);
                }
            } else {
                showToast(obj.getMsg());
            }
        }
        // Section 2 always shows four cells: a short list is padded with blank players whose
        // NHasUpVideo is "", so 1 returned player gets 3 blanks. The list is cleared even when the
        // body list is null. Visibility depends only on is_show, and failures show no message.
        if (id == DATA_GET_02) {
            if (obj.isCODE_200()) {
                HomeGroup2Run.HomeTopPlayerRun top = (HomeGroup2Run.HomeTopPlayerRun) obj;
                list_02.clear();
                if (top != null && top.getBody().getList() != null) {
                    list_02.addAll(top.getBody().getList());

                    if(top.getBody().getList().size()<4) {
                        for(int i=0;i<4-top.getBody().getList().size();i++) {
                            HomeGroup2Run.HomeTopPlayerRun.Body.TopPlayer bean = new HomeGroup2Run.HomeTopPlayerRun.Body.TopPlayer();
                            bean.setNHasUpVideo("");
                            list_02.add(bean);
                        }
                    }
                }

                mainTabCityGroup2Adapter.notifyDataSetChanged();
                if ("1".equals(top.getBody().getIs_show())) {
                    home_main_rela_02.setVisibility(View.VISIBLE);
                } else {
                    home_main_rela_02.setVisibility(View.GONE);
                }
            }
        }
        // The revival grid pads to four cells the same way with empty Fuhuo entries, and num is
        // fixed before the loop starts. On success the grid is always shown; failures are silent.
        if (id == DATA_FUHUO) {
            if (obj.isCODE_200()) {
                FuhuoRun.FuhuoBodyBean top = (FuhuoRun.FuhuoBodyBean) obj;
                list_fuhuo.clear();
                if (top != null && top.getBody().getList() != null) {
                    list_fuhuo.addAll(top.getBody().getList());

                    if(top.getBody().getList().size()<4) {
                        for(int i=0,num = 4-top.getBody().getList().size();i<num;i++) {
                            Fuhuo bean = new Fuhuo();
                            list_fuhuo.add(bean);
                        }
                    }
                }
                haixuanFuhuoAdapter.notifyDataSetChanged();
                home_main_fuhuo.setVisibility(View.VISIBLE);

            }
        }
        if (id == DATA_GET_03) {
            if (obj.isCODE_200()) {
                HomeWonderfulRun.HomeWonderful homeWonderful = (HomeWonderfulRun.HomeWonderful) obj;
                homeWonderfulEvent = homeWonderful.getBody();
                list_03.clear();
                if (homeWonderfulEvent != null && homeWonderfulEvent.getList() != null) {
                    list_03.addAll(homeWonderfulEvent.getList());
                    mainTabHomeGroup3Adapter.notifyDataSetChanged();
                }
                if ("1".equals(homeWonderfulEvent.getIs_show()) && homeWonderfulEvent.getList() != null && homeWonderfulEvent.getList().size() > 0) {
                    home_main_rela_03.setVisibility(View.VISIBLE);
                } else {
                    home_main_rela_03.setVisibility(View.GONE);
                }
            } else {
                showToast(obj.getMsg());
            }
        }
        if (id == DATA_GET_04) {
            if (obj.isCODE_200()) {
                HomeUserSingVideoRun.HomeUserSingVideoBean homeUserSingVideoBean = (HomeUserSingVideoRun.HomeUserSingVideoBean) obj;
                HomeUserSingVideo homeUserSingVideo = homeUserSingVideoBean.getBody();
                if (homeUserSingVideo != null && homeUserSingVideo.getList() != null) {
                    list_04.clear();
                    list_04.addAll(homeUserSingVideo.getList());
                    wonderfulPlayerAdapter.notifyDataSetChanged();
                }
                if ("1".equals(homeUserSingVideo.getIs_show()) && homeUserSingVideo.getList() != null && homeUserSingVideo.getList().size() > 0) {
                    home_main_rela_04.setVisibility(View.VISIBLE);
                } else {
                    home_main_rela_04.setVisibility(View.GONE);
                }
            } else {
                showToast(obj.getMsg());
            }
        }
        if (id == DATA_GET_05) {
            if (obj.isCODE_200()) {
                HomeReplayEventRun.HomeReplayEventRunBean homeReplayEventRunBean = (HomeReplayEventRun.HomeReplayEventRunBean) obj;
                HomeReplayEvent homeReplayEvent = homeReplayEventRunBean.getBody();
                if (homeReplayEvent != null && homeReplayEvent.getList() != null) {
                    list_05.clear();
                    list_05.addAll(homeReplayEvent.getList());
                    homeReplayEventAdapter.notifyDataSetChanged();
                }
                if ("1".equals(homeReplayEvent.getIs_show()) && homeReplayEvent.getList() != null && homeReplayEvent.getList().size() > 0) {
                    home_main_rela_05.setVisibility(View.VISIBLE);
                } else {
                    home_main_rela_05.setVisibility(View.GONE);
                }
            } else {
                showToast(obj.getMsg());
            }
        }
        if (id == DATA_GET_06) {
            if (obj.isCODE_200()) {
                MediaReportRun.HomeNoticeRunRun homeNoticeRunRun = (MediaReportRun.HomeNoticeRunRun) obj;
                HomeNotice homeNotice = homeNoticeRunRun.getBody();
                if (homeNotice != null && homeNotice.getList() != null) {
                    list_06.clear();
                    list_06.addAll(homeNotice.getList());
                    wonderfulMediaAdapter.notifyDataSetChanged();
                }
                if ("1".equals(homeNotice.getIs_show()) && homeNotice.getList() != null && homeNotice.getList().size() > 0) {
                    home_main_rela_06.setVisibility(View.VISIBLE);
                } else {
                    home_main_rela_06.setVisibility(View.GONE);
                }
            } else {
                showToast(obj.getMsg());
            }
        }
        // After a successful add, section 2 is requested again. The failure message is read from
        // getResult rather than getMsg.
        if (id == DATA_LIST_ADD_POPULAR) {
            if (obj.isCODE_200()) {
                HomeAddPopularRun.HomeAddPopularBeanRun bean = (HomeAddPopularRun.HomeAddPopularBeanRun) obj;
                showToast(bean.getBody().getInfo());
                getDate02();
            } else {
                showToast(obj.getResult().getMessage());
            }
        }
        //DATA_VOTE
        if (DATA_VOTE == id) {
            if (obj.isCODE_200()) {
                // On success the voted entry's count is raised locally instead of refetching: "12"
                // becomes "13". votedPosition must still index list_fuhuo. A count that does not
                // parse as an integer is left as it is, and the grid is not refreshed.
                String voteNum = list_fuhuo.get(votedPosition).getVote_number();
                try{
                    int voten = Integer.parseInt(voteNum);
                    voten++;
                    list_fuhuo.get(votedPosition).setVote_number(voten+"");
                    haixuanFuhuoAdapter.notifyDataSetChanged();
                }catch(Exception e){
                }
            } else {
                showToast(obj.getMsg());
            }
        }
        if (id == GET_VOTE_SHARE) {
            // The share reply's title, action and h5link are passed straight to
            // ShareUtils.ShareContent2.
            if (obj.isCODE_200()) {
                VoteShareRun.VoteShareBean bean = (VoteShareRun.VoteShareBean) obj;
                VoteShare voteShare = bean.getBody();
                ShareUtils.ShareContent2(MainCityHomeAct.this, voteShare.title, voteShare.action, voteShare.h5link);
            } else {
                showToast(obj.getMsg());
            }
        }
    }


    private void addPageIcons(int pagemun, int crrPage) {
        // Builds one non-clickable 30x30 indicator per page, with a transparent button and a
        // selector background, and checks the one at crrPage. For example, 3 pages with current
        // item 0 give three buttons with the first checked. A zero count leaves the existing
        // indicators untouched.
        if (pagemun >= 1) {
            rg_viewpage_numicon.removeAllViews();
            for (int i = 0; i < pagemun; i++) {
                RadioButton radioButton = new RadioButton(this);
                radioButton.setClickable(false);
                radioButton.setButtonDrawable(R.color.transparency);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(30, 30);
                radioButton.setLayoutParams(params);
                radioButton.setPadding(5, 5, 5, 5);
                radioButton.setBackgroundResource(R.drawable.selector_city_home_radiogroup);
                rg_viewpage_numicon.addView(radioButton);
                if (i == crrPage) {
                    ((RadioButton) rg_viewpage_numicon.getChildAt(i)).setChecked(true);
                }
            }
        }
    }

    /**
     * @param to_user_id 对象的用户id
     */
    public void AddToPopular(String to_user_id) {
        // Only logged-in users send the request, with the current program and station ids; others
        // are sent to login. The reply is handled under DATA_LIST_ADD_POPULAR.
        if (DataInstance.getInstance().isLogin()) {
            quickHttpRequest(DATA_LIST_ADD_POPULAR, new HomeAddPopularRun(to_user_id, homeProgram.getProgram_id(), homeProgram.getStation_id(), ""));
        } else {
            startLoginAct();
        }
    }

    /**
     * 去登录
     */
    protected void startLoginAct() {
        Intent intent = new Intent(MainCityHomeAct.this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, ID_LOGIN);
    }

    /**
     * 获取网络开幕图片
     */
    public void getImgOfLoc() {
        // Looks the station up by city name. Campus mode sends "7" as the first argument, ordinary
        // mode sends "". A null city sends nothing. The reply sets homeProgram through
        // DATA_GET_STATION.
        if (city != null) {
            if(isXiaoyuan){
                quickHttpRequest(DATA_GET_STATION, new HomePeogramRun("7", "", city, ""));
            }else{
                quickHttpRequest(DATA_GET_STATION, new HomePeogramRun("", "", city, ""));
            }
        }
    }

    public void getMatchId() {
        // Asks for the station's matches. Its reply rebuilds the tabs and calls getAllData, so
        // this is the step that refreshes every section after a station change.
        if (homeProgram != null) {
            quickHttpRequest(DATA_GET_LIST, new HomeStationMatchRun(homeProgram.getProgram_id(), homeProgram.getStation_id()));
        }
    }

    /**
     * Reloads every section and the fuhuo grid.
     */
    public void getAllData() {
        // Seven requests go out together, each reading homeProgram and the match at currIndex, so
        // both must be set before this is called. Each reply updates only its own section.
        getDate01();
        getDate02();
        getDate03();
        getDateFuhuo();
        getDate04();
        getDate05();
        getDate06();
    }

    public void getDate01() {
        // Sections 1, 5 and 6 ask for page 1 with 3 items, sections 3 and 4 for page 1 with 4.
        // Every request carries the selected match id, or "" when the station has no matches.
        StationRequestBean requestBean = new StationRequestBean();
        requestBean.setPage("1");
        requestBean.setPerpage("3");
        if (stationMatch != null && stationMatch.getList() != null && stationMatch.getList().size() > 0) {
            requestBean.setMatch_id(stationMatch.getList().get(currIndex).getId());
        } else {
            requestBean.setMatch_id("");
        }
        requestBean.setProgram_id(homeProgram.getProgram_id());
        requestBean.setStation_id(homeProgram.getStation_id());
        quickHttpRequest(DATA_GET_01, new HomeNoticeRun(requestBean));
    }

    public void getDate02() {
        // The city is only logged here. It is also passed as the position argument of the request
        // below.
        if (city != null) {
            Log.v("city", "this is a " + city);
        }

        // matchId is overwritten only when matches exist, and skip_02 later forwards this same
        // value.
        if (stationMatch != null && stationMatch.getList() != null && stationMatch.getList().size() > 0) {
            matchId = stationMatch.getList().get(currIndex).getId();
        }

        // Page 1 with 4 players, matching the four cells the DATA_GET_02 reply pads to.
        quickHttpRequest(DATA_GET_02, new HomeGroup2Run(1, 4, "", city, homeProgram.getProgram_id(), homeProgram.getStation_id(), matchId, ""));
    }

    public void getDateFuhuo() {
        if (city != null) {
            Log.v("city", "this is a " + city);
        }

        if (stationMatch != null && stationMatch.getList() != null && stationMatch.getList().size() > 0) {
            matchId = stationMatch.getList().get(currIndex).getId();
        }
        // The revival request asks for page "1" with "4" items and sends no match id. Campus mode
        // uses program "7" instead of homeProgram's program id.
        if(isXiaoyuan){
            quickHttpRequest(DATA_FUHUO, new FuhuoRun("1", "4","7", homeProgram.getStation_id()));
        }else{
            quickHttpRequest(DATA_FUHUO, new FuhuoRun("1", "4", homeProgram.getProgram_id(), homeProgram.getStation_id()));
        }
    }

    public void getDate03() {
        StationRequestBean requestBean = new StationRequestBean();
        requestBean.setPage("1");
        requestBean.setPerpage("4");
        if (stationMatch != null && stationMatch.getList() != null && stationMatch.getList().size() > 0) {
            requestBean.setMatch_id(stationMatch.getList().get(currIndex).getId());
        } else {
            requestBean.setMatch_id("");
        }
        requestBean.setProgram_id(homeProgram.getProgram_id());
        requestBean.setStation_id(homeProgram.getStation_id());
        quickHttpRequest(DATA_GET_03, new HomeWonderfulRun(requestBean));
    }

    public void getDate04() {
        StationRequestBean requestBean = new StationRequestBean();
        requestBean.setPage("1");
        requestBean.setPerpage("4");
        if (stationMatch != null && stationMatch.getList() != null && stationMatch.getList().size() > 0) {
            requestBean.setMatch_id(stationMatch.getList().get(currIndex).getId());
        } else {
            requestBean.setMatch_id("");
        }
        requestBean.setProgram_id(homeProgram.getProgram_id());
        requestBean.setStation_id(homeProgram.getStation_id());
        quickHttpRequest(DATA_GET_04, new HomeUserSingVideoRun(requestBean));
    }

    public void getDate05() {
        StationRequestBean requestBean = new StationRequestBean();
        requestBean.setPage("1");
        requestBean.setPerpage("3");
        if (stationMatch != null && stationMatch.getList() != null && stationMatch.getList().size() > 0) {
            requestBean.setMatch_id(stationMatch.getList().get(currIndex).getId());
        } else {
            requestBean.setMatch_id("");
        }
        requestBean.setProgram_id(homeProgram.getProgram_id());
        requestBean.setStation_id(homeProgram.getStation_id());
        quickHttpRequest(DATA_GET_05, new HomeReplayEventRun(requestBean));
    }

    public void getDate06() {
        StationRequestBean requestBean = new StationRequestBean();
        requestBean.setPage("1");
        requestBean.setPerpage("3");
        if (stationMatch != null && stationMatch.getList() != null && stationMatch.getList().size() > 0) {
            requestBean.setMatch_id(stationMatch.getList().get(currIndex).getId());
        } else {
            requestBean.setMatch_id("");
        }
        requestBean.setProgram_id(homeProgram.getProgram_id());
        requestBean.setStation_id(homeProgram.getStation_id());
        quickHttpRequest(DATA_GET_06, new MediaReportRun(requestBean));
    }

    public ImageView creat16_9Imge(Context context) {
        // Makes a full-width FIT_XY image at width*360/700; a 720-pixel width gives 370 pixels.
        // The context only constructs the view, while the metrics come from this activity's
        // window.
        ImageView item = new ImageView(context);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = width*360/700;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
        item.setLayoutParams(layoutParams);
        item.setScaleType(ImageView.ScaleType.FIT_XY);
        return item;
    }

    /**
     * Campus mode, read from the "isXiaoyuan" extra in onCreate. It switches the title and sends
     * "7" as the program in station lookup, revival and vote requests, and as the season in share
     * requests.
     */
    private boolean isXiaoyuan= false;

    @Override
    public void callBackMainAct(int type, String msg, Object object) {
        // Type 4 is a vote: msg carries the user id and object the grid position, which is stored
        // in votedPosition for the DATA_VOTE reply. Campus votes go to program "7", others to
        // homeProgram's program id.
        if (4 == type) {
            String uid = msg;
            votedPosition = (int) object;
            if(isXiaoyuan){
                voteUid(uid, "7");//投票
            }else{
                voteUid(uid, homeProgram.getProgram_id());//投票
            }
        }

        // Type 10 with "vote_share" asks for share text. The season sent is "7" in campus mode and
        // "5" otherwise, whatever homeProgram holds.
        if (10 == type && "vote_share".equals(msg)) {//投票分享
            String user_id = (String) object;
            int program_ID;
            if(isXiaoyuan){
                program_ID = 7;
            }else{
                program_ID = 5;
            }
            getVoteShare(user_id, program_ID +"");
        }
    }

    public void getVoteShare(String user_id, String app_season) {
        // The reply is handled under GET_VOTE_SHARE, which passes the share fields to ShareUtils.
        quickHttpRequest(GET_VOTE_SHARE, new VoteShareRun(user_id, app_season));
    }

    private void voteUid(String uid, String program_id) {
        // The reply is handled under DATA_VOTE, which raises the count at votedPosition.
        quickHttpRequest(DATA_VOTE, new FuhuoVoteRun(uid, program_id));
    }
}
