/*
 * Asks the Signup signUpSms endpoint for a code, sending the phone number under the key app_phone.
 * The reply is read into a bean that adds no fields of its own.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 获得报名验证码
 */
public class SignupSMSCodeRun extends QuickRunObjectBase {

    public SignupSMSCodeRun(final String app_phone) {
        super("http://www.karaoke-host.example/index.php/App/Signup/signUpSms", new HashMap<String, String>() {
                    private static final long serialVersionUID = 1L;

                    {
                        // A null phone is still put, so the key goes out with a null value.
                        put("app_phone", app_phone);
                    }
                },
                SignupSMSCODEResultBean.class);
    }

    /**
     * Adds nothing to HttpResultBeanBase, so only what the base class maps is kept from the reply.
     */
    public static class SignupSMSCODEResultBean extends HttpResultBeanBase {

    }
}
