/*
 * Sends a giveFunTo request for a user. The three string arguments are mapped to user_id, fun_id
 * and num and passed, with the URL and GiveFunToBean, to QuickRunObjectBase. The result body
 * exposes rest_num.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class GiveFunToRun extends QuickRunObjectBase {
    public GiveFunToRun (final String userid, final String funid, final String num) {
        super("http://www.service.example/index.php/App/User/giveFunTo", new HashMap<String, Object>(){
                  private static final long serialVersionUID = 1L;

                  {
                      // Argument names differ from the keys: userid goes out as user_id and funid
                      // as fun_id.
                      put("user_id", userid);
                      put("fun_id", funid);
                      put("num", num);
                  }
              }, GiveFunToBean.class);
    }

    public static class GiveFunToBean extends HttpResultBeanBase {
        private Body body;

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        /**
         * The pre-built Body means getBody is non-null by default. rest_num is null until set, and
         * it is a string, so parse it before comparing with num.
         */
        public GiveFunToBean() {
            body = new Body();
        }

        public static class Body {
            private String rest_num;

            public String getRest_num() {
                return rest_num;
            }

            public void setRest_num(String rest_num) {
                this.rest_num = rest_num;
            }
        }
    }
}
