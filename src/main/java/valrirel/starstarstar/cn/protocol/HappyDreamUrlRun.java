/*
 * Requests activity banner links for one page_type, which is the only parameter passed with the
 * URL and HappyDreamUrlBean to QuickRunObjectBase. The result body is a list of DetailItem
 * entries, each a url with its title. The list starts as an empty ArrayList, so callers can
 * iterate it before any data is set.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.ArrayList;
import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class HappyDreamUrlRun extends QuickRunObjectBase {
    public HappyDreamUrlRun (final String page_type) {
        super("http://www.service.example/index.php/App/Banner/activityWap", new HashMap<String, Object>(){
                  private static final long serialVersionUID = 1L;

                  {
                      // A null page_type is stored as a null value rather than being left out.
                      put("page_type", page_type);
                  }
              }, HappyDreamUrlBean.class);
    }

    public static class HappyDreamUrlBean extends HttpResultBeanBase {
        private ArrayList<DetailItem> body;

        public HappyDreamUrlBean() {
            body = new ArrayList<DetailItem> ();
        }

        public ArrayList<DetailItem> getBody() {
            return body;
        }

        public void setBody(ArrayList<DetailItem> body) {
            this.body = body;
        }

        /**
         * A plain holder of two strings. Neither is checked or normalized here, so an empty or
         * null title or url passes through as is.
         */
        public static class DetailItem {
            private String url;
            private String title;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
