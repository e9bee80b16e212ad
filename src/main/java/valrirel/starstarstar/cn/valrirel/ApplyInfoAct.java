/*
 * Collects the first step of the sign-up: personal details, a phone verification code, a city and
 * a KTV. It checks the fields in order and submits them, and a successful submit opens
 * ApplyDetailAct and closes this screen. onClick routes the four tappable views. The city and KTV
 * pickers report back through onActivityResult, which fills provid, counid, counAddressName and
 * ktvid. Both network requests answer in onHttpResult, told apart by their DATA_ ids, while
 * MyCount keeps the code button disabled for 60 seconds after each code request.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;

import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocol.SignupSMSCodeRun;
import valrirel.starstarstar.cn.protocol.SubmitSignInfoRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.utils.ParamsCheckUtils;
import valrirel.starstarstar.cn.utils.RegexUtils;

/**
 * 海选报名 第一步: 基本信息 (step1). 成功后进入 ApplyDetailAct (step2)
 */
public class ApplyInfoAct extends HttpMyActBase implements View.OnClickListener {

	/**
	 * Ids handed to quickHttpRequest and matched again in onHttpResult to tell the code request
	 * from the submit.
	 */
	private static final int DATA_CODE_INFO = 1;
	private static final int DATA_SUBMIT = 2;
	/**
	 * Request codes for the two pickers, matched in onActivityResult.
	 */
	private static final int REQ_CITY = 100;
	private static final int REQ_KTV = 90;

	private EditText edit_name, edit_nation, edit_birthday, edit_card, edit_phone, edit_verify,
			edit_email, edit_address, edit_native;
	private RadioButton radio_man;
	private TextView tv_city, tv_ktv, tv_getcode;
	private Button btn_submit;
	private MyCount myCount;

	/**
	 * -1 and null mean not chosen yet: counid == -1 or ktvid == null stops submitInfo, and a null
	 * counAddressName keeps the KTV picker closed.
	 */
	private int provid = -1;
	private int counid = -1;
	private String counAddressName = null;
	private String ktvid = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		replaceFillInRoot(R.layout.sign_apply_info);
		addTextNav("填写报名信息");
		setupView();
		// 60000 ms in 1000 ms ticks gives a countdown of about 60 one-second steps on the code
		// button.
		myCount = new MyCount(60000, 1000);
	}

	private void setupView() {
		edit_name = (EditText) findViewById(R.id.sign_edit_name);
		edit_nation = (EditText) findViewById(R.id.sign_edit_nation);
		edit_birthday = (EditText) findViewById(R.id.sign_edit_birthday);
		edit_card = (EditText) findViewById(R.id.sign_edit_card);
		edit_phone = (EditText) findViewById(R.id.sign_edit_phone);
		edit_verify = (EditText) findViewById(R.id.sign_edit_verify);
		edit_email = (EditText) findViewById(R.id.sign_edit_email);
		edit_address = (EditText) findViewById(R.id.sign_edit_address);
		edit_native = (EditText) findViewById(R.id.sign_edit_native);
		radio_man = (RadioButton) findViewById(R.id.sign_radio_man);
		// Male is preselected, so the sex sent is "1" unless the other option is picked.
		radio_man.setChecked(true);
		tv_city = (TextView) findViewById(R.id.sign_tv_city);
		tv_ktv = (TextView) findViewById(R.id.sign_tv_ktv);
		tv_getcode = (TextView) findViewById(R.id.sign_tv_getcode);
		btn_submit = (Button) findViewById(R.id.sign_btn_submit);
		tv_city.setOnClickListener(this);
		tv_ktv.setOnClickListener(this);
		tv_getcode.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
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
	protected void onDestroy() {
		// Cancelling first stops pending ticks from writing to the views of a destroyed activity.
		myCount.cancel();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sign_tv_city:
			startActivityForResult(new Intent(this, ScrollCityActivity.class), REQ_CITY);
			break;
		case R.id.sign_tv_ktv:
			// counAddressName is set only by a city result; it goes to the KTV picker as
			// "counName".
			if (counAddressName != null) {
				Intent sub = new Intent(this, ScrollKtvActivity.class);
				sub.putExtra("counName", counAddressName);
				startActivityForResult(sub, REQ_KTV);
			} else {
				showToast("请先选择城市");
			}
			break;
		case R.id.sign_tv_getcode:
			sendCodeToPhone();
			break;
		case R.id.sign_btn_submit:
			submitInfo();
			break;
		default:
			break;
		}
	}

	private void sendCodeToPhone() {
		String phone = edit_phone.getText().toString().trim();
		if (ParamsCheckUtils.isNull(phone)) {
			showToast("手机号码不能为空");
		} else if (!RegexUtils.isMobileNO(phone)) {
			showToast("手机号格式不正确");
		} else {
			// The button is disabled before the request is sent. Only MyCount.onFinish enables it
			// again, so a failed request still locks it for the full 60 seconds.
			tv_getcode.setEnabled(false);
			myCount.start();
			quickHttpRequest(DATA_CODE_INFO, new SignupSMSCodeRun(phone));
		}
	}

	/**
	 * 检查并提交; 第一个不合格的项提示后返回
	 */
	private void submitInfo() {
		String app_name = edit_name.getText().toString().trim();
		// "1" for the male option, "2" for anything else.
		String app_sex = radio_man.isChecked() ? "1" : "2";
		String app_nation = edit_nation.getText().toString().trim();
		String app_birthday = edit_birthday.getText().toString().trim();
		String app_card = edit_card.getText().toString().trim();
		String app_phone = edit_phone.getText().toString().trim();
		String verify = edit_verify.getText().toString().trim();
		String app_email = edit_email.getText().toString().trim();
		String address_details = edit_address.getText().toString().trim();
		String native_details = edit_native.getText().toString().trim();

		// address_details and native_details are never checked, so they may be sent empty.
		if (ParamsCheckUtils.isNull(app_name)) {
			showToast("请输入真实姓名");
		} else if (ParamsCheckUtils.isNull(app_nation)) {
			showToast("请填写您的民族");
		} else if (ParamsCheckUtils.isNull(app_birthday)) {
			showToast("请填写您的出生日期");
		} else if (!RegexUtils.isChineseId(app_card)) {
			showToast("身份证长度不对");
		} else if (!RegexUtils.isMobileNO(app_phone)) {
			showToast("手机号格式不正确");
		} else if (ParamsCheckUtils.isNull(verify)) {
			showToast("请输入验证码");
		} else if (!RegexUtils.isEmail(app_email)) {
			showToast("邮箱格式不正确");
		} else if (counid == -1) {
			showToast("请选择城市");
		} else if (ktvid == null) {
			showToast("请选择KTV");
		} else {
			// The photos (lift_code, app_face) are not taken on this page and go empty.
			quickHttpRequest(DATA_SUBMIT, new SubmitSignInfoRun(app_name, app_sex, app_nation,
					app_birthday, app_card, app_phone, verify, app_email, String.valueOf(counid),
					address_details, "", native_details, "", String.valueOf(provid),
					String.valueOf(counid), "", ktvid));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled picker, or a result without extras, keeps the earlier choice.
		if (resultCode != RESULT_OK || data == null || data.getExtras() == null) {
			return;
		}
		Bundle extras = data.getExtras();
		if (requestCode == REQ_CITY) {
			// getInt reads a missing key as 0, not -1.
			provid = extras.getInt("ProvAddressId");
			counid = extras.getInt("counAddressId");
			String provAddressName = extras.getString("ProvAddressName");
			counAddressName = extras.getString("counAddressName");
			// When the province and city names are equal, the name is shown once. Otherwise they
			// are joined, so province "A" and city "B" show "AB".
			if (provAddressName != null && provAddressName.equals(counAddressName)) {
				tv_city.setText(provAddressName);
			} else {
				tv_city.setText(provAddressName + counAddressName);
			}
			// A new city makes the KTV choice stale.
			ktvid = null;
			tv_ktv.setText("");
		} else if (requestCode == REQ_KTV) {
			// Only the KTV choice changes here; the city fields stay as they were.
			ktvid = extras.getString("KtvAddressId");
			tv_ktv.setText(extras.getString("KtvAddressName"));
		}
	}

	@Override
	protected void onHttpResult(int id, HttpResultBeanBase obj) {
		if (id == DATA_CODE_INFO) {
			// A failed code request shows the server's message, and the button stays in its
			// countdown.
			if (obj.isCODE_200()) {
				showToast("验证码已发送成功!");
			} else {
				showToast(obj.getMsg());
			}
		} else if (id == DATA_SUBMIT) {
			if (obj.isCODE_200()) {
				Intent intent = new Intent(this, ApplyDetailAct.class);
				// After CLEAR_TOP and finish(), this step is no longer on the back stack below
				// step two.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			} else {
				Toast.makeText(this, obj.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Drives the label and the enabled state of the code button during the wait.
	 */
	class MyCount extends CountDownTimer {

		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Called once the 60 seconds are over; the user can request a new code.
			tv_getcode.setEnabled(true);
			tv_getcode.setText("获取验证码");
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division truncates, so 59400 ms left shows as 59.
			tv_getcode.setText(millisUntilFinished / 1000 + "秒");
		}
	}
}
