/*
 * Fetches the StationArea endpoint with an empty parameter map and reads the body as an ArrayList
 * of NetSaiquInfo.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.ArrayList;
import java.util.HashMap;

import valrirel.starstarstar.cn.bean.NetSaiquInfo;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class NetSaiQuInfotRun  extends QuickRunObjectBase {

    public NetSaiQuInfotRun() {
        super("http://www.singing-app.example/index.php/App/Network/StationArea", new HashMap<String,Object>() {
            private static final long serialVersionUID = 1L;
            {
            }
        }, NetSaiQuInfoBean.class);
    }

    public static class NetSaiQuInfoBean extends HttpResultBeanBase {
        /**
         * Has no default list, so getBody returns null until setBody is called. Callers must check
         * it before iterating.
         */
        private ArrayList<NetSaiquInfo> body;

        public ArrayList<NetSaiquInfo> getBody() {
            return body;
        }

        public void setBody(ArrayList<NetSaiquInfo> body) {
            this.body = body;
        }

    }
}
