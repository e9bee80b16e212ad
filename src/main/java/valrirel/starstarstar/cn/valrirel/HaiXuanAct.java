/*
 * Hosts a two-page swipe pager, a main page and a "Xiaoyuan" page, each shown by its own fragment,
 * and carries out every network request those pages need. The fragments call back through
 * callBackMainAct, which sends tagged requests with quickHttpRequest. Each reply returns through
 * onHttpResult, where its code routes it to a fragment's lists and banners or opens a follow-up
 * screen. The sign-up path runs hai01Method, then handleBaoming or handleBaomingXiao, then an
 * optional auth-info request, then a result page. isXiaoyuan tracks the visible page and shapes
 * those requests, while an AMap location listener keeps one location for the city screen.
 */
package valrirel.starstarstar.cn.valrirel;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.bean.HomeBannerImg;
import valrirel.starstarstar.cn.bean.PopularBean;
import valrirel.starstarstar.cn.bean.VoteShare;
import valrirel.starstarstar.cn.db.SharedPDB;
import valrirel.starstarstar.cn.entity.DataInstance;
import valrirel.starstarstar.cn.fragment.ChatShowFace;
import valrirel.starstarstar.cn.fragment.HaiXuanFragment01;
import valrirel.starstarstar.cn.fragment.HaiXuanFragment02;
import valrirel.starstarstar.cn.protocol.FiveSignAuthInfoRun;
import valrirel.starstarstar.cn.protocol.HomeAddPopularRun;
import valrirel.starstarstar.cn.protocol.HomeBannerRun;
import valrirel.starstarstar.cn.protocol.HomeBannerXiaoRun;
import valrirel.starstarstar.cn.protocol.HomeGroup1Run;
import valrirel.starstarstar.cn.protocol.HomeGroup2Run;
import valrirel.starstarstar.cn.protocol.HomeGroup4Run;
import valrirel.starstarstar.cn.protocol.HomeGroup5Run;
import valrirel.starstarstar.cn.protocol.HomeGroup6Run;
import valrirel.starstarstar.cn.protocol.HomeGroupXiaoyuan1Run;
import valrirel.starstarstar.cn.protocol.HomeGroupXiaoyuan2Run;
import valrirel.starstarstar.cn.protocol.HomeGroupXiaoyuan4Run;
import valrirel.starstarstar.cn.protocol.HomeGroupXiaoyuan5Run;
import valrirel.starstarstar.cn.protocol.HomeGroupXiaoyuan6Run;
import valrirel.starstarstar.cn.protocol.SignProsstRun;
import valrirel.starstarstar.cn.protocol.SignResultInfo;
import valrirel.starstarstar.cn.protocol.UpdateRun;
import valrirel.starstarstar.cn.protocol.VoteShareRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.tab.HttpMyActTabChildBase;
import valrirel.starstarstar.cn.utils.ParamsCheckUtils;
import valrirel.starstarstar.cn.utils.ShareUtils;
import valrirel.starstarstar.cn.view.UpdataVerDialog;

import m.framework.utils.Utils;

public class HaiXuanAct extends HttpMyActTabChildBase implements ChatShowFace, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Request codes passed to quickHttpRequest come back as codeAction in onHttpResult, and that
     * code is the only thing that picks the handler, so each value must stay distinct. The *_XIAO
     * codes are the second page's counterparts of the plain ones.
     */
    private static final int DATA_BANNER = 48;
    private static final int DATA_BANNER_XIAO = 49;
    private static final int DATA_FIVE_AUTHINFO = 34;
    private static final int DATA_FIVE_AUTHINFO_XIAO = 80;
    private static final int DATA_LIST_ADD_POPULAR = 41;
    private static final int DATA_LIST_ADD_POPULAR_XIAO = 73;
    private static final int DATA_LIST_GROUP_1 = 32;
    private static final int DATA_LIST_GROUP_2 = 33;
    private static final int DATA_LIST_GROUP_3 = 37;
    private static final int DATA_LIST_GROUP_4 = 38;
    private static final int DATA_LIST_GROUP_5 = 39;
    private static final int DATA_LIST_GROUP_6 = 40;
    private static final int DATA_LIST_GROUP_XIAO_1 = 64;
    private static final int DATA_LIST_GROUP_XIAO_2 = 65;
    private static final int DATA_LIST_GROUP_XIAO_3 = 69;
    private static final int DATA_LIST_GROUP_XIAO_4 = 70;
    private static final int DATA_LIST_GROUP_XIAO_5 = 71;
    private static final int DATA_LIST_GROUP_XIAO_6 = 72;
    private static final int DATA_SIGN_PROCSS = 36;
    private static final int DATA_UPDATE_INFO = 35;
    private static final int GET_VOTE_SHARE = 81;
    private static final String TAG = "MainTabHomeAct1";
    /**
     * Banner images from the last successful DATA_BANNER reply; it is replaced on each reply, not
     * merged.
     */
    private ArrayList<HomeBannerImg> bannerList;
    private FragmentPagerAdapter fragmentPagerAdapter;
    /**
     * Shared sign-up state, filled step by step by handleBaoming or handleBaomingXiao and then by
     * the auth-info replies, and finally serialized into the result page's extras as "infoObj".
     */
    private SignResultInfo info;
    private LocationManagerProxy mAMapLocationManager;
    /**
     * The first location fix whose city is non-empty; later fixes never replace it, and it stays
     * null until such a fix arrives.
     */
    private AMapLocation mapLocation;
    private float titleSize;
    private float titleSizeSmall;
    private TextView title_text;
    private TextView title_text_right;
    private ViewPager vp_haixuan;
    HaiXuanFragment01 haiXuanFragment01 = null;
    HaiXuanFragment02 haiXuanFragment02 = null;
    /**
     * Reused buffer for the main page's top-player list; it is cleared and refilled on every
     * DATA_LIST_GROUP_2 reply.
     */
    private List<HomeGroup2Run.HomeTopPlayerRun.Body.TopPlayer> homeList2 = new ArrayList<>();
    /**
     * Channel sent with the main page's sign-progress request; handleBaoming expects the same "2"
     * back before it opens the city wait page or asks for auth info.
     */
    private String channel = "2";
    private ArrayList<ImageView> bannersImgList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList();
    /**
     * True while the second pager page is selected; set only by setTitleSize, and read by
     * stepNext, addToPopular and hai01Method.
     */
    private boolean isXiaoyuan = false;
    /**
     * Snapshot of isXiaoyuan taken when a sign-progress request is sent, so the reply is handled
     * for the page that asked, and the follow-up screens get the same flag.
     */
    private boolean isXiaoyuanSign = false;
    /**
     * Bound to the thread that creates the activity; onCreate only uses it to post the delayed
     * page openers, and its message handling does nothing.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.haixuan_acitvity);
        this.vp_haixuan = (ViewPager) findViewById(R.id.vp_haixuan);
        ShareUtils.initImagePath(this);
        // Must run before the click listeners set near the end of onCreate, because it is what
        // assigns title_text and title_text_right.
        initTitle();
        // Starts location updates now, so mapLocation may already be set by the time the user taps
        // the right title action that calls stepNext.
        initLocation();
        update();
        // Open a pending video, room or user page that was stored before launch, then clear it
        new Runnable() {
            @Override
            public void run() {
                // nuid holds the value saved under "uid" and uid holds the value saved under
                // "vid"; the names do not match the keys.
                final String nuid = SharedPDB.getInstance(HaiXuanAct.this).getUsernameFromDB("uid");
                final String uid = SharedPDB.getInstance(HaiXuanAct.this).getUsernameFromDB("vid");
                final String roomid = SharedPDB.getInstance(HaiXuanAct.this).getUsernameFromDB("roomid");
                Log.v("skepto", "oouid=" + nuid + "  vid=" + uid + "  roomid" + roomid);
                // At most one pending target is opened, checked in the order video, room, user.
                // The other keys are left stored and not cleared, so they are still there on a
                // later onCreate.
                if (!Utils.isNullOrEmpty(uid)) {
                    // The key is emptied before the open is posted, so recreating the activity
                    // within the one-second delay does not open the same page twice.
                    SharedPDB.getInstance(HaiXuanAct.this).saveToDB("vid", "");
                    HaiXuanAct.this.mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(HaiXuanAct.this, (Class<?>) ClickReRoomActNew.class);
                            intent.putExtra("videoId", uid);
                            intent.addFlags(67108864);
                            HaiXuanAct.this.startActivity(intent);
                        }
                    }, 1000L);
                } else if (!Utils.isNullOrEmpty(roomid)) {
                    SharedPDB.getInstance(HaiXuanAct.this).saveToDB("roomid", "");
                    HaiXuanAct.this.mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(HaiXuanAct.this, (Class<?>) RoomAct.class);
                            intent.putExtra("RoomsItem", roomid);
                            intent.addFlags(67108864);
                            HaiXuanAct.this.startActivity(intent);
                        }
                    }, 1000L);
                } else if (!Utils.isNullOrEmpty(nuid)) {
                    SharedPDB.getInstance(HaiXuanAct.this).saveToDB("uid", "");
                    HaiXuanAct.this.mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.v("skepto", "skepto");
                            Bundle bundle = new Bundle();
                            PopularBean player = new PopularBean();
                            // Opens the popularity list at page 1 with 14 entries per page and the
                            // "week" ranking; the empty filters mean no match, station, program or
                            // position restriction.
                            player.setPage(1);
                            player.setPerpage(14);
                            player.setPopular_type("week");
                            player.setPosition("");
                            player.setMatch_id("");
                            player.setStation_id("");
                            player.setProgram_id("");
                            bundle.putSerializable("bean", player);
                            bundle.putString("uid", nuid);
                            HaiXuanAct.this.openAct(ListOfPopularActivityNew.class, bundle);
                        }
                    }, 1000L);
                }
            }
        }.run();
        this.info = new SignResultInfo();
        // After a restore, FragmentPagerAdapter attaches the fragments the fragment manager
        // already holds instead of calling getItem. Reusing them here keeps haiXuanFragment01 and
        // haiXuanFragment02 pointing at the visible instances, which onHttpResult then fills. A
        // fresh fragment is made only when the slot is empty or holds another type.
        Fragment restored01 = findPagerFragment(this.vp_haixuan.getId(), 0);
        Fragment restored02 = findPagerFragment(this.vp_haixuan.getId(), 1);
        this.haiXuanFragment01 = restored01 instanceof HaiXuanFragment01 ? (HaiXuanFragment01) restored01 : new HaiXuanFragment01();
        this.haiXuanFragment02 = restored02 instanceof HaiXuanFragment02 ? (HaiXuanFragment02) restored02 : new HaiXuanFragment02();
        this.fragmentList.add(this.haiXuanFragment01);
        this.fragmentList.add(this.haiXuanFragment02);
        // Serves fragmentList in order, so position 0 is always the main page and position 1 the
        // Xiaoyuan page; callBackMainAct and onPageSelected rely on that order.
        this.fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return (Fragment) HaiXuanAct.this.fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return HaiXuanAct.this.fragmentList.size();
            }
        };
        this.vp_haixuan.setAdapter(this.fragmentPagerAdapter);
        this.vp_haixuan.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the title styling and isXiaoyuan in step with the visible page; swiping
                // and tapping a title both end up here.
                if (position == 0) {
                    HaiXuanAct.this.setTitleSize(1);
                } else if (position == 1) {
                    HaiXuanAct.this.setTitleSize(2);
                }
                Log.v("isXiaoyuan", HaiXuanAct.this.isXiaoyuan + "_rrrr");
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // Tapping a title only moves the pager; the restyling happens in onPageSelected when the
        // page actually changes.
        this.title_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HaiXuanAct.this.vp_haixuan.setCurrentItem(0);
            }
        });
        this.title_text_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HaiXuanAct.this.vp_haixuan.setCurrentItem(1);
            }
        });
    }

    /**
     * The reply lands in onHttpResult under DATA_BANNER and goes to the first fragment;
     * getBannersXiao does the same for the second fragment under DATA_BANNER_XIAO.
     */
    public void getBanners() {
        quickHttpRequest(DATA_BANNER, new HomeBannerRun());
    }

    private void getBannersXiao() {
        quickHttpRequest(DATA_BANNER_XIAO, new HomeBannerXiaoRun());
    }

    /**
     * Logged-out users go to the login screen, started for a result with request code 39321; only
     * a logged-in user reaches TingjianNewActivity.
     */
    public void hai03New() {
        if (!DataInstance.getInstance().isLogin()) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(67108864);
            startActivityForResult(intent, 39321);
            return;
        }
        Intent intent2 = new Intent(this, TingjianNewActivity.class);
        startActivity(intent2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the updates and destroys the proxy, then nulls the field so a later initLocation
        // would build a new one rather than reuse a destroyed proxy.
        if (this.mAMapLocationManager != null) {
            this.mAMapLocationManager.removeUpdates(this);
            this.mAMapLocationManager.destory();
        }
        this.mAMapLocationManager = null;
    }

    public void initLocation() {
        // The null check keeps repeated calls from registering this listener twice. Updates use
        // the "lbs" provider with a 2000 ms time argument and a 10.0 distance argument.
        if (this.mAMapLocationManager == null) {
            this.mAMapLocationManager = LocationManagerProxy.getInstance(this);
            this.mAMapLocationManager.requestLocationUpdates("lbs", 2000L, 10.0f, this);
        }
    }

    /**
     * Inflates the custom title bar, shows both page titles and wires the right-hand action to
     * stepNext. It then applies the page-0 styling, matching the pager's starting page.
     */
    private void initTitle() {
        View v = getLayoutInflater(R.layout.title_xiaoyuan_haixuan);
        addTitleView(v);
        this.title_text = (TextView) v.findViewById(R.id.title_text);
        this.title_text_right = (TextView) v.findViewById(R.id.title_text_right);
        TextView tv_right = (TextView) v.findViewById(R.id.tv_right);
        this.title_text.setVisibility(0);
        this.title_text_right.setVisibility(0);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v2) {
                HaiXuanAct.this.stepNext();
            }
        });
        getTextSize();
        setTitleSize(1);
    }

    private void getTextSize() {
        this.titleSize = this.title_text_right.getTextSize();
        this.titleSizeSmall = this.title_text_right.getTextSize();
    }

    /**
     * Flag 1 highlights the left title (white, 18) and dims the right one (gray, 15) and clears
     * isXiaoyuan; flag 2 swaps the styling and sets isXiaoyuan. Any other flag changes nothing.
     */
    private void setTitleSize(int flag) {
        if (1 == flag) {
            this.isXiaoyuan = false;
            this.title_text.setTextColor(getResources().getColor(R.color.white));
            this.title_text_right.setTextColor(getResources().getColor(R.color.gray_e));
            this.title_text.setTextSize(18.0f);
            this.title_text_right.setTextSize(15.0f);
        } else if (2 == flag) {
            this.isXiaoyuan = true;
            this.title_text.setTextColor(getResources().getColor(R.color.gray_e));
            this.title_text_right.setTextColor(getResources().getColor(R.color.white));
            this.title_text.setTextSize(15.0f);
            this.title_text_right.setTextSize(18.0f);
        }
    }

    /**
     * Location fields are added only once mapLocation is set, so before the first usable fix
     * MainCityHomeAct receives only the isXiaoyuan flag.
     */
    public void stepNext() {
        Bundle bundle = new Bundle();
        if (this.mapLocation != null) {
            bundle.putString("country", this.mapLocation.getCountry());
            bundle.putString("province", this.mapLocation.getProvince());
            bundle.putString("city", this.mapLocation.getCity());
            bundle.putString("district", this.mapLocation.getDistrict());
        }
        bundle.putBoolean("isXiaoyuan", this.isXiaoyuan);
        openAct(MainCityHomeAct.class, bundle);
    }

    /**
     * Sends the installed version name and the Baidu channel from the manifest metadata to the
     * update check. If the package lookup throws, the trace is printed and no request is sent.
     */
    private void update() {
        try {
            String appVer = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // String.valueOf turns a missing "BaiduMobAd_CHANNEL" entry into the text "null",
            // which is what the request would then carry.
            String channel = String.valueOf(getPackageManager().getApplicationInfo(getPackageName(), 128).metaData.getString("BaiduMobAd_CHANNEL"));
            quickHttpRequest(DATA_UPDATE_INFO, new UpdateRun(appVer, channel));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every main-page group is requested for page 1, with 3 or 4 items per group; each reply fills
     * its own block of the first fragment independently of the others.
     */
    private void setMainTabGroup1() {
        quickHttpRequest(DATA_LIST_GROUP_1, new HomeGroup1Run(1, 3));
        quickHttpRequest(DATA_LIST_GROUP_2, new HomeGroup2Run(1, 4, "", "", "", "", "", ""));
        quickHttpRequest(DATA_LIST_GROUP_4, new HomeGroup4Run(1, 4));
        quickHttpRequest(DATA_LIST_GROUP_5, new HomeGroup5Run(1, 3));
        quickHttpRequest(DATA_LIST_GROUP_6, new HomeGroup6Run(1, 3));
    }

    private void setMainTabGroupXiaoyuan() {
        quickHttpRequest(DATA_LIST_GROUP_XIAO_1, new HomeGroupXiaoyuan1Run(1, 3));
        // This uses the same request class as DATA_LIST_GROUP_2 but with "7" as the fifth
        // argument. The reply is told apart only by DATA_LIST_GROUP_XIAO_2.
        quickHttpRequest(DATA_LIST_GROUP_XIAO_2, new HomeGroup2Run(1, 4, "", "", "7", "", "", ""));
        quickHttpRequest(DATA_LIST_GROUP_XIAO_4, new HomeGroupXiaoyuan4Run(1, 4));
        quickHttpRequest(DATA_LIST_GROUP_XIAO_5, new HomeGroupXiaoyuan5Run(1, 3));
        quickHttpRequest(DATA_LIST_GROUP_XIAO_6, new HomeGroupXiaoyuan6Run(1, 3));
    }

    /**
     * Re-requests only the two top-player lists, one per page, so a new vote refreshes those
     * blocks without reloading the rest.
     */
    public void setMainTagGroup2() {
        quickHttpRequest(DATA_LIST_GROUP_2, new HomeGroup2Run(1, 4, "", "", "", "", "", ""));
        quickHttpRequest(DATA_LIST_GROUP_XIAO_2, new HomeGroupXiaoyuan2Run(1, 4, "", "", "7", "", ""));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The StatService onResume and onPause calls must stay paired so Baidu Mobile Stats can
        // time the page visit.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    /**
     * A logged-in user without a bound phone gets a toast and stays on this page; a user with a
     * phone opens AllStarsAct; a logged-out user is sent to login.
     */
    public void getKmInfo() {
        if (DataInstance.getInstance().isLogin()) {
            String phone = DataInstance.getInstance().getUserBody().getUser_phone();
            if (Utils.isNullOrEmpty(phone)) {
                showToast("请先绑定手机号码");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("phone", phone);
            openAct(AllStarsAct.class);
            return;
        }
        startLoginAct();
    }

    /**
     * Logs the sign-up event first, even for logged-out users. The Xiaoyuan page asks with channel
     * "1" and program "7"; the main page asks with the channel field and program "5".
     */
    public void hai01Method() {
        StatService.onEvent(this, "haixuan_baoming", "");
        if (DataInstance.getInstance().isLogin()) {
            this.isXiaoyuanSign = this.isXiaoyuan;
            if (this.isXiaoyuan) {
                quickHttpRequest(DATA_SIGN_PROCSS, new SignProsstRun("1", "7"));
                return;
            } else {
                quickHttpRequest(DATA_SIGN_PROCSS, new SignProsstRun(this.channel, "5"));
                return;
            }
        }
        startLoginAct();
    }

    @Override
    public void onHttpResult(int codeAction, HttpResultBeanBase obj) {
        // Every response, whatever its code, ends the pull-to-refresh on both fragments. Both
        // fragment fields must therefore be set before the first response is delivered, yet
        // update() issues DATA_UPDATE_INFO before they are created further down in onCreate.
        this.haiXuanFragment01.refreshComplete();
        this.haiXuanFragment02.refreshComplete();
        // The checks below are separate ifs, not an else-if chain, so each reply runs only the
        // blocks whose code matches. Several blocks skip non-200 replies silently, while others
        // show the server message.
        if (codeAction == DATA_BANNER) {
            if (obj.isCODE_200()) {
                HomeBannerRun.HomeBannerRunBean bean = (HomeBannerRun.HomeBannerRunBean) obj;
                // The list is replaced on each reply and handed to the first fragment.
                this.bannerList = null;
                this.bannerList = bean.getBody().getList_img();
                this.haiXuanFragment01.addBanner(this.bannerList);
            } else {
                showToast(obj.getMsg());
            }
        }
        if (DATA_UPDATE_INFO == codeAction && obj.isCODE_200()) {
            UpdateRun.UpdateBean update = (UpdateRun.UpdateBean) obj;
            final UpdateRun.Body body = update.getBody();
            body.getUrl();
            // The dialog appears only when the server's update flag is "1"; a force value of "1"
            // makes it non-cancelable, so the user cannot dismiss it.
            if (body.getUpdate().equals("1")) {
                final Dialog updataDialog = new UpdataVerDialog(getTabActivity(), R.style.UpdataDialog, body.getComment(), body.getUrl(), body.getForce());
                if ("1".equals(body.getForce())) {
                    updataDialog.setCancelable(false);
                } else {
                    updataDialog.setCancelable(true);
                }
                updataDialog.show();
            }
        }
        // DATA_FIVE_AUTHINFO_XIAO answers the Xiaoyuan auth request and opens the web result page
        // with isXiaoyuan.
        // DATA_FIVE_AUTHINFO below answers the main request and opens the city result page.
        if (codeAction == DATA_FIVE_AUTHINFO_XIAO) {
            if (obj.isCODE_200()) {
                FiveSignAuthInfoRun.FiveSignAuthBean bean2 = (FiveSignAuthInfoRun.FiveSignAuthBean) obj;
                this.info.setMessage(bean2.getResult().getMessage());
                this.info.setUrl(bean2.getBody().getUrl());
                this.info.setName(bean2.getBody().getApp_name());
                this.info.setNumber(bean2.getBody().getApp_entry_number());
                Bundle bundle = new Bundle();
                bundle.putBoolean("isXiaoyuan", this.isXiaoyuanSign);
                bundle.putSerializable("infoObj", this.info);
                bundle.putString("state", "webCertificate");
                Intent intent = new Intent(this, FifthSign_ResultPage.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                showToast(obj.getMsg());
            }
        }
        if (codeAction == DATA_FIVE_AUTHINFO) {
            if (obj.isCODE_200()) {
                FiveSignAuthInfoRun.FiveSignAuthBean bean3 = (FiveSignAuthInfoRun.FiveSignAuthBean) obj;
                Bundle bundle2 = new Bundle();
                // Besides the fields the Xiaoyuan handler copies, this also stores the complain
                // and consult values, and the page opens with state "cityCertificate".
                this.info.setMessage(obj.getResult().getMessage());
                this.info.setName(bean3.getBody().getApp_name());
                this.info.setNumber(bean3.getBody().getApp_entry_number());
                this.info.setUrl(bean3.getBody().getUrl());
                this.info.setComplain(bean3.getBody().getComplain());
                this.info.setConsult(bean3.getBody().getConsult());
                bundle2.putString("state", "cityCertificate");
                bundle2.putSerializable("infoObj", this.info);
                Intent intent2 = new Intent(this, FifthSign_CityResultPage.class);
                intent2.putExtras(bundle2);
                startActivity(intent2);
            } else {
                showToast(obj.getMsg());
            }
        }
        // Groups 1, 4, 5 and 6 pass the server list and its is_show flag to the first fragment
        // unchanged; only group 2 is reshaped first.
        if (codeAction == DATA_LIST_GROUP_1 && obj.isCODE_200()) {
            HomeGroup1Run.HomeNoticeRunRun wonder = (HomeGroup1Run.HomeNoticeRunRun) obj;
            this.haiXuanFragment01.addList01(wonder.getBody().getList(), wonder.getBody().getIs_show());
        }
        if (codeAction == DATA_LIST_GROUP_2 && obj.isCODE_200()) {
            HomeGroup2Run.HomeTopPlayerRun player = (HomeGroup2Run.HomeTopPlayerRun) obj;
            // Cleared even when the reply has no list, so a reply without players leaves the block
            // with only padding or nothing at all.
            this.homeList2.clear();
            if (player != null && player.getBody().getList() != null) {
                this.homeList2.addAll(player.getBody().getList());
                // Pad the list with empty entries up to four items
                if (player.getBody().getList().size() < 4) {
                    // The limit is worked out from the reply's list, not homeList2, so it stays
                    // fixed during the loop. Example: 2 players give 4 - 2 = 2 passes, adding two
                    // blank entries for 4 in total; 4 or more players add none.
                    for (int i = 0; i < 4 - player.getBody().getList().size(); i++) {
                        HomeGroup2Run.HomeTopPlayerRun.Body.TopPlayer bean4 = new HomeGroup2Run.HomeTopPlayerRun.Body.TopPlayer();
                        bean4.setNHasUpVideo("");
                        this.homeList2.add(bean4);
                    }
                }
            }
            // The is_show flag is passed along with the list so the fragment can decide whether
            // the block is shown.
            this.haiXuanFragment01.addList02(this.homeList2, player.getBody().getIs_show());
        }
        if (codeAction == DATA_LIST_GROUP_4 && obj.isCODE_200()) {
            HomeGroup4Run.HomeUserSingVideoBean wonder2 = (HomeGroup4Run.HomeUserSingVideoBean) obj;
            this.haiXuanFragment01.addList04(wonder2.getBody().getList(), wonder2.getBody().getIs_show());
        }
        if (codeAction == DATA_LIST_GROUP_5 && obj.isCODE_200()) {
            HomeGroup5Run.HomeReplayEventRunBean wonder3 = (HomeGroup5Run.HomeReplayEventRunBean) obj;
            this.haiXuanFragment01.addList05(wonder3.getBody().getList(), wonder3.getBody().getIs_show());
        }
        if (codeAction == DATA_LIST_GROUP_6 && obj.isCODE_200()) {
            HomeGroup6Run.HomeNoticeRunRun wonder4 = (HomeGroup6Run.HomeNoticeRunRun) obj;
            this.haiXuanFragment01.addList06(wonder4.getBody().getList(), wonder4.getBody().getIs_show());
        }
        // A successful vote shows the server's info text and reloads the top-player lists on both
        // pages through setMainTagGroup2.
        if (codeAction == DATA_LIST_ADD_POPULAR) {
            if (obj.isCODE_200()) {
                HomeAddPopularRun.HomeAddPopularBeanRun bean5 = (HomeAddPopularRun.HomeAddPopularBeanRun) obj;
                showToast(bean5.getBody().getInfo());
                setMainTagGroup2();
            } else {
                showToast(obj.getResult().getMessage());
            }
        }
        // The handler is chosen by the page that was shown when hai01Method sent the request, so
        // swiping pages while the request is in flight does not change the handler.
        if (codeAction == DATA_SIGN_PROCSS) {
            if (obj.isCODE_200()) {
                if (this.isXiaoyuanSign) {
                    handleBaomingXiao(obj);
                } else {
                    handleBaoming(obj);
                }
            } else {
                showToast(obj.getResult().getMessage());
            }
        }
        if (codeAction == DATA_BANNER_XIAO) {
            if (obj.isCODE_200()) {
                HomeBannerXiaoRun.HomeBannerRunBean bean6 = (HomeBannerXiaoRun.HomeBannerRunBean) obj;
                // The Xiaoyuan banner list goes straight to the second fragment and is not stored
                // in bannerList.
                this.haiXuanFragment02.addBanner(bean6.getBody().getList_img());
            } else {
                showToast(obj.getMsg());
            }
        }
        if (codeAction == DATA_LIST_GROUP_XIAO_1 && obj.isCODE_200()) {
            HomeGroupXiaoyuan1Run.HomeNoticeRunRun wonder5 = (HomeGroupXiaoyuan1Run.HomeNoticeRunRun) obj;
            this.haiXuanFragment02.addList01(wonder5.getBody().getList(), wonder5.getBody().getIs_show());
        }
        if (codeAction == DATA_LIST_GROUP_XIAO_2 && obj.isCODE_200()) {
            HomeGroup2Run.HomeTopPlayerRun player2 = (HomeGroup2Run.HomeTopPlayerRun) obj;
            // Unlike the main page, each reply here builds a new list, with the same padding to
            // four entries.
            List<HomeGroup2Run.HomeTopPlayerRun.Body.TopPlayer> homeList22 = new ArrayList<>();
            if (player2 != null && player2.getBody().getList() != null) {
                homeList22.addAll(player2.getBody().getList());
                if (player2.getBody().getList().size() < 4) {
                    for (int i2 = 0; i2 < 4 - player2.getBody().getList().size(); i2++) {
                        HomeGroup2Run.HomeTopPlayerRun.Body.TopPlayer bean7 = new HomeGroup2Run.HomeTopPlayerRun.Body.TopPlayer();
                        bean7.setNHasUpVideo("");
                        homeList22.add(bean7);
                    }
                }
            }
            this.haiXuanFragment02.addList02(homeList22, player2.getBody().getIs_show());
        }
        if (codeAction == DATA_LIST_GROUP_XIAO_4 && obj.isCODE_200()) {
            HomeGroupXiaoyuan4Run.HomeUserSingVideoBean wonder6 = (HomeGroupXiaoyuan4Run.HomeUserSingVideoBean) obj;
            this.haiXuanFragment02.addList04(wonder6.getBody().getList(), wonder6.getBody().getIs_show());
        }
        if (codeAction == DATA_LIST_GROUP_XIAO_5 && obj.isCODE_200()) {
            HomeGroupXiaoyuan5Run.HomeReplayEventRunBean wonder7 = (HomeGroupXiaoyuan5Run.HomeReplayEventRunBean) obj;
            this.haiXuanFragment02.addList05(wonder7.getBody().getList(), wonder7.getBody().getIs_show());
        }
        if (codeAction == DATA_LIST_GROUP_XIAO_6 && obj.isCODE_200()) {
            HomeGroupXiaoyuan6Run.HomeNoticeRunRun wonder8 = (HomeGroupXiaoyuan6Run.HomeNoticeRunRun) obj;
            this.haiXuanFragment02.addList06(wonder8.getBody().getList(), wonder8.getBody().getIs_show());
        }
        // A successful reply opens the share flow with the server's title, action text and H5
        // link; a failure shows its message.
        if (codeAction == GET_VOTE_SHARE) {
            if (obj.isCODE_200()) {
                VoteShareRun.VoteShareBean bean8 = (VoteShareRun.VoteShareBean) obj;
                VoteShare voteShare = bean8.getBody();
                ShareUtils.ShareContent2(this, voteShare.title, voteShare.action, voteShare.h5link);
                return;
            }
            showToast(obj.getMsg());
        }
    }

    /**
     * Handles the main page's sign-progress reply. It first copies the status fields into info,
     * then routes on the server's page value. Pages "1", "2" and "3" open the next step directly,
     * page "" falls through to the channel and isShow checks, and any other page value does
     * nothing.
     */
    private void handleBaoming(HttpResultBeanBase obj) {
        Log.v(TAG, "" + obj.getResult().getMessage());
        SignProsstRun.SignProsstBean pross = (SignProsstRun.SignProsstBean) obj;
        String channel = pross.getBody().getApp_channel();
        Log.v(TAG, "XXXXX" + channel);
        String ent = pross.getBody().getEnt();
        String page = pross.getBody().getPage();
        String isShow = pross.getBody().getIsShow();
        // Here the index is taken from ent; the Xiaoyuan handler takes its index from page
        // instead.
        this.info.setIndex(ent);
        this.info.setStatus(pross.getBody().getStatus());
        this.info.setUrl(pross.getBody().getUrl());
        if (page.equals("1")) {
            openAct(FifthSignCityAct.class);
        } else if (page.equals("2")) {
            Class<FifthSignCityAddAct> act = FifthSignCityAddAct.class;
            Bundle bundle = new Bundle();
            openAct(act, bundle);
        } else if (page.equals("3")) {
            Intent intent2 = new Intent(this, FifthSignUploadVideoAct.class);
            intent2.putExtra("program_id", "5");
            startActivity(intent2);
        } else if (page.equals("")) {
            // An empty channel shows the server message. Channel "2" with isShow "0" opens the
            // city wait result, isShow "1" fetches auth info for program "5", and any other isShow
            // does nothing. Any other channel shows a fixed city sign-up toast.
            if (ParamsCheckUtils.isNullOrEmpty(channel)) {
                showToast(obj.getResult().getMessage());
            } else if (channel.equals("2")) {
                if (isShow.equals("0")) {
                    Log.v(TAG, "" + obj.getResult().getMessage());
                    this.info.setMessage(obj.getResult().getMessage());
                    this.info.setEnt(ent);
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("infoObj", this.info);
                    bundle2.putString("state", "citySign_wait");
                    Intent intent3 = new Intent(this, FifthSign_CityResultPage.class);
                    intent3.putExtras(bundle2);
                    startActivity(intent3);
                    return;
                } else if (isShow.equals("1")) {
                    quickHttpRequest(DATA_FIVE_AUTHINFO, new FiveSignAuthInfoRun("5"));
                    return;
                } else {
                    return;
                }
            } else {
                showToast("当前是城市报名");
            }
        }
    }

    /**
     * Xiaoyuan counterpart of handleBaoming. It routes to the web sign-up screens, passes the
     * isXiaoyuanSign flag to each one and uses program "7" for video upload.
     */
    private void handleBaomingXiao(HttpResultBeanBase obj) {
        Log.v(TAG, "" + obj.getResult().getMessage());
        SignProsstRun.SignProsstBean pross = (SignProsstRun.SignProsstBean) obj;
        String channel = pross.getBody().getApp_channel();
        String ent = pross.getBody().getEnt();
        String page = pross.getBody().getPage();
        String isShow = pross.getBody().getIsShow();
        // Stores page as the index and records ent before routing, so any result page opened below
        // carries both.
        this.info.setIndex(page);
        this.info.setEnt(ent);
        this.info.setStatus(pross.getBody().getStatus());
        this.info.setUrl(pross.getBody().getUrl());
        // An ent of "109" takes priority over any page value and only shows the server message.
        if (ent.equals("109")) {
            showToast(obj.getResult().getMessage());
        } else if (page.equals("1")) {
            Intent intent2 = new Intent(this, FifthSignWebAct.class);
            intent2.putExtra("isXiaoyuan", this.isXiaoyuanSign);
            startActivity(intent2);
        } else if (page.equals("2")) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isXiaoyuan", this.isXiaoyuanSign);
            openAct(FifthSignNetAddAct.class, bundle);
        } else if (page.equals("3")) {
            Intent intent3 = new Intent(this, FifthSignUploadVideoAct.class);
            intent3.putExtra("isXiaoyuan", this.isXiaoyuanSign);
            intent3.putExtra("program_id", "7");
            startActivity(intent3);
        } else {
            // The Xiaoyuan flow expects channel "1". isShow "1" fetches auth info under
            // DATA_FIVE_AUTHINFO_XIAO, the Xiaoyuan counterpart of DATA_FIVE_AUTHINFO. Any other
            // channel falls through to the server message toast.
            if (page.equals("")) {
                if (channel.equals("1")) {
                    if (isShow.equals("0")) {
                        Log.v(TAG, "1111" + obj.getResult().getMessage());
                        this.info.setMessage(obj.getResult().getMessage());
                        this.info.setEnt(ent);
                        Bundle bundle2 = new Bundle();
                        bundle2.putBoolean("isXiaoyuan", this.isXiaoyuanSign);
                        bundle2.putSerializable("infoObj", this.info);
                        bundle2.putString("state", "webSign_wait");
                        Intent intent4 = new Intent(this, FifthSign_ResultPage.class);
                        intent4.putExtras(bundle2);
                        startActivity(intent4);
                        return;
                    } else if (isShow.equals("1")) {
                        quickHttpRequest(DATA_FIVE_AUTHINFO_XIAO, new FiveSignAuthInfoRun("7"));
                        return;
                    } else {
                        return;
                    }
                }
                showToast(obj.getMsg());
            }
        }
    }

    @Override
    protected void onBroadcastReceiverListener(Context context, Intent intent) {
        // A "cn.starstarstar.caption" broadcast opens the room named by its "RoomsItem" extra;
        // every other action goes to the base class.
        if ("cn.starstarstar.caption".equals(intent.getAction())) {
            String code = intent.getExtras().getString("RoomsItem");
            Intent ii = new Intent(this, RoomAct.class);
            ii.putExtra("RoomsItem", code);
            ii.addFlags(67108864);
            startActivity(ii);
            return;
        }
        super.onBroadcastReceiverListener(context, intent);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only the first fix with a non-empty city is kept, so mapLocation never moves once set;
        // later fixes are only logged.
        if (this.mapLocation == null && aMapLocation != null && !Utils.isNullOrEmpty(aMapLocation.getCity())) {
            this.mapLocation = aMapLocation;
        }
        if (aMapLocation == null) {
            return;
        }
        String address = aMapLocation.getAddress();
        String city = aMapLocation.getCity();
        String district = aMapLocation.getDistrict();
        String coutry = aMapLocation.getCountry();
        Log.v("info", "coutry=" + coutry + "  city=" + city + "  district=" + district + "  address=" + address);
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
    }

    @Override
    public void onProviderEnabled(String s) {
    }

    @Override
    public void onProviderDisabled(String s) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }

    /**
     * Votes for the given user. The extra argument is "7" on the Xiaoyuan page and empty on the
     * main page, matching the "7" used for the Xiaoyuan top-player request.
     */
    public void addToPopular(String to_user_id) {
        String mmid;
        if (this.isXiaoyuan) {
            mmid = "7";
        } else {
            mmid = "";
        }
        quickHttpRequest(DATA_LIST_ADD_POPULAR, new HomeAddPopularRun(to_user_id, mmid, "", ""));
    }

    /**
     * The reply is handled under GET_VOTE_SHARE in onHttpResult, which opens the share flow.
     */
    public void getVoteShare(String user_id, String app_season) {
        quickHttpRequest(GET_VOTE_SHARE, new VoteShareRun(user_id, app_season));
    }

    /**
     * Entry point for fragment requests. Type 10 carries main-page actions, including loading,
     * key-card, sign-up, vote and share. Type 11 carries the Xiaoyuan page's loading and sign-up,
     * and every other type or message is ignored.
     */
    @Override
    public void callBackMainAct(int type, String msg, Object object) {
        Log.v("HaiXuanAct", "type=" + type + "  msg=" + msg);
        if (10 == type) {
            if ("initInfo".equals(msg)) {
                setMainTabGroup1();
                getBanners();
            } else if ("open_kMi".equals(msg)) {
                getKmInfo();
            } else if ("baoming".equals(msg)) {
                hai01Method();
            } else if ("add_populor".equals(msg)) {
                addToPopular((String) object);
            } else if ("vote_share".equals(msg)) {
                String user_id = (String) object;
                // The season sent for sharing follows the visible page: 5 on page 0, 7 otherwise.
                // These match the program values used for sign-up on each page.
                int program_ID = this.vp_haixuan.getCurrentItem() == 0 ? 5 : 7;
                getVoteShare(user_id, "" + program_ID);
            }
        } else if (11 == type) {
            if ("initInfo".equals(msg)) {
                setMainTabGroupXiaoyuan();
                getBannersXiao();
            } else if ("baoming".equals(msg)) {
                hai01Method();
            }
        }
    }
}
