/*
 * Builds a popularity vote request and describes its answer. The four ids go into a
 * String-to-String map that is passed with URL_MAIN_ADD_POPULAR and HomeAddPopularBeanRun.class to
 * QuickRunObjectBase, and the answer's Body carries one info string.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * Popularity vote for a player; info is the text to show.
 */
public class HomeAddPopularRun extends QuickRunObjectBase {

    /**
     * All four ids are Strings, stored as given under keys that match their parameter names; a
     * null one still adds its key with a null value.
     */
    public HomeAddPopularRun(final String to_user_id, final String program_id, final String station_id, final String match_id) {
        super(LURLInterface.URL_MAIN_ADD_POPULAR, new HashMap<String, String>() {
                    private static final long serialVersionUID = 1L;

                    {
                        put("to_user_id", to_user_id);
                        put("program_id", program_id);
                        put("station_id", station_id);
                        put("match_id", match_id);
                    }
                },
                HomeAddPopularBeanRun.class);
    }

    public static class HomeAddPopularBeanRun extends HttpResultBeanBase {
        private Body body = new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public static class Body {
            private String info;

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }
        }
    }
}
