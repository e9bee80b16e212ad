/*
 * Fetches the MatchSchedule stations with an empty parameter map. The result body is read directly
 * as a list of NetHaixuanStationMsg.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import valrirel.starstarstar.cn.bean.NetHaixuanStationMsg;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 海选站点数据
 */
public class NetHaixuanMatchStationRun extends QuickRunObjectBase {

    public NetHaixuanMatchStationRun() {
        super("http://www.singing-app.example/index.php/App/Xiu/MatchSchedule", new HashMap<String, Object>() {
            private static final long serialVersionUID = 1L;

            {
            }
        }, NetHaixuanMatchStationBean.class);
    }

    public static class NetHaixuanMatchStationBean extends HttpResultBeanBase {
        /**
         * Starts as an empty Stack, so getBody returns an empty list until setBody replaces it.
         */
        private List<NetHaixuanStationMsg> body = new Stack<>();

        public List<NetHaixuanStationMsg> getBody() {
            return body;
        }

        public void setBody(List<NetHaixuanStationMsg> body) {
            this.body = body;
        }

        /**
         * Holds a station list under the key list and defaults it to an empty Stack. The body
         * field above uses the bare list type instead of this wrapper.
         */
        public static class MsgNode {
            private List<NetHaixuanStationMsg> list = new Stack<>();

            public List<NetHaixuanStationMsg> getList() {
                return list;
            }

            public void setList(List<NetHaixuanStationMsg> list) {
                this.list = list;
            }
        }

    }

}
