/*
 * Fetches loop-round players in groups. Five int filters, including round, order and diamond, go
 * into an Object map for GetLoopRound. The result body is a list of MsgNode groups, each with
 * group, groupId, groupIndex and a list of NetHaixuanJinjiSecondPlayerMsg. NetHaixuanZuanShiRun
 * uses the same endpoint and keys but reads the body as one group.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import valrirel.starstarstar.cn.bean.NetHaixuanJinjiSecondPlayerMsg;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class NetHaixuanJinjiSecondPlayerListRun extends QuickRunObjectBase {
    /**
     * All five ints are autoboxed to Integer. The order of the puts carries no meaning, because
     * HashMap does not keep insertion order.
     */
    public NetHaixuanJinjiSecondPlayerListRun(final int round, final int page, final int perpage, final int order, final int diamond) {
        super("http://www.singing-app.example/index.php/App/Xiu/GetLoopRound", new HashMap<String, Object>() {
            private static final long serialVersionUID = 1L;

            {
                put("diamond", diamond);
                put("round", round);
                put("page", page);
                put("perpage", perpage);
                put("order", order);
            }
        }, NetHaixuanJinjiSecondPlayerListBean.class);
    }

    public static class NetHaixuanJinjiSecondPlayerListBean extends HttpResultBeanBase {
        /**
         * Empty Stack by default, so getBody returns an empty list, not null, before any result is
         * set.
         */
        private List<MsgNode> body = new Stack<>();

        public List<MsgNode> getBody() {
            return body;
        }

        public void setBody(List<MsgNode> body) {
            this.body = body;
        }

        public static class MsgNode {
            private String group;
            private String groupId;
            private String groupIndex;
            /**
             * A new MsgNode returns an empty list here until setList replaces it.
             */
            private List<NetHaixuanJinjiSecondPlayerMsg> list = new Stack<>();

            public String getGroupId() {
                return groupId;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

            public String getGroupIndex() {
                return groupIndex;
            }

            public void setGroupIndex(String groupIndex) {
                this.groupIndex = groupIndex;
            }

            public String getGroup() {
                return group;
            }

            public void setGroup(String group) {
                this.group = group;
            }

            public List<NetHaixuanJinjiSecondPlayerMsg> getList() {
                return list;
            }

            public void setList(List<NetHaixuanJinjiSecondPlayerMsg> list) {
                this.list = list;
            }
        }
    }
}
