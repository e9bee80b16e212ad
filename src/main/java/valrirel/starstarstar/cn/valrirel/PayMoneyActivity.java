/*
 * Top-up screen. It takes an amount either typed in or picked from a preset group, validates it
 * and forwards it to ConFirmActivity with a payType code. A "pay_type" extra of 1 switches the
 * balance line to the "masterJinbi" extra shown as 星币. Any other value shows the user's money
 * instead, and pay_type is passed on unchanged. Checking a preset clears the typed text, and
 * typing clears the preset, so only one source is set at a time.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
 * 充值贝壳 主播充值星币
 *
 */
public class PayMoneyActivity extends HttpMyActBase implements View.OnClickListener {

    private MyFlowRadioGroup radioGroup1;
    private RadioGroup rd_pay;
    private RadioButton rb_bao, rb_pen;
    private EditText other;
    private TextView tv_balance;
    private TextView tv_account;
    int pay_type;// 1代表主播充值星币
    private int masterJinbi;//主播星币

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.pay_money);
        StatService.onEvent(this, "person_set_pay_main", "");
        Intent pintent=getIntent();
        // Both extras default to 0 when absent, so the user-balance view is the default.
        pay_type=pintent.getIntExtra("pay_type", 0);
        masterJinbi=pintent.getIntExtra("masterJinbi", 0);
        addTextNav("支付");
        findViewById(R.id.recharge_next).setOnClickListener(this);
        tv_balance = (TextView) findViewById(R.id.tv_balance);
        tv_account = (TextView) findViewById(R.id.tv_account);
        radioGroup1 = (MyFlowRadioGroup) findViewById(R.id.radioGroup1);
        rd_pay = (RadioGroup) findViewById(R.id.rd_pay);
        other = (EditText) findViewById(R.id.other);
        radioGroup1
                .setOnCheckedChangeListener(new MyFlowRadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(
                            MyFlowRadioGroup myFlowRadioGroup, int checkId) {
                        // The watcher is detached while the text is cleared. Otherwise
                        // afterTextChanged would fire and uncheck the preset that was just chosen.
                        if (checkId >= 0) {
                            other.removeTextChangedListener(textChangeListener);
                            other.setText("");
                            other.addTextChangedListener(textChangeListener);
                        }
                    }
                });
        other.addTextChangedListener(textChangeListener);
        tv_account.setText(DataInstance.getInstance().getUserBody().getNick_name());
        if (1 == pay_type) {
            //主播充值星币
            tv_balance.setText(masterJinbi
                    + "星币");
        } else {
            tv_balance.setText(DataInstance.getInstance().getUserBody().getMoney()
                    + "币");
        }
    }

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
     * A typed amount wins. A preset is used only when the field is blank; for example, radio1
     * gives 60. Non-numeric text is treated as 0.
     */
    private void recharge() {
        float value = 0.00f;
        String type_input = other.getText().toString().trim();
        if (!ParamsCheckUtils.isNull(type_input)) {
            // Text such as "abc" ends up as 0 here, so the user is asked to choose an amount
            // rather than proceeding.
            try {
                value = Float.parseFloat(type_input);
            } catch (NumberFormatException e) {
                value = 0.00f;
            }
        } else {
            int checkedId = radioGroup1.getCheckedRadioButtonId();
            // With no preset checked, the default branch leaves the value at 0.
            switch (checkedId) {
                case R.id.radio0:
                    StatService.onEvent(this, "person_set_pay_50", "");
                    value = 30.00f;
                    break;
                case R.id.radio1:
                    StatService.onEvent(this, "person_set_pay_100", "");
                    value = 60.00f;
                    break;
                case R.id.radio2:
                    StatService.onEvent(this, "person_set_pay_300", "");
                    value = 100.00f;
                    break;
                case R.id.radio3:
                    StatService.onEvent(this, "person_set_pay_500", "");
                    value = 500.00f;
                    break;
                case R.id.radio4:
                    StatService.onEvent(this, "person_set_pay_700", "");
                    value = 700.00f;
                    break;
                case R.id.radio5:
                    StatService.onEvent(this, "person_set_pay_900", "");
                    value = 900.00f;
                    break;

                default:
                    break;
            }
        }

        // Zero means no amount was given. Anything below 0.01, such as "-5" or "0.005", gets the
        // minimum-amount message instead.
        if (value == 0.00f) {
            showToast("请选充值价格");
        } else if (value < 0.01) {
            showToast("充值不能低于1分钱");
        } else {
            Intent intent;
            intent = new Intent(this, ConFirmActivity.class);
            // pay_type is forwarded so the confirm screen receives the same mode this screen used
            // for its balance display.
            intent.putExtra("pay_type", pay_type);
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
                // A valid amount with no payment method checked returns silently, with no toast.
                return;
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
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
