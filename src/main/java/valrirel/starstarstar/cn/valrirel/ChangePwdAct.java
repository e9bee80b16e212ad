/*
 * Password change screen. submit validates the old and new fields locally, then sends both with
 * the session token through ChPwdRun under request id 16. The old password is compared with the
 * one stored by LoginDB, so a mismatch is rejected without contacting the server. On a 200 reply
 * for id 16 it opens PersonActivity and shows a success toast; other replies show nothing.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.db.LoginDB;
import valrirel.starstarstar.cn.entity.DataInstance;
import valrirel.starstarstar.cn.protocol.ChPwdRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.utils.ParamsCheckUtils;

public class ChangePwdAct extends HttpMyActBase implements View.OnClickListener {
	private EditText old_pwd, new_pwd;
	private String phone_emailStr, codeStr;
	private TextView confirm_btn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		replaceFillInRoot(R.layout.changepwd);
		StatService.onEvent(this, "person_set_modi_pwdmain", "");
		addTextNav("修改密码");

		old_pwd = (EditText) findViewById(R.id.old_pwd);
		new_pwd = (EditText) findViewById(R.id.new_pwd);
		confirm_btn = (TextView) findViewById(R.id.confirm_bt);
		confirm_btn.setOnClickListener(this);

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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_bt:
			submit();
			break;
		}
	}

	private void submit() {
		StatService.onEvent(this, "person_set_modi_pwdsub", "");

		String old = old_pwd.getText().toString().trim();
		String newl = new_pwd.getText().toString().trim();

		// Checks run in order and stop at the first failure: empty old, empty new, new shorter
		// than 6 characters after trimming, old not matching the stored password, new equal to the
		// stored password. For example, a correct old password with new "abc12" stops at the
		// length check.
		if (ParamsCheckUtils.isNull(old)) {
			showToast("旧密码不能为空");
		} else if (ParamsCheckUtils.isNull(newl)) {
			showToast("新密码不能为空");
		} else if (newl.length() < 6) {
			showToast("新密码长度不得小于6位");
		} else if (LoginDB.getInstance(this).getPasswordFromDB().equals(old)) {
			if (LoginDB.getInstance(this).getPasswordFromDB().equals(newl)) {

				showToast("新旧密码相同,修改失败");
			} else {

				// 16 is the id that onHttpResult tests to recognise this reply.
				quickHttpRequest(16, new ChPwdRun(old, newl, DataInstance.getInstance().getToken()));
			}
		} else {
			showToast("输入的旧密码有误，请重新输入");
		}
	}
	
	@Override
	protected void onHttpResult(int id, HttpResultBeanBase obj) {
		if(id == 16){
			if(obj.isCODE_200()){
				// This activity is not finished here, so it stays in the back stack beneath
				// PersonActivity.
				startActivity(new Intent(this,PersonActivity.class));
				showToast("修改密码成功");
			}
		}
	}
	
}
