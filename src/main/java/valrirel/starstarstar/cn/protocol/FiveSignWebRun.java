/*
 * Builds a request to the same registration endpoint as FiveSignInfoRun, but with a
 * school-oriented parameter set: school, social, match station and student identifiers in place of
 * card type, card and district fields. The constructor fills a parameter map from its ten
 * arguments and passes it, with the URL and result class, to QuickRunObjectBase. The nested bean
 * mirrors FiveSignInfoRun's and exposes a body holding one url.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class FiveSignWebRun extends QuickRunObjectBase {
    public FiveSignWebRun (final String channel, final String app_phone, final String app_name, final String app_social,
                           final String match_station_id, final String program_id, final String school, final String province_code,
                           final String city_code, final String student_id) {
        // Keys are put in the order listed, but a HashMap does not keep insertion order, so the
        // sequence here carries no meaning. Null arguments are kept as null values.
        super("https://www.service.example/index.php/App/Signup/registereChannel", new HashMap<String, Object>() {
                  private static final long serialVersionUID = 1L;

                  {
                      put("school", school);
                      put("channel", channel);
                      put("app_phone", app_phone);
                      put("app_name", app_name);
                      put("app_social", app_social);
                      put("match_station_id", match_station_id);
                      put("program_id", program_id);
                      put("province_code", province_code);
                      put("city_code", city_code);
                      put("student_id", student_id);
                  }
              }, FiveSignInfoBean.class);
    }

    /**
     * This is a separate class from FiveSignInfoRun.FiveSignInfoBean despite the same name and
     * shape, so the two result types are not interchangeable.
     */
    public static class FiveSignInfoBean extends HttpResultBeanBase {
        private Body body;

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        /**
         * Body is created eagerly, so a result whose body is never set still yields a Body whose
         * url is null.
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
