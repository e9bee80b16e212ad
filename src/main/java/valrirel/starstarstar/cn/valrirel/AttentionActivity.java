/*
 * Shows two follow lists, users and KTVs, in two stacked panels, one visible at a time. The radio
 * buttons swap the panels and send AttentionRun or AttentionKtvRun through quickHttpRequest.
 * onHttpResult tells the replies apart by request id and hands the body lists to the matching
 * adapter. Both adapters are built empty in onCreate before InitView attaches them. Tapping a row
 * opens that user's or KTV's detail screen using the adapter item for the row, and Baidu
 * StatService events mark the main view and each tab request.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.adapter.AttentionKtvAdapter;
import valrirel.starstarstar.cn.adapter.AttentionUserAdapter;
import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocol.AttentionKtvRun;
import valrirel.starstarstar.cn.protocol.AttentionRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshListView;

public class AttentionActivity extends HttpMyActBase implements View.OnClickListener {
    private int GETPROPS = 1;
    private int GETUSERDETAIL = 2;
    private RadioButton radio_button_user;
    private RadioButton radio_button_video;
    private PullToRefreshListView listview;
    private PullToRefreshListView attention_ktv_list;
    private TextView tv_content;
    private RelativeLayout relative_attention1;
    private RelativeLayout relative_attention2;
    /**
     * Adapter for the user list. It is created in onCreate before InitView, so setAdapter gets a
     * non-null adapter.
     */
    private AttentionUserAdapter adapter;
    private AttentionKtvAdapter madapter;
    /**
     * Last user list received from the server; the adapter gets its rows through addData.
     */
    private List<AttentionRun.AttentionResultBean.Body.User> user;
    private List<AttentionKtvRun.AttentionKtvResultBean.Body.Ktv> ktv;
    /**
     * Request ids. The two values must differ, because onHttpResult routes a reply by this id
     * alone.
     */
    private int DATA_ATTENT_USER = 1;
    private int DATA_ATTENT_KTV = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.activity_attention);
        StatService.onEvent(this, "person_attai_main","");
        addTextNav("\u5173\u6ce8");
        // Both adapters start with empty lists, so rows appear only after onHttpResult passes data
        // in.
        adapter=new AttentionUserAdapter(new ArrayList<AttentionRun.AttentionResultBean.Body.User>(),this);
        madapter=new AttentionKtvAdapter(new ArrayList<AttentionKtvRun.AttentionKtvResultBean.Body.Ktv>(),this);
        InitView();
        // Loads the user panel first. onResume asks for it again, so a fresh start sends the user
        // request from both callbacks.
        requestUserInfo();
    }

    private void InitView() {
        radio_button_video= (RadioButton) findViewById(R.id.radio_button_ktv);
        radio_button_video.setOnClickListener(this);
        radio_button_user= (RadioButton) findViewById(R.id.radio_button_user);
        radio_button_user.setOnClickListener(this);
        listview=(PullToRefreshListView) findViewById(R.id.attention_user_list);
        listview.setAdapter(adapter);
        // Only pull-up is enabled, and with the listener below the gesture just ends the refresh
        // indicator.
        listview.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        listview.setOnItemClickListener(listview1_item_click);
        attention_ktv_list= (PullToRefreshListView) findViewById(R.id.attention_ktv_list);
        attention_ktv_list.setAdapter(madapter);
        attention_ktv_list.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        attention_ktv_list.setOnItemClickListener(ktvOnItemClickListener);
        // The lists are not paged, so a pull only ends the refresh.
        PullToRefreshBase.OnRefreshListener<ListView> endRefresh = new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView.onRefreshComplete();
            }
        };
        listview.setOnRefreshListener(endRefresh);
        attention_ktv_list.setOnRefreshListener(endRefresh);
        relative_attention1= (RelativeLayout) findViewById(R.id.relative_attention1);
        relative_attention2= (RelativeLayout) findViewById(R.id.relative_attention2);

    }
    private AdapterView.OnItemClickListener listview1_item_click=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
            // The row position is shifted down by one before the adapter is indexed, so tapped row
            // 1 reads item 0. The user_id goes to YourPersonalActivity as the "uid" extra.
            AttentionRun.AttentionResultBean.Body.User item= (AttentionRun.AttentionResultBean.Body.User) adapter.getItem(position-1);
            String uid=item.getUser_id();
            Intent intent=new Intent(AttentionActivity.this, YourPersonalActivity.class) ;
            intent.putExtra("uid", uid);
            startActivity(intent);
        }
    };
    private AdapterView.OnItemClickListener ktvOnItemClickListener=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
            // Uses the same one-row shift as the user list. Both the id and the name go to
            // KtvDetailActivity as extras.
            AttentionKtvRun.AttentionKtvResultBean.Body.Ktv ktv= (AttentionKtvRun.AttentionKtvResultBean.Body.Ktv) madapter.getItem(position-1);
            String ktv_id=ktv.getId();
            String ktv_name=ktv.getName();
            Intent intent=new Intent(AttentionActivity.this, KtvDetailActivity.class) ;
            intent.putExtra("ktv_id", ktv_id);
            intent.putExtra("ktv_name", ktv_name);
            startActivity(intent);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the user list each time the screen comes back to the foreground, whichever tab
        // is showing.
        requestUserInfo();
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
            case R.id.radio_button_user:
                // Showing one panel and hiding the other with GONE gives the visible list the full
                // space.
                relative_attention1.setVisibility(View.VISIBLE);
                relative_attention2.setVisibility(View.GONE);
                requestUserInfo();
                break;
            case R.id.radio_button_ktv:
                relative_attention1.setVisibility(View.GONE);
                relative_attention2.setVisibility(View.VISIBLE);
                requestVideoInfo();
                break;
            case R.id.apply_btn:
                Intent intent=new Intent(this,ApplyInfoAct.class);
                // CLEAR_TOP removes activities above an existing ApplyInfoAct in the task, and
                // finish then closes this screen as well.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
        }
    }

    private void requestVideoInfo() {
        StatService.onEvent(this, "person_attai_shows","");

        // The reply comes back in onHttpResult under DATA_ATTENT_KTV.
        quickHttpRequest(DATA_ATTENT_KTV, new AttentionKtvRun());
    }

    private void requestUserInfo() {
        StatService.onEvent(this, "person_attai_mine","");

        quickHttpRequest(DATA_ATTENT_USER, new AttentionRun());
    }
    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj) {
        // Each branch acts only on a 200 code; a failed reply is dropped without any message.
        if (id == DATA_ATTENT_USER) {
            if (obj.isCODE_200()) {
                AttentionRun.AttentionResultBean attent= (AttentionRun.AttentionResultBean) obj;
                user=attent.getBody().getUser();
                for (int i = 0; i < attent.getBody().getUser().size(); i++) {
                    Log.v("RRRRRRRRRRRRRR",i+"");
                }
                // The received list goes to addData and the adapter is told to redraw. How addData
                // combines it with rows already shown is up to the adapter.
                adapter.addData(user);
                adapter.notifyDataSetChanged();
                Log.v("SSSSSSS", attent.getBody().getUser().size() + "");
            }
        }
        if (id == DATA_ATTENT_KTV) {
            if (obj.isCODE_200()) {
                AttentionKtvRun.AttentionKtvResultBean bean= (AttentionKtvRun.AttentionKtvResultBean) obj;
                ktv=bean.getBody().getKtv();
                madapter.addData(ktv);
                madapter.notifyDataSetChanged();
                Log.v("LLLLLLLLLLLL", bean.getBody().getKtv().size() + "");
            }
        }

    }
}
