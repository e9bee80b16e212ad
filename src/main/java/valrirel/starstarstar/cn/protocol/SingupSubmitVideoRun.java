/*
 * Sends one program_id to the Signup submitVideo endpoint and reads the reply into an empty
 * subclass of HttpResultBeanBase.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class SingupSubmitVideoRun extends QuickRunObjectBase {

    public SingupSubmitVideoRun(final String program_id) {
        super("http://www.karaoke-host.example/index.php/App/Signup/submitVideo", new HashMap<String, String>() {
                    private static final long serialVersionUID = 1L;

                    {
                        // A null program_id is still put, which gives the key a null value rather
                        // than leaving it out.
                        put("program_id", program_id);
                    }
                },
                SingupSubmitVideoRunBean.class);
    }

    public static class SingupSubmitVideoRunBean extends HttpResultBeanBase {

    }
}
