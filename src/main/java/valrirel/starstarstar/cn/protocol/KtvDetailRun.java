/*
 * Requests one KTV's details by id. The constructor puts ktv_id into a String map and passes it to
 * QuickRunObjectBase, together with the KTV detail endpoint constant and KtvDetailResultBean. The
 * Body holds the KTV's name, code, image, city, full address, manager phone, map value, number,
 * room id and is_fans. All of these are strings with plain getters and setters, so any field the
 * caller never sets stays null.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * One KTV's details; is_fans says whether the user follows it ("1") or not ("0").
 */
public class KtvDetailRun extends QuickRunObjectBase {

    /**
     * ktv_id is final so the anonymous map can read it; a null id is stored as a null value under
     * "ktv_id".
     */
    public KtvDetailRun(final String ktv_id) {
        super(LURLInterface.URL_KTV_DETAIL, new HashMap<String, String>() {
                    // HashMap is Serializable, so the anonymous subclass declares its own version
                    // number.
                    private static final long serialVersionUID = 1L;

                    {
                        put("ktv_id", ktv_id);
                    }
                },
                KtvDetailResultBean.class);
    }

    public static class KtvDetailResultBean extends HttpResultBeanBase {
        /**
         * Starts non-null, so calls can be chained on getBody without a null check until setBody
         * is given null.
         */
        private Body body = new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public static class Body {
            private String name;
            private String code;
            private String img;
            private String city;
            private String full_address;
            /**
             * manager_phone is the only phone field here, while KtvInfoRun's Ktv row also carries
             * contact_phone.
             */
            private String manager_phone;
            private String a_map;
            private String no;
            private String room_id;
            /**
             * is_fans is a string, so a null or empty value does not fail here; Integer.parseInt
             * on such a value would throw NumberFormatException.
             */
            private String is_fans;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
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

            public String getNo() {
                return no;
            }

            public void setNo(String no) {
                this.no = no;
            }

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public String getIs_fans() {
                return is_fans;
            }

            public void setIs_fans(String is_fans) {
                this.is_fans = is_fans;
            }
        }
    }
}
