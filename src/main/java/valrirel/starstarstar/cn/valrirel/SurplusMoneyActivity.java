/*
 * Shows the balance passed in by the caller and a paged list of money records loaded with
 * UseMoneyRun. The page field tracks the last page requested. Pull-down resets it to 1 and
 * reloads, and pull-up fetches the next page only while more pages remain. Each successful result
 * appends its records to the list backing the adapter and recomputes the page count from the
 * server total. Once the last page is reached, pull-up is switched off.
 */
package valrirel.starstarstar.cn.valrirel;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.adapter.SurplusMoneyAdapter;
import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocol.UseMoneyRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshListView;
import valrirel.starstarstar.cn.utils.Tools;

public class SurplusMoneyActivity extends HttpMyActBase implements View.OnClickListener {

    private TextView tv_mycount_money;
    public static final String TAG = "PublicListActivity";
    private PullToRefreshListView public_list;
    private SurplusMoneyAdapter surplusMoneyAdapter;
    /**
     * One-based number of the last page requested; onHttpResult steps it back when a request
     * fails.
     */
    private int page = 1;
    private int perpage = 10;
    /**
     * Page count worked out in onHttpResult from the server total; it stays 0 until the first
     * success, so pull-up sends nothing before then.
     */
    private int pageNum;
    private String total;
    public static final int DATA_MONEY_INFO = 1;
    private  List<UseMoneyRun.UseMoneyBean.Body.Money> list = new ArrayList<UseMoneyRun.UseMoneyBean.Body.Money>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.activity_person_surplus_money);

        initView();
        initTitle();

        // Only a non-empty extra replaces the balance text; otherwise the text from the layout
        // stays.
        String money = getIntent().getStringExtra("money");

        if(money!=null && !money.equals("")){

            tv_mycount_money.setText(money);
        }

        // Requests page 1 with 10 records per page.
        setContent();

        surplusMoneyAdapter = new SurplusMoneyAdapter(list, SurplusMoneyActivity.this);
        public_list.setAdapter(surplusMoneyAdapter);

        public_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // The rows are cleared before page 1 is reloaded, because results are always
                // appended, never replaced.
                surplusMoneyAdapter.clear();
                page = 1;
                setContent();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // For example, with pageNum 3, pull-ups starting from page 1 fetch pages 2 and 3;
                // once page is 3 this test fails and nothing is sent.
                if (page < pageNum) {
                    page = page + 1;
                    quickHttpRequest(DATA_MONEY_INFO, new UseMoneyRun(page, perpage));
                }

            }
        });


    }

    private void initTitle() {
        View v = getLayoutInflater(R.layout.nav_mucount_title_btn);
        this.addTitleView(v);
        TextView title_text = (TextView) v.findViewById(R.id.tv_title_text);
        TextView title_text_v1 = (TextView) v.findViewById(R.id.nav_mycount_btn);
        title_text_v1.setText("充值");
        title_text_v1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 前往充值界面
                openAct(PayMoneyActivity.class);
            }
        });
        title_text.setText("我的余额");

        ImageView im_back = (ImageView) findViewById(R.id.iv_image_go_back);
        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initView() {

        public_list = (PullToRefreshListView) findViewById(R.id.public_money_list);
        tv_mycount_money = (TextView) findViewById(R.id.tv_mycount_money);
    }

    private void setContent() {

        quickHttpRequest(DATA_MONEY_INFO, new UseMoneyRun(page, perpage));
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

            default:
                break;
        }
    }

    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj) {
        // The pull indicator is stopped for every response, whatever its id or status.
        public_list.onRefreshComplete();
        if (id == DATA_MONEY_INFO) {
            if (obj.isCODE_200()) {
                UseMoneyRun.UseMoneyBean money = (UseMoneyRun.UseMoneyBean) obj;
                // The total must be a decimal integer string, or Integer.valueOf below throws
                // NumberFormatException.
                total = money.getBody().getTotal().toString();
                // Appending rather than replacing is what lets pull-up build the list one page at
                // a time.
                list.addAll(money.getBody().getList());
                surplusMoneyAdapter.notifyDataSetChanged();
                // The page count comes from Tools.getPageNum, given the page size and the server's
                // total.
                pageNum = Tools.getPageNum(perpage, Integer.valueOf(total));
                Log.v("infoNum", pageNum + "");
                // While pages remain, both pull directions stay enabled; on the last page only
                // pull-down is allowed, so pull-up cannot ask for a page past the end.
                if (page < pageNum) {
                    public_list.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    public_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            } else {
                // On a non-200 result the server message is shown and the list is left unchanged.
                // The page counter steps back so the next pull-up asks for the same page again.
                if (page > 1) {
                    page = page - 1;
                }
                showToast(obj.getMsg());
            }

        }
    }
}
