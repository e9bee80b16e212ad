/*
 * Final step of password recovery. It takes the phone or email and the verification code passed in
 * the intent extras, and checks that the two password fields are filled, equal and at least six
 * characters long. It then sends them with SmSChPwdRun under request id 32. A successful response
 * shows a toast and closes the screen, and a failed one shows the server message.
 */
package valrirel.starstarstar.cn.valrirel;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocol.SmSChPwdRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.utils.ParamsCheckUtils;

/**
 * @ClassName: SetPwdAct
 * @Description: 最终修改密码页面
 */
public class SetPwdAct extends HttpMyActBase implements View.OnClickListener {
    private EditText old_pwd, new_pwd;               //修改后的新密码及确认
    private TextView confirm_btn;
    private String phone_emailStr;
    private String codeStr;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.setpwd);
        addTextNav("找回密码");
        old_pwd = (EditText) findViewById(R.id.old_pwd);
        new_pwd = (EditText) findViewById(R.id.new_pwd);
        confirm_btn = (TextView) findViewById(R.id.confirm_bt);
        confirm_btn.setOnClickListener(this);
        // getExtras() must be non-null here, so the launching intent has to carry extras; the two
        // strings are kept for the request in submit.
        phone_emailStr=getIntent().getExtras().getString("phone_str");
        codeStr=getIntent().getExtras().getString("verify_str");
    }

    @Override
    protected void onResume() {
        super.onResume();
        /**
         * 设置页面统计
         */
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
            case R.id.confirm_bt:
                submit();
                break;
        }
    }

    // 提交新密码
    private void submit() {
        // validate
        StatService.onEvent(this, "forget_pwd_modify", "");
        // The analytics event is recorded before validation, so it counts every tap. Both values
        // are trimmed, so surrounding spaces never reach the comparison, the length check or the
        // request.
        String old = old_pwd.getText().toString().trim();
        String newl = new_pwd.getText().toString().trim();
        if (ParamsCheckUtils.isNull(old)) {
            showToast("新密码不能为空");
            return;
        }
        if (ParamsCheckUtils.isNull(newl)) {
            showToast("新密码不能为空");
            return;
        }
        if(!old.equals(newl)){
            showToast("两次密码不一致");
            return;
        }
        // The check rejects lengths below six: "abc12" (5) fails and "abc123" (6) passes.
        if(old.length()<6){
            showToast("密码须大于6位");
            return;
        }
        quickHttpRequest(32, new SmSChPwdRun(phone_emailStr,newl,codeStr));
    }

    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj) {
        if(id == 32){
            if(obj.isCODE_200()){
                showToast("找回密码成功");
                finish();
            }else{
                showToast(obj.getMsg());
            }
        }
    }
}
