/*
 * Paged, pull-to-refresh grid of player videos titled 选手风采. The intent's activity_type picks the
 * request: "xiaoyuan" uses HomeGroupXiaoyuan4Run, anything else HomeGroup4Run. page_type 4 is the
 * only value that attaches an adapter and loads data. Pulling down reloads page 1. Pulling up
 * loads the next page while pages remain. Each response either replaces (page 1) or extends the
 * shared list, recomputes the page count from the reported total, and turns pull-up off on the
 * last page.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.adapter.WonderfulPlayerAdapter;
import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.bean.UserSingVideo;
import valrirel.starstarstar.cn.protocol.HomeGroup4Run;
import valrirel.starstarstar.cn.protocol.HomeGroupXiaoyuan4Run;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshGridView;
import valrirel.starstarstar.cn.utils.Tools;

public class AllPlayersActivity extends HttpMyActBase implements View.OnClickListener {
    private static final String TAG = "AllPlayersActivity";
    private PullToRefreshGridView public_home_Grid;
    /**
     * One id per endpoint; both responses feed the same list and adapter.
     */
    private final static int DATA_GRIDVIEW_INFO1 = 1;
    private final static int DATA_GRIDVIEW_INF_XIAO_O1 = 2;
    private String activity_type;
    private boolean isXiaoyuan = false;

    private WonderfulPlayerAdapter wonderfulPlayerAdapter;
    private List<UserSingVideo> currentList4 = new ArrayList<>();
    /**
     * Holds the page_type extra, which selects the screen; pagination uses page instead.
     */
    private int currentPage = 0;
    /**
     * Stays 0 until the first successful response, so pull-up cannot advance before then.
     */
    private int pageNum = 0;
    private int total = 0;
    private int page = 1;
    /**
     * Page size sent with every request and used to turn the reported total into a page count.
     */
    private int perpage = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.activity_public_grid);
        initView();
        Intent intent = getIntent();
        activity_type = intent.getStringExtra("activity_type");
        isXiaoyuan = "xiaoyuan".equals(activity_type);
        // A missing page_type reads as 0, which falls into the default branch: no adapter, no
        // request, and refreshes that do nothing.
        currentPage = intent.getExtras().getInt("page_type");
        ChooseCurrInfo(currentPage);

    }

    private void ChooseCurrInfo(int currentPage) {
        switch (currentPage) {
            case 4:
                addTextNav("选手风采");
                wonderfulPlayerAdapter = new WonderfulPlayerAdapter(this, currentList4);
                public_home_Grid.setAdapter(wonderfulPlayerAdapter);
                requestData();
                break;
            default:
                break;
        }
        public_home_Grid.setMode(PullToRefreshBase.Mode.BOTH);
        public_home_Grid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Resetting to page 1 makes the next response clear the list rather than append to
                // it.
                page = 1;

                if (currentPage == 4) {
                    requestData();
                }

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                if (currentPage == 4) {
                    // Example: at page 2 with pageNum 3, a pull-up requests page 3; at page 3
                    // nothing is requested.
                    if (page < pageNum) {
                        page++;
                        requestData();
                    }
                }
            }
        });
    }

    private void initView() {
        public_home_Grid = (PullToRefreshGridView) findViewById(R.id.public_home_Grid);
    }

    private void requestData() {
        if (isXiaoyuan)
            quickHttpRequest(DATA_GRIDVIEW_INF_XIAO_O1, new HomeGroupXiaoyuan4Run(page, perpage));
        else
            quickHttpRequest(DATA_GRIDVIEW_INFO1, new HomeGroup4Run(page, perpage));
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
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj) {
        // The refresh indicator is released for every response, including failures, so a failed
        // pull does not leave it spinning.
        public_home_Grid.onRefreshComplete();
        if (id == DATA_GRIDVIEW_INFO1) {
            if (obj.isCODE_200()) {
                HomeGroup4Run.HomeUserSingVideoBean data = (HomeGroup4Run.HomeUserSingVideoBean) obj;
                // Page 1 replaces the list; later pages append, so the grid grows by perpage rows
                // per pull-up.
                if (page == 1) {
                    currentList4.clear();
                }
                currentList4.addAll(data.getBody().getList());
                wonderfulPlayerAdapter.notifyDataSetChanged();
                // The total arrives as a string; Integer.parseInt throws NumberFormatException if
                // it is not a plain integer.
                total = Integer.parseInt(data.getBody().getTotal());
                pageNum = Tools.getPageNum(perpage, total);
                Log.v("infoNum", pageNum + "");
                // Once the last page is loaded, pull-up is disabled and only pull-to-refresh from
                // the top remains.
                if (page < pageNum) {
                    public_home_Grid.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    public_home_Grid.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            } else {
                showToast(obj.getMsg());
            }
        }
        // Handled the same way as the other endpoint, differing only in the bean class used for
        // the cast.
        if (id == DATA_GRIDVIEW_INF_XIAO_O1) {
            if (obj.isCODE_200()) {
                HomeGroupXiaoyuan4Run.HomeUserSingVideoBean data = (HomeGroupXiaoyuan4Run.HomeUserSingVideoBean) obj;
                if (page == 1) {
                    currentList4.clear();
                }
                currentList4.addAll(data.getBody().getList());
                wonderfulPlayerAdapter.notifyDataSetChanged();
                total = Integer.parseInt(data.getBody().getTotal());
                pageNum = Tools.getPageNum(perpage, total);
                Log.v("infoNum", pageNum + "");
                if (page < pageNum) {
                    public_home_Grid.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    public_home_Grid.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            } else {
                showToast(obj.getMsg());
            }
        }
    }
}
