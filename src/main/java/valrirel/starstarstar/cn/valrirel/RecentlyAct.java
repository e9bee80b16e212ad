/*
 * Shows the rooms the user recently visited as a paged pull-to-refresh list. search resets or
 * advances the page and sends request 16. onHttpResult clears the adapter on page 1, appends the
 * rooms and sets the pull mode from whether the server reports more pages. Tapping a row opens
 * RoomAct for that room.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import valrirel.starstarstar.cn.adapter.QueryResultAdapter;
import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocol.QueryRun;
import valrirel.starstarstar.cn.protocol.RecentRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshListView;

/**
 * 最近访问
 * @ClassName: RecentlyAct
 */
public class RecentlyAct extends HttpMyActBase implements View.OnClickListener, AdapterView.OnItemClickListener {

    //成员变量
    private PullToRefreshListView listView = null;
    private QueryResultAdapter adapter = null;

    /**
     * The last page requested; 0 means nothing has been requested yet, and search turns it into 1
     * for a fresh load.
     */
    private int page = 0;
    /**
     * Number of rows asked for per request.
     */
    private int perpage = 19;

    private TextView emptyView = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //UI DESIGN
        addTextNav("最近访问");
        addViewFillInRoot(R.layout.act_query);

        emptyView = (TextView) findViewById(R.id.batch_empty);

        listView = (PullToRefreshListView) findViewById(R.id.home_list);
        adapter = new QueryResultAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Pulling stays off until the first reply decides which directions are allowed.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                search(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                search(true);
            }
        });

        //ACTION

        search(false);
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
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Ends the refresh animation on this callback as well as in onHttpResult.
     */
    @Override
    public void onHttpForResult(int id, HttpResultBeanBase obj) {
        super.onHttpForResult(id, obj);
        listView.onRefreshComplete();
    }

    @Override
    public void onHttpResult(int id, HttpResultBeanBase obj) {
        //data result
        listView.onRefreshComplete();

        if (obj.isCODE_200()) {
            RecentRun.RecentBean recent = (RecentRun.RecentBean) obj;
            // A fresh load (page 1) replaces the list; later pages are appended.
            if (1 == page) {
                adapter.clear();
            }
            // When the server reports another page, the mode becomes FLIP_ROTATE. On the last page
            // it becomes pull-down only, so no further page is asked for.
            if (recent.getBody().hasNext()) {
                listView.setMode(PullToRefreshBase.Mode.FLIP_ROTATE);
            } else {
                listView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
            }
            adapter.addToListBack(recent.getBody().getRooms());
        } else {
            showToast(obj.getMsg());
        }

        // The empty view is attached only when no rows are present after this reply, including
        // after a failed first load.
        if (adapter.isEmpty()) {
            listView.setEmptyView(emptyView);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nav_btn:
                search(false);
                break;
        }
    }

    /**
     * With loadMore false the list restarts at page 1; with true it asks for the next page, so
     * after page 2 it requests page 3. The counter advances when the request is sent, before any
     * reply arrives.
     */
    private void search(boolean loadMore) {
        //获取数据
        if (!loadMore) {
            page = 0;
        }
        page = page + 1;

        quickHttpRequest(16, new RecentRun(page, perpage));
    }

    @Override
    protected void onRefresh() {
        search(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions from the pull-to-refresh list are one higher than adapter indices, so position
        // 1 maps to item 0.
        QueryRun.QueryResultBean.Body.QueryResultEntity query = adapter.getItem(position - 1);

        Intent intent = new Intent(this, RoomAct.class);
        intent.putExtra("RoomsItem", query.getRoom_id());
        // CLEAR_TOP brings back a RoomAct already in the task and closes the activities above it,
        // instead of stacking another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
