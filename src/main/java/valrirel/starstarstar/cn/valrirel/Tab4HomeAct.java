/*
 * Home tab screen that shows the top three entries of an income ranking, each with a spinning
 * image and a name, plus a title bar with an avatar and a search button. onCreate builds the
 * title, fills the layout, looks up the views and then fires the ranking request, whose answer
 * comes back through onHttpResult keyed by the request id. The same callback also has branches
 * that fill a pull-to-refresh grid with online or replay rooms, driven by the shared page,
 * isRefresh and position fields. onResume refreshes the avatar from the logged-in user each time
 * the tab is shown.
 */
package valrirel.starstarstar.cn.valrirel;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;

import valrirel.starstarstar.cn.adapter.GridAdapter;
import valrirel.starstarstar.cn.adapter.HomeClickPlayAdapter;
import valrirel.starstarstar.cn.entity.DataInstance;
import valrirel.starstarstar.cn.protocol.IncomerankRun;
import valrirel.starstarstar.cn.protocol.LoginRun;
import valrirel.starstarstar.cn.protocol.OnlineRoomRun;
import valrirel.starstarstar.cn.protocol.RoomsRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshGridView;
import valrirel.starstarstar.cn.tab.HttpMyActTabChildBase;
import valrirel.starstarstar.cn.view.CircleImageView;

public class Tab4HomeAct extends HttpMyActTabChildBase implements View.OnClickListener {
    private final int perpage = 21;
    private CircleImageView navPic = null;
    private ImageView navBtn = null;
    private GridAdapter adapter = null;
    private HomeClickPlayAdapter clickPlayGridAdapter = null;
    private int current_page = 64;
    private int position = 0;
    private boolean isRefresh;
    private int type;
    private int page;
    private PullToRefreshGridView pull_gv;
    /**
     * Each request is sent with one of these ids and onHttpResult switches on the id it gets back,
     * so the three values must stay distinct.
     */
    private static final int DATA_INCOMERANK = 48;//接口的id，用来区分返回的数据
    private static final int DATA_ONLINE_LIST = 32;
    private static final int DATA_REPLAY_LIST = 64;

    private ImageView iv, iv2, iv3;
    private TextView tv1, tv2, tv3;
    private RadioGroup rgItem;

    private Animation operatingAnim;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar is added before the body layout, and initUI runs only after
        // addViewFillInRoot so that its findViewById calls can find the views in that layout.
        initTitle();
        addViewFillInRoot(R.layout.act_webview);
        isRefresh = true;
        type = 0;
        page = 1;
        initUI();
        // The ranking handler in onHttpResult reads list entries 0, 1 and 2 of this response.
        quickHttpRequest(DATA_INCOMERANK, new IncomerankRun(1, 3));
        hideLoading();
    }

    private void initUI() {
        // One rotate animation with a linear interpolator, so the images turn at a constant speed;
        // the same instance is later attached to all three ranking images.
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        iv = (ImageView) findViewById(R.id.iv1);
        iv2 = (ImageView) findViewById(R.id.iv2);
        iv3 = (ImageView) findViewById(R.id.iv3);
        tv1 = (TextView) findViewById(R.id.tab4_tv1);
        tv2 = (TextView) findViewById(R.id.tab4_tv2);
        tv3 = (TextView) findViewById(R.id.tab4_tv3);
        Button btn = (Button) findViewById(R.id.apply_btn);
        // Opens the fixed URL with ACTION_VIEW, leaving it to whichever installed app handles that
        // link.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri
                        .parse("http://query.example");
                intent.setData(content_url);
                startActivity(intent);
            }
        });
    }

    private void initTitle() {
        // The inflated title view owns the avatar and the button; both report to this activity's
        // onClick, which tells them apart by view id.
        View v = this.getLayoutInflater(R.layout.nav_main_title_btn);
        this.addTitleView(v);
        this.navPic = (CircleImageView) v.findViewById(R.id.nav_pic);
        this.navBtn = (ImageView) v.findViewById(R.id.nav_btn);
        this.navPic.setOnClickListener(this);
        this.navBtn.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just on creation, so a user image that changed while another
        // screen was open is shown on return.
        loadhotot();
    }

    @Override
    protected void onBroadcastReceiverListener(Context context, Intent intent) {
        // Only this action is handled here: the RoomsItem extra is passed on to RoomAct, and
        // CLEAR_TOP brings back an existing RoomAct in the task instead of stacking a new one; any
        // other action goes to the base class.
        if ("cn.starstarstar.caption".equals(intent.getAction())) {
            String code = intent.getExtras().getString("RoomsItem");
            Intent ii = new Intent(this, RoomAct.class);
            ii.putExtra("RoomsItem", code);
            ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(ii);
        } else {
            super.onBroadcastReceiverListener(context, intent);
        }
    }

    private void loadhotot() {
        LoginRun.LoginResultBean.Body b = DataInstance.getInstance().getUserBody();
        // With no logged-in user body the avatar is left unchanged.
        if (b != null) {
            getAsyncBitMap(navPic, b.getUser_img(), R.drawable.person);
        }
    }

    @Override
    public void onTabActivityResult(int requestCode, int resultCode, Intent data) {
        super.onTabActivityResult(requestCode, resultCode, data);
    }

    // *****有返回结果处理*************
    @Override
    public void onHttpForResult(int id, HttpResultBeanBase obj) {
        super.onHttpForResult(id, obj);
    }

    // ****返回结果****还原UI******
    @TargetApi(11)
    @Override
    public void onHttpResult(int id, HttpResultBeanBase obj) {
        // Rooms on success: the list is cleared when page is 1 or isRefresh is set. On refresh it
        // is replaced by the new rooms; otherwise the rooms are appended and the grid scrolls back
        // to position. For example, with isRefresh true, as onCreate sets it, each response
        // replaces what was shown.
        if (DATA_ONLINE_LIST == id) {
            if (obj.isCODE_200()) {
                if (page == 1) {
                    adapter.clear();
                }
                if (isRefresh) {
                    adapter.clear();
                    OnlineRoomRun.OnlineRoomBean o = (OnlineRoomRun.OnlineRoomBean) obj;
                    adapter.addToListBack((ArrayList) o.getBody().getRooms());
                    this.pull_gv.setAdapter(adapter);
                } else {
                    OnlineRoomRun.OnlineRoomBean o = (OnlineRoomRun.OnlineRoomBean) obj;
                    adapter.addToListBack((ArrayList) o.getBody().getRooms());
                    this.pull_gv.setAdapter(adapter);
                    this.pull_gv.setSelect(position);
                }
            }
        } else if (DATA_REPLAY_LIST == id) {
            if (obj.isCODE_200()) {
                if (page == 1) {
                    this.clickPlayGridAdapter.clear();
                }
                if (isRefresh) {
                    this.clickPlayGridAdapter.clear();
                    RoomsRun.RoomsBean replayRoomBean = (RoomsRun.RoomsBean) obj;
                    // In the refresh case the adapter is attached before the data is added,
                    // whereas the append case below adds the data first and then reattaches.
                    this.pull_gv.setAdapter(this.clickPlayGridAdapter);
                    this.clickPlayGridAdapter.addData((ArrayList) replayRoomBean.getBody()
                            .getRooms());
                } else {
                    RoomsRun.RoomsBean replayRoomBean = (RoomsRun.RoomsBean) obj;
                    this.clickPlayGridAdapter.addData((ArrayList) replayRoomBean.getBody()
                            .getRooms());
                    this.pull_gv.setAdapter(this.clickPlayGridAdapter);
                    this.pull_gv.setSelect(position);
                }
            }
        } else if (DATA_INCOMERANK == id) {
            if (obj.isCODE_200()) {
                // The response must hold at least three entries, since entries 0 to 2 are read
                // directly; with fewer, get throws IndexOutOfBoundsException. The third image
                // falls back to a different placeholder drawable than the first two.
                IncomerankRun.RankListBean info = (IncomerankRun.RankListBean) obj;
                getAsyncBitMap(iv,
                        ((IncomerankRun.RankListBean.Body.RankListInfo) info.getBody().getList().get(0)).getBrand_img(),
                        R.drawable.testlogo);
                getAsyncBitMap(iv2,
                        ((IncomerankRun.RankListBean.Body.RankListInfo) info.getBody().getList().get(1)).getBrand_img(),
                        R.drawable.testlogo);
                getAsyncBitMap(iv3,
                        ((IncomerankRun.RankListBean.Body.RankListInfo) info.getBody().getList().get(2)).getBrand_img(),
                        R.drawable.testlogo1);
                iv.setAnimation(operatingAnim);
                iv2.setAnimation(operatingAnim);
                iv3.setAnimation(operatingAnim);
                tv1.setText(((IncomerankRun.RankListBean.Body.RankListInfo) info.getBody().getList().get(0)).getName());
                tv2.setText(((IncomerankRun.RankListBean.Body.RankListInfo) info.getBody().getList().get(1)).getName());
                tv3.setText(((IncomerankRun.RankListBean.Body.RankListInfo) info.getBody().getList().get(2)).getName());
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The avatar opens the person screen through the login-aware starter and the title button
        // opens the query screen; clicks from any other view are ignored.
        switch (view.getId()) {
            case R.id.nav_pic:
                startNavPicAct();
                break;
            case R.id.nav_btn:
                startQueryAct();
                break;
            default:
                break;
        }
    }

    private void startNavPicAct() {
        startActivityWithLogin(PersonActivity.class);
    }

    private void startQueryAct() {
        Intent intent = new Intent(this, QueryAct.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
