/*
 * Shows the paged list of users of type "promoted" for one KTV, loading 10 per page through
 * KtvUserRun. onCreate reads ktv_id and loads page 1. Pulling down reloads from page 1, and
 * pulling up asks for the next page. onHttpResult then either replaces or appends rows, and
 * tapping a row opens that user's profile.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.adapter.KtvTopUserAdapter;
import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocol.KtvUserRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshListView;
import valrirel.starstarstar.cn.view.CircleImageView;

/**
 * 本ktv晋级名单
 */
public class KtvTopActivity extends HttpMyActBase implements View.OnClickListener{
    private List<KtvUserRun.KtvUserResultBean.Body.User> user;
    private KtvTopUserAdapter mKtvAdapter;
    private static final int KTV_RANK_USER = 1;
    private PullToRefreshListView listView;
    /**
     * Next page to request. It is 1-based, reset on pull-down, advanced on pull-up and stepped
     * back when a later page fails.
     */
    private int page =1;
    private int perpage = 10;
    private CircleImageView navPic = null;
    private ImageView navBtn = null;

    private String type = null;
    private String ktv_id = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.ktv_rank_activity);
        this.addTextNav("本KTV晋级名单");

         // The launching intent must carry a "ktv_id" extra; without extras or without that key,
         // this line throws.
         ktv_id=getIntent().getExtras().get("ktv_id").toString();

        type = "promoted";

        listView = (PullToRefreshListView) findViewById(R.id.lv_ktv_Elements);
        mKtvAdapter = new KtvTopUserAdapter(new ArrayList<KtvUserRun.KtvUserResultBean.Body.User>(), this);
        listView.setAdapter(mKtvAdapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                page = 1;
                getData(type);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                page++;
                getData(type);
            }
        });

        getData(type);

        listView.setOnItemClickListener(onClickListener);
    }


    /**
     *
     * 获取数据
     *
     * @param type 名单类型，如 promoted
     *
     */
    private void getData(String type) {
      // Each call sends the current page field, so callers set page before calling.
      quickHttpRequest(KTV_RANK_USER, new KtvUserRun(page,perpage,type,ktv_id));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Baidu statistics sessions are paired with the activity's resume and pause.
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
            case R.id.apply_btn:
                Intent intent = new Intent(this, ApplyInfoAct.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.startActivity(intent);
                this.finish();
                break;
        }
    }

    @Override
    public void onHttpResult(int id, HttpResultBeanBase obj) {

        // The refresh indicator is stopped for every response, whether it succeeded or failed.
        listView.onRefreshComplete();

        if (KTV_RANK_USER == id) {

            // Page 1 replaces the rows, since a pull-down resets page to 1; later pages are
            // appended.
            if (obj.isCODE_200()) {
                //刷新后清除前面的信息
                if (page == 1)
                mKtvAdapter.clear();

                KtvUserRun.KtvUserResultBean info = (KtvUserRun.KtvUserResultBean) obj;
                user = info.getBody().getUsers();

                mKtvAdapter.addData(user);
                mKtvAdapter.notifyDataSetChanged();
            } else {
                // A failed later page rolls the counter back: if page 3 fails, page becomes 2 and
                // the next pull-up requests page 3 again.
                if (page > 1)
                page--;
                Log.v("",""+obj.getMsg().toString());
                showToast(obj.getMsg().toString());
            }
        }
        return;
    }
    AdapterView.OnItemClickListener onClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The adapter index is position - 1, so list position 1 maps to the first user. A null
            // item is ignored.
            KtvUserRun.KtvUserResultBean.Body.User ktv = (KtvUserRun.KtvUserResultBean.Body.User) mKtvAdapter.getItem(position - 1);
            if(ktv!=null){
                Log.v("",""+ktv.getUser_id());
                Intent intent = new Intent(KtvTopActivity.this,YourPersonalActivity.class);
                intent.putExtra("uid",ktv.getUser_id());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                KtvTopActivity.this.startActivity(intent);
            }
        }
    };
}
