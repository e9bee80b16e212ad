/*
 * Drives a sign-up form for one of two programs, chosen by the "isXiaoyuan" intent extra, which
 * picks program id "7" or "6" for every request sent. On start it fetches what the server already
 * holds and pre-fills the name, card, phone, sex and card-type fields and the three photos. Each
 * photo is chosen by camera or gallery, converted to Base64 and uploaded on its own. A successful
 * upload triggers a fresh fetch of the photo state, and that fetch is what sets the flags
 * submission checks. Submitting also needs an SMS code, whose request starts a 60-second button
 * lockout, and a successful submit moves on to the video upload screen.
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
import android.util.Log;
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
import valrirel.starstarstar.cn.protocol.UnloadXiaoPhotoRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.utils.Tools;

import m.framework.utils.Utils;

public class FifthSignNetAddAct extends HttpMyActBase implements View.OnClickListener, OnItemClickListener {
    private static final String TAG = "FifthSignNetAddAct";

    /**
     * Which photo slot the next camera or gallery result fills: 1 life photo, 2 card front, 3 card
     * back. It is set in onClick just before the chooser opens. While it is still 0, a returned
     * image matches no branch in onActivityResult and nothing is uploaded.
     */
    private int uploadPhotoType = 0;

    /**
     * Filled by the two-step city then venue picker in onActivityResult.
     */
    private String provAddressName;
    private String counAddressName;
    private String ktvName;
    private String ktvId;

    private ImageView im_fifth_cityadd_01;
    private TextView tv_fifth_cityadd_02;
    private EditText et_fifth_cityadd_01, et_fifth_cityadd_02, et_fifth_cityadd_03, et_fifth_cityadd_04;
    private RadioGroup rg_fifth_cityadd_01, rg_fifth_cityadd_02;
    private RadioButton rb_fifth_cityadd_01, rb_fifth_cityadd_02, new_submit_card1, new_submit_card2, new_submit_card3;
    private TextView bt_fifth_cityadd_01;
    private Button bt_fifth_cityadd_02;
    /**
     * Sex and card type as sent to the server. Both start at 1 because initView checks the first
     * button of each group before the listeners are attached, then sets these values directly.
     */
    private int sexInt;
    private int cardTypeInt;
    private MyCount myCount;
    private ImageView im_fifthadd_card1, im_fifthadd_card2;
    private RelativeLayout rl_fifthadd_card1, rl_fifthadd_card2;

    /**
     * Each photo flag turns true only when a fetch of the saved info returns a non-empty URL for
     * that photo, and nothing sets it back to false. submitInfo refuses to send until all three
     * are true.
     */
    private boolean isHasPhoto = false;
    private boolean isProsPhoto = false;
    private boolean isConsPhoto = false;
    private boolean isResult = false;

    /**
     * Read once from the launching intent. It chooses the title, the program id ("7" when true,
     * "6" when false) and the extra passed on after a successful submit.
     */
    private boolean isXiaoyuan;
    private BitmapUtils bitmapUtils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.fifth_sign_net_add);

        // Defaults to false, so a launch without the extra is treated as the online program.
        isXiaoyuan = getIntent().getBooleanExtra("isXiaoyuan", false);

        if (isXiaoyuan) {
            addTextNav("校园海选报名");
        } else {
            addTextNav("网络海选报名");
        }
        bitmapUtils = new BitmapUtils(this);
        initView();
        // 60,000 ms in total, ticking every 100 ms; the button text changes only once per whole
        // second.
        myCount = new MyCount(60000, 100);
        // Pre-fill request; its answer arrives in onHttpResult under UPLOADED_INFO.
        getUpLoadedInfo();

        info = new SignResultInfo();
    }

    /**
     * 根据页面判断接口
     */
    private void getUpLoadedInfo() {
        //设置传值
        if (isXiaoyuan) {
            // Same request as getUpLoadedInfoPho but under a different id, so onHttpResult fills
            // the whole form here instead of only the photos.
            quickHttpRequest(UPLOADED_INFO, new SignUpBackInfoRun("7"));
        } else {
            quickHttpRequest(UPLOADED_INFO, new SignUpBackInfoRun("6"));
        }
    }

    /**
     * 根据页面判断接口
     */
    private void getUpLoadedInfoPho() {
        //设置传值
        if (isXiaoyuan) {
            // Used after each photo upload. The UPLOADED_INFO_PHO id makes onHttpResult refresh
            // only the three images and flags, leaving any text the user has typed untouched.
            quickHttpRequest(UPLOADED_INFO_PHO, new SignUpBackInfoRun("7"));
        } else {
            quickHttpRequest(UPLOADED_INFO_PHO, new SignUpBackInfoRun("6"));
        }

    }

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
        rb_fifth_cityadd_01.setChecked(true);
        setSexType(1);

        rg_fifth_cityadd_02 = (RadioGroup) findViewById(R.id.rg_fifth_cityadd_02);
        rb_fifth_cityadd_02 = (RadioButton) findViewById(R.id.rb_fifth_cityadd_02);
        new_submit_card1 = (RadioButton) findViewById(R.id.new_submit_card1);
        new_submit_card1.setChecked(true);
        setCardType(1);
        new_submit_card2 = (RadioButton) findViewById(R.id.new_submit_card2);
        new_submit_card3 = (RadioButton) findViewById(R.id.new_submit_card3);
        bt_fifth_cityadd_01 = (TextView) findViewById(R.id.bt_fifth_cityadd_01);
        bt_fifth_cityadd_02 = (Button) findViewById(R.id.bt_fifth_cityadd_02);
        bt_fifth_cityadd_01.setOnClickListener(this);
        bt_fifth_cityadd_02.setOnClickListener(this);
        // From here on, checking a sex button, whether by the user or by showSexType, goes through
        // this listener and updates sexInt.
        rg_fifth_cityadd_01.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_fifth_cityadd_01:
                        setSexType(1);
                        break;
                    case R.id.rb_fifth_cityadd_02:
                        setSexType(2);
                        break;
                    default:
                        break;
                }
            }
        });
        // Maps the three card-type buttons to cardTypeInt 1, 2 or 3; any other id leaves the value
        // as it was.
        rg_fifth_cityadd_02.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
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
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Only changes which button is checked; sexInt follows through the group listener set in
     * initView. Values other than 1 or 2 do nothing.
     */
    private void showSexType(int type) {
        switch (type) {
            case 1:
                rb_fifth_cityadd_01.setChecked(true);
                break;
            case 2:
                rb_fifth_cityadd_02.setChecked(true);
                break;
            default:
                break;
        }
    }
    /**
     * Card-type counterpart of showSexType: 1 to 3 check a button, and anything else is ignored.
     */
    private void showCardType(int type) {
        switch (type) {
            case 1:
                new_submit_card1.setChecked(true);
                break;
            case 2:
                new_submit_card2.setChecked(true);
                break;
            case 3:
                new_submit_card3.setChecked(true);
                break;
            default:
                break;
        }
    }

    /**
     * An unknown type leaves sexInt unchanged, so it keeps its last valid value.
     */
    private void setSexType(int type) {
        switch (type) {
            case 1:
                sexInt = 1;
                break;
            case 2:
                sexInt = 2;
                break;
            default:
                break;
        }
    }
    private void setCardType(int type) {
        switch (type) {
            case 1:
                cardTypeInt = 1;
                break;
            case 2:
                cardTypeInt = 2;
                break;
            case 3:
                cardTypeInt = 3;
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause so the statistics service sees each visible period of
        // this screen.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls, which would otherwise keep writing
        // to the button after the screen is gone.
        if (myCount != null) {
            myCount.cancel();
        }
        super.onDestroy();
    }

    /**
     * Action sheet whose item positions 0 and 1 reach onItemClick as camera and gallery.
     */
    public void alertShow6() {
        new AlertView("上传照片", null, "取消", null, new String[]{"拍照", "从相册中选择"},
                this, AlertView.Style.ActionSheet, this).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each photo tap first records the target slot in uploadPhotoType, because the image
            // only comes back later in onActivityResult.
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
                // Starts the city picker with request code 100. Its result then opens the venue
                // picker; see onActivityResult.
                Intent intent = new Intent(this, ScrollCityActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.bt_fifth_cityadd_02:
                submitInfo();
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getVerifyCode() {
        // Only checks that the number is non-empty. If the server rejects the request, its message
        // is shown as a toast.
        String phoneNum = et_fifth_cityadd_03.getText().toString().trim();
        if (Utils.isNullOrEmpty(phoneNum)) {
            showToast("请输入您的手机号码");
        } else {
            quickHttpRequest(SEND_SMS, new SMSCodeRun(phoneNum));
        }
    }

    /**
     * Checks run in this order: name, card number, card front, card back, life photo, phone, code.
     * The first one that fails shows its toast and nothing is sent. The photos themselves are not
     * in the bean because they were uploaded separately.
     */
    private void submitInfo() {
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
                String phoneNum = et_fifth_cityadd_03.getText().toString().trim();
                if (Utils.isNullOrEmpty(phoneNum)) {
                    showToast("请输入您的手机号码");
                } else {
                    String verifyCode = et_fifth_cityadd_04.getText().toString().trim();
                    if (Utils.isNullOrEmpty(verifyCode)) {
                        showToast("请输入您收到的验证码");
                    } else {

                        FifthCityAddBean bean = new FifthCityAddBean();
                        bean.setApp_name(name);
                        // Sex and card type go out as strings; for example, cardTypeInt 2 becomes
                        // "2".
                        bean.setApp_cardtype(cardTypeInt + "");
                        bean.setApp_card(cardNum);
                        bean.setSex(sexInt + "");
                        bean.setApp_phone(phoneNum);
                        bean.setVerify(verifyCode);

                        upLoadInfo(bean);
                    }
                }
            }
        }
    }

    /**
     * Ids passed to quickHttpRequest and handed back as the id in onHttpResult. They do not
     * overlap the activity request codes 32, 33, 90 and 100.
     */
    public static final int SEND_SMS = 34;

    public static final int UPLOADED_INFO = 35;
    public static final int UPLOADED_INFO_PHO = 36;
    public static final int UPLOAD_INFO = 37;
    public static final int UPLOAD_PHOTO = 38;

    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj) {
        // On success the button is disabled and greyed and the countdown starts; MyCount.onFinish
        // re-enables the button after 60 s.
        if (id == SEND_SMS) {
            if (obj.isCODE_200()) {
                showToast("验证密码已发送成功!");
                myCount.start();
                bt_fifth_cityadd_01.setEnabled(false);
                bt_fifth_cityadd_01.setBackgroundResource(R.drawable.buttonradius_selector_gray);
            } else {
                showToast(obj.getMsg());
            }
        } else {
            if (id == UPLOADED_INFO) {
                if (obj.isCODE_200()) {
                    // The cast matches the request built with SignUpBackInfoRun in
                    // getUpLoadedInfo.
                    SignUpBackInfoRun.SignUpBackInfoBean signUpBackInfoBean = (SignUpBackInfoRun.SignUpBackInfoBean) obj;
                    SignUpBackInfo backInfo = signUpBackInfoBean.getBody();

                    // Each flag is set only for a non-empty URL, but display is called for every
                    // photo either way.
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


                    if (!Utils.isNullOrEmpty(backInfo.getPage_1().getApp_name())) {
                        et_fifth_cityadd_01.setText(backInfo.getPage_1().getApp_name());
                    }
                    // Only "1" and "2" are recognised; any other stored value leaves the current
                    // choice in place.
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
                    Log.v("XXXXX", String.valueOf(obj.getMsg()));
                    showToast(obj.getMsg());
                }
            }

            // Same photo and flag handling as the UPLOADED_INFO branch, without touching the text
            // fields.
            if (id == UPLOADED_INFO_PHO) {
                if (obj.isCODE_200()) {
                    SignUpBackInfoRun.SignUpBackInfoBean signUpBackInfoBean = (SignUpBackInfoRun.SignUpBackInfoBean) obj;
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


            // On success the next screen gets the same isXiaoyuan flag plus the program id string,
            // and this activity finishes so Back does not return to the form.
            if (UPLOAD_INFO == id) {
                if (obj.isCODE_200()) {
                    showToast("信息提交成功");
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isXiaoyuan", isXiaoyuan);
                    if (isXiaoyuan) {
                        bundle.putString("program_id", "7");
                    } else {
                        bundle.putString("program_id", "6");
                    }
                    openAct(FifthSignUploadVideoAct.class, bundle);
                    finish();
                } else {
                    showToast(obj.getMsg());
                }
            }
            if (UPLOAD_PHOTO == id) {
                if (obj.isCODE_200()) {
                    showToast("图片上传成功");
                    // The upload response does not set any flag itself; the follow-up fetch
                    // decides whether the photo counts as present.
                    getUpLoadedInfoPho();
                } else {
                    showToast(obj.getMsg());
                }
            }
        }
    }

    /**
     * Each of the three upload helpers sends a bean with exactly one image field set, here
     * app_face for the life photo. The field used tells the server which slot the image fills.
     */
    private void upLoadPhoto(String base64) {
        FifthCityAddBean bean = new FifthCityAddBean();
        bean.setApp_face(base64);
        if (isXiaoyuan) {
            quickHttpRequest(UPLOAD_PHOTO, new UnloadXiaoPhotoRun(bean, "7"));
        } else {
            quickHttpRequest(UPLOAD_PHOTO, new UnloadXiaoPhotoRun(bean, "6"));
        }
    }

    /**
     * Card front, sent in pros_code.
     */
    private void upLoadPhotoPros(String base64) {
        FifthCityAddBean bean = new FifthCityAddBean();
        bean.setPros_code(base64);
        if (isXiaoyuan) {
            quickHttpRequest(UPLOAD_PHOTO, new UnloadXiaoPhotoRun(bean, "7"));
        } else {
            quickHttpRequest(UPLOAD_PHOTO, new UnloadXiaoPhotoRun(bean, "6"));
        }
    }

    /**
     * Card back, sent in cons_code.
     */
    private void upLoadPhotoCons(String base64) {
        FifthCityAddBean bean = new FifthCityAddBean();
        bean.setCons_code(base64);
        if (isXiaoyuan) {
            quickHttpRequest(UPLOAD_PHOTO, new UnloadXiaoPhotoRun(bean, "7"));
        } else {
            quickHttpRequest(UPLOAD_PHOTO, new UnloadXiaoPhotoRun(bean, "6"));
        }
    }


    /**
     * Carries only the text and choice fields built in submitInfo.
     */
    private void upLoadInfo(FifthCityAddBean fifthbean) {
        if (isXiaoyuan) {
            quickHttpRequest(UPLOAD_INFO, new FifthCityAddRun(fifthbean, "7"));
        } else {
            quickHttpRequest(UPLOAD_INFO, new FifthCityAddRun(fifthbean, "6"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Requests 100 and 90 form a chain. The city result (100) stores the province and county
        // names and launches the venue picker with the county name. The venue result (90) stores
        // the id and shows the venue name.
        switch (requestCode) {
            case 90:
                if (resultCode == RESULT_OK) {
                    ktvId = data.getStringExtra("KtvAddressId");
                    ktvName = data.getExtras().getString("KtvAddressName");
                    tv_fifth_cityadd_02.setText(ktvName);
                }
                break;
            case 100:
                if (resultCode == RESULT_OK) {
                    provAddressName = data.getExtras().getString("ProvAddressName");
                    counAddressName = data.getExtras().getString("counAddressName");
                    Intent sub = new Intent(this, ScrollKtvActivity.class);
                    sub.putExtra("counName", counAddressName);
                    startActivityForResult(sub, 90);
                }
                break;
            default:
                break;
        }
        // The photo handling below runs after the switch for every result, and codes 90 and 100
        // match none of its branches. If the camera is cancelled, the empty MediaStore row that
        // takePhoto inserted in advance is deleted.
        if ((requestCode == SELECT_PIC_BY_PICK_PHOTO || requestCode == SELECT_PIC_BY_TACK_PHOTO)
                && resultCode != RESULT_OK) {
            if (requestCode == SELECT_PIC_BY_TACK_PHOTO && photoUri != null) {
                this.getContentResolver().delete(photoUri, null, null);
            }
        } else if (requestCode == SELECT_PIC_BY_PICK_PHOTO) {
            if (data == null) {
                showToast("选择图片文件出错");
            } else {
                // The gallery returns the chosen image's content URI in data.
                photoUri = data.getData();
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), photoUri);
                    // PHOTO_MAX_SIZE is passed as the size limit for the Base64 conversion. The
                    // result is then routed by uploadPhotoType to the matching upload helper.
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
        } else if (requestCode == SELECT_PIC_BY_TACK_PHOTO) {
            // Because EXTRA_OUTPUT was set, the camera may return no data, so the image is read
            // from the photoUri prepared in takePhoto.
            if (data == null) {
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), photoUri);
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
            } else {

                if (data != null) {
                    // A URI returned by the camera replaces photoUri only when present; otherwise
                    // the prepared one is kept.
                    if (data.getData() != null) {
                        photoUri = data.getData();
                    }
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), photoUri);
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

        }

    }

    @Override
    public void onItemClick(Object o, int position) {
        // Any position other than 0 or 1 starts nothing.
        if (position == 0) {
            takePhoto();
        } else if (position == 1) {
            pickPhoto();
        }
    }

    private Uri photoUri;
    SignResultInfo info;
    Bitmap bitmap;

    private void takePhoto() {
        // 执行拍照前，应该先判断SD卡是否存在
        String SDState = Environment.getExternalStorageState();
        if (SDState.equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");

        /*
         * 需要说明一下，以下操作使用照相机拍照，拍照后的图片会存放在相册中的 这里使用的这种方式有一个好处就是获取的图片是拍照后的原图，
         * 如果不使用ContentValues存放照片路径的话，拍照后获取的图片为缩略图
         */
            ContentValues values = new ContentValues();
            // The URI of this empty row is kept in photoUri so onActivityResult can read the shot
            // back, or delete the row if the shot is cancelled.
            photoUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, SELECT_PIC_BY_TACK_PHOTO);
        } else {
            showToast("内存卡不存在");
        }
    }

    private void pickPhoto() {
        Intent intent = new Intent();
        // 如果要限制上传到服务器的图片类型时可以直接写如：image/jpeg 、 image/png等的类型
        intent.setType("image/*"); // 查看类型
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The result comes back under request code 33, with the picked image's URI in data.
        startActivityForResult(intent, SELECT_PIC_BY_PICK_PHOTO);
    }

    /**
     * Request code for the camera; the gallery uses 33 below, and onActivityResult tells them
     * apart by these values.
     */
    public static final int SELECT_PIC_BY_TACK_PHOTO = 32;
    // 选择图片标识
    public static final int SELECT_PIC_BY_PICK_PHOTO = 33;

    /**
     * 1024 * 1024 * 2 = 2,097,152, passed to Tools.bitmapToBase64 for every photo source.
     */
    public static final long PHOTO_MAX_SIZE = 1024 * 1024 * 2;

    /**
     * Drives the SMS button lockout. It is started in onHttpResult after a code is sent and
     * cancelled in onDestroy.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }


        @Override
        public void onFinish() {
            // Runs after the full 60 s to restore the button's enabled state, red background and
            // original label.
            bt_fifth_cityadd_01.setEnabled(true);
            bt_fifth_cityadd_01.setBackgroundResource(R.drawable.buttonradius_selector_red);
            bt_fifth_cityadd_01.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, truncated: 59,950 ms displays "59秒", and anything below
            // 1,000 ms displays "0秒".
            bt_fifth_cityadd_01.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
