/*
 * Pages through the NetworkQualifier endpoint. Page and perpage are boxed Integers and type is a
 * string, all in one Object map. The result body returns a string total and a list of
 * NetHaixuanYuxuanPlayerMsg. Its shape matches NetHaixuanPlayerListRun except for the endpoint and
 * the player type.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import valrirel.starstarstar.cn.bean.NetHaixuanYuxuanPlayerMsg;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class NetHaixuanYuxuanPlayerListRun extends QuickRunObjectBase {

    /**
     * A null type is stored as a null value, since HashMap permits it. The two ints cannot be
     * null.
     */
    public NetHaixuanYuxuanPlayerListRun(final int page, final int perpage, final String type) {
        super("http://www.singing-app.example/index.php/App/Network/NetworkQualifier", new HashMap<String, Object>() {
            private static final long serialVersionUID = 1L;

            {
                put("page", page);
                put("perpage", perpage);
                put("type", type);
            }
        }, NetHaixuanYuxuanPlayerListBean.class);
    }

    public static class NetHaixuanYuxuanPlayerListBean extends HttpResultBeanBase {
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
             * Empty Stack by default, so getList returns a list, not null, before setList runs.
             */
            private List<NetHaixuanYuxuanPlayerMsg> list = new Stack<>();

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public List<NetHaixuanYuxuanPlayerMsg> getList() {
                return list;
            }

            public void setList(List<NetHaixuanYuxuanPlayerMsg> list) {
                this.list = list;
            }
        }
    }

}
