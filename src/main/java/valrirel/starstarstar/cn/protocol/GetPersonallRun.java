/*
 * Loads a user's profile. The constructor sends the uid as the only request parameter to the view
 * endpoint through QuickRunObjectBase, and PersonalBean holds the result. Its Body gathers
 * identity, counts, levels, balance, and online and follow flags. Every field is a String with a
 * plain getter and setter, so callers convert numbers and flags themselves.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class GetPersonallRun extends QuickRunObjectBase {
    public GetPersonallRun(final String uid) {
        super("http://www.service.example/index.php/App/View/getUserDetail", new HashMap<String, String>(){
                  private static final long serialVersionUID = 1L;

                  {
                        // String.valueOf on a String returns it unchanged. A null uid, however,
                        // becomes the four-character string "null" here rather than a null map
                        // value.
                        put("uid", String.valueOf(uid));
                  }
              }, PersonalBean.class);
    }

    public static class PersonalBean extends HttpResultBeanBase {
        private Body body;

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        /**
         * An empty Body is made up front, so getBody is non-null until setBody replaces it; the
         * Body's fields remain null.
         */
        public PersonalBean() {
            body = new Body();
        }

        /**
         * Body itself also extends HttpResultBeanBase, so it carries whatever members that base
         * declares alongside the profile fields.
         */
        public static class Body extends HttpResultBeanBase {
            private String user_id;//用户id
            private String nick_name;//昵称
            private String user_img;
            private String rich_no;//富豪榜第几
            /**
             * Counts such as fans_count, visited_count and focus_count are kept as text. Convert
             * them before comparing or summing, since string order differs from numeric order: "9"
             * sorts after "10".
             */
            private String fans_count;//粉丝数
            private String score;//消费值
            private String last_play_at;//最近开播时间
            private String room_id;//房间id
            /**
             * is_online and is_fans are strings, not booleans, so their text must be compared
             * rather than tested for truth.
             */
            private String is_online;//是否在线
            private String vote;//支持扇数
            private String praise;//点赞数
            private String visited_count;//	来访者数
            private String user_back_img;//背景图片
            private String giftgold;   //礼物金额
            private String focus_count; //关注数
            private String user_type;    //加v 0为个人  1为厂牌  2为娱乐工作室
            private String money;   //微票余额
            private String is_fans;//是否已关注
            private String p_level;
            private String v_level;
            private String popular;
            /**
             * The getters and setters below are plain pass-throughs with no validation or
             * conversion; a field that is never set stays null.
             */
            public String getPopular() {
                return popular;
            }

            public void setPopular(String popular) {
                this.popular = popular;
            }

            public String getUser_back_img() {
                return user_back_img;
            }

            public void setUser_back_img(String user_back_img) {
                this.user_back_img = user_back_img;
            }

            public String getPraise() {

                return praise;
            }

            public void setPraise(String praise) {
                this.praise = praise;
            }

            public String getVote() {

                return vote;
            }

            public void setVote(String vote) {
                this.vote = vote;
            }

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

            public String getFans_count() {
                return fans_count;
            }

            public void setFans_count(String fans_count) {
                this.fans_count = fans_count;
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

            public String getLast_play_at() {
                return last_play_at;
            }

            public void setLast_play_at(String last_play_at) {
                this.last_play_at = last_play_at;
            }

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public String getIs_online() {
                return is_online;
            }

            public void setIs_online(String is_online) {
                this.is_online = is_online;
            }

            /**
             * money is a String like the other amounts, so it needs parsing before any arithmetic
             * or comparison.
             */
            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getVisited_count() {
                return visited_count;
            }

            public void setVisited_count(String visited_count) {
                this.visited_count = visited_count;
            }

            public String getGiftgold() {
                return giftgold;
            }

            public void setGiftgold(String giftgold) {
                this.giftgold = giftgold;
            }

            public String getFocus_count() {
                return focus_count;
            }

            public void setFocus_count(String focus_count) {
                this.focus_count = focus_count;
            }

            public String getRich_no() {
                return rich_no;
            }

            public void setRich_no(String rich_no) {
                this.rich_no = rich_no;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getUser_type() {
                return user_type;
            }

            public void setUser_type(String user_type) {
                this.user_type = user_type;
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
