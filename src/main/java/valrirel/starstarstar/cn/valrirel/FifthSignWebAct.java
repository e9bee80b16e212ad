/*
 * Collects a contest sign-up form and submits it in one of two modes picked by the "isXiaoyuan"
 * intent extra: campus mode (program id "7", with school and student ID) or network mode (program
 * id "6", with a match area). onCreate loads the area list, and in network mode findBeInfo also
 * asks for earlier sign-up data to prefill the form. Every server reply comes back through
 * onHttpResult, keyed by its request id, and updates shared fields such as area, CurrentAreaId,
 * schoolList and currentSchool. A submit runs validate, then the sign request, then getAuthInfo on
 * success, and finally opens FifthSign_ResultPage with the combined SignResultInfo and closes this
 * screen.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.bean.SignUpBackInfo;
import valrirel.starstarstar.cn.protocol.FiveSaiQuInfotRun;
import valrirel.starstarstar.cn.protocol.FiveSignAuthInfoRun;
import valrirel.starstarstar.cn.protocol.FiveSignWebRun;
import valrirel.starstarstar.cn.protocol.GetCollegeRun;
import valrirel.starstarstar.cn.protocol.SignResultInfo;
import valrirel.starstarstar.cn.protocol.SignUpBackInfoRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.utils.RegexUtils;

import m.framework.utils.Utils;

public class FifthSignWebAct extends HttpMyActBase implements View.OnClickListener {
    /**
     * Request ids that onHttpResult uses to tell replies apart; with DATA_FIND_INFO they work out
     * to 1, 2, 3 and 4, and DATA_GET_SCHOOL is 37, so each reply branch matches only one request.
     */
    private static final int DATA_FIVE_SIGN = 1;
    private static final int DATA_FIVE_AREA = DATA_FIVE_SIGN + 1;
    private static final int DATA_FIVE_AUTHINFO = DATA_FIVE_AREA + 1;
    private static final String TAG = "FifthSignWebAct";
    private EditText five_sign_phone;
    private EditText five_sign_name, et_student_id;
    private EditText five_sign_qq;
    private Spinner five_sign_area, five_sign_area_xiao;
    private LinearLayout five_sign_group, five_sign_group_xiao, five_sign_group_xiao_s, five_sign_group_id;
    private Button five_sign_submit;
    /**
     * Sent unchanged as the channel argument of every sign request.
     */
    private String channel = "1";
    /**
     * Set from a successful sign reply and copied into info only once the auth-info reply arrives.
     */
    private String sharedUrl;
    /**
     * Assigned only by a successful area reply; the area spinner listener reads it, so it is
     * filled before that spinner has any items.
     */
    private FiveSaiQuInfotRun.FiveSaiQuInfoBean area;
    /**
     * Preset to the first station when the area list loads and changed on each selection; network
     * mode refuses to submit while it is null or empty.
     */
    private String CurrentAreaId;
    /**
     * Built up across two replies: first the sign reply's message, then the auth reply's fields,
     * before it is passed on as a Serializable extra.
     */
    private SignResultInfo info;
    private ArrayAdapter<String> areaAdapter, schoolAdapter;
    private String[] areaStr = null;
    /**
     * Backs the school spinner by position; each school reply replaces it, using an empty array
     * when the body is null.
     */
    private String[] schoolList;
    private int CurrentArea = 0, CurrentArea_xiao = 0;
    private static final int DATA_FIND_INFO = DATA_FIVE_AUTHINFO + 1;
    private static final int DATA_GET_SCHOOL = 37;
    /**
     * Campus-mode flag that decides the program id ("7" or "6") for every request and which form
     * groups are shown.
     */
    private boolean isXiaoyuan;
    /**
     * Province, city and county codes and names come from the region picker result; only the
     * province and city codes are sent on a campus submit.
     */
    private String currentProvCode;
    private String currentCityCode;
    private String currentCounCode;
    private String currentCityName;
    private String currentCounName;
    private TextView tv_sign_area_xiao_s;
    /**
     * The chosen school, required in campus mode; it is cleared when a new region is picked and
     * reset to the first school, or to null, when a list arrives.
     */
    private String currentSchool;

    /**
     * The mode flag is read before the title, the requests and findBeInfo use it, and initView
     * runs before the listeners are attached, because it assigns the view fields they use.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.fifth_sign_web);
        isXiaoyuan = getIntent().getBooleanExtra("isXiaoyuan", false);
        if (isXiaoyuan) {
            addTextNav("校园海选报名");
        } else {
            addTextNav("网络报名");
        }
        areaStr = null;
        initView();
        info = new SignResultInfo();
        if (isXiaoyuan) {
            // Area list request whose program id follows the mode, e.g. campus mode asks with "7".
            quickHttpRequest(DATA_FIVE_AREA, new FiveSaiQuInfotRun("7"));
        } else {
            quickHttpRequest(DATA_FIVE_AREA, new FiveSaiQuInfotRun("6"));
        }
        five_sign_area.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                CurrentArea = position;
                // position indexes the same list areaStr was built from in order, so the spinner's
                // row and the station id always match.
                CurrentAreaId = area.getBody().getList().get(position).getMatch_station_id();
                Log.v(TAG, "result:" + area.getBody().getList().get(CurrentArea).getName());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        five_sign_area_xiao.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                CurrentArea_xiao = position;
                // position indexes schoolList, the array behind the school spinner's current
                // adapter.
                Log.v(TAG, "result:" + schoolList[CurrentArea_xiao]);
                currentSchool = schoolList[CurrentArea_xiao];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Campus region picker, started with request code 100, which onActivityResult matches.
        tv_sign_area_xiao_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FifthSignWebAct.this, ScrollWithMatchActivity.class);
                intent.putExtra("program_id", "7");
                startActivityForResult(intent, 100);
            }
        });
        findBeInfo();
    }

    /**
     * Shows the school, region and student-ID groups in campus mode and the area group otherwise;
     * only network mode fetches earlier sign-up data with program "6".
     */
    private void findBeInfo() {
        if (isXiaoyuan) {
            five_sign_group.setVisibility(View.GONE);
            five_sign_group_xiao.setVisibility(View.VISIBLE);
            five_sign_group_xiao_s.setVisibility(View.VISIBLE);
            five_sign_group_id.setVisibility(View.VISIBLE);
        } else {
            five_sign_group.setVisibility(View.VISIBLE);
            five_sign_group_xiao.setVisibility(View.GONE);
            five_sign_group_xiao_s.setVisibility(View.GONE);
            five_sign_group_id.setVisibility(View.GONE);
            quickHttpRequest(DATA_FIND_INFO, new SignUpBackInfoRun("6"));
        }
    }

    private void initView() {
        et_student_id = (EditText) findViewById(R.id.et_student_id);
        five_sign_group_id = (LinearLayout) findViewById(R.id.five_sign_group_id);
        five_sign_group_xiao_s = (LinearLayout) findViewById(R.id.five_sign_group_xiao_s);
        tv_sign_area_xiao_s = (TextView) findViewById(R.id.tv_sign_area_xiao_s);
        five_sign_area_xiao = (Spinner) findViewById(R.id.five_sign_area_xiao);
        five_sign_group_xiao = (LinearLayout) findViewById(R.id.five_sign_group_xiao);
        five_sign_phone = (EditText) findViewById(R.id.five_sign_phone);
        five_sign_name = (EditText) findViewById(R.id.five_sign_name);
        five_sign_qq = (EditText) findViewById(R.id.five_sign_qq);
        five_sign_area = (Spinner) findViewById(R.id.five_sign_area);
        five_sign_group = (LinearLayout) findViewById(R.id.five_sign_group);
        five_sign_group.setOnClickListener(this);
        five_sign_submit = (Button) findViewById(R.id.five_sign_submit);
        five_sign_submit.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        StatService.onResume(this);
    }

    /**
     * Only request 100 with RESULT_OK is handled; the label reads as "city-county", and the school
     * list is looked up by the city code alone.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    currentProvCode = data.getExtras().getString("getProvAddressCode");
                    currentCityName = data.getExtras().getString("getCityAddressName");
                    currentCityCode = data.getExtras().getString("getCityAddressCode");
                    currentCounName = data.getExtras().getString("getCounAddressName");
                    currentCounCode = data.getExtras().getString("getCounAddressCode");

                    Log.v("code---", "currentCityCode=" + currentCityCode + "  currentCounCode" + currentCounCode);
                    tv_sign_area_xiao_s.setText(currentCityName + "-" + currentCounName);
                    // The earlier city's school is dropped until the new city's list arrives.
                    currentSchool = null;
                    getChoolList(currentCityCode);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends no request for a null or empty code, so currentSchool stays null and a campus submit
     * is blocked until a region with a code is picked.
     */
    private void getChoolList(String code) {
        if (!Utils.isNullOrEmpty(code)) {
            quickHttpRequest(DATA_GET_SCHOOL, new GetCollegeRun(code));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        StatService.onPause(this);
    }

    /**
     * Only the submit button's id is acted on; other views routed here do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.five_sign_submit:
                validate();
                break;
            default:
                break;
        }
    }

    /**
     * All fields are trimmed first. Checks run in this order: empty phone, empty name, empty QQ,
     * the mode-specific selection, then the name, phone and QQ formats. The first failure shows
     * its toast and stops the submit.
     */
    private void validate() {
        String app_phone = five_sign_phone.getText().toString().trim();
        String app_name = five_sign_name.getText().toString().trim();
        String app_qq = five_sign_qq.getText().toString().trim();
        String student_id = et_student_id.getText().toString().trim();
        if (RegexUtils.isNull(app_phone)) {
            showToast("请输入手机号");
        } else if (RegexUtils.isNull(app_name)) {
            showToast("请输入姓名");
        } else if (RegexUtils.isNull(app_qq)) {
            showToast("请输入QQ号");
        } else {
            if (isXiaoyuan) {
                if (Utils.isNullOrEmpty(currentSchool)) {
                    showToast("请选择学校");
                    return;
                }
                if (Utils.isNullOrEmpty(student_id)) {
                    showToast("请输入学生证号");
                    return;
                }
            } else if (RegexUtils.isNull(CurrentAreaId)) {
                showToast("请选择赛区");
                return;
            }

            if (!RegexUtils.checkNickname(app_name)) {
                showToast("不能输入特殊字符");
            } else if (!RegexUtils.isMobileNO(app_phone)) {
                showToast("手机格式不对");
            } else if (!RegexUtils.isMaths(app_qq)) {
                showToast("请输入有效的QQ号码");
            } else {
                if (isXiaoyuan) {
                    quickHttpRequest(DATA_FIVE_SIGN, new FiveSignWebRun(channel, app_phone, app_name, app_qq, CurrentAreaId, "7", currentSchool, currentProvCode, currentCityCode, student_id));
                } else {
                    // Network mode passes empty strings in place of school, province, city and
                    // student ID.
                    quickHttpRequest(DATA_FIVE_SIGN, new FiveSignWebRun(channel, app_phone, app_name, app_qq, CurrentAreaId, "6", "", "", "", ""));
                }
            }
        }
    }

    /**
     * Each reply type has its own id check, and any non-200 result shows the server's message and
     * goes no further.
     */
    @Override
    protected void onHttpResult(int id, HttpResultBeanBase result) {
        if (id == DATA_FIVE_SIGN) {
            if (result.isCODE_200()) {
                FiveSignWebRun.FiveSignInfoBean five = (FiveSignWebRun.FiveSignInfoBean) result;
                sharedUrl = five.getBody().getUrl();
                info.setMessage(five.getResult().getMessage());
                // Auth info is asked for only after a successful sign, which makes the two calls
                // run in sequence.
                getAuthInfo();
            } else {
                showToast(result.getMsg());
            }
        }
        if (id == DATA_FIVE_AUTHINFO) {
            if (result.isCODE_200()) {
                FiveSignAuthInfoRun.FiveSignAuthBean bean = (FiveSignAuthInfoRun.FiveSignAuthBean) result;
                Bundle bundle = new Bundle();
                info.setUrl(sharedUrl);
                // Overwrites the message stored from the sign reply with the auth reply's message.
                info.setMessage(result.getResult().getMessage());
                info.setEnt("");
                info.setIndex("");
                info.setName(bean.getBody().getApp_name());
                info.setNumber(bean.getBody().getApp_entry_number());
                bundle.putString("state", "webCertificate");
                bundle.putSerializable("infoObj", info);
                bundle.putBoolean("isXiaoyuan", isXiaoyuan);
                Intent intent = new Intent(this, FifthSign_ResultPage.class);
                intent.putExtras(bundle);
                startActivity(intent);
                // Finishing here means Back from the result page skips the filled form.
                finish();
            } else {
                showToast(result.getMsg());
            }
        }

        if (id == DATA_FIVE_AREA) {
            if (result.isCODE_200()) {
                area = (FiveSaiQuInfotRun.FiveSaiQuInfoBean) result;
                // Names are copied in list order, and the first station's id is preselected so a
                // submit works without touching the spinner; an empty list leaves CurrentAreaId
                // unchanged.
                areaStr = new String[area.getBody().getList().size()];
                for (int i = 0; i < area.getBody().getList().size(); i++) {
                    areaStr[i] = area.getBody().getList().get(i).getName();
                    if (i == 0) {
                        CurrentAreaId = area.getBody().getList().get(i).getMatch_station_id();
                        Log.v(TAG, "1111" + CurrentAreaId);
                    }
                }
                areaAdapter = new ArrayAdapter<String>(this, R.layout.item_spinner_city, areaStr);
                five_sign_area.setAdapter(areaAdapter);
                areaAdapter.notifyDataSetChanged();
            } else {
                showToast(result.getMsg());
            }
        }
        if (id == DATA_FIND_INFO) {
            if (result.isCODE_200()) {
                SignUpBackInfoRun.SignUpBackInfoBean old = (SignUpBackInfoRun.SignUpBackInfoBean) result;
                SignUpBackInfo backInfo = old.getBody();
                // Only non-empty saved values overwrite what the user sees.
                if (!Utils.isNullOrEmpty(backInfo.getPage_1().getApp_name())) {
                    five_sign_name.setText(backInfo.getPage_1().getApp_name());
                }
                if (!Utils.isNullOrEmpty(backInfo.getPage_1().getApp_phone())) {
                    five_sign_phone.setText(backInfo.getPage_1().getApp_phone());
                }
            } else {
                showToast(result.getMsg());
            }
        }
        if (DATA_GET_SCHOOL == id) {
            if (result.isCODE_200()) {
                GetCollegeRun.ShcoolsBean old = (GetCollegeRun.ShcoolsBean) result;
                schoolList = old.getBody();
                if (schoolList == null) {
                    schoolList = new String[0];
                }
                areaAdapter = new ArrayAdapter<String>(this, R.layout.item_spinner_city, schoolList);
                five_sign_area_xiao.setAdapter(areaAdapter);
                areaAdapter.notifyDataSetChanged();
                // With no schools returned, currentSchool is cleared.
                if (schoolList.length > 0) {
                    // Matches the spinner's default position 0, so a campus submit works without
                    // picking a school.
                    currentSchool = schoolList[0];
                } else {
                    currentSchool = null;
                }
            } else {
                showToast(result.getMsg());
            }
        }
    }

    /**
     * Same program id rule as the other requests: "7" in campus mode, "6" otherwise.
     */
    private void getAuthInfo() {
        if (isXiaoyuan) {
            quickHttpRequest(DATA_FIVE_AUTHINFO, new FiveSignAuthInfoRun("7"));
        } else {
            quickHttpRequest(DATA_FIVE_AUTHINFO, new FiveSignAuthInfoRun("6"));
        }
    }
}
