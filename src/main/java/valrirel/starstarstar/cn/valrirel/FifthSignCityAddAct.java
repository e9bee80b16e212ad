/*
 * Runs one sign-up screen that collects a name, ID type and number, sex, phone number, SMS
 * verification code, a venue chosen through two chained pickers, and three photos, then posts them
 * to the server. On creation it requests the saved record under UPLOADED_INFO and pre-fills any
 * non-empty values. Every server reply comes back through onHttpResult, which tells replies apart
 * by request id. Each photo is shot or picked through an action sheet: uploadPhotoType, set by the
 * tapped view, decides in onActivityResult which of three single-field uploads is sent, and a
 * successful upload refetches the record so the has-photo flags and thumbnails follow the server.
 * submitInfo sends the final request only when every field passes and all three flags are true;
 * success opens the result page and finishes this screen.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.lidroid.xutils.BitmapUtils;

import java.io.IOException;

import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.bean.FifthCityAddBean;
import valrirel.starstarstar.cn.bean.SignUpBackInfo;
import valrirel.starstarstar.cn.protocol.FifthCityAddRun;
import valrirel.starstarstar.cn.protocol.SMSCodeRun;
import valrirel.starstarstar.cn.protocol.SignResultInfo;
import valrirel.starstarstar.cn.protocol.SignUpBackInfoRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.utils.Tools;

import m.framework.utils.Utils;

/**
 * 城市海选
 */
public class FifthSignCityAddAct extends HttpMyActBase implements
        View.OnClickListener, OnItemClickListener {

    /**
     * Size limit in bytes, 2 * 1024 * 1024 = 2,097,152, passed as the second argument to
     * Tools.bitmapToBase64 for every photo sent.
     */
    final static public long PHOTO_MAX_SIZE = 2 * 1024 * 1024;
    /**
     * 拍照模式
     */
    final static public int SELECT_PIC_BY_TACK_PHOTO = 32;
    /**
     * 照片模式
     */
    final static public int SELECT_PIC_BY_PICK_PHOTO = 33;

    /**
     * Request id of the SMS code call; a successful reply starts myCount and locks the button.
     */
    final static public int SEND_SMS = 34;

    /**
     * Request id of the first saved-record fetch, whose reply fills both the photos and the text
     * fields.
     */
    final static public int UPLOADED_INFO = 35;

    /**
     * Request id of the refetch after a photo upload; its reply only refreshes photo flags and
     * thumbnails, so text the user has typed is not overwritten.
     */
    final static public int UPLOADED_INFO_PHO = 36;

    /**
     * Request id of the final submission; a 200 reply leaves this screen. All these ids must stay
     * distinct because onHttpResult routes replies by id alone.
     */
    final static public int UPLOAD_INFO = 200;

    /**
     * Shared by all three photo uploads, so the reply does not say which photo was sent; the
     * refetch it triggers updates all three at once.
     */
    final static public int UPLOAD_PHOTO = 201;
    /**
     * 1 生活照，2 证件正面，3 证件反面
     */
    private int uploadPhotoType = 0;

    /**
     * Set only when the server record holds a non-empty life photo URL, not from the local pick,
     * and never set back to false; submitInfo refuses to send while any of the three flags is
     * false.
     */
    private boolean isHasPhoto = false;
    private boolean isProsPhoto = false;
    private boolean isConsPhoto = false;

    private TextView tv_fifth_cityadd_02;
    private Button bt_fifth_cityadd_02;
    private ImageView im_fifth_cityadd_01;
    private TextView bt_fifth_cityadd_01;
    private EditText et_fifth_cityadd_01;
    private EditText et_fifth_cityadd_02;
    private EditText et_fifth_cityadd_03;
    private EditText et_fifth_cityadd_04;
    private RadioGroup rg_fifth_cityadd_01;
    private RadioGroup rg_fifth_cityadd_02;
    private RadioButton rb_fifth_cityadd_01;
    private RadioButton rb_fifth_cityadd_02;
    private RadioButton new_submit_card1;
    private RadioButton new_submit_card2;
    private RadioButton new_submit_card3;
    /**
     * Last image decoded from the gallery or camera, held until it is converted for upload.
     */
    Bitmap bitmap;
    /**
     * Target of the camera shot: takePhoto inserts an empty media row and stores its Uri here
     * before launching the camera, and onActivityResult reads or deletes it after the camera
     * returns, so it must not change in between.
     */
    private Uri photoUri;
    private ImageView im_fifthadd_card1, im_fifthadd_card2;

    /**
     * Filled from the city picker result; only counAddressName is forwarded to the venue picker.
     */
    private String provAddressName;
    private String counAddressName;
    private String ktvName;
    /**
     * Id of the picked venue, sent as ktv_id on submit; it stays null until the venue picker
     * returns RESULT_OK.
     */
    private String ktvId;


    /**
     * Created in onCreate and started only by a successful SMS reply; onDestroy cancels it.
     */
    private MyCount myCount;

    private boolean isResult = false;

    /**
     * Holds 1 or 2, kept in step with the first radio group by its listener; initView sets it to
     * 1.
     */
    private int sexInt;

    private RelativeLayout rl_fifthadd_card1, rl_fifthadd_card2;

    /**
     * Holds 1, 2 or 3 from the second radio group, 1 by default; sent as a string on submit.
     */
    private int cardTypeInt;
    private BitmapUtils bitmapUtils;

    /**
     * initView runs before the record fetch because that fetch's reply writes into the views
     * initView looks up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.replaceFillInRoot(R.layout.fifth_sign_city_add);
        this.addTextNav("城市海选报名");
        Intent intent = getIntent();
        intent.getExtras();

        bitmapUtils = new BitmapUtils(this);

        initView();
        // 倒计时一分钟
        myCount = new MyCount(60000, 100);
        // The saved record is fetched once per creation; its reply is handled under UPLOADED_INFO.
        getUpLoadedInfo();
        info = new SignResultInfo();
    }

    /**
     * Both fetches send the same request and differ only in the id, which selects how much of the
     * reply onHttpResult applies.
     */
    private void getUpLoadedInfo() {
        quickHttpRequest(UPLOADED_INFO, new SignUpBackInfoRun("5"));
    }

    private void getUpLoadedInfoPho() {
        quickHttpRequest(UPLOADED_INFO_PHO, new SignUpBackInfoRun("5"));
    }

    /**
     * Finds the views, wires the clickable ones to onClick, and checks the first option in each
     * radio group so sexInt and cardTypeInt start at 1.
     */
    private void initView() {

        im_fifthadd_card1 = (ImageView) findViewById(R.id.im_fifthadd_card1);
        im_fifthadd_card2 = (ImageView) findViewById(R.id.im_fifthadd_card2);
        rl_fifthadd_card1 = (RelativeLayout) findViewById(R.id.rl_fifthadd_card1);
        rl_fifthadd_card2 = (RelativeLayout) findViewById(R.id.rl_fifthadd_card2);
        rl_fifthadd_card1.setOnClickListener(this);
        rl_fifthadd_card2.setOnClickListener(this);

        et_fifth_cityadd_01 = (EditText) findViewById(R.id.et_fifth_cityadd_01);
        et_fifth_cityadd_02 = (EditText) findViewById(R.id.et_fifth_cityadd_02);
        et_fifth_cityadd_03 = (EditText) findViewById(R.id.et_fifth_cityadd_03);
        et_fifth_cityadd_04 = (EditText) findViewById(R.id.et_fifth_cityadd_04);

        im_fifth_cityadd_01 = (ImageView) findViewById(R.id.im_fifth_cityadd_01);
        im_fifth_cityadd_01.setOnClickListener(this);

        tv_fifth_cityadd_02 = (TextView) findViewById(R.id.tv_fifth_cityadd_02);
        tv_fifth_cityadd_02.setOnClickListener(this);

        rg_fifth_cityadd_01 = (RadioGroup) findViewById(R.id.rg_fifth_cityadd_01);
        rb_fifth_cityadd_02 = (RadioButton) findViewById(R.id.rb_fifth_cityadd_02);
        rb_fifth_cityadd_01 = (RadioButton) findViewById(R.id.rb_fifth_cityadd_01);
        // setChecked runs before the group listener is attached, so setSexType(1) must be called
        // directly to store the default.
        rb_fifth_cityadd_01.setChecked(true);
        setSexType(1);
        rg_fifth_cityadd_02 = (RadioGroup) findViewById(R.id.rg_fifth_cityadd_02);
        rb_fifth_cityadd_02 = (RadioButton) findViewById(R.id.rb_fifth_cityadd_02);

        new_submit_card1 = (RadioButton) findViewById(R.id.new_submit_card1);
        // Same reasoning as for sex: the listener is not attached yet, so setCardType(1) stores
        // the default itself.
        new_submit_card1.setChecked(true);
        setCardType(1);
        new_submit_card2 = (RadioButton) findViewById(R.id.new_submit_card2);
        new_submit_card3 = (RadioButton) findViewById(R.id.new_submit_card3);

        bt_fifth_cityadd_01 = (TextView) findViewById(R.id.bt_fifth_cityadd_01);
        bt_fifth_cityadd_02 = (Button) findViewById(R.id.bt_fifth_cityadd_02);

        bt_fifth_cityadd_01.setOnClickListener(this);
        bt_fifth_cityadd_02.setOnClickListener(this);

        // Keeps sexInt in step with the checked button: rb_fifth_cityadd_01 maps to 1 and
        // rb_fifth_cityadd_02 to 2; any other id leaves it unchanged.
        rg_fifth_cityadd_01
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        switch (checkedId) {
                            case R.id.rb_fifth_cityadd_01:
                                setSexType(1);
                                break;
                            case R.id.rb_fifth_cityadd_02:
                                setSexType(2);
                                break;
                        }
                    }
                });

        // Same for cardTypeInt: the three new_submit_card buttons map to 1, 2 and 3.
        rg_fifth_cityadd_02
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        switch (checkedId) {
                            case R.id.new_submit_card1:
                                setCardType(1);
                                break;
                            case R.id.new_submit_card2:
                                setCardType(2);
                                break;
                            case R.id.new_submit_card3:
                                setCardType(3);
                                break;
                        }
                    }
                });

    }

    /**
     * Checking a button changes the group selection, which fires the listener above and so updates
     * sexInt too. A value that is already checked fires nothing, but the field already holds it.
     * Values other than 1 or 2 do nothing.
     */
    private void showSexType(int Type) {
        switch (Type) {
            case 1:
                rb_fifth_cityadd_01.setChecked(true);
                break;
            case 2:
                rb_fifth_cityadd_02.setChecked(true);
                break;
        }
    }

    /**
     * Works like showSexType for the second group with 1 to 3; other values leave the current
     * choice.
     */
    private void showCardType(int Type) {
        switch (Type) {
            case 1:
                new_submit_card1.setChecked(true);
                break;
            case 2:
                new_submit_card2.setChecked(true);
                break;
            case 3:
                new_submit_card3.setChecked(true);
                break;
        }
    }

    /**
     * Only 1 and 2 are stored; any other value keeps the previous sexInt.
     */
    private void setSexType(int Type) {
        switch (Type) {
            case 1:
                sexInt = 1;
                break;
            case 2:
                sexInt = 2;
                break;
        }
    }

    /**
     * Only 1 to 3 are stored; any other value keeps the previous cardTypeInt.
     */
    private void setCardType(int Type) {
        switch (Type) {
            case 1:
                cardTypeInt = 1;
                break;
            case 2:
                cardTypeInt = 2;
                break;
            case 3:
                cardTypeInt = 3;
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are reported to StatService in step with the activity lifecycle.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls that would otherwise write to the
        // button after the screen is gone.
        myCount.cancel();
        super.onDestroy();
    }

    /**
     * Shows an action sheet whose items arrive in onItemClick as position 0 for the camera and 1
     * for the gallery; callers set uploadPhotoType first.
     */
    public void alertShow6() {

        new AlertView("上传照片", null, "取消", null,
                new String[]{"拍照", "从相册中选择"}, this, AlertView.Style.ActionSheet,
                this).show();
    }

    /**
     * The three photo targets set uploadPhotoType (2 for the first card view, 3 for the second, 1
     * for the life photo) before opening the sheet. The venue label starts the city picker with
     * request code 100, which onActivityResult chains into the venue picker.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_fifthadd_card1:
                uploadPhotoType = 2;
                alertShow6();
                break;
            case R.id.rl_fifthadd_card2:
                uploadPhotoType = 3;
                alertShow6();
                break;
            case R.id.im_fifth_cityadd_01:
                uploadPhotoType = 1;
                alertShow6();
                break;
            case R.id.bt_fifth_cityadd_01:
                getVerifyCode();
                break;
            case R.id.tv_fifth_cityadd_02:
                Intent intent = new Intent(this, ScrollCityActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.bt_fifth_cityadd_02:
                submitInfo();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getVerifyCode() {
        // Only emptiness is checked here; a rejected number comes back as the server message
        // toasted in onHttpResult.
        String phoneNum = et_fifth_cityadd_03.getText().toString().trim();
        if (Utils.isNullOrEmpty(phoneNum)) {
            showToast("请输入您的手机号码");
        } else {
            quickHttpRequest(SEND_SMS, new SMSCodeRun(phoneNum));
        }
    }

    /**
     * Created in onCreate and filled only when the submission succeeds, then passed to the result
     * page.
     */
    SignResultInfo info;

    /**
     * 提交信息
     */
    private void submitInfo() {
        // Checks run in a fixed order: name, ID number, front card photo, back card photo, life
        // photo, phone, code, then venue. Only the first failure is toasted; for example, an empty
        // name with no photos shows just the name prompt.
        String name = et_fifth_cityadd_01.getText().toString().trim();
        if (Utils.isNullOrEmpty(name)) {
            showToast("请输入您的真实姓名");
        } else {
            String cardNum = et_fifth_cityadd_02.getText().toString().trim();
            if (Utils.isNullOrEmpty(cardNum)) {
                showToast("请输入您的证件号码");
            } else if (!isProsPhoto) {
                showToast("请上传证件照正面");
            } else if (!isConsPhoto) {
                showToast("请上传证件照反面");
            } else if (!isHasPhoto) {
                showToast("请上传生活照");
            } else {
                String phoneNum = et_fifth_cityadd_03.getText().toString()
                        .trim();
                if (Utils.isNullOrEmpty(phoneNum)) {
                    showToast("请输入您的手机号码");
                } else {
                    String verifyCode = et_fifth_cityadd_04.getText()
                            .toString().trim();
                    if (Utils.isNullOrEmpty(verifyCode)) {
                        showToast("请输入您收到的验证码");
                    } else {
                        // This local ktvName reads the label text set by the venue picker and
                        // hides the field of the same name; the request itself carries ktvId.
                        String ktvName = tv_fifth_cityadd_02
                                .getText()
                                .toString()
                                .trim();
                        if (Utils.isNullOrEmpty(ktvName)) {
                            showToast("请选择体验舱");
                        } else {
                            // Photos are not part of this bean; they were uploaded earlier and the
                            // server already holds them.
                            FifthCityAddBean bean = new FifthCityAddBean();
                            bean.setApp_name(name);
                            // Numbers become strings by concatenation, e.g. cardTypeInt 2 gives
                            // "2".
                            bean.setApp_cardtype(cardTypeInt + "");
                            bean.setApp_card(cardNum);
                            bean.setSex(sexInt + "");
                            bean.setApp_phone(phoneNum);
                            bean.setVerify(verifyCode);
                            bean.setKtv_id(ktvId);
                            upLoadInfo(bean);
                        }
                    }
                }
            }
        }
    }
    /**
     * Routes each reply by its request id; for every id, a reply whose code is not 200 shows the
     * server message.
     */
    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj) {
        if (id == SEND_SMS) {
            if (obj.isCODE_200()) {
                showToast("验证密码已发送成功!");
                myCount.start();
                // The button stays disabled until MyCount.onFinish re-enables it about 60 seconds
                // later.
                bt_fifth_cityadd_01.setEnabled(false);
                bt_fifth_cityadd_01.setBackgroundResource(R.drawable.buttonradius_selector_gray);
            } else {
                showToast(obj.getMsg());
            }
        } else {
            if (id == UPLOADED_INFO) {
                if (obj.isCODE_200()) {
                    SignUpBackInfoRun.SignUpBackInfoBean signUpBackInfoBean = ((SignUpBackInfoRun.SignUpBackInfoBean) obj);
                    SignUpBackInfo backInfo = signUpBackInfoBean.getBody();
                    // Each photo URL and text value is applied only when non-empty, so blanks from
                    // the server keep the defaults and leave the fields empty.
                    if (!Utils.isNullOrEmpty(backInfo.getPage_2().getApp_face())) {
                        isHasPhoto = true;
                        bitmapUtils.display(im_fifth_cityadd_01, backInfo.getPage_2().getApp_face());
                    }
                    if (!Utils.isNullOrEmpty(backInfo.getPage_2().getPros_code())) {
                        isProsPhoto = true;
                        bitmapUtils.display(im_fifthadd_card1, backInfo.getPage_2().getPros_code());
                    }
                    if (!Utils.isNullOrEmpty(backInfo.getPage_2().getCons_code())) {
                        isConsPhoto = true;
                        bitmapUtils.display(im_fifthadd_card2, backInfo.getPage_2().getCons_code());
                    }
                    if (!Utils.isNullOrEmpty(backInfo.getPage_1().getApp_name())) {
                        et_fifth_cityadd_01.setText(backInfo.getPage_1().getApp_name());
                    }
                    // Only "1" and "2" select a sex button; any other value keeps the first button
                    // and sexInt 1.
                    if (!Utils.isNullOrEmpty(backInfo.getPage_1().getApp_sex())) {
                        if (backInfo.getPage_1().getApp_sex().equals("1")) {
                            showSexType(1);
                        } else if (backInfo.getPage_1().getApp_sex().equals("2")) {
                            showSexType(2);
                        }
                    }
                    if (!Utils.isNullOrEmpty(backInfo.getPage_1().getApp_cardtype())) {
                        if (backInfo.getPage_1().getApp_cardtype().equals("1")) {
                            showCardType(1);
                        } else if (backInfo.getPage_1().getApp_cardtype().equals("2")) {
                            showCardType(2);
                        } else if (backInfo.getPage_1().getApp_cardtype().equals("3")) {
                            showCardType(3);
                        }
                    }
                    if (!Utils.isNullOrEmpty(backInfo.getPage_1().getApp_phone())) {
                        et_fifth_cityadd_03.setText(backInfo.getPage_1().getApp_phone());
                    }
                    if (!Utils.isNullOrEmpty(backInfo.getPage_1().getApp_card())) {
                        et_fifth_cityadd_02.setText(backInfo.getPage_1().getApp_card());
                    }
                } else {
                    showToast(obj.getMsg());
                }
            }

            // Unlike UPLOADED_INFO, display is called for all three images whatever their URL. The
            // flags still turn true only for non-empty URLs, and the text fields are left
            // untouched.
            if (id == UPLOADED_INFO_PHO) {
                if (obj.isCODE_200()) {
                    SignUpBackInfoRun.SignUpBackInfoBean signUpBackInfoBean = ((SignUpBackInfoRun.SignUpBackInfoBean) obj);
                    SignUpBackInfo backInfo = signUpBackInfoBean.getBody();
                    if (!Utils.isNullOrEmpty(backInfo.getPage_2().getApp_face())) {
                        isHasPhoto = true;
                    }
                    bitmapUtils.display(im_fifth_cityadd_01, backInfo.getPage_2().getApp_face());
                    if (!Utils.isNullOrEmpty(backInfo.getPage_2().getPros_code())) {
                        isProsPhoto = true;
                    }
                    bitmapUtils.display(im_fifthadd_card1, backInfo.getPage_2().getPros_code());
                    if (!Utils.isNullOrEmpty(backInfo.getPage_2().getCons_code())) {
                        isConsPhoto = true;
                    }
                    bitmapUtils.display(im_fifthadd_card2, backInfo.getPage_2().getCons_code());
                } else {
                    showToast(obj.getMsg());
                }
            }

            // On success this fills info with "9", the server message and "0", tags the bundle
            // with "citySign_wait", and opens the result page. finish removes this screen so Back
            // does not return to the form.
            if (UPLOAD_INFO == id) {
                if (obj.isCODE_200()) {
                    showToast("信息提交成功");
                    Bundle bundle = new Bundle();
                    info.setEnt("9");
                    info.setMessage(obj.getResult().getMessage());
                    info.setStatus("0");
                    bundle.putString("state", "citySign_wait");
                    bundle.putSerializable("infoObj", info);
                    Intent intent = new Intent(FifthSignCityAddAct.this,
                            FifthSign_CityResultPage.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                } else {
                    showToast(obj.getMsg());
                }
            }

            if (UPLOAD_PHOTO == id) {
                if (obj.isCODE_200()) {
                    showToast("图片上传成功");
                    // The upload reply carries no photo data, so the record is fetched again under
                    // UPLOADED_INFO_PHO to set the flags and thumbnails.
                    getUpLoadedInfoPho();
                } else {
                    showToast(obj.getMsg());
                }
            }
        }
    }

    // 上传生活照
    private void upLoadPhoto(String json) {
        // Each of the three uploads sends a bean with only its one photo field set, under the same
        // id and the same "5" argument as the other calls.
        FifthCityAddBean bean = new FifthCityAddBean();
        bean.setApp_face(json);
        quickHttpRequest(UPLOAD_PHOTO, new FifthCityAddRun(bean, "5"));
    }

    // 上传证件正面
    private void upLoadPhotoPros(String json) {
        FifthCityAddBean bean = new FifthCityAddBean();
        bean.setPros_code(json);
        quickHttpRequest(UPLOAD_PHOTO, new FifthCityAddRun(bean, "5"));
    }

    // 上传证件反面
    private void upLoadPhotoCons(String json) {
        FifthCityAddBean bean = new FifthCityAddBean();
        bean.setCons_code(json);
        quickHttpRequest(UPLOAD_PHOTO, new FifthCityAddRun(bean, "5"));
    }

    // 上传信息
    private void upLoadInfo(FifthCityAddBean fifthbean) {
        // The bean arrives fully built and validated from submitInfo.
        quickHttpRequest(UPLOAD_INFO, new FifthCityAddRun(fifthbean, "5"));
    }

    /**
     * The switch handles the picker codes 100 and 90, then the if chain handles the photo codes 33
     * and 32. The codes do not overlap, so at most one branch acts per result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // 在城市列表中的响应
            case 100:
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    provAddressName = bundle.getString("ProvAddressName");
                    counAddressName = bundle.getString("counAddressName");

                    // The city result does not end the flow: the county name goes on to the venue
                    // picker, whose result comes back with code 90.
                    Intent intentSon = new Intent(this, ScrollKtvActivity.class);
                    intentSon.putExtra("counName", counAddressName);
                    startActivityForResult(intentSon, 90);
                }
                break;

            /* 在 城市Ktv列表中的响应 */
            case 90:
                if (resultCode == RESULT_OK) {
                    // The venue id is read as a string extra and the name from the same extras;
                    // the name becomes the label text that submitInfo checks.
                    ktvId = data.getStringExtra("KtvAddressId");
                    Bundle bundle = data.getExtras();
                    ktvName = bundle.getString("KtvAddressName");
                    tv_fifth_cityadd_02.setText(ktvName);
                }
                break;
        }

        // Gallery result: only a missing Intent is treated as an error here.
        if (requestCode == SELECT_PIC_BY_PICK_PHOTO) {
            if (data == null) {
                showToast("选择图片文件出错");
                return;
            }
            photoUri = data.getData();

            try {
                // The image is decoded, converted to Base64 text under the size limit, then sent
                // through the upload chosen by uploadPhotoType. With 0, nothing is sent. An
                // IOException from decoding shows the error toast.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), photoUri);
                String bitStr = Tools.bitmapToBase64(bitmap, PHOTO_MAX_SIZE);
                if (uploadPhotoType == 1) {
                    upLoadPhoto(bitStr);
                } else if (uploadPhotoType == 2) {
                    upLoadPhotoPros(bitStr);
                } else if (uploadPhotoType == 3) {
                    upLoadPhotoCons(bitStr);
                }
            } catch (IOException e) {
                e.printStackTrace();
                showToast("选择图片文件出错");
            }
        } else if (requestCode == SELECT_PIC_BY_TACK_PHOTO) {
            // A cancelled or failed shot deletes the media row that takePhoto inserted, so no
            // empty entry stays behind.
            if (resultCode != RESULT_OK) {
                if (photoUri != null) {
                    getContentResolver().delete(photoUri, null, null);
                }
                return;
            }
            // When the camera returns no Intent, the image is read from photoUri exactly as
            // takePhoto stored it.
            if (data == null) {
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), photoUri);
                    String bitStr = Tools
                            .bitmapToBase64(bitmap, PHOTO_MAX_SIZE);
                    if (uploadPhotoType == 1) {
                        upLoadPhoto(bitStr);
                    } else if (uploadPhotoType == 2) {
                        upLoadPhotoPros(bitStr);
                    } else if (uploadPhotoType == 3) {
                        upLoadPhotoCons(bitStr);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast("选择图片文件出错");
                }
                return;
            }

            // If the camera does return an Intent, its URI replaces photoUri. An Intent without a
            // URI keeps photoUri.
            if (data != null) {
                if (data.getData() != null) {
                    photoUri = data.getData();
                }
            }
            // Same decoding and routing as the gallery branch, using photoUri as settled above.
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), photoUri);
                String bitStr = Tools.bitmapToBase64(bitmap, PHOTO_MAX_SIZE);
                if (uploadPhotoType == 1) {
                    upLoadPhoto(bitStr);
                } else if (uploadPhotoType == 2) {
                    upLoadPhotoPros(bitStr);
                } else if (uploadPhotoType == 3) {
                    upLoadPhotoCons(bitStr);
                }
            } catch (IOException e) {
                e.printStackTrace();
                showToast("选择图片文件出错");
            }
        }
    }

    /**
     * Position 0 opens the camera and 1 the gallery; any other position does nothing.
     */
    @Override
    public void onItemClick(Object o, int position) {
        if (position == 0) {
            takePhoto();
        } else if (position == 1) {
            pickPhoto();
        }
    }

    private void takePhoto() {
        // The camera writes to shared external media, so without mounted storage the screen toasts
        // instead of launching it.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Intent i = new Intent("android.media.action.IMAGE_CAPTURE");
            ContentValues values = new ContentValues();
            // Inserting an empty ContentValues row yields a content Uri for the camera to fill.
            photoUri = getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // "output" is the value of MediaStore.EXTRA_OUTPUT, which tells the camera where to
            // write the full image.
            i.putExtra("output", photoUri);
            startActivityForResult(i, SELECT_PIC_BY_TACK_PHOTO);
        } else {
            showToast("内存卡不存在");
        }
    }

    private void pickPhoto() {
        Intent innerIntent = new Intent();
        innerIntent.setType("image/*");
        innerIntent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(innerIntent, SELECT_PIC_BY_PICK_PHOTO);
    }


    // 验证码倒计时

    class MyCount extends CountDownTimer {
        /**
         * Countdown for the SMS button label, created in onCreate as 60000 ms with a tick every
         * 100 ms.
         */
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Once the 60 seconds end, the button is enabled again with its red background and
            // original label.
            bt_fifth_cityadd_01.setEnabled(true);
            bt_fifth_cityadd_01.setBackgroundResource(R.drawable.buttonradius_selector_red);
            bt_fifth_cityadd_01.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds: 59,950 ms left gives "59秒". With 100 ms ticks,
            // the same number is written about ten times before it changes.
            bt_fifth_cityadd_01.setText((millisUntilFinished / 1000) + "秒");
        }
    }


}
