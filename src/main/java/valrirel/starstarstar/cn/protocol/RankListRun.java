/*
 * Builds a paged request for URL_RANKLISTINDEX filtered by province, city and district, and
 * declares RankListBean for the answer. The answer's Body holds one list of RankListInfo rows,
 * each with an id, a name and a brand image. The paging values are ints autoboxed into the
 * HashMap<String, Object>, while the three area codes go in as the strings given.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 排行榜: the KTVs of one area (province, city and district codes, "" for all), paged.
 */
public class RankListRun extends QuickRunObjectBase {

    /**
     * The area codes are put into the map without checks, so a null code is stored as a null value
     * rather than left out.
     */
    public RankListRun(final int page, final int perpage, final String province, final String city, final String district) {
        super(LURLInterface.URL_RANKLISTINDEX, new HashMap<String, Object>() {
                    private static final long serialVersionUID = 1L;

                    {
                        put("page", page);
                        put("perpage", perpage);
                        put("province", province);
                        put("city", city);
                        put("district", district);
                    }
                },
                RankListBean.class);
    }

    public static class RankListBean extends HttpResultBeanBase {
        /**
         * Starts as an empty Body, so callers can reach the list without a null check on the body.
         */
        private Body body = new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public static class Body {
            // The screens cast this list to ArrayList.
            private List<RankListInfo> list = new ArrayList<RankListInfo>();

            /**
             * Returns the held list itself, not a copy, so changes made through it show up in this
             * Body.
             */
            public List<RankListInfo> getList() {
                return list;
            }

            public void setList(List<RankListInfo> list) {
                this.list = list;
            }

            public static class RankListInfo {
                private String id;
                private String name;
                private String brand_img;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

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
