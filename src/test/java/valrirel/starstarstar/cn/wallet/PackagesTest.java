/*
 * Covers buying from the "buy" data set: the package tab of the third tab group and the KTV
 * package screen. The tab lists packages and single items from one reply. A purchase without a
 * login opens LoginActivity, and the chosen item comes back through the group's
 * onTabActivityResult before the order is placed and the pay page opens. The KTV screen picks a
 * package, goes through the pay choice and confirm screens, and sends an Alipay payment whose
 * reply address the pay page loads.
 */
package valrirel.starstarstar.cn.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import valrirel.starstarstar.cn.entity.DataInstance;
import valrirel.starstarstar.cn.host.Host;
import valrirel.starstarstar.cn.protocol.ItemsRun;
import valrirel.starstarstar.cn.protocol.LoginRun;
import valrirel.starstarstar.cn.valrirel.BuySetAct;
import valrirel.starstarstar.cn.valrirel.ConFirmActivity1;
import valrirel.starstarstar.cn.valrirel.LoginActivity;
import valrirel.starstarstar.cn.valrirel.MyPayWebView;
import valrirel.starstarstar.cn.valrirel.PayFavourActivity;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.valrirel.Tab3GroupAct;
import valrirel.starstarstar.cn.valrirel.Tab3HomeAct;

/** Packages: the package tab buys after a login, the KTV package screen pays through Alipay. */
@RunWith(RobolectricTestRunner.class)
public class PackagesTest extends WalletRun {

    @Override
    protected String dataDir() {
        return "buy";
    }

    @Test
    public void packageTabListsPackagesAndBuysAfterLoginLeavingTheOrderUnpaid() throws Exception {
        // Saves an empty user so that buying has to go through login first.
        DataInstance.getInstance().saveUser("", "", null);
        Tab3GroupAct group = Robolectric.buildActivity(Tab3GroupAct.class).setup().get();
        // The home screen is the group's current child activity, not an activity of its own.
        Tab3HomeAct home = (Tab3HomeAct) group.getLocalActivityManager().getCurrentActivity();
        ListView list = home.findViewById(R.id.pakage_lv);
        // The package tab starts with two packages.
        assertTrue(Host.waitFor(() -> list.getAdapter().getCount() == 2, 5000));
        layout(list);
        assertEquals("欢唱套餐", text(list.getChildAt(0), R.id.name));
        assertEquals("通宵套餐", text(list.getChildAt(1), R.id.name));
        // The new price shows yuan with another figure in brackets, 168 and 1680 here.
        assertEquals("￥ 168元(1680)", text(list.getChildAt(1), R.id.priceNew));

        // Row 1 picks the second package, sent below as item 13.
        tapRow(list, 1);
        home.findViewById(R.id.confirm_btn).performClick();
        Intent login = next();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login intent carries the chosen item as the OBJECT extra.
        assertEquals("13", ((ItemsRun.ItemsResultBean.Body.Items) login.getSerializableExtra("OBJECT")).getId());

        // The login screen signs the user in and hands the item back, as MainTabActivity passes results on.
        LoginRun.LoginResultBean.Body user = new LoginRun.LoginResultBean.Body();
        user.setUser_id("7");
        // The user must be saved before the result is fed back, because the order request takes
        // user_id 7 from it.
        DataInstance.getInstance().saveUser("u", "p", user);
        // The login intent's extras are passed back, so the group gets the same item it sent out.
        group.onTabActivityResult(0x9999, Activity.RESULT_OK, new Intent().putExtras(login.getExtras()));
        String buy = await("Order/buy").body;
        // The order carries the package price 168 as fee, type 2 and the item id.
        assertTrue(buy, buy.contains("\"user_id\":\"7\"") && buy.contains("\"fee\":\"168\"")
                && buy.contains("\"type\":\"2\"") && buy.contains("\"item_id\":\"13\""));

        Intent pay = next();
        assertEquals(MyPayWebView.class.getName(), pay.getComponent().getClassName());
        MyPayWebView page = Host.open(pay);
        WebView web = page.findViewById(R.id.wal_web);
        // The pay page loads the address from the order reply, which holds the order number and
        // fee.
        assertEquals("http://www.songhall.example/alipay?order=A1001&fee=168", shadowOf(web).getLastLoadedUrl());

        page.finish();
        // A cancelled result under code 768 makes the group query order A1001 and toast that
        // payment failed.
        group.onTabActivityResult(768, Activity.RESULT_CANCELED, null);
        assertTrue(await("Order/order/").body.contains("\"order\":\"A1001\""));
        assertTrue(toastShown("支付失败"));
    }

    @Test
    public void singleTabListsSingleItemsWithoutANewPrice() throws Exception {
        // No user is saved here; listing needs no login.
        Tab3GroupAct group = Robolectric.buildActivity(Tab3GroupAct.class).setup().get();
        Tab3HomeAct home = (Tab3HomeAct) group.getLocalActivityManager().getCurrentActivity();
        ListView list = home.findViewById(R.id.pakage_lv);
        assertTrue(Host.waitFor(() -> list.getAdapter().getCount() == 2, 5000));
        home.findViewById(R.id.single_tv).performClick();
        // The single tab shows only the single item from the same load, without a new request
        // being waited for.
        assertEquals(1, list.getAdapter().getCount());
        layout(list);
        assertEquals("啤酒一打", text(list.getChildAt(0), R.id.name));
        // Single items hide the new price line.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.priceNew).getVisibility());
        home.findViewById(R.id.pakage_tv).performClick();
        // Switching back restores both packages.
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void ktvPackagePaysThroughAlipayPage() throws Exception {
        BuySetAct buy = start(BuySetAct.class, null);
        Spinner kinds = buy.findViewById(R.id.pakage_tv);
        assertTrue(Host.waitFor(() -> kinds.getAdapter() != null, 5000));
        // The first kind offered is room booking.
        assertEquals("包厢预定", kinds.getAdapter().getItem(0));
        layout(kinds);
        String types = await("getKtvChargeItem").body;
        // The charge item request sends an empty ktv_id with type 5.
        assertTrue(types, types.contains("\"ktv_id\":\"\"") && types.contains("\"type\":\"5\""));
        ListView list = buy.findViewById(R.id.pakage_lv);
        assertTrue(Host.waitFor(() -> list.getAdapter().getCount() == 2, 5000));
        layout(list);
        assertEquals("黄金档", text(list.getChildAt(1), R.id.favour_name));
        assertEquals("优惠价80元", text(list.getChildAt(1), R.id.favour_price_top));

        buy.findViewById(R.id.confirm_btn).performClick();
        // Confirming with no row chosen only toasts.
        assertEquals("请选择购买套餐", toast());
        tapRow(list, 1);
        buy.findViewById(R.id.confirm_btn).performClick();
        PayFavourActivity favour = openNext();
        // The pay screen shows 90 from the chosen row next to the 320 balance.
        assertEquals("90", text(favour, R.id.favour_other));
        assertEquals("320币", text(favour, R.id.tv_balance));

        ((RadioGroup) favour.findViewById(R.id.rd_pay)).check(R.id.rd_bao);
        favour.findViewById(R.id.recharge_next).performClick();
        ConFirmActivity1 confirm = openNext();
        assertTrue(Host.waitFor(() -> "小星".equals(text(confirm, R.id.nickname)), 5000));
        assertEquals("支付宝支付", text(confirm, R.id.tv_paytype));
        // The confirm screen shows 80, the row's discount price, while the payment below sends
        // 90.0 as total_fee.
        assertEquals("80", text(confirm, R.id.f_value));

        confirm.findViewById(R.id.recharge_next).performClick();
        String pay = await("Payments/doPay").body;
        // An Alipay payment for prop 22 sends props_type 1 and pay_type 0.
        assertTrue(pay, pay.contains("\"total_fee\":\"90.0\"") && pay.contains("\"pay_method\":\"aliPay\"")
                && pay.contains("\"props_type\":\"1\"") && pay.contains("\"props_id\":\"22\"")
                && pay.contains("\"pay_type\":\"0\""));
        // The payment reply opens the pay page, which loads the address from that reply.
        MyPayWebView page = openNext();
        assertEquals("http://www.songhall.example/pay/A2002",
                shadowOf((WebView) page.findViewById(R.id.wal_web)).getLastLoadedUrl());
    }
}
