/*
 * Shows a hall-of-fame screen with two panels, switched by a radio group: a pull-to-refresh list
 * of famous entries and a grid of users. Both panels load from the same SuperStarRun request. The
 * request id, 16 for the star list or 32 for the user grid, tells onHttpResult which adapter to
 * refill from the shared response body. Checking a radio button changes which panel is visible
 * through setContent and then fetches that panel's data again. Tapping a row in either panel opens
 * YourPersonalActivity with that entry's user id as the "uid" extra.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.adapter.SuperStarAdapter;
import valrirel.starstarstar.cn.adapter.SuperUserAdapter;
import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocol.SuperStarRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshListView;

public class SuperStarActivity extends HttpMyActBase implements View.OnClickListener {

    private List<SuperStarRun.SuperResultBean.Body.Fame> fameList;
    private List<SuperStarRun.SuperResultBean.Body.User> userList;
    private SuperStarAdapter adapter1;
    private SuperUserAdapter adapter2;

    private GridView grid_view_user;
    private PullToRefreshListView list_view_star;
    private TextView tv_content;
    private RadioGroup radio_group_item;
    private RadioButton radio_button_star;
    private RadioButton radio_button_user;
    private LinearLayout ll_super_star;
    private LinearLayout ll_super_user;


    /**
     * Request id for the star list; onHttpResult uses it to stop the pull indicator and to refill
     * adapter1.
     */
    private int DATA_SUPER_STSR = 16;
    /**
     * Request id for the user grid: 16 shifted left by one is 32, so it cannot equal the star id.
     */
    private int DATA_SUPER_USER = 16 << 1;
    /**
     * Holds the last chosen panel, 1 for stars and 2 for users; the radio listener passes it to
     * setContent, which ignores any other value.
     */
    private int flag = 0;


    /**
     * Each check change both switches the visible panel and sends a new request, so going back to
     * a tab always reloads its list from the server.
     */
    private RadioGroup.OnCheckedChangeListener mStarListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if(checkedId == radio_button_star.getId()){
                flag = 1;
                setContent(flag);
                requestStarData();
            }
            if(checkedId == radio_button_user.getId()){
                flag = 2;
                setContent(flag);
                requestUserData();
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatService.onEvent(this, "singer_main", "");
        replaceFillInRoot(R.layout.activity_super_star);
        addTextNav("名人堂");
        // The adapters start empty and are built before InitView, which attaches them to the list
        // and the grid; they are refilled only from onHttpResult.
        adapter1 = new SuperStarAdapter(this, new ArrayList<SuperStarRun.SuperResultBean.Body.Fame>());
        adapter2 = new SuperUserAdapter(this, new ArrayList<SuperStarRun.SuperResultBean.Body.User>());
        InitView();
        // Only the star list is fetched at start, so the user grid stays empty until its radio
        // button is checked. setContent is not called here, so the starting panel visibility comes
        // from the layout.
        requestStarData();

    }

    private void InitView() {

        list_view_star = (PullToRefreshListView) findViewById(R.id.list_view_star);
        list_view_star.setAdapter(adapter1);
        list_view_star.setOnItemClickListener(listview1_star_click);
        // Pulling from either end is enabled, and the single listener below reloads the whole star
        // list; this screen does no paging.
        list_view_star.setMode(PullToRefreshBase.Mode.BOTH);
        list_view_star.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                requestStarData();
            }
        });
        grid_view_user = (GridView) findViewById(R.id.grid_view_user);
        grid_view_user.setAdapter(adapter2);
        grid_view_user.setOnItemClickListener(listview1_item_click);

        ll_super_star = (LinearLayout) findViewById(R.id.ll_super_star);
        ll_super_user = (LinearLayout) findViewById(R.id.ll_super_user);

        radio_button_star = (RadioButton) findViewById(R.id.radio_button_star);
        radio_button_user = (RadioButton) findViewById(R.id.radio_button_user);
        radio_group_item = (RadioGroup) findViewById(R.id.radio_group_item);

        radio_group_item.setOnCheckedChangeListener(mStarListener);

    }

    /**
     * Both request methods send an identical SuperStarRun; only the id differs, and it decides
     * which half of the response is used.
     */
    private void requestStarData() {
        quickHttpRequest(DATA_SUPER_STSR, new SuperStarRun());
    }

    private void requestUserData() {
        quickHttpRequest(DATA_SUPER_USER, new SuperStarRun());
    }

    /**
     * Shows exactly one of the two panels and logs a matching StatService event; a flag other than
     * 1 or 2 leaves visibility as it was.
     */
    private void setContent(int flag){

        if (flag == 1) {
            StatService.onEvent(this, "singer_singers", "");
            ll_super_star.setVisibility(View.VISIBLE);
            ll_super_user.setVisibility(View.GONE);
        } else if (flag == 2) {
            StatService.onEvent(this, "singer_users", "");
            ll_super_star.setVisibility(View.GONE);
            ll_super_user.setVisibility(View.VISIBLE);
        }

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
            case R.id.apply_btn:
                Intent intent = new Intent(this, ApplyInfoAct.class);
                // CLEAR_TOP together with finish() keeps this screen off the back stack once the
                // application form opens.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
        }
    }

    public AdapterView.OnItemClickListener listview1_item_click = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            @SuppressWarnings("unchecked")
            SuperStarRun.SuperResultBean.Body.User user = (SuperStarRun.SuperResultBean.Body.User) adapter2.getItem(position);
            String uid = user.getUser_id();
            Intent intent = new Intent(SuperStarActivity.this, YourPersonalActivity.class);
            intent.putExtra("uid", uid);
            startActivity(intent);
        }
    };
    public AdapterView.OnItemClickListener listview1_star_click = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // the pull-to-refresh list counts its header row in the position
            SuperStarRun.SuperResultBean.Body.Fame star = (SuperStarRun.SuperResultBean.Body.Fame) adapter1.getItem(position - 1);
            String uid = star.getUser_id();
            Intent intent = new Intent(SuperStarActivity.this, YourPersonalActivity.class);
            intent.putExtra("uid", uid);
            startActivity(intent);
        }
    };

    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj) {
        // The star refresh indicator is stopped for every star response, whether or not it
        // succeeded, so a failed pull does not leave it spinning.
        if (id == DATA_SUPER_STSR) {
            list_view_star.onRefreshComplete();
        }
        if (id == DATA_SUPER_STSR && obj.isCODE_200()) {
            // A successful star response replaces the list, clearing first and then adding the
            // fame entries, so repeated pulls do not duplicate rows.
            adapter1.clear();
            SuperStarRun.SuperResultBean star = (SuperStarRun.SuperResultBean) obj;
            fameList = star.getBody().getFame();
            Log.v("", "" + star.getBody().getFame().size());
            adapter1.addData(fameList);
            adapter1.notifyDataSetChanged();
            Log.v("@@@@@@!", "SSSS" + star.getBody().getFame().size());
            Log.v("@@@@@@!", "EEEE" + star.getBody().getUser().size());
        }
        if (id == DATA_SUPER_USER && obj.isCODE_200()) {
            // The user grid follows the same replace-not-append rule, using the user half of the
            // response body.
            adapter2.clear();
            SuperStarRun.SuperResultBean user = (SuperStarRun.SuperResultBean) obj;
            userList = user.getBody().getUser();
            adapter2.addData(userList);
            adapter2.notifyDataSetChanged();
            Log.v("!!!!!!!!!", "SSSS" + user.getBody().getFame().size());
            Log.v("!!!!!!!!!!", "EEEE" + user.getBody().getUser().size());

        }
    }
}
