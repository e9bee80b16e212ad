/*
 * Runs the home tab of the app. One pull-to-refresh grid shows replay videos, live rooms or a
 * ranking list, chosen by a radio group or two header labels, and the ranking list is filtered by
 * cascading province, city and district spinners. Every network call goes through quickHttpRequest
 * with an integer id, and onHttpResult picks its branch by that same id, so the id both names the
 * request and decides which adapter receives the reply. The fields page, isRefresh, position and
 * current_page are shared between the sending side and the reply side, and they must be set before
 * a request is sent because the handler reads their values when the reply arrives. At start-up the
 * class checks for an update, loads the first replay page and the address tree, and after two
 * seconds shows a pop-up whose buttons reuse the same tab and sign-up paths.
 */
package valrirel.starstarstar.cn.valrirel;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.adapter.GridAdapter;
import valrirel.starstarstar.cn.adapter.HomeClickPlayAdapter;
import valrirel.starstarstar.cn.adapter.RankListAdapter;
import valrirel.starstarstar.cn.entity.DataInstance;
import valrirel.starstarstar.cn.protocol.AllAddressRun;
import valrirel.starstarstar.cn.protocol.CityListRun;
import valrirel.starstarstar.cn.protocol.CityRun;
import valrirel.starstarstar.cn.protocol.LoginRun;
import valrirel.starstarstar.cn.protocol.OnlineRoomRun;
import valrirel.starstarstar.cn.protocol.RankBean;
import valrirel.starstarstar.cn.protocol.RankListRun;
import valrirel.starstarstar.cn.protocol.RoomsRun;
import valrirel.starstarstar.cn.protocol.SignResultRun;
import valrirel.starstarstar.cn.protocol.UpdateRun;
import valrirel.starstarstar.cn.protocol.VerifyRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshGridView;
import valrirel.starstarstar.cn.tab.HttpMyActTabChildBase;
import valrirel.starstarstar.cn.utils.PopUtils;
import valrirel.starstarstar.cn.view.CircleImageView;
import valrirel.starstarstar.cn.view.MyInterFace;
import valrirel.starstarstar.cn.view.UpdataVerDialog;

/**
 * description:首页活动
 */
public class Tab1HomeAct extends HttpMyActTabChildBase implements View.OnClickListener, MyInterFace.ItemClickListener {

    private static final String VOTE = "vote";

    private static final String PRAISE = "praise";

    private static final String SCORE = "score";
    private static final String KTV = "ktv";

    /**
     * Request ids passed to quickHttpRequest and handed back with each reply. Each must be
     * distinct, because the reply branch is chosen only by comparing against these values.
     */
    private static final int DATA_UPDATE_INFO = 0x10;//检查更新信息
    private static final int DATA_USER_INFO = 0x30;//用户信息
    private static final int DATA_ONLINE_LIST = 0x20;//在线房间列表
    private static final int DATA_REPLAY_LIST = 0x40;//重播视频列表
    /**
     * The ID_ATTENTION reply marks the replay item at item_positon as followed.
     */
    private static final int ID_ATTENTION = 0x81;//关注
    private static final int DATA_RANKING_ADDRESS = 0x50;//地址列表
    private static final int DATA_RANKING_LIST = 0x60;//排行榜列表
    /**
     * Only onHttpForResult handles the sign-up status reply, and onHttpResult has no branch for
     * it. Its body decides which application screen opens next.
     */
    private static final int DATA_RANKING_SIGNRESULT = 0x70;//直播报名
    private static final int DATA_RANKLIST = 0x80;

    //主界面的上部图标TextView
    private TextView tv_hai_dianbo, tv_hai_online;
    private LinearLayout ll_hai01, ll_hai02, ll_hai03, ll_hai04, ll_hai05, ll_hai06;
    private ImageView im_hai_01, im_hai_02, im_hai_03;
    private TextView tv_name_content1, tv_name_content2, tv_name_content3;
    private TextView tv_rank_01, tv_rank_02, tv_rank_03, tv_rank_04;
    private LinearLayout ll_haiuxan_im;
    private LinearLayout ll_sp_parent;
    /**
     * Three cascading spinners for province, city and district. The lower spinners' contents are
     * rebuilt from AddressDatas whenever a higher level changes.
     */
    private Spinner sp_province, sp_city, sp_area;
    private ArrayAdapter<String> adapter_sp_province, adapter_sp_city, adapter_sp_area;

    /*****VIEW********/
    private TextView iv_banner;
    private PullToRefreshGridView pull_gv;
    private CircleImageView navPic = null;
    private ImageView navBtn = null;
    private RadioGroup rgItem = null;

    private GridAdapter adapter = null;
    private HomeClickPlayAdapter clickPlayGridAdapter = null;
    private RankListAdapter RankAdapter = null;

    /*****Data********/
    private boolean isRefresh;
    private int type;
    /**
     * 1-based page of the list being requested. Pull-up adds one, and every pull-down, spinner
     * change or tab switch resets it to 1. The reply handler reads it together with isRefresh
     * (true for a reload, false for load-more), so with page 1 the old items are cleared before
     * the new ones are added.
     */
    private int page;
    /** Page size of every list request. */
    private final int perpage = 21;
    /**
     * Holds the request id of the list now on screen: DATA_REPLAY_LIST, DATA_ONLINE_LIST or
     * DATA_RANKING_LIST.
     * Pull-to-refresh and item clicks branch on it, and the matching response handler is picked by
     * the same id, so a new tab needs a new id used in all three places.
     */
    private int current_page = DATA_REPLAY_LIST;//默认点播
    /**
     * Row to scroll back to after a load-more. It is set to the last index of the old list before
     * the next page is requested (20 after a first page of 21 rows) and passed to setSelect once
     * the grid is refilled, so the user stays where the old list ended.
     */
    private int position = 0;
    /**
     * Province, city and district tree from the address reply. It is null until that reply
     * arrives, and the ranking radio button only switches tabs once it is set. Spinner listeners
     * and the code helpers index into it with position_pro, position_city and position_area.
     */
    private AllAddressRun.AllAddressResultBean AddressDatas;
    private List<RankBean> rankList;

    /**
     * Name arrays that back the three spinner adapters. Index i in each array matches index i in
     * the matching AddressDatas list, which is why a spinner position can be used directly as an
     * index into the tree.
     */
    private String[] provice = null;
    private String[] city = null;
    private String[] area = null;
    /**
     * Current spinner indexes. A change at one level resets the lower levels to 0, so a city index
     * always refers to the cities of the current province.
     */
    private int position_pro = 0;
    private int position_city = 0;
    private int position_area = 0;
    /**
     * Sent as the "result" extra to ApplyFinishAct. The sign-up reply sets it to "yes" or "no"
     * right before each use.
     */
    private String result = "yes";

    DisplayImageOptions options;
    /**
     * Read by the ID_ATTENTION reply as the index of the replay item to mark as followed.
     */
    private int item_positon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rounded-corner image options with a 20 px radius. The launcher icon is used for loading,
        // empty and failed images, and images are cached in memory and on disc.
        options = new DisplayImageOptions.Builder().showStubImage(R.drawable.ic_launcher).showImageForEmptyUri(R.drawable.ic_launcher).showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true).cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(20)).build();

        update();//请求版本更新
        initTitle();
        // initUI looks its views up with findViewById, so the content layout must be added before
        // initUI runs or every lookup would return null.
        addViewFillInRoot(R.layout.activity_home_content);

        //初始化一些常用数据和进行http请求
        isRefresh = true;
        type = 0;
        page = 1;
        // Views and listeners must exist before requestREPLAY, which colours tv_hai_dianbo, and
        // before getAllAddress, whose reply fills the spinners.
        initUI();
        requestREPLAY();
        getAllAddress();
        hideLoading();

        // mHandler ignores the message content, so an empty message is enough. After 2000 ms it
        // replaces any open pop-up with a fresh one.
        mHandler.sendMessageDelayed(new Message(), 2000);
    }

    //http请求重播列表
    private void requestREPLAY() {
        // Marks the replay label as active. clickPlay later swaps this colour between the replay
        // and live labels.
        tv_hai_dianbo.setTextColor(getResources().getColor(R.color.red));
        // Loads the first page of 21 replays as the default tab, matching the initial current_page
        // of DATA_REPLAY_LIST.
        quickHttpRequest(DATA_REPLAY_LIST, new RoomsRun(1, perpage));
    }

    //检查更新.
    private void update() {
        // Sends the installed version name and the channel string from the application's manifest
        // meta-data. If the package lookup throws NameNotFoundException, only the stack trace is
        // printed and no update request is sent.
        try {
            //获取APK版本名
            String appVer = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // String.valueOf turns a missing meta-data entry into the text "null" rather than
            // passing a null reference to UpdateRun.
            String channel = String.valueOf(appInfo.metaData.getString("BaiduMobAd_CHANNEL"));
            quickHttpRequest(DATA_UPDATE_INFO, new UpdateRun(appVer, channel));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    //初始化UI
    private void initUI() {
        //点播TextView
        tv_hai_dianbo = (TextView) findViewById(R.id.tv_hai_dianbo);
        tv_hai_dianbo.setOnClickListener(this);
        //直播TextView
        tv_hai_online = (TextView) findViewById(R.id.tv_hai_online);
        tv_hai_online.setOnClickListener(this);
        //排行榜的TextView
        tv_rank_01 = (TextView) findViewById(R.id.tv_rank_01);
        tv_rank_02 = (TextView) findViewById(R.id.tv_rank_02);
        tv_rank_03 = (TextView) findViewById(R.id.tv_rank_03);
        tv_rank_04 = (TextView) findViewById(R.id.tv_rank_04);
        tv_rank_01.setOnClickListener(this);
        tv_rank_02.setOnClickListener(this);
        tv_rank_03.setOnClickListener(this);
        tv_rank_04.setOnClickListener(this);
        //主界面的上部子项的ll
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

        ll_sp_parent = (LinearLayout) findViewById(R.id.home_sp_parent);

        iv_banner = (TextView) findViewById(R.id.home_banner);
        // One grid view serves all three lists. Switching tabs swaps the grid's adapter rather
        // than the view.
        pull_gv = (PullToRefreshGridView) findViewById(R.id.gv_tvElements);
        // Each list type has its own adapter, so the reply for one id only touches the adapter
        // that belongs to that id.
        adapter = new GridAdapter();
        clickPlayGridAdapter = new HomeClickPlayAdapter(this, new ArrayList<RoomsRun.RoomsBean.Body.Rooms>(), this);
        RankAdapter = new RankListAdapter(this, new ArrayList<RankListRun.RankListBean.Body.RankListInfo>());

        // Item taps are dispatched by current_page in onItemClickListener.
        pull_gv.setOnItemClickListener(onItemClickListener);
        // OnRefreshListener2 gives separate callbacks: pulling down reloads page 1 and pulling up
        // fetches the next page, both for whichever list current_page names.
        pull_gv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // isRefresh true and page 1 tell the reply handler to clear the adapter before
                // adding the new rows.
                isRefresh = true;
                page = 1;
                if (current_page == DATA_REPLAY_LIST) {
                    quickHttpRequest(DATA_REPLAY_LIST, new RoomsRun(page, perpage));
                } else if (current_page == DATA_ONLINE_LIST) {
                    quickHttpRequest(DATA_ONLINE_LIST, new OnlineRoomRun(page, perpage));
                } else if (current_page == DATA_RANKING_LIST) {
                    // Reloads page 1 for the full current selection. A city or district code is
                    // sent empty when the selection has no such entry.
                    quickHttpRequest(DATA_RANKING_LIST, new RankListRun(page, perpage, AddressDatas.getBody().getList().get(position_pro).getCode(), rankCityCode(), rankAreaCode()));
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // isRefresh false makes the handler append rows instead of replacing them. page
                // grows by one on each pull-up, so the second pull-up after a reload asks for page
                // 3.
                isRefresh = false;
                page = page + 1;
                // Default scroll target for the replay list. The live and ranking branches
                // overwrite it with the last index of their own adapter.
                position = clickPlayGridAdapter.getCount() - 1;
                if (current_page == DATA_REPLAY_LIST) {
                    quickHttpRequest(DATA_REPLAY_LIST, new RoomsRun(page, perpage));
                } else if (current_page == DATA_ONLINE_LIST) {
                    position = adapter.getCount() - 1;
                    quickHttpRequest(DATA_ONLINE_LIST, new OnlineRoomRun(page, perpage));
                } else if (current_page == DATA_RANKING_LIST) {
                    position = RankAdapter.getCount() - 1;
                    // Loading more ranking pages sends the same codes as the current selection.
                    quickHttpRequest(DATA_RANKING_LIST, new RankListRun(page, perpage, AddressDatas.getBody().getList().get(position_pro).getCode(), rankCityCode(), rankAreaCode()));
                }
            }
        });

        //点播和直播的RadioGroup
        rgItem = (RadioGroup) findViewById(R.id.rgItem);
        // A radio change switches the grid between replay, live and ranking; see
        // onCheckedChangeListener.
        rgItem.setOnCheckedChangeListener(onCheckedChangeListener);

        /***点击报名的跳转响应操作***/
        iv_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A logged-in user gets a sign-up status request, whose reply is handled in
                // onHttpForResult. Otherwise the login screen opens and no request is made.
                if (!DataInstance.getInstance().isLogin()) {
                    startLoginAct();
                } else {
                    quickHttpRequest(DATA_RANKING_SIGNRESULT, new SignResultRun());
                }
            }
        });

        // The spinner listeners are attached here, before the address reply arrives. Their
        // callbacks index AddressDatas, so they only act on real data once that reply has filled
        // the spinner adapters.
        setupSpinner();
    }

    /**
     * 设置排行榜三级联动的Spinner设置
     */
    private void setupSpinner() {
        // The three layout spinners map, in order, to province, city and district.
        sp_province = (Spinner) findViewById(R.id.sp_city1);
        sp_city = (Spinner) findViewById(R.id.sp_city2);
        sp_area = (Spinner) findViewById(R.id.sp_city3);

        sp_province.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A new province fills the city spinner with its cities, empties the district
                // spinner and resets both indexes to 0. The ranking request then uses the
                // province code alone.
                position_pro = position;
                position_city = 0;
                position_area = 0;
                page = 1;
                city = null;
                // One city name per city of the selected province, in the same order as the data
                // list, so the city spinner position indexes getCity() directly.
                city = new String[AddressDatas.getBody().getList().get(position_pro).getCity().size()];
                for (int i = 0; i < city.length; i++) {
                    city[i] = AddressDatas.getBody().getList().get(position_pro).getCity().get(i).getName();
                }
                adapter_sp_city = new ArrayAdapter<String>(Tab1HomeAct.this, R.layout.item_spinner_city, city);
                sp_city.setAdapter(adapter_sp_city);
                sp_city.setSelection(position_city);

                area = null;
                // An empty array clears the district spinner until a city is chosen.
                area = new String[0];
                adapter_sp_area = new ArrayAdapter<String>(Tab1HomeAct.this, R.layout.item_spinner_city, area);
                sp_area.setAdapter(adapter_sp_area);
                sp_area.setSelection(position_area);

                // page was reset to 1 above, so the reply clears RankAdapter before filling it
                // with the province-wide ranking.
                quickHttpRequest(DATA_RANKING_LIST, new RankListRun(page, perpage, AddressDatas.getBody().getList().get(position_pro).getCode(), "", ""));

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A city change resets the district index to 0 and reloads page 1 of the ranking
                // for the new city.
                position_city = position;
                position_area = 0;
                page = 1;
                // The branch depends on the district count. With no districts, get(position_area)
                // in the request below would throw, so the else branch sends "" as the district
                // code.
                if (AddressDatas.getBody().getList().get(position_pro).getCity().get(position_city).getDistrict().size() > 0) {
                    area = null;
                    area = new String[AddressDatas.getBody().getList().get(position_pro).getCity().get(position_city).getDistrict().size()];
                    for (int i = 0; i < AddressDatas.getBody().getList().get(position_pro).getCity().get(position_city).getDistrict().size(); i++) {
                        area[i] = AddressDatas.getBody().getList().get(position_pro).getCity().get(position_city).getDistrict().get(i).getName();

                    }
                    adapter_sp_area = new ArrayAdapter<String>(Tab1HomeAct.this, R.layout.item_spinner_city, area);
                    sp_area.setAdapter(adapter_sp_area);
                    sp_area.setSelection(position_area);

                    // Sends the province, the city and the first district's code, because
                    // position_area was just reset to 0.
                    quickHttpRequest(DATA_RANKING_LIST, new RankListRun(page, perpage, AddressDatas.getBody().getList().get(position_pro).getCode(), AddressDatas.getBody().getList().get(position_pro).getCity().get(position_city).getCode(), AddressDatas.getBody().getList().get(position_pro).getCity().get(position_city).getDistrict().get(position_area).getCode()));
                } else {
                    area = null;
                    area = new String[0];
                    adapter_sp_area = new ArrayAdapter<String>(Tab1HomeAct.this, R.layout.item_spinner_city, area);
                    sp_area.setAdapter(adapter_sp_area);
                    sp_area.setSelection(position_area);

                    quickHttpRequest(DATA_RANKING_LIST, new RankListRun(page, perpage, AddressDatas.getBody().getList().get(position_pro).getCode(), AddressDatas.getBody().getList().get(position_pro).getCity().get(position_city).getCode(), ""));
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        sp_area.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the district index changes here. The province and city indexes keep their
                // values, so all three codes describe the current selection.
                position_area = position;
                page = 1;
                quickHttpRequest(DATA_RANKING_LIST, new RankListRun(page, perpage, AddressDatas.getBody().getList().get(position_pro).getCode(), AddressDatas.getBody().getList().get(position_pro).getCity().get(position_city).getCode(), AddressDatas.getBody().getList().get(position_pro).getCity().get(position_city).getDistrict().get(position_area).getCode()));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Returns the selected city's code, or "" when position_city is not a valid index into the
     * province's city list. For example, index 0 in a province with no cities gives "". Callers
     * pass the result straight to RankListRun.
     */
    private String rankCityCode() {
        if (position_city < AddressDatas.getBody().getList().get(position_pro).getCity().size()) {
            return AddressDatas.getBody().getList().get(position_pro).getCity().get(position_city).getCode();
        }
        return "";
    }

    /**
     * Returns the selected district's code only when both the city index and the district index
     * are in range. The city check comes first, so getDistrict is never called on a city index
     * past the list. A city with no districts gives "".
     */
    private String rankAreaCode() {
        if (position_city < AddressDatas.getBody().getList().get(position_pro).getCity().size()
                && position_area < AddressDatas.getBody().getList().get(position_pro).getCity().get(position_city).getDistrict().size()) {
            return AddressDatas.getBody().getList().get(position_pro).getCity().get(position_city).getDistrict().get(position_area).getCode();
        }
        return "";
    }

    //初始化Title
    private void initTitle() {
        // Inflates the title bar with the avatar and the search button. Both report through this
        // class's onClick by view id.
        View v = getLayoutInflater(R.layout.nav_main_title_btn);
        addTitleView(v);
        navPic = (CircleImageView) v.findViewById(R.id.nav_pic);
        navBtn = (ImageView) v.findViewById(R.id.nav_btn);
        navPic.setOnClickListener(this);
        navBtn.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the avatar each time the tab returns, so a user picture stored in DataInstance
        // since the last visit is shown.
        loadhotot();
    }

    @Override
    protected void onBroadcastReceiverListener(Context context, Intent intent) {
        // For this broadcast action the RoomsItem extra is passed unchanged to RoomAct. Any other
        // action is left to the base class.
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

    /**
     * Shows the stored user's picture in the title avatar, with the person drawable as fallback.
     * Nothing happens when no user body is stored.
     */
    private void loadhotot() {
        LoginRun.LoginResultBean.Body b = DataInstance.getInstance().getUserBody();
        if (b != null) {
            getAsyncBitMap(navPic, b.getUser_img(), R.drawable.person);
        }
    }

    @Override
    public void onTabActivityResult(int requestCode, int resultCode, Intent data) {
        super.onTabActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onHttpForResult(int id, HttpResultBeanBase obj) {
        // Only the sign-up status reply is handled here. Each known value of the body's ent string
        // opens a different screen, and a value that matches none of them opens nothing.
        super.onHttpForResult(id, obj);
        if (id == DATA_RANKING_SIGNRESULT) {
            if (obj.isCODE_200()) {
                SignResultRun.SignResultBean ss = (SignResultRun.SignResultBean) obj;
                // trim keeps surrounding spaces from breaking the string matches below.
                final String info = ss.getBody().getEnt().toString().trim();
                String message = obj.getResult().getMessage().toString().trim();
                if (info.equals("step1")) {
                    Intent intent = new Intent(this, ApplyInfoAct.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else if (info.equals("step2")) {
                    Intent intent = new Intent(this, ApplyDetailAct.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else if (info.equals("signUpAgreement")) {
                    Intent intent = new Intent(this, ApplyAct.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else if (info.equals("getSignupVideo")) {
                    Intent intent = new Intent(this, ApplyFinishAct.class);
                    result = "yes";
                    intent.putExtra("result", result);
                    intent.putExtra("info", message);
                    startActivity(intent);
                } else if (info.equals("videoVia")) {
                    Intent intent = new Intent(this, ApplyFinishAct.class);
                    result = "no";
                    intent.putExtra("result", result);
                    intent.putExtra("info", message);
                    startActivity(intent);
                } else if (info.equals("")) {
                    Intent intent = new Intent(this, ApplyFinishAct.class);
                    result = "no";
                    intent.putExtra("result", result);
                    intent.putExtra("info", message);
                    startActivity(intent);
                }
            } else {
                // A non-200 reply shows the server message as a toast, and no screen opens.
                showToast(obj.getMsg());
            }
        }
    }

    @TargetApi(11)
    @Override
    public void onHttpResult(int id, HttpResultBeanBase obj) {
        // Stops the refresh indicator first for every reply, including failed ones, so the grid
        // leaves its loading state whatever the outcome.
        pull_gv.onRefreshComplete();
        if (ID_ATTENTION == id) {
            if (obj.isCODE_200()) {
                Toast.makeText(this, "已关注", Toast.LENGTH_LONG).show();
                // Marks the item at item_positon as followed ("1") and redraws the grid so the new
                // state shows at once.
                clickPlayGridAdapter.getDatas().get(item_positon).setIs_fans("1");
                Log.d("关注：", item_positon + "##" + clickPlayGridAdapter.getDatas().get(item_positon).getIs_fans());
                clickPlayGridAdapter.notifyDataSetChanged();
            }
        } else if (DATA_ONLINE_LIST == id) {//在线房间列表
            if (obj.isCODE_200()) {
                // page 1 clears the list. A pull-down also sets isRefresh, so the list is cleared
                // again before adding. A load-more has page above 1 and isRefresh false, so the
                // rows are appended.
                if (page == 1) {
                    adapter.clear();
                }
                if (isRefresh) {
                    adapter.clear();
                    OnlineRoomRun.OnlineRoomBean o = (OnlineRoomRun.OnlineRoomBean) obj;
                    adapter.addToListBack((ArrayList<OnlineRoomRun.OnlineRoomBean.Body.RoomsItem>) o.getBody().getRooms());
                    // The adapter is set again even when appending. setSelect(position) then
                    // scrolls back to the last row of the old list.
                    pull_gv.setAdapter(adapter);
                } else {
                    OnlineRoomRun.OnlineRoomBean o = (OnlineRoomRun.OnlineRoomBean) obj;
                    adapter.addToListBack((ArrayList<OnlineRoomRun.OnlineRoomBean.Body.RoomsItem>) o.getBody().getRooms());
                    pull_gv.setAdapter(adapter);
                    pull_gv.setSelect(position);
                }
            }
        } else if (DATA_REPLAY_LIST == id) {//重播视频列表
            if (obj.isCODE_200()) {
                // Same clear, fill or append rules as the live list, applied to the replay
                // adapter.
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
                    pull_gv.setSelect(position);
                }
            }
        } else if (DATA_RANKING_LIST == id) {//排行榜列表
            if (obj.isCODE_200()) {
                // Same clear, fill or append rules again, for the ranking adapter.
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
                    pull_gv.setSelect(position);
                }
            }
        } else if (DATA_RANKING_ADDRESS == id) {//地址列表
            if (obj.isCODE_200()) {
                // Stores the tree that every spinner listener and code helper reads. From here on
                // the ranking tab can be opened.
                AddressDatas = (AllAddressRun.AllAddressResultBean) obj;
                Log.e("mzc", "数数：" + AddressDatas.getBody().getList().size());
                provice = new String[AddressDatas.getBody().getList().size()];
                for (int i = 0; i < AddressDatas.getBody().getList().size(); i++) {
                    provice[i] = AddressDatas.getBody().getList().get(i).getName();
                }
                adapter_sp_province = new ArrayAdapter<String>(Tab1HomeAct.this, R.layout.item_spinner_city, provice);
                sp_province.setAdapter(adapter_sp_province);
                sp_province.setSelection(position_pro);

                // The city and district spinners start from province 0 and its city 0, matching
                // the initial indexes of 0. This needs at least one province and one city in the
                // reply, or get(0) throws.
                city = new String[AddressDatas.getBody().getList().get(0).getCity().size()];
                for (int i = 0; i < AddressDatas.getBody().getList().get(0).getCity().size(); i++) {
                    city[i] = AddressDatas.getBody().getList().get(0).getCity().get(i).getName();
                }
                adapter_sp_city = new ArrayAdapter<String>(Tab1HomeAct.this, R.layout.item_spinner_city, city);
                sp_city.setAdapter(adapter_sp_city);
                sp_city.setSelection(position_city);

                area = new String[AddressDatas.getBody().getList().get(0).getCity().get(0).getDistrict().size()];
                for (int i = 0; i < AddressDatas.getBody().getList().get(0).getCity().get(0).getDistrict().size(); i++) {
                    area[i] = AddressDatas.getBody().getList().get(0).getCity().get(0).getDistrict().get(i).getName();
                }
                adapter_sp_area = new ArrayAdapter<String>(Tab1HomeAct.this, R.layout.item_spinner_city, area);
                sp_area.setAdapter(adapter_sp_area);
                sp_area.setSelection(position_area);
            }
        } else if (DATA_USER_INFO == id) {
            if (obj.isCODE_200()) {
                VerifyRun.VerifyResultBean o = (VerifyRun.VerifyResultBean) obj;
                // Stores the verified user body globally and redraws the avatar from it.
                DataInstance.getInstance().setUserBody(o.getBody());
                loadhotot();
            }
        } else if (DATA_UPDATE_INFO == id) {
            if (obj.isCODE_200()) {
                final UpdateRun.UpdateBean update = (UpdateRun.UpdateBean) obj;
                final UpdateRun.Body body = update.getBody();
                String url = body.getUrl();
                // An update value of "1" shows the dialog. A force value of "1" also makes it
                // non-cancellable, so the back key cannot dismiss it. Any other update value is
                // treated as already up to date.
                if (body.getUpdate().equals("1")) {
                    Dialog updataDialog = new UpdataVerDialog(getTabActivity(), R.style.UpdataDialog, body.getComment(), body.getUrl(), body.getForce());
                    if ("1".equals(body.getForce())) {
                        //禁止返回取消
                        updataDialog.setCancelable(false);
                    } else {
                        updataDialog.setCancelable(true);
                    }
                    updataDialog.show();
                } else {
                    Log.e("mzc", "版本最新");
                    // The user info request (DATA_USER_INFO) is sent only when the version check
                    // finds no update, so user data and the avatar are only refreshed on that path.
                    quickHttpRequest(DATA_USER_INFO, new VerifyRun());
                }
            }
        }
    }

    /**
     * Opens the screen for a tapped item according to current_page. The adapter checks in the live
     * and replay branches drop taps that arrive while the grid still holds another adapter, such
     * as the blank GridAdapter set during a tab switch.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (current_page == DATA_ONLINE_LIST) {
                if (parent.getAdapter() != adapter) {
                    return;
                }
                // Live rooms open RoomAct by room id, replays open ClickReRoomActNew by video id,
                // and ranking rows open RankInfoAct with the row's id and name.
                OnlineRoomRun.OnlineRoomBean.Body.RoomsItem it = (OnlineRoomRun.OnlineRoomBean.Body.RoomsItem) adapter.getItem(position);
                Intent intent = new Intent(Tab1HomeAct.this, RoomAct.class);
                intent.putExtra("RoomsItem", it.getRoom_id());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Tab1HomeAct.this.startActivity(intent);
            } else if (current_page == DATA_REPLAY_LIST) {
                if (parent.getAdapter() != clickPlayGridAdapter) {
                    return;
                }
                RoomsRun.RoomsBean.Body.Rooms rooms = (RoomsRun.RoomsBean.Body.Rooms) clickPlayGridAdapter.getItem(position);
                Intent in = new Intent(Tab1HomeAct.this, ClickReRoomActNew.class);
                in.putExtra("videoId", rooms.getVideo_id());
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Tab1HomeAct.this.startActivity(in);
            } else if (current_page == DATA_RANKING_LIST) {
                RankListRun.RankListBean.Body.RankListInfo info = (RankListRun.RankListBean.Body.RankListInfo) RankAdapter.getItem(position);
                Intent in = new Intent(Tab1HomeAct.this, RankInfoAct.class);
                in.putExtra("sKtvid", info.getId());
                in.putExtra("sKtvName", info.getName());
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Tab1HomeAct.this.startActivity(in);
            }
        }
    };

    /**
     * Each radio change resets page and position and shows a blank GridAdapter until the new list
     * arrives. The ranking choice only switches current_page and requests data once AddressDatas
     * has loaded.
     */
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            page = 1;
            position = 0;
            pull_gv.setAdapter(new GridAdapter());
            switch (checkedId) {
                case R.id.rbReplay:
                    current_page = DATA_REPLAY_LIST;
                    // The spinner row is visible only on the ranking tab.
                    ll_sp_parent.setVisibility(View.GONE);
                    quickHttpRequest(DATA_REPLAY_LIST, new RoomsRun(page, perpage));
                    break;
                case R.id.rbLive:
                    current_page = DATA_ONLINE_LIST;
                    ll_sp_parent.setVisibility(View.GONE);
                    quickHttpRequest(DATA_ONLINE_LIST, new OnlineRoomRun(page, perpage));
                    break;
                case R.id.rbranking:
                    if (AddressDatas != null) {
                        current_page = DATA_RANKING_LIST;
                        ll_sp_parent.setVisibility(View.VISIBLE);
                        quickHttpRequest(DATA_RANKING_LIST, new RankListRun(page, perpage, AddressDatas.getBody().getList().get(position_pro).getCode(), rankCityCode(), rankAreaCode()));
                    }
                    break;
            }
        }
    };

    /**
     * Handles the title buttons, the two list labels and the six header entries by view id.
     * ll_hai01 requires login, ll_hai02 and ll_hai06 open WebAct with key 2 and key 1, and
     * ll_hai03 opens a web page outside the app.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nav_btn:
                startQueryAct();
                break;
            case R.id.tv_hai_dianbo:
                clickPlay(R.id.tv_hai_dianbo);
                break;
            case R.id.tv_hai_online:
                clickPlay(R.id.tv_hai_online);
                break;
            case R.id.ll_hai01:
                if (DataInstance.getInstance().isLogin()) {
                    openAct(ApplyAct.class);
                } else {//未登录
                    startLoginAct();
                }

                break;
            case R.id.ll_hai02:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("key", 2);
                openAct(WebAct.class, bundle2);
                break;
            case R.id.ll_hai03:
                //通过Intent跳转到浏览器
                Intent intent = new Intent();
                // ACTION_VIEW with an http URI lets the system pick a browser to show the page.
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse("http://venuequery.example");
                intent.setData(content_url);
                startActivity(intent);
                break;
            case R.id.ll_hai04:
                openAct(RankAct.class);
                break;
            case R.id.ll_hai05:
                openAct(SuperStarActivity.class);
                break;
            case R.id.ll_hai06:
                Bundle bundle = new Bundle();
                bundle.putInt("key", 1);
                openAct(WebAct.class, bundle);
                break;

            case R.id.nav_pic:
                startNavPicAct();
                break;
        }
    }

    View.OnClickListener rankOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            openAct(RankAct.class);
        }
    };

    private void setRankTextWihte() {
        tv_rank_01.setTextColor(getResources().getColor(R.color.white));
        tv_rank_02.setTextColor(getResources().getColor(R.color.white));
        tv_rank_03.setTextColor(getResources().getColor(R.color.white));
        tv_rank_04.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Highlights the chosen label and switches current_page, loading the first page.
     */
    private void clickPlay(int position) {
        // page 1 and isRefresh true make the reply replace the list rather than append to it.
        page = 1;
        isRefresh = true;
        switch (position) {
            case R.id.tv_hai_dianbo:
                tv_hai_dianbo.setTextColor(getResources().getColor(R.color.red));
                tv_hai_online.setTextColor(getResources().getColor(R.color.white));
                current_page = DATA_REPLAY_LIST;
                quickHttpRequest(DATA_REPLAY_LIST, new RoomsRun(page, perpage));
                break;
            case R.id.tv_hai_online:
                tv_hai_online.setTextColor(getResources().getColor(R.color.red));
                tv_hai_dianbo.setTextColor(getResources().getColor(R.color.white));
                current_page = DATA_ONLINE_LIST;
                quickHttpRequest(DATA_ONLINE_LIST, new OnlineRoomRun(page, perpage));
                break;
        }
    }

    private void startNavPicAct() {
        // The person screen opens through startActivityWithLogin, while the query screen opens
        // directly.
        startActivityWithLogin(PersonActivity.class);
    }

    private void startQueryAct() {
        Intent intent = new Intent(this, QueryAct.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void itemVoteCallback(String user_id, String video_id, int position) {

    }

    @Override
    public void itemZanCallback(String user_id, String video_id, int position) {

    }

    /**
     * Rebuilds the home pop-up. It dismisses any window PopUtils still holds and clears that
     * shared static reference, then shows a new pop-up wired to the five listeners pop1 to pop5.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (PopUtils.popupWindow != null) {
                PopUtils.popupWindow.dismiss();
                PopUtils.popupWindow = null;
            }
            PopUtils.popDisplay(Tab1HomeAct.this, pop1, pop2, pop3, pop4, pop5);
        }
    };

    private void getAllAddress() {
        // The reply fills the three spinners and makes the ranking tab available.
        quickHttpRequest(DATA_RANKING_ADDRESS, new AllAddressRun());
    }

    private View.OnClickListener pop1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same sign-up path as the banner. The dismiss below reads the static
            // PopUtils.popupWindow that popDisplay set.
            if (!DataInstance.getInstance().isLogin()) {// not login
                startLoginAct();
            } else {
                quickHttpRequest(DATA_RANKING_SIGNRESULT, new SignResultRun());
            }
            PopUtils.popupWindow.dismiss();

        }
    };

    private View.OnClickListener pop2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Checking the radio button fires onCheckedChangeListener, which loads the replay
            // list.
            rgItem.check(R.id.rbReplay);
            PopUtils.popupWindow.dismiss();
        }
    };

    private View.OnClickListener pop3 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openAct(RankAct.class);
            PopUtils.popupWindow.dismiss();
        }
    };

    private View.OnClickListener pop4 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Checking the radio button fires onCheckedChangeListener, which loads the live list.
            rgItem.check(R.id.rbLive);
            PopUtils.popupWindow.dismiss();
        }
    };

    private View.OnClickListener pop5 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Sends a broadcast with a fixed action and no extras, then closes the pop-up.
            Intent mIntent = new Intent("com.xiulifang.pophome");
            sendBroadcast(mIntent);
            PopUtils.popupWindow.dismiss();
        }
    };


}
