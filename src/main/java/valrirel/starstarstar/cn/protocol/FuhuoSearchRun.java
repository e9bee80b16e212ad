/*
 * Uses the same endpoint and result body type as FuhuoRun, with an extra search_var parameter
 * added to the repechage list request. The five strings are put into a map and passed, with the
 * URL and result class, to QuickRunObjectBase.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.bean.FuhuoBody;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class FuhuoSearchRun extends QuickRunObjectBase {
    public FuhuoSearchRun (final String page, final String perpage, final String program_id, final String station_id, final String search_var) {
        super("http://www.service.example/index.php/App/List/UserRepechageList", new HashMap<String, String>(){
                  private static final long serialVersionUID = 1L;

                  {
                      // search_var is added even when it is null or empty; HashMap keeps a null
                      // value under its key.
                      put("search_var", search_var);
                      put("page", page);
                      put("perpage", perpage);
                      put("program_id", program_id);
                      put("station_id", station_id);
                  }
              }, FuhuoBodyBean.class);
    }

    /**
     * This is its own nested type, distinct from FuhuoRun.FuhuoBodyBean, though both hold a
     * FuhuoBody.
     */
    public static class FuhuoBodyBean extends HttpResultBeanBase {
        /**
         * Left null until setBody is called.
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
