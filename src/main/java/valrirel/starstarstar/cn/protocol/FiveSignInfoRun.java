/*
 * Builds one request to the sign-up registration endpoint. The constructor packs nine
 * caller-supplied strings into a parameter map and hands it, with the endpoint URL and the result
 * class, to QuickRunObjectBase. The nested FiveSignInfoBean describes the expected result, whose
 * body carries a single url string. FiveSignWebRun targets the same endpoint with a different
 * parameter set.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class FiveSignInfoRun extends QuickRunObjectBase {

    public FiveSignInfoRun (final String channel, final String app_phone, final String app_name, final String app_cardtype,
                            final String app_card, final String province_code, final String city_code,
                            final String district_code, final String program_id) {
        // The map is an anonymous HashMap subclass filled in its instance initializer. The
        // arguments are final so the initializer can capture them. A null argument is stored as a
        // null value under its key rather than being skipped. HashMap is Serializable, which is
        // why the subclass declares its own serial version ID.
        super("https://www.service.example/index.php/App/Signup/registereChannel", new HashMap<String, Object>() {
                private static final long serialVersionUID = 1L;

                {
                        put("channel", channel);
                        put("app_phone", app_phone);
                        put("app_name", app_name);
                        put("app_cardtype", app_cardtype);
                        put("app_card", app_card);
                        put("province_code", province_code);
                        put("city_code", city_code);
                        put("district_code", district_code);
                        put("program_id", program_id);
                }
        }, FiveSignInfoBean.class);
    }

    public static class FiveSignInfoBean extends HttpResultBeanBase {
        private Body body;

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        /**
         * Starts with an empty Body, so getBody returns a non-null object until setBody replaces
         * it; url stays null until set.
         */
        public FiveSignInfoBean() {
            body = new Body();
        }

        public static class Body {
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
