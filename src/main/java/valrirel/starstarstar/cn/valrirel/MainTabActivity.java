/*
 * Hosts the app's five bottom tabs, each an embedded activity, and switches between them through a
 * radio group whose checked-change listener is the one place tabs change. Radio buttons 1 and 2
 * open their tab only when DataInstance reports a login; otherwise they restore the last allowed
 * selection and start LoginActivity. Broadcasts received while the activity lives, and
 * checkedPager4, select tabs by checking radio buttons, so the same login rule applies to them. At
 * creation a server check decides whether the full-screen cover is hidden or shows a message. Back
 * must be pressed twice within two seconds to exit.
 */
package valrirel.starstarstar.cn.valrirel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mobstat.StatService;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import valrirel.starstarstar.cn.base.IBroadcastAction;
import valrirel.starstarstar.cn.entity.DataInstance;
import valrirel.starstarstar.cn.tab.MainTabActivityBase;
import valrirel.starstarstar.cn.tab.OnTabActivityResultListener;
import valrirel.starstarstar.cn.utils.PopUtils;

import m.framework.utils.Utils;

public class MainTabActivity extends MainTabActivityBase implements IBroadcastAction{
	
	/**
	 * Request code used when a login-gated tab starts LoginActivity.
	 */
	private static final int ID_LOGIN = 0x9999;
	private BroadcastReceiver mBroadcastReceiver;
	private RadioGroup radioGroup = null;
	/**
	 * Set by the first back press and cleared by mHandler two seconds later.
	 */
	private boolean bExit = false; // 判断是否退出程序

	/**
	 * Tag at index i names the tab that hosts actList[i] in init, so both arrays must keep the
	 * same order.
	 */
	private final String[] tagList = {"tab1", "tab2", "tab3", "tab4", "tab5"};
	/**
	 * Static, so the current host's TabHost is reachable from other classes.
	 */
	public static TabHost tabHost;
	/**
	 * Id of the last radio button whose tab was actually shown, used to undo a refused tap on a
	 * login-gated button.
	 */
	private int radioID = 0;
	
	private FrameLayout fg_main_conver;
	private TextView tv_show_content;
	
	private String vid;
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			bExit = false;
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return onKeyBack();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The first press arms bExit and schedules a reset after 2000 ms; a second press inside that
	 * window broadcasts the exit action, finishes and clears DataInstance. It always returns true,
	 * so back never reaches the default handling.
	 */
	private boolean onKeyBack() {
		if (bExit) {
			exit();
			finish();
			DataInstance.getInstance().setNull();
		} else {
			bExit = true;
			mHandler.sendEmptyMessageDelayed(0x100, 2000);
			Toast.makeText(this, "若要退出请再按一下", Toast.LENGTH_LONG).show();
		}
		return true;
	}

	private void exit() {
		// Sent to any receiver registered for this action before this activity finishes.
		Intent intent = new Intent("cn.starstarstar.exit");
		sendBroadcast(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabmain);
		init();
		// The check runs asynchronously and may finish after the receiver below is registered.
		getIsOpen();
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.xiulifang.pophome");
		myIntentFilter.addAction("com.xiulifang.money");
		myIntentFilter.addAction("com.xiulifang.isphone");
		myIntentFilter.addAction("chooseMainPage");
		// Each action only checks a radio button, so the listener does the switch;
		// "com.xiulifang.money" picks radio_button2 and therefore still needs a login.
		mBroadcastReceiver = new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if (action.equals("com.xiulifang.pophome")) {
					radioGroup.check(R.id.radio_button4);
				} else if (action.equals("com.xiulifang.money")) {
					radioGroup.check(R.id.radio_button2);
				}else if(action.equals("com.xiulifang.isphone")){// 未绑定手机号
					PopUtils.popPhone(MainTabActivity.this);
				}else if(action.equals("chooseMainPage")){
					radioGroup.check(R.id.radio_button0);
				}
			}
		};

		registerReceiver(mBroadcastReceiver, myIntentFilter);
	}
	
	/**
	 * 切换到第四个标签页
	 */
	public void checkedPager4(){
		radioGroup.check(R.id.radio_button4);
		
	}
	
	/**
	 * 打开回放房
	 */
	private void openPlayRomm(){
		if(!Utils.isNullOrEmpty(vid)){
			Intent intent = new Intent(this, ClickReRoomActNew.class);
			intent.putExtra("videoId", "212");
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			Log.v("videoId", vid);
		}
	}

	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
	
	private void init() {
		fg_main_conver = (FrameLayout) findViewById(R.id.fg_main_conver);
		tv_show_content = (TextView) findViewById(R.id.tv_show_content);
		// Returning true consumes every touch on the cover, so nothing under it reacts until
		// getIsOpen hides it.
		fg_main_conver.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				return true;
			}
		});
		// Index 0 to 4 pair with tab1 to tab5 in tagList.
		Class<?>[] actList = { Tab1GroupAct.class,
				ClickMusicMainActivity.class, PersonalActivity.class,HomeShowAct.class, NetHaixuanAct.class };
		tabHost = getTabHost();
		for (int i = 0; i < actList.length; i++) {
			TabHost.TabSpec ts = tabHost.newTabSpec(tagList[i]).setIndicator(tagList[i])
					.setContent(new Intent(this, actList[i]));
			tabHost.addTab(ts);
		}
		tabHost.setCurrentTabByTag(tagList[0]);
		radioGroup = (RadioGroup) findViewById(R.id.main_radio);
		radioGroup.setOnCheckedChangeListener(ocheckedListener);
		// The initial selection is kept so a refused first tap on a gated button has something to
		// revert to.
		radioID = radioGroup.getCheckedRadioButtonId();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate.
		unregisterReceiver(mBroadcastReceiver);
	}

	private void startLogIn() {
		Intent intent = new Intent(this, PersonalActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	private void startCaptureAct(){
		Intent intent = new Intent(this, CaptureAct.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results reaching the host are passed to the tab activity now shown when it implements
        // the listener; otherwise only the base handling runs.
        Activity subActivity = getLocalActivityManager().getCurrentActivity();
        if (subActivity instanceof OnTabActivityResultListener) {
            OnTabActivityResultListener tabActivity = (OnTabActivityResultListener) subActivity;
            tabActivity.onTabActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

	/**
	 * Example: logged out, radioID is radio_button0, user taps radio_button1; check(radio_button0)
	 * fires this listener again, tab1 stays current, and LoginActivity starts with ID_LOGIN.
	 */
	private final RadioGroup.OnCheckedChangeListener ocheckedListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.radio_button0:
				tabHost.setCurrentTabByTag(tagList[0]);
				radioID = radioGroup.getCheckedRadioButtonId();
				break;
			case R.id.radio_button5:
				tabHost.setCurrentTabByTag(tagList[4]);
				radioID = radioGroup.getCheckedRadioButtonId();
				break;
			case R.id.radio_button4:
				tabHost.setCurrentTabByTag(tagList[3]);
				radioID = radioGroup.getCheckedRadioButtonId();
				break;
			case R.id.radio_button1:
				if (DataInstance.getInstance().isLogin()) {
					tabHost.setCurrentTabByTag(tagList[1]);
					radioID = radioGroup.getCheckedRadioButtonId();
				} else {
					radioGroup.check(radioID);
					Intent intent = new Intent(MainTabActivity.this,
							LoginActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivityForResult(intent, ID_LOGIN);
				}
				break;
			case R.id.radio_button2:
				if (DataInstance.getInstance().isLogin()) {
					tabHost.setCurrentTabByTag(tagList[2]);
					radioID = radioGroup.getCheckedRadioButtonId();
				} else {
					radioGroup.check(radioID);
					Intent intent = new Intent(MainTabActivity.this,
							LoginActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivityForResult(intent, ID_LOGIN);
				}
				break;
			}
		}
	};
	/**
	 * 检测关闭功能
	 * */
	public void getIsOpen() {
		// A POST with no parameters; when result.code is "200" and body.is_open is "1" the cover
		// is hidden, any other is_open shows body.msg on the cover and as a toast, and a non-200
		// code toasts result.message. Parse errors and network failures change nothing.
		HttpUtils http = new HttpUtils();
		RequestParams param = new RequestParams();
		http.send(HttpRequest.HttpMethod.POST, "http://www.karaoke-app.example/index.php/App/check/open", param,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String response = responseInfo.result;
						try {
							JSONObject jsonObject = JSON.parseObject(response);
							JSONObject result = jsonObject
									.getJSONObject("result");
							String code = result.getString("code");
							String message = result.getString("message");
							if ("200".equals(code)) {
								JSONObject bodyJson = jsonObject.getJSONObject("body");
								String is_open = bodyJson.getString("is_open");
								String msg = bodyJson.getString("msg");
							    if("1".equals(is_open)){
							    	fg_main_conver.setVisibility(View.INVISIBLE);
							    }else{
							    	tv_show_content.setText(msg);
							    	Toast.makeText(MainTabActivity.this, msg, Toast.LENGTH_SHORT).show();
							    }
								
							} else {
								Toast.makeText(MainTabActivity.this, message,
										Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
					
					}
				});
	}

}
