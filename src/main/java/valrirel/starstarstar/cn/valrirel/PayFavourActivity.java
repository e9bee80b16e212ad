/*
 * Collects an amount and a payment method for a props purchase, then forwards them to
 * ConFirmActivity1. The screen is started with extras "money", "id", "props_type" and "price". The
 * amount field starts with the given money, and editing it clears the preset selection through a
 * shared TextWatcher. The next button parses the field and maps the checked payment button to a
 * payType code. Without a checked payment method it does nothing.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.entity.DataInstance;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.utils.ParamsCheckUtils;
import valrirel.starstarstar.cn.view.MyFlowRadioGroup;

/**
 * 充值优惠
 *
 */
public class PayFavourActivity extends HttpMyActBase implements View.OnClickListener {

    private MyFlowRadioGroup radioGroup1;
    private RadioGroup rd_pay;
    private RadioButton rb_bao, rb_pen;
    private TextView favour_other;
    private TextView tv_balance;
    private TextView tv_account;
    private String total_fee;
    private String props_id;

    private String props_type;
    private String price;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.pay_favour);

        StatService.onEvent(this, "person_set_pay_main", "");
        addTextNav("支付");
        findViewById(R.id.recharge_next).setOnClickListener(this);
        Intent intent = getIntent();
        // getExtras() must be non-null, so this screen has to be started with extras.
        total_fee = intent.getExtras().getString("money");
        props_id = intent.getExtras().getString("id");
        props_type = intent.getExtras().getString("props_type");
        price = intent.getExtras().getString("price");
        tv_balance = (TextView) findViewById(R.id.tv_balance);
        tv_account = (TextView) findViewById(R.id.tv_account);
        radioGroup1 = (MyFlowRadioGroup) findViewById(R.id.radioGroup1);
        rd_pay = (RadioGroup) findViewById(R.id.rd_pay);
        favour_other = (TextView) findViewById(R.id.favour_other);
        favour_other.setText(total_fee);
        radioGroup1
                .setOnCheckedChangeListener(new MyFlowRadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(
                            MyFlowRadioGroup myFlowRadioGroup, int checkId) {
                        // Removing the watcher before adding it keeps exactly one registration
                        // however often a preset is checked. Checking a preset does not change the
                        // amount text here.
                        if (checkId >= 0) {
                            favour_other
                                    .removeTextChangedListener(textChangeListener);
                            favour_other.addTextChangedListener(textChangeListener);
                        }
                    }
                });
        // Registered only after the amount field has been prefilled, so the initial setText does
        // not trigger clearCheck.
        favour_other.addTextChangedListener(textChangeListener);

        tv_account.setText(DataInstance.getInstance().getUserBody()
                .getNick_name());
        tv_balance.setText(DataInstance.getInstance().getUserBody().getMoney()
                + "币");

    }

    /**
     * Any change to the amount text clears the preset selection.
     */
    private TextWatcher textChangeListener = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            radioGroup1.clearCheck();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recharge_next:
                StatService.onEvent(this, "person_set_pay_next", "");
                recharge();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onPause() {

        super.onPause();
        StatService.onPause(this);
    }

    /**
     * The amount comes only from the text field. If the field is blank the value stays 0.
     */
    private void recharge() {
        float value = 0.00f;
        String type_input = favour_other.getText().toString().trim();
        if (!ParamsCheckUtils.isNull(type_input)) {
            value = Float.parseFloat(type_input);
        }
        Intent intent;

        intent = new Intent(this, ConFirmActivity1.class);
        intent.putExtra("value", value);
        // Maps the checked payment button to a payType code: 0, 1 or 2.
        if ((rd_pay.getCheckedRadioButtonId() == R.id.rd_bao)) {
            // 支付宝
            intent.putExtra("payType", 0);
        } else if ((rd_pay.getCheckedRadioButtonId() == R.id.rb_pen)) {
            // 贝壳
            intent.putExtra("payType", 1);

        } else if ((rd_pay.getCheckedRadioButtonId() == R.id.rb_wei)) {
            // 微信
            intent.putExtra("payType", 2);

        } else {
            // No payment method checked: returns without a message and without navigating.
            return;
        }
        intent.putExtra("props_id", props_id);
        intent.putExtra("props_type", props_type);
        intent.putExtra("price", price);
        // With CLEAR_TOP, an instance of the target already in the task is brought forward and the
        // activities above it are finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Replies are checked but not acted on.
     */
    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj) {
        if (obj.isCODE_200()) {
        }
    }
}
