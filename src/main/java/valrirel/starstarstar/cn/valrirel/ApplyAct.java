/*
 * Shows the audition sign-up notes. On creation it pops a toast saying sign-up has closed, then
 * requests the notes with ApplyContentRun under request id GETUSERDETAIL. The base class passes
 * each response to onHttpResult with the id it was sent under, and that method either fills the
 * scrolling text view or toasts the server message. The button leads on to ApplyInfoAct and closes
 * this screen.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;

import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocol.AllAddressRun;
import valrirel.starstarstar.cn.protocol.ApplyContentRun;
import valrirel.starstarstar.cn.protocol.UserDetailRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;

/**
 * 海选报名说明
 * 
 *
 */
public class ApplyAct extends HttpMyActBase implements View.OnClickListener{

	private int GETPROPS = 1;
	private int GETUSERDETAIL = 2;

	private TextView tv_content;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated here, before setupView looks up apply_content and apply_btn.
		replaceFillInRoot(R.layout.apply);
		addTextNav("第五季星光歌会官方海选报名");
		setupView();
		getUserDetail();
	}

	private void setupView() {
		super.showToast("您好，14/15年《星光舞台》海选报名已结束。\n敬请期待15/16年《星光舞台》海选报名相关内容。");
		tv_content = (TextView) findViewById(R.id.apply_content);
		// The movement method lets the TextView scroll its own long text without a ScrollView;
		// with fading disabled the scrollbar stays visible.
		tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());

		tv_content.setScrollbarFadingEnabled(false);
		findViewById(R.id.apply_btn).setOnClickListener(this);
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
		case R.id.apply_btn:
			Intent intent = new Intent(ApplyAct.this, ApplyInfoAct.class);
			// FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing ApplyInfoAct in the
			// task, and finish drops this screen so Back does not return to it.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 获取报名说明内容
	 */
	private void getUserDetail() {
		super.quickHttpRequest(GETUSERDETAIL, new ApplyContentRun());
	}

	private void getAllAddress() {
		super.quickHttpRequest(153, new AllAddressRun());
	}
	
	/**
	 * 请求返回
	 */
	@Override
	protected void onHttpResult(int id, HttpResultBeanBase obj) {
		if (id == GETPROPS) {

		} else if (id == GETUSERDETAIL) {
			if (obj.isCODE_200()) {
				ApplyContentRun.ApplyContentResultBean datas = (ApplyContentRun.ApplyContentResultBean) obj;
				// Only a 200 result is cast to ApplyContentResultBean; other codes go to the toast
				// branch.
				tv_content.setText(datas.getBody().getInfo().toString());			
			} else {
				Toast.makeText(this, obj.getMsg(), Toast.LENGTH_SHORT).show();
			}
		} else if (id == 153) {
			if (obj.isCODE_200()) {
				AllAddressRun.AllAddressResultBean datas = (AllAddressRun.AllAddressResultBean) obj;
				Log.e("mzc", "数数："+datas.getBody().getList().size());
			} else {
				Toast.makeText(this, obj.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	private void setHeaderData(UserDetailRun.UserDetailBean datas) {
	}
}
