/*
 * Looks up a show by live_id and exposes the reply body as a ShowRommIdBean.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.bean.ShowRommIdBean;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class ShowGetRommIdRun extends QuickRunObjectBase {

    public ShowGetRommIdRun(final String live_id) {
        super("http://www.singroom.example/index.php/App/Show/ViewAct", new HashMap<String, String>() {
            private static final long serialVersionUID = 1L;

            {
                put("live_id", live_id);
            }
        }, ShowGetRommIdBean.class);
    }

    public static class ShowGetRommIdBean extends HttpResultBeanBase {

        /**
         * Not initialised, unlike the beans that default to an empty body, so getBody returns null
         * until setBody runs.
         */
        private ShowRommIdBean body;

        public ShowRommIdBean getBody() {
            return body;
        }

        public void setBody(ShowRommIdBean body) {
            this.body = body;
        }
    }
}
