/*
 * Shows one of three paged grids in a pull-to-refresh grid view, chosen by the "page_type" extra
 * (3, 4 or 5), each with its own adapter, request class and request id. The StationRequestBean
 * from the "bean" extra is shared: its page field is overwritten before every request built from
 * it. Pulling down resets page to 1, and pulling up raises page while it is below pageNum.
 * onHttpResult replaces the rows on page 1 and appends them otherwise, recomputes pageNum, and
 * narrows pull-up on the last page. A failed request lowers page by one.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.adapter.MainTabHomeGroup4Adapter;
import valrirel.starstarstar.cn.adapter.WonderfulBackAdapter;
import valrirel.starstarstar.cn.adapter.WonderfulMatchAdapter;
import valrirel.starstarstar.cn.adapter.WonderfulPlayerAdapter;
import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.bean.ReplayEvent;
import valrirel.starstarstar.cn.bean.StationRequestBean;
import valrirel.starstarstar.cn.bean.UserSingVideo;
import valrirel.starstarstar.cn.bean.WonderfulEvent;
import valrirel.starstarstar.cn.protocol.HomeReplayEventRun;
import valrirel.starstarstar.cn.protocol.HomeUserSingVideoRun;
import valrirel.starstarstar.cn.protocol.HomeWonderfulRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshGridView;
import valrirel.starstarstar.cn.utils.Tools;

/**
 * 分页网格：精彩赛事 / 选手风采 / 赛事回放
 */
public class WonderfulPlayerActivity extends HttpMyActBase implements
        View.OnClickListener {
    private static final String TAG = "WonderfulPlayerActivity";

    /**
     * Request parameters from the launching intent, changed in place with the page number before
     * each request.
     */
    private StationRequestBean currentBean;
    private StationRequestBean eventBean;
    private RelativeLayout relative_current_page;
    private PullToRefreshGridView public_home_list;
    private WonderfulMatchAdapter wonderfulMatchAdapter;
    private WonderfulPlayerAdapter wonderfulPlayerAdapter;
    private MainTabHomeGroup4Adapter mainTabHomeGroup4Adapter;
    private WonderfulBackAdapter wonderfulBackAdapter;
    private List<WonderfulEvent> wonderEventList = new ArrayList<WonderfulEvent>();
    private List<UserSingVideo> wonderPlayerList = new ArrayList<UserSingVideo>();
    private List<ReplayEvent> wonderBackList = new ArrayList<ReplayEvent>();
    /**
     * Grid type from the "page_type" extra; only 3, 4 and 5 get an adapter and a request.
     */
    private int currentPage = 0;
    /**
     * Stays 0 until the first successful response, so any pull-up before that sends no request.
     */
    private int pageNum = 0;
    private int total = 0;
    /**
     * The 1-based page last requested, raised on pull-up and lowered again when that request
     * fails.
     */
    private int page = 1;
    /**
     * Only used here, together with the response total, to compute pageNum.
     */
    private int perpage = 10;
    /**
     * Ids that link each quickHttpRequest call to its branch in onHttpResult.
     */
    private static final int DATA_WONDERFUL_MATCH = 1;
    private static final int DATA_WONDERFUL_PLAYER = 2;
    private static final int DATA_WONDERFUL_BACK = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.happyshowmore);
        initView();
        Intent intent = getIntent();
        currentPage = intent.getExtras().getInt("page_type");
        currentBean = (StationRequestBean) intent.getExtras().getSerializable("bean");
        // The "bean" extra must be present, because getPage is called on it right away with no
        // null check.
        Log.v(TAG, "bean" + currentBean.getPage());
        if (currentPage == 3) {    //精彩赛事
            addTextNav("精彩赛事");
            // The adapter holds the same list that onHttpResult clears and fills, so
            // notifyDataSetChanged refreshes the grid.
            wonderfulMatchAdapter = new WonderfulMatchAdapter(this, wonderEventList);
            public_home_list.setAdapter(wonderfulMatchAdapter);
            // The first request sends the caller's page value, while the local page counter starts
            // at 1.
            quickHttpRequest(DATA_WONDERFUL_MATCH, new HomeWonderfulRun(
                    currentBean));
        } else if (currentPage == 4) {
            addTextNav("选手风采");
            wonderfulPlayerAdapter = new WonderfulPlayerAdapter(this, wonderPlayerList);
            public_home_list.setAdapter(wonderfulPlayerAdapter);
            quickHttpRequest(DATA_WONDERFUL_PLAYER, new HomeUserSingVideoRun(
                    currentBean));
        } else if (currentPage == 5) {
            addTextNav("赛事回放");
            wonderfulBackAdapter = new WonderfulBackAdapter(this, wonderBackList);
            public_home_list.setAdapter(wonderfulBackAdapter);
            quickHttpRequest(DATA_WONDERFUL_BACK, new HomeReplayEventRun(
                    currentBean));
        }
        // Both directions stay open until a response shows that the last page has been reached.
        public_home_list.setMode(PullToRefreshBase.Mode.BOTH);
        public_home_list
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                        // Set before the request so the response handler sees page 1 and replaces
                        // the grid's rows.
                        page = 1;
                        if (currentPage == 3) {
                            currentBean.setPage(String.valueOf(page));
                            quickHttpRequest(DATA_WONDERFUL_MATCH, new HomeWonderfulRun(
                                    currentBean));
                        } else if (currentPage == 4) {
                            page = 1;
                            currentBean.setPage(String.valueOf(page));
                            quickHttpRequest(DATA_WONDERFUL_PLAYER, new HomeUserSingVideoRun(
                                    currentBean));
                        } else if (currentPage == 5) {
                            page = 1;
                            currentBean.setPage(String.valueOf(page));
                            quickHttpRequest(DATA_WONDERFUL_BACK, new HomeReplayEventRun(
                                    currentBean));
                        }
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                        if (currentPage == 3) {
                            // When page is not below pageNum, no request is sent from this branch.
                            if (page < pageNum) {
                                // For example, page 1 of pageNum 2 requests page 2; if it fails,
                                // onHttpResult puts page back to 1.
                                page++;
                                currentBean.setPage(String.valueOf(page));
                                quickHttpRequest(DATA_WONDERFUL_MATCH, new HomeWonderfulRun(
                                        currentBean));
                            }
                        } else if (currentPage == 4) {
                            if (page < pageNum) {
                                page++;
                                currentBean.setPage(String.valueOf(page));
                                quickHttpRequest(DATA_WONDERFUL_PLAYER, new HomeUserSingVideoRun(
                                        currentBean));
                            }

                        } else if (currentPage == 5) {
                            if (page < pageNum) {
                                page++;
                                currentBean.setPage(String.valueOf(page));
                                quickHttpRequest(DATA_WONDERFUL_BACK, new HomeReplayEventRun(
                                        currentBean));
                            }
                        }
                    }
                });

    }

    private void initView() {
        public_home_list = (PullToRefreshGridView) findViewById(R.id.happy_list);
        relative_current_page = (RelativeLayout) findViewById(R.id.relative_current_page);
    }

    @Override
    protected void onStart() {
        super.onStart();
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

    @Override
    public void onClick(View v) {
    }


    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj) {
        // Ends the pull indicator for every response and every id before the result is examined.
        public_home_list.onRefreshComplete();
        if (id == DATA_WONDERFUL_MATCH) {    //精彩赛事
            if (obj.isCODE_200()) {
                HomeWonderfulRun.HomeWonderful wonder = (HomeWonderfulRun.HomeWonderful) obj;
                Log.v(TAG, "page:" + page);
                // Page 1 comes from the first load or a pull-down, so the old rows are discarded;
                // other pages append.
                if (page == 1) {
                    wonderEventList.clear();
                }
                wonderEventList.addAll(wonder.getBody().getList());
                wonderfulMatchAdapter.notifyDataSetChanged();
                // The total is sent as a string; parseInt throws NumberFormatException if it is
                // not a number.
                total = Integer.parseInt(wonder.getBody().getTotal());
                pageNum = Tools.getPageNum(perpage, total);
                Log.v("infoNum", pageNum + "");
                // For example, page 2 with pageNum 2 sets PULL_FROM_START, so only pull-down
                // remains, while page 1 of 2 keeps both.
                if (page < pageNum) {
                    public_home_list.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    public_home_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            } else {
                // Reverses the increment of a failed pull-up; page 1 is never lowered below 1.
                if (page > 1) {
                    page--;
                }
                showToast(obj.getMsg());
            }
        }
        // Independent ifs work here because each id matches only one branch.
        if (id == DATA_WONDERFUL_PLAYER) {   //选手风采
            if (obj.isCODE_200()) {
                if (page == 1) {
                    wonderPlayerList.clear();
                }
                HomeUserSingVideoRun.HomeUserSingVideoBean user = (HomeUserSingVideoRun.HomeUserSingVideoBean) obj;
                wonderPlayerList.addAll(user.getBody().getList());
                wonderfulPlayerAdapter.notifyDataSetChanged();
                total = Integer.parseInt(user.getBody().getTotal());
                pageNum = Tools.getPageNum(perpage, total);
                Log.v("infoNum", pageNum + "");
                if (page < pageNum) {
                    public_home_list.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    public_home_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            } else {
                if (page > 1) {
                    page--;
                }
                showToast(obj.getMsg());
            }
        }
        if (id == DATA_WONDERFUL_BACK) {
            if (obj.isCODE_200()) {
                if (page == 1) {
                    wonderBackList.clear();
                }
                // Replay results go through the same steps as the other two grids, but into
                // wonderBackList.
                HomeReplayEventRun.HomeReplayEventRunBean user = (HomeReplayEventRun.HomeReplayEventRunBean) obj;
                wonderBackList.addAll(user.getBody().getList());
                wonderfulBackAdapter.notifyDataSetChanged();
                total = Integer.parseInt(user.getBody().getTotal());
                pageNum = Tools.getPageNum(perpage, total);
                Log.v("infoNum", pageNum + "");
                if (page < pageNum) {
                    public_home_list.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    public_home_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            } else {
                if (page > 1) {
                    page--;
                }
                showToast(obj.getMsg());
            }
        }

    }

}
