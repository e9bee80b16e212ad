/*
 * Lets the user bind a phone number. Tapping the countdown label checks that the number has 11
 * characters, disables the label, starts a 60-second timer and requests an SMS code under request
 * id 16. The submit button checks the number and the code, then sends a bind request under id 32.
 * Both replies come back through onHttpResult, keyed by those ids. The timer is shared by codeReg,
 * onHttpResult and onDestroy.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocol.BindPhoneRun;
import valrirel.starstarstar.cn.protocol.SMSBindCodeRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.utils.ParamsCheckUtils;
import valrirel.starstarstar.cn.utils.RegexUtils;

public class BoundPhoneActivity  extends HttpMyActBase implements View.OnClickListener{
	/**
	 * 手机号
	 */
	private EditText register_username;
	/**
	 * 密码
	 */
	private EditText register_pwd;
	/**
	 * 验证码
	 */
	private EditText recode;
	/**
	 * 倒计时
	 */
	private TextView sendcode_tv;
	/**
	 * Created once in onCreate and started by each code request; onDestroy cancels it so its
	 * callbacks stop updating the label once the screen is gone.
	 */
	private MyCount myCount;

	private static final int REQUEST_RED_PACKAGE=10001;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		replaceFillInRoot(R.layout.activity_boundphone);
		addTextNav("绑定手机");

		recode = (EditText) findViewById(R.id.boundphone_recode);
		register_username = (EditText) findViewById(R.id.boundphone_username);
		sendcode_tv = (TextView) findViewById(R.id.boundphone_txtright);

		findViewById(R.id.boundphone_submit).setOnClickListener(this);
		sendcode_tv.setOnClickListener(this);

		// 60,000 ms in total with 100 ms ticks, so the label is refreshed about ten times per
		// displayed second.
		myCount = new MyCount(60 * 1000, 100);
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
		myCount.cancel();
		super.onDestroy();
	}

	@Override
	protected void onHttpResult(int what, HttpResultBeanBase result) {
		// 16 and 32 must match the ids that codeReg and submit pass to quickHttpRequest.
		if (what == 16) {
			if( result.isCODE_200()){
				// If sending fails, the message is shown and the countdown is stopped so the
				// button can be used again.
				showToast("验证密码已发送成功!");
			}else{
				showToast(result.getMsg());
				myCount.cancel();
				sendcode_tv.setEnabled(true);
				sendcode_tv.setText("获取验证密码");
			}
		} else if (32 == what) {
			if( result.isCODE_200()){
				showToast("绑定成功");
				setResult(RESULT_OK);
				finish();
			}else{
				// A failed bind keeps the screen open so the user can fix the code and submit
				// again.
				showToast(result.getMsg());
				return;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.boundphone_txtright:
				codeReg();
				break;
			case R.id.boundphone_submit:
				submit();
				break;
		}
	}

	public void submit() {
		String txt = register_username.getText().toString().trim();
		if (ParamsCheckUtils.isNull(txt)) {
			showToast("用户名不能为空");
			return;
		}
		if (RegexUtils.isTelephone(txt)) {
			showToast("手机号格式不正确");
			return;
		}

		String code = recode.getText().toString().trim();
		if (ParamsCheckUtils.isNull(code)) {
			showToast("验证码不能为空");
			return;
		}

		quickHttpRequest(32, new BindPhoneRun(txt, code));
	}

	private void codeReg() {
		String txt = register_username.getText().toString().trim();
		if (ParamsCheckUtils.isNull(txt)) {
			showToast("手机号不能为空");
			return;
		}
		// Only the length is checked here, so any 11 characters pass.
		if (txt.length() != 11) {
			showToast("请输入正确手机号");
			return;
		}
		// The label is disabled before the request goes out so that repeated taps cannot send
		// several SMS requests while the timer runs.
		sendcode_tv.setEnabled(false);
		myCount.start();
		quickHttpRequest(16, new SMSBindCodeRun(txt));
	}

	class MyCount extends CountDownTimer {
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			sendcode_tv.setEnabled(true);
			sendcode_tv.setText("获取验证密码");
		}

		@Override
		public void onTick(long ms) {
			sendcode_tv.setEnabled(false);
			sendcode_tv.setTextSize(14);
			sendcode_tv.setGravity(Gravity.CENTER);
			// Integer division truncates, so 59,999 ms shows "59S" and the last ticks show "0S"
			// before onFinish restores the label.
			sendcode_tv.setText((ms / 1000) + "S");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode){
			// A result for this request code finishes the screen with RESULT_OK, whatever its
			// resultCode.
			case REQUEST_RED_PACKAGE:
				setResult(RESULT_OK);
				finish();
				break;
		}
	}
}
