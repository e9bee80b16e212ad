/*
 * Shows, for confirmation, the account created by a platform login: nickname, sex, avatar, account
 * name and password, all read from the user body stored in DataInstance. LoginActivity opens it
 * after a new user's profile update, with the platform code passed as "type". The confirm button
 * only closes the screen.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.entity.DataInstance;
import valrirel.starstarstar.cn.protocol.LoginRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.view.CircleImageView;

public class LoginSureAct extends HttpMyActBase implements View.OnClickListener {
    private static final String TAG = "LoginSureAct";
    private TextView btn_sure_login;
    private TextView btn_sure_nickname;
    private TextView btn_sure_sex;
    private CircleImageView circle_user_icon;
    private TextView btn_sure_account;
    private TextView btn_sure_password;
    /**
     * Platform code taken from the "type" extra (1, 2 or 3, as set by LoginActivity).
     */
    private int flag;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.act_login_sure);
        addTextNav("信息确认");
        Intent intent = getIntent();
        // The launching intent must carry extras, otherwise getExtras() returns null and this line
        // throws.
        flag = intent.getExtras().getInt("type");
        initView();
        inivInfo();

    }

    private void initView() {
        btn_sure_login = (TextView) findViewById(R.id.btn_sure_login);
        btn_sure_login.setOnClickListener(this);
        btn_sure_nickname = (TextView) findViewById(R.id.btn_sure_nickname);
        btn_sure_sex = (TextView) findViewById(R.id.btn_sure_sex);
        circle_user_icon = (CircleImageView) findViewById(R.id.circle_user_icon);
        btn_sure_account = (TextView) findViewById(R.id.btn_sure_account);
        btn_sure_password = (TextView) findViewById(R.id.btn_sure_password);
    }

    private void inivInfo() {
        // The body must already be stored, as LoginActivity does before opening this screen.
        LoginRun.LoginResultBean.Body b = DataInstance.getInstance().getUserBody();
        btn_sure_nickname.setText(b.getNick_name());
        Log.v(TAG,""+b.getNick_name());
        // "1" shows male; any other value shows female.
        if(b.getUser_sex().equals("1")){
            btn_sure_sex.setText("男");
        }else
            btn_sure_sex.setText("女");
        // The avatar URL is loaded into the circular view, with R.drawable.person given as the
        // default image.
        this.getAsyncBitMap(circle_user_icon, b.getUser_img(), R.drawable.person);
        btn_sure_account.setText(b.getUser_name());
        btn_sure_password.setText(b.getPassword());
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

    /**
     * No HTTP requests are made from this screen, so there is nothing to handle here.
     */
    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure_login:
                // Confirming simply closes the screen, since the account is already saved.
                finish();
                break;
        }
    }

}
