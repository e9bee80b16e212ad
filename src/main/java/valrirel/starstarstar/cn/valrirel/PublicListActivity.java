/*
 * Shows one of two paged lists chosen by the "type" intent extra: "1" loads red packets and "2"
 * loads gift cards, each with its own adapter, item click listener and pull listeners. Each list
 * is backed by a field list the adapter was built with; onHttpResult appends server pages to it
 * and notifies the adapter. The page and pageNum fields are shared by the pull listeners and
 * onHttpResult: pull-up only asks for the next page while page is below pageNum, and a failed
 * reply rolls page back. Opening an unopened red packet triggers a reload of page 1 through
 * mHandler.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.adapter.MyCountGiftAdapter;
import valrirel.starstarstar.cn.adapter.MyCountRedAdapter;
import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocol.GiftCardRun;
import valrirel.starstarstar.cn.protocol.OpenPacketRun;
import valrirel.starstarstar.cn.protocol.RedPacketRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshListView;
import valrirel.starstarstar.cn.utils.Tools;

public class PublicListActivity extends HttpMyActBase implements View.OnClickListener {
    public static final String TAG="PublicListActivity";
    private PullToRefreshListView home_list;
    private MyCountRedAdapter myCountRedAdapter;
    private MyCountGiftAdapter myCountGiftAdapter;
    /**
     * Current page, starting at 1; raised by pull-up before its request and lowered again if that
     * request fails.
     */
    private int page = 1;
    private int perpage = 99;//每页显示多少行的数据
    /**
     * Total page count, recomputed from the server total on each successful list reply; it is 0
     * until the first reply, so pull-up sends nothing before then.
     */
    private int pageNum = 0;
    public static final int DATA_REDPACKET_INFO = 0x01;//红包界面
    public static final int DATA_REDPACKET_OPEN = 0x02; //打开红包的接口
    public static final int DATA_GIFTCARD_INFO = 0x10; //礼券界面
    private String style = null;//红包状态
    private String total1 = null;//红包总张数
    private String total2 = null; //礼券总张数
    private String scannerCode = null;//点击礼券的编号
    private String scannerKey = null; //点击礼券的二维码key
    private String sc_mothod = null;//兑换方式
    private String sc_url = null;//二维码地址url
    private String str = null; //接收type的值
    private String type = null; //礼券的tpye
    private LinearLayout lr_layout_layout; //礼券界面显示的布局
    private TextView tv_gift_card_2, tv_gift_card_3;//礼券已使用和礼券已过去
    private List<GiftCardRun.GiftCardBean.Body.GiftCard> card=new ArrayList<>();//礼券列表数据
    //红包列表数据
    private List<RedPacketRun.RedPacketBean.Body.RedPacket> packet=new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.activity_public_list);
        Intent intent = getIntent();
        str = intent.getStringExtra("type");
        String title = intent.getStringExtra("title");
        addTextNav(title + "");
        initView();
//        通过接收发来的值是1还是2 得到红包和礼券的界面
        if (str.equals("1")) {
            initAdapter1();
            initContent1();
        } else if (str.equals("2")) {
            initAdapter2();
            initContent2();
        }
    }

    /**
     * 红包初始化数据
     */
    private void initContent1() {
        // Always restarts at page 1, so onHttpResult clears the red packet list before appending.
        page = 1;
        style = "1";
        quickHttpRequest(DATA_REDPACKET_INFO, new RedPacketRun(page,perpage));
    }

    /**
     * 礼券初始化数据
     */
    private void initContent2() {
        page = 1;
        type = "1";
        quickHttpRequest(DATA_GIFTCARD_INFO, new GiftCardRun(page,perpage,type));
    }

    /**
     * 红包初始化适配器
     */
    private void initAdapter1() {
        // The adapter is given the packet field list, which onHttpResult appends to before
        // notifying the adapter.
        myCountRedAdapter = new MyCountRedAdapter(this,packet);
//        添加数据
        home_list.setAdapter(myCountRedAdapter);
        home_list.setOnItemClickListener(mRedOnClickListener);
        home_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Pull-down empties the rows at once, then reloads page 1.
                myCountRedAdapter.clear();
                page = 1;
                initContent1();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Pull-up only requests when another page exists; with pageNum 3 and page 2 it
                // asks for page 3, while at page 3 nothing is sent.
                if (page < pageNum) {
                    page++;
                    style = "1";
                    quickHttpRequest(DATA_REDPACKET_INFO, new RedPacketRun(page,perpage));
                }
            }
        });
    }

    /**
     * 礼券初始化适配器
     */
    private void initAdapter2() {
        // The row of links to used and expired cards is shown only for the gift card list.
        lr_layout_layout.setVisibility(View.VISIBLE);
        myCountGiftAdapter = new MyCountGiftAdapter(this,card);
        home_list.setAdapter(myCountGiftAdapter);
        home_list.setOnItemClickListener(mGiftOnClickListener);
        home_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                myCountGiftAdapter.clear();
                page = 1;
                initContent2();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Same bound as the red packet list, sharing the page and pageNum fields.
                if (page < pageNum) {
                    page++;
                    type = "1";
                    quickHttpRequest(DATA_GIFTCARD_INFO, new GiftCardRun(page,perpage, type));
                }
            }
        });
    }

    private void initView() {
        home_list = (PullToRefreshListView) findViewById(R.id.public_home_list);//礼券界面和红包界面的pull.listview
        lr_layout_layout = (LinearLayout) findViewById(R.id.lr_layout_layout);
        tv_gift_card_2 = (TextView) findViewById(R.id.tv_gift_card_2);
        tv_gift_card_3 = (TextView) findViewById(R.id.tv_gift_card_3);
        tv_gift_card_2.setOnClickListener(this);
        tv_gift_card_3.setOnClickListener(this);

    }
//判断由上一个页面传来的值
    @Override
    protected void onResume() {
        // Also runs right after onCreate, so page 1 is requested a second time; since each page 1
        // reply clears the list before appending, the repeat leaves no duplicate rows, and every
        // return to this screen reloads page 1.
        super.onResume();
        StatService.onResume(this);
        Log.v("str",""+str);
        if (str.equals("1")) {
            Log.v(TAG,"红包");
            initContent1();
            //这里调用初始化数据，
        } else if (str.equals("2")) {
            Log.v(TAG,"礼券");
            initContent2();
        }
    }

    /**
     * Activity触发暂停
     */

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    /**
     * 礼券伸缩布局的监听器
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Both links open SumGiftCardActivity with a type and a title: "2" for used cards and "3"
        // for expired cards.
        switch (v.getId()) {
            case R.id.tv_gift_card_3:
                Bundle bundle3 = new Bundle();
                bundle3.putString("type", "3");
                bundle3.putString("title", "已过期券");

                openAct(SumGiftCardActivity.class, bundle3);


                break;
            case R.id.tv_gift_card_2:
                Bundle bundle2 = new Bundle();
                bundle2.putString("type", "2");
                bundle2.putString("title", "已使用券");

                openAct(SumGiftCardActivity.class, bundle2);


                break;
        }
    }

    private AdapterView.OnItemClickListener mRedOnClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Looks up the adapter item one below the clicked position.
            RedPacketRun.RedPacketBean.Body.RedPacket red = (RedPacketRun.RedPacketBean.Body.RedPacket) myCountRedAdapter.getItem(position - 1);
            // Only unopened packets, with is_opend "0" and a non-null id, send an open request;
            // taps on other rows do nothing.
            if ((red.getIs_opend()).equals("0")) {
                String open = red.getRedpacket_id();
                if (open != null) {
                    quickHttpRequest(DATA_REDPACKET_OPEN, new OpenPacketRun(open));
                }
            }
        }
    };

    /**
     * 礼券的点击监听器
     *
     */

    private AdapterView.OnItemClickListener mGiftOnClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Looks up the adapter item one below the clicked position, as the red packet listener
            // does.
            GiftCardRun.GiftCardBean.Body.GiftCard gift = (GiftCardRun.GiftCardBean.Body.GiftCard) myCountGiftAdapter.getItem(position - 1);

            scannerCode = gift.getCode();
            scannerKey = gift.getQr_params();
            sc_mothod = gift.getExchange_method();
            sc_url = gift.getExchange_url();

            Bundle bundle = new Bundle();
            // Cards with the "official" exchange method are labelled as physical-goods exchange,
            // all others as QR code; code, key, method and url are passed on to
            // TwoDimensionCodeAct.
            if (sc_mothod.equals("official")) {
                bundle.putString("name", "实物兑换");
            } else {
                bundle.putString("name", "二维码");
            }
            // Concatenating with an empty string turns a null code or key into the text "null".
            bundle.putString("code", "" + scannerCode);
            bundle.putString("key", "" + scannerKey);
            bundle.putString("mothod", sc_mothod);
            bundle.putString("url", sc_url);

            openAct(TwoDimensionCodeAct.class, bundle);
        }
    };

    /**
     * Ignores the message contents; any message reloads the red packet list from page 1.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //收到消息后重新加载红包数据
            initContent1();

        }
    };

    /**
     * 回调方法都在这里啊
     *
     * @param id
     * @param obj
     */
    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj) {
        // Stops the pull indicator first, for every request id and for failures too.
        home_list.onRefreshComplete();
//        礼券界面
        if (id == DATA_GIFTCARD_INFO) {
            if (obj.isCODE_200()) {
                // A successful reply for the first page replaces what is shown; later pages append to it.
                if (page == 1) {
                    myCountGiftAdapter.clear();
                }
                GiftCardRun.GiftCardBean bean = (GiftCardRun.GiftCardBean) obj;
                total2 = bean.getBody().getTotal();
                card.addAll(bean.getBody().getList());
                myCountGiftAdapter.notifyDataSetChanged();
                Log.v(TAG, "" + bean.getBody().getTotal());
                // Tools.getPageNum derives the page count from the page size and the server's
                // total; Integer.valueOf throws if the total is not a number.
                pageNum = Tools.getPageNum(perpage, Integer.valueOf(total2));
                Log.v("infoNum", "" + pageNum);
                // BOTH allows pull-up while more pages remain; on the last page only
                // pull-from-start stays enabled.
                if (page < pageNum) {
                    home_list.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    home_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            } else {
                // A failed request undoes the page raised by pull-up; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                showToast(obj.getMsg());
            }
        }
//        红包界面
        if (id == DATA_REDPACKET_INFO) {
            if (obj.isCODE_200()) {
                // Same flow as the gift card branch: a page 1 reply replaces the rows, later pages
                // append to the packet list.
                if (page == 1) {
                    myCountRedAdapter.clear();
                }
                RedPacketRun.RedPacketBean red = (RedPacketRun.RedPacketBean) obj;
                packet.addAll(red.getBody().getList());
                total1 = red.getBody().getTotal();
                myCountRedAdapter.notifyDataSetChanged();
                pageNum = Tools.getPageNum(perpage, Integer.valueOf(total1));
                Log.v("infoNum", "" + pageNum);
                if (page < pageNum) {
                    home_list.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    home_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            } else {
                if (page > 1) {
                    page--;
                }
                showToast(obj.getMsg());
            }
        }

        // A successful open posts to mHandler, which fetches the red packet list again; code 999
        // shows the server message, and other codes show nothing.
        if (id == DATA_REDPACKET_OPEN){
            if (obj.isCODE_200()){
                showToast("打开成功");
                mHandler.sendEmptyMessage(0);
            }else if(obj.isCODE_999()){
                showToast(obj.getMsg());
            }
        }
    }




}
