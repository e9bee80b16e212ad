/*
 * Shows a paged, pull-to-refresh grid of recommended entries loaded over HTTP. requestRecommend
 * sends the current page and the page size prepage under id LISTREQUEST. onHttpResult appends each
 * successful page to list, which the adapter reads directly, and recomputes max_page from the
 * server's total. Pulling down restarts at page 1 and empties the grid. Pulling up advances page
 * until max_page, and tapping an entry with a video id opens RecommendRoomAct with that entry's
 * video_id and user_id.
 */
package valrirel.starstarstar.cn.valrirel;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocol.RecommendRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshGridView;

import m.framework.utils.Utils;

public class RecommendAct extends HttpMyActBase {
    private static int LISTREQUEST = 10;
    private PullToRefreshGridView recommond_grid_view;
    /**
     * prepage is the page size sent with every request and the divisor for max_page, and page is
     * 1-based. max_page stays 0 until a successful response arrives, so a pull-up before then
     * shows the no-more-data toast.
     */
    private int prepage = 10, page, max_page;
    /**
     * Shared with the adapter: entries are appended here and the grid is redrawn with
     * notifyDataSetChanged.
     */
    private List<RecommendRun.RecommendListBean.Body.RecommendItemInfo> list;
    private RecommendAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.recommend_activity);
        addTextNav("好声音推荐");
        list = new ArrayList<>();
        initView();
        // page must be set before requestRecommend because the request is built from its current
        // value.
        page = 1;
        requestRecommend();

    }

    public void requestRecommend() {
        quickHttpRequest(LISTREQUEST, new RecommendRun("" + page, "" + prepage));
    }

    private void initView() {
        recommond_grid_view = (PullToRefreshGridView) findViewById(R.id.recommond_grid_view);
        adapter = new RecommendAdapter(RecommendAct.this, list);
        recommond_grid_view.setAdapter(adapter);
        recommond_grid_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                page = 1;
                requestRecommend();
                // Clearing drops the old pages so the reloaded page 1 is not appended after them.
                list.clear();
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // page is advanced before the check. At the end it is reset, and onRefreshComplete
                // stops the pull-up animation because no request will answer it.
                page++;
                if (page > max_page) {
                    page = max_page;
                    recommond_grid_view.onRefreshComplete();
                    showToast("没有更多数据");
                } else {
                    requestRecommend();
                }
            }
        });

        recommond_grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String video_id = list.get(position).getVideo_id();
                String user_id = list.get(position).getUser_id();
                Bundle bundle = new Bundle();
                bundle.putString("video_id", video_id);
                bundle.putString("user_id", user_id);
                if (!Utils.isNullOrEmpty(video_id)) {
                    openAct(RecommendRoomAct.class, bundle);
                }
            }
        });
    }

    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj) throws Exception {
        // Called before any check so the refresh indicator stops on success and on failure alike.
        recommond_grid_view.onRefreshComplete();
        if (id == LISTREQUEST) {
            if (obj.isCODE_200()) {
                RecommendRun.RecommendListBean recommendListBean = (RecommendRun.RecommendListBean) obj;
                list.addAll(recommendListBean.getBody().getList());
                adapter.notifyDataSetChanged();
                // max_page is the ceiling of total / prepage: with total 25 and prepage 10,
                // remainder 5 gives 25/10+1 = 3; total 20 gives 2; total 0 gives 0.
                int total = recommendListBean.getBody().getTotal();
                int remainder = total % prepage;
                if (remainder > 0) {
                    max_page = total / prepage + 1;
                } else {
                    max_page = total / prepage;
                }
            } else {
                // Undoes the page++ of a pull-up so the next pull-up asks for the same page again;
                // page never drops below 1 here.
                if (page > 1) {
                    page--;
                }
                showToast(obj.getMsg());
            }
        }
    }

}
