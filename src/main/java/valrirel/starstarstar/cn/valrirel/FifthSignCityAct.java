/*
 * Collects a city-round sign-up form (phone, name, ID type and number, and a province/city/county
 * picked on another screen) and submits it through a chain of HTTP requests. On creation it asks
 * the server for earlier sign-up data and pre-fills the text fields. The submit button runs
 * validate(), which sends the sign request. All responses arrive in onHttpResult, tagged by
 * request id. A successful sign triggers an auth-info request, and its success opens the result
 * page with a SignResultInfo and closes this screen.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.bean.SignUpBackInfo;
import valrirel.starstarstar.cn.protocol.FiveSignAuthInfoRun;
import valrirel.starstarstar.cn.protocol.FiveSignInfoRun;
import valrirel.starstarstar.cn.protocol.SignResultInfo;
import valrirel.starstarstar.cn.protocol.SignUpBackInfoRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.utils.RegexUtils;

import m.framework.utils.Utils;

public class FifthSignCityAct extends HttpMyActBase implements View.OnClickListener {
    private static final String TAG = "FifthSignCityAct";
    /**
     * Request ids passed to quickHttpRequest; onHttpResult uses them to tell which response it
     * received.
     */
    private static final int DATA_FIVE_SIGN = 1;
    private static final int DATA_FIVE_AUTHINFO = 2;
    private static final int DATA_FIND_INFO = 4;
    private EditText five_sign_phone, five_sign_name, five_sign_card_id;
    private TextView five_sign_address;
    private Button five_sign_submit;
    /**
     * currentCheckCard holds "1", "2" or "3" from the radio group and is sent as the ID type; only
     * "1" gets the Chinese ID format check in validate(). sharedUrl is stored from the sign
     * response.
     */
    private String currentCheckCard = "1", sharedUrl;
    /**
     * Sent as the first argument of every sign request.
     */
    private String channel = "2";
    /**
     * Filled from the auth-info response and handed to the result page as a serializable extra.
     */
    private SignResultInfo info;
    private RadioButton sign_submit_card1, sign_submit_card2, sign_submit_card3;
    private RadioGroup sign_submit_group;

    /**
     * These fields stay null until the address picker returns RESULT_OK. The codes go into the
     * sign request; the names are joined for display only.
     */
    private String currentProvCode, currentProvName;
    private String currentCityCode, currentCityName;
    private String currentCounCode, currentCounName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.fifth_sign_city);
        addTextNav("城市海选报名");
        initView();

        // Maps the checked radio id to the ID-type string. An id not listed leaves the previous
        // value unchanged.
        sign_submit_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.sign_submit_card1:
                        currentCheckCard = "1";
                        break;
                    case R.id.sign_submit_card2:
                        currentCheckCard = "2";
                        break;
                    case R.id.sign_submit_card3:
                        currentCheckCard = "3";
                        break;
                }
            }
        });
        info = new SignResultInfo();

        // Starts the pre-fill request. It runs after initView() so the EditTexts exist when the
        // response arrives.
        findBeInfo();//取回过的数据

    }

    /**
     * 复现回溯数据
     */
    private void findBeInfo() {
        quickHttpRequest(DATA_FIND_INFO, new SignUpBackInfoRun("5"));
    }

    /**
     * 页面初始化
     */
    private void initView() {
        five_sign_phone = (EditText) findViewById(R.id.five_sign_phone);
        five_sign_name = (EditText) findViewById(R.id.five_sign_name);
        five_sign_card_id = (EditText) findViewById(R.id.five_sign_card_id);
        sign_submit_card1 = (RadioButton) findViewById(R.id.sign_submit_card1);
        sign_submit_card2 = (RadioButton) findViewById(R.id.sign_submit_card2);
        sign_submit_card3 = (RadioButton) findViewById(R.id.sign_submit_card3);
        sign_submit_group = (RadioGroup) findViewById(R.id.sign_submit_group);
        five_sign_address = (TextView) findViewById(R.id.five_sign_address);
        five_sign_address.setOnClickListener(this);
        five_sign_submit = (Button) findViewById(R.id.five_sign_submit);
        five_sign_submit.setOnClickListener(this);
    }

    /**
     * 百度统计reusm
     */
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.five_sign_address:
                // Request code 100 is matched in onActivityResult to read the picked address.
                Intent cAddressIntent = new Intent(this, ScrollWithMatchActivity.class);
                startActivityForResult(cAddressIntent, 100);
                break;
            case R.id.five_sign_submit:
                validate();//判断数据是否完善
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    // Reads six extras from the picker: a name and a code each for province, city
                    // and county.
                    currentProvName = data.getExtras().getString("getProvAddressName");
                    currentProvCode = data.getExtras().getString("getProvAddressCode");

                    currentCityName = data.getExtras().getString("getCityAddressName");
                    currentCityCode = data.getExtras().getString("getCityAddressCode");

                    currentCounName = data.getExtras().getString("getCounAddressName");
                    currentCounCode = data.getExtras().getString("getCounAddressCode");

                    // The names are joined with no separator, so picking A, B and C shows "ABC".
                    // validate() only checks that this text is non-empty, not the codes.
                    five_sign_address.setText(currentProvName + currentCityName + currentCounName);
                }
                break;
        }
    }

    /**
     * 判断用户数据是否完善
     */
    private void validate() {
        // All inputs are trimmed, so input made only of spaces counts as missing.
        String app_phone = five_sign_phone.getText().toString().trim();
        String app_name = five_sign_name.getText().toString().trim();
        String app_card = five_sign_card_id.getText().toString().trim();
        String app_address = five_sign_address.getText().toString().trim();
        Log.v(TAG, app_address + "");

        // Checks run in order and only the first failure is toasted. With both phone and name
        // empty, only the phone prompt shows. Presence is checked before format, and for ID types
        // "2" and "3" the number only has to be non-empty.
        if (RegexUtils.isNull(app_phone)) {
            showToast("请输入手机号");
        } else if (RegexUtils.isNull(app_name)) {
            showToast("请输入姓名");
        } else if (RegexUtils.isNull(app_card)) {
            showToast("请输入证件ID");
        } else if (Utils.isNullOrEmpty(app_address)) {
            showToast("请选择城市");
        } else if (currentCheckCard.equals("1") && !RegexUtils.isChineseId(app_card)) {
            showToast("身份证长度不对");
        } else if (!RegexUtils.isMobileNO(app_phone)) {
            showToast("手机格式不对");
        } else {
            // The response comes back through onHttpResult with id DATA_FIVE_SIGN.
            quickHttpRequest(DATA_FIVE_SIGN, new FiveSignInfoRun(channel ,app_phone, app_name, currentCheckCard, app_card, currentProvCode,currentCityCode,currentCounCode,  "5"));
        }
    }

    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj) {

        // The ids are distinct, so each response enters exactly one of the three branches. A
        // failed response in any branch toasts the server's message and leaves the screen as it
        // is.
        if (id == DATA_FIVE_SIGN) {
            if (obj.isCODE_200()) {
                FiveSignInfoRun.FiveSignInfoBean bean = (FiveSignInfoRun.FiveSignInfoBean) obj;

                sharedUrl = bean.getBody().getUrl();//取分享网址
                // The auth-info request is sent only after a successful sign, so the result page
                // always follows a completed sign-up.
                quickHttpRequest(DATA_FIVE_AUTHINFO, new FiveSignAuthInfoRun("5"));
            } else {
                showToast(obj.getMsg());
            }

        }
        if (id == DATA_FIVE_AUTHINFO) {
            if (obj.isCODE_200()) {
                FiveSignAuthInfoRun.FiveSignAuthBean bean = (FiveSignAuthInfoRun.FiveSignAuthBean) obj;

                Bundle bundle = new Bundle();

                info.setName(bean.getBody().getApp_name());
                info.setNumber(bean.getBody().getApp_entry_number());
                // The message comes from the response envelope; the other fields come from the
                // body.
                info.setMessage(obj.getResult().getMessage());
                info.setIndex("");
                info.setUrl(bean.getBody().getUrl());
                info.setConsult(bean.getBody().getConsult());
                info.setComplain(bean.getBody().getComplain());
                bundle.putSerializable("infoObj", info);
                // The result page receives the info object under "infoObj" and the string
                // "cityCertificate" under "state".
                bundle.putString("state", "cityCertificate");

                Intent intent = new Intent(this, FifthSign_CityResultPage.class);
                intent.putExtras(bundle);
                startActivity(intent);

                // Closing this screen removes the filled form from the back stack.
                finish();
            } else {
                showToast(obj.getMsg());
            }
        }
        // Pre-fill response: only non-empty values from page_1 overwrite the name, phone and ID
        // fields. The ID type and address are not restored.
        if (id == DATA_FIND_INFO) {
            if (obj.isCODE_200()) {
                SignUpBackInfoRun.SignUpBackInfoBean old = (SignUpBackInfoRun.SignUpBackInfoBean) obj;
                SignUpBackInfo backInfo = old.getBody();
                if (!Utils.isNullOrEmpty(backInfo.getPage_1().getApp_name())) {
                    five_sign_name.setText(backInfo.getPage_1().getApp_name());
                }
                if (!Utils.isNullOrEmpty(backInfo.getPage_1().getApp_phone())) {
                    five_sign_phone.setText(backInfo.getPage_1().getApp_phone());
                }
                if (!Utils.isNullOrEmpty(backInfo.getPage_1().getApp_card())) {
                    five_sign_card_id.setText(backInfo.getPage_1().getApp_card());
                }

            } else {
                showToast(obj.getMsg());
            }
        }
    }
}
