/*
 * Runs the first-stage search for a round, sending the round number and the search text, and
 * returns the matches as a list of LoopRoundListBean.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.ArrayList;
import java.util.HashMap;

import valrirel.starstarstar.cn.bean.LoopRoundListBean;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class SearchFirstRun extends QuickRunObjectBase {

    public SearchFirstRun(final int round, final String name) {
        super("http://www.singroom.example/index.php/App/Xiu/SearchFirst", new HashMap<String, String>() {
            private static final long serialVersionUID = 1L;

            {
                // The round is turned into a string by concatenation, so round 3 is sent as "3".
                put("round", round + "");
                put("search", name);
            }
        }, SearchFirst.class);
    }

    public static class SearchFirst extends HttpResultBeanBase {
        /**
         * Starts as an empty list, so getBody is not null when the reply has no body.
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
