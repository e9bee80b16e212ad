/*
 * Requests a registration SMS code by sending the constructor's argument under the key "phone".
 * SMSCODEResultBean is an empty HttpResultBeanBase subclass, so only base fields are read.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class SMSRigCodeRun extends QuickRunObjectBase {

    public SMSRigCodeRun(final String name) {
        super("http://www.singroom.example/index.php/App/User/smsRegisterCode", new HashMap<String, String>() {
            private static final long serialVersionUID = 1L;

            {
                put("phone", name);
            }
        }, SMSCODEResultBean.class);
    }

    public static class SMSCODEResultBean extends HttpResultBeanBase {
    }
}
