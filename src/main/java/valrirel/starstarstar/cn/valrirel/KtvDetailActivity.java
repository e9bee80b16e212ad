/*
 * Shows one KTV venue's detail screen. It reads the venue id and name from the launching intent,
 * requests the venue's detail record, and lets the user switch between three tabs: one shows three
 * ranking lists and the other two show a list of users. Every network call goes through
 * quickHttpRequest with one of the int request ids below, and replies come back to onHttpResult,
 * which branches on that id to fill text views or refill adapters. The detail reply stores
 * ktvDitail and room_id, which the map and room buttons read later. It also sets the follow label,
 * whose text decides whether the next tap adds or removes the follow. Tapping a row in any list
 * opens that user's personal page.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.adapter.KtvUserInfoAdapter;
import valrirel.starstarstar.cn.adapter.KtvUserRankAdapter;
import valrirel.starstarstar.cn.adapter.KtvUserScoreAdapter;
import valrirel.starstarstar.cn.adapter.KtvUserVoteAdapter;
import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocol.AttentionDeleteKtvRun;
import valrirel.starstarstar.cn.protocol.AttentionSingleKtvRun;
import valrirel.starstarstar.cn.protocol.KtvDetailRun;
import valrirel.starstarstar.cn.protocol.KtvRankRun;
import valrirel.starstarstar.cn.protocol.KtvUserRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.view.MyListView;

import m.framework.utils.Utils;

/**
 * Extends HttpMyActBase, which supplies the quickHttpRequest and onHttpResult pair used for all
 * requests. The activity itself is the click listener for every button wired in initView.
 */
public class KtvDetailActivity extends HttpMyActBase implements View.OnClickListener {
    /**
     * Request ids handed to quickHttpRequest and compared in onHttpResult to tell which reply
     * arrived, so each of the five values must stay distinct.
     */
    private static final int KTV_DETAIL= 0x01;
    private static final int KTV_ATTENTION_ADD=0x02;
    private static final int KTV_ATTENTION_DETALE=0x03;
    private static final int KTV_RANK_USER=0x04;
    private static final int KTV_RANK_INFO=0x05;
    /**
     * Last successful detail reply. It is null until the first reply arrives, and go2map does
     * nothing while it is null.
     */
    private KtvDetailRun.KtvDetailResultBean ktvDitail;
    private static final String TAG="KtvDetailActivity";
    private String ktv_name;
    private TextView ktv_info_text1;
    private TextView text_ktv_num;
    private TextView text_ktv_phone;
    private TextView ktv_text_position;
    private TextView text_ktv_rank;
    private TextView text_ktv_attent;
    private TextView tv_fantext;
    private TextView tv_giftext;
    private TextView tv_hottext;
    private LinearLayout ll_ktv_order;
    private LinearLayout ll_ktv_rank;
    private LinearLayout ll_ktv_new_user;
    private LinearLayout ll_ktv_top;
    private TextView tv_jump_room;
    private MyListView myListView;
    private LinearLayout ll_load_more;
    /**
     * Taken from the detail reply; goRoom ignores taps while it is still null.
     */
    private String room_id;
    /**
     * Selected tab: 1 is the ranking panel, 2 is latest users, 3 is promoted users. setCntent does
     * nothing for any other value.
     */
    private int flag = 1;

    //toMapTextView
    private TextView tv_tomap;
    private String ktv_id;
    private List<KtvUserRun.KtvUserResultBean.Body.User> beanuser;
    /**
     * Never changed in the shown code, so every user request asks for the first page.
     */
    private int page = 1;
    private MyListView lv_ktv_rank_01;
    private MyListView lv_ktv_rank_02;
    private MyListView lv_ktv_rank_03;
    private KtvUserInfoAdapter userAdapter;
    private KtvUserVoteAdapter voteAdapter;
    private KtvUserRankAdapter rankAdapter;
    private KtvUserScoreAdapter scoreAdapter;
    private List<KtvRankRun.KtvRankResultBean.Body.Praise> mPraise;
    private List<KtvRankRun.KtvRankResultBean.Body.Vote> mVote;
    private List<KtvRankRun.KtvRankResultBean.Body.Score> mScore;
    private String type;
    /**
     * Page size sent with user requests. The load-more check in onHttpResult compares the reply
     * size with a literal 10 that equals this value.
     */
    private int perpage=10;
    /**
     * Set to 1 while the promoted tab is shown and 0 for the latest tab; only a value of 1 can
     * reveal the load-more row.
     */
    private int flag2=0;
    private ListView lv_ktv_rank;
    private ScrollView scroll_top;

    @Override
    public void onCreate(Bundle savedInstance){
        super.onCreate(savedInstance);
        // The layout must be set before initView, because findViewById has nothing to search until
        // then.
        replaceFillInRoot(R.layout.ktv_rank_detail);
        StatService.onEvent(this, "showdetail_main", "");
        Intent intent = this.getIntent();
        // Both extras must be present, or toString is called on null and throws. ktv_id is later
        // parsed with Integer.valueOf for the follow requests, so it must also be an integer
        // string.
        ktv_id= intent.getExtras().get("ktv_id").toString();
        ktv_name=intent.getExtras().get("ktv_name").toString();
        addTextNav("" + ktv_name);

        // Views must be looked up before the adapters below are attached, since the list fields
        // stay null until initView runs.
        initView();
        // Each adapter starts with an empty list; onHttpResult later clears it and refills it from
        // a reply.
        userAdapter=new KtvUserInfoAdapter(new ArrayList<KtvUserRun.KtvUserResultBean.Body.User>(),this);
        myListView.setAdapter(userAdapter);
        //ListView的点击事件
        myListView.setOnItemClickListener(onClickListener4);



        voteAdapter = new KtvUserVoteAdapter(new ArrayList<KtvRankRun.KtvRankResultBean.Body.Vote>(),this);
        lv_ktv_rank_01.setAdapter(voteAdapter);
        lv_ktv_rank_01.setOnItemClickListener(onClickListener1);

        rankAdapter= new KtvUserRankAdapter(new ArrayList<KtvRankRun.KtvRankResultBean.Body.Praise>(),this);
        lv_ktv_rank_02.setAdapter(rankAdapter);
        lv_ktv_rank_02.setOnItemClickListener(onClickListener2);

        scoreAdapter= new KtvUserScoreAdapter(new ArrayList<KtvRankRun.KtvRankResultBean.Body.Score>(),this);
        lv_ktv_rank_03.setAdapter(scoreAdapter);
        lv_ktv_rank_03.setOnItemClickListener(onClickListener3);

        // Opening the screen sends two requests: the detail request here and the rank-info request
        // from setCntent(1).
        getData();
        setCntent(flag);
    }

    /**
     * Also called after a follow change succeeds, so the label and the other detail fields are
     * reloaded from the server.
     */
    private void getData() {
        quickHttpRequest(KTV_DETAIL,new KtvDetailRun(ktv_id));
    }
    /**
     * Looks up every view and registers this activity as the click listener for the map, room,
     * follow, three tab headers and load-more views; onClick then branches on the view id.
     */
    public void initView(){
        tv_tomap = ((TextView) findViewById(R.id.tv_tomap));
        tv_tomap.setOnClickListener(this);
        lv_ktv_rank= ((ListView) findViewById(R.id.lv_ktv_rank));
        ll_ktv_rank= ((LinearLayout) findViewById(R.id.ll_ktv_rank));
        lv_ktv_rank_01= ((MyListView) findViewById(R.id.lv_ktv_rank_01));
        lv_ktv_rank_02= ((MyListView) findViewById(R.id.lv_ktv_rank_02));
        lv_ktv_rank_03= ((MyListView) findViewById(R.id.lv_ktv_rank_03));

        ktv_info_text1= ((TextView) findViewById(R.id.ktv_info_text1));
        text_ktv_num= ((TextView) findViewById(R.id.text_ktv_num));
        text_ktv_phone= ((TextView) findViewById(R.id.text_ktv_phone));
        ktv_text_position= ((TextView) findViewById(R.id.ktv_text_position));
        text_ktv_rank= ((TextView) findViewById(R.id.text_ktv_rank));
        text_ktv_attent= ((TextView) findViewById(R.id.text_ktv_attent));

        text_ktv_attent.setOnClickListener(this);
        tv_fantext= ((TextView) findViewById(R.id.tv_fantext));
        tv_giftext= ((TextView) findViewById(R.id.tv_giftext));
        tv_hottext= ((TextView) findViewById(R.id.tv_hottext));
        ll_ktv_order= ((LinearLayout) findViewById(R.id.ll_ktv_order));
        ll_ktv_order.setOnClickListener(this);
        ll_ktv_new_user= ((LinearLayout) findViewById(R.id.ll_ktv_new_user));
        ll_ktv_new_user.setOnClickListener(this);
        ll_ktv_top= ((LinearLayout) findViewById(R.id.ll_ktv_top));
        ll_ktv_top.setOnClickListener(this);
        ll_load_more = ((LinearLayout) findViewById(R.id.ll_load_more));
        ll_load_more.setOnClickListener(this);


        ll_ktv_rank = ((LinearLayout) findViewById(R.id.ll_ktv_rank));
        // Uses the same id as lv_ktv_rank above, so myListView and lv_ktv_rank refer to the one
        // view that holds the user list.
        myListView = ((MyListView) findViewById(R.id.lv_ktv_rank));
        scroll_top= ((ScrollView) findViewById(R.id.scroll_top));
        tv_jump_room= ((TextView) findViewById(R.id.tv_jump_room));
        tv_jump_room.setOnClickListener(this);
    }
// listView的点击事件
    AdapterView.OnItemClickListener onClickListener1=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            KtvRankRun.KtvRankResultBean.Body.Vote voteItem = (KtvRankRun.KtvRankResultBean.Body.Vote) voteAdapter.getItem(position);
            if (voteItem!=null){
                Log.v("",voteItem.getUser_id()+"");
                Intent intent01 = new Intent(KtvDetailActivity.this, YourPersonalActivity.class);
                intent01.putExtra("uid", voteItem.getUser_id());
                intent01.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent01);
            }
        }
    };
    /**
     * Row handler for the praise list in lv_ktv_rank_02.
     */
    AdapterView.OnItemClickListener onClickListener2=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            KtvRankRun.KtvRankResultBean.Body.Praise praiseItem = (KtvRankRun.KtvRankResultBean.Body.Praise) rankAdapter.getItem(position);
            if (praiseItem!=null){
                Log.v("",praiseItem.getUser_id()+"");
                Intent intent02 = new Intent(KtvDetailActivity.this, YourPersonalActivity.class);
                intent02.putExtra("uid", praiseItem.getUser_id());
                intent02.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent02);
            }
        }
    };
    /**
     * Row handler for the score list in lv_ktv_rank_03.
     */
    AdapterView.OnItemClickListener onClickListener3=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            KtvRankRun.KtvRankResultBean.Body.Score scoreItem = (KtvRankRun.KtvRankResultBean.Body.Score) scoreAdapter.getItem(position);
            if (scoreItem!=null){
                Log.v("",scoreItem.getUser_id()+"");
                Intent intent02 = new Intent(KtvDetailActivity.this, YourPersonalActivity.class);
                intent02.putExtra("uid", scoreItem.getUser_id());
                intent02.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent02);
            }
        }
    };
    /**
     * Row handler for the latest or promoted user list.
     */
    AdapterView.OnItemClickListener onClickListener4=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            KtvUserRun.KtvUserResultBean.Body.User uerItem = (KtvUserRun.KtvUserResultBean.Body.User) userAdapter.getItem(position);
            if (uerItem!=null){
                Log.v("",uerItem.getUser_id()+"");
                Intent intent04 = new Intent(KtvDetailActivity.this, YourPersonalActivity.class);
                intent04.putExtra("uid", uerItem.getUser_id());
                intent04.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent04);
            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with StatService.onPause below so the stats library sees when this screen is
        // visible.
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
            case R.id.tv_tomap:
                go2map();
                break;
            case R.id.tv_jump_room:
                goRoom();
                break;
            case R.id.text_ktv_attent:
                StatService.onEvent(this, "showdetail_attaition_click", "");
                // The label's current text is the only follow state a tap consults. Not-followed
                // text sends the add request, followed text sends the delete request, and any
                // other text, such as before the first detail reply sets it, does nothing.
                if (text_ktv_attent.getText().equals("未关注")&&text_ktv_attent.getText()!="" ){
                    addKtvData();
                    Log.v(TAG,"zzz");
                }else if (text_ktv_attent.getText().equals("已关注")){
                    deleteKtvData();
                    Log.v(TAG,"xxx");
                }break;
            case R.id.ll_ktv_order:
                // Each tab header stores its number in flag and redraws through setCntent, which
                // also sends that tab's request.
                flag=1;
                setCntent(flag);
                break;
            case R.id.ll_ktv_new_user:
                flag=2;
                setCntent(flag);
                break;
            case R.id.ll_ktv_top:
                flag=3;
                setCntent(flag);
                break;
            case R.id.ll_load_more:
                // Opens the full list screen for this venue, passing ktv_id under the same extra
                // key this activity reads.
                Intent mIntent=new Intent(this,KtvTopActivity.class);
                mIntent.putExtra("ktv_id",ktv_id);
                startActivity(mIntent);

                mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;

        }
    }
    /**
     * Copies the city, address, name and coordinate string from the stored detail into a bundle.
     * The map opens only when both the full address and a_map are non-empty; otherwise the tap
     * just logs.
     */
    public void go2map() {
        StatService.onEvent(this, "showdetail_tomap", "");
        if (ktvDitail!=null) {
            Bundle bundle = new Bundle();
            bundle.putString("city",ktvDitail.getBody().getCity());//城市
            bundle.putString("address", ktvDitail.getBody().getFull_address());
            bundle.putString("ktv_name",ktvDitail.getBody().getName());
            bundle.putString("ktv_position_XY", ktvDitail.getBody().getA_map());
            if (!Utils.isNullOrEmpty(ktvDitail.getBody().getFull_address())&&!Utils.isNullOrEmpty(ktvDitail.getBody().getA_map())) {
                Log.v("amap","istrue");
                openAct(BasicMapActivity.class, bundle);
            }else{
                Log.v("amap","isfalse");
            }
        }
    }
    /**
     * Colours the chosen tab header red and the other two gray, then shows either the ranking
     * panel (flag 1) or the user list (flags 2 and 3) and sends the matching request. Every call
     * sends a new request, so switching back to a tab reloads it.
     */
    private void setCntent(int flag) {
        if (flag==1){
            StatService.onEvent(this, "showdetail_rank_click", "");
            tv_fantext.setTextColor(getResources().getColor(R.color.red_e));//粉丝榜
            tv_giftext.setTextColor(getResources().getColor(R.color.gray_e));//鲜花榜
            tv_hottext.setTextColor(getResources().getColor(R.color.gray_e));//热门榜
            ll_ktv_rank.setVisibility(View.VISIBLE);
            myListView.setVisibility(View.GONE);
            getRankInfo();

        }else if (flag==2){
            StatService.onEvent(this, "showdetail_new_click", "");
            tv_fantext.setTextColor(getResources().getColor(R.color.gray_e));
            tv_giftext.setTextColor(getResources().getColor(R.color.red_e));
            tv_hottext.setTextColor(getResources().getColor(R.color.gray_e));
            ll_ktv_rank.setVisibility(View.GONE);
            myListView.setVisibility(View.VISIBLE);
            // type is the list kind sent to the server; flag2 records which kind is showing, so
            // the reply handler knows whether load-more applies.
            type="latest";
            flag2=0;
            getUserData(type);

        }else if (flag==3){

            StatService.onEvent(this, "showdetail_group_click", "");
            tv_fantext.setTextColor(getResources().getColor(R.color.gray_e));
            tv_giftext.setTextColor(getResources().getColor(R.color.gray_e));
            tv_hottext.setTextColor(getResources().getColor(R.color.red_e));
            ll_ktv_rank.setVisibility(View.GONE);
            myListView.setVisibility(View.VISIBLE);
            type="promoted";
            flag2=1;
            getUserData(type);

        }
    }
    /**
     * The reply fills all three ranking adapters at once in the KTV_RANK_INFO branch.
     */
    private void getRankInfo() {
        quickHttpRequest(KTV_RANK_INFO,new KtvRankRun(ktv_id));
    }
    /**
     * Sends the fixed page and perpage values, so a tab switch always replaces the list with the
     * first ten users.
     */
    private void getUserData(String type) {
        quickHttpRequest(KTV_RANK_USER,new KtvUserRun(page,perpage,type,ktv_id));
    }
    private void refreshData(){

    }
    /**
     * Integer.valueOf throws NumberFormatException if ktv_id is not an integer string; the same
     * holds for addKtvData.
     */
    private void deleteKtvData() {
        quickHttpRequest(KTV_ATTENTION_DETALE,new AttentionDeleteKtvRun(Integer.valueOf(ktv_id)));
    }

    private void addKtvData() {
        quickHttpRequest(KTV_ATTENTION_ADD,new AttentionSingleKtvRun(Integer.valueOf(ktv_id)));
    }
    /**
     * room_id comes from the detail reply, so a tap before that reply arrives only records the
     * stats event.
     */
    private void goRoom() {
        StatService.onEvent(this, "showdetail_onlintplay", "");
        if (room_id!=null){
            Intent intent_room = new Intent(this, RoomAct.class);
            intent_room.putExtra("RoomsItem", room_id);
            startActivity(intent_room);
        }
    }
    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj) {
        if (id==KTV_DETAIL){
            if (obj.isCODE_200()){
                KtvDetailRun.KtvDetailResultBean mKtvDitail= (KtvDetailRun.KtvDetailResultBean) obj;
                ktvDitail=mKtvDitail;
                ktv_info_text1.setText(mKtvDitail.getBody().getName());
                text_ktv_num.setText(mKtvDitail.getBody().getCode());
                text_ktv_phone.setText(mKtvDitail.getBody().getManager_phone());
                ktv_text_position.setText(mKtvDitail.getBody().getFull_address());
                text_ktv_rank.setText(mKtvDitail.getBody().getNo());
                room_id=mKtvDitail.getBody().getRoom_id();
                // An is_fans value of "1" shows the followed label in red and "0" shows the
                // not-followed label in gray. Any other value leaves the label as it was, and a
                // null value would throw here.
                if (mKtvDitail.getBody().getIs_fans().equals("1")){
                    Log.v(TAG, "1111111 " +mKtvDitail.getBody().getIs_fans());
                    text_ktv_attent.setText("已关注");
                    text_ktv_attent.setTextColor(getResources().getColor(R.color.red_e));
                }else if (mKtvDitail.getBody().getIs_fans().equals("0")){
                    Log.v(TAG, "2222222 " +mKtvDitail.getBody().getIs_fans());
                    text_ktv_attent.setText("未关注");
                    text_ktv_attent.setTextColor(getResources().getColor(R.color.gray_e));
                }
            }
        }
        if (id==KTV_ATTENTION_ADD){
            if (obj.isCODE_200()){
                Toast.makeText(this, "关注成功", Toast.LENGTH_SHORT).show();
                // The label changes at once so the next tap sends the delete request. getData then
                // refetches the detail so the label settles on the server's state.
                text_ktv_attent.setText("已关注");
                text_ktv_attent.setTextColor(getResources().getColor(R.color.red_e));
                getData();
            }else {
                Log.v(TAG, "1" +obj.getMsg());
            }
        }
        if (id==KTV_ATTENTION_DETALE){
            if (obj.isCODE_200()){
                Toast.makeText(this, "取消关注", Toast.LENGTH_SHORT).show();
                // Mirrors the add branch: the label flips to not-followed so the next tap sends
                // the add request, then the detail is reloaded.
                text_ktv_attent.setText("未关注");
                text_ktv_attent.setTextColor(getResources().getColor(R.color.gray_e));
                getData();
            }else {
                Log.v(TAG, "2" +obj.getMsg());
            }
        }
        if (id ==KTV_RANK_USER){
            if (obj.isCODE_200()){
                // Clearing before adding makes each reply replace the shown users rather than
                // append to them.
                userAdapter.clear();
                KtvUserRun.KtvUserResultBean userBean= (KtvUserRun.KtvUserResultBean) obj;
                Log.v(TAG,"ss"+userBean.getBody().getUsers().size());
                beanuser = userBean.getBody().getUsers();
                userAdapter.addData(beanuser);
                userAdapter.notifyDataSetChanged();
                // Example: on the promoted tab (flag2 is 1), a reply with 10 users shows the
                // load-more row. A reply with 7 users, or 10 users on the latest tab, hides it.
                if (userBean.getBody().getUsers().size()==10&&flag2==1)//toTop
                {
                    ll_load_more.setVisibility(View.VISIBLE);
                }else {
                    ll_load_more.setVisibility(View.GONE);
                }
                // Scrolls the outer ScrollView to y = 20 after the list is refilled, so the view
                // returns near the top whenever a tab reloads.
                scroll_top.smoothScrollTo(0,20);
            }else{
                showToast(obj.getMsg());
            }
        }
        if (id == KTV_RANK_INFO) {
            if (obj.isCODE_200()) {
                // All three adapters are cleared and refilled from one reply: votes go to
                // lv_ktv_rank_01, praise to lv_ktv_rank_02 and scores to lv_ktv_rank_03. Each
                // adapter is notified after its own data is added.
                voteAdapter.clear();
                rankAdapter.clear();
                scoreAdapter.clear();
                KtvRankRun.KtvRankResultBean rankInfoBean = (KtvRankRun.KtvRankResultBean) obj;
                    mPraise=rankInfoBean.getBody().getPraise();
                    mVote=rankInfoBean.getBody().getVote();
                    mScore=rankInfoBean.getBody().getScore();
                scoreAdapter.addData(mScore);
                scoreAdapter.notifyDataSetChanged();
                voteAdapter.addData(mVote);
                voteAdapter.notifyDataSetChanged();
                rankAdapter.addData(mPraise);
                rankAdapter.notifyDataSetChanged();
                scroll_top.smoothScrollTo(0,20);
            }
        }
    }
}
