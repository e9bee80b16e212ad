/*
 * Tests registration reached from the log-in screen. openRegister types a phone on LoginActivity,
 * taps register and checks that RegisterActivity started with that phone carried over. The happy
 * path asks for an SMS code and then submits code, password and agreement; the requests are read
 * by index, 0 for the code and 1 for the registration. formRulesStopTheRequest hits the local
 * rules in a fixed order, fixing each fault before the next, and checks that no request is sent.
 * Failed replies must leave the screen open and the send-code button usable again.
 */
package valrirel.starstarstar.cn.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import valrirel.starstarstar.cn.entity.DataInstance;
import valrirel.starstarstar.cn.host.BackendServer;
import valrirel.starstarstar.cn.host.Host;
import valrirel.starstarstar.cn.valrirel.LoginActivity;
import valrirel.starstarstar.cn.valrirel.MyPayWebView;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.valrirel.RegisterActivity;

/** Register with an SMS code (request 16, then 32), reached from the log-in screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private BackendServer backend;

    @Before
    public void loggedOut() {
        // Each test starts with no user stored in the shared DataInstance.
        DataInstance.getInstance().setUserNull();
    }

    @After
    public void stop() {
        if (backend != null) {
            backend.stop();
        }
    }

    private RegisterActivity openRegister(String data, String phone) throws Exception {
        backend = Host.backend("src/test/resources/account/" + data);
        LoginActivity login = Host.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.login_username)).setText(phone);
        login.findViewById(R.id.register_btn).performClick();
        Intent next = Host.nextStarted();
        // The class is checked before opening, so a wrong screen fails here with a clear message.
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        return Host.open(next);
    }

    private void fill(Activity a, String code, String pwd, boolean agree) {
        ((EditText) a.findViewById(R.id.recode)).setText(code);
        ((EditText) a.findViewById(R.id.register_pwd)).setText(pwd);
        ((CheckBox) a.findViewById(R.id.checkbox)).setChecked(agree);
    }

    @Test
    public void registerWithSmsCode() throws Exception {
        RegisterActivity reg = openRegister("ok", "13900002222");
        // The phone typed on the log-in screen arrives pre-filled.
        assertEquals("13900002222", ((EditText) reg.findViewById(R.id.register_username)).getText().toString());
        reg.findViewById(R.id.txtright).performClick();
        assertTrue(Host.waitFor(() -> "验证密码已发送成功!".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // After a successful send the code button is disabled.
        assertFalse(reg.findViewById(R.id.txtright).isEnabled());
        assertEquals("/index.php/App/User/smsRegisterCode", backend.requests.get(0).path);
        assertTrue(backend.requests.get(0).body.contains("\"phone\":\"13900002222\""));

        fill(reg, "4321", "secret1", true);
        reg.findViewById(R.id.register_submit).performClick();
        assertTrue(Host.waitFor(reg::isFinishing, 5000));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
        BackendServer.Request sent = backend.requests.get(1);
        // The registration request's host is checked, so changing the server the app posts
        // registration to breaks this test.
        assertEquals("www.songhall.example", sent.host);
        assertTrue(sent.body, sent.body.contains("\"phone\":\"13900002222\"") && sent.body.contains("\"pwd\":\"secret1\"")
                && sent.body.contains("\"verify\":\"4321\""));
    }

    @Test
    public void agreementLinkOpensItsPage() throws Exception {
        RegisterActivity reg = openRegister("ok", "13900002222");
        reg.findViewById(R.id.txtleft1).performClick();
        Intent web = Host.nextStarted();
        assertEquals(MyPayWebView.class.getName(), web.getComponent().getClassName());
        // The page address travels in the "URL" extra.
        assertEquals("http://www.agreement-site.example/index/xieyi", web.getStringExtra("URL"));
        // Opening it checks that MyPayWebView can be created from that intent.
        Host.open(web);
    }

    @Test
    public void formRulesStopTheRequest() throws Exception {
        // A seven-digit phone fails the format check before anything else.
        RegisterActivity reg = openRegister("ok", "1390000");
        fill(reg, "4321", "secret1", true);
        reg.findViewById(R.id.register_submit).performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) reg.findViewById(R.id.register_username)).setText("13900002222");
        // With the phone fixed, an empty code is the next fault.
        fill(reg, "", "secret1", true);
        reg.findViewById(R.id.register_submit).performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        // With the agreement box unchecked the form is refused.
        fill(reg, "4321", "secret1", false);
        reg.findViewById(R.id.register_submit).performClick();
        assertEquals("请您阅读并同意协议", ShadowToast.getTextOfLatestToast());
        // A five-character password breaks the length rule.
        fill(reg, "4321", "12345", true);
        reg.findViewById(R.id.register_submit).performClick();
        assertEquals("密码须大于6位", ShadowToast.getTextOfLatestToast());
        ((EditText) reg.findViewById(R.id.register_username)).setText("");
        // With the username cleared, the send-code button is refused before any request.
        reg.findViewById(R.id.txtright).performClick();
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        Host.idle(300);
        // None of the five refusals reached the backend.
        assertTrue(backend.requests.isEmpty());
    }

    @Test
    public void failedRepliesShowServerMessage() throws Exception {
        RegisterActivity reg = openRegister("fail", "13900002222");
        reg.findViewById(R.id.txtright).performClick();
        assertTrue(Host.waitFor(() -> "服务器拒绝:smsRegisterCode".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // After a failed send the code button stays enabled, unlike after the successful send in
        // registerWithSmsCode.
        assertTrue(reg.findViewById(R.id.txtright).isEnabled());
        fill(reg, "4321", "secret1", true);
        reg.findViewById(R.id.register_submit).performClick();
        assertTrue(Host.waitFor(() -> "服务器拒绝:registered".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A refused registration shows the server's message and keeps the screen open.
        assertFalse(reg.isFinishing());
    }
}
