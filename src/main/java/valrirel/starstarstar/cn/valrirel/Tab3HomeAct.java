/*
 * Lets the user pick a package or a single item and pay for it. A refresh requests the item
 * catalog with id 16 and splits the items by is_pack into a package list and a single-item list;
 * the two tabs switch which list the adapter shows. Confirming passes the chosen item through a
 * login step and then sends a payment order request with id 272, which either opens a web payment
 * page or goes straight to the person screen. When the payment page returns, an order check with
 * id 48 decides whether the person screen opens. Request ids 16, 272 and 48 and request code 768
 * tie each sending method to its handler.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;
import java.util.Stack;

import valrirel.starstarstar.cn.adapter.PakageAdapter;
import valrirel.starstarstar.cn.entity.DataInstance;
import valrirel.starstarstar.cn.protocol.ItemsRun;
import valrirel.starstarstar.cn.protocol.OrderOrderRun;
import valrirel.starstarstar.cn.protocol.PayZhifubaoRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshScrollView;
import valrirel.starstarstar.cn.tab.HttpMyActTabChildBase;
import valrirel.starstarstar.cn.utils.ParamsCheckUtils;

public class Tab3HomeAct extends HttpMyActTabChildBase implements AdapterView.OnItemClickListener, View.OnClickListener {


    private List<ItemsRun.ItemsResultBean.Body.Items> lItems;
    private PullToRefreshScrollView pakage_scrollview;
    private PakageAdapter pakageAdapter;
    private ListView listView;
    private ImageView title_img;
    private TextView pakage_tv;
    private TextView single_tv;
    /**
     * Original text colours of the single tab, saved before either tab is clicked, so either tab
     * can be restored after being shown in white.
     */
    private ColorStateList tabNormalColors;
    /**
     * Order id from the last payment response; it is set only when the payment page opens and is
     * needed by onTabActivityResult to check the order.
     */
    private String orderID = null;
    private Button btn1, btn2;


    /**
     * Package items (is_pack "1") and single items (is_pack "0"); both stay null until the first
     * successful catalog load.
     */
    private List<ItemsRun.ItemsResultBean.Body.Items> datalists1 = null, datalists2 = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        replaceFillInRoot(R.layout.package_selection);
        addTextNav("套餐选择");
        // The back control is hidden because this is the root screen of its tab.
        findViewById(R.id.nav_back).setVisibility(View.INVISIBLE);
        findViewById(R.id.confirm_btn).setOnClickListener(this);
        findViewById(R.id.props_btn).setOnClickListener(this);

        pakage_tv = (TextView)findViewById(R.id.pakage_tv);
        single_tv = (TextView)findViewById(R.id.single_tv);
        tabNormalColors = single_tv.getTextColors();

        title_img = (ImageView) findViewById(R.id.title_img_tv);
        pakage_scrollview = (PullToRefreshScrollView) findViewById(R.id.pakage_scrollview);
        listView = (ListView) findViewById(R.id.pakage_lv);
        pakage_scrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pakage_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                 Tab3HomeAct.this.onRefresh();
            }
        });
        pakageAdapter = new PakageAdapter();
        listView.setAdapter(pakageAdapter);

        listView.setOnItemClickListener(this);
        pakage_tv.setOnClickListener(this);
        single_tv.setOnClickListener(this);

        onRefresh();

    }

    @Override
    public void onHttpForResult(int id, HttpResultBeanBase obj) {
        super.onHttpForResult(id, obj);
        // Stops the pull indicator after the base class has handled the result.
        pakage_scrollview.onRefreshComplete();
    }


    @Override
    public void onHttpResult(int id, HttpResultBeanBase obj) {
        // The inner if-else on the status code is the whole body of this unbraced if, so the
        // else-if chain for 272 and 48 further down belongs to this id test.
        if (id == (16))

            if (obj.isCODE_200()) {
                ItemsRun.ItemsResultBean itemsResultBean = (ItemsRun.ItemsResultBean) obj;
                pakageAdapter.replaceListRef(itemsResultBean.getBody().getItems());
                lItems = itemsResultBean.getBody().getItems();

                datalists1 = new Stack<>();
                datalists2 = new Stack<>();
                // Every item must have a non-null is_pack, or equals throws; an item whose value
                // is neither "1" nor "0" goes into neither list.
                for (int i = 0; i < lItems.size(); i++) {
                    String Is_pack = lItems.get(i).getIs_pack();
                    if (Is_pack.equals("1")) {
                        ItemsRun.ItemsResultBean.Body.Items datalist1 = new ItemsRun.ItemsResultBean.Body.Items();
                        datalist1.setId(lItems.get(i).getId());
                        datalist1.setComment(lItems.get(i).getComment());
                        datalist1.setName(lItems.get(i).getName());
                        datalist1.setUnit(lItems.get(i).getUnit());
                        datalist1.setImg(lItems.get(i).getImg());
                        datalist1.setPrice(lItems.get(i).getPrice());
                        datalist1.setCash(lItems.get(i).getCash());
                        datalist1.setBazaar(lItems.get(i).getBazaar());
                        datalist1.setCash2(lItems.get(i).getCash2());
                        datalist1.setIs_pack(lItems.get(i).getIs_pack());
                        datalists1.add(datalist1);
                    } else
                        if (Is_pack.equals("0")) {
                            ItemsRun.ItemsResultBean.Body.Items datalist2 = new ItemsRun.ItemsResultBean.Body.Items();
                            datalist2.setId(lItems.get(i).getId());
                            datalist2.setComment(lItems.get(i).getComment());
                            datalist2.setName(lItems.get(i).getName());
                            datalist2.setUnit(lItems.get(i).getUnit());
                            datalist2.setImg(lItems.get(i).getImg());
                            datalist2.setPrice(lItems.get(i).getPrice());
                            datalist2.setCash(lItems.get(i).getCash());
                            datalist2.setBazaar(lItems.get(i).getBazaar());
                            datalist2.setCash2(lItems.get(i).getCash2());
                            datalist2.setIs_pack(lItems.get(i).getIs_pack());
                            datalists2.add(datalist2);
                        }

                }

                // After each load the package list is shown, whichever tab was selected before the
                // refresh.
                pakageAdapter.clear();
                pakageAdapter.addToListBack(datalists1);

            } else {
                showToast("数据请求失败，请重新刷新");
            }
            else if (272 == id) {
                if (obj.isCODE_200()) {
                    PayZhifubaoRun.PayZhifubaoResultBean o = (PayZhifubaoRun.PayZhifubaoResultBean) obj;
                    // When the body asks for online payment, the order id is kept and the payment
                    // page opens with request code 768; otherwise the person screen opens at once.
                    if (o.getBody().isAliPay()) {
                        orderID = o.getBody().getOrder();
                        Intent intent = new Intent(this, MyPayWebView.class);
                        // The server's link has HTML-escaped ampersands. For example "a=1&amp;b=2"
                        // becomes "a=1&b=2" before it is loaded.
                        String url = o.getBody().getAlipay().replaceAll("&amp;", "&");
                        intent.putExtra("TITLE", "支付");
                        intent.putExtra("URL", url);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivityForResult(intent, 768);
                    } else {
                        startPersonAct();
                    }

                } else {
                    showToast("数据请求失败，请重新支付");
                }
            } else if (48 == id) {
                if (obj.isCODE_200()) {
                    startPersonAct();
                } else {
                    showToast("支付失败");
                }

            }

    }

    private void startPersonAct() {
        Intent intent = new Intent(this, PersonActivity.class);
        // Opens the person screen through the login-checking start, with the boolean extra "EX"
        // set and CLEAR_TOP.
        intent.putExtra("EX", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityWithLogin(intent);
    }

    @Override
    public void onTabActivityResult(int requestCode, int resultCode, Intent data) {
        super.onTabActivityResult(requestCode, resultCode, data);
        // Only the payment page's request code starts the order check, and only when an order id
        // was stored; the result code is not examined.
        if (requestCode == 768 && !ParamsCheckUtils.isNull(orderID)) {
            quickHttpRequest(48, new OrderOrderRun(orderID));
        }
    }

    @Override
    protected void onRefresh() {
        // Request id 16 is the catalog load that onHttpResult matches.
        quickHttpRequest(16, new ItemsRun(), true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Passes the tapped position to the adapter; the confirm button later reads the adapter's
        // getSelItem.
        pakageAdapter.updata(position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pakage_tv:
                // The selected tab's text turns white and the other tab gets back its saved
                // colours; the adapter is then refilled from the matching cached list without a
                // new request.
                pakage_tv.setTextColor(Color.WHITE);
                single_tv.setTextColor(tabNormalColors);
                pakageAdapter.clear();
                pakageAdapter.addToListBack(datalists1);
                pakageAdapter.notifyDataSetChanged();
                break;
            case R.id.single_tv:
                single_tv.setTextColor(Color.WHITE);
                pakage_tv.setTextColor(tabNormalColors);
                pakageAdapter.clear();
                pakageAdapter.addToListBack(datalists2);
                pakageAdapter.notifyDataSetChanged();
                break;
        }
        if (v.getId() == R.id.confirm_btn) {
            ItemsRun.ItemsResultBean.Body.Items it = pakageAdapter.getSelItem();
            // The chosen item goes to startLoginAct; onActivityLoginOkResult below branches on the
            // type of the data it receives.
            startLoginAct(it);
        }
        if (v.getId() == R.id.props_btn) {
            // Passes an Integer, not an Items; in onActivityLoginOkResult any value that is not an
            // Items opens PropsAct.
            startLoginAct(Integer.valueOf(0));
        }

    }


    @Override
    protected void onActivityLoginOkResult(Object data) {
        if (data instanceof ItemsRun.ItemsResultBean.Body.Items) {
            ItemsRun.ItemsResultBean.Body.Items it = (ItemsRun.ItemsResultBean.Body.Items) data;
            // Sends a payment order request with the user id, the item's price, the fixed value
            // "2" and the item id; its result comes back under id 272.
            quickHttpRequest(272, new PayZhifubaoRun(
                    DataInstance.getInstance().getUserBody().getUser_id(), it.getPrice(), "2", it.getId()));


        } else {
            // Any other data opens the props screen, and the base class then receives the data
            // too.
            Intent in = new Intent(this, PropsAct.class);

            startActivity(in);

            super.onActivityLoginOkResult(data);
        }
    }

}
