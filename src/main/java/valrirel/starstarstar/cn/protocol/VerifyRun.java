/*
 * Builds a request to the User verify endpoint with no parameter map and the LoginRun reply shape.
 */
package valrirel.starstarstar.cn.protocol;

import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class VerifyRun extends QuickRunObjectBase {

    public VerifyRun() {
        // Passes null for the parameters, not an empty map like the other no-parameter requests
        // here.
        super("http://www.karaoke-host.example/index.php/App/User/verify/", null,
                VerifyResultBean.class);
    }

    public static class VerifyResultBean extends LoginRun.LoginResultBean {

    }
}
