/*
 * Sends a phone number, a new password and a code to the User smsChPwd endpoint.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 根据短信验证码修改密码
 */
public class SmSChPwdRun extends QuickRunObjectBase {

    /**
     * Unlike most requests here, this constructor hands the base constructor only the URL and the
     * map, naming no result class.
     */
    public SmSChPwdRun(final String phoneCodeStr, final String NewPwdStr, final String verifyStr) {
        super("http://www.karaoke-host.example/index.php/App/User/smsChPwd", new HashMap<String, String>() {
                    private static final long serialVersionUID = 1L;

                    {
                        // The three arguments map in order to the keys phone, pwd and verify. All
                        // three are Strings, so swapping two at a call site compiles but sends
                        // them under the wrong keys.
                        put("phone", phoneCodeStr);
                        put("pwd", NewPwdStr);
                        put("verify", verifyStr);
                    }
                }
        );
    }

    public static class SmSPwdCodeResultBean extends HttpResultBeanBase {

    }
}
