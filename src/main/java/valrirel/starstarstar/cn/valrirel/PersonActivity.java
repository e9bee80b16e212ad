/*
 * Runs the personal-center screen: it shows the signed-in user's profile, routes each row tap to
 * another screen, embeds an H5 page and drives avatar upload and update checks. Server calls go
 * through quickHttpRequest with an integer id, and replies come back to onHttpResult under the
 * same id (16 profile, 32 avatar, 333 update). Profile replies are stored in the DataInstance
 * singleton, and reloadUserBody redraws the header from there. An avatar change runs as a chain:
 * chooser dialog, gallery or camera result, crop activity, Base64 upload, then the id-32 reply.
 */
package valrirel.starstarstar.cn.valrirel;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.db.LoginDB;
import valrirel.starstarstar.cn.entity.DataInstance;
import valrirel.starstarstar.cn.protocol.LoginRun;
import valrirel.starstarstar.cn.protocol.ModifyAvatarRun;
import valrirel.starstarstar.cn.protocol.UpdateRun;
import valrirel.starstarstar.cn.protocol.VerifyRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.view.CircleImageView;
import valrirel.starstarstar.cn.view.UpdataVerDialog;

/**
 * 个人中心
 */
public class PersonActivity extends HttpMyActBase implements OnClickListener {

	private CircleImageView nav_pic1;
	private TextView nickName, mynickname, tv_phone, money_tv,
			money2_tv, tv_version;
	private ScrollView personal_scroll;
	/* 头像文件 */
	private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
	/**
	 * Set only when the camera returns, to the same external-storage path the capture intent was
	 * told to write to.
	 */
	private File tempFile;
	
	/* 请求识别码 */
	private RelativeLayout ly_tuijian;
	private static final int PHOTO_REQUEST_CAMERA = 1;// 拍照
	private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
	private static final int PHOTO_REQUEST_CUT = 3;// 结果
	private static final int DATA_UPDATE_INFO = 333;
	/**
	 * True once reloadUserBody sees a non-empty phone; while true, the bind-phone row does
	 * nothing.
	 */
	private boolean isPhone;
	/**
	 * Read from the launching intent's boolean extra "EX"; when true, the bg_RE overlay is shown
	 * on start.
	 */
	private boolean showOverlay=false;

	/**
	 * Overlay view that is hidden by a tap on it or by the delayed message to the Handler field,
	 * whichever comes first.
	 */
	private View bg_RE;
	private TextView rl_person_beer;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(getIntent()!=null&&getIntent().getExtras()!=null){
			showOverlay=getIntent().getExtras().getBoolean("EX",false);
		}
		isPhone = false;
		// Must run before any findViewById below, since the views live in this layout.
		replaceFillInRoot(R.layout.person_center);
		addTextNav("个人中心");
		// 查看昵称修改界面
		findViewById(R.id.ly1).setOnClickListener(this);
		// 修改密码管理界面
		findViewById(R.id.ly2).setOnClickListener(this);
		//绑定手机
		findViewById(R.id.ly4).setOnClickListener(this);
		//最近在ktv
		findViewById(R.id.ly5).setOnClickListener(this);
		// 道具
		findViewById(R.id.ly7).setOnClickListener(this);
		// 相册
		findViewById(R.id.ly8).setOnClickListener(this);
		//啤酒卡
		findViewById(R.id.rl_person_beer).setOnClickListener(this);
		findViewById(R.id.rl_feedback).setOnClickListener(this);
		findViewById(R.id.rl_mycount).setOnClickListener(this);
		findViewById(R.id.rl_update).setOnClickListener(this);
		ly_tuijian = (RelativeLayout) findViewById(R.id.ly_tuijian);
		ly_tuijian.setOnClickListener(this);

		findViewById(R.id.submit).setOnClickListener(this);
		findViewById(R.id.cancel).setOnClickListener(this);
		// 下载客户端
		findViewById(R.id.rlDownloadCode).setOnClickListener(this);

		tv_version = (TextView) findViewById(R.id.tv_version);
		String name = getVersionName();
		// getVersionName returns "" on failure, so the label is left unchanged when the version
		// cannot be read.
		if (name != null && !name.equals("")) {
			String name1 = "";
            // Prefixes are added when the fixed URL string contains these substrings; if it
            // contained both, version 2.3 would show as "webnew2.3".
            if ("http://www.ktv.example/index.php/App/".contains("web")) {  
                name1+="web";  
            }  
            if ("http://www.ktv.example/index.php/App/".contains("new")) {  
                name1+= "new";      
            }  
            name1+=name;
			tv_version.setText("当前版本号：" + name1);
		}

		personal_scroll = (ScrollView) findViewById(R.id.scrollview_personal);
		personal_scroll.setVerticalScrollBarEnabled(false);
		nav_pic1 = (CircleImageView) findViewById(R.id.nav_pic1);
		nav_pic1.setOnClickListener(this);
		nickName = (TextView) findViewById(R.id.nickName);
		mynickname = (TextView) findViewById(R.id.mynickname);
		tv_phone = (TextView) findViewById(R.id.phone);
		money2_tv = (TextView) findViewById(R.id.money2_tv);

		// The reply arrives in onHttpResult under id 16; onResume sends the same request, so the
		// profile is refreshed on every return to this screen.
		quickHttpRequest(16, new VerifyRun());
		
		bg_RE=findViewById(R.id.bg_RE);
	    hideLoading();
		// Hides the overlay on the first tap; otherwise a message with what 0 is posted to the
		// Handler field to hide it after 10000 ms.
		if(showOverlay){
			bg_RE.setVisibility(View.VISIBLE);
			bg_RE.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					bg_RE.setVisibility(View.GONE);
				}
			});
			// 10秒后自动隐藏遮罩
			Handler.sendEmptyMessageDelayed(0, 10000);
		}
		
		
		initH5();
	}

	/**
	 * Returns "" if the package lookup fails or anything else is thrown, never null from its own
	 * code.
	 */
	public String getVersionName() {
		String name = "";
		try {
			try {
				name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				Log.e("PersonActivity", "getversionname-erro");
			}
		} catch (Throwable e) {
		}
		return name;
	}
	/**
	 * Field named Handler; it hides the overlay for any message it gets, so the what value only
	 * matters to removeMessages.
	 */
	private Handler Handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			bg_RE.setVisibility(View.GONE);
		}
	};
	protected void onDestroy() {
		super.onDestroy();
		// Drops a pending hide message so it is not handled after the activity is gone.
		Handler.removeMessages(0);
	}

	/**
	 * Dispatches by view id; ids with no case, such as the overlay, fall through and do nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit:
			startPayMoneyAct();
			break;
		case R.id.nav_pic1:
			UpLoadImg();
			break;
		case R.id.ly1:
			startChangeNickNameAct();
			break;
		case R.id.ly2:
			startChangePwdAct();
			break;
		case R.id.rl_mycount:
			openMycount();
			break;
		case R.id.rl_person_beer:
			openBeer();
			break;
		case R.id.ly_tuijian:
			openAct(RecommendAct.class);
			break;
		case R.id.ly7:
			startProps();
			break;
		case R.id.ly8:
			startAlbum();
			break;
		case R.id.ly4:
			startBoundPhoneAct();
			break;
		case R.id.ly5:
			startRecentlyAct();
			break;
		case R.id.rlDownloadCode:
			// 下载客户端
			startDownloadCodeAct();
			break;
		case R.id.rl_feedback:
			// 意见反馈
			startFeedBackAct();
			break;
			case R.id.rl_update:
			// 检查更新
				update();
			break;
		case R.id.cancel:
			cancel();
			break;
		}

	}
	/** The H5 page's site: the only pages that get the token. */
	private static final String H5_SITE = "https://new.ktv.example/";
	WebView myWebView = null;
	Button myButton = null;
	/**
	 * Loads the H5 page and registers WebAppInterface as "myInterfaceName", so page scripts can
	 * call showToast, which also opens a room.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public void initH5() {
		myWebView = (WebView) findViewById(R.id.myWebView);
		WebSettings webSettings = myWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);// 如果访问的页面中有Javascript，则WebView必须设置支持Javascript
		webSettings.setDefaultTextEncodingName("GBK");
		// A plain WebViewClient keeps link navigation inside this WebView rather than handing it
		// to another app.
		myWebView.setWebViewClient(new WebViewClient());
		myWebView.setWebChromeClient(new WebChromeClient() {
			public boolean onJsAlert(WebView view, String url, String message,
					JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}
		});
		myWebView.addJavascriptInterface(new WebAppInterface(this),
				"myInterfaceName");
		myWebView.getSettings().setAppCacheEnabled(true);
		myWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		// 页面加载
		myWebView.loadUrl(H5_SITE + "wap/page/haixuan");

		myButton = (Button) findViewById(R.id.buttonH5);
		myButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 将token传递给JS, 只交给本站页面
				String page = myWebView.getUrl();
				if (page != null && page.startsWith(H5_SITE)) {
					myWebView.loadUrl("javascript:getAndroidToken('"
							+ DataInstance.getInstance().getToken() + "')");
				}
			}
		});
	}

	/**
	 * H5点击进入房间
	 */
	private void openPlayRomm() {
		// Opens the room screen with the fixed videoId "212", clearing activities above an
		// existing instance.
		Intent intent = new Intent(this, ClickReRoomActNew.class);
		intent.putExtra("videoId", "212");
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * Calls the same page function as the button, passing a fixed string instead of the token and
	 * without the site check.
	 */
	private void actionH5() {
		// 将数据传递给HTML-JavaScript
		myWebView.loadUrl("javascript:getAndroidToken('我是从android传到html页面上的参数！')");
	}

	/**
	 * 检查更新
	 */
	private void update() {
		String version;
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			// Reads the "BaiduMobAd_CHANNEL" meta-data value; String.valueOf turns a missing value
			// into the text "null".
			String channel = String.valueOf(getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString("BaiduMobAd_CHANNEL"));
			// The reply is handled in onHttpResult under DATA_UPDATE_INFO.
			quickHttpRequest(DATA_UPDATE_INFO, new UpdateRun(version, channel));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 打开啤酒卡
	 */
	private void openBeer() {
		openAct(BeerCardActivity.class);
	}

	/**
	 * 查看余额
	 */
	private void openMycount() {
		openAct(MyAccountAct.class);
	}

	/**
	 * 意见反馈
	 */
	private void startFeedBackAct() {
		openAct(FeedBackAct.class);
	}

	/**
	 * 下载客户端
	 */
	private void startDownloadCodeAct() {
		StatService.onEvent(this, "person_set_down_ph", "");
		Intent intent = new Intent(this, DownloadCodeAct.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * 查看昵称修改界面
	 */
	private void startChangeNickNameAct() {
		StatService.onEvent(this, "person_set_name", "");
		Intent intent = new Intent(this, ChangeNickNameAct.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * 修改密码管理界面
	 */
	private void startChangePwdAct() {
		StatService.onEvent(this, "person_set_modi_pwd", "");
		Intent intent = new Intent(this, ChangePwdAct.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	private void startProps() {
		Intent intent = new Intent(this, PropsAct.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	private void startAlbum() {
		Intent intent = new Intent(this, AlbumAct.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	private void startRecentlyAct() {
		Intent intent = new Intent(this, RecentlyAct.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * isPhone reflects the last reloadUserBody, so a bound account ignores this tap.
	 */
	private void startBoundPhoneAct() {
		if (!isPhone) {
			Intent intent = new Intent(this, BoundPhoneActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	/**
	 * Fetching on every resume lets changes made in child screens, such as nickname or phone, show
	 * on return.
	 */
	@Override
	public void onResume() {
		super.onResume();
		quickHttpRequest(16, new VerifyRun());
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	private void startPayMoneyAct() {
		StatService.onEvent(this, "person_set_charge", "");
		Intent intent = new Intent(this, PayMoneyActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * Wipes the stored login, clears the in-memory user, closes this screen, then sends the
	 * "chooseMainPage" broadcast.
	 */
	private void cancel() {
		StatService.onEvent(this, "person_set_logout", "");
		// 退出
		LoginDB.getInstance(PersonActivity.this).saveToDB("", "", null);
		DataInstance.getInstance().setUserNull();
		finish();
		Intent mainPage = new Intent("chooseMainPage");
		sendBroadcast(mainPage);
	}

	private void UpLoadImg() {
		showDialog();
	}

	/**
	 * Index 0 picks from the gallery and index 1 takes a photo, matching the item test in
	 * showDialog.
	 */
	private String[] items = new String[] { "选择本地图片", "拍照" };

	/*
	 * 显示选择图片的dialog
	 */
	private void showDialog() {
		AlertDialog dlg = new AlertDialog.Builder(this).setTitle("选择图片")
				.setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						// Without an SD card the capture intent gets no output path, and
						// onActivityResult then shows the no-card toast instead of cropping.
						if (item == 1) {
							Intent intent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							// 判断SD卡是否存在
							if (hasSdcard()) {
								intent.putExtra(MediaStore.EXTRA_OUTPUT,
										Uri.fromFile(new File(Environment
												.getExternalStorageDirectory(),
												PHOTO_FILE_NAME)));
							}
							startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
						} else {
							Intent intent = new Intent(Intent.ACTION_PICK);
							intent.setType("image/*");
							startActivityForResult(intent,
									PHOTO_REQUEST_GALLERY);
						}
					}
				}).create();

		dlg.show();
	}

	/**
	 * The update branch is checked separately from the id 16/32 chain; a non-200 update reply
	 * shows nothing.
	 */
	protected void onHttpResult(int id, HttpResultBeanBase obj) {		
		if (DATA_UPDATE_INFO == id && obj.isCODE_200()) {
			final UpdateRun.UpdateBean req = ((UpdateRun.UpdateBean) obj);
			UpdateRun.Body updateInfo = req.getBody();
			final String url = updateInfo.getUrl();
			// Only the text "1" shows the update dialog; any other value, such as "0", shows the
			// already-latest toast.
			if (updateInfo.getUpdate().equals("1")) {
				Dialog updataDialog = new UpdataVerDialog(this,
						R.style.UpdataDialog, updateInfo.getComment(), updateInfo.getUrl(),
						updateInfo.getForce());
				updataDialog.setCancelable(true);
				updataDialog.show();
			} else {
				Log.e("UpdateCheck","版本最新");
				showToast("已经是最新版本，无需更新");
			}
		}
		if (id == 16) {
			if (obj.isCODE_200()) {// 请求结果
				VerifyRun.VerifyResultBean o = (VerifyRun.VerifyResultBean) obj;
				DataInstance.getInstance().setUserBody(o.getBody());
				// Role is trimmed first, so " 101" also matches; the row is only ever made visible
				// here, never hidden again.
				if ("101".equals(o.getBody().getUser_role().trim())) {
					ly_tuijian.setVisibility(View.VISIBLE);
				}
				reloadUserBody();
			} else {
				showToast(obj.getMsg());
			}

		} else if (id == 32) {
			// Replaces just the avatar URL in the stored profile with the one the server returned,
			// then redraws from it.
			if (obj.isCODE_200()) {
				ModifyAvatarRun.ModifyAvatarResultBean body = (ModifyAvatarRun.ModifyAvatarResultBean) obj;
				DataInstance.getInstance().getUserBody()
						.setUser_img(body.getBody().getUrl());
				reloadUserBody();
				showToast("头像上传成功！");
			} else {
				showToast(obj.getMsg());
			}
		}
	}
	/**
	 * Draws from the DataInstance profile, so it reflects both the id-16 and id-32 replies; money
	 * is only logged, and the gift gold is what is shown.
	 */
	private void reloadUserBody() {
		LoginRun.LoginResultBean.Body b = DataInstance.getInstance().getUserBody();
		nickName.setText(b.getNick_name());
		mynickname.setText(b.getNick_name());
		Log.v("Money",""+b.getMoney());
		money2_tv.setText(b.getGiftgold());
		getAsyncBitMap(nav_pic1, b.getUser_img(), R.drawable.person);
		// An empty phone string means unbound: it shows "未绑定" and the indicator icon and lets the
		// bind-phone row open.
		if (b.getUser_phone().equals("")) {
			isPhone = false;
			tv_phone.setText("未绑定");
			findViewById(R.id.person_phone_iv).setVisibility(View.VISIBLE);
		} else {
			isPhone = true;
			findViewById(R.id.person_phone_iv).setVisibility(View.GONE);
			tv_phone.setText(b.getUser_phone());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// The gallery branch ignores resultCode and only needs a non-null intent; the camera
		// branch requires RESULT_OK.
		if (requestCode == PHOTO_REQUEST_GALLERY) // 从相册返回
		{
			// 得到图片的Uri
			if (intent != null) {
				Uri uri = intent.getData();
				startPhotoZoom(uri);
			}
		} else if (requestCode == PHOTO_REQUEST_CAMERA && resultCode == RESULT_OK) // 从相机返回
		{
			// 判断手机是否有sd卡
			if (hasSdcard()) {
				// Rebuilds the same path the capture intent wrote to, since the camera returns no
				// data when EXTRA_OUTPUT is set.
				tempFile = new File(Environment.getExternalStorageDirectory(),
						PHOTO_FILE_NAME);
				startPhotoZoom(Uri.fromFile(tempFile));
			} else {
				showToast("未找到存储卡，无法存储照片！");
			}

		} else if (requestCode == PHOTO_REQUEST_CUT) // 从剪切回来
		{
			// A cancelled crop can come back with no intent, so nothing is uploaded.
			if (intent == null) return;
			// 接收结果
			Bundle extras = intent.getExtras();
			if (extras != null) {
				Bitmap photo = extras.getParcelable("data");
				// Reads the "data" bitmap that return-data asked for; its reply comes back under
				// id 32.
				quickHttpRequest(32,
						new ModifyAvatarRun(bitmapToBase64(photo)));
			}
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	/**
	 * 剪切图片
	 */
	private void startPhotoZoom(Uri uri) {
		// Asks the crop activity for a 1:1 crop scaled to 250 by 250 pixels, returned inline as a
		// bitmap instead of a file.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 250);
		intent.putExtra("outputY", 250);
		 intent.putExtra ("outputFormat", "JPEG");//返回格式
	        intent.putExtra ("noFaceDetection", true); //去除人脸识别
		intent.putExtra("return-data", true);
		startActivityForResult(intent, PHOTO_REQUEST_CUT);
	}

	/*
	 * 判断sdcard是否被挂载
	 */
	private boolean hasSdcard() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * Returns null for a null bitmap or on an IOException; otherwise it returns a JPEG at quality
	 * 100, Base64-encoded.
	 */
	public static String bitmapToBase64(Bitmap bitmap) {

		String result = null;
		ByteArrayOutputStream baos = null;
		try {
			if (bitmap != null) {
				baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

				baos.flush();
				// Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
				// full buffer after this.
				baos.close();

				byte[] bitmapBytes = baos.toByteArray();
				// Base64.DEFAULT wraps lines, so long output contains newline characters.
				result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (baos != null) {
					baos.flush();
					baos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public class WebAppInterface {
		Context mContext;

		/** Instantiate the interface and set the context */
		WebAppInterface(Context c) {
			mContext = c;
		}

		/** Show a toast from the web page and open the room, Js调用Android*/
		@JavascriptInterface
		public void showToast(String toast) {
			// The toast uses the text the page passed in, and the room screen opens after it on
			// every call.
			Toast.makeText(mContext, toast, Toast.LENGTH_LONG).show();
			openPlayRomm();
		}
	}
}
