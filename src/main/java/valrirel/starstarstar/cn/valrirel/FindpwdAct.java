/*
 * Recovers a password by phone or by email on one screen, with two tabs that flip isPhone and swap
 * the input type, hint and button label. In phone mode, codeReg requests an SMS code as request
 * 16; success starts the 60-second MyCount countdown that locks the get-code button, and the next
 * button checks the code as request 48, whose success hands phone and code to SetPwdAct. In email
 * mode, the next button checks the address format and requests a recovery mail as request 32,
 * showing a notice on success. onHttpResult tells responses apart only by these ids, so each
 * request and its handler must use the same number.
 */
package valrirel.starstarstar.cn.valrirel;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocol.CheckPwdCodeRun;
import valrirel.starstarstar.cn.protocol.LEmailPwdRun;
import valrirel.starstarstar.cn.protocol.SmSPwdCodeRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.utils.ParamsCheckUtils;
import valrirel.starstarstar.cn.utils.RegexUtils;

/**
 * 找回密码
 */
@SuppressLint("NewApi")
public class FindpwdAct extends HttpMyActBase implements View.OnClickListener {
	/** 是否是手机号找回 */
	private boolean isPhone;

	private EditText username_ed, regetcode;

	/**
	 * Read again on each button press; the phone and code read when the next button is pressed are
	 * what SetPwdAct receives after request 48 succeeds.
	 */
	private String phone_emailStr, codeStr;

	private TextView tv_phone, tv_email;

	private TextView rightcode_tv, next_btn;

	/**
	 * Built once in initviews and restarted by each successful code request; onDestroy cancels it
	 * so no tick touches the views after the activity ends.
	 */
	private MyCount myCount;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.replaceFillInRoot(R.layout.find_pwd);
		this.addTextNav(this, "找回密码", "");

		// Phone mode is the default, matching the phone input type and "下一步" label set in
		// initviews.
		isPhone = true;
		this.initviews();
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
		if (myCount != null) {
			myCount.cancel();
		}
		super.onDestroy();
	}

	private void initviews() {
		rightcode_tv = (TextView) findViewById(R.id.rightcode);

		username_ed = (EditText) findViewById(R.id.username_ed);
		regetcode = (EditText) findViewById(R.id.regetcode);
		next_btn = (TextView) findViewById(R.id.next_btn);
		rightcode_tv.setOnClickListener(this);
		next_btn.setOnClickListener(this);
		// 60000 ms total with 100 ms ticks, so the label refreshes ten times a second but shows
		// whole seconds.
		myCount = new MyCount(60000, 100);

		tv_email = (TextView) findViewById(R.id.find_pwd_email);
		tv_phone = (TextView) findViewById(R.id.find_pwd_phone);
		tv_email.setOnClickListener(this);
		tv_phone.setOnClickListener(this);
		
		username_ed.setInputType(InputType.TYPE_CLASS_PHONE);
		regetcode.setInputType(InputType.TYPE_CLASS_NUMBER);
		next_btn.setText("下一步");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Switching tabs clears the account field but not the code field, and does not stop a
		// running countdown.
		case R.id.find_pwd_phone:
			isPhone = true;
			findViewById(R.id.find_pwd_emailline).setBackgroundColor(
					getResources().getColor(R.color.gray));
			findViewById(R.id.find_pwd_phoneline).setBackgroundColor(
					getResources().getColor(R.color.red));

			findViewById(R.id.find_pwd_code).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.find_pwd_phonename)).setText("手机号");
			username_ed.setInputType(InputType.TYPE_CLASS_PHONE);
			username_ed.setHint("请输入手机号");
			username_ed.setText("");
			next_btn.setText("下一步");
			findViewById(R.id.find_pwd_toast).setVisibility(View.INVISIBLE);
			break;
		case R.id.find_pwd_email:
			isPhone = false;
			findViewById(R.id.find_pwd_emailline).setBackgroundColor(
					getResources().getColor(R.color.red));
			findViewById(R.id.find_pwd_phoneline).setBackgroundColor(
					getResources().getColor(R.color.gray));

			// Email recovery needs no code, so the code row is hidden but keeps its space.
			findViewById(R.id.find_pwd_code).setVisibility(View.INVISIBLE);
			((TextView) findViewById(R.id.find_pwd_phonename)).setText("邮箱号");
			username_ed.setHint("请输入邮箱号");
			username_ed.setText("");
			username_ed.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			next_btn.setText("确定");
			break;
		case R.id.rightcode:
			// 获取验证码
			this.codeReg();
			break;
		case R.id.next_btn:

			// 下一步
			this.GotPwdAction();
			break;
		}
	}

	/**
	 * 找回密码下一步事件
	 */
	private void GotPwdAction() {

		phone_emailStr = username_ed.getText().toString().trim();
		codeStr = regetcode.getText().toString().trim();

		// Only the code is checked for emptiness here; the phone number is sent as typed.
		if (isPhone) {
			StatService.onEvent(this, "forget_pwd_phone", "");
			if (ParamsCheckUtils.isNull(codeStr)) {
				this.showToast("验证码不能为空");
			} else {
				// 校验验证码
				this.quickHttpRequest(48,
						new CheckPwdCodeRun(phone_emailStr, codeStr));
			}

		} else {
			StatService.onEvent(this, "forget_pwd_email", "");
			if (ParamsCheckUtils.isNull(phone_emailStr)) {
				this.showToast("邮箱不能为空");
			} else {
				// 1.判断邮箱是否规范
				if (RegexUtils.isEmail(phone_emailStr)) {
					// 发送找回密码邮件
					this.quickHttpRequest(32, new LEmailPwdRun(
							phone_emailStr));
				} else {
					this.showToast("请输入正确邮箱");
				}
			}
		}
	}

	/**
	 * 找回密码获取验证码
	 */
	private void codeReg() {

		phone_emailStr = username_ed.getText().toString().trim();

		if (ParamsCheckUtils.isNull(phone_emailStr)) {
			this.showToast("手机号不能为空");
		} else {
			// Disabled before the request so repeated taps send no duplicates; a failed request 16
			// or the countdown's end enables it again.
			rightcode_tv.setEnabled(false);
			this.quickHttpRequest(16,
					new SmSPwdCodeRun(phone_emailStr));

		}
	}

	@Override
	protected void onHttpResult(int id, HttpResultBeanBase obj) {

		if (id == 16) {
			if (obj.isCODE_200()) {
				this.showToast("验证码发送成功!");
				myCount.start();
			} else {
				rightcode_tv.setEnabled(true);
				this.showToast(obj.getMsg());
			}
		} else if (id == 32) {
			if (obj.isCODE_200()) {
				this.showToast("邮件已发送成功!");
				findViewById(R.id.find_pwd_toast).setVisibility(View.VISIBLE);
			} else {
				this.showToast(obj.getMsg());
			}
		} else if (id == 48) {
			if (obj.isCODE_200()) {
				Intent setpwdintent = new Intent(FindpwdAct.this,
						SetPwdAct.class);
				setpwdintent.putExtra("phone_str", phone_emailStr);
				setpwdintent.putExtra("verify_str", codeStr);
				// CLEAR_TOP together with finish keeps this screen from staying on the back stack
				// behind SetPwdAct.
				setpwdintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(setpwdintent);
				this.finish();
			} else {
				this.showToast(obj.getMsg());
			}
		}
	}

	class MyCount extends CountDownTimer {

		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			rightcode_tv.setEnabled(true);
			rightcode_tv.setText("重新获取");
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Re-disabled on every tick so the button stays locked for the whole countdown.
			rightcode_tv.setEnabled(false);
			rightcode_tv.setTextSize(14);
			rightcode_tv.setGravity(Gravity.CENTER);
			// Integer division drops the fraction: 59950 ms left shows 59.
			rightcode_tv.setText("重新获取(" + millisUntilFinished / 1000 + ")秒");
		}
	}
}
