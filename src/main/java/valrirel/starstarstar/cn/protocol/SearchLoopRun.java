/*
 * Runs the loop search for a round by sending the round number and the search text. It returns a
 * list of LoopRoundListBean, exactly as SearchFirstRun does, but against a different endpoint.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.ArrayList;
import java.util.HashMap;

import valrirel.starstarstar.cn.bean.LoopRoundListBean;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class SearchLoopRun extends QuickRunObjectBase {

    public SearchLoopRun(final int round, final String name) {
        super("http://www.singroom.example/index.php/App/Xiu/SearchLoop", new HashMap<String, String>() {
            private static final long serialVersionUID = 1L;

            {
                // The round goes in as a string, so round 12 is sent as "12".
                put("round", round + "");
                put("search", name);
            }
        }, SearchLoop.class);
    }

    public static class SearchLoop extends HttpResultBeanBase {
        /**
         * Starts as an empty list, so callers can iterate it even when the reply has no body.
         */
        private ArrayList<LoopRoundListBean> body = new ArrayList<>();

        public ArrayList<LoopRoundListBean> getBody() {
            return body;
        }

        public void setBody(ArrayList<LoopRoundListBean> body) {
            this.body = body;
        }
    }
}
