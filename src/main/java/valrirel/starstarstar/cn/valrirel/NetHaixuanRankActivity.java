/*
 * Shows contest entrants for a chosen zone in two tabs: tab 0 loads the "local" ranking into a
 * list fragment and tab 1 loads the "KTV" ranking into a rank fragment. The zone list is requested
 * first. Its reply fills the horizontal zone strip, picks the first zone and triggers the first
 * page load for the current tab. Tab switches, zone taps and pull gestures all go through getData,
 * which keeps one page counter per tab. onHttpResult routes each reply by request id to the
 * matching fragment, together with the shared mLoadType flag.
 */
package valrirel.starstarstar.cn.valrirel;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;

import valrirel.starstarstar.cn.adapter.StationAreaAdapter;
import valrirel.starstarstar.cn.base.HttpLoginMyActBase;
import valrirel.starstarstar.cn.bean.Zone;
import valrirel.starstarstar.cn.fragment.ChatShowFace;
import valrirel.starstarstar.cn.fragment.HaixuanListFragment;
import valrirel.starstarstar.cn.fragment.HaixuanRankFragment;
import valrirel.starstarstar.cn.protocol.RankStuListRun;
import valrirel.starstarstar.cn.protocol.ZoneListRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.view.HorizontalListView;

/**
 * 预赛歌手排名
 */
public class NetHaixuanRankActivity extends HttpLoginMyActBase implements
        ChatShowFace {
    private static final String TAG = "NetHaixuanRankActivity";
    static final int LOCAL = 0;
    static final int KTV = 1;
    /**
     * Request ids passed to quickHttpRequest and matched again in onHttpResult to tell the replies
     * apart.
     */
    static final int REQUEST_KTV = 998;
    static final int REQUEST_LOCAL = 997;
    static final int REQUEST_ZONELIST = 999;
    private ViewPager viewpage;
    private TextView tv_select_01, tv_select_02;
    private FragmentPagerAdapter fragmentPagerAdapter;
    private ArrayList<Fragment> listFrags;
    private HaixuanListFragment haixuanListFrag;
    private HaixuanRankFragment haixuanRankFrag;
    private HorizontalListView hl_listview;
    /**
     * Stays 0 until the zone list reply arrives; after that it follows the last tapped zone.
     */
    private int mCurrentStationID;
    private ArrayList<Zone> mStationList;
    private int mLoadedPagePos = 0;
    /**
     * 0 for a first-page load and 1 for a next-page load. Both tabs share this one field, and it
     * is handed unchanged to whichever fragment's refreshData handles the next reply.
     */
    private int mLoadType = 0;
    /**
     * Holds the total count parsed from the most recent ranking reply of either type.
     */
    private int mTatol;
    /**
     * Callbacks from the list page (type 0). mLoadType is set before the request because
     * onHttpResult passes it to refreshData when the reply arrives. Pull down requests page 1 and
     * pull up requests the next page.
     */
    private HaixuanListFragment.PullToFreshListener mPullFreshLitener = new HaixuanListFragment.PullToFreshListener() {
        @Override
        public void onPullUpToRefresh() {
            mLoadType = 1;
            getData(mCurrentStationID, mLocalPage, 0);
        }

        @Override
        public void onPullDownToRefresh() {
            mLoadType = 0;
            getData(mCurrentStationID, 1, 0);
        }
    };

    /**
     * Callbacks from the rank page, matching the list page's but with type 1 and the KTV page
     * counter.
     */
    private HaixuanRankFragment.OnPullFreshListener mRankPullFreshListener = new HaixuanRankFragment.OnPullFreshListener() {
        @Override
        public void onPullUpToRefresh() {
            mLoadType = 1;
            getData(mCurrentStationID, mKtvPage, 1);
        }

        @Override
        public void onPullDownToRefresh() {
            mLoadType = 0;
            getData(mCurrentStationID, 1, 1);
        }
    };
    /**
     * Each counter advances by one after a non-empty response of its own type, and is reset to 1
     * when page 1 of its type is requested.
     */
    private int mLocalPage = 1;
    private int mKtvPage = 1;


    @Override
    public void callBackMainAct(int type, String msg, Object object) {

    }

    /**
     * Current tab index, which getData also uses as the request type: 0 means local and 1 means
     * KTV.
     */
    private int mSelectedPagePos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to the first tab when the launching intent carries no "pagePos".
        mSelectedPagePos = getIntent().getIntExtra("pagePos", 0);
        replaceFillInRoot(R.layout.activity_net_haixuan_rank);
        addTextNav("预选赛");


        // initView must run first because the listeners and the adapter need the views it finds.
        // getZoneData comes last because its reply starts the first ranking load.
        initView();
        initListener();
        initData();
        getZoneData();

    }

    /**
     * Reuses the fragment already held at each pager position when it has the expected type, and
     * creates a new one otherwise. FragmentPagerAdapter does not call getItem for a fragment it
     * can already find, so the listeners below must be attached to those existing instances.
     */
    private void initData() {
        listFrags = new ArrayList<Fragment>();
        listFrags.clear();
        Fragment restored01 = findPagerFragment(R.id.viewpage, 0);
        haixuanListFrag = restored01 instanceof HaixuanListFragment ? (HaixuanListFragment) restored01 : new HaixuanListFragment();
        Fragment restored02 = findPagerFragment(R.id.viewpage, 1);
        haixuanRankFrag = restored02 instanceof HaixuanRankFragment ? (HaixuanRankFragment) restored02 : new HaixuanRankFragment();
        listFrags.add(haixuanListFrag);
        listFrags.add(haixuanRankFrag);
        fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {

                return listFrags.size();
            }

            @Override
            public Fragment getItem(int position) {
                return listFrags.get(position);
            }
        };
        viewpage.setAdapter(fragmentPagerAdapter);
        // Set before the page-change listener is registered, so the initial selection does not
        // fire onPageSelected or load anything.
        viewpage.setCurrentItem(mSelectedPagePos);
        viewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Every tab change reloads page 1 of that tab's type for the current zone.
            @Override
            public void onPageSelected(int position) {
                mLoadType = 0;
                mSelectedPagePos = position;
                setSelectPosition();
                getData(mCurrentStationID, 1, mSelectedPagePos);
            }
        });
        haixuanListFrag.setPullToFreshListener(mPullFreshLitener);
        haixuanRankFrag.setFreshListener(mRankPullFreshListener);

    }

    /**
     * The tab labels only move the pager. The data load happens in onPageSelected when the page
     * actually changes, so tapping the tab already shown reloads nothing.
     */
    private void initListener() {
        tv_select_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedPagePos = 0;
                viewpage.setCurrentItem(0);
                setSelectPosition();

            }
        });
        tv_select_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpage.setCurrentItem(1);
                mSelectedPagePos = 1;
                setSelectPosition();
            }
        });

        hl_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Changing zones starts a fresh first-page load.
                mLoadType = 0;
                // 清除之前选中
                for (int i = 0; i < hl_listview.getChildCount(); i++) {
                    ((TextView) hl_listview.getChildAt(i)
                            .findViewById(R.id.zone_name)).setTextColor(Color.WHITE);
                }
                TextView tv = (TextView) view.findViewById(R.id.zone_name);
                tv.setTextColor(getResources().getColor(R.color.red_e));
                mSelectedZonePos = position;
                // Depends on mStationList, which is set only in the zone list reply.
                mCurrentStationID = mStationList.get(position).getId();
                getData(mCurrentStationID, 1, mSelectedPagePos);
            }
        });

    }

    private void initView() {
        viewpage = (ViewPager) findViewById(R.id.viewpage);
        tv_select_01 = (TextView) findViewById(R.id.tv_select_01);
        tv_select_02 = (TextView) findViewById(R.id.tv_select_02);
        hl_listview = (HorizontalListView) findViewById(R.id.hl_listview);

        setSelectPosition();
    }

    /**
     * Colours the selected tab label red and the other gray. Any index other than 0 or 1 grays
     * both.
     */
    private void setSelectPosition() {
        if (mSelectedPagePos == 0) {
            tv_select_01.setTextColor(getResources().getColor(R.color.red_e));
            tv_select_02.setTextColor(getResources().getColor(R.color.gray_e));
        } else if (mSelectedPagePos == 1) {
            tv_select_01.setTextColor(getResources().getColor(R.color.gray_e));
            tv_select_02.setTextColor(getResources().getColor(R.color.red_e));
        } else {
            tv_select_01.setTextColor(getResources().getColor(R.color.gray_e));
            tv_select_02.setTextColor(getResources().getColor(R.color.gray_e));
        }
    }

    /**
     * @param type 0为本地排行,1为KTV排行
     */
    private void getData(int stationID, int page, int type) {
        Log.d(TAG, "getData:stationID=" + stationID + "--posge=" + page + "---type=" + type);
        // Resetting the counter here means that, once the reply increments it, the next pull-up
        // asks for page 2.
        if (page == 1) {
            if (type == 1) mKtvPage = 1;
            else mLocalPage = 1;
        }
        quickHttpRequest(type == 1 ? REQUEST_KTV : REQUEST_LOCAL,
                new RankStuListRun(stationID, page, 18, type == 1 ? "KTV" : "local"));
    }

    private int mSelectedZonePos = 0;

    private void getZoneData() {
        quickHttpRequest(REQUEST_ZONELIST, new ZoneListRun());
    }

    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj) throws Exception {
        Log.d(TAG, "id=" + id);
        if (!obj.isCODE_200())
            return;
        switch (id) {
            case REQUEST_KTV:
                RankStuListRun.RankStuListBean haixuanRankStuListBean = (RankStuListRun.RankStuListBean) obj;
                mTatol = Integer.valueOf(haixuanRankStuListBean.getBody().getTotal());
                // A total of zero shows a toast and passes null to the fragment instead of a list.
                if (mTatol == 0) {
                    showToast(getString(R.string.no_data));
                    haixuanRankFrag.refreshData(null, mLoadType);
                } else {
                    // Example: a non-empty page 1 reply raises mKtvPage from 1 to 2, and the next
                    // pull-up requests page 2.
                    mKtvPage += 1;
                    Log.i(TAG, "total=" + haixuanRankStuListBean.getBody().getTotal() + "--size=" + haixuanRankStuListBean.getBody().getList().size());
                    haixuanRankFrag.refreshData(haixuanRankStuListBean.getBody().getList(), mLoadType);
                }
                break;
            case REQUEST_LOCAL:
                RankStuListRun.RankStuListBean rankStuListBean = (RankStuListRun.RankStuListBean) obj;
                mTatol = Integer.valueOf(rankStuListBean.getBody().getTotal());
                if (mTatol == 0) {
                    showToast(getString(R.string.no_data));
                    haixuanListFrag.refreshData(null, mLoadType);
                } else {
                    mLocalPage += 1;
                    Log.i(TAG, "total=" + rankStuListBean.getBody().getTotal() + "--size=" + rankStuListBean.getBody().getList().size()
                            + "--mLoadType=" + mLoadType);
                    haixuanListFrag.refreshData(rankStuListBean.getBody().getList(), mLoadType);
                }
                break;
            case REQUEST_ZONELIST:
                ZoneListRun.ZoneListBean zoneListRun = (ZoneListRun.ZoneListBean) obj;
                Log.i(TAG, "id=" + id + "---meg=" + obj.getMsg() + "---body==" + zoneListRun.getBody());
                mStationList = zoneListRun.getBody();
                hl_listview.setAdapter(new StationAreaAdapter(getApplicationContext(), mStationList));
                // Posted so that it runs after the strip has laid out its children; child 0 does
                // not exist yet at this point.
                hl_listview.post(new Runnable() {
                    @Override
                    public void run() {
                        ((TextView) hl_listview.getChildAt(0).findViewById(R.id.zone_name)).setTextColor(Color.RED);
                    }
                });
                // The first zone becomes the default, so this code assumes the zone list has at
                // least one entry.
                mCurrentStationID = zoneListRun.getBody().get(0).getId();
                // This is where the first ranking load of the screen happens, for whichever tab
                // was opened.
                getData(mCurrentStationID, 1, mSelectedPagePos);
                break;
        }
    }
}
