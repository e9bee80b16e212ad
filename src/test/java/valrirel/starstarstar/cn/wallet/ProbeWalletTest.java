package valrirel.starstarstar.cn.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import valrirel.starstarstar.cn.entity.DataInstance;
import valrirel.starstarstar.cn.host.BackendServer;
import valrirel.starstarstar.cn.host.Host;
import valrirel.starstarstar.cn.protocol.LoginRun;
import valrirel.starstarstar.cn.valrirel.*;

@RunWith(RobolectricTestRunner.class)
public class ProbeWalletTest {
    BackendServer backend;
    @Before public void s() throws Exception {
        backend = Host.backend("src/test/resources/wallet/empty");
        LoginRun.LoginResultBean.Body user = new LoginRun.LoginResultBean.Body();
        user.setUser_id("7");
        DataInstance.getInstance().saveUser("u", "p", user);
    }
    @After public void e() { backend.stop(); }

    void open(Class<? extends Activity> c, Bundle b) {
        try {
            Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
            if (b != null) i.putExtras(b);
            Robolectric.buildActivity(c, i).setup().get();
            Host.idle(1500);
            System.out.println("PROBE OK " + c.getSimpleName());
        } catch (Throwable t) {
            System.out.println("PROBE FAIL " + c.getSimpleName() + " " + t);
            t.printStackTrace(System.out);
        }
    }
    @Test public void probe() {
        try { Robolectric.buildActivity(Tab3GroupAct.class).setup(); Host.idle(1500); System.out.println("PROBE OK Tab3"); } catch (Throwable t) { System.out.println("PROBE FAIL Tab3 " + t); t.printStackTrace(System.out);}
        open(BuySetAct.class, null);
        Bundle b = new Bundle(); b.putFloat("value", 30f); b.putInt("payType", 0);
        open(ConFirmActivity.class, b);
        Bundle b1 = new Bundle(); b1.putFloat("value", 30f); b1.putInt("payType", 0); b1.putString("props_id","3"); b1.putString("props_type","1"); b1.putString("price","30");
        open(ConFirmActivity1.class, b1);
        Bundle b2 = new Bundle(); b2.putString("money","30"); b2.putString("id","3"); b2.putString("props_type","1"); b2.putString("price","30");
        open(PayFavourActivity.class, b2);
        open(PayMoneyActivity.class, null);
        open(MyAccountAct.class, null);
        Bundle m = new Bundle(); m.putString("money", "12");
        open(SurplusMoneyActivity.class, m);
        Bundle p1 = new Bundle(); p1.putString("type","1"); p1.putString("title","我的红包");
        open(PublicListActivity.class, p1);
        Bundle p2 = new Bundle(); p2.putString("type","2"); p2.putString("title","我的优惠券");
        open(PublicListActivity.class, p2);
        open(BeerCardActivity.class, null);
        open(SumGiftCardActivity.class, p2);
        open(PropsAct.class, null);
        Bundle q = new Bundle(); q.putString("propsId","5");
        open(PropsQueryAct.class, q);
        open(CaptureAct.class, null);
        open(DownloadCodeAct.class, null);
        open(MyPayWebView.class, null);
        open(WebJSBridgeAct.class, null);
    }
}
