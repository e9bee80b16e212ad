/*
 * Checks how a scanned code is handled, from the "codes" data set. The capture.code system
 * property is set before CaptureAct starts, and the scanned value it yields is what appears in the
 * requests. A scan from the song tab or from the scan helper is looked up on the backend, and the
 * reply picks the outcome: a gift card screen, or a toast followed by closing. A scan asked for by
 * the web page's JS bridge is not looked up; it goes back as a result that the page loads.
 */
package valrirel.starstarstar.cn.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import valrirel.starstarstar.cn.host.Host;
import valrirel.starstarstar.cn.valrirel.CaptureAct;
import valrirel.starstarstar.cn.valrirel.ClickMusicMainActivity;
import valrirel.starstarstar.cn.valrirel.ConvertGiftActivity;
import valrirel.starstarstar.cn.valrirel.DownloadCodeAct;
import valrirel.starstarstar.cn.valrirel.MainTabActivity;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.valrirel.WebJSBridgeAct;

/** Codes: a scanned code is looked up and acted on; the web page's scan hands the code back. */
@RunWith(RobolectricTestRunner.class)
public class CodesTest extends WalletRun {

    @Override
    protected String dataDir() {
        return "codes";
    }

    /**
     * The property stays set for later starts in the same test until it is overwritten, so each
     * scan sets its own code first.
     */
    private CaptureAct scan(String code) throws Exception {
        System.setProperty("capture.code", code);
        return start(CaptureAct.class, null);
    }

    @Test
    public void scanFromTheSongTabOpensTheGiftCardAndExchangesIt() throws Exception {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.main_radio)).check(R.id.radio_button1);
        // The song tab runs as a child activity of the tab host, so it is fetched from the local
        // activity manager.
        Activity songs = main.getLocalActivityManager().getCurrentActivity();
        assertEquals(ClickMusicMainActivity.class, songs.getClass());
        // Drains intents started while the tabs were set up, so that the next one taken is the
        // scanner's.
        while (Host.nextStarted() != null) {
        }
        songs.findViewById(R.id.image_btn_scaning).performClick();
        // Set after the click but before openNext builds the capture activity, which is when the
        // scanned code is taken.
        System.setProperty("capture.code", "QR553");
        CaptureAct capture = openNext();
        // The scanned code goes out as room_id.
        assertTrue(await("View/scanQr").body.contains("\"room_id\":\"QR553\""));

        ConvertGiftActivity card = openNext();
        // The gift card reply opens the convert screen and closes the scanner.
        assertTrue(capture.isFinishing());
        assertEquals("KTV欢唱券", text(card, R.id.tv_convert_name));
        assertEquals("礼券编号: GC553", text(card, R.id.tv_convert_code));
        assertEquals("1：限周一至周五使用", text(card, R.id.tv_convert_term1));
        assertEquals(View.VISIBLE, card.findViewById(R.id.tv_lijuan_rmb).getVisibility());
        assertEquals("¥20元", text(card, R.id.tv_lijuan_rmb));

        card.findViewById(R.id.tv_btn_convert).performClick();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The exchange sends the qr_params value from the scan reply, and success closes the card
        // screen.
        assertTrue(await("giftCardExchange").body.contains("\"qr_params\":\"gq-553\""));
        assertTrue(toastShown("兑换成功"));
        assertTrue(card.isFinishing());
    }

    @Test
    public void otherScanAnswersOnlyTellAndClose() throws Exception {
        // Each scan below gets a different reply: gift card, login, expired code or red packet.
        scan("QR553");
        assertEquals(ConvertGiftActivity.class.getName(), next().getComponent().getClassName());
        CaptureAct login = scan("QR-login");
        assertTrue(toastShown("登陆成功"));
        assertTrue(login.isFinishing());
        CaptureAct stale = scan("QR-old");
        assertTrue(toastShown("二维码已失效"));
        assertTrue(stale.isFinishing());
        CaptureAct red = scan("QR-red");
        assertTrue(toastShown("恭喜,请在我的账户中查看红包"));
        // The red packet toast uses a custom view whose first child is an image.
        assertTrue(((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0) instanceof ImageView);
        assertTrue(red.isFinishing());
    }

    @Test
    public void webPageScanLoadsTheScannedAddress() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("phone", "13800000000");
        WebJSBridgeAct web = start(WebJSBridgeAct.class, extras);
        WebView view = web.findViewById(R.id.wal_web);
        // The page reaches the bridge under the name WebJSBridge; calling it directly stands in
        // for the page's script.
        WebJSBridgeAct.JSBridge bridge = (WebJSBridgeAct.JSBridge) shadowOf(view).getJavascriptInterface("WebJSBridge");
        assertEquals("13800000000", bridge.getPhone());

        bridge.scanCode();
        // The type extra marks the scan as asked for by the web page.
        Intent asked = next();
        assertEquals("WebJSBridgeAct", asked.getStringExtra("type"));
        System.setProperty("capture.code", "http://www.songhall.example/km/7");
        CaptureAct capture = Host.open(asked);
        Host.idle(200);
        assertTrue(capture.isFinishing());
        // The scanner finishes with result code 334 instead of making a lookup.
        assertEquals(334, shadowOf(capture).getResultCode());
        // Robolectric does not pass results between activities, so the capture's result intent is
        // handed to the web page by hand.
        shadowOf(web).receiveResult(asked, 334, shadowOf(capture).getResultIntent());
        assertEquals("http://www.songhall.example/km/7", shadowOf(view).getLastLoadedUrl());
        // The page's own scan is not looked up on the backend.
        assertNull(last("View/scanQr"));
    }

    @Test
    public void downloadCodeShowsTheCodeAndItsShareButton() throws Exception {
        DownloadCodeAct down = start(DownloadCodeAct.class, null);
        assertTrue(texts(down).contains("下载二维码"));
        assertTrue(texts(down).contains("扫描二维码, 下载客户端"));
        down.findViewById(R.id.downloadcode_btn).performClick();
        // Tapping the share button does not close the page.
        assertFalse(down.isFinishing());
    }
}
