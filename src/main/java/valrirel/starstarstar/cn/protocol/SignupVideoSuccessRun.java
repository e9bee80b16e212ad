/*
 * Sends an empty parameter map to the Signup videoVia endpoint and reads the reply into a bean
 * that adds no fields to HttpResultBeanBase.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class SignupVideoSuccessRun extends QuickRunObjectBase {

    public SignupVideoSuccessRun() {
        super("http://www.karaoke-host.example/index.php/App/Signup/videoVia", new HashMap<String, String>() {
                    private static final long serialVersionUID = 1L;


                },
                SignupVideoSuccessResultBean.class);
    }

    /**
     * An empty subclass still gives this request a result type of its own.
     */
    public static class SignupVideoSuccessResultBean extends HttpResultBeanBase {

    }
}
