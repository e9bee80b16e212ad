/*
 * Builds the paged news request for one city and describes its answer. The constructor hands
 * QuickRunObjectBase an endpoint constant, a map with the page, perpage and city values, and
 * AreaNewBean.class as the result type. AreaNewBean wraps a Body holding a total and a list of
 * AreaNew items, which take every field from Notice.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import valrirel.starstarstar.cn.bean.Notice;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 海选新闻: the news of one city's area, paged.
 */
public class AreaNewRun extends QuickRunObjectBase {

    /**
     * All three values are Strings and go into the map unchanged; HashMap accepts null values, so
     * a null argument still adds its key with a null value.
     */
    public AreaNewRun(final String page, final String perpage, final String city) {
        // The map is an anonymous HashMap subclass filled by an instance initializer, and that
        // inner class can read the parameters because they are final.
        super(LURLInterface.URL_AREA_ACTION_NEWS, new HashMap<String, String>() {
                    private static final long serialVersionUID = 1L;

                    {
                        put("page", page);
                        put("perpage", perpage);
                        put("city", city);
                    }
                },
                AreaNewBean.class);
    }

    public static class AreaNewBean extends HttpResultBeanBase {
        /**
         * Starts as an empty Body, so getBody() is not null on a new bean unless setBody(null) is
         * called.
         */
        private Body body = new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public static class Body {
            private String total;
            private List<AreaNew> list = new ArrayList<AreaNew>();

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public List<AreaNew> getList() {
                return list;
            }

            public void setList(List<AreaNew> list) {
                this.list = list;
            }

            /** One news item: the same fields as a home notice. */
            public static class AreaNew extends Notice {
            }
        }
    }
}
