/*
 * Signs a user in, either with an account name and password sent through LoginRun, or through Sina
 * Weibo, QQ or Wechat authorised with ShareSDK. For a platform login, onComplete posts the
 * user-info map to handler. Handler reads the nickname, avatar URL, sex and id from it, then
 * starts connectNet to download the avatar on a worker thread. When the download ends,
 * connectHanlder sends ThireLoginRun with the avatar as Base64. onHttpResult routes replies by
 * request id: 0 is the password login, LOGIN_SUBMIT_INFO is the platform login, and
 * LOGIN_CHANGE_INFO is the profile update sent for new users, which then opens LoginSureAct.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.baidu.mobstat.StatService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.db.LoginDB;
import valrirel.starstarstar.cn.entity.DataInstance;
import valrirel.starstarstar.cn.protocol.ChangeLoginInfoRun;
import valrirel.starstarstar.cn.protocol.LoginRun;
import valrirel.starstarstar.cn.protocol.ThireLoginRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.utils.PublicMethod;

import org.json.JSONObject;

public class LoginActivity extends HttpMyActBase implements View.OnClickListener, PlatformActionListener {
    private static final String TAG = "LoginActivity";
    /**
     * Request code used when RegisterActivity is started for a result.
     */
    private final int ID_REGISTER = 10;
    /**
     * Request ids passed to quickHttpRequest and matched again in onHttpResult; id 0 is the
     * password login.
     */
    private static final int LOGIN_SUBMIT_INFO = 16;
    private static final int LOGIN_CHANGE_INFO = 17;

    /**
     * Message codes posted by the platform callbacks so that the toasts and the field updates run
     * in handler rather than in the callback.
     */
    private static final int MSG_AUTH_CANCEL = 1;
    private static final int MSG_AUTH_ERROR = 2;
    private static final int MSG_AUTH_COMPLETE = 3;

    /**
     * Optional "OBJECT" extra from the launching intent, handed back unchanged in the result
     * intent when login succeeds.
     */
    private Object object = null;

    private EditText username;
    private EditText password;
    private String userNameStr;
    private String passwordStr;

    private LinearLayout act_title_bar_02;

    private Context mContext;
    private String sex;
    /**
     * Sex code sent to ChangeLoginInfoRun: 1 for male, 2 for female.
     */
    private int CurrentSex;
    private String nickName;
    /**
     * Platform code set in handler (1 Sina Weibo, 2 QQ, 3 Wechat) and passed to LoginSureAct as
     * "type".
     */
    private int flag;

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AUTH_CANCEL:
                    showToast(R.string.auth_cancel);
                    break;
                case MSG_AUTH_ERROR:
                    showToast(R.string.auth_error);
                    break;
                case MSG_AUTH_COMPLETE:
                    showToast(R.string.auth_complete);
                    // Array layout as built in onComplete: user id, token, platform name,
                    // user-info map.
                    Object[] objs = (Object[]) msg.obj;
                    String openID = (String) objs[0];
                    String openToken = (String) objs[1];
                    String uname = (String) objs[2];
                    HashMap<String, Object> res = (HashMap<String, Object>) objs[3];
                    Log.v("res", res + "");
                    // Cleared first so that a nickname, avatar or sex left from an earlier attempt
                    // is not sent with this one.
                    nickName = null;
                    filePath = null;
                    mBitmap = null;
                    sex = null;
                    // Each platform returns different map keys; a key missing from the map makes
                    // toString throw here.
                    if (uname.equals("SinaWeibo")) {
                        flag = 1;
                        nickName = res.get("name").toString();
                        filePath = res.get("avatar_hd").toString();
                        // The download runs on its own thread, and connectHanlder reads thirdId
                        // and thirdType when it ends, so all later requests use the fields set in
                        // this branch.
                        new Thread(connectNet).start();
                        sex = res.get("gender").toString();

                        // Sina Weibo gives "m" for male; any other value is treated as female.
                        if (sex.equals("m")) {
                            CurrentSex = 1;
                        } else
                            CurrentSex = 2;
                        Log.v(TAG, "" + CurrentSex);
                        // Sina Weibo sends its token as the third-party id, while QQ and Wechat
                        // send the platform user id.
                        thirdId = openToken;
                        thirdType = "Sina";
                    } else if (uname.equals("QQ")) {
                        flag = 2;
                        nickName = res.get("nickname").toString();
                        filePath = res.get("figureurl_qq_2").toString();
                        new Thread(connectNet).start();
                        sex = res.get("gender").toString();
                        // QQ gives gender as the Chinese word for male or female; any other value
                        // leaves CurrentSex as it was.
                        if (sex.equals("男")) {
                            CurrentSex = 1;
                        } else if (sex.equals("女"))
                            CurrentSex = 2;
                        Log.v(TAG, "" + CurrentSex);
                        thirdId = openID;
                        thirdType = "QQ";
                    } else if (uname.equals("Wechat")) {
                        flag = 3;
                        nickName = res.get("nickname").toString();
                        filePath = res.get("headimgurl").toString();
                        new Thread(connectNet).start();
                        sex = res.get("sex").toString();
                        // Wechat gives sex "1" for male; anything else is mapped to 2.
                        if (sex.equals("1")) {
                            CurrentSex = 1;
                        } else
                            CurrentSex = 2;
                        Log.v(TAG, "" + CurrentSex);
                        thirdId = openID;
                        thirdType = "WeiXin";
                    }
                    break;
            }
        }
    };

    JSONObject jsonObject = new JSONObject();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is optional; without it object stays null and the result carries no "OBJECT"
        // extra on password login.
        if (getIntent() != null && getIntent().getExtras() != null) {
            object = getIntent().getExtras().get("OBJECT");
        }
        mContext = this;
        replaceFillInRoot(R.layout.activity_login);
        addTextNav(this, "登录", "");
        // The SDK is initialised here, before any ShareSDK.getPlatform call in onClick can run.
        ShareSDK.initSDK(this);
        initviews();

    }

    private void initviews() {
        username = (EditText) findViewById(R.id.login_username);
        password = (EditText) findViewById(R.id.login_password);
        findViewById(R.id.login_submit).setOnClickListener(this);
        findViewById(R.id.register_btn).setOnClickListener(this);
        ((ImageView) findViewById(R.id.login_submit_xin)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.login_submit_qq)).setOnClickListener(this);
        ((TextView) findViewById(R.id.login_find_password)).setOnClickListener(this);
        // Pre-fills both fields with the credentials kept in LoginDB.
        username.setText(LoginDB.getInstance(this).getUsernameFromDB());
        password.setText(LoginDB.getInstance(this).getPasswordFromDB());
        act_title_bar_02 = (LinearLayout) findViewById(R.id.act_title_bar_02);
        act_title_bar_02.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // StatService page tracking needs onResume and onPause paired.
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
            case R.id.login_find_password:
                startFindPwdAct();
                break;
            case R.id.login_submit:
                loginAction();
                break;
            // The nav button and the register button both open registration.
            case R.id.nav_btn:
            case R.id.register_btn:
                startRegisterAct();
                break;
            case R.id.login_submit_xin:
                Platform sina = ShareSDK.getPlatform(mContext, SinaWeibo.NAME);
                // Any existing authorisation is removed first, so each tap runs a fresh
                // authorisation and a fresh user-info fetch instead of reusing a cached account.
                if (sina.isValid()) {
                    sina.removeAccount();
                }
                authorize(sina);
                break;
            case R.id.login_submit_qq:
                Platform qq = ShareSDK.getPlatform(mContext, QQ.NAME);
                if (qq.isValid()) {
                    qq.removeAccount();
                }
                authorize(qq);
                break;
            // The title bar row starts the Wechat login.
            case R.id.act_title_bar_02:
                Platform wechat = ShareSDK.getPlatform(mContext, Wechat.NAME);
                if (wechat.isValid()) {
                    wechat.removeAccount();
                }
                authorize(wechat);

        }
    }

    private void startFindPwdAct() {
        StatService.onEvent(this, "login_forget_pwd", "");
        Intent intent = new Intent(this, FindpwdAct.class);
        // CLEAR_TOP reuses an existing FindpwdAct in the task and drops the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(intent);
    }

    private void startRegisterAct() {
        StatService.onEvent(this, "login_register", "");
        Intent intent = new Intent(this, RegisterActivity.class);
        // The trimmed account name typed so far is handed on to pre-fill registration.
        intent.putExtra("username", username.getText().toString().trim());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivityForResult(intent, ID_REGISTER);
    }

    private void loginAction() {
        StatService.onEvent(this, "login", "");
        userNameStr = username.getText().toString().trim();
        passwordStr = password.getText().toString().trim();
        // The account name is checked before the password, so only one toast is shown when both
        // are empty.
        if (PublicMethod.isNull(userNameStr)) {
            Toast.makeText(this, "帐号不能为空", Toast.LENGTH_SHORT).show();
        } else if (PublicMethod.isNull(passwordStr)) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            quickHttpRequest(0, new LoginRun(userNameStr, passwordStr));
        }
    }

    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj) {
        if (id == 0) {
            if (obj.isCODE_200()) {
                LoginRun.LoginResultBean o = (LoginRun.LoginResultBean) obj;
                // Stores the typed credentials together with the server's user body for later
                // screens.
                DataInstance.getInstance().saveUser(userNameStr, passwordStr, o.getBody());
                if (object != null) {
                    Intent i = new Intent();
                    // The extra is cast to Serializable, so whatever was passed in must be
                    // Serializable for putExtra to accept it.
                    i.putExtra("OBJECT", (Serializable) object);
                    this.setResult(RESULT_OK, i);
                } else {
                    this.setResult(RESULT_OK);
                }
                finish();
            } else {
                showToast(obj.getMsg());
            }

        }

        if (id == LOGIN_SUBMIT_INFO) {
            if (obj.isCODE_200()) {
                ThireLoginRun.ThireLoginBean login = (ThireLoginRun.ThireLoginBean) obj;

                // A platform login has no local credentials, so empty strings are saved with the
                // body.
                DataInstance.getInstance().saveUser("", "", login.getBody());
                // Only a new user ("1") gets the follow-up profile request; an existing user
                // finishes here with RESULT_OK.
                if (login.getBody().getIs_new_user().equals("1")) {
                    // mBitmap is null if the download failed, and bitmapToBase64 then yields null
                    // for the avatar.
                    quickHttpRequest(LOGIN_CHANGE_INFO, new ChangeLoginInfoRun(bitmapToBase64(mBitmap), CurrentSex, nickName));
                } else {
                    this.setResult(RESULT_OK, new Intent().putExtra("OBJECT", (Serializable) object));
                    finish();
                }

            } else {
                showToast(obj.getMsg());
            }

        }

        if (id == LOGIN_CHANGE_INFO) {
            if (obj.isCODE_200()) {
                // The profile on LoginSureAct is read from this same DataInstance user body.
                DataInstance.getInstance().getUserBody().getNick_name();
                Log.v(TAG,"nickName"+DataInstance.getInstance().getUserBody().getNick_name());
                Intent intent = new Intent(this, LoginSureAct.class);

                intent.putExtra("type", flag);

                startActivity(intent);
                finish();

            } else {
                showToast(obj.getMsg());

            }

        }
    }

    private void authorize(Platform plat) {
        // A null platform is ignored, so no listener is set and no request is made.
        if (plat == null) {
            return;
        }
        plat.setPlatformActionListener(this);
        plat.SSOSetting(false);  //true表示不使用SSO方式授权
        // Passing null asks for the signed-in user's own info; the answer comes back through
        // onComplete, onError or onCancel with ACTION_USER_INFOR.
        plat.showUser(null);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
        // Only the user-info action is handled; other actions are ignored.
        if (i == Platform.ACTION_USER_INFOR) {
            PlatformDb platDB = platform.getDb();            //获取数据库相关信息
            Log.v("UserId", "" + platDB.getUserId());
            Message msg = new Message();
            msg.what = MSG_AUTH_COMPLETE;
            // The element order must match the unpacking in handler.
            msg.obj = new Object[]{platDB.getUserId(), platDB.getToken(), platform.getName(), stringObjectHashMap};
            handler.sendMessage(msg);
            if (platform.getName().equals("QQ")) {

            }
        }
    }

    //授权失败后的执行
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        if (i == Platform.ACTION_USER_INFOR) {
            handler.sendEmptyMessage(MSG_AUTH_ERROR);
        }
        // The stack trace is printed for every action, but a toast appears only for the user-info
        // action.
        throwable.printStackTrace();
    }

    //取消授权后的执行
    @Override
    public void onCancel(Platform platform, int i) {
        if (i == Platform.ACTION_USER_INFOR) {
            handler.sendEmptyMessage(MSG_AUTH_CANCEL);
        }
    }


    private String filePath;
    private Bitmap mBitmap;
    private String mFileName;
    private String thirdId, thirdType;

    /** Once the avatar download has ended, sends the third-party login with the avatar. */
    private Handler connectHanlder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.d(TAG, "display image");
            // Runs on success and on failure alike: a failure message is toasted first, and the
            // login is still sent with the avatar set to null.
            if (mBitmap != null)
                Log.v(TAG, "  " + mBitmap);
            if (msg.obj != null)
                Toast.makeText(LoginActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
            quickHttpRequest(LOGIN_SUBMIT_INFO, new ThireLoginRun(thirdId, thirdType, nickName, bitmapToBase64(mBitmap)));
        }

    };

    private Runnable connectNet = new Runnable() {
        public void run() {
            try {
                mFileName = "test.jpg";
                // filePath was set in handler just before this thread started.
                byte[] data = getImage(filePath);
                if (data != null) {
                    mBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    connectHanlder.sendEmptyMessage(0);
                } else {
                    // A null body yields a message with "Image error!" as obj, so connectHanlder
                    // toasts it before submitting.
                    connectHanlder.obtainMessage(0, "Image error!").sendToTarget();
                }
            } catch (Exception e) {
                // Any exception from the connection or the decode takes this path, and the login
                // is still submitted afterwards.
                connectHanlder.obtainMessage(0, "无法链接网络！").sendToTarget();
                e.printStackTrace();
            }
        }
    };

    /**
     * Opens a GET connection and returns the body stream only for HTTP 200, otherwise null; the
     * caller must close the stream.
     */
    public InputStream getImageStream(String path) throws Exception {
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // The 5 * 1000 = 5000 ms limit covers connecting only; no read timeout is set.
        conn.setConnectTimeout(5 * 1000);
        conn.setRequestMethod("GET");
        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
            return conn.getInputStream();
        }
        return null;
    }

    /**
     * Returns the whole response body as bytes when the status is 200, otherwise null.
     */
    public byte[] getImage(String path) throws Exception {
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(5 * 1000);
        conn.setRequestMethod("GET");
        InputStream inStream = conn.getInputStream();
        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
            return readStream(inStream);
        }
        return null;
    }

    //    从输入流中获取字节数组
    public static byte[] readStream(InputStream inStream) throws Exception {
        // Copies in chunks of up to 1024 bytes until read returns -1; for example, 2500 bytes are
        // read as 1024, 1024 and 452. The input stream is closed here.
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        outStream.close();
        inStream.close();
        return outStream.toByteArray();
    }

    /**
     * Encodes the bitmap as JPEG at quality 100 and returns it as Base64 text; a null bitmap gives
     * null. Base64.DEFAULT inserts line breaks into the output.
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
                // data afterwards.
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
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
}
