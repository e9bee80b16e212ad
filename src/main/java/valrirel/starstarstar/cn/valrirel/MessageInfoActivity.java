/*
 * Shows a paged, pull-to-refresh list of messages of one style (msgStyle from the intent). Each
 * item tap sets the item's status through MsgUpdatePointRun and, when the item carries a type_code
 * JSON, also asks for sign-up progress. That reply picks which sign screen to open, possibly after
 * one more auth-info request. Every reply comes back to onHttpResult and is dispatched by request
 * id. The shared fields page, pageNum, mPosition and info carry state between a request and its
 * reply.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.adapter.MsgLv2Adapter;
import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocol.FiveSignAuthInfoRun;
import valrirel.starstarstar.cn.protocol.MsgSingleInfoRun;
import valrirel.starstarstar.cn.protocol.MsgUpdatePointRun;
import valrirel.starstarstar.cn.protocol.SignProsstRun;
import valrirel.starstarstar.cn.protocol.SignResultInfo;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshListView;
import valrirel.starstarstar.cn.utils.Tools;
import valrirel.starstarstar.cn.view.MyInterFaceMessage;

import m.framework.utils.Utils;

/**
 * Implements MyInterFaceMessage.ItemClickListener and hands itself to the adapter, so item taps
 * arrive in itemZanCallback.
 */
public class MessageInfoActivity extends HttpMyActBase implements View.OnClickListener, MyInterFaceMessage.ItemClickListener {


    private PullToRefreshListView lv_msg_info_elements;
    private MsgLv2Adapter msgAdapter;
    /**
     * Holds the server's total item count from getTotal, not a page count;
     * Tools.getPageNum(perpage, pageNum) turns it into the number of pages.
     */
    private int pageNum;
    private String msgTitle;
    private ImageView point;
    private TextView tv_content;
    /**
     * Set by itemZanCallback and read only when the DATA_MSG_POINT reply arrives, so a second tap
     * before that reply redirects the status update to the newer position.
     */
    private int mPosition;
    /**
     * Request ids that onHttpResult compares against; together with the two constants below, all
     * four values differ so each reply reaches exactly one branch.
     */
    private int DATA_MSG_INFO = 0x10, DATA_MSG_POINT = 0x20;

    /**
     * Collects fields across the sign-progress reply and the auth-info reply, then travels as the
     * "infoObj" serializable extra to FifthSign_CityResultPage.
     */
    private SignResultInfo info;

    private String msgStyle = null;
    private String infoId = null;
    private List<MsgSingleInfoRun.MsgSingleInfoResultBean.Body.MsgList> infoList = new ArrayList<MsgSingleInfoRun.MsgSingleInfoResultBean.Body.MsgList>();


    private int page = 1;
    private int perpage = 10;
    private static final String TAG = "MessageInfoActivity";
    /**
     * Sent with every SignProsstRun; inside onHttpResult a local variable of the same name shadows
     * it and holds the server's channel instead.
     */
    private String channel = "2";

    private static final int DATA_FIVE_AUTHINFO = 0x22;

    private static final int DATA_SIGN_PROCSS = 0x24;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.activity_msg_info);
        // Both extras are read from getExtras(), so the starting intent must carry a bundle with
        // msgStyle and msgTitle.
        msgStyle = getIntent().getExtras().getString("msgStyle");
        msgTitle = getIntent().getExtras().getString("msgTitle");
        // Concatenating with "" makes a null title show as the text "null" rather than passing
        // null.
        addTextNav(msgTitle + "");
        initView();
        msgAdapter = new MsgLv2Adapter(infoList, this, this);
        lv_msg_info_elements.setAdapter(msgAdapter);
        // Starts with both pull directions; onHttpResult narrows this to pull-down only once the
        // last page has loaded.
        lv_msg_info_elements.setMode(PullToRefreshBase.Mode.BOTH);
        lv_msg_info_elements.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // The adapter is emptied before page 1 is requested because every reply appends,
                // so a reload would otherwise duplicate items.
                msgAdapter.clear();
                page = 1;
                getData();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                int infoNum = Tools.getPageNum(perpage, pageNum);
                // Pull-up sends a request only while pages remain. On the last page it only ends
                // the refresh.
                if (page < infoNum) {
                    page++;
                    quickHttpRequest(DATA_MSG_INFO, new MsgSingleInfoRun(page, perpage, msgStyle));

                } else {
                    refreshView.onRefreshComplete();
                }
            }
        });
        getData();
        info = new SignResultInfo();
    }

    private void getData() {
        quickHttpRequest(DATA_MSG_INFO, new MsgSingleInfoRun(page, perpage, msgStyle));
    }

    public void initView() {
        lv_msg_info_elements = (PullToRefreshListView) findViewById(R.id.lv_msg_info_elements);
        point = (ImageView) findViewById(R.id.iv_msg_point_lv2);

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
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj) {

        // The refresh indicator is ended for every reply, whatever its id or result.
        lv_msg_info_elements.onRefreshComplete();
        if (id == DATA_MSG_INFO) {
            if (obj.isCODE_200()) {
                MsgSingleInfoRun.MsgSingleInfoResultBean single = (MsgSingleInfoRun.MsgSingleInfoResultBean) obj;
                // Pages are appended; only pull-down clears the list.
                msgAdapter.addData(single.getBody().getList());
                msgAdapter.notifyDataSetChanged();
                // Integer.parseInt throws NumberFormatException if total is not a plain integer
                // string.
                pageNum = Integer.parseInt(single.getBody().getTotal());
                Log.v("pageNum", pageNum + "");
                int infoNum = Tools.getPageNum(perpage, pageNum);
                Log.v("infoNum", infoNum + "");
                // Pull-up stays offered only while the page just loaded is below the page count.
                if (page < infoNum) {
                    lv_msg_info_elements.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    lv_msg_info_elements.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            } else {
                // A failed page request rolls page back, so the next pull-up asks for the same
                // page again; page 1 is never decremented.
                if (page > 1) {
                    page--;
                }
                showToast(obj.getMsg());
            }

        }
        if (id == DATA_MSG_POINT) {
            if (obj.isCODE_200()) {
                // Uses mPosition as an index into infoList, so the list must not change between
                // the tap and this reply.
                infoList.get(mPosition).setStatus("1");
                msgAdapter.notifyDataSetChanged();
            }
        }

        if (id == DATA_SIGN_PROCSS) {
            if (obj.isCODE_200()) {
                Log.v(TAG, obj.getResult().getMessage() + "");

                // Here page is a local string naming the target screen, which shadows the paging
                // field; it is unrelated to list paging.
                SignProsstRun.SignProsstBean pross = (SignProsstRun.SignProsstBean) obj;
                String channel = pross.getBody().getApp_channel();
                Log.v(TAG, "XXXXX" + channel);
                String ent = pross.getBody().getEnt();
                String page = pross.getBody().getPage();
                String isShow = pross.getBody().getIsShow();
                info.setIndex(ent);
                info.setStatus("0");
                // "1" opens FifthSignCityAct and "2" opens FifthSignCityAddAct with currentState
                // false. An empty string defers to channel and isShow, and any other value opens
                // nothing.
                if (page.equals("1")) {
                    Intent intent = new Intent(MessageInfoActivity.this, FifthSignCityAct.class);
                    startActivity(intent);
                } else if (page.equals("2")) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("currentState", false);
                    openAct(FifthSignCityAddAct.class, bundle);
                } else if (page.equals("")) {
                    // With channel "2", isShow "0" opens the result page in "citySign_wait" state
                    // with the server message. isShow "1" sends a DATA_FIVE_AUTHINFO request
                    // handled below. Any other channel only shows a toast.
                    if (channel.equals("2")) {
                        if (isShow.equals("0")) {
                            Log.v(TAG, obj.getResult().getMessage() + "");
                            info.setMessage(obj.getResult().getMessage());
                            info.setEnt(ent);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("infoObj", info);
                            bundle.putString("state", "citySign_wait");
                            Intent intent1 = new Intent(MessageInfoActivity.this, FifthSign_CityResultPage.class);
                            intent1.putExtras(bundle);
                            startActivity(intent1);
                        } else if (isShow.equals("1")) {
                            quickHttpRequest(DATA_FIVE_AUTHINFO, new FiveSignAuthInfoRun("5"));
                        }
                    } else {
                        showToast("当前是城市报名");
                    }
                }

            } else {
                showToast(obj.getMsg());
            }

        }
        // Adds the auth fields to info, which still holds the index, status "0" and ent set by the
        // sign-progress reply, then opens the result page in "cityCertificate" state.
        if (id == DATA_FIVE_AUTHINFO) {
            if (obj.isCODE_200()) {
                FiveSignAuthInfoRun.FiveSignAuthBean bean = (FiveSignAuthInfoRun.FiveSignAuthBean) obj;
                Bundle bundle = new Bundle();
                info.setMessage(obj.getResult().getMessage());
                info.setName(bean.getBody().getApp_name());
                info.setNumber(bean.getBody().getApp_entry_number());
                info.setUrl(bean.getBody().getUrl());
                info.setComplain(bean.getBody().getComplain());
                info.setConsult(bean.getBody().getConsult());
                bundle.putString("state", "cityCertificate");
                bundle.putSerializable("infoObj", info);
                Intent intent = new Intent(MessageInfoActivity.this, FifthSign_CityResultPage.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                showToast(obj.getMsg());
            }
        }
    }

    @Override
    public void itemZanCallback(String user_id, String video_id, int position) {
        mPosition = position;
        if (infoList.size() > 0) {
            Log.v("infoList", infoList.size() + "");
            infoId = infoList.get(position).getId();
            String type_code = infoList.get(position).getType_code();
            Type_code type;
            if (!Utils.isNullOrEmpty(type_code)) {
                try {
                    Gson gson = new Gson();
                    type = gson.fromJson(type_code, Type_code.class);
                    String action_code = type.getAction_code();
                    String program_id = type.getProgram_id();
                    Log.v("tyoe_log", "action_code=" + action_code + "  program_id=" + program_id);
                    // The parsed action_code and program_id are only logged; the request is built
                    // from the channel field and "5".
                    quickHttpRequest(DATA_SIGN_PROCSS, new SignProsstRun(channel,"5"));

                } catch (Exception e) {
                }
            }
        }
        // When infoList is empty, infoId keeps the value from the previous tap, or null if there
        // was none.
        quickHttpRequest(DATA_MSG_POINT, new MsgUpdatePointRun(msgStyle, infoId));
    }

    /**
     * Gson target for an item's type_code JSON; by default Gson maps by field name, so the JSON
     * keys must be action_code and program_id.
     */
    class Type_code {
        private String action_code;
        private String program_id;

        public String getAction_code() {
            return action_code;
        }

        public void setAction_code(String action_code) {
            this.action_code = action_code;
        }

        public String getProgram_id() {
            return program_id;
        }

        public void setProgram_id(String program_id) {
            this.program_id = program_id;
        }

    }

}
