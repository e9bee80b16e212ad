/*
 * Requests one room's details by room_id and models the reply as room, owner and stream fields,
 * all held as strings, plus a list of gifts. The constructor passes the endpoint URL, a one-entry
 * parameter map and RoomResultBean's class to QuickRunObjectBase. The body can look up a gift's id
 * or money by its numeric index, and gifts sort by that same index through Comparable.
 */
package valrirel.starstarstar.cn.protocol;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class RoomRun extends QuickRunObjectBase {

    public RoomRun(final String room_id) {
        super("http://www.singroom.example/index.php/App/View/room", new HashMap<String, Object>() {
            private static final long serialVersionUID = 1L;

            {
                // This is the only parameter, and room_id is put into the map as is, even when it
                // is null.
                put("room_id", room_id);
            }
        }, RoomResultBean.class);
    }

    public static class RoomResultBean extends HttpResultBeanBase {
        /**
         * Starts as an empty Body, so getBody is non-null until setBody(null) replaces it.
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
             * Starts empty, so the index lookups return null rather than failing when no gifts
             * arrived.
             */
            private List<Gifts> gifts = new Stack<Gifts>();
            private String room_id;
            private String user_id;
            private String user_img;
            private String bulletin;
            private String title;
            private String visitor_id;
            private String allow_chat;
            private String rtmp;
            private String live_status;
            private String gifts_num;
            private String praise_num;

            @JSONField(serialize = false)
            public String getIDByIndex(int index) {
                for (Gifts gf : gifts) {
                    if (gf.getIndex() == index) {
                        return gf.getGift_id();
                    }
                }
                return null;
            }

            @JSONField(serialize = false)
            public String getMoneyByIndex(int index) {
                for (Gifts gf : gifts) {
                    if (gf.getIndex() == index) {
                        return gf.getMoney();
                    }
                }
                return null;
            }

            public List<Gifts> getGifts() {
                return gifts;
            }

            public void setGifts(List<Gifts> gifts) {
                this.gifts = gifts;
            }

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_img() {
                return user_img;
            }

            public void setUser_img(String user_img) {
                this.user_img = user_img;
            }

            public String getBulletin() {
                return bulletin;
            }

            public void setBulletin(String bulletin) {
                this.bulletin = bulletin;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getVisitor_id() {
                return visitor_id;
            }

            public void setVisitor_id(String visitor_id) {
                this.visitor_id = visitor_id;
            }

            public String getAllow_chat() {
                return allow_chat;
            }

            public void setAllow_chat(String allow_chat) {
                this.allow_chat = allow_chat;
            }

            public String getRtmp() {
                return rtmp;
            }

            public void setRtmp(String rtmp) {
                this.rtmp = rtmp;
            }

            public String getLive_status() {
                return live_status;
            }

            public void setLive_status(String live_status) {
                this.live_status = live_status;
            }

            public String getGifts_num() {
                return gifts_num;
            }

            public void setGifts_num(String gifts_num) {
                this.gifts_num = gifts_num;
            }

            public String getPraise_num() {
                return praise_num;
            }

            public void setPraise_num(String praise_num) {
                this.praise_num = praise_num;
            }
        }

        /**
         * One gift entry. Its index is the key the Body lookups match against and also the sort
         * key.
         */
        public static class Gifts implements Comparable<Gifts> {
            private int index;
            private String gift_id;
            private String gift_name;
            private String money;
            private String gift_img;

            public int getIndex() {
                return index;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public String getGift_id() {
                return gift_id;
            }

            public void setGift_id(String gift_id) {
                this.gift_id = gift_id;
            }

            public String getGift_name() {
                return gift_name;
            }

            public void setGift_name(String gift_name) {
                this.gift_name = gift_name;
            }

            public String getGift_img() {
                return gift_img;
            }

            public void setGift_img(String gift_img) {
                this.gift_img = gift_img;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            @Override
            public int compareTo(Gifts another) {

                return this.getIndex() - another.getIndex();
            }
        }
    }
}
