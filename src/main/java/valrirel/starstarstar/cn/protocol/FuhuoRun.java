/*
 * Requests one page of the repechage user list for a given program and station. The four string
 * arguments go into a parameter map, which is handed with the URL and result class to
 * QuickRunObjectBase. FuhuoBodyBean wraps the shared FuhuoBody type as its body.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.bean.FuhuoBody;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class FuhuoRun extends QuickRunObjectBase {
    public FuhuoRun (final String page, final String perpage, final String program_id, final String station_id) {
        // All four values stay strings, so paging numbers must already be formatted as text by the
        // caller.
        super("http://www.service.example/index.php/App/List/UserRepechageList", new HashMap<String, String>(){
                  private static final long serialVersionUID = 1L;

                  {
                      put("page", page);
                      put("perpage", perpage);
                      put("program_id", program_id);
                      put("station_id", station_id);
                  }
              }, FuhuoBodyBean.class);
    }

    public static class FuhuoBodyBean extends HttpResultBeanBase {
        /**
         * Not initialized in a constructor, so getBody returns null until setBody is called.
         */
        private FuhuoBody body;

        public FuhuoBody getBody() {
            return body;
        }

        public void setBody(FuhuoBody body) {
            this.body = body;
        }
    }
}
