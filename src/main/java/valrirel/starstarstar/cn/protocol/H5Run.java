/*
 * Queries the ifApply sign-up endpoint with no parameters and reads back a single address string
 * through H5RunBean's body.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class H5Run extends QuickRunObjectBase{
    public H5Run () {
        // An empty anonymous HashMap is still passed, so the base class receives a non-null map
        // with no entries, unlike GetShowCookieRun, which passes null.
        super("http://www.service.example/index.php/App/Signup/ifApply", new HashMap<String, String>(){
                  private static final long serialVersionUID = 1L;
              }, H5RunBean.class);
    }

    public static class H5RunBean extends HttpResultBeanBase {
        private H5Bean body;

        public H5Bean getBody() {
            return body;
        }

        public void setBody(H5Bean body) {
            this.body = body;
        }

        /**
         * The body starts as an empty H5Bean, so getBody().getAddress() yields null instead of
         * throwing.
         */
        public H5RunBean() {
            body = new H5Bean();
        }

        public static class H5Bean {
            /**
             * Package-private field, reachable directly from this package as well as through its
             * accessors.
             */
            String address;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }
    }
}
