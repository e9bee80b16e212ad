/*
 * Requests the live record with no parameters and exposes the reply body as a ShowLiveBodyBean.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.bean.ShowLiveBodyBean;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class ShowLiveInfoRun extends QuickRunObjectBase {

    public ShowLiveInfoRun() {
        // The anonymous map has no initializer, so the request carries an empty parameter map.
        super("http://www.singroom.example/index.php/App/Show/LiveRecord", new HashMap<String, String>() {
            private static final long serialVersionUID = 1L;
        }, ShowLiveInfoBean.class);
    }

    public static class ShowLiveInfoBean extends HttpResultBeanBase {

        /**
         * Null until setBody is called, because no default instance is set.
         */
        private ShowLiveBodyBean body;

        public ShowLiveBodyBean getBody() {
            return body;
        }

        public void setBody(ShowLiveBodyBean body) {
            this.body = body;
        }
    }
}
