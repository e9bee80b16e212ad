/*
 * Covers log-in with phone and password against the local backend, the screen's own empty-field
 * checks, and log-in through third-party platforms. goodPairStoresUserAndReturnsToTheTab drives
 * the real tab host: choosing the 我的 tab while logged out keeps the first tab checked and starts
 * LoginActivity. After a successful log-in the test hands the result back to MainTabActivity
 * itself, and the tab can then be chosen. knownThirdPartyUserReturnsOk calls
 * LoginActivity.onComplete directly with a user map, and confirmationScreenShowsTheStoredUser
 * opens LoginSureAct for a saved user without any request.
 */
package valrirel.starstarstar.cn.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import valrirel.starstarstar.cn.db.LoginDB;
import valrirel.starstarstar.cn.entity.DataInstance;
import valrirel.starstarstar.cn.host.BackendServer;
import valrirel.starstarstar.cn.host.Host;
import valrirel.starstarstar.cn.protocol.LoginRun;
import valrirel.starstarstar.cn.valrirel.LoginActivity;
import valrirel.starstarstar.cn.valrirel.LoginSureAct;
import valrirel.starstarstar.cn.valrirel.MainTabActivity;
import valrirel.starstarstar.cn.valrirel.R;

/** Log in from the 我的 tab with phone and password; the code's own checks; third-party log-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private BackendServer backend;

    @Before
    public void loggedOut() {
        // Each test starts logged out, so picking the 我的 tab leads to the log-in screen.
        DataInstance.getInstance().setUserNull();
    }

    @After
    public void stop() {
        if (backend != null) {
            backend.stop();
        }
    }

    private LoginActivity openLogin(String data) throws Exception {
        backend = Host.backend("src/test/resources/account/" + data);
        return Host.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    private void type(Activity a, String phone, String pwd) {
        ((EditText) a.findViewById(R.id.login_username)).setText(phone);
        ((EditText) a.findViewById(R.id.login_password)).setText(pwd);
    }

    @Test
    public void goodPairStoresUserAndReturnsToTheTab() throws Exception {
        backend = Host.backend("src/test/resources/account/ok");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        RadioGroup tabs = main.findViewById(R.id.main_radio);
        tabs.check(R.id.radio_button2);
        // While logged out the tab host refuses radio_button2 and starts LoginActivity instead.
        assertEquals("logged out: the tab stays", R.id.radio_button0, tabs.getCheckedRadioButtonId());
        Intent toLogin;
        // Skips started intents until LoginActivity's; if none matches, toLogin ends as null and
        // Host.open fails.
        while ((toLogin = Host.nextStarted()) != null
                && !LoginActivity.class.getName().equals(toLogin.getComponent().getClassName())) {
        }
        LoginActivity login = Host.open(toLogin);
        type(login, "13800001111", "secret1");
        login.findViewById(R.id.login_submit).performClick();
        assertTrue(Host.waitFor(login::isFinishing, 5000));

        // reduce((a, b) -> b) keeps the last request to the log-in path, which must match exactly,
        // trailing slash included; get() throws NoSuchElementException if none was sent.
        BackendServer.Request sent = backend.requests.stream().filter(r -> r.path.equals("/index.php/App/User/login/"))
                .reduce((a, b) -> b).get();
        assertTrue(sent.body, sent.body.contains("\"phone\":\"13800001111\"") && sent.body.contains("\"pwd\":\"secret1\""));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(DataInstance.getInstance().isLogin());
        // A good log-in stores the phone, the password and the returned token tk-501 in LoginDB.
        LoginDB db = LoginDB.getInstance(login);
        assertEquals("13800001111", db.getUsernameFromDB());
        assertEquals("secret1", db.getPasswordFromDB());
        assertEquals("tk-501", db.getToken().getToken());

        ((ShadowActivity) Shadow.extract(main)).receiveResult(toLogin, Activity.RESULT_OK, null);
        // Only after receiveResult has handed main the RESULT_OK for the intent it started does
        // choosing the tab succeed and show tab3.
        tabs.check(R.id.radio_button2);
        assertEquals(R.id.radio_button2, tabs.getCheckedRadioButtonId());
        assertEquals("tab3", main.getTabHost().getCurrentTabTag());
        main.finish();
    }

    @Test
    public void wrongPairShowsServerMessage() throws Exception {
        LoginActivity login = openLogin("fail");
        // The "fail" data refuses the pair, and its message is shown as the toast; the screen
        // stays and no user is stored.
        type(login, "13800001111", "bad");
        login.findViewById(R.id.login_submit).performClick();
        assertTrue(Host.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(login.isFinishing());
        assertFalse(DataInstance.getInstance().isLogin());
    }

    @Test
    public void emptyFieldsAreRefusedBeforeSending() throws Exception {
        LoginActivity login = openLogin("ok");
        type(login, "", "secret1");
        login.findViewById(R.id.login_submit).performClick();
        assertEquals("帐号不能为空", ShadowToast.getTextOfLatestToast());
        // A single space is refused as an empty password, so the field is trimmed before the
        // check.
        type(login, "13800001111", " ");
        login.findViewById(R.id.login_submit).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        Host.idle(300);
        // Neither refusal reached the backend.
        assertTrue(backend.requests.isEmpty());
    }

    @Test
    public void thirdPartyLogInIsNotAuthorised() throws Exception {
        LoginActivity login = openLogin("ok");
        // The two platform buttons and a title-bar button; each tap must end in 授权失败 without any
        // request to the backend.
        int[] platforms = {R.id.login_submit_qq, R.id.login_submit_xin, R.id.act_title_bar_02};
        for (int p : platforms) {
            // Clearing the toasts stops the previous button's 授权失败 from satisfying the next wait.
            ShadowToast.reset();
            login.findViewById(p).performClick();
            assertTrue(Host.waitFor(() -> "授权失败".equals(ShadowToast.getTextOfLatestToast()), 3000));
        }
        assertTrue(backend.requests.isEmpty());
        assertFalse(DataInstance.getInstance().isLogin());
    }

    /** A known QQ user, once the platform has authorised (as the SDK reports it), returns OK to the caller. */
    @Test
    public void knownThirdPartyUserReturnsOk() throws Exception {
        LoginActivity login = openLogin("ok");
        HashMap<String, Object> qqUser = new HashMap<>();
        qqUser.put("nickname", "小青");
        qqUser.put("figureurl_qq_2", "http://www.singstage.example/qq/601.png");
        qqUser.put("gender", "男");
        // onComplete is called directly with the platform, ACTION_USER_INFOR and the profile map;
        // the app then posts partnerLogin, and the backend's reply supplies the user.
        login.onComplete(ShareSDK.getPlatform(login, QQ.NAME), Platform.ACTION_USER_INFOR, qqUser);
        assertTrue(Host.waitFor(login::isFinishing, 5000));
        assertTrue(backend.requests.stream().anyMatch(r -> r.path.endsWith("/User/partnerLogin")));
        // Id 601 can only come from the partnerLogin reply, since nothing local holds it.
        assertEquals("601", DataInstance.getInstance().getUserBody().getUser_id());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    /** The confirmation screen the third-party path opens (type 2 = QQ), for a stored user. */
    @Test
    public void confirmationScreenShowsTheStoredUser() throws Exception {
        LoginRun.LoginResultBean.Body user = new LoginRun.LoginResultBean.Body();
        user.setUser_id("502");
        user.setUser_name("qq_502");
        user.setNick_name("小红");
        user.setUser_sex("2");
        // saveUser gets an empty phone and password; the confirmation screen reads only the body.
        DataInstance.getInstance().saveUser("", "", user);
        LoginSureAct sure = Host.open(new Intent(RuntimeEnvironment.getApplication(), LoginSureAct.class).putExtra("type", 2));
        assertEquals("小红", ((TextView) sure.findViewById(R.id.btn_sure_nickname)).getText().toString());
        // user_sex "2" is shown as 女.
        assertEquals("女", ((TextView) sure.findViewById(R.id.btn_sure_sex)).getText().toString());
        assertEquals("qq_502", ((TextView) sure.findViewById(R.id.btn_sure_account)).getText().toString());
        // Confirming closes the screen.
        sure.findViewById(R.id.btn_sure_login).performClick();
        assertTrue(sure.isFinishing());
    }
}
