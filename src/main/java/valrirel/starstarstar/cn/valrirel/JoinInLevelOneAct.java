/*
 * Handles the first step of a signup form. On create it asks the server which signup page the user
 * belongs on and moves to the photo upload or result screen when that page is 2 or 3. Otherwise
 * the user enters a phone number and name, picks a province and county through ScrollCityActivity
 * and ticks the agreement box; isSuccess checks these and submits them with JoinSubmitNewRun, and
 * a successful response closes the screen.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocol.JoinSubmitNewRun;
import valrirel.starstarstar.cn.protocol.SignPageRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.utils.RegexUtils;

/**
 * 报名第一页
 */
public class JoinInLevelOneAct extends HttpMyActBase implements View.OnClickListener {
    public static final String TAG = "JoinInNewAct";

    /**
     * Request ids passed to quickHttpRequest and matched in onHttpResult to tell responses apart.
     */
    private static final int DATA_SIGN_ISJUMP = 1;// 字段判断
    private static final int DATA_JOIN_SUBMIT = 3;
    private static final int DATA_JOIN_BACKINFO = 4;

    private Button btnSubmit;
    private EditText new_submit_name, new_submit_phone;
    private TextView tv_signup_arg, joinNewCity; //报名协议,选择城市
    private CheckBox new_submit_isSure;
    /**
     * Province and county picked in ScrollCityActivity; -1 and null until a city result arrives,
     * and only the two names go into the submission.
     */
    private int provid = -1;
    private int counid = -1;
    private String counAddressName = null;
    private String provAddressName = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        replaceFillInRoot(R.layout.join_new_level_one);
        addTextNav("第五季中国好声音官方海选报名");
        InitView();
        getData();
    }

    private void InitView() {
        tv_signup_arg = (TextView) findViewById(R.id.tv_signup_arg);
        tv_signup_arg.setOnClickListener(this);
        btnSubmit = (Button) findViewById(R.id.new_submit);
        btnSubmit.setOnClickListener(this);
        joinNewCity = (TextView) findViewById(R.id.tv_join_city);
        joinNewCity.setOnClickListener(this);
        new_submit_phone = (EditText) findViewById(R.id.new_submit_phone);
        new_submit_name = (EditText) findViewById(R.id.new_submit_name);
        new_submit_isSure = (CheckBox) findViewById(R.id.new_submit_isSure);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 百度统计
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // 百度统计
        StatService.onPause(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 选择城市
            case R.id.tv_join_city:
                Intent intent = new Intent(this, ScrollCityActivity.class);
                // Request code 100 is the one onActivityResult checks to read the chosen city.
                startActivityForResult(intent, 100);
                break;
            // 报名协议
            case R.id.tv_signup_arg:
                Bundle bundle = new Bundle();
                bundle.putInt("key", 10);
                openAct(WebAct.class, bundle);
                break;
            // 详情完成按钮
            case R.id.new_submit:
                isSuccess();
                break;
        }

    }

    /**
     * 点击详情完成按钮的逻辑判断
     */
    private void isSuccess() {
        // Checks run in order and stop at the first failure, so one toast at most: phone format
        // via RegexUtils.isMobileNO, then name, then the city text, then the agreement box; only
        // when all pass is the request sent.
        String app_phone = new_submit_phone.getText().toString().trim();
        String app_name = new_submit_name.getText().toString().trim();
        String city = joinNewCity.getText().toString().trim();

        // 判断手机号是否调用统一正则的判断方法
        if (!RegexUtils.isMobileNO(app_phone)) {
            showToast("请输入手机号");
        } else if (RegexUtils.isNull(app_name)) {
            showToast("请输入真实姓名");
        } else if (RegexUtils.isNull(city)) {
            showToast("请选择城市");
        } else if (!new_submit_isSure.isChecked()) {
            showToast("请阅读网络报名协议");

        } else {
            // 传值给接口
            quickHttpRequest(DATA_JOIN_SUBMIT, new JoinSubmitNewRun(app_phone, app_name, provAddressName, counAddressName));
        }
    }


    // 回调数据
    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj) {

        if (id == DATA_SIGN_ISJUMP) {
            if (obj.isCODE_200()) {
                SignPageRun.SignPageBean info = (SignPageRun.SignPageBean) obj;
                Log.v(TAG, "1111" + info.getResult().getMessage());

                showToast(info.getResult().getMessage());
                // Page values are strings: 1 keeps the user on this form, 2 opens
                // UploadPhotoActivity and 3 opens JoinInResultAct, each also finishing this screen
                // so going back does not return here; any other value stays as well.
                if (!(info.getBody().getPage()).equals("1")) {
                    if (info.getBody().getPage().equals("2")) {
                        //第二页
                        openAct(UploadPhotoActivity.class);
                        finish();
                    } else if (info.getBody().getPage().equals("3")) {
                        openAct(JoinInResultAct.class);
                        finish();
                    }
                }

            } else {
                showToast(obj.getMsg());
            }


        }

        if (id == DATA_JOIN_SUBMIT) {
            if (obj.isCODE_200()) {
                // A successful submission closes the form; a failure shows the server message and
                // keeps the entered data.
                showToast("报名成功！");
                finish();

            } else {
                showToast(obj.getMsg());
            }

        }

    }

    // 城市回调回来的方法
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    // Extras written by ScrollCityActivity; the province keys start with
                    // ProvAddress and the county keys with counAddress, and these must match what
                    // that activity puts.
                    provid = data.getExtras().getInt("ProvAddressId");

                    provAddressName = data.getExtras().getString("ProvAddressName");

                    counid = data.getExtras().getInt("counAddressId");

                    counAddressName = data.getExtras().getString("counAddressName");

                    Log.v(TAG, "provid " + provid + "counid" + counid);
                    Log.v(TAG, "provAddressName " + provAddressName + "counAddressName" + counAddressName);
                    joinNewCity.setText(provAddressName + counAddressName);
                    // When province and county names are equal only one is shown; otherwise the
                    // two are joined without a separator.
                    if (provAddressName.equals(counAddressName)) {
                        joinNewCity.setText(provAddressName);
                    } else {
                        joinNewCity.setText(provAddressName + counAddressName);
                    }

                }

                break;

            default:
                break;
        }
    }

    /**
     * 判断是否跳转
     */
    public void getData() {
        // Sent once from onCreate, so the page check can redirect before the user fills in
        // anything.
        quickHttpRequest(DATA_SIGN_ISJUMP, new SignPageRun());
    }

}
