/*
 * Starts wallet screens against the backend's "failed" data folder and checks the toast or view
 * state each one shows when its load fails, plus the input checks that stop a request before it is
 * sent. Each test brings screens up with start(), waits for a toast with toastShown(), taps views,
 * and reads the request log with last(). Since toast() returns only the latest toast, each toast()
 * assertion has to come straight after the tap that raised its toast.
 */
package valrirel.starstarstar.cn.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import valrirel.starstarstar.cn.protocol.CaptureCodeRun;
import valrirel.starstarstar.cn.valrirel.BeerCardActivity;
import valrirel.starstarstar.cn.valrirel.BuySetAct;
import valrirel.starstarstar.cn.valrirel.ConvertGiftActivity;
import valrirel.starstarstar.cn.valrirel.PropsQueryAct;
import valrirel.starstarstar.cn.valrirel.PublicListActivity;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.valrirel.SurplusMoneyActivity;
import valrirel.starstarstar.cn.valrirel.Tab3GroupAct;
import valrirel.starstarstar.cn.valrirel.TwoDimensionCodeAct;

/** Failed replies and the checks the wallet screens make before they send anything. */
@RunWith(RobolectricTestRunner.class)
public class WalletFailuresTest extends WalletRun {

    /**
     * Makes signIn() point the backend at src/test/resources/wallet/failed for every test here.
     */
    @Override
    protected String dataDir() {
        return "failed";
    }

    /**
     * Each screen is started in turn, and each must show its own failure message within the three
     * seconds toastShown() waits.
     */
    @Test
    public void listsShowTheServerMessageWhenTheirLoadFails() throws Exception {
        Bundle money = new Bundle();
        money.putString("money", "56.5");
        // The balance screen gets its amount as the "money" string extra.
        start(SurplusMoneyActivity.class, money);
        assertTrue(toastShown("余额查询失败"));

        Bundle red = new Bundle();
        red.putString("type", "1");
        red.putString("title", "我的红包");
        start(PublicListActivity.class, red);
        assertTrue(toastShown("红包查询失败"));

        // With null extras, start() skips putExtras and the intent carries no extras.
        start(BuySetAct.class, null);
        assertTrue(toastShown("套餐类型查询失败"));

        Bundle prop = new Bundle();
        prop.putString("propsId", "f9");
        PropsQueryAct query = start(PropsQueryAct.class, prop);
        assertTrue(toastShown("搜索失败"));
        // After the failed search the empty view of the result list is shown.
        assertEquals(View.VISIBLE, query.findViewById(R.id.batch_empty).getVisibility());

        // Built directly rather than through start(), so the activity gets Robolectric's default
        // intent with no extras.
        Robolectric.buildActivity(Tab3GroupAct.class).setup();
        assertTrue(toastShown("数据请求失败，请重新刷新"));
    }

    @Test
    public void beerExchangeIsRefusedWhileNoGiftSumArrived() throws Exception {
        // The rule query fails on start, so the screen never receives a gift amount to exchange
        // against.
        BeerCardActivity beer = start(BeerCardActivity.class, null);
        assertTrue(toastShown("规则查询失败"));
        ((EditText) beer.findViewById(R.id.et_beer_num)).setText("1");
        // Even one card is refused, because no amount arrived to cover it.
        beer.findViewById(R.id.tv_beer_convert).performClick();
        assertEquals("您当前的数量不足兑换", toast());
        ((EditText) beer.findViewById(R.id.et_beer_num)).setText("一");
        beer.findViewById(R.id.tv_beer_convert).performClick();
        // Each assertion reads the latest toast, so it is tied to the tap just before it.
        assertEquals("请输入阿拉伯数字", toast());
        // No request path ending in "giftExchange" was logged, so neither refused tap reached the
        // backend.
        assertNull(last("giftExchange"));
    }

    @Test
    public void refusedGiftCardStaysOpenAndOfficialCardsNeedAnAddress() throws Exception {
        // The card is built by hand and passed as the serializable "Giftcard" extra, the way the
        // screen receives it.
        CaptureCodeRun.CaptureCodeBean.Body.CaptureData.Giftcard gift =
                new CaptureCodeRun.CaptureCodeBean.Body.CaptureData.Giftcard();
        gift.setName("KTV欢唱券");
        gift.setCode("GC9");
        gift.setQr_params("gq-9");
        gift.setCat("9");
        // A money value of "0" is what leaves the amount view invisible in the next check.
        gift.setMoney_rmb("0");
        Bundle extras = new Bundle();
        extras.putSerializable("Giftcard", gift);
        ConvertGiftActivity card = start(ConvertGiftActivity.class, extras);
        assertEquals(View.INVISIBLE, card.findViewById(R.id.tv_lijuan_rmb).getVisibility());
        // The convert tap opens a confirmation dialog, and its positive button sends the exchange.
        card.findViewById(R.id.tv_btn_convert).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(toastShown("礼券已兑换"));
        // The refused exchange shows the server message but keeps the screen open.
        assertFalse(card.isFinishing());

        // What the gift card list sends for a card exchanged in person, here without an address.
        Bundle official = new Bundle();
        official.putString("name", "实物兑换");
        official.putString("code", "GC9");
        official.putString("key", "gq-9");
        official.putString("mothod", "official");
        official.putString("url", "");
        TwoDimensionCodeAct code = start(TwoDimensionCodeAct.class, official);
        // The QR image view is GONE for this card.
        assertEquals(View.GONE, code.findViewById(R.id.iv_2code_show).getVisibility());
        code.findViewById(R.id.tv_2code_convert).performClick();
        // The convert tap is stopped by the address check, and the screen stays open.
        assertEquals("地址为空", toast());
        assertFalse(code.isFinishing());
    }
}
