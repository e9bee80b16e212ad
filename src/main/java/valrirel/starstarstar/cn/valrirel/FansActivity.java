/*
 * Shows a pull-to-refresh list of fans, loaded 15 per page, for the "userId" extra; when that
 * extra is missing or empty, an empty string is sent instead. Pulling down resets page to 1 and
 * turns pull-up back on. Pulling up moves page forward. Both send the same FANS_DATA request
 * through quickHttpRequest. onHttpResult is where every response lands: on page 1 it clears the
 * list, it appends each batch to the list the adapter shares, and it turns off pull-up when the
 * server reports no further page.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;

import valrirel.starstarstar.cn.adapter.FansClickAdapter;
import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.bean.FansBean;
import valrirel.starstarstar.cn.protocol.FansDataRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshListView;

import m.framework.utils.Utils;

/**
 * 粉丝
 */
public class FansActivity extends HttpMyActBase {

    /**
     * This id comes back to onHttpResult and marks the response as belonging to this request.
     */
    public static int FANS_DATA = 123;
    private PullToRefreshListView pull_tofresh;
    /**
     * The adapter holds this same list instance, so it has to be changed in place and then
     * followed by notifyDataSetChanged, never replaced.
     */
    private ArrayList<FansBean> fansList = new ArrayList<>();
    private FansClickAdapter adapter;
    /**
     * The page number starts at 1 and is sent as a string together with perpage.
     */
    private int page = 1;
    private int perpage = 15;
    private String userId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        if (!Utils.isNullOrEmpty(userId)) {
            Log.v("userId", userId);
        }
        // The layout must be inflated before intView looks up pull_tofresh, and intView must
        // create the adapter before getDate's response tries to notify it.
        replaceFillInRoot(R.layout.fans_activity);
        addTextNav("粉丝");

        intView();

        getDate();


    }

    private void intView() {
        pull_tofresh = (PullToRefreshListView) findViewById(R.id.pull_tofresh);
        pull_tofresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                // Turns pull-up back on in case an earlier last page had limited the list to
                // PULL_FROM_START.
                pull_tofresh.setMode(PullToRefreshBase.Mode.BOTH);
                getDate();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // page is advanced before the request, and the next batch is appended when the
                // response arrives; a failed reply steps it back.
                page++;
                getDate();
            }
        });
        adapter = new FansClickAdapter(FansActivity.this, fansList);
        pull_tofresh.setAdapter(adapter);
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

    private void getDate() {
        if (!Utils.isNullOrEmpty(userId)) {
            quickHttpRequest(FANS_DATA, new FansDataRun(page + "", perpage + "", userId));
        } else {
            quickHttpRequest(FANS_DATA, new FansDataRun(page + "", perpage + "", ""));
        }


    }

    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj) throws Exception {
        // The refresh indicator stops for every response, success or not, before the id is
        // checked.
        pull_tofresh.onRefreshComplete();
        if (id == FANS_DATA) {
            if (obj.isCODE_200()) {
                FansDataRun.FansRunBean bean = (FansDataRun.FansRunBean) obj;
                // Page 1 replaces the list and later pages are appended. For example, one pull
                // down followed by two pull ups loads pages 1, 2 and 3, up to 45 rows.
                if (page == 1) {
                    fansList.clear();
                }
                // Any has_next other than the string "1" counts as the last page, so only
                // pull-down stays enabled.
                if (!bean.getBody().getHas_next().equals("1")) {
                    pull_tofresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                fansList.addAll(bean.getBody().getUser());
                adapter.notifyDataSetChanged();

            } else {
                // page never goes below 1, so a failed first load asks for page 1 again on the
                // next pull.
                if (page > 1) {
                    page--;
                }
                showToast(obj.getMsg());
            }
        }

    }
}
