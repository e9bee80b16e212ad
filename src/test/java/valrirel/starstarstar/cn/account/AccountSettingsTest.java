/*
 * Drives the account-settings screens under Robolectric against a local backend that answers from
 * files under src/test/resources/account, and checks the toasts, the JSON bodies the app sends and
 * the stored user afterwards. Every test starts as the logged-in user that loggedIn saves into the
 * DataInstance singleton. Most tests reach their screen through fromSettings, which opens
 * PersonActivity, waits for its verify request, taps one row and opens whatever activity that tap
 * started. The backend is kept in a field so that stop can shut it down after each test, and
 * lastBody reads its newest request.
 */
package valrirel.starstarstar.cn.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import valrirel.starstarstar.cn.db.LoginDB;
import valrirel.starstarstar.cn.entity.DataInstance;
import valrirel.starstarstar.cn.host.BackendServer;
import valrirel.starstarstar.cn.host.Host;
import valrirel.starstarstar.cn.protocol.LoginRun;
import valrirel.starstarstar.cn.valrirel.BoundPhoneActivity;
import valrirel.starstarstar.cn.valrirel.ChangeNickNameAct;
import valrirel.starstarstar.cn.valrirel.ChangePwdAct;
import valrirel.starstarstar.cn.valrirel.MainTabActivity;
import valrirel.starstarstar.cn.valrirel.MangerAccountAct;
import valrirel.starstarstar.cn.valrirel.PersonActivity;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.valrirel.SmallActivity01;

/** Change password, bind a phone, change the nickname, manage the account and log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {
    /**
     * Set by fromSettings or by the test itself, and left null by a test that never starts a
     * backend (manageAccountWithABoundPhone), which is why stop checks it first.
     */
    private BackendServer backend;

    @Before
    public void loggedIn() {
        // The starting user has id 501, token tk-501 and an empty phone, so the manage-account
        // screen sees no bound phone unless a test sets one.
        LoginRun.LoginResultBean.Body user = new LoginRun.LoginResultBean.Body();
        user.setUser_id("501");
        user.setToken("tk-501");
        user.setNick_name("小明");
        user.setUser_phone("");
        // The password saved with the user is "secret1", and changePasswordChecksTheOldOneLocally
        // relies on it: "wrong11" is refused as a wrong old password without any request, so the
        // screen compares against this stored value.
        DataInstance.getInstance().saveUser("13800001111", "secret1", user);
    }

    @After
    public void stop() {
        if (backend != null) {
            backend.stop();
        }
    }

    /** 我的 tab, then 设置 (PersonActivity) and one of its rows. */
    private <T extends Activity> T fromSettings(String data, int row) throws Exception {
        // data picks the resource folder the backend answers from; these tests use "ok" and
        // "fail", and with "fail" the app shows the server's refusal instead of the success toast.
        backend = Host.backend("src/test/resources/account/" + data);
        PersonActivity person = Host.open(new Intent(RuntimeEnvironment.getApplication(), PersonActivity.class));
        // the user's own details arrive first (asked on create and on resume)
        Host.waitFor(() -> backend.requests.stream().anyMatch(r -> r.path.contains("/User/verify")), 5000);
        Host.idle(500);
        // row is a layout id such as R.id.ly1 (nickname), ly2 (password) or ly4 (phone). The
        // result type comes from the caller's variable, so a row that opens a different activity
        // fails with a ClassCastException where the caller assigns it.
        person.findViewById(row).performClick();
        return Host.open(Host.nextStarted());
    }

    private static void text(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * Polls for up to five seconds until the latest toast equals s, for toasts that only follow a
     * backend reply; it returns false on timeout instead of throwing, so callers wrap it in
     * assertTrue.
     */
    private static boolean toast(String s) {
        return Host.waitFor(() -> s.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    /**
     * Throws IndexOutOfBoundsException if the backend has recorded no request yet.
     */
    private String lastBody() {
        return backend.requests.get(backend.requests.size() - 1).body;
    }

    @Test
    public void settingsAreReachedFromMyTabAndLogOutClearsTheUser() throws Exception {
        backend = Host.backend("src/test/resources/account/ok");
        // The full tab host is built here, and checking radio_button2 makes that tab's activity
        // the current one in the LocalActivityManager, from which the settings button is tapped.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        RadioGroup tabs = main.findViewById(R.id.main_radio);
        tabs.check(R.id.radio_button2);
        Activity mine = main.getLocalActivityManager().getCurrentActivity();
        mine.findViewById(R.id.bt_set).performClick();
        Intent next;
        // The empty loop skips started intents until PersonActivity's; if none matches, next ends
        // as null and Host.open fails.
        while ((next = Host.nextStarted()) != null && !PersonActivity.class.getName().equals(next.getComponent().getClassName())) {
        }
        PersonActivity person = Host.open(next);
        // the user's own details arrive first (asked on create and on resume)
        Host.waitFor(() -> backend.requests.stream().anyMatch(r -> r.path.contains("/User/verify")), 5000);
        Host.idle(500);
        // 传递token hands the token to the app's own page, and to no page it has left for.
        WebView page = person.findViewById(R.id.myWebView);
        // The first tap must load a javascript: URL that passes the saved token tk-501 to the
        // page's getAndroidToken.
        person.findViewById(R.id.buttonH5).performClick();
        assertEquals("javascript:getAndroidToken('tk-501')", shadowOf(page).getLastLoadedUrl());
        // After the WebView has moved to another page, a second tap must leave the last loaded URL
        // unchanged, so no token call is made into a foreign page.
        page.loadUrl("https://elsewhere.example/");
        person.findViewById(R.id.buttonH5).performClick();
        assertEquals("https://elsewhere.example/", shadowOf(page).getLastLoadedUrl());
        // cancel logs out: the screen finishes, the login state and the stored password are
        // cleared, and the main tabs return to the first one.
        person.findViewById(R.id.cancel).performClick();
        Host.idle(200);
        assertTrue(person.isFinishing());
        assertFalse(DataInstance.getInstance().isLogin());
        assertEquals("", LoginDB.getInstance(person).getPasswordFromDB());
        assertEquals("back on 首页", R.id.radio_button0, tabs.getCheckedRadioButtonId());
        main.finish();
    }

    @Test
    public void changePassword() throws Exception {
        // The token in the request body comes from the user saved in loggedIn, not from anything
        // typed on this screen.
        ChangePwdAct act = fromSettings("ok", R.id.ly2);
        text(act, R.id.old_pwd, "secret1");
        text(act, R.id.new_pwd, "secret2");
        act.findViewById(R.id.confirm_bt).performClick();
        assertTrue(toast("修改密码成功"));
        assertTrue(lastBody(), lastBody().contains("\"oldpwd\":\"secret1\"") && lastBody().contains("\"newpwd\":\"secret2\"")
                && lastBody().contains("\"token\":\"tk-501\""));
        // A successful change starts PersonActivity again.
        assertEquals(PersonActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void changePasswordChecksTheOldOneLocally() throws Exception {
        ChangePwdAct act = fromSettings("ok", R.id.ly2);
        int before = backend.requests.size();
        // Each row holds the old password, the new one and the expected toast: empty old, a new
        // one of five characters, an old one that does not match "secret1", and new equal to old.
        // No waitFor is used, so each refusal must show its toast during the click.
        String[][] cases = {{"", "secret2", "旧密码不能为空"}, {"secret1", "12345", "新密码长度不得小于6位"},
                {"wrong11", "secret2", "输入的旧密码有误，请重新输入"}, {"secret1", "secret1", "新旧密码相同,修改失败"}};
        for (String[] c : cases) {
            text(act, R.id.old_pwd, c[0]);
            text(act, R.id.new_pwd, c[1]);
            act.findViewById(R.id.confirm_bt).performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        Host.idle(300);
        // An unchanged request count proves that none of the four clicks reached the backend.
        assertEquals(before, backend.requests.size());
    }

    @Test
    public void changeNickname() throws Exception {
        ChangeNickNameAct act = fromSettings("ok", R.id.ly1);
        // With the field still empty the screen refuses before sending; the nickname input reuses
        // the id old_pwd.
        act.findViewById(R.id.submit).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        text(act, R.id.old_pwd, "大明");
        act.findViewById(R.id.submit).performClick();
        assertTrue(Host.waitFor(act::isFinishing, 5000));
        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(lastBody(), lastBody().contains("\"nick_name\":\"大明\""));
        // On success the new name is written into the in-memory user, and the screen finishes.
        assertEquals("大明", DataInstance.getInstance().getUserBody().getNick_name());
    }

    @Test
    public void failedNicknameChangeKeepsTheOldName() throws Exception {
        // With the "fail" data the reply is refused, so the screen stays open and the stored name
        // stays as it was.
        ChangeNickNameAct act = fromSettings("fail", R.id.ly1);
        text(act, R.id.old_pwd, "大明");
        act.findViewById(R.id.submit).performClick();
        assertTrue(toast("修改失败!"));
        assertFalse(act.isFinishing());
        assertEquals("小明", DataInstance.getInstance().getUserBody().getNick_name());
    }

    @Test
    public void bindPhoneWithSmsCode() throws Exception {
        BoundPhoneActivity act = fromSettings("ok", R.id.ly4);
        text(act, R.id.boundphone_username, "13700003333");
        // boundphone_txtright asks for the SMS code; that request carries the typed phone.
        act.findViewById(R.id.boundphone_txtright).performClick();
        assertTrue(toast("验证密码已发送成功!"));
        assertTrue(lastBody().contains("\"phone\":\"13700003333\""));
        text(act, R.id.boundphone_recode, "7788");
        act.findViewById(R.id.boundphone_submit).performClick();
        assertTrue(Host.waitFor(act::isFinishing, 5000));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The screen hands RESULT_OK back to its caller once the phone is bound.
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertTrue(lastBody(), lastBody().contains("\"verify\":\"7788\""));
    }

    @Test
    public void bindPhoneRulesAndFailedReply() throws Exception {
        BoundPhoneActivity act = fromSettings("fail", R.id.ly4);
        int before = backend.requests.size();
        // Ten digits: the send-code button and the submit button each refuse it with their own
        // message.
        text(act, R.id.boundphone_username, "1370000333");
        act.findViewById(R.id.boundphone_txtright).performClick();
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        act.findViewById(R.id.boundphone_submit).performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        text(act, R.id.boundphone_username, "13700003333");
        // Eleven digits pass the format check, so the empty code is the next thing refused.
        act.findViewById(R.id.boundphone_submit).performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        Host.idle(300);
        // None of the three refused clicks reached the backend.
        assertEquals(before, backend.requests.size());
        text(act, R.id.boundphone_recode, "7788");
        act.findViewById(R.id.boundphone_submit).performClick();
        // Only the request with both phone and code is sent; the failed reply's message is shown
        // and the screen stays open.
        assertTrue(toast("服务器拒绝:bindPhone"));
        assertFalse(act.isFinishing());
    }

    @Test
    public void manageAccountBindsAPhoneWhenNoneIsBound() throws Exception {
        backend = Host.backend("src/test/resources/account/ok");
        // The type extra picks the log-in source label; type 2 and type 3 show different labels in
        // the two manage-account tests.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MangerAccountAct.class).putExtra("type", 2);
        MangerAccountAct manage = Host.open(intent);
        assertEquals("腾讯QQ", ((TextView) manage.findViewById(R.id.tv_choose_login)).getText().toString());
        // With no bound phone (empty since loggedIn), tapping the phone row starts SmallActivity01
        // to bind one.
        manage.findViewById(R.id.tv_get_phone).performClick();
        Intent next = Host.nextStarted();
        assertEquals(SmallActivity01.class.getName(), next.getComponent().getClassName());
        SmallActivity01 small = Host.open(next);
        text(small, R.id.et_sendmsg_one, "13700003333");
        small.findViewById(R.id.btn_sendmsg_send).performClick();
        assertTrue(toast("短信发送成功"));
        text(small, R.id.et_sendmsg_two, "7788");
        small.findViewById(R.id.tv_sendmsg_open).performClick();
        assertTrue(toast("绑定成功"));
        assertTrue(lastBody(), lastBody().contains("\"phone\":\"13700003333\"") && lastBody().contains("\"verify\":\"7788\""));

        // btn_in_chvoice closes the manage screen.
        manage.findViewById(R.id.btn_in_chvoice).performClick();
        assertTrue(manage.isFinishing());
    }

    @Test
    public void manageAccountWithABoundPhone() throws Exception {
        // Setting the phone on the saved user in place is enough for the screen to treat it as
        // bound; no backend is started because nothing is sent.
        DataInstance.getInstance().getUserBody().setUser_phone("13800001111");
        MangerAccountAct manage = Host.open(new Intent(RuntimeEnvironment.getApplication(), MangerAccountAct.class)
                .putExtra("type", 3));
        assertEquals("微信", ((TextView) manage.findViewById(R.id.tv_choose_login)).getText().toString());
        assertEquals("13800001111", ((TextView) manage.findViewById(R.id.tv_get_phone)).getText().toString());
        manage.findViewById(R.id.tv_get_phone).performClick();
        assertEquals("您的手机号已经绑定", ShadowToast.getTextOfLatestToast());
        // A null from nextStarted shows that the tap started no activity.
        assertEquals(null, Host.nextStarted());
    }
}
