/*
 * Shows the review result after sign-up. The "result" extra picks the behaviour: "yes" shows the
 * share icon and makes the main button open ApplyCompetitionAct, while "no" hides the icon and
 * makes the button just close the screen. The "info" extra is shown as the message text. The share
 * icon shares a link built from the current user's id.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import valrirel.starstarstar.cn.base.MyActBase;
import valrirel.starstarstar.cn.entity.DataInstance;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.utils.ShareUtils;

/**
 * 审核结果
 * 
 *
 */
public class ApplyFinishAct extends MyActBase implements View.OnClickListener{

	private TextView textview_info;
	private ImageView downloadcode_btn,navBack;
	private Button mButton;
	private Context mContext;
	private String type = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		replaceFillInRoot(R.layout.applyfinish);
		mContext = ApplyFinishAct.this;
		ShareUtils.initImagePath(mContext);
		// Null when the caller sets no result extra; the equals calls below are made on the
		// literal, so null simply matches neither branch.
		type = getIntent().getStringExtra("result");
		initView();
		getInfo();
	}

	private void initView() {
		getIntent();
		View v = getLayoutInflater(R.layout.downloadcode_title);
		addTitleView(v);
		downloadcode_btn = (ImageView) v.findViewById(R.id.downloadcode_btn);
		downloadcode_btn.setOnClickListener(this);
		Log.v("aa","result" + type);
		// With any value other than "yes" or "no", the icon keeps the visibility set in its
		// layout.
		if("yes".equals(type)){
			downloadcode_btn.setVisibility(View.VISIBLE);
		}else if("no".equals(type)){
			downloadcode_btn.setVisibility(View.INVISIBLE);
		}
		navBack = (ImageView) findViewById(R.id.downloadcode_back);
		mButton = (Button) findViewById(R.id.apply_btn);
		TextView title_txt = (TextView) v.findViewById(R.id.downloadcode_text);
		title_txt.setText("审核结果");
		navBack.setOnClickListener(onBackListener);
		mButton.setOnClickListener(this);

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
			// For values other than "yes" or "no", including null, the tap does nothing.
			if("yes".equals(type)) {
				Intent intent = new Intent(ApplyFinishAct.this, ApplyCompetitionAct.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}else if("no".equals(type)){
				finish();
			}
			break;
		case R.id.downloadcode_btn:
			// Expects DataInstance to already hold a user body, since getUser_id is called on it
			// directly here and in the share link below.
			Log.v("TTTTTTTTTTTTT","@"+DataInstance.getInstance().getUserBody().getUser_id());
			ShareUtils.ShareContent(mContext, getString(R.string.share_signup_info),
					"http://m.promo.example/index/promotion/uid/"+DataInstance.getInstance().getUserBody().getUser_id());
			break;
			default:
				break;
		}


	}

	protected void onHttpResult(int id, HttpResultBeanBase obj) {

	}

	public  void getInfo(){
		textview_info = (TextView) findViewById(R.id.apply_result);
		String result = getIntent().getStringExtra("info");
		// Shows the info extra as passed; ApplyDetailAct sends its review-pending message here.
		textview_info.setText(result);
	}

}
