/*
 * Lists fans page by page the same way FansActivity does, with the same request id, layout, title,
 * page size and paging rules, but draws the rows with FansAdapter. The "userId" extra picks whose
 * fans are requested, and an empty string is sent when it is missing. Pull gestures change page
 * and call getDate. onHttpResult then replaces or extends the shared fansList and decides whether
 * pull-up stays enabled.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;

import valrirel.starstarstar.cn.adapter.FansAdapter;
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
public class FansYourActivity extends HttpMyActBase {

    public static int FANS_DATA = 123;
    private PullToRefreshListView pull_tofresh;
    /**
     * The adapter receives this list instance, so updates must change it in place and then call
     * notifyDataSetChanged.
     */
    private ArrayList<FansBean> fansList = new ArrayList<>();
    private FansAdapter adapter;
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
        // The content is inflated before intView, and intView builds the adapter before the first
        // request is sent.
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
                // Switches back to BOTH, because the last page of an earlier load may have left
                // only pull-down active.
                pull_tofresh.setMode(PullToRefreshBase.Mode.BOTH);
                getDate();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // page moves forward before the request goes out. onHttpResult appends the reply,
                // or moves page back when the reply is not a success, so the next pull asks for
                // the same page again.
                page++;
                getDate();
            }
        });
        adapter = new FansAdapter(FansYourActivity.this, fansList);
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
        // The pull indicator is reset for every response, including failures.
        pull_tofresh.onRefreshComplete();
        if (id == FANS_DATA) {
            if (obj.isCODE_200()) {
                FansDataRun.FansRunBean bean = (FansDataRun.FansRunBean) obj;
                // On the first page the old rows are dropped, so a pull-down shows fresh data
                // instead of duplicates.
                if (page == 1) {
                    fansList.clear();
                }
                // When has_next is anything but "1", pull-up is disabled until the next pull-down
                // turns it back on.
                if (!bean.getBody().getHas_next().equals("1")) {
                    pull_tofresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                fansList.addAll(bean.getBody().getUser());
                adapter.notifyDataSetChanged();

            } else {
                // The guard keeps page at 1 or above when the first page fails.
                if (page > 1) {
                    page--;
                }
                showToast(obj.getMsg());
            }
        }

    }
}
