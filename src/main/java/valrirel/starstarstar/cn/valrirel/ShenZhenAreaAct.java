/*
 * Shows one city's area pages as a swipeable pager of three tabs titled by CONTENT, and fetches
 * each tab's data for the fragment that displays it. A request is sent with a DATA_ id;
 * onHttpResult casts the answer by that id and hands it to the matching fragment; the fragments
 * ask for further pages through onArticleSelected. newTabcurretIndex and cityName are the shared
 * state the request builders read. A city picked in the location screen replaces cityName and
 * reloads only the visible tab, and the title bar's sign button checks login before asking the
 * server whether to open the sign-up screen.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.entity.DataInstance;
import valrirel.starstarstar.cn.fragment.OnHeadlineSelectedListener;
import valrirel.starstarstar.cn.fragment.ShenZhenFragment_01;
import valrirel.starstarstar.cn.fragment.ShenZhenFragment_02;
import valrirel.starstarstar.cn.fragment.ShenZhenFragment_03;
import valrirel.starstarstar.cn.protocol.AreaInfoRun;
import valrirel.starstarstar.cn.protocol.AreaNewRun;
import valrirel.starstarstar.cn.protocol.AreaRankRun;
import valrirel.starstarstar.cn.protocol.SignPageRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.view.AutoScrollTextView;
import valrirel.starstarstar.cn.view.TabPageIndicator;

import m.framework.utils.Utils;

public class ShenZhenAreaAct extends HttpMyActBase implements View.OnClickListener, OnHeadlineSelectedListener {
    private TabPageIndicator indicator;
    private TextView title_name;
    /**
     * Index of the tab on screen, 0 to 2; onPageSelected keeps it current, and setTabNoSelect and
     * onActivityResult read it to decide which request to send.
     */
    private int newTabcurretIndex = 0;
    /**
     * Tab titles; its length also fixes the pager's page count at three.
     */
    private static final String[] CONTENT = new String[]{"海选新闻", "选手动态", "排行榜"};
    private ViewPager pager;
    private LinearLayout ll_shenzhen_select;
    /**
     * Request ids passed to quickHttpRequest and echoed back to onHttpResult, which routes each
     * answer by them.
     */
    private static final int DATA_AREA_NEWS = 1;
    private static final int DATA_AREA_INFO = 2;
    private static final int DATA_AREA_RANK = 3;
    private static final int DATA_AREA_RANK2 = 5;
    private static final int DATA_SIGN_ISJUMP = 18;
    private static final int DATA_AREA_KEY = 17;
    /**
     * Request code for the login screen opened by startLoginAct.
     */
    private static final int ID_LOGIN = 0x9999;
    /**
     * Page of the last first-page request; the paged overloads take their page number as an
     * argument and leave this field alone.
     */
    private int page = 1;
    /**
     * Page size for the news and player-update requests; ranking requests use 10 instead.
     */
    private int perpage = 18;
    /**
     * City every request is filtered by and the title shows; each request builder sends nothing
     * while it is null or empty.
     */
    private String cityName = "深圳市";
    private TextView tv_happy_tab01, tv_happy_tab02, tv_happy_tab03;
    private LinearLayout mLinearCurrent;
    private AutoScrollTextView textView;
    private List<AreaNewRun.AreaNewBean.Body.AreaNew> newsList = new ArrayList<AreaNewRun.AreaNewBean.Body.AreaNew>();
    private ShenZhenFragment_01 shenZhenFragment_01;
    private ShenZhenFragment_02 shenZhenFragment_02;
    private ShenZhenFragment_03 shenZhenFragment_03;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.shen_zhen_area);
        // Requests news page 1 before the fragments below are assigned; onHttpResult delivers the
        // answer to shenZhenFragment_01.
        initInfo();
        initTitle();
        initView();
        // Must follow initView, since it styles the tab views found there; shenZhenFragment_01 is
        // still null here, which is why setTabNoSelect checks the fragments before resetting their
        // page.
        setNewTab(newTabcurretIndex);
        // After the activity is recreated, the FragmentManager keeps the pager's fragments and
        // FragmentPagerAdapter reuses them without calling getItem, so the fields must point at
        // those restored instances or results would reach fragments that are never shown;
        // instanceof is false for null, so a missing one is created new.
        Fragment restored01 = findPagerFragment(R.id.pager, 0);
        Fragment restored02 = findPagerFragment(R.id.pager, 1);
        Fragment restored03 = findPagerFragment(R.id.pager, 2);
        shenZhenFragment_01 = restored01 instanceof ShenZhenFragment_01 ? (ShenZhenFragment_01) restored01 : new ShenZhenFragment_01();
        shenZhenFragment_02 = restored02 instanceof ShenZhenFragment_02 ? (ShenZhenFragment_02) restored02 : new ShenZhenFragment_02();
        shenZhenFragment_03 = restored03 instanceof ShenZhenFragment_03 ? (ShenZhenFragment_03) restored03 : new ShenZhenFragment_03();
        FragmentPagerAdapter adapter = new GoogleMusicAdapter(getSupportFragmentManager());
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        indicator = (TabPageIndicator) findViewById(R.id.indicator);
        // Keeps newTabcurretIndex in step with swipes and tab taps; selecting a page restyles the
        // tab row and reloads that tab's first page.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                newTabcurretIndex = position;
                setNewTab(newTabcurretIndex);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        indicator.setViewPager(pager);
    }

    /**
     * Serves the three fragments held in the activity's fields rather than creating them, so the
     * pager and onHttpResult work on the same instances.
     */
    class GoogleMusicAdapter extends FragmentPagerAdapter {
        public GoogleMusicAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 and 2 map directly; any other position, 1 included, gets the second
            // fragment.
            return position == 0 ? shenZhenFragment_01 : position == 2 ? shenZhenFragment_03 : shenZhenFragment_02;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return CONTENT[position % CONTENT.length].toUpperCase();
        }

        @Override
        public int getCount() {
            return CONTENT.length;
        }


    }

    /**
     * Inflates the area title bar, shows cityName in it, and wires the back image to finish() and
     * the sign text to the login check.
     */
    private void initTitle() {
        View v;
        v = getLayoutInflater(R.layout.nav_area_title);
        addTitleView(v);
        title_name = (TextView) v.findViewById(R.id.news_area_title);
        ImageView title_left = (ImageView) v.findViewById(R.id.news_area_back);
        TextView title_right = (TextView) v.findViewById(R.id.news_area_sign);
        title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without login the user is sent to LoginActivity; with login a DATA_SIGN_ISJUMP
                // request asks the server what to do, and onHttpResult acts on its answer.
                if (!DataInstance.getInstance().isLogin()) {//未登录
                    Intent intent = new Intent(ShenZhenAreaAct.this, LoginActivity.class);
                    startActivity(intent);
                } else {//登录
                    if (DataInstance.getInstance().isLogin() == true) {
                        quickHttpRequest(DATA_SIGN_ISJUMP, new SignPageRun("2"));
                    } else {
                        startLoginAct();
                    }
                }
            }
        });
        title_name.setText(cityName);
        title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Opens login for a result under ID_LOGIN; FLAG_ACTIVITY_CLEAR_TOP brings an existing
     * LoginActivity in the task to the front instead of stacking a new one.
     */
    protected void startLoginAct() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, ID_LOGIN);
    }

    /**
     * Requests the first news page and resets page to 1.
     */
    private void initInfo() {
        page = 1;
        if (!Utils.isNullOrEmpty(cityName)) {
            quickHttpRequest(DATA_AREA_NEWS, new AreaNewRun(String.valueOf(page), String.valueOf(perpage), cityName));
        }
    }

    /**
     * Requests news page pageNo without touching the page field; onArticleSelected sends here any
     * page string other than "1".
     */
    private void initInfo(String pageNo) {
        if (!Utils.isNullOrEmpty(cityName)) {
            quickHttpRequest(DATA_AREA_NEWS, new AreaNewRun(String.valueOf(pageNo), String.valueOf(perpage), cityName));
        }
    }

    /**
     * Despite its name, this reloads the first page of whichever tab is current. Its fragment
     * counts from page 1 again, once the fragments exist.
     */
    private void setTabNoSelect() {
        if (newTabcurretIndex == 0) {
            if (shenZhenFragment_01 != null) {
                shenZhenFragment_01.setPage(1);
            }
            initInfo();
        } else if (newTabcurretIndex == 1) {
            if (shenZhenFragment_02 != null) {
                shenZhenFragment_02.setPage(1);
            }
            setActionInfo2();
        } else if (newTabcurretIndex == 2) {
            // The ranking tab resets no fragment page here; setActionInfo3 asks for page 1 with
            // the type "praise".
            setActionInfo3();
        }
    }

    /**
     * Highlights the tab at position and clears the other two, then reloads through
     * setTabNoSelect, which reads newTabcurretIndex rather than position, so callers pass
     * newTabcurretIndex to keep the two in agreement; a position outside 0 to 2 does nothing.
     */
    private void setNewTab(int position) {
        switch (position) {
            case 0:
                tv_happy_tab01.setBackgroundResource(R.drawable.red_select_happy);
                tv_happy_tab02.setBackgroundResource(R.drawable.red_noselect_happy);
                tv_happy_tab03.setBackgroundResource(R.drawable.red_noselect_happy);
                setTabNoSelect();
                break;
            case 1:
                setTabNoSelect();
                tv_happy_tab01.setBackgroundResource(R.drawable.red_noselect_happy);
                tv_happy_tab02.setBackgroundResource(R.drawable.red_select_happy);
                tv_happy_tab03.setBackgroundResource(R.drawable.red_noselect_happy);
                break;
            case 2:
                setTabNoSelect();
                tv_happy_tab01.setBackgroundResource(R.drawable.red_noselect_happy);
                tv_happy_tab02.setBackgroundResource(R.drawable.red_noselect_happy);
                tv_happy_tab03.setBackgroundResource(R.drawable.red_select_happy);
                break;
        }
    }

    /**
     * Requests player updates page 1 for cityName; the last AreaInfoRun argument stays empty here,
     * while onArticleSelected type 11 passes its string there.
     */
    public void setActionInfo2() {
        page = 1;
        if (!Utils.isNullOrEmpty(cityName)) {
            quickHttpRequest(DATA_AREA_INFO, new AreaInfoRun(String.valueOf(page), String.valueOf(perpage), "5", "", cityName, ""));
        }

    }

    /**
     * Same request for page pageNo, leaving the page field unchanged.
     */
    public void setActionInfo2(String pageNo) {
        if (!Utils.isNullOrEmpty(cityName)) {
            quickHttpRequest(DATA_AREA_INFO, new AreaInfoRun(String.valueOf(pageNo), String.valueOf(perpage), "5", "", cityName, ""));
        }
    }

    /**
     * Requests ranking page 1, 10 per page, with the type "praise".
     */
    private void setActionInfo3() {
        page = 1;
        int perpage3 = 10;
        if (!Utils.isNullOrEmpty(cityName)) {
            quickHttpRequest(DATA_AREA_RANK, new AreaRankRun(page, perpage3, "5", "", "praise", cityName));
        }

    }

    /**
     * Ranking page 1 with the caller's type in place of "praise".
     */
    private void setActionInfo3(String type) {
        page = 1;
        int perpage3 = 10;
        if (!Utils.isNullOrEmpty(cityName)) {
            quickHttpRequest(DATA_AREA_RANK, new AreaRankRun(page, perpage3, "5", "", type, cityName));
        }

    }

    /**
     * Ranking at any page; the page parameter shadows the field, so the field is not changed.
     */
    private void setActionInfo4(String type, int page) {

        int perpage3 = 10;
        if (!Utils.isNullOrEmpty(cityName)) {
            quickHttpRequest(DATA_AREA_RANK, new AreaRankRun(page, perpage3, "5", "", type, cityName));
        }

    }


    /**
     * Looks up the tab row and the city selector and routes their clicks to onClick.
     */
    private void initView() {
        ll_shenzhen_select = (LinearLayout) findViewById(R.id.ll_shenzhen_select);
        ll_shenzhen_select.setOnClickListener(this);
        tv_happy_tab01 = (TextView) findViewById(R.id.tv_happy_tab01);
        tv_happy_tab02 = (TextView) findViewById(R.id.tv_happy_tab02);
        tv_happy_tab03 = (TextView) findViewById(R.id.tv_happy_tab03);
        tv_happy_tab01.setOnClickListener(this);
        tv_happy_tab02.setOnClickListener(this);
        tv_happy_tab03.setOnClickListener(this);
        textView = (AutoScrollTextView) findViewById(R.id.textView);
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

    /**
     * A tab tap moves the indicator, whose page listener updates newTabcurretIndex; setNewTab then
     * styles and reloads from that index.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_happy_tab01:
                indicator.setCurrentItem(0);
                setNewTab(newTabcurretIndex);
                break;
            case R.id.tv_happy_tab02:
                indicator.setCurrentItem(1);
                setNewTab(newTabcurretIndex);
                break;
            case R.id.tv_happy_tab03:
                indicator.setCurrentItem(2);
                setNewTab(newTabcurretIndex);
                break;
            case R.id.ll_shenzhen_select:
                openCity();
                break;
        }
    }

    /**
     * Opens the city picker with request code 30, which onActivityResult pairs with result code
     * 40.
     */
    private void openCity() {
        Intent intent = new Intent(this, KtvLocationActivity.class);
        startActivityForResult(intent, 30);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a 30/40 result carrying a non-empty "city" extra changes cityName; any other result
        // leaves the city and the loaded data as they are.
        if (30 == requestCode && 40 == resultCode) {
            if (data != null) {
                String city = data.getStringExtra("city");
                if (!Utils.isNullOrEmpty(city)) {
                    cityName = city;
                    title_name.setText(cityName);
                    // Reloads only the visible tab: tabs 0 and 1 reset their fragment's page and
                    // request page 1 through onArticleSelected, while tab 2 lets its fragment
                    // refresh itself.
                    if (newTabcurretIndex == 0) {
                        shenZhenFragment_01.setPage(1);
                        onArticleSelected(0, 1, "1");
                    } else if (newTabcurretIndex == 1) {
                        shenZhenFragment_02.setPage(1);
                        onArticleSelected(1, 2, "1");
                    } else if (newTabcurretIndex == 2) {
                        shenZhenFragment_03.pulltoFresh();
                    }
                }
                Log.v("city", "city=" + cityName);
            }
        }
    }

    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj) {
        // Each id hands a successful answer to its fragment; a failed news, update or ranking
        // request is dropped without a message, while a failed sign check shows the server's
        // message.
        if (id == DATA_AREA_NEWS) {
            if (obj.isCODE_200()) {
                AreaNewRun.AreaNewBean news = (AreaNewRun.AreaNewBean) obj;
                newsList.clear();
                shenZhenFragment_01.setmNews(news);
            }
        }
        if (id == DATA_AREA_INFO) {
            if (obj.isCODE_200()) {
                AreaInfoRun.AreaInfoBean info = (AreaInfoRun.AreaInfoBean) obj;
                shenZhenFragment_02.setInfo(info);
            }
        }
        if (id == DATA_AREA_RANK) {
            if (obj.isCODE_200()) {
                AreaRankRun.AreaRankBean bean = (AreaRankRun.AreaRankBean) obj;
                shenZhenFragment_03.setRank(bean);
            }
        }
        if (id == DATA_SIGN_ISJUMP) {
            if (obj.isCODE_200()) {
                SignPageRun.SignPageBean info = (SignPageRun.SignPageBean) obj;
                Log.v("joinInNew", "2222" + info.getBody().getEnt());
                Log.v("joinInNew", "3333" + info.getBody().getPage());
                Log.v("joinInNew", "1111" + info.getResult().getMessage());
                // Branches on the body's ent code: "101" opens JoinInLevelOneAct, "100" and "109"
                // show the response message, and any other code does nothing.
                if (info.getBody().getEnt().equals("101")) {

                    openAct(JoinInLevelOneAct.class);
                } else if (info.getBody().getEnt().equals("100")) {
                    showToast(obj.getMsg());
                } else if (info.getBody().getEnt().equals("109")) {
                    showToast(obj.getMsg());
                }

            } else {
                showToast(obj.getMsg());
            }
        }
    }

    @Override
    public void onArticleSelected(int type, int requestCode, String str) {
        if (type == 0 && 1 == requestCode) {
            // Page string "1" also resets the page field; any other string is sent as the page
            // number as it is, so "3" requests news page 3.
            if (str.equals("1")) {
                initInfo();
            } else {
                initInfo(str);
            }
        }
        if (1 == type && 2 == requestCode) {
            if (str.equals("1")) {
                setActionInfo2();
            } else {
                setActionInfo2(str);
            }
        }
        if (2 == type && 3 == requestCode) {
            setActionInfo3();
        }
        // str holds a type and a page joined by a comma: "praise,2" becomes
        // setActionInfo4("praise", 2), ranking page 2 of that type.
        if (3 == type && 3 == requestCode) {
            String[] coordinate = str.split(",");
            setActionInfo4(coordinate[0], Integer.parseInt(coordinate[1]));
        }
        // Only the type before the comma is used and the ranking restarts at page 1, so "praise,4"
        // requests page 1 of "praise".
        if (4 == type && 3 == requestCode) {
            String[] coordinate = str.split(",");
            setActionInfo3(coordinate[0]);
        }
        // Player updates page 1 with 99 per page, passing str as the last AreaInfoRun argument;
        // the answer reaches shenZhenFragment_02 like any DATA_AREA_INFO result.
        if (11 == type && 17 == requestCode) {
            page = 1;
            int Specialperpage = 99;
            if (!Utils.isNullOrEmpty(cityName)) {
                quickHttpRequest(DATA_AREA_INFO, new AreaInfoRun(String.valueOf(page), String.valueOf(Specialperpage), "5", "", cityName, str));
            }
        }
    }
}
