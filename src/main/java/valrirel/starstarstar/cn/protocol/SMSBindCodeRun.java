/*
 * Requests a phone-binding code by sending the constructor's argument under the key "phone". The
 * reply bean adds nothing to HttpResultBeanBase, so only base fields come back.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class SMSBindCodeRun extends QuickRunObjectBase {

    public SMSBindCodeRun(final String name) {
        super("http://www.singroom.example/index.php/App/User/bindPhoneCode", new HashMap<String, String>() {
            private static final long serialVersionUID = 1L;

            {
                put("phone", name);
            }
        }, SMSBindCodeResultBean.class);
    }

    public static class SMSBindCodeResultBean extends HttpResultBeanBase {
    }
}
