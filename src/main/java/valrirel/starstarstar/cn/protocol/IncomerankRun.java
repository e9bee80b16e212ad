/*
 * Builds a paged request for the income rank list. The constructor packs page and perpage into a
 * parameter map and passes it to QuickRunObjectBase, together with the endpoint constant and the
 * RankListBean class. RankListBean nests a Body, and the Body holds the rows as RankListInfo
 * objects, each with a name and a brand image string.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 收入排行: the KTVs ranked by income, paged.
 */
public class IncomerankRun extends QuickRunObjectBase {

    /**
     * page and perpage are final so the anonymous map's initializer can read them; because the
     * map's values are Object, the ints are stored boxed as Integer.
     */
    public IncomerankRun(final int page, final int perpage) {
        super(LURLInterface.URL_INCOMERANK, new HashMap<String, Object>() {
                    private static final long serialVersionUID = 1L;

                    {
                        put("page", page);
                        put("perpage", perpage);
                    }
                },
                RankListBean.class);
    }

    public static class RankListBean extends HttpResultBeanBase {
        /**
         * Starts as an empty Body, so getBody returns non-null until setBody is given null.
         */
        private Body body = new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public static class Body {
            /**
             * Starts empty rather than null, so a caller can loop over getList with no null check.
             */
            private List<RankListInfo> list = new ArrayList<RankListInfo>();

            public List<RankListInfo> getList() {
                return list;
            }

            public void setList(List<RankListInfo> list) {
                this.list = list;
            }

            public static class RankListInfo {
                private String name;
                private String brand_img;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getBrand_img() {
                    return brand_img;
                }

                public void setBrand_img(String brand_img) {
                    this.brand_img = brand_img;
                }
            }
        }
    }
}
