/*
 * Requests a sign-up SMS code by sending the constructor's argument under the key "app_phone". The
 * reply bean is an empty HttpResultBeanBase subclass, so only base fields come back.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class SMSCodeRun extends QuickRunObjectBase {

    public SMSCodeRun(final String name) {
        super("http://www.singroom.example/index.php/App/Signup/signUpSms", new HashMap<String, String>() {
            private static final long serialVersionUID = 1L;

            {
                put("app_phone", name);
            }
        }, SMSCODEResultBean.class);
    }

    public static class SMSCODEResultBean extends HttpResultBeanBase {
    }
}
