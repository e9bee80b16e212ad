/*
 * Pages through song orders. The constructor places page and perpage in a map for the songInOrder
 * endpoint. The result body holds a has_next flag, a total and a list of MusicOrderBean entries.
 * All of these stay strings, so callers parse them themselves.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;
import java.util.List;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class MusicExistRun extends QuickRunObjectBase {

    /**
     * For example, page "2" and perpage "20" give the map {page=2, perpage=20}. The strings are
     * stored untouched, with no check that they are numeric.
     */
    public MusicExistRun(final String page, final String perpage) {
        super("http://www.singing-app.example/index.php/App/Song/songInOrder", new HashMap<String, String>() {
            private static final long serialVersionUID = 1L;

            {
                put("page", page);
                put("perpage", perpage);
            }
        }, MusicExistRunBean.class);
    }

    public static class MusicExistRunBean extends HttpResultBeanBase {
        private Body body = new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public static class Body {
            private String has_next;
            private String total;
            /**
             * Null until set. Unlike body, this field gets no empty default.
             */
            private List<MusicOrderBean> order;

            public String getHas_next() {
                return has_next;
            }

            public void setHas_next(String has_next) {
                this.has_next = has_next;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public List<MusicOrderBean> getOrder() {
                return order;
            }

            public void setOrder(List<MusicOrderBean> order) {
                this.order = order;
            }
        }
    }

}
