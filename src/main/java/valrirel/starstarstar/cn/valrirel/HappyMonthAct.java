/*
 * Shows a list of banner items fetched by a single request, with pull-to-refresh turned off. The
 * request is made in onResume only while the list is empty, so coming back to a screen that
 * already has rows does not fetch again. A successful reply replaces the list contents in place
 * and notifies the adapter, and a failure shows the server message.
 */
package valrirel.starstarstar.cn.valrirel;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;

import valrirel.starstarstar.cn.adapter.HappyMonthAdapter;
import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocol.BannerDetailRun;
import valrirel.starstarstar.cn.protocol.BannerImgBean;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshListView;

public class HappyMonthAct extends HttpMyActBase implements View.OnClickListener{
    private static final int BANNER_IMAGE = 100;
    private PullToRefreshListView mHappyList;
    /**
     * Created in onCreate after initView and handed to the adapter. It is then changed only in
     * place, so the adapter keeps seeing it.
     */
    private ArrayList<BannerImgBean> list = null;
    private HappyMonthAdapter happyMonthAdapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.activity_happy_main);

        addTextNav("挑战好声音");
        initView();
        list  = new ArrayList<BannerImgBean>();
        happyMonthAdapter = new HappyMonthAdapter(list,this);
        mHappyList.setAdapter(happyMonthAdapter);
    }

    private void initView() {
        mHappyList = (PullToRefreshListView)findViewById(R.id.happy_main_list);
        // DISABLED turns off both pull gestures, so the empty listener callbacks below are not
        // triggered by the user.
        mHappyList.setMode(PullToRefreshBase.Mode.DISABLED);
        mHappyList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        // onCreate has already created the list, so the null check does not block the request. A
        // fetch happens only when no rows are loaded, for example after a failed or empty reply,
        // so each resume retries until rows arrive.
        if(null == list  || 0 >= list .size()) {
            reqestImag();
        }
    }

    private void reqestImag() {
        quickHttpRequest(BANNER_IMAGE,new BannerDetailRun());
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj) {
        if(id == BANNER_IMAGE) {
            if(obj.isCODE_200()){
                BannerDetailRun.BannerDetailBean detailBean = (BannerDetailRun.BannerDetailBean)obj;
                // Clear-then-add keeps the adapter's reference and drops any rows from an earlier
                // reply.
                list.clear();
                list .addAll(detailBean.getBody());
                happyMonthAdapter.notifyDataSetChanged();
            }else{
                showToast(obj.getMsg());
            }
        }
    }
}
