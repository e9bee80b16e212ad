/*
 * Shows the details of one KTV venue, named by the ktv_id and ktv_name intent extras. From this
 * screen the user can follow or unfollow the venue, open a map screen or the venue's room, and see
 * a list of praise entries. Every request goes through quickHttpRequest with one of four ids, and
 * onHttpResult handles each reply by id. The follow state lives in the text of text_ktv_attent:
 * onClick reads that text to choose between adding and removing the follow, and a successful reply
 * changes the text and requests the detail again. The detail is loaded once in onCreate, while the
 * praise list is reloaded on every onResume.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.adapter.HappyDreamPraiseAdapter;
import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocol.AttentionDeleteKtvRun;
import valrirel.starstarstar.cn.protocol.AttentionSingleKtvRun;
import valrirel.starstarstar.cn.protocol.HappyDreamRun;
import valrirel.starstarstar.cn.protocol.KtvDetailRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.utils.PublicMethod;
import valrirel.starstarstar.cn.view.MyListView;

import m.framework.utils.Utils;

/**
 * ktv详情
 * 1:获取详情数据,2:加入收藏，3:移除收藏,4:ktv点赞数据
 *
 */
//  ScrollView+Listview的嵌套控件
public class HappyKtvDetailActivity extends HttpMyActBase implements View.OnClickListener {
    private static final String TAG = "KtvDetailActivity";
    /**
     * Request ids, matched in onHttpResult to decide how each reply is handled.
     */
    private static final int KTV_DETAIL = 1;
    private static final int KTV_ATTENTION_ADD = 2;//关注
    private static final int KTV_ATTENTION_DETALE = 3;//取消关注
    private static final int HAPPY_DREAM_INFO = 4;

    /**
     * The last successful detail reply. It stays null until that reply arrives, and go2map does
     * nothing while it is null.
     */
    private KtvDetailRun.KtvDetailResultBean ktvDitail;
    private TextView ktv_info_text1;
    private TextView text_ktv_num;
    private TextView text_ktv_phone;
    private TextView ktv_text_position;
    private TextView text_ktv_rank;
    private TextView text_ktv_attent;
    private LinearLayout ll_ktv_order;
    private MyListView myListView;
    private ScrollView scroll_top;
    private String ktv_id;
    private TextView tv_jump_room;
    private HappyDreamPraiseAdapter mHappyDreamPraiseAdapter;
    private TextView tv_tomap;
    private String ktv_name;

    private int page = 1;
    private int perpage=10;
    /**
     * The adapter gets this same instance, so each praise reply clears and refills it in place.
     */
    private List<HappyDreamRun.HappyDreamBean.Body.HappyDreamList> dreamList = new ArrayList<HappyDreamRun.HappyDreamBean.Body.HappyDreamList>();

    /**
     * Set from the detail reply. While it is null, goRoom opens nothing.
     */
    private String room_id;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.ktv_rank_detail1);
        StatService.onEvent(this,"showdetail_main","");
        //获取ktv_id
        Intent intent = getIntent();
        // Both extras must be present. Bundle.get returns null for a missing key, and calling
        // toString on null throws.
        ktv_id = intent.getExtras().get("ktv_id").toString();
        ktv_name = intent.getExtras().get("ktv_name").toString();
        addTextNav(ktv_name+"");
        initView();
        getData();
    }

    private void getData() {
        quickHttpRequest(KTV_DETAIL, new KtvDetailRun(ktv_id));
    }

    public void initView() {
        tv_tomap = (TextView) findViewById(R.id.tv_tomap);
        tv_tomap.setOnClickListener(this);
        ktv_info_text1 = (TextView) findViewById(R.id.ktv_info_text1);
        text_ktv_num = (TextView) findViewById(R.id.text_ktv_num);
        text_ktv_phone = (TextView) findViewById(R.id.text_ktv_phone);
        ktv_text_position = (TextView) findViewById(R.id.ktv_text_position);
        text_ktv_rank = (TextView) findViewById(R.id.text_ktv_rank);
        text_ktv_attent = (TextView) findViewById(R.id.text_ktv_attent);
        text_ktv_attent.setOnClickListener(this);
        ll_ktv_order = (LinearLayout) findViewById(R.id.ll_ktv_order);
        ll_ktv_order.setOnClickListener(this);
        myListView = (MyListView) findViewById(R.id.lv_ktv_rank);
        scroll_top = (ScrollView) findViewById(R.id.scroll_top);
        tv_jump_room = (TextView) findViewById(R.id.tv_jump_room);
        tv_jump_room.setOnClickListener(this);
        mHappyDreamPraiseAdapter = new HappyDreamPraiseAdapter(this,dreamList);
        myListView.setAdapter(mHappyDreamPraiseAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        // onResume follows onCreate, so ktv_id is already set. The request is made on every
        // resume, always for page 1 with 10 rows.
        if(!PublicMethod.isNull(ktv_id)){
            quickHttpRequest(HAPPY_DREAM_INFO, new HappyDreamRun(page, perpage, "4", "30", "praise",ktv_id));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tomap:
                go2map();
                break;
            case R.id.tv_jump_room:
                goRoom();
                break;
            case R.id.text_ktv_attent:
                StatService.onEvent(this,"showdetail_attaition_click","");
                //关注
                if (text_ktv_attent.getText().equals("未关注") && text_ktv_attent.getText() != "") {
                    /*服务器请求数据*/
                    addKtvData();
                } else {
                    //取消关注
                    if (text_ktv_attent.getText().equals("已关注")) {
                        //删除关注请求
                        deleteKtvData();
                    }
                }
                break;
        }
    }

    public void go2map(){
        StatService.onEvent(this,"showdetail_tomap","");
        if(ktvDitail != null) {
            Bundle bundle = new Bundle();
            bundle.putString("city", ktvDitail.getBody().getCity());
            bundle.putString("address", ktvDitail.getBody().getFull_address());
            bundle.putString("ktv_name", ktvDitail.getBody().getName());
            bundle.putString("ktv_position_XY", ktvDitail.getBody().getA_map());
            // The map screen opens only when the venue has a non-empty full address. The bundle is
            // built first but is unused otherwise.
            if (!Utils.isNullOrEmpty(ktvDitail.getBody().getFull_address())) {
                openAct(BasicMapActivity.class, bundle);
            }
        }
    }

    private void deleteKtvData() {
        // ktv_id must be numeric. Integer.valueOf throws NumberFormatException for any other
        // string.
        quickHttpRequest(KTV_ATTENTION_DETALE, new AttentionDeleteKtvRun(Integer.valueOf(ktv_id)));
    }

    private void addKtvData() {
        quickHttpRequest(KTV_ATTENTION_ADD, new AttentionSingleKtvRun(Integer.valueOf(ktv_id)));
    }

    private void goRoom() {
        StatService.onEvent(this,"showdetail_onlintplay","");
        if (room_id != null) {
            Intent intent_room = new Intent(this, RoomAct.class);
            intent_room.putExtra("RoomsItem", room_id);
            startActivity(intent_room);
        }
    }

    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj) {
        if (id == KTV_DETAIL) {
            if (obj.isCODE_200()) {
                KtvDetailRun.KtvDetailResultBean detail = (KtvDetailRun.KtvDetailResultBean) obj;
                ktvDitail = detail;
                ktv_info_text1.setText(detail.getBody().getName());
                text_ktv_num.setText(detail.getBody().getCode());
                text_ktv_phone.setText(detail.getBody().getManager_phone());
                ktv_text_position.setText(detail.getBody().getFull_address());
                text_ktv_rank.setText(detail.getBody().getNo());

                room_id = detail.getBody().getRoom_id();
                // Only "1" and "0" change the label and its color. Any other value leaves the
                // current label as it is.
                if (detail.getBody().getIs_fans().equals("1")) {
                    Log.v(TAG, "1111111 " + detail.getBody().getIs_fans());
                    text_ktv_attent.setText("已关注");
                    text_ktv_attent.setTextColor(getResources().getColor(R.color.red_e));
                } else {
                    if (detail.getBody().getIs_fans().equals("0")) {
                        Log.v(TAG, "2222222 " + detail.getBody().getIs_fans());
                        text_ktv_attent.setText("未关注");
                        text_ktv_attent.setTextColor(getResources().getColor(R.color.gray_e));
                    }
                }

            }
        }

        if (id == KTV_ATTENTION_ADD) {
            if (obj.isCODE_200()) {
                Toast.makeText(this, "关注成功", Toast.LENGTH_SHORT).show();
                text_ktv_attent.setText("已关注");
                text_ktv_attent.setTextColor(getResources().getColor(R.color.red_e));
                // Requests the detail again so the fields on screen match the server after the
                // follow change. A failure is only logged, and the label is left unchanged.
                getData();
            } else {
                Log.v(TAG, "1" + obj.getMsg());
            }
        }
        if (id == KTV_ATTENTION_DETALE) {
            if (obj.isCODE_200()) {
                Toast.makeText(this, "取消关注", Toast.LENGTH_SHORT).show();
                text_ktv_attent.setText("未关注");
                text_ktv_attent.setTextColor(getResources().getColor(R.color.gray_e));
                getData();
            } else {
                Log.v(TAG, "2" + obj.getMsg());
            }
        }
        if(id == HAPPY_DREAM_INFO) {
            if(obj.isCODE_200()) {
                // Clearing first makes each resume replace the praise rows instead of adding to
                // them.
                dreamList.clear();
                HappyDreamRun.HappyDreamBean run = (HappyDreamRun.HappyDreamBean)obj;
                dreamList.addAll(run.getBody().getList());
                mHappyDreamPraiseAdapter.notifyDataSetChanged();
            }
        }
    }
}
