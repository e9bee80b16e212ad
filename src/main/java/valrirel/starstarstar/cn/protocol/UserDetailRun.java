/*
 * Requests the details of the logged-in user and names UserDetailBean as the answer type. The
 * request map is empty, so nothing in the request itself names the user. The answer's Body holds
 * eleven String fields covering ids, name, image, two levels, room, counts, last play, online
 * state and money. Every one is text, so counts and levels must be parsed before any arithmetic.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * Details of the logged-in user (header of the props and album screens).
 */
public class UserDetailRun extends QuickRunObjectBase {

    public UserDetailRun() {
        // An anonymous subclass with only a serialVersionUID and no initializer, so the map it
        // passes is empty.
        super(LURLInterface.URL_USERDETAIL, new HashMap<String, String>() {
                    private static final long serialVersionUID = 1L;
                },
                UserDetailBean.class);
    }

    public static class UserDetailBean extends HttpResultBeanBase {
        /**
         * Starts as an empty Body, so getBody() does not return null unless setBody(null) is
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
            private String user_id;
            private String nick_name;
            private String user_img;
            /**
             * v_level and p_level are two separate levels, both kept as strings; neither is parsed
             * here.
             */
            private String v_level;
            private String p_level;
            private String room_id;
            /**
             * Counts arrive as strings; Integer.parseInt on an empty or non-numeric value throws
             * NumberFormatException, so convert with care before comparing.
             */
            private String fans_count;
            private String visited_count;
            private String last_play_at;
            /**
             * is_online and last_play_at keep the raw text as it was set; no value set or date
             * format is assumed here.
             */
            private String is_online;
            /**
             * money is a String too, so an amount keeps the decimal text it was set with, without
             * float rounding.
             */
            private String money;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public String getUser_img() {
                return user_img;
            }

            public void setUser_img(String user_img) {
                this.user_img = user_img;
            }

            public String getV_level() {
                return v_level;
            }

            public void setV_level(String v_level) {
                this.v_level = v_level;
            }

            public String getP_level() {
                return p_level;
            }

            public void setP_level(String p_level) {
                this.p_level = p_level;
            }

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public String getFans_count() {
                return fans_count;
            }

            public void setFans_count(String fans_count) {
                this.fans_count = fans_count;
            }

            public String getVisited_count() {
                return visited_count;
            }

            public void setVisited_count(String visited_count) {
                this.visited_count = visited_count;
            }

            public String getLast_play_at() {
                return last_play_at;
            }

            public void setLast_play_at(String last_play_at) {
                this.last_play_at = last_play_at;
            }

            public String getIs_online() {
                return is_online;
            }

            public void setIs_online(String is_online) {
                this.is_online = is_online;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }
        }
    }
}
