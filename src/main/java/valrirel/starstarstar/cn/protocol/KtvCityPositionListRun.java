/*
 * Requests the KTV address list filtered by province and city. Both values go into a String map,
 * which is passed to QuickRunObjectBase together with the city-list-position endpoint constant and
 * KtvCityPositionListBean. The result Body holds a total, kept as a string, and a list of
 * CityNewInfo rows. Each row names a province, a city and one KTV by id and name, so one row
 * stands for one KTV.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.ArrayList;
import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * KTV addresses, each with its province, city and KTV; province and city narrow the list ("" for all).
 */
public class KtvCityPositionListRun extends QuickRunObjectBase {

    /**
     * province and city are final so the anonymous map's initializer can capture them; a null
     * argument is stored as a null value.
     */
    public KtvCityPositionListRun(final String province, final String city) {
        super(LURLInterface.URL_APP_CITY_LIST_POSITION, new HashMap<String, String>() {
                    private static final long serialVersionUID = 1L;

                    {
                        put("province", province);
                        put("city", city);
                    }
                },
                KtvCityPositionListBean.class);
    }

    public static class KtvCityPositionListBean extends HttpResultBeanBase {
        private Body body = new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public static class Body {
            /**
             * total is a separate string field; nothing here keeps it in step with the size of
             * list.
             */
            private String total;
            /**
             * The field is declared as ArrayList rather than List, so setList accepts only an
             * ArrayList; it starts empty, so getList is non-null until it is replaced.
             */
            private ArrayList<CityNewInfo> list = new ArrayList<CityNewInfo>();

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public ArrayList<CityNewInfo> getList() {
                return list;
            }

            public void setList(ArrayList<CityNewInfo> list) {
                this.list = list;
            }

            /**
             * Each row repeats its province and city; nothing in this class groups rows by city.
             */
            public static class CityNewInfo {
                private String province;
                private String city;
                private String ktv_id;
                private String ktv_name;

                public String getProvince() {
                    return province;
                }

                public void setProvince(String province) {
                    this.province = province;
                }

                public String getCity() {
                    return city;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public String getKtv_id() {
                    return ktv_id;
                }

                public void setKtv_id(String ktv_id) {
                    this.ktv_id = ktv_id;
                }

                public String getKtv_name() {
                    return ktv_name;
                }

                public void setKtv_name(String ktv_name) {
                    this.ktv_name = ktv_name;
                }
            }
        }
    }
}
