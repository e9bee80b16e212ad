/*
 * Adds a login gate to activities that make HTTP calls. When a guarded navigation is requested
 * while logged out, the intent is saved, along with whether it wanted a result and its request
 * code, and LoginActivity is opened for a result under ID_LOGIN. A RESULT_OK from that screen
 * replays the saved intent once. An HTTP result whose isCODE_1033 flag is set also clears the
 * stored user and reopens the login screen. Other results and request codes go to the parent class
 * unchanged.
 */
package valrirel.starstarstar.cn.base;

import android.content.Intent;

import java.io.Serializable;

import valrirel.starstarstar.cn.entity.DataInstance;
import valrirel.starstarstar.cn.valrirel.LoginActivity;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;

/**
 * 基于基础Activity的扩展Activity，需要登录的权限实现
 * Activity基础页面
 */
public abstract class HttpLoginMyActBase extends HttpMyActBase {
    /**
     * Request code for the login screen; onActivityResult reacts only to this code.
     */
    private final static int ID_LOGIN = 0x9999;
    private boolean bStartActForResult = false;
    /**
     * Holds only one blocked intent, so a later blocked call replaces an earlier one that is still
     * waiting.
     */
    private Intent intents = null;
    private int code;

    /**
     * 当前页面返回，处理LoginActivity返回的结果
     * resultCode=-1登录成功，其余的任何值非登录状态
     *
     * @param requestCode
     * @param resultCode
     * @param intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled or failed login does nothing here, so the saved intent stays stored until a
        // later successful login.
        if (ID_LOGIN == requestCode) {
            Object obj = null;
            if (resultCode == RESULT_OK) {
                if (intent != null && intent.getExtras() != null) {
                    obj = intent.getExtras().get("OBJECT");
                }
                onActivityLoginOkResult(obj);
            }
        }
        // Runs for every request code, including ID_LOGIN, so the parent still sees login results.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * 登录成功后继续执行之前因未登录而被拦截的跳转
     *
     * @param obj
     */
    protected void onActivityLoginOkResult(Object obj) {
        if (intents != null) {
            if (!bStartActForResult) {
                // Uses the parent's plain start methods, not the login-checked overloads.
                super.startActivity(intents);
            } else {
                super.startActivityForResult(intents, code);
            }
            // Cleared so a second successful login does not launch the same screen again; obj
            // itself is not used here.
            intents = null;
        }
    }

    /**
     * 登录失败返回非登录状态的操作
     *
     * @param requestCode
     * @param obj
     */
    @Override
    public void onHttpForResult(int requestCode, HttpResultBeanBase obj) {
        // A null result, or one without the flag, is passed on to the parent unchanged.
        if (null != obj && obj.getResult().isCODE_1033()) {
            // 非登陆状态
            hideLoading();
            removeHttpThread(requestCode);
            // The user is saved with empty strings and null, so the next isLogin check sees no
            // session.
            DataInstance.getInstance().saveUser("", "", null);
            startLoginAct();
        } else {
            super.onHttpForResult(requestCode, obj);
        }
    }

    protected final void startActivityWithLogin(Class<?> targetClass) {
        Intent intent = new Intent(HttpLoginMyActBase.this,
                targetClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityWithLogin(intent);
    }

    /**
     * 需要限制未登录的操作
     *
     * @param intent 普通的Intent跳转
     */
    protected final void startActivityWithLogin(Intent intent) {
        if (!DataInstance.getInstance().isLogin()) {
            bStartActForResult = false;
            intents = intent;
            startLoginAct();
        } else {
            super.startActivity(intent);
        }
    }

    /**
     * 需要限制未登录的操作
     *
     * @param intent
     * @param requestCode
     */
    protected final void startActivityWithLogin(Intent intent, int requestCode) {
        if (!DataInstance.getInstance().isLogin()) {
            bStartActForResult = true;
            intents = intent;
            code = requestCode;
            startLoginAct();
        } else {
            super.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 跳转到登录页
     */
    protected void startLoginAct() {
        Intent intent = new Intent(HttpLoginMyActBase.this,
                LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, ID_LOGIN);
    }

    /**
     * 跳转到登录页
     */
    protected void startLoginAct(Object obj) {
        DataInstance instance = DataInstance.getInstance();
        if (!instance.isLogin()) {
            Intent intent = new Intent(HttpLoginMyActBase.this,
                    LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The cast throws ClassCastException when obj is not Serializable.
            intent.putExtra("OBJECT", (Serializable) obj);
            startActivityForResult(intent, ID_LOGIN);
        } else {
            // Already logged in: the saved intent, if any, is replayed at once.
            onActivityLoginOkResult(obj);
        }

    }

}
