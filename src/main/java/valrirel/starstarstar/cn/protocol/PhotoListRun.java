/*
 * Builds a paged request for URL_ABLUM_SHOW_LIST narrowed by special_id, and declares
 * PhotoListBean as the answer's shape: a Body with a total and a list of Photo entries.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 相册里的照片
 */
public class PhotoListRun extends QuickRunObjectBase {

    /**
     * All three values go into the map as unconverted strings, and special_id is the only key
     * besides the paging pair.
     */
    public PhotoListRun(final String page, final String perpage, final String special_id) {
        super(LURLInterface.URL_ABLUM_SHOW_LIST, new HashMap<String, String>() {
                    private static final long serialVersionUID = 1L;

                    {
                        put("page", page);
                        put("perpage", perpage);
                        put("special_id", special_id);
                    }
                },
                PhotoListBean.class);
    }

    public static class PhotoListBean extends HttpResultBeanBase {
        private Body body = new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public static class Body {
            /**
             * total arrives as a String, so parse it before using it as a count or comparing it
             * with list.size().
             */
            private String total;
            /**
             * Starts as an empty list, so reading a page with no photos gives zero entries rather
             * than null.
             */
            private List<Photo> list = new ArrayList<Photo>();

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public List<Photo> getList() {
                return list;
            }

            public void setList(List<Photo> list) {
                this.list = list;
            }

        }
    }
}
