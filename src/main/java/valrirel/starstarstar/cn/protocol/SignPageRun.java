/*
 * Two constructors target the same Signup step endpoint. One sends an empty parameter map and the
 * other sends a channel value. Both name SignPageBean as the reply class, whose Body holds two
 * strings, ent and page.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class SignPageRun extends QuickRunObjectBase {

    /**
     * Sends no parameters. The empty anonymous map still declares a version id because HashMap is
     * Serializable.
     */
    public SignPageRun() {
        super("http://www.karaoke-host.example/index.php/App/Signup/step", new HashMap<String, String>() {
                    private static final long serialVersionUID = 1L;

                },
                SignPageBean.class);
    }

    /**
     * Uses the same endpoint and reply class, adding one channel key, which the instance
     * initializer copies from the final parameter.
     */
    public SignPageRun(final String channel) {
        super("http://www.karaoke-host.example/index.php/App/Signup/step", new HashMap<String, String>() {
                    private static final long serialVersionUID = 1L;

                    {
                        put("channel", channel);
                    }
                },
                SignPageBean.class);
    }

    public static class SignPageBean extends HttpResultBeanBase {
        /**
         * Starts with an empty Body, so getBody is non-null until setBody replaces it, possibly
         * with null.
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
            private String page;

            public String getEnt() {
                return ent;
            }

            public void setEnt(String ent) {
                this.ent = ent;
            }

            public String getPage() {
                return page;
            }

            public void setPage(String page) {
                this.page = page;
            }
        }

    }
}
