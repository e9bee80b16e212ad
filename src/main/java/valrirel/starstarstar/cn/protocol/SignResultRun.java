/*
 * Requests the Signup signUpEnter endpoint with no parameters and names SignResultBean as the
 * class for the reply; its Body holds one ent string.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class SignResultRun extends QuickRunObjectBase {

    /**
     * The map is an empty anonymous HashMap subclass, so the request carries no named values.
     */
    public SignResultRun() {
        super("http://www.karaoke-host.example/index.php/App/Signup/signUpEnter", new HashMap<String, String>() {
                    private static final long serialVersionUID = 1L;


                },
                SignResultBean.class);
    }

    public static class SignResultBean extends HttpResultBeanBase {
        /**
         * Pre-filled with an empty Body, so callers get a non-null Body with a null ent unless
         * setBody replaces it.
         */
        private Body body = new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public static class Body {
            private String ent;

            public String getEnt() {
                return ent;
            }

            public void setEnt(String ent) {
                this.ent = ent;
            }

        }

    }
}
