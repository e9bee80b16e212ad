/*
 * Exercises password recovery reached from the log-in screen, with the user logged out, against
 * the local backend. openFind opens LoginActivity, taps its find-password link and returns the
 * FindpwdAct that it started. On the SMS path the screen sends a code request and a code check and
 * then starts SetPwdAct, whose reset request must still carry the phone and code typed on the
 * first screen. On the e-mail path a single request is sent and a notice is shown. Tests read
 * requests by index, so the order in which the screens send them is part of what is checked.
 */
package valrirel.starstarstar.cn.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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
import valrirel.starstarstar.cn.valrirel.FindpwdAct;
import valrirel.starstarstar.cn.valrirel.LoginActivity;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.valrirel.SetPwdAct;

/** Recover a password by SMS (then set a new one) or by e-mail, from the log-in screen. */
@RunWith(RobolectricTestRunner.class)
public class FindPwdTest {
    /**
     * Always set by openFind before a test uses it; stop still checks for null.
     */
    private BackendServer backend;

    @Before
    public void loggedOut() {
        // DataInstance is shared across tests through getInstance, so each test clears any user an
        // earlier test left logged in.
        DataInstance.getInstance().setUserNull();
    }

    @After
    public void stop() {
        if (backend != null) {
            backend.stop();
        }
    }

    private FindpwdAct openFind(String data) throws Exception {
        backend = Host.backend("src/test/resources/account/" + data);
        LoginActivity login = Host.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.findViewById(R.id.login_find_password).performClick();
        // Assumes the first activity the link starts is the find screen.
        return Host.open(Host.nextStarted());
    }

    private static void text(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static boolean toast(String s) {
        return Host.waitFor(() -> s.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    @Test
    public void recoverBySmsAndSetNewPassword() throws Exception {
        FindpwdAct find = openFind("ok");
        text(find, R.id.username_ed, "13800001111");
        // rightcode asks for the SMS code; that send becomes request 0.
        find.findViewById(R.id.rightcode).performClick();
        assertTrue(toast("验证码发送成功!"));
        text(find, R.id.regetcode, "5566");
        find.findViewById(R.id.next_btn).performClick();
        assertTrue(Host.waitFor(find::isFinishing, 5000));
        // Request 1 must be the code check, so any extra request sent before it shifts the indexes
        // this test reads.
        assertEquals("/index.php/App/User/checkPwdCode", backend.requests.get(1).path);
        assertTrue(backend.requests.get(1).body.contains("\"verify\":\"5566\""));

        Intent next = Host.nextStarted();
        assertEquals(SetPwdAct.class.getName(), next.getComponent().getClassName());
        SetPwdAct set = Host.open(next);
        // On SetPwdAct old_pwd and new_pwd hold the new password and its repeat; mismatched
        // entries are refused first.
        text(set, R.id.old_pwd, "newpass1");
        text(set, R.id.new_pwd, "newpass2");
        set.findViewById(R.id.confirm_bt).performClick();
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        // Five characters, equal in both fields, are refused by the length rule.
        text(set, R.id.old_pwd, "12345");
        text(set, R.id.new_pwd, "12345");
        set.findViewById(R.id.confirm_bt).performClick();
        assertEquals("密码须大于6位", ShadowToast.getTextOfLatestToast());
        text(set, R.id.old_pwd, "newpass1");
        text(set, R.id.new_pwd, "newpass1");
        set.findViewById(R.id.confirm_bt).performClick();
        assertTrue(Host.waitFor(set::isFinishing, 5000));
        assertEquals("找回密码成功", ShadowToast.getTextOfLatestToast());
        // Request 2 is the reset; it carries the phone and code from FindpwdAct, so SetPwdAct must
        // receive them from the first screen.
        BackendServer.Request sent = backend.requests.get(2);
        assertEquals("/index.php/App/User/smsChPwd", sent.path);
        assertTrue(sent.body, sent.body.contains("\"phone\":\"13800001111\"") && sent.body.contains("\"pwd\":\"newpass1\"")
                && sent.body.contains("\"verify\":\"5566\""));
    }

    @Test
    public void recoverByEmail() throws Exception {
        FindpwdAct find = openFind("ok");
        // Switching to e-mail makes the code row INVISIBLE, which hides it but keeps its space in
        // the layout.
        find.findViewById(R.id.find_pwd_email).performClick();
        assertEquals(View.INVISIBLE, find.findViewById(R.id.find_pwd_code).getVisibility());
        text(find, R.id.username_ed, "not-an-email");
        find.findViewById(R.id.next_btn).performClick();
        // An address that fails the local check is refused with no request sent, which is why
        // exactly one request is counted below.
        assertEquals("请输入正确邮箱", ShadowToast.getTextOfLatestToast());
        text(find, R.id.username_ed, "ming@mail.example");
        find.findViewById(R.id.next_btn).performClick();
        assertTrue(toast("邮件已发送成功!"));
        assertEquals(View.VISIBLE, find.findViewById(R.id.find_pwd_toast).getVisibility());
        assertEquals(1, backend.requests.size());
        assertTrue(backend.requests.get(0).body.contains("\"email\":\"ming@mail.example\""));
    }

    @Test
    public void emptyFieldsAndFailedRepliesKeepTheScreen() throws Exception {
        // With the "fail" data every request gets a refusal.
        FindpwdAct find = openFind("fail");
        find.findViewById(R.id.rightcode).performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        find.findViewById(R.id.next_btn).performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        // Both empty-field refusals happen before any request is sent.
        assertTrue(backend.requests.isEmpty());

        text(find, R.id.username_ed, "13800001111");
        find.findViewById(R.id.rightcode).performClick();
        assertTrue(toast("服务器拒绝:smsPwdCode"));
        // After a successful send the button is disabled in the registration flow; here a failed
        // send must leave it enabled.
        assertTrue("a failed send lets the user ask again", find.findViewById(R.id.rightcode).isEnabled());
        text(find, R.id.regetcode, "0000");
        find.findViewById(R.id.next_btn).performClick();
        assertTrue(toast("服务器拒绝:checkPwdCode"));
        // A failed code check shows the server's message and keeps the screen open.
        assertFalse(find.isFinishing());
    }
}
