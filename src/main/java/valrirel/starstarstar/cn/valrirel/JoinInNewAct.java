/*
 * Runs the sign-up form where the user enters a phone number, SMS verification code, name and ID
 * number, picks an ID type, and picks a city and a KTV in two child pickers. Submit validates the
 * fields and posts them through quickHttpRequest, and each reply arrives in onHttpResult under the
 * integer id that was sent with the request. The city picker (request code 100) stores the
 * province and county and clears the KTV. The KTV picker (request code 90) needs a county first
 * and stores the ktvid sent on submit. The code button starts a 60-second MyCount countdown, and a
 * successful submit opens UploadPhotoActivity and closes this screen.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.bean.SignUpBackInfo;
import valrirel.starstarstar.cn.protocol.JoinSubmitRun;
import valrirel.starstarstar.cn.protocol.SignPageRun;
import valrirel.starstarstar.cn.protocol.SignUpBackInfoRun;
import valrirel.starstarstar.cn.protocol.SignUpBean;
import valrirel.starstarstar.cn.protocol.SignupSMSCodeRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.utils.RegexUtils;

import m.framework.utils.Utils;

public class JoinInNewAct extends HttpMyActBase implements
        View.OnClickListener {
    public static final String TAG = "JoinInNewAct";
    /**
     * Province and county ids stay -1, and their names stay null, until the city picker returns
     * RESULT_OK; the KTV click checks the two names.
     */
    private int provid = -1;
    private int counid = -1;
    /**
     * Set only by the KTV picker result and copied into the bean on submit, so it stays null if
     * the KTV text was filled some other way.
     */
    private String ktvid = null;
    private String counAddressName = null;
    private String provAddressName = null;
    private String ktvAddressName = null;
    private Button btnSubmit;

    private TextView joinNewCity, joinNewktv, new_submit_code, tv_signup_arg;
    private EditText new_submit_phone, new_submit_numb, new_submit_name,
            new_submit_id;
    private RadioButton new_submit_card1, new_submit_card2, new_submit_card3;
    private RadioGroup new_submit_group;
    private Button new_submit;
    private CheckBox new_submit_isSure;
    private Drawable able1, able2;
    /**
     * Created once in InitView and reused; every submit overwrites all six fields before the bean
     * is sent.
     */
    private SignUpBean bean;
    /**
     * Mirrors the checked radio button as "1", "2" or "3"; "1" is the starting value and is the
     * only type that gets the ID-number format check.
     */
    private String currentCheckCard = "1";
    private LinearLayout new_submit_what;
    /**
     * Request ids are handed to quickHttpRequest and come back as the id argument of onHttpResult,
     * which is how replies are told apart.
     */
    private static final int DATA_SIGN_ISJUMP = 1;
    private static final int DATA_CODE_INFO = 2;
    private static final int DATA_JOIN_SUBMIT = 3;
    private static final int DATA_JOIN_BACKINFO = 4;

    private int flag = 0;
    private MyCount myCount;
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.join_new_user);
        addTextNav("第五季中国好声音官方海选报名");
        InitView();
        // 60000 ms in total with a 100 ms tick, so the label updates many times per second but
        // only shows whole seconds.
        myCount = new MyCount(60000, 100);

        // Must run after InitView, because new_submit_group is looked up there.
        new_submit_group
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        switch (checkedId) {
                            case R.id.new_submit_card1:
                                currentCheckCard = "1";
                                break;
                            case R.id.new_submit_card2:
                                currentCheckCard = "2";
                                break;
                            case R.id.new_submit_card3:
                                currentCheckCard = "3";
                                break;
                        }

                    }
                });
        getUpLoadedInfo();


    }

    private void InitView() {
        bean = new SignUpBean();
        tv_signup_arg = (TextView) findViewById(R.id.tv_signup_arg);
        tv_signup_arg.setOnClickListener(this);
        btnSubmit = (Button) findViewById(R.id.new_submit);
        btnSubmit.setOnClickListener(this);
        joinNewCity = (TextView) findViewById(R.id.tv_join_city);
        joinNewCity.setOnClickListener(this);
        joinNewktv = (TextView) findViewById(R.id.tv_join_ktv);
        joinNewktv.setOnClickListener(this);
        new_submit_code = (TextView) findViewById(R.id.new_submit_code);
        new_submit_code.setOnClickListener(this);
        new_submit_phone = (EditText) findViewById(R.id.new_submit_phone);
        new_submit_numb = (EditText) findViewById(R.id.new_submit_numb);
        new_submit_name = (EditText) findViewById(R.id.new_submit_name);
        new_submit_id = (EditText) findViewById(R.id.new_submit_id);
        new_submit_isSure = (CheckBox) findViewById(R.id.new_submit_isSure);
        new_submit_group = (RadioGroup) findViewById(R.id.new_submit_group);
        new_submit_card1 = (RadioButton) findViewById(R.id.new_submit_card1);
        new_submit_card2 = (RadioButton) findViewById(R.id.new_submit_card2);
        new_submit_card3 = (RadioButton) findViewById(R.id.new_submit_card3);
        new_submit_what = (LinearLayout) findViewById(R.id.new_submit_what);

    }

    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from touching new_submit_code after the activity is gone.
        myCount.cancel();
        super.onDestroy();
    }

    private void getUpLoadedInfo() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_join_city:
                Intent intent = new Intent(this, ScrollCityActivity.class);
                // Request code 100 selects the branch in onActivityResult that reads the province
                // and county extras.
                startActivityForResult(intent, 100);

                break;
            case R.id.tv_signup_arg:
                Bundle bundle = new Bundle();
                bundle.putInt("key", 10);

                openAct(WebAct.class, bundle);
                break;
            case R.id.new_submit:
                isSuccess();
                break;
            case R.id.new_submit_code:
                sendCodeToPhone();
                break;
            case R.id.tv_join_ktv:
                // Both names are set together by the city picker result, so this blocks the KTV
                // picker until a city has been chosen; the county name is passed to the picker.
                if (provAddressName != null && counAddressName != null) {
                    Intent sub = new Intent(this, ScrollKtvActivity.class);
                    sub.putExtra("counName", counAddressName);
                    startActivityForResult(sub, 90);
                } else {
                    showToast("请先选择城市");
                }
                break;
            default:
                break;
        }

    }

    /**
     * Checks run in a fixed order (phone, name, ID number, city text, KTV text, agreement box),
     * and the first failure shows one toast and stops; the verification code is copied into the
     * bean as entered, without a check.
     */
    private void isSuccess() {
        String app_phone = new_submit_phone.getText().toString().trim();
        String verify = new_submit_numb.getText().toString().trim();
        String app_name = new_submit_name.getText().toString().trim();
        String app_card = new_submit_id.getText().toString().trim();
        String city = joinNewCity.getText().toString().trim();
        String ktv = joinNewktv.getText().toString().trim();


        if (RegexUtils.isNull(app_phone)) {
            showToast("请输入手机号");
        } else if (RegexUtils.isNull(app_name)) {
            showToast("请输入真实姓名");
        } else if (RegexUtils.isNull(app_card)) {
            showToast("请输入证件号");
        } else {
            if (Utils.isNullOrEmpty(city)) {
                showToast("请选择城市");
            } else {
                if (Utils.isNullOrEmpty(ktv)) {
                    showToast("请选择KTV");
                } else {
                    if (!new_submit_isSure.isChecked()) {
                        showToast("请阅读网络报名协议");
                    } else {
                        // ID type "1" must pass RegexUtils.isChineseId before sending; types "2"
                        // and "3" skip the format check, and both paths fill the bean the same
                        // way.
                        if (currentCheckCard.equals("1")) {
                            if (!RegexUtils.isChineseId(app_card)) {
                                showToast("身份证长度不对");

                            } else {
                                bean.setApp_phone(app_phone);
                                bean.setApp_card(app_card);
                                bean.setApp_name(app_name);
                                bean.setVerify(verify);
                                bean.setApp_cardtype(currentCheckCard);
                                bean.setApp_ktvid(ktvid);

                                quickHttpRequest(DATA_JOIN_SUBMIT,
                                        new JoinSubmitRun(bean));
                            }
                        } else {
                            bean.setApp_phone(app_phone);
                            bean.setApp_card(app_card);
                            bean.setApp_name(app_name);
                            bean.setVerify(verify);
                            bean.setApp_cardtype(currentCheckCard);
                            bean.setApp_ktvid(ktvid);

                            quickHttpRequest(DATA_JOIN_SUBMIT,
                                    new JoinSubmitRun(bean));

                        }
                    }

                }
            }
        }

    }

    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj) {
        // For a successful sign-page reply, page "2" jumps to photo upload and page "3" to the
        // result screen, finishing this one; page "1" or any other value keeps the form open.
        if (id == DATA_SIGN_ISJUMP) {
            if (obj.isCODE_200()) {
                SignPageRun.SignPageBean info = (SignPageRun.SignPageBean) obj;
                Log.v(TAG, "1111" + info.getResult().getMessage());
                showToast(info.getResult().getMessage());
                if (!info.getBody().getPage().equals("1")) {
                    if (info.getBody().getPage().equals("2")) {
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
        // Code replies are handled here, and every id other than DATA_CODE_INFO falls into the
        // else branch, which handles submit and back-info replies.
        if (id == DATA_CODE_INFO) {
            if (obj.isCODE_200()) {
                showToast("验证密码已发送成功!");
            } else {
                showToast(obj.getMsg());
            }
        } else {

            if (id == DATA_JOIN_SUBMIT) {

                // Finishing after opening the next step keeps the back button from returning to a
                // form that has already been submitted.
                if (obj.isCODE_200()) {
                    openAct(UploadPhotoActivity.class);
                    finish();
                } else {
                    showToast(obj.getMsg());
                }
            }
            if (id == DATA_JOIN_BACKINFO) {

                if (obj.isCODE_200()) {
                    SignUpBackInfoRun.SignUpBackInfoBean signUpBackInfoBean = (SignUpBackInfoRun.SignUpBackInfoBean) obj;
                    SignUpBackInfo backInfo = signUpBackInfoBean.getBody();

                    // Prefills the form from the page_1 section of the earlier sign-up data.
                    new_submit_phone.setText(backInfo.getPage_1().getApp_phone());
                    new_submit_name.setText(backInfo.getPage_1().getApp_name());
                    new_submit_id.setText(backInfo.getPage_1().getApp_card());

                    if (backInfo.getPage_1().getApp_cardtype().equals("1")) {
                        new_submit_card1.isChecked();
                    } else if (backInfo.getPage_1().getApp_cardtype()
                            .equals("2")) {
                        new_submit_card2.isChecked();
                    } else if (backInfo.getPage_1().getApp_cardtype()
                            .equals("3")) {
                        new_submit_card3.isChecked();
                    }
                    // The same rule as onActivityResult: one name is shown when province and city
                    // are equal, otherwise the two are joined with no separator, e.g. "A" + "B"
                    // gives "AB".
                    if (backInfo.getPage_1().getProvince()
                            .equals(backInfo.getPage_1().getCity())) {
                        joinNewCity.setText(backInfo.getPage_1().getProvince());
                    } else {
                        joinNewCity.setText(backInfo.getPage_1().getProvince()
                                + backInfo.getPage_1().getCity());
                    }

                    joinNewktv.setText(backInfo.getPage_1().getKtv_name());

                } else {
                    showToast(obj.getMsg());
                    showToast(obj.getResult().getMessage());
                }
            }

        }

    }

    /**
     * Validates the phone, then disables the button and starts the countdown before the request
     * goes out, so repeated taps cannot send again until onFinish re-enables it.
     */
    private void sendCodeToPhone() {
        Log.v(TAG, "===");
        String member = new_submit_phone.getText().toString().trim();
        Log.v(TAG, "------" + member);
        // After trim() the string cannot be null, so in practice only the empty check matters.
        if (member == null || "".equals(member)) {
            showToast("手机号码不能为空");
        } else {
            if (!RegexUtils.isMobileNO(member)) {
                showToast("手机号格式不正确");
            } else {
                new_submit_code.setEnabled(false);
                myCount.start();
                new_submit_code.setText("获取验证码");
                quickHttpRequest(DATA_CODE_INFO, new SignupSMSCodeRun(member));
            }
        }

    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 90:
                if (resultCode == RESULT_OK) {
                    // Expects the picker to return extras on RESULT_OK; the KTV id and name are
                    // read under the keys "KtvAddressId" and "KtvAddressName".
                    Bundle extras = data.getExtras();
                    ktvid = extras.getString("KtvAddressId");
                    ktvAddressName = extras.getString("KtvAddressName");
                    Log.v(TAG, "PPPPPPPP " + ktvid + ktvAddressName);
                    joinNewktv.setText(ktvAddressName);
                }
                break;
            case 100:
                if (resultCode == RESULT_OK) {
                    // The province id and name are read from "ProvAddressId" and
                    // "ProvAddressName", and the county id and name from the lower-case
                    // "counAddressId" and "counAddressName".
                    Bundle extras = data.getExtras();
                    provid = extras.getInt("ProvAddressId");
                    provAddressName = extras.getString("ProvAddressName");
                    counid = extras.getInt("counAddressId");
                    counAddressName = extras.getString("counAddressName");
                    Log.v(TAG, "provid " + provid + "counid" + counid);
                    Log.v(TAG, "provAddressName " + provAddressName
                            + "counAddressName" + counAddressName);
                    // Calling equals on provAddressName needs the picker to always return
                    // "ProvAddressName"; a missing extra would throw here.
                    if (provAddressName.equals(counAddressName)) {
                        joinNewCity.setText(provAddressName);
                    } else {
                        joinNewCity.setText(provAddressName + counAddressName);
                    }

                    // The KTV list is picked per county, so a new city clears the old KTV, and
                    // isSuccess then asks for a KTV again.
                    joinNewktv.setText("");
                }
                break;
            default:
                break;
        }

    }

    /**
     * Asks the server for the sign-up page state; the reply is handled in the DATA_SIGN_ISJUMP
     * branch of onHttpResult.
     */
    public void getData() {
        quickHttpRequest(DATA_SIGN_ISJUMP, new SignPageRun());
    }

    /**
     * Drives the verification-code button of the enclosing activity; it is started in
     * sendCodeToPhone and cancelled in onDestroy.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            new_submit_code.setEnabled(true);
            new_submit_code.setText("获取验证码");

        }

        @Override
        public void onTick(long millisUntilFinished) {
            new_submit_code.setEnabled(false);
            // Integer division drops the fraction, e.g. 59950 ms left shows "59秒", and the last
            // ticks show "0秒" before onFinish restores the label.
            new_submit_code.setText(millisUntilFinished / 1000 + "秒");
        }

    }

}
