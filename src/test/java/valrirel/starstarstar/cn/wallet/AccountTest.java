/*
 * Walks the account screen and the wallet screens it leads to, with replies taken from the
 * "account" data set named by dataDir. The account helper starts MyAccountAct and waits for its
 * counts. Each test then clicks onward and takes the next activity with openNext, and checks
 * requests by path with last, await and count. Balance records are paged by pull-up, red packets
 * can be opened only while unopened, gift cards show a code, and recharge goes from an amount to a
 * charge and then to a payment request.
 */
package valrirel.starstarstar.cn.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import valrirel.starstarstar.cn.host.Host;
import valrirel.starstarstar.cn.valrirel.ConFirmActivity;
import valrirel.starstarstar.cn.valrirel.MyAccountAct;
import valrirel.starstarstar.cn.valrirel.PayMoneyActivity;
import valrirel.starstarstar.cn.valrirel.PublicListActivity;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.valrirel.SumGiftCardActivity;
import valrirel.starstarstar.cn.valrirel.SurplusMoneyActivity;
import valrirel.starstarstar.cn.valrirel.TwoDimensionCodeAct;

/** Account: the counts, red packets, gift cards, the paged balance and a recharge. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends WalletRun {

    /**
     * Selects the reply set for this class; the other wallet test classes return their own names.
     */
    @Override
    protected String dataDir() {
        return "account";
    }

    /**
     * Waits on the third count, the balance, then reads the first two without waiting. The same
     * balance reappears on the balance screen below.
     */
    private MyAccountAct account() {
        MyAccountAct a = start(MyAccountAct.class, null);
        assertTrue(Host.waitFor(() -> "56.5".equals(text(a, R.id.person_mycount_count3)), 5000));
        assertEquals("3", text(a, R.id.person_mycount_count1));
        assertEquals("2", text(a, R.id.person_mycount_count2));
        return a;
    }

    @Test
    public void balancePagesItsRecordsAndLeadsToRecharge() throws Exception {
        MyAccountAct a = account();
        a.findViewById(R.id.person_mycount_balance).performClick();
        SurplusMoneyActivity money = openNext();
        assertEquals("56.5", text(money, R.id.tv_mycount_money));
        // The first page's records appear while a record from the second page does not, so only
        // one page of the twelve is loaded.
        assertTrue(Host.waitFor(() -> texts(money).contains("2026-03-10"), 5000));
        assertFalse(texts(money).contains("2026-03-11"));

        // 12 records at 10 a page: a pull-up fetches page 2 and adds it below.
        pullUp(money, money.findViewById(R.id.public_money_list));
        assertTrue(Host.waitFor(() -> texts(money).contains("2026-03-12"), 5000));
        assertTrue(texts(money).contains("2026-03-01"));
        // The latest balanceDetail request asks for page 2.
        assertTrue(last("balanceDetail").body.contains("\"page\":2"));
        // A pull-up past the last page sends nothing: the idle gives it time, yet the request
        // count stays at two.
        pullUp(money, money.findViewById(R.id.public_money_list));
        Host.idle(300);
        assertEquals(2, count("balanceDetail"));

        money.findViewById(R.id.nav_mycount_btn).performClick();
        // The recharge button on the balance screen leads to the payment screen.
        assertEquals(PayMoneyActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void redPacketsShowStateAndOnlyUnopenedOnesOpen() throws Exception {
        MyAccountAct a = account();
        a.findViewById(R.id.person_mycount_package).performClick();
        PublicListActivity list = openNext();
        assertTrue(Host.waitFor(() -> texts(list).contains("未打开"), 5000));
        assertTrue(texts(list).contains("已打开"));
        // Only the opened and unopened states appear for these packets.
        assertFalse(texts(list).contains("已使用券"));
        // Remembers how many loads happened so the reload after opening can be detected.
        int loads = count("redPacketDetail");

        AbsListView rows = inner(list, R.id.public_home_list);
        // Row 1 sends no openRedpacket request, while row 2 sends one for r2. Only the packet in
        // row 2 is unopened and can be opened.
        tapRow(rows, 1);
        Host.idle(300);
        assertNull(last("openRedpacket"));
        tapRow(rows, 2);
        assertTrue(await("openRedpacket").body.contains("\"redpacket_id\":\"r2\""));
        assertTrue(toastShown("打开成功"));
        // A successful open reloads the packet list.
        assertTrue(Host.waitFor(() -> count("redPacketDetail") > loads, 3000));
    }

    @Test
    public void giftCardsShowTheirCodeAndUsedCards() throws Exception {
        MyAccountAct a = account();
        a.findViewById(R.id.person_mycount_page).performClick();
        PublicListActivity list = openNext();
        assertTrue(Host.waitFor(() -> texts(list).contains("欢唱礼券"), 5000));
        // The current cards are asked for with type "1"; the used cards screen below asks with
        // type "2".
        assertTrue(last("giftCardDetail").body.contains("\"type\":\"1\""));
        assertTrue(texts(list).contains("¥10元"));

        tapRow(inner(list, R.id.public_home_list), 1);
        TwoDimensionCodeAct code = openNext();
        assertEquals("礼券编号:GC88", text(code, R.id.tv_gift_card_code));
        // The code image must hold a bitmap, so the code was rendered, not just the number shown.
        assertNotNull(((BitmapDrawable) ((ImageView) code.findViewById(R.id.iv_2code_show)).getDrawable()).getBitmap());

        list.findViewById(R.id.tv_gift_card_2).performClick();
        SumGiftCardActivity used = openNext();
        assertTrue(Host.waitFor(() -> texts(used).contains("欢唱礼券"), 5000));
        assertTrue(last("giftCardDetail").body.contains("\"type\":\"2\""));
    }

    @Test
    public void wechatRechargeCreatesTheOrderAndPaysNothing() throws Exception {
        PayMoneyActivity pay = start(PayMoneyActivity.class, null);
        assertEquals("小星", text(pay, R.id.tv_account));
        assertEquals("320币", text(pay, R.id.tv_balance));
        ((RadioButton) pay.findViewById(R.id.radio1)).setChecked(true);
        ((RadioGroup) pay.findViewById(R.id.rd_pay)).check(R.id.rb_wei);
        pay.findViewById(R.id.recharge_next).performClick();
        ConFirmActivity confirm = openNext();
        assertEquals("微信支付", text(confirm, R.id.tv_paytype));
        // Choosing radio1 sends a charge with fee 60.0, and the confirm screen then shows 900 from
        // the reply.
        assertTrue(await("View/charge/").body.contains("\"fee\":60.0"));
        assertTrue(Host.waitFor(() -> "900".equals(text(confirm, R.id.f_value)), 5000));

        confirm.findViewById(R.id.recharge_next).performClick();
        String sent = await("Payments/doPay").body;
        // The payment carries the same 60.0 as a string total_fee and weixinPay as the method.
        assertTrue(sent, sent.contains("\"total_fee\":\"60.0\"") && sent.contains("\"pay_method\":\"weixinPay\""));
        // WeChat is not installed: the request goes nowhere, no pay page opens.
        assertTrue(Host.waitFor(confirm::isFinishing, 3000));
        // No other activity has been started by this point.
        assertNull(Host.nextStarted());
    }

    @Test
    public void rechargeNeedsAnAmountAndATypedOneWins() throws Exception {
        PayMoneyActivity pay = start(PayMoneyActivity.class, null);
        ((RadioGroup) pay.findViewById(R.id.rd_pay)).check(R.id.rd_bao);
        // No amount is chosen yet, so the tap only toasts and starts nothing.
        pay.findViewById(R.id.recharge_next).performClick();
        assertEquals("请选充值价格", toast());
        assertNull(Host.nextStarted());

        ((RadioButton) pay.findViewById(R.id.radio3)).setChecked(true);
        ((EditText) pay.findViewById(R.id.other)).setText("12.5");
        pay.findViewById(R.id.recharge_next).performClick();
        // radio3 is checked and 12.5 is typed; the typed amount is what travels as the float value
        // extra.
        assertEquals(12.5f, next().getFloatExtra("value", 0), 0.001f);
    }
}
