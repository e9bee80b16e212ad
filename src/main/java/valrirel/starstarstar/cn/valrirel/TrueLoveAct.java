/*
 * Hosts a three-tab pager whose pages are TrueLoveFragment01, 02 and 03, with three text views
 * acting as tab headers that follow swipes and taps. The fragments ask for data through
 * onArticleSelected, which turns a type code into an HTTP request tagged with a numeric id.
 * onHttpResult later matches that id and hands the parsed body to the fragment that owns it.
 * currtPosition is shared by the headers, the pager listener and setTabNoSelect, which re-requests
 * the team list for the first two tabs on every tab change.
 */
package valrirel.starstarstar.cn.valrirel;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.fragment.OnHeadlineSelectedListener;
import valrirel.starstarstar.cn.fragment.TrueLoveFragment01;
import valrirel.starstarstar.cn.fragment.TrueLoveFragment02;
import valrirel.starstarstar.cn.fragment.TrueLoveFragment03;
import valrirel.starstarstar.cn.protocol.HappyDetailUrlRun;
import valrirel.starstarstar.cn.protocol.HappyLoveMusicRun;
import valrirel.starstarstar.cn.protocol.HappyLoveRun;
import valrirel.starstarstar.cn.protocol.HappySongTeamRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;

public class TrueLoveAct extends HttpMyActBase implements View.OnClickListener,
        OnHeadlineSelectedListener {
    public static final String TAG = "TrueLoveAct";
    private static final String[] CONTENT = new String[]{"感动人物", "感动选手","活动规则"};
    /**
     * Request ids. onHttpResult tells responses apart by id alone, so each value must stay
     * distinct, and any id a fragment passes into onArticleSelected must be one of these handled
     * ids.
     */
    private static final int DATA_LOVE_MUSIC = 3;
    private static final int DATA_LOVE_TEAM_L = 49;
    private static final int DATA_LOVE_TEAM = 1;
    private static final int DATA_LOVE_INFO = 2;
    private static final int DATA_LOVE_INFO_VOTE = 17;
    private static final int DATA_LOVE_INFO_GIFT = 18;
    private static final int DATA_LOVE_RULE = 34;

    /**
     * Fixed query parameters sent with every request in this activity; nothing here changes them,
     * so only the first page of ten items is ever asked for.
     */
    private int style = 3;
    private int page = 1;
    private int perpage = 10;
    /**
     * Index of the selected tab, 0 to 2. It must be updated before setNewTab runs, because
     * setTabNoSelect reads it to decide which team request to send.
     */
    private int currtPosition = 0;

    private TextView tv_true_love01, tv_true_love02, tv_true_love03;
    private TrueLovePagerAdapter adapter;

    /**
     * Shared buffer for team lists: both team responses clear and refill this same list before
     * passing it to fragment01 or fragment02.
     */
    List<HappySongTeamRun.HappySongTeamBean.Body.SongTeam> loveTeam = new ArrayList<>();

    private ViewPager true_love_page;
    private TrueLoveFragment01 fragment01;
    private TrueLoveFragment02 fragment02;
    private TrueLoveFragment03 fragment03;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.truelove_activity);
        addTextNav("我和感动有个约会");
        initView();


    }

    /**
     * Besides greying all three headers, this sends a team request for the current tab. Tab 0 uses
     * DATA_LOVE_TEAM so the result reaches fragment01, tab 1 uses DATA_LOVE_TEAM_L so it reaches
     * fragment02, and tab 2 sends nothing.
     */
    private void setTabNoSelect() {
        if (currtPosition == 0) {
            quickHttpRequest(DATA_LOVE_TEAM, new HappySongTeamRun(page, perpage, style));
        } else if (currtPosition == 1) {
            quickHttpRequest(DATA_LOVE_TEAM_L, new HappySongTeamRun(page, perpage, style));
        }
        tv_true_love01.setTextColor(getResources().getColor(R.color.gray_e));
        tv_true_love02.setTextColor(getResources().getColor(R.color.gray_e));
        tv_true_love03.setTextColor(getResources().getColor(R.color.gray_e));
    }

    /**
     * Greys every header, then colours the header at position red; positions outside 0 to 2 change
     * nothing.
     */
    private void setNewTab(int position) {
        switch (position) {
            case 0: {
                setTabNoSelect();
                tv_true_love01.setTextColor(getResources().getColor(R.color.red));
            }
            break;
            case 1: {
                setTabNoSelect();
                tv_true_love02.setTextColor(getResources().getColor(R.color.red));
            }
            break;
            case 2: {
                setTabNoSelect();
                tv_true_love03.setTextColor(getResources().getColor(R.color.red));
            }
            break;
        }
    }


    private void initView() {

        tv_true_love01 = (TextView) findViewById(R.id.tv_true_love01);
        tv_true_love02 = (TextView) findViewById(R.id.tv_true_love02);
        tv_true_love03 = (TextView) findViewById(R.id.tv_true_love03);

        tv_true_love01.setOnClickListener(this);
        tv_true_love02.setOnClickListener(this);
        tv_true_love03.setOnClickListener(this);

        // Runs before the pager exists, so the first header is highlighted and a team request for
        // tab 0 goes out during onCreate.
        setNewTab(currtPosition);
        true_love_page = (ViewPager) findViewById(R.id.true_love_page);
        // A limit of 2 keeps all three pages alive at once, so results for a tab that is not on
        // screen still reach a fragment with its views.
        true_love_page.setOffscreenPageLimit(2);
        // After recreation, the FragmentManager already holds the pager's fragments, and
        // FragmentPagerAdapter will not call getItem for them. A restored fragment of the right
        // type is therefore reused; otherwise the fields would point at new fragments that the
        // pager never shows.
        Fragment restored01 = findPagerFragment(R.id.true_love_page, 0);
        fragment01 = restored01 instanceof TrueLoveFragment01 ? (TrueLoveFragment01) restored01 : new TrueLoveFragment01();
        Fragment restored02 = findPagerFragment(R.id.true_love_page, 1);
        fragment02 = restored02 instanceof TrueLoveFragment02 ? (TrueLoveFragment02) restored02 : new TrueLoveFragment02();
        Fragment restored03 = findPagerFragment(R.id.true_love_page, 2);
        fragment03 = restored03 instanceof TrueLoveFragment03 ? (TrueLoveFragment03) restored03 : new TrueLoveFragment03();

        adapter = new TrueLovePagerAdapter(getSupportFragmentManager());
        true_love_page.setAdapter(adapter);


        true_love_page.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            // Swipes take the same path as header taps: store the position, restyle the headers,
            // then let the first or second fragment choose its request parameters. The rules tab
            // gets no call here.
            @Override
            public void onPageSelected(int position) {
                Log.v("onPageSelected", "position=" + position);
                currtPosition = position;
                setNewTab(currtPosition);
                if (position == 1) {
                    fragment02.chooseParams1();
                } else if (position == 0) {
                    fragment01.chooseParams1();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        StatService.onResume(this);
        // Every return to the activity refreshes the first tab's team list, whichever tab is
        // selected.
        quickHttpRequest(DATA_LOVE_TEAM, new HappySongTeamRun(page, perpage, style));
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Each header tap sets currtPosition first, then restyles the headers and moves the
            // pager. When the page actually changes, setCurrentItem also fires onPageSelected,
            // which runs the same steps.
            case R.id.tv_true_love01:
                currtPosition = 0;
                setNewTab(currtPosition);
                true_love_page.setCurrentItem(currtPosition);
                fragment01.chooseParams1();
                break;
            case R.id.tv_true_love02:
                currtPosition = 1;
                setNewTab(currtPosition);
                true_love_page.setCurrentItem(currtPosition);
                fragment02.chooseParams1();
                break;
            case R.id.tv_true_love03:
                currtPosition = 2;
                setNewTab(currtPosition);
                true_love_page.setCurrentItem(currtPosition);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj) {
        // Each id is checked in its own if. Any non-200 reply shows the server's message as a
        // toast instead of touching a fragment.
        if (DATA_LOVE_RULE == id) {
            if (obj.isCODE_200()) {
                HappyDetailUrlRun.HappyDetailUrlBean backBean = (HappyDetailUrlRun.HappyDetailUrlBean) obj;
                ArrayList<HappyDetailUrlRun.HappyDetailUrlBean.DetailItem> backlist = backBean.getBody();
                // Looks for the entry titled appointments and gives its URL to the rules fragment.
                // If several entries match, the last one wins; if none match, fragment03 keeps its
                // current URL.
                for (int i = 0; i < backlist.size(); i++) {
                    if (backlist.get(i).getTitle().equals("appointments")) {
                        fragment03.setUrl(backlist.get(i).getUrl());
                    }
                }
            } else {
                showToast(obj.getMsg());
            }
        }
        if (id ==DATA_LOVE_TEAM) {
            if (obj.isCODE_200()) {
                Log.v("1","1");
                HappySongTeamRun.HappySongTeamBean backBean = (HappySongTeamRun.HappySongTeamBean) obj;
                Log.v("loveList", "" + backBean.getBody().getList());
                loveTeam.clear();
                loveTeam.addAll(backBean.getBody().getList());
                fragment01.setLoveTeam(loveTeam);
            } else {
                showToast(obj.getMsg());
            }
        }
        if (id == DATA_LOVE_TEAM_L) {
            if (obj.isCODE_200()) {
                Log.v("1","1");
                HappySongTeamRun.HappySongTeamBean backBean = (HappySongTeamRun.HappySongTeamBean) obj;
                Log.v("loveList", "" + backBean.getBody().getList());
                loveTeam.clear();
                loveTeam.addAll(backBean.getBody().getList());
                fragment02.setLoveTeam(loveTeam);
            } else {
                showToast(obj.getMsg());
            }
        }
        if (id == DATA_LOVE_MUSIC) {
            if (obj.isCODE_200()) {
                HappyLoveMusicRun.HappyLoveMusicBean back = (HappyLoveMusicRun.HappyLoveMusicBean) obj;
                Log.v("TrueLoveAct", "" + back);
                fragment02.setMusic(back);
            } else {
                showToast(obj.getMsg());
            }
        }
        if (id == DATA_LOVE_INFO) {
            if (obj.isCODE_200()) {
                Log.v("TrueLoveAct", "info");
                HappyLoveRun.HappyLoveBean back = (HappyLoveRun.HappyLoveBean) obj;
                fragment01.setLove(back.getBody());
            } else {
                showToast(obj.getMsg());
            }
        }
        if (id == DATA_LOVE_INFO_VOTE) {
            if (obj.isCODE_200()) {
                Log.v("#########","#########");
                HappyLoveRun.HappyLoveBean backBean = (HappyLoveRun.HappyLoveBean) obj;
                fragment01.setLoveL2(backBean.getBody());
            } else {
                showToast(obj.getMsg());
            }
        }
        if (id == DATA_LOVE_INFO_GIFT) {
            if (obj.isCODE_200()) {
                HappyLoveRun.HappyLoveBean backBean = (HappyLoveRun.HappyLoveBean) obj;
                fragment01.setLoveL3(backBean.getBody());
            } else {
                showToast(obj.getMsg());
            }
        }
    }

    class TrueLovePagerAdapter extends FragmentPagerAdapter {
        public TrueLovePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Maps positions 0 and 1 to the first two fragments and any other position to
            // fragment03; getCount limits positions to 0 to 2.
            return position == 0
                    ? fragment01
                    : (position == 1
                    ? fragment02
                    : fragment03);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside CONTENT; toUpperCase leaves these Chinese titles
            // unchanged.
            return CONTENT[position % CONTENT.length].toUpperCase();
        }

        @Override
        public int getCount() {
            return CONTENT.length;
        }
    }

    @Override
    public void onArticleSelected(int type, int requestCode, String content) {

        // Type 1 sends a praise query under the id the caller passes, so the caller picks which
        // handler in onHttpResult gets the result. Types 11 and 12 send vote and gift queries
        // under fixed ids.
        if (type == 1) {
            quickHttpRequest(requestCode, new HappyLoveRun(page, perpage, style, content, "praise"));
        }

        if (type == 11) {
            quickHttpRequest(DATA_LOVE_INFO_VOTE, new HappyLoveRun(page, perpage, style, content, "vote"));
        }

        if (type == 12) {
            quickHttpRequest(DATA_LOVE_INFO_GIFT, new HappyLoveRun(page, perpage, style, content, "gift"));
        }

        // Content that holds a comma is split, and its first two parts are sent separately; for
        // example, "5,7" becomes "5" and "7". Without a comma, the whole string goes first and the
        // second argument is null.
        if (type == 2) {
            if (content.contains(",")) {
                String[] code = content.split(",");
                Log.v(TAG, code[0] + "*****" + code[1]);
                quickHttpRequest(requestCode, new HappyLoveMusicRun(page, perpage, code[0], code[1]));
            } else {
                quickHttpRequest(requestCode, new HappyLoveMusicRun(page, perpage, content, null));
            }
        }
        // Type 3 fetches the list of detail URLs, which onHttpResult searches for the rules page
        // address.
        if (type == 3){
            quickHttpRequest(DATA_LOVE_RULE, new HappyDetailUrlRun());
        }
    }
}
