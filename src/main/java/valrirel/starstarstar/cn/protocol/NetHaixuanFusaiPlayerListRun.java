/*
 * Lists players of a round, with paging and ordering. Four int arguments are boxed into an Object
 * map for GetFirstRound. The result body holds a string total and a list of
 * NetHaixuanFusaiPlayerMsg.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import valrirel.starstarstar.cn.bean.NetHaixuanFusaiPlayerMsg;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class NetHaixuanFusaiPlayerListRun extends QuickRunObjectBase {

    /**
     * The type argument is stored under the key order, not type. For example, round 1, page 2,
     * perpage 10 and type 0 give {round=1, page=2, perpage=10, order=0} with Integer values.
     */
    public NetHaixuanFusaiPlayerListRun(final int round, final int page, final int perpage, final int type) {
        super("http://www.singing-app.example/index.php/App/Xiu/GetFirstRound", new HashMap<String, Object>() {
            private static final long serialVersionUID = 1L;

            {
                put("round", round);
                put("page", page);
                put("perpage", perpage);
                put("order", type);
            }
        }, NetHaixuanFusaiPlayerListBean.class);
    }

    public static class NetHaixuanFusaiPlayerListBean extends HttpResultBeanBase {
        private Body body = new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public static class Body {
            private String total;
            /**
             * Defaults to an empty Stack, which is a Vector-backed List, so getData is non-null
             * until setData replaces it.
             */
            private List<NetHaixuanFusaiPlayerMsg> data = new Stack<>();

            public List<NetHaixuanFusaiPlayerMsg> getData() {
                return data;
            }

            public void setData(List<NetHaixuanFusaiPlayerMsg> data) {
                this.data = data;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }
        }
    }

}
