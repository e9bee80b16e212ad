/*
 * Builds a request to the Show FocusAct endpoint that carries a single live_id value, and names
 * ShowVoteBean as the reply class, whose body field holds a ShowFocusBean.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.bean.ShowFocusBean;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 明星风采，点击为它投票
 */
public class ShowVoteRun extends QuickRunObjectBase {

    public ShowVoteRun(final String live_id) {
        super("http://www.karaoke-host.example/index.php/App/Show/FocusAct",
                new HashMap<String, String>() {
                    // HashMap is Serializable, so the anonymous subclass declares its own version
                    // id.
                    private static final long serialVersionUID = 1L;

                    {
                        // live_id is put as given, so a null argument still adds the key, with a
                        // null value.
                        put("live_id", live_id);
                    }
                }, ShowVoteBean.class);
    }

    public static class ShowVoteBean extends HttpResultBeanBase {
        /**
         * This field has no default, so getBody returns null until a reply or setBody fills it.
         */
        private ShowFocusBean body;

        public ShowFocusBean getBody() {
            return body;
        }

        public void setBody(ShowFocusBean body) {
            this.body = body;
        }


    }
}
