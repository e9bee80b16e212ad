/*
 * A launch screen that, when opened from a view link, stores the link's uid, vid and roomid query
 * values in shared storage, then initialises the shared DataInstance. After 1.5 seconds it opens
 * the main tab screen and finishes. The delayed start is posted on the activity's handler, and
 * onDestroy clears that handler's queue.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import com.baidu.mobstat.StatService;

import valrirel.starstarstar.cn.base.MyActBase;
import valrirel.starstarstar.cn.db.SharedPDB;
import valrirel.starstarstar.cn.entity.DataInstance;

import m.framework.utils.Utils;

public class SplashAct extends MyActBase {
	private ImageView spalshID = null;
	private static final int DELAYMILLIS = 1000;
	private static final int OPNE_WEATHERACT = 1;
	private SharedPreferences.Editor editor;
	private SharedPreferences sPreferences;
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideNav();
		addViewFillInRoot(R.layout.splash);
		spalshID = (ImageView) findViewById(R.id.spalsh_id);
		//处理外部链接传入的参数
		Intent getIntent = getIntent();
		String action = getIntent.getAction();
		Log.v("action",String.valueOf(action));
		// Only ACTION_VIEW intents carry a link; a normal launch goes straight to the data set-up
		// below.
		if (Intent.ACTION_VIEW.equals(action)) {
			Uri uri = getIntent.getData();
			if (uri != null) {
				final String uid = uri.getQueryParameter("uid");
				final String vid = uri.getQueryParameter("vid");
				final String roomid = uri.getQueryParameter("roomid");
				Log.v("skepto","uid="+uid+"  vid="+vid+"  roomid="+roomid);
				// All three keys are saved once vid or uid is present, so any value missing from
				// the link, roomid included, is passed to saveToDB as null.
				if(!Utils.isNullOrEmpty(vid)||!Utils.isNullOrEmpty(uid)){
					// run() is called directly, so the saves happen on the main thread before
					// DataInstance is initialised.
					new Runnable(){
						@Override
						public void run() {
							SharedPDB.getInstance(SplashAct.this).saveToDB("uid",uid);
							SharedPDB.getInstance(SplashAct.this).saveToDB("vid",vid);
							SharedPDB.getInstance(SplashAct.this).saveToDB("roomid",roomid);
						}
					}.run();
				}
			}
		}

		DataInstance.getInstance().InitDataInstance();
		IsFristEnter();

	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 统计start
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 统计stop
		StatService.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Passing null removes every pending callback and message, including the delayed openAct,
		// so it cannot start the main screen after the splash is destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private void initView() {

	}

	private void openAct() {
		Intent intent = new Intent(this, MainTabActivity.class);
		// CLEAR_TOP removes activities above an existing main screen and RESET_TASK_IF_NEEDED lets
		// the launch reset the task; finish keeps the splash out of the back stack.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		startActivity(intent);
		finish();
	}

	private void openIndicatorAct() {
	}

	public void IsFristEnter() {
		sPreferences = getSharedPreferences("mlife", 0);
		editor = sPreferences.edit();
		sPreferences.getString("runRecord", null);

          // The main screen opens after a fixed 1500 ms, whatever was read from the preferences
          // above.
          handler.postDelayed(new Runnable() {

                  @Override
                public void run() {
                     openAct();
                 }
            }, 1500);

	}

}
