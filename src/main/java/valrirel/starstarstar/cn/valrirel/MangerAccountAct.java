/*
 * Shows the account-management screen: the bound phone number, a label for the login platform
 * chosen by the caller, a toggle and a close button. The phone comes from the logged-in user body
 * in DataInstance and the platform from the "type" extra; tapping the phone opens the binding
 * screen only when no number is shown.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.baidu.mobstat.StatService;

import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.entity.DataInstance;
import valrirel.starstarstar.cn.protocol.LoginRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;

public class MangerAccountAct extends HttpMyActBase implements View.OnClickListener{

    private static final String TAG=MangerAccountAct.class.getSimpleName();

    private ToggleButton mTogBtn;
    private TextView tv_choose_login;
    private TextView tv_get_phone;
    private Button btn_in_chvoice;
    /**
     * From the "type" extra: 1, 2 and 3 pick the platform label, 0 shows a toast, other values
     * leave the label unchanged.
     */
    private int flag;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.act_manger_account);
        addTextNav("账号管理");


        Intent intent = getIntent();
        // Requires the starting intent to carry extras; an absent "type" key reads as 0.
        flag = intent.getExtras().getInt("type");

        initView();
        initInfo();
    }

    private void initView() {
        btn_in_chvoice = (Button) findViewById(R.id.btn_in_chvoice);
        btn_in_chvoice.setOnClickListener(this);
        tv_get_phone = (TextView) findViewById(R.id.tv_get_phone);
        tv_get_phone.setOnClickListener(this);
        tv_choose_login = (TextView) findViewById(R.id.tv_choose_login);
        mTogBtn = (ToggleButton)findViewById(R.id.mTogBtn);
        mTogBtn.setOnClickListener(this);
        // The toggle starts on, and clicks only show a toast, so its state is not acted on.
        mTogBtn.setChecked(true);
    }

    private void initInfo() {
        LoginRun.LoginResultBean.Body body = DataInstance.getInstance().getUserBody();
        // Expects a user body with a non-null phone; an empty phone leaves the field blank, which
        // onClick treats as not bound.
        if (!body.getUser_phone().equals("")){
            tv_get_phone.setText(body.getUser_phone());
        }else{
            tv_get_phone.setText("");
        }

        if (flag==0){
            showToast("标记为0");
        }else if (flag==1){
            tv_choose_login.setText("新浪");
        }else if (flag==2){
            tv_choose_login.setText("腾讯QQ");
        }else if (flag==3){
            tv_choose_login.setText("微信");
        }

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
    protected void onHttpResult(int id, HttpResultBeanBase obj) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_get_phone://绑定手机号
                // The binding screen opens only while the phone field is blank.
                if (tv_get_phone.getText().equals("")){
                    Intent intent = new Intent(MangerAccountAct.this,SmallActivity01.class);
                    startActivity(intent);
                }else {
                    showToast("您的手机号已经绑定");
                }
                break;
            case R.id.btn_in_chvoice:
                finish();
                break;
            case R.id.mTogBtn:
                showToast("当前是唯一登录账号");
                break;
        }
    }
}
