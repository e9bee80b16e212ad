/*
 * Asks the server for the email password request, sending the address as the single parameter. It
 * expects LEmailResultBean, which adds nothing to HttpResultBeanBase.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 邮箱验证获取密码
 *
 */
public class LEmailPwdRun extends QuickRunObjectBase {
    public LEmailPwdRun(final String email) {
        super("http://www.singapp.example/index.php/App/User/emailPwd", 
                new HashMap<String, String>() {
            private static final long serialVersionUID = 1L;
            
            {
                put("email", email);
            }
                }, LEmailResultBean.class);
    }

    /**
     * Has no body field, unlike the other result beans here, so only the members of
     * HttpResultBeanBase are available.
     */
    public static class LEmailResultBean extends HttpResultBeanBase {}

}
