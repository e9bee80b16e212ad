/*
 * Builds a request for the App/User/bindPhone endpoint. It hands QuickRunObjectBase the URL, a map
 * holding the phone number and verification code, and BindPhoneResultBean as the result class.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class BindPhoneRun extends QuickRunObjectBase {

    public BindPhoneRun(String name, String verify) {
        super("http://api.ktvhost.example/index.php/App/User/bindPhone",
                new HashMap<String, String>() {
                    private static final long serialVersionUID = 1L;

                    {
                        // The constructor's name argument is what gets sent under the phone key.
                        put("phone", name);
                        put("verify", verify);
                    }
                },
                BindPhoneResultBean.class);
    }

    /**
     * Adds nothing to LoginRun.LoginResultBean, so a bind result has exactly that class's shape.
     */
    public static class BindPhoneResultBean extends LoginRun.LoginResultBean {
    }
}
