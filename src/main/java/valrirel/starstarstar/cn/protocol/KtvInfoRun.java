/*
 * Requests a page of KTVs. The constructor packs page, perpage and the keyword kw into a parameter
 * map and passes it to QuickRunObjectBase, together with the KTV info endpoint constant and
 * KtvInfoResultBean. The result Body carries has_next, which a caller can read to decide whether
 * to ask for another page, and the list of Ktv rows. Each Ktv row holds its id, code, name, image,
 * city, address, two phone numbers and a map value as strings, plus an integer distance.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * KTV list, one page at a time; kw narrows it by name or city ("" for all).
 */
public class KtvInfoRun extends QuickRunObjectBase {

    /**
     * page and perpage go into the map boxed as Integer and kw goes in as a String, which is why
     * the map's value type is Object. All three are final so the initializer can capture them.
     */
    public KtvInfoRun(final int page, final int perpage, final String kw) {
        super(LURLInterface.URL_KTV_INFO, new HashMap<String, Object>() {
                    private static final long serialVersionUID = 1L;

                    {
                        put("page", page);
                        put("perpage", perpage);
                        put("kw", kw);
                    }
                },
                KtvInfoResultBean.class);
    }

    public static class KtvInfoResultBean extends HttpResultBeanBase {
        private Body body = new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public static class Body {
            /**
             * has_next is kept as a string, and nothing here turns it into a boolean; the caller
             * decides how to read it.
             */
            private String has_next;
            /**
             * Starts empty, so a Body whose list was never set reads as no rows rather than null.
             */
            private List<Ktv> ktv = new ArrayList<Ktv>();

            public String getHas_next() {
                return has_next;
            }

            public void setHas_next(String has_next) {
                this.has_next = has_next;
            }

            public List<Ktv> getKtv() {
                return ktv;
            }

            public void setKtv(List<Ktv> ktv) {
                this.ktv = ktv;
            }

            /**
             * Ktv shares code, name, img, city, full_address, manager_phone and a_map with
             * KtvDetailRun's Body. It adds id, contact_phone and distance, and it lacks no,
             * room_id and is_fans.
             */
            public static class Ktv {
                private String id;
                private String code;
                private String name;
                private String img;
                private String city;
                private String full_address;
                private String contact_phone;
                private String manager_phone;
                private String a_map;
                /**
                 * distance is the only int field, so it is 0 until set, while the string fields
                 * stay null; an unset distance therefore cannot be told apart from a real 0.
                 */
                private int distance;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getCity() {
                    return city;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public String getFull_address() {
                    return full_address;
                }

                public void setFull_address(String full_address) {
                    this.full_address = full_address;
                }

                public String getContact_phone() {
                    return contact_phone;
                }

                public void setContact_phone(String contact_phone) {
                    this.contact_phone = contact_phone;
                }

                public String getManager_phone() {
                    return manager_phone;
                }

                public void setManager_phone(String manager_phone) {
                    this.manager_phone = manager_phone;
                }

                public String getA_map() {
                    return a_map;
                }

                public void setA_map(String a_map) {
                    this.a_map = a_map;
                }

                public int getDistance() {
                    return distance;
                }

                public void setDistance(int distance) {
                    this.distance = distance;
                }
            }
        }
    }
}
