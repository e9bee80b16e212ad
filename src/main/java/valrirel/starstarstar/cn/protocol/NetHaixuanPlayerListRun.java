/*
 * Pages through the NetworkUserList endpoint. Page and perpage are boxed ints and type is a
 * string, all in one Object map. The result body returns a string total and a list of
 * NetHaixuanPlayerMsg.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import valrirel.starstarstar.cn.bean.NetHaixuanPlayerMsg;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class NetHaixuanPlayerListRun extends QuickRunObjectBase {

    /**
     * For example, page 1 and perpage 20 become the Integer values 1 and 20. The type string is
     * stored as given, null included.
     */
    public NetHaixuanPlayerListRun(final int page, final int perpage, final String type) {
        super("http://www.singing-app.example/index.php/App/Network/NetworkUserList", new HashMap<String, Object>() {
            private static final long serialVersionUID = 1L;

            {
                put("page", page);
                put("perpage", perpage);
                put("type", type);
            }
        }, NetHaixuanPlayerListBean.class);
    }

    public static class NetHaixuanPlayerListBean extends HttpResultBeanBase {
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
             * Defaults to an empty Stack, so getList is non-null until setList replaces it. The
             * total stays null until set.
             */
            private List<NetHaixuanPlayerMsg> list = new Stack<>();

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public List<NetHaixuanPlayerMsg> getList() {
                return list;
            }

            public void setList(List<NetHaixuanPlayerMsg> list) {
                this.list = list;
            }
        }
    }

}
