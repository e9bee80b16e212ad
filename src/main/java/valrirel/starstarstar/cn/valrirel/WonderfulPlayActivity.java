/*
 * Shows one of three paged lists in a pull-to-refresh list view, chosen by the "page_type" extra
 * (1, 6 or 5), each with its own adapter, request class and request id. The StationRequestBean
 * from the "bean" extra is shared request state: its page field is rewritten before each request,
 * and each request object is built from it. Pulling down resets page to 1 and fetches again, and
 * pulling up moves to the next page while page is below pageNum. onHttpResult clears the list on
 * page 1, appends the response rows, recomputes pageNum from total and perpage, and disables
 * pull-up on the last page. A failed request rolls page back by one.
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
import valrirel.starstarstar.cn.adapter.WonderfulAuthorAdapter;
import valrirel.starstarstar.cn.adapter.WonderfulBackAdapter;
import valrirel.starstarstar.cn.adapter.WonderfulMediaAdapter;
import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.bean.Notice;
import valrirel.starstarstar.cn.bean.ReplayEvent;
import valrirel.starstarstar.cn.bean.StationRequestBean;
import valrirel.starstarstar.cn.protocol.HomeNoticeRun;
import valrirel.starstarstar.cn.protocol.HomeReplayEventRun;
import valrirel.starstarstar.cn.protocol.MediaReportRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshListView;
import valrirel.starstarstar.cn.utils.Tools;

/**
 * 分页列表：官方公告 / 媒体报道 / 赛事回放
 */
public class WonderfulPlayActivity extends HttpMyActBase implements
        View.OnClickListener {
    private static final String TAG = "WonderfulPlayActivity";

    /**
     * Request parameters from the launching intent; one instance is changed in place with the
     * current page number and passed to every request this screen sends.
     */
    private StationRequestBean currentBean;
    private RelativeLayout relative_current_page;
    private PullToRefreshListView public_home_list;
    private WonderfulAuthorAdapter wonderfulAuthorAdapter;
    private WonderfulMediaAdapter wonderfulMediaAdapter;
    private MainTabHomeGroup4Adapter mainTabHomeGroup4Adapter;
    private WonderfulBackAdapter wonderfulBackAdapter;
    private List<Notice> wonderAuthorList = new ArrayList<Notice>();
    private List<Notice> wonderMediaList = new ArrayList<Notice>();
    private List<ReplayEvent> wonderBackList = new ArrayList<ReplayEvent>();
    /**
     * Which list this screen shows; 1, 6 and 5 are handled, and any other value leaves the list
     * with no adapter and no request.
     */
    private int currentPage = 0;
    /**
     * Page count from the last successful response; it stays 0 until then, so a pull-up before the
     * first load sends nothing.
     */
    private int pageNum = 0;
    private int total = 0;
    /**
     * The 1-based page last requested; it is raised before a pull-up request and lowered again if
     * that request fails.
     */
    private int page = 1;
    /**
     * Used in this class only to work out pageNum from the reported total.
     */
    private int perpage = 10;
    /**
     * Request ids passed to quickHttpRequest and checked in onHttpResult to route each response to
     * its list.
     */
    private static final int DATA_WONDERFUL_AUTHOR = 1;
    private static final int DATA_WONDERFUL_MEDIA = 2;
    private static final int DATA_WONDERFUL_BACK = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.activity_public_list);
        initView();
        Intent intent = getIntent();
        // getExtras() must not be null here; a missing "page_type" reads as 0, which matches no
        // branch.
        currentPage = intent.getExtras().getInt("page_type");
        currentBean = (StationRequestBean) intent.getExtras().getSerializable(
                "bean");
        // Without a bean, no title, adapter, request or refresh listener is set up, and the list
        // stays empty.
        if (currentBean != null) {
            if (currentPage == 1) {
                addTextNav("官方公告");
                // The adapter wraps the same list object that onHttpResult fills, so
                // notifyDataSetChanged is enough to show appended rows.
                wonderfulAuthorAdapter = new WonderfulAuthorAdapter(this, wonderAuthorList);
                public_home_list.setAdapter(wonderfulAuthorAdapter);
                // The first request uses whatever page the caller put in the bean, while the local
                // page counter starts at 1.
                quickHttpRequest(DATA_WONDERFUL_AUTHOR, new HomeNoticeRun(
                        currentBean));
            } else if (currentPage == 6) {
                addTextNav("媒体报道");
                wonderfulMediaAdapter = new WonderfulMediaAdapter(this, wonderMediaList);
                public_home_list.setAdapter(wonderfulMediaAdapter);
                quickHttpRequest(DATA_WONDERFUL_MEDIA, new MediaReportRun(
                        currentBean));
            } else if (currentPage == 5) {
                addTextNav("赛事回放");
                wonderfulBackAdapter = new WonderfulBackAdapter(this, wonderBackList);
                public_home_list.setAdapter(wonderfulBackAdapter);
                quickHttpRequest(DATA_WONDERFUL_BACK, new HomeReplayEventRun(
                        currentBean));
            }
            Log.v(TAG, "bean" + currentBean.getPage());
            // Both pull directions are allowed until the first response narrows the mode on the
            // last page.
            public_home_list.setMode(PullToRefreshBase.Mode.BOTH);
            public_home_list
                    .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

                        @Override
                        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                            // Reset first so that onHttpResult sees page == 1 and replaces the old
                            // rows instead of appending to them.
                            page = 1;
                            if (currentPage == 1) {
                                currentBean.setPage(String.valueOf(page));
                                quickHttpRequest(DATA_WONDERFUL_AUTHOR, new HomeNoticeRun(
                                        currentBean));
                            } else if (currentPage == 6) {
                                currentBean.setPage(String.valueOf(page));
                                quickHttpRequest(DATA_WONDERFUL_MEDIA, new MediaReportRun(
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
                            if (currentPage == 1) {
                                // On the last page the mode is already pull-down only. This check
                                // also stops a pull-up before pageNum is known; the pull then
                                // only ends.
                                if (page < pageNum) { //判断是否是最后一页
                                    // Raised before the request is sent; for example, page 2 with
                                    // pageNum 3 requests page 3, and if that fails onHttpResult
                                    // sets page back to 2.
                                    page++;
                                    currentBean.setPage(String.valueOf(page));
                                    quickHttpRequest(DATA_WONDERFUL_AUTHOR, new HomeNoticeRun(
                                            currentBean));
                                } else {
                                    // No request follows, so the pull indicator is ended here
                                    // instead of in onHttpResult.
                                    refreshView.onRefreshComplete();
                                }
                            } else if (currentPage == 6) {
                                if (page < pageNum) { //判断是否是最后一页
                                    page++;
                                    currentBean.setPage(String.valueOf(page));
                                    quickHttpRequest(DATA_WONDERFUL_MEDIA, new MediaReportRun(
                                            currentBean));
                                } else {
                                    refreshView.onRefreshComplete();
                                }
                            } else if (currentPage == 5) {
                                if (page < pageNum) {
                                    page++;
                                    currentBean.setPage(String.valueOf(page));
                                    quickHttpRequest(DATA_WONDERFUL_BACK, new HomeReplayEventRun(
                                            currentBean));
                                } else {
                                    refreshView.onRefreshComplete();
                                }
                            }
                        }
                    });
        }

    }

    private void initView() {
        public_home_list = (PullToRefreshListView) findViewById(R.id.public_home_list);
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
        // Ends the pull indicator for every response, success or failure, before any branch runs.
        public_home_list.onRefreshComplete();
        if (id == DATA_WONDERFUL_AUTHOR) {
            if (obj.isCODE_200()) {
                Log.v(TAG, "page:" + page);
                // Page 1 means the first load or a pull-down, so the old rows are dropped; later
                // pages are appended.
                if (page == 1) {
                    wonderAuthorList.clear();
                }
                HomeNoticeRun.HomeNoticeRunRun wonder = (HomeNoticeRun.HomeNoticeRunRun) obj;
                wonderAuthorList.addAll(wonder.getBody().getList());
                wonderfulAuthorAdapter.notifyDataSetChanged();
                // The total arrives as a string; a non-numeric value makes parseInt throw
                // NumberFormatException.
                total = Integer.parseInt(wonder.getBody().getTotal());
                pageNum = Tools.getPageNum(perpage,total);
                Log.v("infoNum", pageNum + "");
                // For example, page 3 with pageNum 3 switches to PULL_FROM_START, which disables
                // pull-up, while page 1 of 3 keeps both directions.
                if (page < pageNum) {
                    public_home_list.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    public_home_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            } else {
                // Undoes the increment made by the failed pull-up; page 1 is left as it is because
                // pull-down already set it.
                if (page > 1) {
                    page--;
                }
                showToast(obj.getMsg());
            }
        }
        // A separate if rather than else-if, which is harmless because the ids differ and at most
        // one branch matches.
        if (id == DATA_WONDERFUL_MEDIA) {
            if (obj.isCODE_200()) {
                if (page == 1) {
                    wonderMediaList.clear();
                }
                // The media request's result type is the nested HomeNoticeRunRun of
                // MediaReportRun, not of HomeNoticeRun.
                MediaReportRun.HomeNoticeRunRun user = (MediaReportRun.HomeNoticeRunRun) obj;
                wonderMediaList.addAll(user.getBody().getList());
                wonderfulMediaAdapter.notifyDataSetChanged();
                total = Integer.parseInt(user.getBody().getTotal());
                pageNum = Tools.getPageNum(perpage,total);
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
                // Replay results use the same clear, append and page-count steps as the other two
                // lists.
                HomeReplayEventRun.HomeReplayEventRunBean user = (HomeReplayEventRun.HomeReplayEventRunBean) obj;
                wonderBackList.addAll(user.getBody().getList());
                wonderfulBackAdapter.notifyDataSetChanged();
                total = Integer.parseInt(user.getBody().getTotal());
                pageNum = Tools.getPageNum(perpage,total);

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
