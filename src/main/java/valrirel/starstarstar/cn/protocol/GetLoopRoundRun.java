/*
 * Requests one page of loop-round groups. The constructor turns its four int arguments into
 * strings for the parameter map, then passes the map, URL and the LoopRound result class to
 * QuickRunObjectBase. LoopRound's body is a list of groups; each group holds a label, an id, an
 * index and its own list of LoopRoundListBean entries.
 */
package valrirel.starstarstar.cn.protocol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import valrirel.starstarstar.cn.bean.LoopRoundListBean;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class GetLoopRoundRun extends QuickRunObjectBase {
    public GetLoopRoundRun (final int round, final int page, final int perpage, final int order) {
        super("http://www.service.example/index.php/App/Xiu/GetLoopRound", new HashMap<String, String>(){
                  private static final long serialVersionUID = 1L;

                  {
                      // Concatenating with an empty string converts each int to text to match the
                      // map's String value type. For example, round 3 becomes "3" and order -1
                      // becomes "-1".
                      put("round", ""+round);
                      put("page", ""+page);
                      put("perpage", ""+perpage);
                      put("order", ""+order);
                  }
              }, LoopRound.class);
    }

    public static class LoopRound extends HttpResultBeanBase{
        private ArrayList<Body> body;

        /**
         * Starts with an empty list instead of null.
         */
        public LoopRound() {
            body = new ArrayList<Body> ();
        }

        public ArrayList<Body> getBody() {
            return body;
        }

        public void setBody(ArrayList<Body> body) {
            this.body = body;
        }

        /**
         * Declared as a non-static inner class, so a Body can only be created with an enclosing
         * LoopRound instance.
         */
        public class Body implements Serializable {
            public String group;
            public int groupId;
            public int groupIndex;
            public ArrayList<LoopRoundListBean> list;
        }
    }
}
