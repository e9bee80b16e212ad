/*
 * Drives the sign-up result and form screens under Robolectric against a backend that answers from
 * a resource directory, reached through a TLS tunnel, with a user stored by Ui.login before each
 * test. Each test builds an activity and fills its fields through Ui. It answers pickers by
 * handing a result Intent to the shadow activity, then checks the JSON body last sent to a path
 * and the class of the next activity started. The first test walks the city audition from
 * certificate to details to the video screen with program 5. The second follows campus sign-up
 * with program 7 through registration, auth, details and videos. The third builds result pages
 * straight from intents to see which button each state and step gives.
 */
package valrirel.starstarstar.cn.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import valrirel.starstarstar.cn.host.BackendServer;
import valrirel.starstarstar.cn.host.Host;
import valrirel.starstarstar.cn.host.TlsTunnel;
import valrirel.starstarstar.cn.protocol.SignResultInfo;
import valrirel.starstarstar.cn.valrirel.FifthSignCityAct;
import valrirel.starstarstar.cn.valrirel.FifthSignCityAddAct;
import valrirel.starstarstar.cn.valrirel.FifthSignNetAddAct;
import valrirel.starstarstar.cn.valrirel.FifthSignUploadVideoAct;
import valrirel.starstarstar.cn.valrirel.FifthSignWebAct;
import valrirel.starstarstar.cn.valrirel.FifthSign_CityResultPage;
import valrirel.starstarstar.cn.valrirel.FifthSign_ResultPage;
import valrirel.starstarstar.cn.valrirel.R;

/** City audition, campus sign-up (program 7 kept), and what the result pages offer. */
@RunWith(RobolectricTestRunner.class)
public class FifthSignTest {
    /**
     * Replaced in setUp for every test and stopped in tearDown, so no recorded request leaks from
     * one test into the next.
     */
    private BackendServer server;
    /**
     * Opened on top of server, so tearDown closes it before the server stops, in the reverse order
     * of opening.
     */
    private TlsTunnel tls;

    @Before
    public void setUp() throws Exception {
        // Every answer the screens get in this class comes from files under this directory.
        server = Host.backend("src/test/resources/signup/fifth");
        tls = new TlsTunnel(server);
        // Stores user id 66 and a token in DataInstance, because the screens read the logged-in
        // user from there.
        Ui.login();
    }

    @After
    public void tearDown() throws Exception {
        tls.close();
        server.stop();
    }

    /**
     * Clicks the picker and answers the activity it started with a province, city and district
     * triple whose codes are 44, 4403 and 440305. The district code is what the city test later
     * finds as district_code in the registration body.
     */
    private static void pickArea(Activity a, View picker) {
        picker.performClick();
        // Takes the most recent start-for-result, so the click must be the last thing that started
        // an activity.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putExtra("getProvAddressName", "广东").putExtra("getProvAddressCode", "44")
                .putExtra("getCityAddressName", "深圳").putExtra("getCityAddressCode", "4403")
                .putExtra("getCounAddressName", "南山").putExtra("getCounAddressCode", "440305"));
    }

    /**
     * City audition end to end: register, read the certificate, add details with a cabin, then
     * reach the video screen still on program 5.
     */
    @Test
    public void cityAuditionCertificateThenDetailsThenVideo() throws Exception {
        FifthSignCityAct city = Robolectric.buildActivity(FifthSignCityAct.class).setup().get();
        // The name is filled from the backend's answer, so the test waits for it before typing,
        // which also shows the screen's load request has finished.
        assertTrue(Host.waitFor(() -> Ui.text(city, R.id.five_sign_name).equals("王芳"), 5000));
        Ui.type(city, R.id.five_sign_phone, "13912345678");
        Ui.type(city, R.id.five_sign_card_id, "44030519960101002X");
        pickArea(city, city.findViewById(R.id.five_sign_address));
        Ui.tap(city, R.id.five_sign_submit);
        // A successful submit finishes the form; waiting on isFinishing is how the test knows the
        // request went out.
        assertTrue(Host.waitFor(city::isFinishing, 5000));
        String sent = Ui.sent(server, "Signup/registereChannel");
        // The assert message is the sent body itself, so a failure prints exactly what the app
        // posted.
        assertTrue(sent, sent.contains("\"district_code\":\"440305\"") && sent.contains("\"program_id\":\"5\""));

        // Ui.started fails unless the next started intent targets this page; Host.open then builds
        // the page from that same intent.
        FifthSign_CityResultPage cert = Host.open(Ui.started(FifthSign_CityResultPage.class));
        assertEquals("恭喜王芳认证成功，编号：NO.0086", Ui.text(cert, R.id.linear_text));
        // The certificate page hides its second button, unlike the web result page, which shows it
        // for further details.
        assertEquals(View.GONE, cert.findViewById(R.id.btn2).getVisibility());

        FifthSignCityAddAct add = Robolectric.buildActivity(FifthSignCityAddAct.class).setup().get();
        assertTrue(Host.waitFor(() -> Ui.text(add, R.id.et_fifth_cityadd_01).equals("王芳"), 5000));
        Ui.type(add, R.id.et_fifth_cityadd_04, "2468");
        Ui.tap(add, R.id.bt_fifth_cityadd_02);
        // With no cabin chosen, submitting only raises this toast and sends nothing.
        assertEquals("请选择体验舱", Ui.toast());
        Ui.tap(add, R.id.tv_fifth_cityadd_02);
        // Tapping the city field starts a city picker; answering it makes the screen start a
        // second pick, for the cabin, without another tap.
        Intent pickCity = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(pickCity, Activity.RESULT_OK,
                new Intent().putExtra("ProvAddressName", "广东").putExtra("counAddressName", "深圳"));
        // Answers that second pick; the id 88 given here is what later appears as ktv_id in the
        // details body.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("KtvAddressId", "88").putExtra("KtvAddressName", "体验舱一号"));
        Ui.tap(add, R.id.bt_fifth_cityadd_02);
        assertTrue(Host.waitFor(add::isFinishing, 5000));
        sent = Ui.sent(server, "Signup/detailedInfo");
        assertTrue(sent, sent.contains("\"ktv_id\":\"88\"") && sent.contains("\"verify\":\"2468\""));

        FifthSign_CityResultPage wait = Host.open(Ui.started(FifthSign_CityResultPage.class));
        // The waiting text comes from a later answer, so the test waits for its prefix instead of
        // reading it at once.
        assertTrue(Host.waitFor(() -> Ui.text(wait, R.id.linear_text).startsWith("资料审核中"), 5000));
        assertEquals("修改资料", Ui.text(wait, R.id.btn1));
        Ui.tap(wait, R.id.btn1);
        // The edit button carries program 5 on to the video screen.
        assertEquals("5", Ui.started(FifthSignUploadVideoAct.class).getStringExtra("program_id"));
    }

    /**
     * Campus sign-up: each missing field gives its toast, then program 7 must appear in every
     * request and on the video screen.
     */
    @Test
    public void campusSignUpKeepsProgramSevenToTheVideos() throws Exception {
        // With isXiaoyuan true the screen asks for a school and a student id, as the toasts below
        // check.
        Intent caller = new Intent(RuntimeEnvironment.getApplication(), FifthSignWebAct.class)
                .putExtra("isXiaoyuan", true);
        FifthSignWebAct web = Robolectric.buildActivity(FifthSignWebAct.class, caller).setup().get();
        // Waits until the station list has been requested, so the typed fields are not overwritten
        // by the screen's first load.
        assertTrue(Host.waitFor(() -> Ui.sent(server, "Signup/getMatchStation") != null, 5000));
        Ui.type(web, R.id.five_sign_phone, "13912345678");
        Ui.type(web, R.id.five_sign_name, "王芳");
        Ui.type(web, R.id.five_sign_qq, "12345");
        Ui.tap(web, R.id.five_sign_submit);
        assertEquals("请选择学校", Ui.toast());
        pickArea(web, web.findViewById(R.id.tv_sign_area_xiao_s));
        // Picking an area loads the schools into this spinner; two entries mean that answer has
        // arrived.
        assertTrue(Host.waitFor(() -> ((Spinner) web.findViewById(R.id.five_sign_area_xiao)).getCount() == 2, 5000));
        Ui.tap(web, R.id.five_sign_submit);
        assertEquals("请输入学生证号", Ui.toast());
        Ui.type(web, R.id.et_student_id, "S2016");
        Ui.tap(web, R.id.five_sign_submit);
        assertTrue(Host.waitFor(web::isFinishing, 5000));
        String sent = Ui.sent(server, "Signup/registereChannel");
        assertTrue(sent, sent.contains("\"school\":\"深圳大学\"") && sent.contains("\"program_id\":\"7\"")
                && sent.contains("\"student_id\":\"S2016\""));
        // The auth request sent after registration must keep the same program 7.
        assertTrue(Ui.sent(server, "Signup/authInfo").contains("\"program_id\":\"7\""));

        FifthSign_ResultPage result = Host.open(Ui.started(FifthSign_ResultPage.class));
        assertEquals("恭喜王芳认证成功，编号：NO.0086", Ui.text(result, R.id.linear_text));
        assertEquals("完善信息", Ui.text(result, R.id.btn2));
        // The second button, shown here, is the way to the details form.
        Ui.tap(result, R.id.btn2);

        FifthSignNetAddAct details = Host.open(Ui.started(FifthSignNetAddAct.class));
        // The details form is pre-filled with the card id from the backend, so the test waits for
        // it before typing the code.
        assertTrue(Host.waitFor(() -> Ui.text(details, R.id.et_fifth_cityadd_02).equals("44030519960101002X"), 5000));
        Ui.type(details, R.id.et_fifth_cityadd_04, "2468");
        Ui.tap(details, R.id.bt_fifth_cityadd_02);
        assertTrue(Host.waitFor(details::isFinishing, 5000));
        assertTrue(Ui.sent(server, "Signup/detailedInfo").contains("\"program_id\":\"7\""));

        Intent videos = Ui.started(FifthSignUploadVideoAct.class);
        assertEquals("7", videos.getStringExtra("program_id"));
        FifthSignUploadVideoAct upload = Host.open(videos);
        // On the campus path the local-upload button is visible on the video screen.
        assertEquals(View.VISIBLE, upload.findViewById(R.id.bt_upload_local).getVisibility());
    }

    /**
     * Builds a result-page intent with the given state and a SignResultInfo whose ent picks the
     * follow-up step; the message and status are fixed and the same for all three pages.
     */
    private static Intent page(Class<?> cls, String state, String ent) {
        SignResultInfo info = new SignResultInfo();
        info.setMessage("审核中");
        info.setStatus("0");
        info.setEnt(ent);
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("state", state).putExtra("infoObj", info);
    }

    /**
     * Result pages built straight from intents: an empty ent hides the button, ent 2 on the city
     * page leads to the details form, ent 3 on the web page leads to videos with program 6.
     */
    @Test
    public void waitingPagesHideButtonsOrLeadToTheStepEntNames() throws Exception {
        FifthSign_CityResultPage none = Robolectric.buildActivity(FifthSign_CityResultPage.class,
                page(FifthSign_CityResultPage.class, "citySign_wait", "")).setup().get();
        assertEquals(View.INVISIBLE, none.findViewById(R.id.btn1).getVisibility());
        FifthSign_CityResultPage city = Robolectric.buildActivity(FifthSign_CityResultPage.class,
                page(FifthSign_CityResultPage.class, "citySign_wait", "2")).setup().get();
        Ui.tap(city, R.id.btn1);
        // Only the class of the started activity is checked here; no extras.
        Ui.started(FifthSignCityAddAct.class);
        FifthSign_ResultPage web = Robolectric.buildActivity(FifthSign_ResultPage.class,
                page(FifthSign_ResultPage.class, "webSign_wait", "3")).setup().get();
        assertTrue(Ui.text(web, R.id.linear_text).contains("审核中"));
        assertEquals("修改资料", Ui.text(web, R.id.btn1));
        Ui.tap(web, R.id.btn1);
        assertEquals("6", Ui.started(FifthSignUploadVideoAct.class).getStringExtra("program_id"));
    }
}
