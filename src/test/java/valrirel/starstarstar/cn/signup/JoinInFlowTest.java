/*
 * Tests the join-in path of first page, status page, full form and photo upload against a backend
 * that answers from a resource directory. The first test uses the directory set up in setUp. The
 * other two stop that server and start one on another directory whose answers, given in order,
 * steer each screen's page check or status. Each test builds screens with Robolectric, answers
 * city and venue pickers through the shadow activity, and checks the toast, the request bodies and
 * the next activity started.
 */
package valrirel.starstarstar.cn.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import valrirel.starstarstar.cn.valrirel.JoinInLevelOneAct;
import valrirel.starstarstar.cn.valrirel.JoinInNewAct;
import valrirel.starstarstar.cn.valrirel.JoinInResultAct;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.valrirel.ShenZhenAreaAct;
import valrirel.starstarstar.cn.valrirel.UploadPhotoActivity;

/** First page, status from the server, the full form; each status the server gives. */
@RunWith(RobolectricTestRunner.class)
public class JoinInFlowTest {
    /**
     * Set in setUp but swapped for another directory by the second and third tests; tearDown stops
     * whichever is current.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.backend("src/test/resources/signup/joinin");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Taps the city field and answers its picker with province id 1, county id 12 and their names.
     * The registration body later carries the city name, not the id, as app_city_code.
     */
    private static void pickCity(Activity a, int id) {
        Ui.tap(a, id);
        Intent city = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(city, Activity.RESULT_OK, new Intent().putExtra("ProvAddressId", 1)
                .putExtra("counAddressId", 12).putExtra("ProvAddressName", "广东").putExtra("counAddressName", "深圳"));
    }

    /**
     * Registration, then a status that leads to the full form, whose submit leads on to the photo
     * upload.
     */
    @Test
    public void registerThenStatusSendsToTheFormThenPhotos() throws Exception {
        // The form's page check answers page "1": its message shows and the form stays.
        JoinInLevelOneAct one = Robolectric.buildActivity(JoinInLevelOneAct.class).setup().get();
        assertTrue(Host.waitFor(() -> "请填写资料".equals(Ui.toast()), 5000));
        // Page "1" keeps the first page open instead of moving on.
        assertFalse(one.isFinishing());
        Ui.type(one, R.id.new_submit_phone, "13812345678");
        Ui.type(one, R.id.new_submit_name, "韩梅梅");
        pickCity(one, R.id.tv_join_city);
        Ui.tap(one, R.id.new_submit);
        // Without ticking the agreement, submitting gives only this toast.
        assertEquals("请阅读网络报名协议", Ui.toast());
        // Ticks the agreement box; the next submit then goes through.
        Ui.tap(one, R.id.new_submit_isSure);
        Ui.tap(one, R.id.new_submit);
        assertTrue(Host.waitFor(one::isFinishing, 5000));
        assertEquals("报名成功！", Ui.toast());
        String sent = Ui.sent(server, "Signup/register");
        assertTrue(sent, sent.contains("\"app_phone\":\"13812345678\"") && sent.contains("\"app_city_code\":\"深圳\""));

        JoinInResultAct result = Robolectric.buildActivity(JoinInResultAct.class).setup().get();
        // The button's text is set from the status answer, so the test waits for it to change.
        assertTrue(Host.waitFor(() -> Ui.text(result, R.id.result_next).equals("修改报名信息"), 5000));
        Ui.tap(result, R.id.result_next);

        JoinInNewAct form = Host.open(Ui.started(JoinInNewAct.class));
        Ui.type(form, R.id.new_submit_phone, "13812345678");
        Ui.type(form, R.id.new_submit_numb, "5678");
        Ui.type(form, R.id.new_submit_name, "韩梅梅");
        Ui.type(form, R.id.new_submit_id, "123");
        pickCity(form, R.id.tv_join_city);
        Ui.tap(form, R.id.tv_join_ktv);
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("KtvAddressId", "77").putExtra("KtvAddressName", "星光KTV"));
        Ui.tap(form, R.id.new_submit_isSure);
        Ui.tap(form, R.id.new_submit);
        // A three-digit id is refused by length before any request; the 18-character id typed next
        // passes.
        assertEquals("身份证长度不对", Ui.toast());
        Ui.type(form, R.id.new_submit_id, "11010519950501123X");
        Ui.tap(form, R.id.new_submit);
        assertTrue(Host.waitFor(form::isFinishing, 5000));
        sent = Ui.sent(server, "Signup/submitInfo");
        // The venue id 77 from the picker and the typed code both reach the submit body.
        assertTrue(sent, sent.contains("\"app_ktvid\":\"77\"") && sent.contains("\"verify\":\"5678\""));
        // A successful form submit moves on to the photo upload.
        Ui.started(UploadPhotoActivity.class);
    }

    /**
     * The area page sends its sign-up step check and, from ent 101, opens the first page; that
     * page's own checks then lead to the result page and, on a second visit, to the photos.
     */
    @Test
    public void areaSignUpOpensTheFormWhosePageCheckSendsOn() throws Exception {
        // Stops the setUp server before another takes its place, so tearDown stops only the new
        // one.
        server.stop();
        // step answers: ent "101" to the area page, then page "3", then page "2" to the form's checks.
        server = Host.backend("src/test/resources/signup/joinpage");
        // The area page needs a stored user, unlike the other tests in this class.
        Ui.login();
        ShenZhenAreaAct area = Robolectric.buildActivity(ShenZhenAreaAct.class).setup().get();
        Ui.tap(area, R.id.news_area_sign);
        // The area page's step request runs before it starts anything, so the test waits for a
        // started activity.
        assertTrue(Host.waitFor(() -> shadowOf(area).peekNextStartedActivity() != null, 5000));
        JoinInLevelOneAct one = Host.open(Ui.started(JoinInLevelOneAct.class));
        // Page "3" finishes the first page at once and opens the status page.
        assertTrue(Host.waitFor(one::isFinishing, 5000));
        Ui.started(JoinInResultAct.class);

        JoinInLevelOneAct again = Robolectric.buildActivity(JoinInLevelOneAct.class).setup().get();
        // The second visit gets page "2" and goes straight to the photo upload.
        assertTrue(Host.waitFor(again::isFinishing, 5000));
        Ui.started(UploadPhotoActivity.class);
    }

    /**
     * Three status answers in order, each giving the result button a different text and action.
     */
    @Test
    public void statusPicksTheNextButton() throws Exception {
        server.stop();
        // step answers: ent 2 (photos again), then ent "" (nothing left), then a refusal.
        server = Host.backend("src/test/resources/signup/joinstatus");
        JoinInResultAct photos = Robolectric.buildActivity(JoinInResultAct.class).setup().get();
        assertTrue(Host.waitFor(() -> Ui.text(photos, R.id.result_next).equals("重新上传图片"), 5000));
        Ui.tap(photos, R.id.result_next);
        Ui.started(UploadPhotoActivity.class);
        JoinInResultAct done = Robolectric.buildActivity(JoinInResultAct.class).setup().get();
        assertTrue(Host.waitFor(() -> Ui.text(done, R.id.result_next).equals("返回"), 5000));
        Ui.tap(done, R.id.result_next);
        // With nothing left to do, the button just closes the page.
        assertTrue(done.isFinishing());
        JoinInResultAct refused = Robolectric.buildActivity(JoinInResultAct.class).setup().get();
        assertTrue(Host.waitFor(() -> "请先登录".equals(Ui.toast()), 5000));
        Ui.tap(refused, R.id.result_next);
        // After a refusal the button neither closes the page nor starts any activity.
        assertTrue(!refused.isFinishing() && Host.nextStarted() == null);
    }
}
