/*
 * Fetches sign-up status from the GetSingupStatus endpoint with an empty parameter map and holds
 * the reply as a NetApplayInfo body.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.bean.NetApplayInfo;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class NetApplayInfoRun extends QuickRunObjectBase {

    public NetApplayInfoRun() {
        super("http://www.singing-app.example/index.php/App/Network/GetSingupStatus", new HashMap<String, String>() {
            private static final long serialVersionUID = 1L;
            {
            }
        }, NetApplayInfoBean.class);
    }

    public static class NetApplayInfoBean extends HttpResultBeanBase {
        /**
         * Has no default instance, so getBody returns null until setBody is called.
         */
        private NetApplayInfo body;

        public NetApplayInfo getBody() {
            return body;
        }

        public void setBody(NetApplayInfo body) {
            this.body = body;
        }
    }

}
