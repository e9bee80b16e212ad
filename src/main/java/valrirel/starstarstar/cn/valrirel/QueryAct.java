/*
 * Lists videos from the server, starting with an unfiltered listing and switching to a keyword
 * search when the search button is pressed. Both listings go through QueryVideoRun under the
 * ORDERVIDEO id, and pull-up continues whichever one the saved keyword names. The page field is
 * shared: the search methods set it before each request, while onHttpResult clears the adapter for
 * page 1 replies and steps page back after a failure. Tapping a row opens ClickReRoomActNew for
 * that video.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.adapter.QueryResultAdapter;
import valrirel.starstarstar.cn.adapter.QueryVideoAdapter;
import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocol.QueryVideoRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshListView;
import valrirel.starstarstar.cn.utils.ParamsCheckUtils;

public class QueryAct extends HttpMyActBase implements View.OnClickListener, AdapterView.OnItemClickListener {

    private PullToRefreshListView listView = null;

    private QueryResultAdapter adapter = null;
    private QueryVideoAdapter videoadapter = null;
    private ImageView image_btn_search;
    /**
     * Starts at 1 for the request made in onCreate; the search methods reset it to 0 and add one
     * before each fresh request.
     */
    private int page = 1;
    private int perpage = 19;
    private EditText Edit_Text = null;
    private TextView emptyView = null;
    private RadioGroup radioGroup_item;
    private RadioButton radioButton_user, radioButton_video;
    private List<QueryVideoRun.QueryVideoResultBean.Body.QueryVideoEntity> video = new ArrayList<>();
    private int ORDERVIDEO = 0x01;
    private int ORDERUSER = 0x02;
    private Context context;
    private String[] result = null;
    /** Keyword of the listing currently shown; blank means all videos. */
    private String keyword = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatService.onEvent(this, "search_main", "");
        addViewFillInRoot(R.layout.act_query);
        addTextNav("搜索");

        Edit_Text = (EditText) findViewById(R.id.Edit_Text);
        emptyView = (TextView) findViewById(R.id.batch_empty);
        listView = (PullToRefreshListView) findViewById(R.id.home_list);
        image_btn_search = (ImageView) findViewById(R.id.image_btn_search);
        image_btn_search.setOnClickListener(this);

        videoadapter = new QueryVideoAdapter(new ArrayList<QueryVideoRun.QueryVideoResultBean.Body.QueryVideoEntity>(), this);
        // Only pull-up is offered; the pull-down handler below is empty.
        listView.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        listView.setAdapter(videoadapter);

        Edit_Text.getText().toString().trim();

        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Pull-up continues the listing currently shown: all videos when its keyword is
                // blank, otherwise the keyword search.
                String txt = keyword;
                if (ParamsCheckUtils.isNull(txt)) {
                    searchAll(true);
                } else {
                    searchVideo(true);
                }
            }
        });
        // Initial unfiltered listing at page 1; keyword is still blank, so pull-up continues it
        // through searchAll.
        quickHttpRequest(ORDERVIDEO, new QueryVideoRun("", page, perpage));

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

    @Override
    public void onHttpForResult(int id, HttpResultBeanBase obj) {
        listView.onRefreshComplete();
        super.onHttpForResult(id, obj);
    }

    @Override
    public void onHttpResult(int id, HttpResultBeanBase obj) {
        listView.onRefreshComplete();

        if (id == ORDERVIDEO) {
            if (obj.isCODE_200()) {
                Log.v("@SAWQSSAQAa", "");
                // Page 1 replies replace the list, so the first listing or a new search starts
                // fresh; later pages are appended.
                if (page == 1) {
                    videoadapter.clear();
                }
                QueryVideoRun.QueryVideoResultBean o = (QueryVideoRun.QueryVideoResultBean) obj;
                Log.v("@SAWQSSAQAa", "" + (ArrayList<QueryVideoRun.QueryVideoResultBean.Body.QueryVideoEntity>) o.getBody().getList());
                videoadapter.addData((ArrayList<QueryVideoRun.QueryVideoResultBean.Body.QueryVideoEntity>) o.getBody().getList());
                videoadapter.notifyDataSetChanged();
            } else {
                showToast(obj.getMsg());
                // Undoes the increment from the failed request, so the next pull-up asks for the
                // same page again; a failed page 3 leaves page at 2.
                page -= 1;
            }
            // An empty list, after success or failure, disables pulling and shows the empty view;
            // otherwise pull-up is enabled again.
            if (videoadapter.isEmpty()) {
                listView.setMode(PullToRefreshBase.Mode.DISABLED);
                listView.setEmptyView(emptyView);
            } else {
                listView.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
            }
        }
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.image_btn_search:
                searchVideo(false);
                break;
        }
    }

    private void searchVideo(boolean loadMore) {
        StatService.onEvent(this, "search_click", "");
        if (!loadMore)
            page = 0;
        // A continued listing reuses the saved keyword instead of the box, so edits made since the
        // last search don't change which results are appended.
        String txt = loadMore ? keyword : Edit_Text.getText().toString().trim();

        // Blank input only shows a prompt; no request is sent and keyword keeps its previous
        // value.
        if (ParamsCheckUtils.isNull(txt)) {
            showToast("请输入查询内容");
        } else {
            page += 1;
            keyword = txt;
            quickHttpRequest(ORDERVIDEO, new QueryVideoRun(txt, page, perpage));
        }
    }

    private void searchAll(boolean loadMore) {
        // Same paging as searchVideo, but always with the blank keyword of the all-videos listing.
        if (!loadMore)
            page = 0;
        page += 1;
        quickHttpRequest(ORDERVIDEO, new QueryVideoRun("", page, perpage));
    }

    @Override
    protected void onRefresh() {


    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // Uses the adapter item one below the clicked position and opens the room only when that
        // item is non-null.
        QueryVideoRun.QueryVideoResultBean.Body.QueryVideoEntity videoItem = (QueryVideoRun.QueryVideoResultBean.Body.QueryVideoEntity) videoadapter.getItem(position - 1);

        if(videoItem!=null){
            Log.v("WWWWWWWWWWW","" + videoItem.getNick_name());
            Log.v("WWWWWWWW",""+videoItem.getVideo_id());

            Intent intent = new Intent(this, ClickReRoomActNew.class);
            intent.putExtra("videoId", videoItem.getVideo_id());
            // FLAG_ACTIVITY_CLEAR_TOP brings an existing ClickReRoomActNew in this task to the
            // top, finishing the activities above it, instead of stacking another one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

}
