/*
 * Lets the user convert a gift balance into one of three beer-card types and view past
 * conversions. onResume fetches the balance, the three card entries and their per-card costs
 * through BeerInfoRun. isSubmit multiplies the entered count by the chosen card's cost, checks the
 * total against the balance and sends BeerConvertRun. A successful conversion posts to mHandler to
 * show a popup and fetches the balance again. Two tabs switch between the card list and the
 * conversion record list, which BeerInfoListRun loads. Every request carries the same style value,
 * and onHttpResult routes replies by the DATA_ constants.
 */
package valrirel.starstarstar.cn.valrirel;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.adapter.MyBeerListAdapter;
import valrirel.starstarstar.cn.adapter.MyBeerStyleAdapter;
import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocol.BeerConvertRun;
import valrirel.starstarstar.cn.protocol.BeerInfoListRun;
import valrirel.starstarstar.cn.protocol.BeerInfoRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshListView;
import valrirel.starstarstar.cn.utils.ParamsCheckUtils;
import valrirel.starstarstar.cn.utils.PopUtils;
import valrirel.starstarstar.cn.utils.RegexUtils;

/**
 *  啤酒礼物兑换
 *
 */

public class BeerCardActivity extends HttpMyActBase implements View.OnClickListener {

    public static final String TAG = "BeerCardActivity";
    private TextView tv_beer_gift;
    private TextView tv_beer_convert;
    private TextView tv_beer_centent1,tv_beer_centent2;
    private EditText et_beer_num;
    private ImageView iv_beer_add,iv_beer_plu;
    private TextView tv_beer_num;    //啤酒数量
    private PullToRefreshListView beer_home_list;
    private PullToRefreshListView beer_home_info_list;
    private MyBeerListAdapter myBeerListAdapter;
    private MyBeerStyleAdapter myBeerStyleAdapter;

    private RelativeLayout rl_layout_beer,rl_layout_beer_list;
    /**
     * Style value sent with every request built in setContent and onResume.
     */
    private String style="beer";

    /**
     * Per-card cost of the chosen card. isSubmit zeroes all three, then sets only the one that
     * matches the selection.
     */
    private int BeerCard1=0;
    private int BeerCard2=0;
    private int BeerCard3=0;

    /**
     * Total cost of the pending conversion: Convert_num times the chosen card's cost.
     */
    private int result = 0;
    private int Convert_num;            //张数

    /**
     * Per-card costs parsed from the rule block of the last info reply. They stay zero until the
     * first reply arrives.
     */
    private int beer_6;
    private int beer_12;
    private int beer_24;

    private String beerStyle;
    /**
     * Current balance parsed from gift_sum. isSubmit compares against it, so every conversion is
     * refused before the first info reply.
     */
    private  int Sum = 0;

    /**
     * Rule page URL from the last info reply, read when the title button is tapped.
     */
    private String path=null;
    private TextView tv_beer_back;   // 活动规则的返回

    public static final int DATA_BEER_INFO = 1;  // 信息标识

    public static final int DATA_BEER_CONVERT = 2;  // 兑换标识
    public static final int DATA_BEER_CONVERT_LIST = 3;  // 兑换记录标识
    private List<BeerInfoRun.BeerInfoBean.Body.Card_info.Beer> beer=new ArrayList<BeerInfoRun.BeerInfoBean.Body.Card_info.Beer>();
    private List<BeerInfoListRun.BeerInfoListBean.Body.BeerList> beerList=new ArrayList<BeerInfoListRun.BeerInfoListBean.Body.BeerList>();
    private LinearLayout lr_layout_rule;
    private TextView title_text_v1;
    /**
     * The handler is created as an activity field on the main thread, so its messages run there
     * and the popup is handled on the UI thread. It dismisses and clears any window stored in
     * PopUtils.popupWindow before PopUtils.popBeer opens a new one.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (PopUtils.popupWindow != null){
                PopUtils.popupWindow.dismiss();
                PopUtils.popupWindow = null;
            }
            PopUtils.popBeer(BeerCardActivity.this);

        }
    };
    /**
     * Last value read from the quantity box by the plus and minus buttons.
     */
    private int num=0;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.activity_layout_beer);
        initView();
        initTitle();
        // The style adapter wraps the beer field list. onHttpResult refills that list in place, so
        // notifyDataSetChanged is enough to show the new entries.
        myBeerStyleAdapter=new MyBeerStyleAdapter(this,beer);
        beer_home_list.setAdapter(myBeerStyleAdapter);
        // DISABLED turns off both pull gestures, so these lists are filled only by requests.
        beer_home_list.setMode(PullToRefreshBase.Mode.DISABLED);
        beer_home_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
              // The tapped position is shifted down by one, so row 1 maps to item 0. updata
              // records the choice, which getSelItemId reports later in isSubmit.
              myBeerStyleAdapter.updata(position-1);
                myBeerStyleAdapter.notifyDataSetChanged();
            }
        });

        myBeerListAdapter=new MyBeerListAdapter(this,beerList);
        beer_home_info_list.setAdapter(myBeerListAdapter);
        beer_home_info_list.setMode(PullToRefreshBase.Mode.DISABLED);
        // Starts on the card tab. No request is sent here; the card data comes from the request in
        // onResume.
        setContent1();
    }

    /**
     * Builds the request for the given id from the current fields, so beerStyle and Convert_num
     * must be set before DATA_BEER_CONVERT is used.
     */
    private void setContent(int id) {
        switch (id) {
            case DATA_BEER_INFO:
                quickHttpRequest(DATA_BEER_INFO, new BeerInfoRun(style));
                break;
            case DATA_BEER_CONVERT:
                quickHttpRequest(DATA_BEER_CONVERT, new BeerConvertRun(beerStyle,style,Convert_num));
                break;
            case DATA_BEER_CONVERT_LIST:
                quickHttpRequest(DATA_BEER_CONVERT_LIST, new BeerInfoListRun(style));
                break;


        }
    }



    private void initView() {

        tv_beer_gift = (TextView) findViewById(R.id.tv_beer_gift);
        tv_beer_gift.setOnClickListener(this);
        tv_beer_convert = (TextView) findViewById(R.id.tv_beer_convert);
        tv_beer_convert.setOnClickListener(this);
        tv_beer_centent1 = (TextView) findViewById(R.id.tv_beer_centent1);
        tv_beer_centent2 = (TextView) findViewById(R.id.tv_beer_centent2);
        tv_beer_centent1.setOnClickListener(this);
        tv_beer_centent2.setOnClickListener(this);

        rl_layout_beer= (RelativeLayout) findViewById(R.id.rl_layout_beer);
        rl_layout_beer_list= (RelativeLayout) findViewById(R.id.rl_layout_beer_list);

        iv_beer_add= (ImageView) findViewById(R.id.iv_beer_add);
        iv_beer_plu= (ImageView) findViewById(R.id.iv_beer_plu);
        et_beer_num= (EditText) findViewById(R.id.et_beer_num);
        iv_beer_add.setOnClickListener(this);
        iv_beer_plu.setOnClickListener(this);

        beer_home_list= (PullToRefreshListView) findViewById(R.id.beer_home_list);
        beer_home_info_list= (PullToRefreshListView) findViewById(R.id.beer_home_info_list);

        tv_beer_num= (TextView) findViewById(R.id.tv_beer_num);

    }
    private void initTitle() {
        lr_layout_rule=(LinearLayout)findViewById(R.id.lr_layout_rule);
        tv_beer_back=(TextView)findViewById(R.id.tv_beer_back);
        tv_beer_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lr_layout_rule.setVisibility(View.GONE);
            }
        });
        // Custom title bar. Its right-hand button gets a click listener only after an info reply
        // supplies the rule URL.
        View v = getLayoutInflater(R.layout.nav_mucount_title_btn);
        addTitleView(v);
        TextView title_text = (TextView) v.findViewById(R.id.tv_title_text);
        title_text_v1 = (TextView) v.findViewById(R.id.nav_mycount_btn);
        title_text.setText("\u5564\u9152\u793c\u7269\u5151\u6362");
        ImageView im_back = (ImageView) findViewById(R.id.iv_image_go_back);
        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        // Refreshes the balance and card data each time the screen comes back, including the first
        // start.
        quickHttpRequest(DATA_BEER_INFO, new BeerInfoRun(style));
        if(myBeerStyleAdapter!=null){
            myBeerStyleAdapter.notifyDataSetChanged();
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
            case R.id.tv_beer_gift:
                Bundle bundle2 = new Bundle();
                bundle2.putString("type", "2");
                bundle2.putString("title","\u6211\u7684\u4f18\u60e0\u5238");
                // Opens the shared list screen with type "2" and a title string, using a fade
                // transition.
                openAct(PublicListActivity.class, bundle2);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.tv_beer_centent1:
                setContent1();
                // Going back to the card tab clears the style adapter and fetches the info again.
                setContent(DATA_BEER_INFO);
                break;
            case R.id.tv_beer_centent2:
                setContent2();
                break;
            case R.id.iv_beer_add:
                // Plus button: the text must be non-empty, pass RegexUtils.isMaths and parse as an
                // int. A value too large for int fails to parse, shows a toast, and break leaves
                // the switch. For example, "5" becomes "6".
                if (ParamsCheckUtils.isNull(et_beer_num.getText().toString())) {
                    showToast("\u8bf7\u586b\u5199\u5151\u6362\u7684\u6570\u91cf");
                } else {
                    if (!RegexUtils.isMaths(et_beer_num.getText().toString())) {
                        showToast("\u8bf7\u8f93\u5165\u6570\u5b57");
                    } else {
                        try {
                            num = Integer.valueOf(et_beer_num.getText().toString());
                        } catch (NumberFormatException e) {
                            showToast("\u8bf7\u8f93\u5165\u6570\u5b57");
                            break;
                        }
                        Log.v("num",num+"");
                        // Only non-negative values are incremented.
                        if (num >= 0) {
                            num++;
                            et_beer_num.setText(String.valueOf(num));
                        }
                    }
                }
                break;
            case R.id.iv_beer_plu:
                if (ParamsCheckUtils.isNull(et_beer_num.getText().toString())) {
                    showToast("\u8bf7\u586b\u5199\u5151\u6362\u7684\u6570\u91cf");
                } else {
                    if (!RegexUtils.isMaths(et_beer_num.getText().toString())) {
                        showToast("\u8bf7\u8f93\u5165\u963f\u62c9\u4f2f\u6570\u5b57");
                    } else {
                        try {
                            num = Integer.valueOf(et_beer_num.getText().toString());
                        } catch (NumberFormatException e) {
                            showToast("\u8bf7\u8f93\u5165\u6570\u5b57");
                            break;
                        }
                        // Minus button: "3" becomes "2". At "0" nothing changes and no toast
                        // appears; only a negative value shows one.
                        if (num > 0) {
                            num--;
                            et_beer_num.setText(String.valueOf(num));
                        } else if (num < 0) {
                            showToast("\u4e0d\u80fd\u5728\u5c0f\u62c9");
                        }
                    }
                }
                break;
            case R.id.tv_beer_convert:
                if (ParamsCheckUtils.isNull(et_beer_num.getText().toString())) {
                    showToast("\u8bf7\u586b\u5199\u5151\u6362\u7684\u6570\u91cf");
                } else {
                    if (!RegexUtils.isMaths(et_beer_num.getText().toString())) {
                        showToast("\u8bf7\u8f93\u5165\u963f\u62c9\u4f2f\u6570\u5b57");
                    } else {
                        // isSubmit parses the box again and runs the remaining checks.
                        isSubmit();
                    }
                }
                break;
        }
    }


    /**
     * Card tab: clears the style adapter, shows the card layout and colours this tab red and the
     * other gray.
     */
    private void setContent1(){
        myBeerStyleAdapter.clear();
        rl_layout_beer.setVisibility(View.VISIBLE);
        rl_layout_beer_list.setVisibility(View.GONE);
        tv_beer_centent1.setTextColor(getResources().getColor(R.color.red_e));
        tv_beer_centent2.setTextColor(getResources().getColor(R.color.gray_e));

    }
    /**
     * Record tab: clears the record adapter, shows the record layout, recolours both tabs and
     * requests the conversion list.
     */
    private void setContent2(){
        myBeerListAdapter.clear();
        rl_layout_beer.setVisibility(View.GONE);
        rl_layout_beer_list.setVisibility(View.VISIBLE);
        tv_beer_centent1.setTextColor(getResources().getColor(R.color.gray_e));
        tv_beer_centent2.setTextColor(getResources().getColor(R.color.red_e));
        setContent(DATA_BEER_CONVERT_LIST);
    }


    /**
     *  确认提交
     */
    public void isSubmit() {
        // Reset on each attempt, so cost values from an earlier selection never carry into this
        // one.
        BeerCard1 = 0;
        BeerCard2 = 0;
        BeerCard3 = 0;
        result = 0;
        Log.v(TAG,myBeerStyleAdapter.getSelItemId()+"");
        try {
            Convert_num = Integer.parseInt(et_beer_num.getText().toString());
        } catch (NumberFormatException e) {
            showToast("\u8bf7\u8f93\u5165\u8981\u5151\u6362\u51e0\u5f20");
            return;
        }
        // The checks run in order: count above zero, then balance of at least 300, then a card
        // chosen, then enough balance for the total.
        if (Convert_num<=0) {
            showToast("\u8bf7\u8f93\u5165\u8981\u5151\u6362\u51e0\u5f20");
        } else if (Sum < 300) {
            showToast("\u60a8\u5f53\u524d\u7684\u6570\u91cf\u4e0d\u8db3\u5151\u6362");
        } else {
            // Index from the style adapter: -1 means nothing is chosen, and 0, 1 and 2 follow the
            // order of the beer list.
            int resultSum=myBeerStyleAdapter.getSelItemId();
            switch (resultSum) {
                case -1:
                    showToast("\u8bf7\u9009\u62e9\u8981\u5151\u6362\u4ec0\u4e48\u52b5");
                    return;
                case 0:
                        BeerCard1=beer_6;
                        result = Convert_num * BeerCard1;
                        beerStyle="beer_6";
                    break;
                case 1:
                        BeerCard2=beer_12;
                        result = Convert_num * BeerCard2;
                        beerStyle="beer_12";
                    break;
                case 2:
                        BeerCard3=beer_24;
                        result = Convert_num * BeerCard3;
                        beerStyle="beer_24";
                    break;
            }
            Log.v(TAG, "result " + result);
            // Example: a count of 2 on card index 1 with beer_12 = 200 gives result 400. With Sum
            // 500, aa is 100 and the conversion request is sent. With Sum 350, aa is -50 and the
            // shortfall toast is shown instead.
            int aa = Sum - result;
            if (aa < 0) {
                showToast("\u60a8\u7684\u5564\u9152\u52b5\u4e0d\u591f\u54e6");
            } else {
                Log.v(TAG, "BeerCard1 " + BeerCard1);
                Log.v(TAG, "BeerCard2 " + BeerCard2);
                Log.v(TAG, "BeerCard3 " + BeerCard3);
                // Sends the beerStyle and Convert_num set above. The balance is not changed here;
                // it is refreshed after a successful reply.
                setContent(DATA_BEER_CONVERT);
            }

        }
    }

    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj) {

        if (id == DATA_BEER_INFO) {
            if (obj.isCODE_200()) {
                BeerInfoRun.BeerInfoBean bean= (BeerInfoRun.BeerInfoBean) obj;

                // Server strings are parsed with Integer.parseInt, so a non-numeric value here
                // throws NumberFormatException.
                Sum= Integer.parseInt(bean.getBody().getGift_sum());
                path=bean.getBody().getDesc_url();
                Log.v("pathpath", "" + path);
                // Each reply sets a new listener that replaces the old one. It reads path at tap
                // time, so it opens the latest URL in WebAct with key 8.
                title_text_v1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(path!=null){
                            Log.v("pathpathpathpath", "" + path);
                            Bundle bundle=new Bundle();
                            bundle.putString("url", path);
                            bundle.putInt("key", 8);
                            openAct(WebAct.class, bundle);
                        }
                    }
                });
                // The list is refilled with three entries per successful response, always in the
                // order 6, 12, 24. The indices used in isSubmit rely on this order.
                beer.clear();
                beer.add(bean.getBody().getCard_info().getBeer_6());
                beer.add(bean.getBody().getCard_info().getBeer_12());
                beer.add(bean.getBody().getCard_info().getBeer_24());
                beer_6=Integer.parseInt(bean.getBody().getRule().getBeer_6());
                beer_12=Integer.parseInt(bean.getBody().getRule().getBeer_12());
                beer_24=Integer.parseInt(bean.getBody().getRule().getBeer_24());

                myBeerStyleAdapter.notifyDataSetChanged();
                tv_beer_num.setText(String.valueOf(Sum));

            }else{
                // Info failures show the server message for any non-200 result. The record and
                // conversion branches show it only when isCODE_999 holds.
                showToast(obj.getMsg());
            }
        }

        if (id == DATA_BEER_CONVERT_LIST) {
            if (obj.isCODE_200()) {
                BeerInfoListRun.BeerInfoListBean info= (BeerInfoListRun.BeerInfoListBean) obj;
                    // Appends to beerList. The clear in setContent2 is called on the adapter, not
                    // on this list.
                    beerList.addAll(info.getBody().getList());
                    myBeerListAdapter.notifyDataSetChanged();

            }else if(obj.isCODE_999()){
                showToast(obj.getMsg());
            }
        }
        if (id == DATA_BEER_CONVERT) {
            if (obj.isCODE_200()) {
                // Even with zero delay the message is queued, so the popup opens after this
                // callback returns. The info request then refreshes the balance and the cards.
                mHandler.sendMessageDelayed(new Message(), 0);
                setContent(DATA_BEER_INFO);
            }else if(obj.isCODE_999()){
                showToast(obj.getMsg());
            }
        }
    }

    public void isClick(){
    }
}
