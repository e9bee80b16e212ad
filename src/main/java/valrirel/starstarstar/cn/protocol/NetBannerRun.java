/*
 * Loads the Xiu Config endpoint with an empty parameter map and holds the result body as a
 * NetBannerInfo.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.bean.NetBannerInfo;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class NetBannerRun extends QuickRunObjectBase {
    public NetBannerRun() {
        // The anonymous map subclass declares a serialVersionUID because HashMap is Serializable.
        // Its initializer adds nothing.
        super("http://www.singing-app.example/index.php/App/Xiu/Config", new HashMap<String, Object>() {
            private static final long serialVersionUID = 1L;

            {
            }
        }, NetBannerBean.class);
    }

    public static class NetBannerBean extends HttpResultBeanBase {
        /**
         * Null until setBody runs, so callers must check it before reading banner data.
         */
        private NetBannerInfo body;

        public NetBannerInfo getBody() {
            return body;
        }

        public void setBody(NetBannerInfo body) {
            this.body = body;
        }
    }
}
