/*
 * Shows one section of the home page as a paged pull-to-refresh list, picked by the "page_type"
 * extra: notices (1), a player grid (4), match replays (5) or media notices (6). onCreate reads
 * the extras, then ChooseCurrInfo binds that section's adapter, sends the first request and
 * installs the pull listeners. A pull-down resets page to 1, and a pull-up advances it while pages
 * remain. Each request goes through quickHttpRequest with an id, and onHttpResult uses that id to
 * replace or extend the section's list, recompute pageNum and switch pull-up on or off. The fields
 * page, pageNum and total are shared by all sections, but only one section is live per activity.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.adapter.HomeReplayEventAdapter;
import valrirel.starstarstar.cn.adapter.MainTabHomeGroup1Adapter;
import valrirel.starstarstar.cn.adapter.WonderfulMediaAdapter;
import valrirel.starstarstar.cn.adapter.WonderfulPlayerAdapter;
import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.bean.Notice;
import valrirel.starstarstar.cn.bean.ReplayEvent;
import valrirel.starstarstar.cn.bean.UserSingVideo;
import valrirel.starstarstar.cn.protocol.HomeGroup1Run;
import valrirel.starstarstar.cn.protocol.HomeGroup4Run;
import valrirel.starstarstar.cn.protocol.HomeGroup5Run;
import valrirel.starstarstar.cn.protocol.HomeGroup6Run;
import valrirel.starstarstar.cn.protocol.HomeGroupXiaoyuan1Run;
import valrirel.starstarstar.cn.protocol.HomeGroupXiaoyuan4Run;
import valrirel.starstarstar.cn.protocol.HomeGroupXiaoyuan5Run;
import valrirel.starstarstar.cn.protocol.HomeGroupXiaoyuan6Run;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshGridView;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshListView;
import valrirel.starstarstar.cn.utils.Tools;

/**
 * 首页列表展示界面
 *
 */
public class MainHomeActWithList extends HttpMyActBase implements View.OnClickListener{
    private static final String TAG = "MainTabHomeAct";
    /**
     * onHttpResult compares its id against these request ids to choose the response cast and the
     * list to fill; the values 1, 4, 5 and 6 also double as page_type values.
     */
    private static final int DATA_SECOND_INFO1 = 1;//校外 公告数据
    private static final int DATA_SECOND_INFO2 = 2;
    private static final int DATA_SECOND_INFO3 = 3;
    private static final int DATA_SECOND_INFO4 = 4;
    private static final int DATA_SECOND_INFO5 = 5;//校外 赛事回放数据
    private static final int DATA_SECOND_INFO6 = 6;//校外 媒体公告数据
    /**校园 数据*/
    private static final int DATA_SECOND_INF_XIAO_O1 = 17;
    private static final int DATA_SECOND_INF_XIAO_O2 = 18;
    private static final int DATA_SECOND_INF_XIAO_O3 = 19;
    private static final int DATA_SECOND_INF_XIAO_O4 = 20;
    private static final int DATA_SECOND_INF_XIAO_O5 = 21;
    private static final int DATA_SECOND_INF_XIAO_O6 = 22;


    private PullToRefreshGridView public_home_Grid;
    private PullToRefreshListView public_home_List;
    private WonderfulPlayerAdapter wonderfulPlayerAdapter;//歌手列表 适配器
    private MainTabHomeGroup1Adapter mainTabHomeGroup1Adapter;//公告
    private HomeReplayEventAdapter homeReplayEventAdapter;//赛时回放的adapter
    private WonderfulMediaAdapter wonderfulMediaAdapter;//媒体公告 adapter
    /**
     * Each list is handed to its section's adapter; a page-1 response clears it first, and later
     * pages are appended to it.
     */
    private List<Notice> currentList1 = new ArrayList<>();//公告集合
    private List<UserSingVideo> currentList4 = new ArrayList<>();//数据集合,歌手列表
    private List<ReplayEvent> currentList5 = new ArrayList<>();//赛事回放集合
    private List<Notice> currentList6 = new ArrayList<>();//媒体公告集合
    /**
     * Holds the page_type extra and does not change after onCreate; it decides which request
     * methods and result branches are ever used.
     */
    private int currentPage = 0;
    /**
     * Stays 0 until the first successful response, so a pull-up before then fails page < pageNum
     * and only ends the pull.
     */
    private int pageNum = 0;//页码总数
    private int total = 0;//总条数
    /**
     * Page numbers start at 1: pull-down resets this to 1, pull-up raises it before requesting,
     * and a failed response lowers it again.
     */
    private int page = 1;//当前页码
    /**
     * Sent with every request and also used with total to derive pageNum.
     */
    private int perpage = 10;
    /**
     * When true, every request method forwards to its xiaoyuan variant, which uses the 17 to 22
     * ids.
     */
    private boolean isXiaoyuan = false;//当前是否是校园模式
    private String activity_type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.activity_public_list);
        initView();
        Intent intent = getIntent();
        // "xiaoyuan".equals is called on the literal, so a missing extra (null) just leaves
        // xiaoyuan mode off.
        activity_type = intent.getStringExtra("activity_type");
        isXiaoyuan = "xiaoyuan".equals(activity_type);
        // getInt returns 0 when the key is absent; 0 or any value other than 1, 4, 5 or 6 matches
        // no case, so no adapter is set and no request is sent, though both pull listeners are
        // still installed.
        currentPage = intent.getExtras().getInt("page_type");
        // Must follow initView, because ChooseCurrInfo uses both pull views straight away.
        ChooseCurrInfo(currentPage);
    }

    /**
     * Each case sets the title, attaches a new adapter over its list to the view that section
     * uses, and fires page 1; the pull settings after the switch apply whatever the case.
     */
    private void ChooseCurrInfo(int currentPage) {
        switch (currentPage)
        {
            case DATA_SECOND_INFO1://公告列表
                addTextNav("官方公告");
                mainTabHomeGroup1Adapter = new MainTabHomeGroup1Adapter(MainHomeActWithList.this,currentList1);
                public_home_List.setAdapter(mainTabHomeGroup1Adapter);
                requestHomeGroup01();
                break;
            case DATA_SECOND_INFO4://歌手风采
                addTextNav("选手风采");
                // Only the player section uses the grid; the list is hidden so pulls reach the
                // grid's listener instead.
                public_home_List.setVisibility(View.GONE);
                public_home_Grid.setVisibility(View.VISIBLE);
                wonderfulPlayerAdapter = new WonderfulPlayerAdapter(MainHomeActWithList.this,currentList4);
                public_home_Grid.setAdapter(wonderfulPlayerAdapter);
                requestHomeGroup04();
                break;
            case DATA_SECOND_INFO5://赛事回放
                addTextNav("赛事回放");
                homeReplayEventAdapter = new HomeReplayEventAdapter(this, currentList5);
                public_home_List.setAdapter(homeReplayEventAdapter);
                requestHomeGroup05();
                break;
            case DATA_SECOND_INFO6://媒体公告
                addTextNav("媒体公告");
                wonderfulMediaAdapter = new WonderfulMediaAdapter(MainHomeActWithList.this,currentList6);
                public_home_List.setAdapter(wonderfulMediaAdapter);
                requestHomeGroup06();
                break;
        }
        /*---默认设置加载和下载都有效---*/
        public_home_List.setMode(PullToRefreshBase.Mode.BOTH);
        // The listeners read the parameter currentPage, which shadows the field but holds the same
        // value.
        public_home_List.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Resetting to 1 before the request makes onHttpResult clear the list and replace
                // it rather than append.
                page = 1;
                // Case 4 does nothing in this listener, because that section hides the list and
                // uses the grid listener.
                if (currentPage == DATA_SECOND_INFO1){//公告
                    requestHomeGroup01();
                }else if (currentPage == DATA_SECOND_INFO4) {//歌手风采
                } else if (currentPage == DATA_SECOND_INFO5) {//赛事回放
                    requestHomeGroup05();
                } else if (currentPage == DATA_SECOND_INFO6) {//媒体公告
                    requestHomeGroup06();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                if (currentPage == DATA_SECOND_INFO1) {
                    // Besides the mode switch in onHttpResult, this guard also stops requests past
                    // the last page; with no page to ask for, the pull only ends.
                    if (page < pageNum) {
                        page ++;
                        requestHomeGroup01();
                    } else {
                        refreshView.onRefreshComplete();
                    }
                } else if (currentPage == DATA_SECOND_INFO4) {
                } else if (currentPage == DATA_SECOND_INFO5) {
                    // Worked case: with pageNum 3, pull-ups from page 1 request page 2 and then
                    // page 3; at page 3 the check fails and the pull just completes.
                    if (page < pageNum) {
                        page++;
                        requestHomeGroup05();
                    } else {
                        refreshView.onRefreshComplete();
                    }
                }else if (currentPage == DATA_SECOND_INFO6){
                    if (page < pageNum){
                        page++;
                        requestHomeGroup06();
                    } else {
                        refreshView.onRefreshComplete();
                    }
                }
            }
        });
        // Same two-way pull set-up for the grid; only page_type 4 acts here, following the list's
        // reset and last-page rules.
        public_home_Grid.setMode(PullToRefreshBase.Mode.BOTH);
        public_home_Grid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                page = 1;
                if (currentPage == DATA_SECOND_INFO4) {//歌手风采
                    requestHomeGroup04();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                if (currentPage == DATA_SECOND_INFO4) {
                    if (page < pageNum) {
                        page++;
                        requestHomeGroup04();
                    } else {
                        refreshView.onRefreshComplete();
                    }
                }
            }
        });
    }

    /**
     * Both views are looked up whatever the section, since ChooseCurrInfo and onHttpResult touch
     * both.
     */
    private void initView() {
        public_home_Grid = (PullToRefreshGridView) findViewById(R.id.public_home_Grid);
        public_home_List = (PullToRefreshListView) findViewById(R.id.public_home_list);
    }

    /**
     * 首页-官方公告 请求
     */
    public void requestHomeGroup01() {
        // The current page and perpage are read when the request object is built, so page must be
        // updated before calling this.
        if (isXiaoyuan){//校园模式
            requestGroupXiao01();
        }else {
            quickHttpRequest(DATA_SECOND_INFO1, new HomeGroup1Run(page, perpage));
        }
    }

    /**
     * 首页-歌手风采请求
     */
    public void requestHomeGroup04() {
        // In xiaoyuan mode the request goes out under id 20 instead of 4, and onHttpResult handles
        // it in its own branch.
        if (isXiaoyuan){
            requestGroupXiao04();
        }else {
            quickHttpRequest(DATA_SECOND_INFO4, new HomeGroup4Run(page, perpage));
        }
    }

    /**
     * 首页-赛事回放 请求
     */
    public void requestHomeGroup05() {
        // Replays follow the same routing: id 21 in xiaoyuan mode, otherwise 5.
        if (isXiaoyuan){
            requestGroupXiao05();
        }else {
            quickHttpRequest(DATA_SECOND_INFO5, new HomeGroup5Run(page, perpage));
        }
    }

    /**
     * 首页-媒体公告请求
     */
    public void requestHomeGroup06() {
        // Media notices: id 22 in xiaoyuan mode, otherwise 6.
        if (isXiaoyuan){
            requestGroupXiao06();
        }else {
            quickHttpRequest(DATA_SECOND_INFO6, new HomeGroup6Run(page, perpage));
        }
    }

    /**
     * 首页-公告请求,校园模式
     */
    public void requestGroupXiao01() {
        // The xiaoyuan requests share page and perpage with the plain ones, so the paging rules
        // are the same.
        quickHttpRequest(DATA_SECOND_INF_XIAO_O1, new HomeGroupXiaoyuan1Run(page, perpage));
    }

    /**
     * 首页-取首页第4区的用户视频,校园模式
     */
    public void requestGroupXiao04() {
        quickHttpRequest(DATA_SECOND_INF_XIAO_O4, new HomeGroupXiaoyuan4Run(page, perpage));
    }

    /**
     * 首页-取首页第5区的赛事回放,校园模式
     */
    public void requestGroupXiao05() {
        quickHttpRequest(DATA_SECOND_INF_XIAO_O5, new HomeGroupXiaoyuan5Run(page, perpage));
    }

    /**
     * 首页-取首页第六区的媒体公告,校园模式
     */
    public void requestGroupXiao06() {
        quickHttpRequest(DATA_SECOND_INF_XIAO_O6, new HomeGroupXiaoyuan6Run(page, perpage));
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // StatService.onResume here and StatService.onPause below are paired, so the statistics
        // library sees each interval the screen is in front.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj) {
        // Both views are completed before any id check, so the pull indicator stops on failures
        // and on every section.
        public_home_List.onRefreshComplete();
        public_home_Grid.onRefreshComplete();
        // A failed page steps back, so the next pull-up asks for it again.
        if (!obj.isCODE_200() && page > 1) {
            page--;
        }
        // The cast relies on id 1 only being sent by HomeGroup1Run requests; the xiaoyuan notice
        // response has its own type and branch.
        if (id == DATA_SECOND_INFO1 && obj.isCODE_200()) {
            HomeGroup1Run.HomeNoticeRunRun home = (HomeGroup1Run.HomeNoticeRunRun) obj;
            // page 1 means a first load or a pull-down, so old items are dropped; any other page
            // is appended below what is shown.
            if (page == 1) {
                currentList1.clear();
            }
            currentList1.addAll(home.getBody().getList());
            mainTabHomeGroup1Adapter.notifyDataSetChanged();
            // 底部隐藏
            total = Integer.parseInt(home.getBody().getTotal());
            // The total arrives as a string; Integer.parseInt throws NumberFormatException if it
            // is not a plain integer, which would escape this callback.
            pageNum = Tools.getPageNum(perpage, total);
            Log.v("infoNum",""+pageNum);
            // At the last page, pull-up is switched off by leaving only PULL_FROM_START; a later
            // pull-down that learns of more pages turns BOTH back on.
            if (page < pageNum) {
                public_home_List.setMode(PullToRefreshBase.Mode.BOTH);
            } else {
                public_home_List.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }
        // Only the player branches show the server message on failure; the other sections only
        // step the page back, via the check above.
        if (id == DATA_SECOND_INFO4) {//歌手风采
            if (obj.isCODE_200()) {
                // The player response updates the grid, not the list, both for its adapter and its
                // pull mode.
                HomeGroup4Run.HomeUserSingVideoBean user = (HomeGroup4Run.HomeUserSingVideoBean) obj;
                if (page == 1) {
                    currentList4.clear();
                }
                currentList4.addAll(user.getBody().getList());
                wonderfulPlayerAdapter.notifyDataSetChanged();
                total = Integer.parseInt(user.getBody().getTotal());
                pageNum = Tools.getPageNum(perpage, total);
                Log.v("infoNum",""+pageNum);
                if (page < pageNum) {
                    public_home_Grid.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    public_home_Grid.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            } else {
                showToast(obj.getMsg());
            }
        }

        // Replays reuse the notice flow: replace on page 1, append otherwise, then recompute
        // pageNum and the list's mode.
        if (id == DATA_SECOND_INFO5 && obj.isCODE_200()) {//赛事回放
            HomeGroup5Run.HomeReplayEventRunBean wonder = (HomeGroup5Run.HomeReplayEventRunBean) obj;
            if (page == 1) {
                currentList5.clear();
            }
            currentList5.addAll(wonder.getBody().getList());
            homeReplayEventAdapter.notifyDataSetChanged();
            // 底部隐藏
            total = Integer.parseInt(wonder.getBody().getTotal());
            pageNum = Tools.getPageNum(perpage, total);
            Log.v("infoNum",""+pageNum);
            if (page < pageNum) {
                public_home_List.setMode(PullToRefreshBase.Mode.BOTH);
            } else {
                public_home_List.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }

        // The media cast uses HomeGroup6Run's own response type, even though it is named like the
        // notice one.
        if (id == DATA_SECOND_INFO6 && obj.isCODE_200()) {//媒体公告
            HomeGroup6Run.HomeNoticeRunRun home = (HomeGroup6Run.HomeNoticeRunRun) obj;
            if (page == 1) {
                currentList6.clear();
            }
            currentList6.addAll(home.getBody().getList());
            wonderfulMediaAdapter.notifyDataSetChanged();

            // 底部隐藏
            total = Integer.parseInt(home.getBody().getTotal());
            pageNum = Tools.getPageNum(perpage, total);
            Log.v("infoNum",""+pageNum);
            if (page < pageNum) {
                public_home_List.setMode(PullToRefreshBase.Mode.BOTH);
            } else {
                public_home_List.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }

        // Xiaoyuan notices fill currentList1 and the notice adapter, because ChooseCurrInfo picks
        // adapters by page_type alone.
        if (id == DATA_SECOND_INF_XIAO_O1 && obj.isCODE_200()){
            HomeGroupXiaoyuan1Run.HomeNoticeRunRun home = (HomeGroupXiaoyuan1Run.HomeNoticeRunRun) obj;
            if (page == 1) {
                currentList1.clear();
            }
            currentList1.addAll(home.getBody().getList());
            mainTabHomeGroup1Adapter.notifyDataSetChanged();
            total = Integer.parseInt(home.getBody().getTotal());
            pageNum = Tools.getPageNum(perpage, total);
            Log.v("infoNum", "" + pageNum);
            if (page < pageNum) {
                public_home_List.setMode(PullToRefreshBase.Mode.BOTH);
            } else {
                public_home_List.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }

        //校园--歌手风采
        if (id == DATA_SECOND_INF_XIAO_O4) {
            // As in the plain player branch, a failure here shows the server message as a toast.
            if (obj.isCODE_200()) {
                HomeGroupXiaoyuan4Run.HomeUserSingVideoBean user = (HomeGroupXiaoyuan4Run.HomeUserSingVideoBean) obj;
                if (page == 1) {
                    currentList4.clear();
                }
                currentList4.addAll(user.getBody().getList());
                wonderfulPlayerAdapter.notifyDataSetChanged();

                total = Integer.parseInt(user.getBody().getTotal());
                pageNum = Tools.getPageNum(perpage, total);
                Log.v("infoNum",""+pageNum);
                if (page < pageNum) {
                    public_home_Grid.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    public_home_Grid.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            } else {
                showToast(obj.getMsg());
            }
        }

        //校园--赛事回放
        if (id == DATA_SECOND_INF_XIAO_O5 && obj.isCODE_200()) {
            // Xiaoyuan replays share currentList5 and homeReplayEventAdapter with the plain replay
            // section.
            HomeGroupXiaoyuan5Run.HomeReplayEventRunBean wonder = (HomeGroupXiaoyuan5Run.HomeReplayEventRunBean) obj;
            if (page == 1) {
                currentList5.clear();
            }
            currentList5.addAll(wonder.getBody().getList());
            homeReplayEventAdapter.notifyDataSetChanged();
            // 底部隐藏
            total = Integer.parseInt(wonder.getBody().getTotal());
            pageNum = Tools.getPageNum(perpage, total);
            Log.v("infoNum",""+pageNum);
            if (page < pageNum) {
                public_home_List.setMode(PullToRefreshBase.Mode.BOTH);
            } else {
                public_home_List.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }

        // Xiaoyuan media notices fill currentList6, and the list's pull mode follows the same
        // last-page rule.
        if (id == DATA_SECOND_INF_XIAO_O6 && obj.isCODE_200()) {
            HomeGroupXiaoyuan6Run.HomeNoticeRunRun home = (HomeGroupXiaoyuan6Run.HomeNoticeRunRun) obj;
            if (page == 1) {
                currentList6.clear();
            }
            currentList6.addAll(home.getBody().getList());
            wonderfulMediaAdapter.notifyDataSetChanged();

            // 底部隐藏
            total = Integer.parseInt(home.getBody().getTotal());
            pageNum = Tools.getPageNum(perpage, total);
            Log.v("infoNum",""+pageNum);
            if (page < pageNum) {
                public_home_List.setMode(PullToRefreshBase.Mode.BOTH);
            } else {
                public_home_List.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }
    }
}
