/*
 * Shows the outcome of a sign-up or certification request on one screen, chosen by the "state"
 * extra and filled from the SignResultInfo passed as "infoObj". onCreate reads the extras, sets
 * the title from the campus flag and inflates the layout; initView then sets the image, text and
 * each button's visibility and label, and initListenter wires all four buttons to one shared
 * listener. That listener branches on the button id and then on the button's current label, so the
 * labels chosen in initView decide what a tap does. The result's ent value picks which sign-up
 * screen an edit reopens, and most of those routes finish this page.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocol.SignResultInfo;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.utils.ShareUtils;

/*
 * 所有报名方式结果页面统一页面。通过相应的state值来确定显示内容。
 * 
 * */
public class FifthSign_ResultPage extends HttpMyActBase implements View.OnClickListener {

	private static final int DATA_FIVE_AUTHINFO = 0x25;

	// 提 示 内 容
	String serverPhone = "400-0123456";
	/**
	 * Used with serverPhone as format arguments for the customer-service notice in both states of
	 * initView.
	 */
	String serverQQ = "4000123456";

	// 报名号
	String app_entry_number = "";
	String message = "";

	String app_name = "";

	String url = "";

	String TAG = "FifthSign_ResultPage:";

	/**
	 * Set once in onCreate from the "infoObj" extra; initView and the click listener read its
	 * status, ent, index, url, name and number, so it must be non-null before either runs.
	 */
	SignResultInfo result;

	// 是否校园海选
	private boolean isXiaoyuan;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//从上一页传入的参数获取结果
		Intent intent = getIntent();
		// The caller must supply "state" and "infoObj"; "isXiaoyuan" falls back to false, which
		// selects the network sign-up title and images.
		Bundle bundle = intent.getExtras();
		//初始化大标题
		isXiaoyuan = bundle.getBoolean("isXiaoyuan",false);
		if(isXiaoyuan){
			addTextNav(this, "校园海选报名", "");
		}else {
			addTextNav(this,"网络海选报名","");
		}
		
		// Must come before initView, which looks up the buttons and texts in this layout.
		replaceFillInRoot(R.layout.fifthsign_citychannel);

		//区分不同页面的状态参数，从之前的页面传过来
		String state = bundle.getString("state");
		result = (SignResultInfo) bundle.getSerializable("infoObj");

		ShareUtils.initImagePath(this);

		// initView runs first because initListenter registers the listener on the btn fields that
		// initView assigns.
		initView(state);
		initListenter();
	}

	/**
	 * btn1 to btn3 start visible, then the state case overrides their visibility and labels; a
	 * state matching neither case keeps the layout's texts with those three buttons shown.
	 */
	private void initView(String state) {

		ImageView linear_image = (ImageView) findViewById(R.id.linear_image);
		TextView linear_text = (TextView) findViewById(R.id.linear_text);
		TextView linear_text_result = (TextView) findViewById(R.id.linear_text_result);
		btn0 = (Button) findViewById(R.id.btn0);
		btn1 = (Button) findViewById(R.id.btn1);
		btn2 = (Button) findViewById(R.id.btn2);
		btn3 = (Button) findViewById(R.id.btn3);
		btn1.setVisibility(View.VISIBLE);
		btn2.setVisibility(View.VISIBLE);
		btn3.setVisibility(View.VISIBLE);
		// 状态决定了不同的文本内容，还有对应不同的图标，btn显示与否也是取决于状态
		//以下分别对应网络海选报名和实名认证申请结果页面
		switch (state) {
		case "webSign_wait":
			/** 申请 结果页面 **/
			linear_image.setImageDrawable(getResources().getDrawable(R.drawable.web_content));
			linear_text.setTextColor(getResources().getColor(R.color.white));
			linear_text.setText(String.format(getResources().getString(R.string.city_notification_msg),
					result.getMessage(), serverPhone,serverQQ));
			// 隐藏结果说明文本
			linear_text_result.setVisibility(View.GONE);

			// 按钮状态由服务器返回的数据决定
			if (result.getStatus().equals("0")) {
				btn1.setVisibility(View.INVISIBLE);
				btn2.setVisibility(View.INVISIBLE);
				btn3.setVisibility(View.INVISIBLE);
			} else {
				btn1.setVisibility(View.VISIBLE);
				btn2.setVisibility(View.INVISIBLE);
				btn3.setVisibility(View.INVISIBLE);
			}
			// 已有参赛类型时可修改资料
			if (!result.getEnt().equals("")) {
				btn1.setVisibility(View.VISIBLE);
				btn1.setText("修改资料");
			}
			break;
			/** 认证 显示页面 **/
		case "webCertificate":
			//背景图，分校园和网络
			if(isXiaoyuan){
				linear_image.setImageDrawable(getResources().getDrawable(R.drawable.certification_xiao));
			}else {
				linear_image.setImageDrawable(getResources().getDrawable(R.drawable.certificate_web_new));
			}
			btn1.setText(String.format(getResources().getString(R.string.btn1)));
			// ent "2" or "3" relabels btn2 from string resources; empty ent and empty index give
			// the "完善信息" label the listener handles; any other mix keeps the layout's label.
			if (result.getEnt().equals("2")) {
				// 电台参赛
				btn2.setText(String.format(getResources().getString(R.string.btn22)));
			} else if (result.getEnt().equals("3")) {
				// 独家参赛
				btn2.setText(String.format(getResources().getString(R.string.btn23)));
			} else if (result.getEnt().equals("") && result.getIndex().equals("")) {
				// 已经认证没有参赛，可以完善信息
				btn2.setText("完善信息");
			}
			// 隐藏3号按钮
			btn3.setVisibility(View.GONE);
			// 显示姓名和编号
			linear_text.setText(String.format(getResources().getString(R.string.certificate_text_sucess_str), result.getName(),
					result.getNumber()));
			linear_text.setTextColor(getResources().getColor(R.color.red_e));
			// 客服电话和QQ
			linear_text_result.setText(String.format(getResources().getString(R.string.net_notificastion),
					serverPhone,serverQQ));

		}

	}

	/**
	 * The buttons use the listener field, not this activity, so the activity's own onClick is
	 * never called by them.
	 */
	private void initListenter() {
		btn0.setOnClickListener(listener);
		btn1.setOnClickListener(listener);
		btn2.setOnClickListener(listener);
		btn3.setOnClickListener(listener);
	}

	@Override
	public void openAct(Class act, Bundle bundle) {
		Intent intent = new Intent(this, act);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * A label that matches no branch makes a tap do nothing; the branches that open a sign-up
	 * screen also finish this page.
	 */
	View.OnClickListener listener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Bundle bundle = new Bundle();
			String ent = "";
			switch (v.getId()) {
			case R.id.btn0: {
				if (btn0.getText().equals("分享")) {
					// 分享逻辑
					String url = result.getUrl();
					if (url != null && !url.equals("")) {
						openUrlAction(url);
					}
				} else if (btn0.getText().equals("修改资料")) {
					// ent picks the screen: "1" web sign-up, "2" the add form with currentState
					// true, "3" video upload with program_id "7" for campus or "6" otherwise;
					// other values do nothing.
					ent = result.getEnt();

					if (ent.equals("1")) {
						// 网络海选报名
						bundle.putBoolean("isXiaoyuan", isXiaoyuan);
						openAct(FifthSignWebAct.class, bundle);
						finish();
					} else if (ent.equals("2")) {
						// 电台选手报名
						bundle.putBoolean("isXiaoyuan", isXiaoyuan);
						bundle.putBoolean("currentState", true);
						openAct(FifthSignNetAddAct.class, bundle);
						finish();
					} else if (ent.equals("3")) {
						// 独家选手报名
						Intent intent = new Intent(FifthSign_ResultPage.this, FifthSignUploadVideoAct.class);
						intent.putExtra("isXiaoyuan", isXiaoyuan);
						if(isXiaoyuan){
							//校园独家代理
							intent.putExtra("program_id","7");
						}else {
							//网络独家代理
							intent.putExtra("program_id","6");
						}
						startActivity(intent);
						finish();
					}
				}

			}
				break;
			case R.id.btn1:
				// No finish here, but onStop ends this page once the city sign-up covers it.
				if (btn1.getText().equals("重新参赛")) {
					// 重新参赛
					Toast.makeText(getApplicationContext(), "重新参赛", Toast.LENGTH_SHORT).show();

					Bundle bundleSign = new Bundle();
					//校园海选参赛还是非校园海选或者认证
					bundleSign.putBoolean("isXiaoyuan",isXiaoyuan);
					//标记是不是认证或者申请，以便于传参
					bundleSign.putInt("key", 2);
					openAct(FifthSignCityAct.class,bundleSign);

				} else if (btn1.getText().equals("分享")) {
					// 分享
					String url = result.getUrl();
					if (url != null && !url.equals("")) {
						openUrlAction(url);
					}
				} else if (btn1.getText().equals("修改资料")) {
					// 修改资料，ent值决定走哪个流程
					ent = result.getEnt();
					bundle.putBoolean("isXiaoyuan",isXiaoyuan);
					if (ent.equals("1")) {
						// 网络海选报名
						openAct(FifthSignWebAct.class,bundle);
						finish();
					} else if (ent.equals("2")) {
						// 电台选手报名
						openAct(FifthSignNetAddAct.class,bundle);
						finish();
					} else if (ent.equals("3")) {
						// 独家选手报名
						Intent intent = new Intent(FifthSign_ResultPage.this, FifthSignUploadVideoAct.class);
						intent.putExtra("isXiaoyuan", isXiaoyuan);
						if(isXiaoyuan){
							//校园独家代理
							intent.putExtra("program_id","7");
						}else {
							//网络独家代理
							intent.putExtra("program_id","6");
						}

						startActivity(intent);
						finish();
					}
				}else if(btn1.getText().equals("返回")){
					finish();
				}
				break;
			case R.id.btn2:
				if (btn2.getText().equals("完善信息")) {
					// 转到资料填写页面
					bundle.putBoolean("isXiaoyuan",isXiaoyuan);
					// currentState is false here, while the btn0 edit route sends true for ent
					// "2".
					bundle.putBoolean("currentState", false);
					openAct(FifthSignNetAddAct.class, bundle);

					finish();
				} else if (btn2.getText().equals("去参赛")) {
					// 去参赛，转到视频上传
					bundle.putBoolean("isXiaoyuan",isXiaoyuan);
					// Same campus/network program ids as the ent "3" edit routes.
					bundle.putString("program_id", isXiaoyuan ? "7" : "6");
					openAct(FifthSignUploadVideoAct.class, bundle);
					finish();

				} else if (btn2.getText().equals("赛况")) {
					// 赛况实录
					Toast.makeText(getApplicationContext(), "赛况正在编辑中。。。", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.btn3: {

				// 打开网页
				bundle.putInt("key", 2);
				// Opens WebAct with key 2; as with restart, onStop ends this page afterwards.
				openAct(WebAct.class, bundle);

			}
				break;

			default:
				break;
			}
			
		}
	};
	Button btn0;
	Button btn1;
	Button btn2;
	Button btn3;
	
	/**
	 * Shares url with a fixed title through ShareUtils; both callers skip it when the url is null
	 * or empty.
	 */
	public void openUrlAction(String url) {
		ShareUtils.ShareContent(this, "2016《中国好声音》", url);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.e(TAG, "start onResume~~~");
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Finishing on every stop means opening any other screen or sending the app to the
		// background closes this page, so back navigation never returns here.
		finish();
		Log.e(TAG, "start onStop~~~");
	}

	@Override
	protected void onHttpResult(int id, HttpResultBeanBase obj) throws Exception {

	}
}
