/*
 * Shows the account summary. onCreate requests MyCountInfoRun under DATA_MYCOUNT_INFO. A
 * successful response fills three text views from the body's red packet, gift card and balance
 * values. Each of the three rows opens another screen: the first two open PublicListActivity with
 * a type and a title, and the third opens SurplusMoneyActivity with the balance text currently
 * shown. A failed response is only logged with its server message.
 */
package valrirel.starstarstar.cn.valrirel;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocol.MyCountInfoRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;

public class MyAccountAct extends HttpMyActBase implements android.view.View.OnClickListener {
    private static final int DATA_MYCOUNT_INFO = 1;
    public static final String TAG = "MyAccountAct";
    /**
     * Rows for red packets, coupons and balance, in that order, wired to onClick in initView.
     */
    private RelativeLayout r1, r2, r3;
    private TextView person_mycount_count1, person_mycount_count2, person_mycount_count3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.my_account);
        addTextNav("我的账户");
        initView();
        setContent();
    }

    private void setContent() {
        // The request is sent once per creation; onResume does not repeat it, so returning to this
        // screen shows the earlier values.
        quickHttpRequest(DATA_MYCOUNT_INFO, new MyCountInfoRun());
    }

    private void initView() {
        r1 = (RelativeLayout) findViewById(R.id.person_mycount_package);
        r2 = (RelativeLayout) findViewById(R.id.person_mycount_page);
        r3 = (RelativeLayout) findViewById(R.id.person_mycount_balance);
        r1.setOnClickListener(this);
        r2.setOnClickListener(this);
        r3.setOnClickListener(this);
        person_mycount_count1 = (TextView) findViewById(R.id.person_mycount_count1);
        person_mycount_count2 = (TextView) findViewById(R.id.person_mycount_count2);
        person_mycount_count3 = (TextView) findViewById(R.id.person_mycount_count3);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj) throws Exception {
        // The tag and CODE_200 are checked before the cast; the three body values go straight into
        // the matching text views.
        if (id == DATA_MYCOUNT_INFO) {
            if (obj.isCODE_200()) {
                MyCountInfoRun.MyCountInfoBean bean = (MyCountInfoRun.MyCountInfoBean) obj;
                if (bean != null) {
                    person_mycount_count1.setText(bean.getBody().getRedPacket());
                    person_mycount_count2.setText(bean.getBody().getGiftCard());
                    person_mycount_count3.setText(bean.getBody().getBalance());
                    Log.v(TAG, "成功");
                }

            } else {
                // Appending "" turns a null message into the text "null", so Log.v always receives
                // a string.
                Log.v(TAG, obj.getMsg() + "");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.person_mycount_package:
                Bundle b1 = new Bundle();
                // The same PublicListActivity serves both lists, with type "1" here and "2" for
                // coupons, plus a title for each.
                b1.putString("type", "1");
                b1.putString("title", "我的红包");
                openAct(PublicListActivity.class, b1);
                // Replaces the default transition with a fade, and is called right after the
                // activity start it applies to.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.person_mycount_page:
                Bundle b2 = new Bundle();
                b2.putString("type", "2");
                b2.putString("title", "我的优惠券");
                openAct(PublicListActivity.class, b2);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.person_mycount_balance:
                Bundle b3 = new Bundle();
                // Passes the balance as currently displayed, so before the response arrives it is
                // whatever text the layout holds.
                b3.putString("money", person_mycount_count3.getText().toString());
                openAct(SurplusMoneyActivity.class, b3);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
        }
    }
}
