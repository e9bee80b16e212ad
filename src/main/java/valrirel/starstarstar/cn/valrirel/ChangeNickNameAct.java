/*
 * Screen for changing the user's nickname. submit reads the trimmed text, rejects empty input with
 * a toast, and otherwise sends it with the session token through ChangeNickNameRun. On a 200
 * reply, onHttpResult writes the same text into the shared DataInstance user body and closes the
 * screen. Any other reply shows a failure toast and keeps the screen open.
 */
package valrirel.starstarstar.cn.valrirel;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.baidu.mobstat.StatService;

import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.entity.DataInstance;
import valrirel.starstarstar.cn.protocol.ChangeNickNameRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.utils.ParamsCheckUtils;

public class ChangeNickNameAct extends HttpMyActBase implements View.OnClickListener{
	private EditText old_pwd;
	/**
	 * Holds the last submitted nickname so onHttpResult can copy it into the user data once the
	 * server accepts it.
	 */
	private String old = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		replaceFillInRoot(R.layout.changenickname);
		StatService.onEvent(this, "person_set_name_main", "");		
		addTextNav("修改昵称");
		
		old_pwd = (EditText) findViewById(R.id.old_pwd);
		findViewById(R.id.submit).setOnClickListener(this);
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
		case R.id.submit:
			submit();
			break;
		}
	}
	private void submit(){
		StatService.onEvent(this, "person_set_name_submit", "");		

		// Trimming comes before the empty check, so input made only of spaces is rejected.
		old = old_pwd.getText().toString().trim();

			if (ParamsCheckUtils.isNull(old)) {
				showToast("昵称不能为空");
			} else {
					quickHttpRequest(0, new ChangeNickNameRun(old ,DataInstance.getInstance().getToken()));
					System.out.println("");
			}
	}

	@Override
	protected void onHttpResult(int id, HttpResultBeanBase obj) {
		// The id is not checked, since 0 is the only request id this screen sends.
		if (obj.isCODE_200()) {
			DataInstance.getInstance().getUserBody().setNick_name(old);
			showToast("修改成功!");
			finish();
		}else{
			showToast("修改失败!");
		}
	}
}
