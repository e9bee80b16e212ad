/*
 * Registers a new account with a phone number, an SMS verification code and a password. Tapping
 * the send-code label requests a code under request id 16. On success MyCount disables the label
 * for 60 seconds and shows the seconds left. The submit button validates the fields and sends the
 * registration under id 32; success returns RESULT_OK and closes the screen. The underlined
 * agreement label opens the agreement page in MyPayWebView, and StatService logs visits and taps.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocol.RegisterRun;
import valrirel.starstarstar.cn.protocol.SMSRigCodeRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.utils.ParamsCheckUtils;
import valrirel.starstarstar.cn.utils.RegexUtils;

public class RegisterActivity extends HttpMyActBase implements OnClickListener {
    private CheckBox checkbox = null;
    private MyCount myCount;
    private EditText register_username;
    private EditText register_pwd, recode;
    private TextView sendcode_tv;
    /**
     * Used only in onActivityResult, where any result for it closes this screen with RESULT_OK.
     */
    private final static int REQUEST_RED_PACKAGE = 10001;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.activity_register);
        addTextNav("注册");
        TextView txt = (TextView) findViewById(R.id.txtleft1);
        // Html.fromHtml turns the u tag into an underline so the label reads as a link.
        txt.setText(Html.fromHtml("<u>我同意注册协议</u>"));
        txt.setOnClickListener(this);
        checkbox = (CheckBox) findViewById(R.id.checkbox);
        recode = (EditText) findViewById(R.id.recode);
        register_username = (EditText) findViewById(R.id.register_username);
        register_pwd = (EditText) findViewById(R.id.register_pwd);
        sendcode_tv = (TextView) findViewById(R.id.txtright);
        findViewById(R.id.register_submit).setOnClickListener(this);
        sendcode_tv.setOnClickListener(this);

        // getExtras() must not be null, so whoever starts this screen has to pass extras. The
        // username key prefills the number field.
        String name = getIntent().getExtras().getString("username");
        register_username.setText(name);

        // 60,000 ms in total with a tick every 100 ms, so the label refreshes often but its
        // seconds change once a second.
        myCount = new MyCount(60 * 1000, 100);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // StatService.onResume and onPause are paired so visit durations are recorded.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from touching the label after the screen is destroyed.
        myCount.cancel();
        super.onDestroy();
    }

    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj) {
        // 16 is the id codeReg uses for the SMS code request, and 32 is the id submit uses for
        // registration.
        if (id == 16) {
            if (obj.isCODE_200()) {
                showToast("验证密码已发送成功!");
                myCount.start();
                // The label stays disabled until MyCount.onFinish enables it again.
                sendcode_tv.setEnabled(false);
            } else {
                showToast(obj.getMsg());
            }
        } else if (32 == id) {
            if (obj.isCODE_200()) {
                showToast("注册成功");
                setResult(RESULT_OK);
                finish();
            } else {
                showToast( obj.getMsg());
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtleft1:
                StatService.onEvent(RegisterActivity.this, "register_agreeclick", "");
                Intent InDetail = new Intent(RegisterActivity.this, MyPayWebView.class);
                InDetail.putExtra("TITLE", "资讯");
                InDetail.putExtra("URL", "http://www.agreement-site.example/index/xieyi");
                // If a MyPayWebView is already in the task, the activities above it are closed
                // rather than another one being stacked on top.
                InDetail.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(InDetail);
                break;
            case R.id.register_submit:
                submit();
                break;
            case R.id.txtright:
                codeReg();
                break;

            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows a toast and returns, so one tap
     * shows at most one message. The request is sent only when every check passes.
     */
    public void submit() {
        StatService.onEvent(this, "register_submit", "");
        final String username = register_username.getText().toString().trim();
        //是否为空
        if (ParamsCheckUtils.isNull(username)) {
            showToast("用户名不能为空");
            return;
        }
        //判断是否是手机号码
        if (RegexUtils.isTelephone(username)) {
            showToast("手机号格式不正确");
            return;
        }
        final String code = recode.getText().toString().trim();
        if (ParamsCheckUtils.isNull(code)) {
            showToast("验证码不能为空");
            return;
        }

        if (!checkbox.isChecked()) {
            showToast("请您阅读并同意协议");
            return;
        }
        final String password = register_pwd.getText().toString().trim();
        if (ParamsCheckUtils.isNull(password)) {
            showToast("密码不能为空");
            return;
        }
        // A password of exactly 6 characters passes; 5 or fewer are rejected.
        if (password.length() < 6) {
            showToast("密码须大于6位");
            return;
        }

        quickHttpRequest(32, new RegisterRun(username,
                password, code));
    }

    private void codeReg() {
        StatService.onEvent(RegisterActivity.this, "register_getauth", "");
        if (!checkbox.isChecked()) {
            showToast("请您同意注册协议!");
        }
        final String username = register_username.getText().toString().trim();
        if (ParamsCheckUtils.isNull(username)) {
            showToast("用户名不能为空");
            return;
        } else {
            quickHttpRequest(16,
                    new SMSRigCodeRun(username));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_RED_PACKAGE:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * Counts down the resend wait on the looper of the thread that built it, here the main thread.
     * While running, it owns the label's enabled state and text.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            sendcode_tv.setEnabled(true);
            sendcode_tv.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            sendcode_tv.setEnabled(false);
            // millisUntilFinished is truncated to whole seconds: 45,300 ms shows 45.
            sendcode_tv.setText("重新获取(" + (millisUntilFinished / 1000) + ")秒");
        }
    }
}
