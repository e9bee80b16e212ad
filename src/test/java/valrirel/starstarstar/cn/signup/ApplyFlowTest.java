/*
 * Walks the sign-up screens from the rules through basic info, personal details and the review
 * result to the videos page. Each screen is opened from the intent the one before it started, via
 * Ui.started and Host.open, and the fields posted to Signup/step1, Signup/step2 and
 * Signup/videoVia are checked. The second test checks the order of the basic-info form's own
 * checks with no request sent. It then swaps in a backend that refuses the form and checks that
 * the screen stays open. fillInfo fills both tests' basic-info form and, if asked, answers the
 * city and KTV pickers through Robolectric's activity results.
 */
package valrirel.starstarstar.cn.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import valrirel.starstarstar.cn.host.BackendServer;
import valrirel.starstarstar.cn.host.Host;
import valrirel.starstarstar.cn.valrirel.ApplyAct;
import valrirel.starstarstar.cn.valrirel.ApplyCompetitionAct;
import valrirel.starstarstar.cn.valrirel.ApplyDetailAct;
import valrirel.starstarstar.cn.valrirel.ApplyFinishAct;
import valrirel.starstarstar.cn.valrirel.ApplyInfoAct;
import valrirel.starstarstar.cn.valrirel.R;

/** Rules, basic info, personal details, review result, videos; and the form checks. */
@RunWith(RobolectricTestRunner.class)
public class ApplyFlowTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.backend("src/test/resources/signup/apply");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Fills step 1; with city, picks 深圳 and a KTV as the pickers would hand back. */
    private static void fillInfo(ApplyInfoAct info, String card, boolean city) {
        // Seven field ids paired by index with the seven values below; only the card number
        // differs from call to call.
        int[] ids = {R.id.sign_edit_name, R.id.sign_edit_nation, R.id.sign_edit_birthday, R.id.sign_edit_card,
                R.id.sign_edit_phone, R.id.sign_edit_verify, R.id.sign_edit_email};
        String[] values = {"李雷", "汉", "1995-05-01", card, "13812345678", "1234", "li@mail.example"};
        for (int i = 0; i < ids.length; i++) {
            Ui.type(info, ids[i], values[i]);
        }
        if (city) {
            Ui.tap(info, R.id.sign_tv_city);
            // Answers the city picker's request with province id 1 and city id 12, as the picker
            // would return them.
            shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putExtra("ProvAddressId", 1).putExtra("counAddressId", 12)
                            .putExtra("ProvAddressName", "广东").putExtra("counAddressName", "深圳"));
            Ui.tap(info, R.id.sign_tv_ktv);
            Intent ktv = shadowOf(info).getNextStartedActivityForResult().intent;
            // The KTV picker must be started with the city just chosen, so the city result has to
            // be handled before the KTV tap.
            assertEquals("深圳", ktv.getStringExtra("counName"));
            shadowOf(info).receiveResult(ktv, Activity.RESULT_OK,
                    new Intent().putExtra("KtvAddressId", "77").putExtra("KtvAddressName", "星光KTV"));
        }
    }

    @Test
    public void applyFromRulesToVideos() throws Exception {
        ApplyAct rules = Robolectric.buildActivity(ApplyAct.class).setup().get();
        assertTrue(Host.waitFor(() -> Ui.text(rules, R.id.apply_content).contains("报名规则"), 5000));
        Ui.tap(rules, R.id.apply_btn);

        ApplyInfoAct info = Host.open(Ui.started(ApplyInfoAct.class));
        fillInfo(info, "11010519950501123X", true);
        Ui.tap(info, R.id.sign_btn_submit);
        // A submit the server accepts finishes the info screen; the test waits for that before
        // reading what was sent.
        assertTrue(Host.waitFor(info::isFinishing, 5000));
        String step1 = Ui.sent(server, "Signup/step1");
        assertTrue(step1, step1.contains("\"app_card\":\"11010519950501123X\"") && step1.contains("\"app_ktvid\":\"77\""));

        ApplyDetailAct detail = Host.open(Ui.started(ApplyDetailAct.class));
        // Thirteen ids paired by index with thirteen values; the age is first filled with
        // non-digit text on purpose.
        int[] ids = {R.id.edit_age, R.id.edit_height, R.id.edit_weight, R.id.edit_job, R.id.edit_school,
                R.id.edit_biye, R.id.edit_slogan, R.id.edit_hobbies, R.id.edit_musicstyle, R.id.edit_lovemusicer,
                R.id.edit_likemusic, R.id.editText_team, R.id.editText_join};
        String[] values = {"二十", "170", "60", "学生", "本科", "深圳大学", "唱出自己", "唱歌", "流行", "王菲", "红豆",
                "星光娱乐", "独唱"};
        for (int i = 0; i < ids.length; i++) {
            Ui.type(detail, ids[i], values[i]);
        }
        // Choosing "no" here is what makes step 2 carry app_train "0".
        Ui.tap(detail, R.id.radioButton_no);
        Ui.tap(detail, R.id.submit_back);
        // The non-digit age is refused with a toast and nothing is sent; the age is then retyped
        // as digits.
        assertEquals("年龄只能输入数字", Ui.toast());
        Ui.type(detail, R.id.edit_age, "20");
        Ui.tap(detail, R.id.submit_back);
        assertTrue(Host.waitFor(detail::isFinishing, 5000));
        String step2 = Ui.sent(server, "Signup/step2");
        assertTrue(step2, step2.contains("\"app_song\":\"红豆\"") && step2.contains("\"app_train\":\"0\"")
                && step2.contains("\"app_group\":\"星光娱乐\"") && step2.contains("\"app_show\":\"独唱\""));

        ApplyFinishAct finish = Host.open(Ui.started(ApplyFinishAct.class));
        assertTrue(Ui.text(finish, R.id.apply_result).startsWith("报名信息审核中"));
        Ui.tap(finish, R.id.apply_btn);

        ApplyCompetitionAct videos = Host.open(Ui.started(ApplyCompetitionAct.class));
        assertTrue(Host.waitFor(() -> Ui.text(videos, R.id.textView_ktvaddress).equals("星光KTV"), 5000));
        Ui.tap(videos, R.id.apply_btnAdd);
        // Adding a video starts the finish screen again; Ui.started is called only for that check.
        Ui.started(ApplyFinishAct.class);
        assertTrue(Host.waitFor(() -> Ui.sent(server, "Signup/videoVia") != null, 5000));
    }

    @Test
    public void basicInfoChecksComeFirstAndARefusalKeepsTheForm() throws Exception {
        ApplyInfoAct info = Robolectric.buildActivity(ApplyInfoAct.class).setup().get();
        // With an empty form, the name check is the first to fail.
        Ui.tap(info, R.id.sign_btn_submit);
        assertEquals("请输入真实姓名", Ui.toast());
        Ui.tap(info, R.id.sign_tv_ktv);
        assertEquals("请先选择城市", Ui.toast());
        // A 10-character card fails the length check; the 18-character card below passes it and
        // stops at the missing city.
        fillInfo(info, "1101051995", false);
        Ui.tap(info, R.id.sign_btn_submit);
        assertEquals("身份证长度不对", Ui.toast());
        fillInfo(info, "110105199505011234", false);
        Ui.tap(info, R.id.sign_btn_submit);
        assertEquals("请选择城市", Ui.toast());
        // None of the refused forms reached the server.
        assertEquals(0, server.requests.size());
        server.stop();
        // Swaps in a backend whose reply refuses the form; the test keeps the new server so
        // tearDown stops it.
        server = Host.backend("src/test/resources/signup/refused");
        fillInfo(info, "110105199505011234", true);
        Ui.tap(info, R.id.sign_btn_submit);
        assertTrue(Host.waitFor(() -> "验证码错误".equals(Ui.toast()), 5000));
        // A refusal leaves the screen open with its form, unlike the accepted submit in the first
        // test.
        assertTrue(!info.isFinishing());
    }
}
