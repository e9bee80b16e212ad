/*
 * Builds and runs the home screen: on creation it sets up the title bar and content views, then
 * fires network requests for a replay room grid and two video lists, and fills the grids and
 * banner as the answers return. Every request goes through quickHttpRequest with one of the int
 * constants below as its tag, and the answer comes back to onHttpResult or onHttpForResult
 * carrying that tag, which is all the handlers switch on. The field current_page records the tab
 * picked in clickPlay, and the shared grid pull_gv gets its adapter swapped once that tab's data
 * arrives, so the grid click listener checks both. Sign-up requests can chain: a progress answer
 * fills the shared info object and may send a second request whose answer adds to it before a
 * result screen opens.
 */
package valrirel.starstarstar.cn.valrirel;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.adapter.GridAdapter;
import valrirel.starstarstar.cn.adapter.HomeClickPlayAdapter;
import valrirel.starstarstar.cn.adapter.HomeVideoAdapter;
import valrirel.starstarstar.cn.adapter.RankListAdapter;
import valrirel.starstarstar.cn.base.HttpLoginMyActBase;
import valrirel.starstarstar.cn.bean.HomeVideoBean;
import valrirel.starstarstar.cn.db.SharedPDB;
import valrirel.starstarstar.cn.entity.DataInstance;
import valrirel.starstarstar.cn.protocol.AllAddressRun;
import valrirel.starstarstar.cn.protocol.BannerRun;
import valrirel.starstarstar.cn.protocol.CancvsNewRun;
import valrirel.starstarstar.cn.protocol.FiveSignAuthInfoRun;
import valrirel.starstarstar.cn.protocol.HomeVideoListRun;
import valrirel.starstarstar.cn.protocol.LoginRun;
import valrirel.starstarstar.cn.protocol.OnlineRoomRun;
import valrirel.starstarstar.cn.protocol.RankBean;
import valrirel.starstarstar.cn.protocol.RankListRun;
import valrirel.starstarstar.cn.protocol.RankRun;
import valrirel.starstarstar.cn.protocol.RoomsRun;
import valrirel.starstarstar.cn.protocol.SignPageRun;
import valrirel.starstarstar.cn.protocol.SignProsstRun;
import valrirel.starstarstar.cn.protocol.SignResultInfo;
import valrirel.starstarstar.cn.protocol.SignResultRun;
import valrirel.starstarstar.cn.protocol.UpdateRun;
import valrirel.starstarstar.cn.protocol.VerifyRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.utils.PopUtils;
import valrirel.starstarstar.cn.view.CircleImageView;
import valrirel.starstarstar.cn.view.MyGridView;
import valrirel.starstarstar.cn.view.MyInterFace;

import m.framework.utils.Utils;

/**
 * activity_home_content_scroll 页面
 */
public class Tab1HomeAct_Scroll extends HttpLoginMyActBase implements View.OnClickListener, MyInterFace.ItemClickListener {
    private LinearLayout ll_user_text;
    /**
     * 图片
     */
    private ImageView iv_icon_banner;
    private TextView iv_banner;
    private ImageView im_hai_01, im_hai_02, im_hai_03;
    private LinearLayout ll_hai01, ll_hai02, ll_hai03, ll_hai04, ll_hai05, ll_hai06, ll_hai_play,ll_hai_online;
    private RelativeLayout rl_jincaiship;
    private TextView tv_hai_dianbo,tv_hai_online, tv_rank_01, tv_rank_02, tv_rank_03, tv_rank_04, tv_name_content1, tv_name_content2, tv_name_content3, tv_notification, tv_notification_00, tv_home_more_00, tv_home_more_01, tv_home_more_02;
    private LinearLayout ll_home_video;
    private Button bt_more;

    private static final String KTV = "ktv";
    private static final String SCORE = "score";
    //点赞
    private static final String PRAISE = "praise";
    //投票
    private static final String VOTE = "vote";

    /**
     * 在线直播选项
     */
    private static final int DATA_ONLINE_LIST = 32;
    //在线点赞标记
    private static final int ID_PRAISE = 34;
    //在线投票标记
    private static final int ID_VOTE = 33;
    private static final String TAG = "Tab1HomeAct_Scroll";
    /**
     * Request tag for the sign progress query sent by Validate; its answer may chain into a
     * DATA_FIVE_AUTHINFO request.
     */
    private static final int DATA_SIGN_PROCSS = 36;
    //是否显示认证信息
    private static final int DATA_FIVE_AUTHINFO = 37;
    /**
     * Request code passed to startActivityForResult when the login screen opens, not a network
     * tag, though its value still differs from all of them.
     */
    private static final int ID_LOGIN = 39321;
    //视频表演
    private static final int DATA_REPLAY_LIST = 64;
    //排行榜
    private static final int DATA_RANKING_LIST = 96;
    /**
     * Tag for the address tree whose answer rebuilds the province, city and area spinners.
     */
    private static final int DATA_RANKING_ADDRESS = 80;
    /**
     * Tag for the sign result check sent from the first popup button; its answer is handled in
     * onHttpForResult, not onHttpResult.
     */
    private static final int DATA_RANKING_SIGNRESULT = 112;
    /**
     * Tag whose answer replaces the cached user body and reloads the title avatar.
     */
    private static final int DATA_USER_INFO = 48;
    //关注
    private static final int ID_ATTENTION = 129;
    private static final int DATA_RANKLIST = 128;
    /**
     * Tag for the version check that update sends.
     */
    private static final int DATA_UPDATE_INFO = 16;
    /**
     * Tag for the banner request; its answer loads the image and resizes iv_icon_banner.
     */
    private static final int BANNER = 130;
    /**
     * Tags for the two HomeVideoListRun requests, video type "1" and type "5"; each answer refills
     * only its own list.
     */
    private static final int DATA_FORTH = 131;
    private static final int DATA_FIFTH = 132;

    /**
     * Tag for the SignPageRun request sent by hai01Method; the value 1 is distinct from every
     * other tag, which the dispatch in onHttpResult relies on.
     */
    private static final int DATA_SIGN_ISJUMP = 1;
    /**
     * 在线，视频，排行榜 切换
     */
    private RadioGroup rgItem;
    /**
     * 分页控制
     */
    private boolean isRefresh;
    /**
     * 分页起始参数
     */
    private int page;
    /**
     * 默认类型
     */
    private int type;
    private LinearLayout ll_sp_parent;

    /**
     * 存储数据
     */
    private ArrayList<HomeVideoBean> forthList = new ArrayList<HomeVideoBean>();;
    /**
     * Backing lists for the two video grids; onHttpResult clears and refills them in place instead
     * of assigning new lists, and the grid click listeners index these same lists by position.
     */
    private ArrayList<HomeVideoBean> fifthList = new ArrayList<HomeVideoBean>();;
    /**
     * Built once in initUI on the lists above; forthAdapter is set on mg_home_video_02 and
     * fifthAdapter on mg_home_video_01.
     */
    private HomeVideoAdapter forthAdapter;
    private HomeVideoAdapter fifthAdapter;

    /**
     * Image options built in onCreate: launcher icon as placeholder, for empty URIs and on
     * failure, memory and disk caching, and rounded corners of radius 20.
     */
    DisplayImageOptions options;
    /**
     * Loads the banner image from srcUrl when the BANNER answer arrives.
     */
    private BitmapUtils bitmapUtils;
    private String srcUrl = null;

    /**
     * 点歌Grid
     */
    private MyGridView pull_gv;
    /**
     * Video grids: _01 shows the type "5" list and _02 the type "1" list.
     */
    private MyGridView mg_home_video_01, mg_home_video_02;
    /**
     * Title avatar, loaded from the cached user body in loadhotot; both title views send their
     * clicks to onClick.
     */
    private CircleImageView navPic = null;
    private ImageView navBtn = null;
    /**
     * 直播
     */
    private GridAdapter adapter = null;
    /**
     * 点歌
     */
    private HomeClickPlayAdapter clickPlayGridAdapter = null;
    /**
     * 排行
     */
    private RankListAdapter RankAdapter = null;

    /**
     * 排行榜
     */
    private List<RankBean> rankList;
    /**
     * 起始加载详情
     */
    private int current_page = DATA_REPLAY_LIST;
    private int position = 0;
    /**
     * 每页数量
     */
    private final int perpage = 8;

    /**
     * 位置控制
     */
    private int position_pro = 0;
    /**
     * Selection indexes applied to the city and area spinners each time the address answer
     * rebuilds their adapters; position_pro plays the same role for the province spinner.
     */
    private int position_city = 0;
    private int position_area = 0;
    private Spinner sp_province, sp_city, sp_area;
    private ArrayAdapter<String> adapter_sp_province;
    private ArrayAdapter<String> adapter_sp_city;
    private ArrayAdapter<String> adapter_sp_area;

    /**
     * Name arrays rebuilt from the address answer: all provinces, the cities of the first
     * province, and the districts of that province's first city.
     */
    private String[] provice = null;
    private String[] city = null;
    private String[] area = null;
    /**
     * Last address answer, kept after the spinners are filled from it.
     */
    private AllAddressRun.AllAddressResultBean AddressDatas;
    /**
     * Channel value sent with the sign progress request in Validate.
     */
    private String channel = "1";
    /**
     * Sign-up state shared by the DATA_SIGN_PROCSS and DATA_FIVE_AUTHINFO answers; each sets
     * fields on this one object before it goes into the result screen's bundle, so values from the
     * progress answer are still present when the auth answer opens that screen.
     */
    private SignResultInfo info;
    /**
     * The "yes" or "no" flag sent to ApplyFinishAct; each branch that opens that screen sets it
     * just before.
     */
    private String result = "yes";
    /**
     * 弹框按钮点击事件
     */
    private View.OnClickListener pop1 = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Logged-out users go to login; logged-in users get the sign result check, answered in
            // onHttpForResult under DATA_RANKING_SIGNRESULT.
            if (!DataInstance.getInstance().isLogin()) {
                startLoginAct();
            } else {
                quickHttpRequest(DATA_RANKING_SIGNRESULT, new SignResultRun());
            }
            // PopUtils holds the popup in a static field; each of these popup listeners closes it
            // after doing its action.
            PopUtils.popupWindow.dismiss();
        }
    };
    /**
     * Switches the radio group to the replay item, then closes the popup.
     */
    private View.OnClickListener pop2 = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            rgItem.check(R.id.rbReplay);
            PopUtils.popupWindow.dismiss();
        }
    };
    /**
     * Opens the rank screen, then closes the popup.
     */
    private View.OnClickListener pop3 = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            openAct(RankAct.class);
            PopUtils.popupWindow.dismiss();
        }
    };
    /**
     * Switches the radio group to the live item, then closes the popup.
     */
    private View.OnClickListener pop4 = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            rgItem.check(R.id.rbLive);
            PopUtils.popupWindow.dismiss();
        }
    };
    private View.OnClickListener pop5 = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // 这里sendBroadcast必须写的跟创建Intent时设置的action一样（intent.setAction("mBroadcastName")）
            Intent mIntent = new Intent("com.xiulifang.pophome");
            sendBroadcast(mIntent);

            PopUtils.popupWindow.dismiss();
        }
    };

    /**
     * Adds nothing to the default message handling; onCreate uses it to schedule work on the main
     * thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Receives the empty message sent when the banner is tapped: logged-in users see a toast
     * saying the event has ended, others are sent to login.
     */
    private Handler mHandlerAct = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (DataInstance.getInstance().isLogin()) {

                showToast("活动已结束");
            } else {
                startLoginAct();
            }

        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        options = new DisplayImageOptions.Builder().showStubImage(R.drawable.ic_launcher)
                .showImageForEmptyUri(R.drawable.ic_launcher).showImageOnFail(R.drawable.ic_launcher)
                .cacheInMemory(true).cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(20)).build();
        bitmapUtils = new BitmapUtils(this);
        info = new SignResultInfo();
        // initTitle runs before the content layout is added and initUI after it; requestREPLAY
        // writes to tv_hai_dianbo, ll_home_video and bt_more, which are only found in initUI, so
        // it must come after.
        initTitle();
        addViewFillInRoot(R.layout.activity_home_content_scroll);
        // Paging state read by the list branches of onHttpResult: with isRefresh true and page 1,
        // each answer replaces the grid contents instead of appending.
        isRefresh = true;
        type = 0;
        page = 1;
        initUI();
        // Three requests go out together; their answers may arrive in any order, which is fine
        // because each one updates only its own list and views.
        requestREPLAY();
        getForthData();
        getFifthData();
        hideLoading();
        // The anonymous Runnable is invoked directly with run(), so it executes synchronously
        // inside onCreate, not on another thread.
        new Runnable() {

            @Override
            public void run() {
                // A video id stored under "vid" is consumed once: it is overwritten with an empty
                // value before the delayed start, so a later onCreate does not open the same video
                // again.
                String uid = SharedPDB.getInstance(Tab1HomeAct_Scroll.this).getUsernameFromDB("vid");
                Log.v("uidx", uid);
                if (!Utils.isNullOrEmpty(uid)) {
                    SharedPDB.getInstance(Tab1HomeAct_Scroll.this).saveToDB("vid", "");
                    // The player screen is opened one second later on the main thread via
                    // mHandler, with the stored id as videoId.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(Tab1HomeAct_Scroll.this, ClickReRoomActNew.class);
                            intent.putExtra("videoId", uid);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    },1000);

                }
            }
        }.run();

        // Queues an empty message two seconds out; mHandler passes it to the default handling
        // only.
        mHandler.sendMessageDelayed(new Message(), 2000);
    }

    /**
     * 根据屏幕宽高换算banner图大小
     */
    private void setActionLayout() {

        // Sets the banner to the full screen width and a height in the 248:640 ratio using integer
        // division; a 1080 pixel wide screen gives 1080 * 248 / 640 = 418 pixels. FIT_XY then
        // stretches the image to exactly that box.
        WindowManager mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        int width = mWindowManager.getDefaultDisplay().getWidth();
        int heigh = mWindowManager.getDefaultDisplay().getHeight();
        Log.v("width", "" + width);
        Log.v("heigh", "" + heigh);

        ViewGroup.LayoutParams params = iv_icon_banner.getLayoutParams();
        params.width = width;
        int height = width * 248 / 640;
        params.height = height;
        iv_icon_banner.setLayoutParams(params);
        iv_icon_banner.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    /**
     * Marks the replay tab active, shows the home video block and asks for page 1 of the room list
     * with perpage (8) entries; the answer arrives as DATA_REPLAY_LIST and fills pull_gv.
     */
    private void requestREPLAY() {
        /**
         * 默认选中四海明珠
         */
        tv_hai_dianbo.setTextColor(getResources().getColor(R.color.red_e));
        current_page = DATA_REPLAY_LIST;
        ll_home_video.setVisibility(View.VISIBLE);
        bt_more.setVisibility(View.GONE);
        quickHttpRequest(DATA_REPLAY_LIST, new RoomsRun(1, perpage));
    }

    /**
     * 首页四海明珠
     */
    private void getForthData() {


        // Asks for the first 8 entries of video type "1"; the answer is tagged DATA_FORTH and
        // refills forthList.
        quickHttpRequest(DATA_FORTH, new HomeVideoListRun(1, 8, "1"));

    }



    /**
     * 首页五海系统推荐
     */
    private void getFifthData() {
        // Asks for the first 8 entries of video type "5"; the answer is tagged DATA_FIFTH, refills
        // fifthList and toggles tv_notification by whether the list is empty.
        quickHttpRequest(DATA_FIFTH, new HomeVideoListRun(1, 8, "5"));


    }

    private void update() {
        // Reads the app version name and the BaiduMobAd_CHANNEL meta-data value and sends both
        // tagged DATA_UPDATE_INFO; String.valueOf turns a missing meta-data entry into the text
        // "null", and this local channel hides the field of the same name.
        try {
            String appVer = getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
            String channel = (String.valueOf(getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA).metaData
                    .getString("BaiduMobAd_CHANNEL")));

            quickHttpRequest(DATA_UPDATE_INFO, new UpdateRun(appVer, channel));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void initUI() {
        rl_jincaiship = (RelativeLayout) findViewById(R.id.rl_jincaiship);
        tv_home_more_00 = (TextView) findViewById(R.id.tv_home_more_00);
        // This link and bt_more below log the same statistics event and open the full show list.
        tv_home_more_00.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatService.onEvent(Tab1HomeAct_Scroll.this, "haixuan_seemore", "");
                openAct(ShowListActivity.class);

            }
        });
        tv_notification_00 = (TextView) findViewById(R.id.tv_notification_00);
        tv_notification = (TextView) findViewById(R.id.tv_notification);
        ll_home_video = (LinearLayout) findViewById(R.id.ll_home_video);
        tv_home_more_01 = (TextView) findViewById(R.id.tv_home_more_01);
        tv_home_more_02 = (TextView) findViewById(R.id.tv_home_more_02);
        mg_home_video_01 = (MyGridView) findViewById(R.id.mg_home_video_01);
        mg_home_video_02 = (MyGridView) findViewById(R.id.mg_home_video_02);
        tv_home_more_01.setOnClickListener(this);
        tv_home_more_02.setOnClickListener(this);
        iv_icon_banner = (ImageView) findViewById(R.id.iv_icon_banner);
        iv_icon_banner.setOnClickListener(this);
        // Each video adapter gets the list that onHttpResult later refills, and this activity as
        // its third argument.
        forthAdapter = new HomeVideoAdapter(this, forthList,this);
        fifthAdapter = new HomeVideoAdapter(this, fifthList,this);
        // The pairing is crossed: forthList feeds mg_home_video_02 and fifthList feeds
        // mg_home_video_01, and each click listener below indexes the list of its own grid's
        // adapter.
        mg_home_video_02.setAdapter(forthAdapter);
        mg_home_video_01.setAdapter(fifthAdapter);
        mg_home_video_01.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent in = new Intent(Tab1HomeAct_Scroll.this, ClickReRoomActNew.class);
                // Position indexes fifthList because this grid's adapter was built on it; the tap
                // opens the video screen with that entry's fan flag and id.
                in.putExtra("is_fans", fifthList.get(position).getIs_fans());
                in.putExtra("videoId", fifthList.get(position).getId());
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(in);
            }
        });
        mg_home_video_02.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent in = new Intent(Tab1HomeAct_Scroll.this, ClickReRoomActNew.class);
                in.putExtra("is_fans", forthList.get(position).getIs_fans());
                in.putExtra("videoId", forthList.get(position).getId());
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(in);
            }
        });
        tv_hai_dianbo = (TextView) findViewById(R.id.tv_hai_dianbo);
        tv_hai_online = (TextView) findViewById(R.id.tv_hai_online);
        bt_more = (Button) findViewById(R.id.bt_more);
        bt_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatService.onEvent(Tab1HomeAct_Scroll.this, "haixuan_seemore", "");
                openAct(ShowListActivity.class);

            }
        });
        ll_hai01 = (LinearLayout) findViewById(R.id.ll_hai01);
        ll_hai02 = (LinearLayout) findViewById(R.id.ll_hai02);
        ll_hai03 = (LinearLayout) findViewById(R.id.ll_hai03);
        ll_hai04 = (LinearLayout) findViewById(R.id.ll_hai04);
        ll_hai05 = (LinearLayout) findViewById(R.id.ll_hai05);
        ll_hai06 = (LinearLayout) findViewById(R.id.ll_hai06);
        ll_hai01.setOnClickListener(this);
        ll_hai02.setOnClickListener(this);
        ll_hai03.setOnClickListener(this);
        ll_hai04.setOnClickListener(this);
        ll_hai05.setOnClickListener(this);
        ll_hai06.setOnClickListener(this);
        ll_hai_play = (LinearLayout) findViewById(R.id.ll_hai_play);
        ll_hai_online = (LinearLayout) findViewById(R.id.ll_hai_online);
        ll_hai_play.setOnClickListener(this);
        ll_hai_online.setOnClickListener(this);
        ll_sp_parent = (LinearLayout) findViewById(R.id.home_sp_parent);
        iv_banner = (TextView) findViewById(R.id.home_banner);
        pull_gv = (MyGridView) findViewById(R.id.gv_tvElements);
        // pull_gv starts on the replay adapter; the online GridAdapter and the rank adapter are
        // swapped in by onHttpResult when their data arrives.
        adapter = new GridAdapter();
        clickPlayGridAdapter = new HomeClickPlayAdapter(this, new ArrayList<RoomsRun.RoomsBean.Body.Rooms>(),this);
        RankAdapter = new RankListAdapter(this, new ArrayList<RankListRun.RankListBean.Body.RankListInfo>());
        pull_gv.setOnItemClickListener(onItemClickListener);
        pull_gv.setAdapter(clickPlayGridAdapter);
        rgItem = (RadioGroup) findViewById(R.id.rgItem);

    }


    private void initTitle() {
        View v = getLayoutInflater(R.layout.nav_main_title_btn_scanr);
        addTitleView(v);
        ImageView nav_btn = (ImageView) v.findViewById(R.id.nav_btn);
        nav_btn.setVisibility(View.VISIBLE);
        nav_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startQueryAct();
            }
        });
        TextView title_text = (TextView) v.findViewById(R.id.title_text);
        title_text.setVisibility(View.VISIBLE);
        title_text.setText("体验舱MV");
        TextView nav_sign = (TextView) findViewById(R.id.nav_sign);
        /**
         * 右上角改字
         */
        nav_sign.setText("");
        // Blank text and disabled, so taps never reach the listener below that would call
        // Validate.
        nav_sign.setEnabled(false);
        nav_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Validate();

            }
        });
        navPic = (CircleImageView) v.findViewById(R.id.nav_pic);
        navBtn = (ImageView) v.findViewById(R.id.nav_back);

        // Both go to onClick; only nav_back has a case there, so an avatar tap falls to the
        // default branch.
        navPic.setOnClickListener(this);
        navBtn.setOnClickListener(this);
    }

    /**
     * Reloads the title avatar on every resume, so a user body cached while another screen was
     * showing appears on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadhotot();
    }

    private void requestHappyeBanner() {
        // The answer is tagged BANNER and sets srcUrl and the banner image.
        quickHttpRequest(BANNER, new BannerRun());
    }


    @Override
    protected void onBroadcastReceiverListener(Context context, Intent intent) {
        // Only the caption action is handled here, opening the live room whose id is in the
        // RoomsItem extra; every other action is passed to the base class.
        if ("cn.starstarstar.caption".equals(intent.getAction())) {
            String code = intent.getExtras().getString("RoomsItem");
            Intent ii = new Intent(Tab1HomeAct_Scroll.this, RoomAct.class);
            ii.putExtra("RoomsItem", code);
            ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(ii);

        } else {
            super.onBroadcastReceiverListener(context, intent);
        }
    }

    /**
     * Shared click handler for pull_gv. clickPlay changes current_page at once, but the adapter is
     * swapped only when that tab's answer arrives, so the online and replay branches ignore taps
     * while the grid still holds another adapter's items.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            if (current_page == DATA_ONLINE_LIST) {
                if (parent.getAdapter() != adapter) {
                    return;
                }
                OnlineRoomRun.OnlineRoomBean.Body.RoomsItem it = (OnlineRoomRun.OnlineRoomBean.Body.RoomsItem) adapter.getItem(position);
                Intent intent = new Intent(Tab1HomeAct_Scroll.this, RoomAct.class);
                intent.putExtra("RoomsItem", it.getRoom_id());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else if (current_page == DATA_REPLAY_LIST) {
                if (parent.getAdapter() != clickPlayGridAdapter) {
                    return;
                }
                RoomsRun.RoomsBean.Body.Rooms rooms = (RoomsRun.RoomsBean.Body.Rooms) clickPlayGridAdapter.getItem(position);
                Intent in = new Intent(Tab1HomeAct_Scroll.this, ClickReRoomActNew.class);
                in.putExtra("is_fans", rooms.getIs_fans());
                in.putExtra("videoId", rooms.getVideo_id());
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(in);

            } else if (current_page == DATA_RANKING_LIST) {
                RankListRun.RankListBean.Body.RankListInfo info = (RankListRun.RankListBean.Body.RankListInfo) RankAdapter.getItem(position);
                Intent in = new Intent(Tab1HomeAct_Scroll.this, RankInfoAct.class);
                in.putExtra("sKtvid", info.getId());
                in.putExtra("sKtvName", info.getName());
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(in);
            }
        }
    };


    /**
     * Loads the user's avatar into navPic with the person drawable as fallback; does nothing while
     * no user body is cached, such as before login.
     */
    private void loadhotot() {
        LoginRun.LoginResultBean.Body b = DataInstance.getInstance().getUserBody();
        if (b != null) {
            getAsyncBitMap(navPic, b.getUser_img(), R.drawable.person);
        }
    }

    @Override
    public void onHttpForResult(int id, HttpResultBeanBase obj) {
        super.onHttpForResult(id, obj);

        // Only the sign result tag is handled here; the base class sees every tag first.
        if (id == DATA_RANKING_SIGNRESULT) {
            if (obj.isCODE_200()) {
                SignResultRun.SignResultBean ss = (SignResultRun.SignResultBean) obj;
                // ent names the step reached: step1 and step2 open the two application forms,
                // signUpAgreement opens the agreement screen, and getSignupVideo, videoVia and an
                // empty value open the finish screen with result "yes", "no" and "no" and the
                // server message. Any other value opens nothing.
                String info = ss.getBody().getEnt().toString().trim();
                String message = obj.getResult().getMessage().toString().trim();
                //信息未完善
                if (info.equals("step1")) {
                    Intent intent = new Intent(Tab1HomeAct_Scroll.this, ApplyInfoAct.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else if (info.equals("step2")) {
                    Intent intent = new Intent(Tab1HomeAct_Scroll.this, ApplyDetailAct.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                //协议未同意
                else if (info.equals("signUpAgreement")) {
                    Intent intent = new Intent(Tab1HomeAct_Scroll.this, ApplyAct.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                else if (info.equals("getSignupVideo")) {
                    Intent intent = new Intent(Tab1HomeAct_Scroll.this, ApplyFinishAct.class);
                    result = "yes";
                    intent.putExtra("result", result);
                    intent.putExtra("info", message);
                    startActivity(intent);
                }
                //未完成视频录制
                else if (info.equals("videoVia")) {
                    Intent intent = new Intent(Tab1HomeAct_Scroll.this, ApplyFinishAct.class);
                    result = "no";
                    intent.putExtra("result", result);
                    intent.putExtra("info", message);
                    startActivity(intent);
                } else if (info.equals("")) {
                    Intent intent = new Intent(Tab1HomeAct_Scroll.this, ApplyFinishAct.class);
                    result = "no";
                    intent.putExtra("result", result);
                    intent.putExtra("info", message);
                    startActivity(intent);
                }

            } else {
                showToast(obj.getMsg());
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onHttpResult(int id, HttpResultBeanBase obj) {
        // Tags are unique, so at most one branch runs, even though some blocks are separate ifs
        // and others form an else-if chain.
        if (id == DATA_FORTH) {
            if (obj.isCODE_200()) {
                HomeVideoListRun.HomeVideoListBean homeVideoListBean = (HomeVideoListRun.HomeVideoListBean) obj;
                homeVideoListBean.getBody().getTotal();
                // Cleared and refilled in place, since forthAdapter was built on this list;
                // notifyDataSetChanged then redraws mg_home_video_02.
                forthList.clear();
                forthList.addAll(homeVideoListBean.getBody().getList());


                forthAdapter.notifyDataSetChanged();
            } else {
                showToast(obj.getMsg());

            }

        }
        if (id == DATA_FIFTH) {
            if (obj.isCODE_200()) {
                HomeVideoListRun.HomeVideoListBean homeVideoListBean = (HomeVideoListRun.HomeVideoListBean) obj;
                homeVideoListBean.getBody().getTotal();
                fifthList.clear();
                fifthList.addAll(homeVideoListBean.getBody().getList());

                // An empty type "5" answer shows tv_notification; any entries hide it.
                if (fifthList.size() < 1) {
                    tv_notification.setVisibility(View.VISIBLE);
                } else {
                    tv_notification.setVisibility(View.GONE);

                }
                fifthAdapter.notifyDataSetChanged();
            } else {
                showToast(obj.getMsg());

            }

        }
        if (id == BANNER) {
            if (obj.isCODE_200()) {
                BannerRun.BannerBean bannerBean = (BannerRun.BannerBean) obj;
                srcUrl = bannerBean.getBody().getImg_src();
                // With a null or empty URL the banner is left as it was, including its size.
                if (!Utils.isNullOrEmpty(srcUrl)) {
                    bitmapUtils.display(iv_icon_banner, srcUrl);
                    setActionLayout();
                }
            } else {
                showToast(obj.getMsg());
            }
        }
        if (id == ID_PRAISE) {
            if (obj.isCODE_200()) {
                showToast("点赞成功");
                // vote_zan_position was set by itemZanCallback just before the request. The praise
                // count is kept as text, so it is parsed, increased and written back, e.g. "12"
                // becomes "13", updating the grid without a reload.
                int zanNum = Integer.parseInt(clickPlayGridAdapter.getDatas().get(vote_zan_position).getPraise());
                Log.v("zan", "qian" + zanNum);
                zanNum = zanNum + 1;
                clickPlayGridAdapter.getDatas().get(vote_zan_position).setPraise(zanNum + "");
                Log.v("zan", "hou" + clickPlayGridAdapter.getDatas().get(vote_zan_position).getPraise());
                clickPlayGridAdapter.notifyDataSetChanged();
            } else {
                showToast(obj.getMsg());
            }
        } else if (id == ID_VOTE) {
            if (obj.isCODE_200()) {
                showToast("投票成功");
                // Same local increment as praise, on the vote count of the item at
                // vote_zan_position.
                int voteNum = Integer.parseInt(clickPlayGridAdapter.getDatas().get(vote_zan_position).getVote());
                voteNum = voteNum + 1;
                clickPlayGridAdapter.getDatas().get(vote_zan_position).setVote(voteNum + "");
                clickPlayGridAdapter.notifyDataSetChanged();
            } else {
                showToast(obj.getMsg());
            }
        } else if (ID_ATTENTION == id) {
            if (obj.isCODE_200()) {
                Toast.makeText(Tab1HomeAct_Scroll.this, "已关注", Toast.LENGTH_LONG).show();
                // Sets the item's fan flag to "1" so the grid redraws it as followed.
                clickPlayGridAdapter.getDatas().get(item_positon).setIs_fans("1");
                Log.d("关注：", item_positon + "##" + clickPlayGridAdapter.getDatas().get(item_positon).getIs_fans());
                clickPlayGridAdapter.notifyDataSetChanged();
            }
        } else if (DATA_ONLINE_LIST == id) {
            if (obj.isCODE_200()) {
                // page 1 clears the grid; with isRefresh set it is cleared again and filled with
                // just this answer, otherwise the rooms are appended after what is there.
                if (page == 1) {
                    adapter.clear();
                }
                if (isRefresh) {
                    adapter.clear();
                    OnlineRoomRun.OnlineRoomBean o = (OnlineRoomRun.OnlineRoomBean) obj;
                    adapter.addToListBack((ArrayList<OnlineRoomRun.OnlineRoomBean.Body.RoomsItem>) o.getBody().getRooms());
                    if (adapter.getCount() <= 0) {
                        showToast("暂无直播");
                    }
                    // pull_gv points at the online adapter only now, which is when the online
                    // branch of the grid click listener starts accepting taps.
                    pull_gv.setAdapter(adapter);
                } else {
                    OnlineRoomRun.OnlineRoomBean o = (OnlineRoomRun.OnlineRoomBean) obj;
                    adapter.addToListBack((ArrayList<OnlineRoomRun.OnlineRoomBean.Body.RoomsItem>) o.getBody().getRooms());
                    pull_gv.setAdapter(adapter);
                }
            }
        } else if (DATA_REPLAY_LIST == id) {
            if (obj.isCODE_200()) {
                if (page == 1) {
                    clickPlayGridAdapter.clear();
                }
                if (isRefresh) {
                    clickPlayGridAdapter.clear();
                    RoomsRun.RoomsBean replayRoomBean = (RoomsRun.RoomsBean) obj;


                    pull_gv.setAdapter(clickPlayGridAdapter);
                    clickPlayGridAdapter.addData((ArrayList<RoomsRun.RoomsBean.Body.Rooms>) replayRoomBean.getBody().getRooms());
                } else {
                    RoomsRun.RoomsBean replayRoomBean = (RoomsRun.RoomsBean) obj;
                    clickPlayGridAdapter.addData((ArrayList<RoomsRun.RoomsBean.Body.Rooms>) replayRoomBean.getBody().getRooms());
                    pull_gv.setAdapter(clickPlayGridAdapter);
                }
                // The empty hint follows the adapter's total count after the merge, not only this
                // answer's rooms.
                if (clickPlayGridAdapter.getDatas().size() > 0) {
                    tv_notification_00.setVisibility(View.GONE);


                } else {
                    tv_notification_00.setVisibility(View.VISIBLE);
                }
            }
        } else if (DATA_RANKING_LIST == id) {
            if (obj.isCODE_200()) {
                // Same clear, replace or append rules as the room lists, with the rank adapter
                // swapped into pull_gv.
                if (page == 1) {
                    RankAdapter.clear();
                }
                if (isRefresh) {
                    RankAdapter.clear();
                    RankListRun.RankListBean.Body rankList = ((RankListRun.RankListBean) obj).getBody();

                    pull_gv.setAdapter(RankAdapter);
                    RankAdapter.addData((ArrayList<RankListRun.RankListBean.Body.RankListInfo>) rankList.getList());
                } else {
                    RankListRun.RankListBean.Body rankList = ((RankListRun.RankListBean) obj).getBody();
                    RankAdapter.addData((ArrayList<RankListRun.RankListBean.Body.RankListInfo>) rankList.getList());
                    pull_gv.setAdapter(RankAdapter);
                }
            }
        } else if (DATA_RANKING_ADDRESS == id) {
            if (obj.isCODE_200()) {
                // Builds the spinner contents: all province names, then the cities of the first
                // province and the districts of its first city, each spinner restored to its
                // stored index. get(0) needs at least one province with at least one city, or
                // IndexOutOfBoundsException is thrown.
                HttpResultBeanBase obj1 = (AllAddressRun.AllAddressResultBean) obj;
                AddressDatas = (AllAddressRun.AllAddressResultBean) obj1;
                Log.e("mzc", "数数：" + AddressDatas.getBody().getList().size());
                provice = new String[AddressDatas.getBody().getList().size()];
                for (int i = 0; i < AddressDatas.getBody().getList().size(); i++) {
                    provice[i] = AddressDatas.getBody().getList().get(i).getName();
                }
                adapter_sp_province = new ArrayAdapter<String>(Tab1HomeAct_Scroll.this,
                        R.layout.item_spinner_city, provice);
                sp_province.setAdapter(adapter_sp_province);
                sp_province.setSelection(position_pro);
                city = new String[AddressDatas.getBody().getList().get(0).getCity().size()];
                for (int i = 0; i < AddressDatas.getBody().getList().get(0).getCity()
                        .size(); i++) {
                    city[i] = AddressDatas.getBody().getList().get(0).getCity().get(i).getName();
                }
                adapter_sp_city = new ArrayAdapter<String>(Tab1HomeAct_Scroll.this,
                        R.layout.item_spinner_city, city);
                sp_city.setAdapter(adapter_sp_city);
                sp_city.setSelection(position_city);
                area = new String[AddressDatas.getBody().getList().get(0).getCity().get(0)
                        .getDistrict().size()];
                for (int i = 0; i < AddressDatas.getBody().getList().get(0).getCity().get(0)
                        .getDistrict().size(); i++) {
                    area[i] = AddressDatas.getBody().getList().get(0).getCity().get(0)
                            .getDistrict().get(i).getName();
                }
                adapter_sp_area = new ArrayAdapter<String>(Tab1HomeAct_Scroll.this,
                        R.layout.item_spinner_city, area);
                sp_area.setAdapter(adapter_sp_area);
                sp_area.setSelection(position_area);
            }
        } else if (DATA_USER_INFO == id) {
            if (obj.isCODE_200()) {
                VerifyRun.VerifyResultBean o = (VerifyRun.VerifyResultBean) obj;
                // Caches the new user body first, because loadhotot reads it back.
                DataInstance.getInstance().setUserBody(o.getBody());
                loadhotot();
            }
        } else if (DATA_SIGN_ISJUMP == id) {
            if (obj.isCODE_200()) {
                SignPageRun.SignPageBean info = (SignPageRun.SignPageBean) obj;
                Log.v("joinInNew", "2222" + info.getBody().getEnt());
                Log.v("joinInNew", "3333" + info.getBody().getPage());
                Log.v("joinInNew", "1111" + info.getResult().getMessage());
                // ent "109" only shows the server message; an empty page opens the join result
                // screen; page "1" with ent "1" opens the join screen and finishes this one. Other
                // combinations do nothing.
                if ("109".equals(info.getBody().getEnt())) {
                    showToast(obj.getMsg());
                } else if (info.getBody().getPage().equals("")) {
                    openAct(JoinInResultAct.class);
                } else if ("1".equals(info.getBody().getPage()) && "1".equals(info.getBody().getEnt())) {
                    openAct(JoinInNewAct.class);
                    finish();
                }
            } else {
                showToast(obj.getMsg());
            }
        }
        if (DATA_RANKLIST == id) {
            if (obj.isCODE_200()) {
                RankRun.RankBeanList rankBeans = (RankRun.RankBeanList) obj;
                if (!Utils.isNullOrEmpty(rankBeans.getBody())) {
                }
            }
        }
        if (id == DATA_SIGN_PROCSS) {
            if (obj.isCODE_200()) {
                Log.v(TAG, "" + obj.getResult().getMessage());
                // Progress fields are copied into info before any branch, so a following
                // DATA_FIVE_AUTHINFO answer adds to them instead of starting over.
                SignProsstRun.SignProsstBean pross = (SignProsstRun.SignProsstBean) obj;
                String channel = pross.getBody().getApp_channel();
                String ent = pross.getBody().getEnt();
                String page = pross.getBody().getPage();
                String isShow = pross.getBody().getIsShow();
                info.setIndex(page);
                info.setEnt(ent);
                info.setStatus(pross.getBody().getStatus());
                info.setUrl(pross.getBody().getUrl());
                //用户未登录或进度未完成
                if (ent.equals("109")) {
                    showToast(obj.getResult().getMessage());
                    return;
                }
                //上传身份证
                else if (page.equals("1")) {
                    Intent intent = new Intent(Tab1HomeAct_Scroll.this, FifthSignWebAct.class);
                    startActivity(intent);
                }
                //填写赛资料
                else if (page.equals("2")) {
                    openAct(FifthSignNetAddAct.class);
                }
                //上传录播视频
                else if (page.equals("3")) {
                    Intent intent = new Intent(Tab1HomeAct_Scroll.this, FifthSignUploadVideoAct.class);
                    intent.putExtra("program_id", "6");
                    startActivity(intent);
                }
                //资料完成，等待认证
                else if (page.equals("")) {
                    //web报名
                    if (channel.equals("1")) {
                        //等待认证
                        if (isShow.equals("0")) {
                            Log.v(TAG, "1111" + obj.getResult().getMessage());
                            info.setMessage(obj.getResult().getMessage());
                            info.setEnt(ent);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("infoObj", info);
                            bundle.putString("state", "webSign_wait");
                            Intent intent = new Intent(Tab1HomeAct_Scroll.this, FifthSign_ResultPage.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        //显示认证信息
                        else if (isShow.equals("1")) {
                            // The result screen opens only when this second request answers, in
                            // the DATA_FIVE_AUTHINFO block below.
                            quickHttpRequest(DATA_FIVE_AUTHINFO, new FiveSignAuthInfoRun("6"));
                        }
                    } else {
                        // Any channel other than "1" with an empty page only shows the message.
                        showToast(obj.getMsg());
                    }
                }
            } else {
                showToast(obj.getResult().getMessage());
            }
        }
        if (id == DATA_FIVE_AUTHINFO) {
            if (obj.isCODE_200()) {
                // Adds the message, url, name and entry number to the info already filled by the
                // progress answer, then opens the result screen in the webCertificate state.
                FiveSignAuthInfoRun.FiveSignAuthBean bean = (FiveSignAuthInfoRun.FiveSignAuthBean) obj;
                info.setMessage(bean.getResult().getMessage());
                info.setUrl(bean.getBody().getUrl());
                info.setName(bean.getBody().getApp_name());
                info.setNumber(bean.getBody().getApp_entry_number());
                Bundle bundle = new Bundle();
                bundle.putSerializable("infoObj", info);
                bundle.putString("state", "webCertificate");
                Intent intent = new Intent(Tab1HomeAct_Scroll.this, FifthSign_ResultPage.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                showToast(obj.getMsg());
            }
        }
    }

    /**
     * Grid position set by the vote and praise callbacks and read when their answers arrive.
     */
    private int vote_zan_position;

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {

            case R.id.nav_back:
                finish();
                break;
            case R.id.ll_hai_play:
                clickPlay(R.id.tv_hai_dianbo);
                break;
            case R.id.ll_hai_online:
                clickPlay(R.id.tv_hai_online);
                break;
            // The first tile opens the upload screen directly rather than going through
            // hai01Method.
            case R.id.ll_hai01:
                openAct(FifthSignUploadVideoAct.class);
                break;
            case R.id.ll_hai02:
                hai02Method();
                break;
            case R.id.ll_hai03:
                hai03Method();
                break;
            case R.id.ll_hai04:
                hai04Method();
                break;
            case R.id.ll_hai05:
                hai05Method();
                break;
            case R.id.ll_hai06:
                hai06Method();
                break;
            // Banner taps go through mHandlerAct, which chooses between the ended toast and login.
            case R.id.iv_icon_banner:
                mHandlerAct.sendEmptyMessage(0);
                break;
                // Both "more" links open the full video list; videoType "5" and "1" are the same
                // types as the fifth and forth list requests.
                case R.id.tv_home_more_01:
                Bundle   bundle = new Bundle();
                bundle.putString("videoType", "5");
                openAct(ShowHomeVideoActivity.class, bundle);
                break;
            case R.id.tv_home_more_02:
               Bundle   bundle1 = new Bundle();
                bundle1.putString("videoType", "1");
                openAct(ShowHomeVideoActivity.class, bundle1);
                break;
            default:
                break;
        }
    }

    /**
     * Logs the sign-up event and, for a logged-in user, asks for sign progress with channel and
     * program "6"; the answer drives the DATA_SIGN_PROCSS branch. Logged-out users go to login.
     */
    private void Validate() {
        StatService.onEvent(this, "haixuan_baoming", "");
        if (DataInstance.getInstance().isLogin()) {
            quickHttpRequest(DATA_SIGN_PROCSS, new SignProsstRun(channel, "6"));
        } else {
            startLoginAct();
        }
    }


    /**
     * 参赛广场
     */
    public void hai01Method() {
        // Same login gate as Validate, but sends SignPageRun, whose answer is handled under
        // DATA_SIGN_ISJUMP.
        StatService.onEvent(this, "haixuan_baoming", "");
        if (DataInstance.getInstance().isLogin()) {
            quickHttpRequest(DATA_SIGN_ISJUMP, new SignPageRun());
        } else {
            startLoginAct();
        }
    }

    /**
     * Overrides the base to open login for a result with request code ID_LOGIN;
     * FLAG_ACTIVITY_CLEAR_TOP clears any screens above an existing login screen in the task.
     */
    @Override
    protected void startLoginAct() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, ID_LOGIN);
    }

    /**
     * 赛制
     */
    public void hai02Method() {
        // Opens the web page screen with int key 2 passed in a bundle; hai03Method passes key 4 as
        // an intent extra.
        StatService.onEvent(this, "haixuan_saizhi", "");
        Bundle bundle2 = new Bundle();
        bundle2.putInt("key", 2);
        openAct(WebAct.class, bundle2);
    }

    /**
     * 地址
     */
    public void hai03Method() {
        // Logs the address event and opens the web page screen with key 4.
        StatService.onEvent(this, "haixuan_address", "");
        Intent intent = new Intent(this, WebAct.class);
        intent.putExtra("key", 4);
        startActivity(intent);
    }

    /**
     * Only acts for logged-out users, sending them to login.
     */
    public void hai03New() {

        if (!DataInstance.getInstance().isLogin()) {
            startLoginAct();
        }


    }

    /**
     * 排行榜
     */
    public void hai04Method() {
        // Logs the rank event and opens the rank screen.
        StatService.onEvent(this, "haixuan_rank", "");
        openAct(RankAct.class);
    }

    /**
     * 明星演唱
     */
    public void hai05Method() {
        StatService.onEvent(this, "haixuan_singer", "");
        openAct(SuperStarActivity.class);
    }

    /**
     * 深圳赛区
     */
    public void hai06Method() {
        openAct(ShenZhenAreaAct.class);

    }

    /**
     * 排行榜文字置灰
     */
    private void setRankTextWihte() {
        tv_rank_01.setTextColor(getResources().getColor(R.color.gray_e));
        tv_rank_02.setTextColor(getResources().getColor(R.color.gray_e));
        tv_rank_03.setTextColor(getResources().getColor(R.color.gray_e));
        tv_rank_04.setTextColor(getResources().getColor(R.color.gray_e));


    }

    /**
     * 点歌方法
     *
     */
    private void clickPlay(int id) {
        // Tab switch for the two labels. The replay case highlights its label, shows the video
        // sections and reloads the room list and both video lists; the online case hides those
        // sections and asks for online rooms with the current page and a size of 80. current_page
        // changes before the answer arrives, which the grid click listener guards against.
        switch (id) {
            case R.id.tv_hai_dianbo:
                StatService.onEvent(this, "haixuan_play", "");
                tv_hai_dianbo.setTextColor(getResources().getColor(R.color.red_e));
                tv_hai_online.setTextColor(getResources().getColor(R.color.gray_e));
                current_page = DATA_REPLAY_LIST;
                ll_home_video.setVisibility(View.VISIBLE);
                bt_more.setVisibility(View.GONE);
                rl_jincaiship.setVisibility(View.VISIBLE);
                requestREPLAY();
                getForthData();
                getFifthData();
                break;
            case R.id.tv_hai_online:
                StatService.onEvent(this, "haixuan_onlineplay", "");
                bt_more.setVisibility(View.GONE);

                ll_home_video.setVisibility(View.GONE);
                rl_jincaiship.setVisibility(View.GONE);
                tv_hai_online.setTextColor(getResources().getColor(R.color.red_e));
                tv_hai_dianbo.setTextColor(getResources().getColor(R.color.gray_e));
                current_page = DATA_ONLINE_LIST;
                quickHttpRequest(DATA_ONLINE_LIST, new OnlineRoomRun(page, 80));
                break;

            default:
                break;
        }

    }

    /**
     * Logs the search event and opens the query screen from the title button.
     */
    private void startQueryAct() {
        StatService.onEvent(this, "haixuan_search", "");

        Intent intent = new Intent(this, QueryAct.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }



    /**
     * 排行榜地址
     */
    private void getAllAddress() {
        // The answer is tagged DATA_RANKING_ADDRESS and rebuilds the three spinners.
        quickHttpRequest(DATA_RANKING_ADDRESS, new AllAddressRun());
    }

    /**
     * Position read by the follow answer to mark that item as a fan.
     */
    private int item_positon;

    /**
     * Called back for a vote tap: stores the position, then sends a CancvsNewRun with the "vote"
     * action; the ID_VOTE answer raises that item's count by one.
     */
    @Override
    public void itemVoteCallback(String user_id, String video_id, int position) {
        Log.d("itemclick", "投票：" + user_id);
        vote_zan_position = position;
        quickHttpRequest(ID_VOTE, new CancvsNewRun(VOTE, user_id, video_id, ""));
    }

    /**
     * Called back for a praise tap: stores the position, then sends a CancvsNewRun with the
     * "praise" action; the ID_PRAISE answer raises that item's count by one.
     */
    @Override
    public void itemZanCallback(String user_id, String video_id, int position) {
        Log.d("itemclick", "点赞：" + user_id);
        vote_zan_position = position;
        quickHttpRequest(ID_PRAISE, new CancvsNewRun(PRAISE, user_id, video_id, ""));
    }

}
