/*
 * Covers the beer card and props screens from the "cards" data set. The beer screen loads the gift
 * sum and exchange rules, checks the chosen rule and count before sending an exchange, and then
 * shows a popup and a record list. The props screen lists the user's props; handing one over goes
 * through a user search screen and a confirm dialog before the giveFunTo request. Every exchange
 * attempt goes through the convert helper, so each validation toast is read right after one tap.
 */
package valrirel.starstarstar.cn.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import valrirel.starstarstar.cn.host.Host;
import valrirel.starstarstar.cn.utils.PopUtils;
import valrirel.starstarstar.cn.valrirel.BeerCardActivity;
import valrirel.starstarstar.cn.valrirel.PropsAct;
import valrirel.starstarstar.cn.valrirel.PropsQueryAct;
import valrirel.starstarstar.cn.valrirel.R;

/** Cards and props: beer cards exchanged against the gift sum, a prop handed to a searched user. */
@RunWith(RobolectricTestRunner.class)
public class CardsTest extends WalletRun {

    @Override
    protected String dataDir() {
        return "cards";
    }

    /**
     * Types the count and taps convert; each toast check below follows exactly one call.
     */
    private void convert(BeerCardActivity beer, String num) {
        ((EditText) beer.findViewById(R.id.et_beer_num)).setText(num);
        beer.findViewById(R.id.tv_beer_convert).performClick();
    }

    @Test
    public void beerCardsExchangeWithinTheGiftSumAndListTheRecords() throws Exception {
        BeerCardActivity beer = start(BeerCardActivity.class, null);
        // The gift sum of 400 is the ready signal, and the rules request asks for the beer kind.
        assertTrue(Host.waitFor(() -> "400".equals(text(beer, R.id.tv_beer_num)), 5000));
        assertTrue(last("getGiftRule").body.contains("\"gift_type\":\"beer\""));
        assertTrue(texts(beer).contains("12瓶啤酒券"));

        // No rule row has been chosen yet, so even a valid count is rejected.
        convert(beer, "1");
        assertEquals("请选择要兑换什么劵", toast());
        // Row 2 selects the rule sent below as beer_12.
        tapRow(inner(beer, R.id.beer_home_list), 2);
        convert(beer, "2");
        // With that rule, a count of 2 is over what the sum of 400 allows, while the count of 1
        // below is accepted.
        assertEquals("您的啤酒劵不够哦", toast());
        convert(beer, "0");
        assertEquals("请输入要兑换几张", toast());
        // None of the rejected attempts sent an exchange.
        assertNull(last("giftExchange"));

        convert(beer, "1");
        String sent = await("giftExchange").body;
        assertTrue(sent, sent.contains("\"rule_type\":\"beer_12\"") && sent.contains("\"gift_type\":\"beer\"")
                && sent.contains("\"num\":1"));
        // The success popup is read through the static PopUtils.popupWindow and closed with its
        // own close view, so it does not cover the next taps.
        assertTrue(Host.waitFor(() -> PopUtils.popupWindow != null && PopUtils.popupWindow.isShowing(), 3000));
        PopUtils.popupWindow.getContentView().findViewById(R.id.tv_beer_close).performClick();

        // The records tab lists past exchanges, here one of two tickets and a six-bottle ticket.
        beer.findViewById(R.id.tv_beer_centent2).performClick();
        assertTrue(Host.waitFor(() -> texts(beer).contains("x2"), 5000));
        assertTrue(texts(beer).contains("6瓶啤酒券"));
    }

    @Test
    public void plusAndMinusStepTheCountButNotBelowZero() throws Exception {
        BeerCardActivity beer = start(BeerCardActivity.class, null);
        EditText num = beer.findViewById(R.id.et_beer_num);
        // The plus button with an empty field toasts instead of stepping.
        beer.findViewById(R.id.iv_beer_add).performClick();
        assertEquals("请填写兑换的数量", toast());
        num.setText("1");
        beer.findViewById(R.id.iv_beer_add).performClick();
        assertEquals("2", num.getText().toString());
        num.setText("0");
        // Minus at 0 leaves 0, so the count never goes negative.
        beer.findViewById(R.id.iv_beer_plu).performClick();
        assertEquals("0", num.getText().toString());
        // Eleven digits lie beyond the int range, and the plus button answers with a toast instead
        // of a step.
        num.setText("99999999999");
        beer.findViewById(R.id.iv_beer_add).performClick();
        assertEquals("\u8bf7\u8f93\u5165\u6570\u5b57", toast());
    }

    @Test
    public void propIsHandedToASearchedUserAfterConfirming() throws Exception {
        PropsAct props = start(PropsAct.class, null);
        // The online status line is the ready signal; the money line joins the gift and gold
        // balances with a newline.
        assertTrue(Host.waitFor(() -> "不在线".equals(text(props, R.id.person_header_oline)), 5000));
        assertEquals("礼币:15币\n金币:320币", text(props, R.id.props_money));
        ListView list = props.findViewById(R.id.props_lv);
        // The adapter is polled for its single prop before layout makes the row view exist.
        assertTrue(Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 5000));
        layout(list);
        assertEquals("道具名称：欢唱包厢", text(list.getChildAt(0), R.id.item_props_fun_name));

        // The row's give button leads to the user search screen.
        list.getChildAt(0).findViewById(R.id.item_props_btn_given).performClick();
        PropsQueryAct query = openNext();
        // A user list is shown before anything is typed.
        assertTrue(Host.waitFor(() -> texts(query).contains("昵称：小红"), 5000));
        ((EditText) query.findViewById(R.id.Edit_Text)).setText("小");
        query.findViewById(R.id.image_btn_search).performClick();
        assertTrue(Host.waitFor(() -> last("searchUser").body.contains("\"kw\":\"小\""), 3000));

        // Row 2 is the user sent as 32. Picking it asks for confirmation first, and only the
        // positive button sends giveFunTo with that user, prop f9 and a count of 1.
        tapRow(inner(query, R.id.home_list), 2);
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("您确定转赠套餐吗?", String.valueOf(shadowOf(ask).getMessage()));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String give = await("giveFunTo").body;
        assertTrue(give, give.contains("\"user_id\":\"32\"") && give.contains("\"fun_id\":\"f9\"")
                && give.contains("\"num\":\"1\""));
        assertTrue(toastShown("转赠成功"));
    }
}
