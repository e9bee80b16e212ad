/*
 * Builds the request for one match stage's latest videos and describes the answer. The constructor
 * puts page, perpage, match_id and search_var into a String-to-Object map and hands it with
 * URL_HAPPY_LOVE_MUSIC and HappyLoveMusicBean.class to QuickRunObjectBase. The answer's Body
 * carries a total and a list of NewMusic rows. Each row names the user, the song and a thumb image
 * and holds three counts: praise, vote and giftsum.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * Latest videos of one match stage, optionally filtered by a search word (null for none).
 */
public class HappyLoveMusicRun extends QuickRunObjectBase {

    /**
     * page and perpage are boxed to Integer values. search_var may be null, and HashMap then
     * stores the search_var key with a null value rather than leaving it out, so what is passed
     * for it is up to the base class.
     */
    public HappyLoveMusicRun(final int page, final int perpage, final String match_id, final String search_var) {
        super(LURLInterface.URL_HAPPY_LOVE_MUSIC, new HashMap<String, Object>() {
            private static final long serialVersionUID = 1L;

            {
                put("page", page);
                put("perpage", perpage);
                put("match_id", match_id);
                put("search_var", search_var);
            }
        }, HappyLoveMusicBean.class);
    }

    public static class HappyLoveMusicBean extends HttpResultBeanBase {
        private Body body = new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public static class Body {
            /**
             * total is text; turning it into a number takes Integer.parseInt or similar, which
             * throws NumberFormatException on null or non-numeric text.
             */
            private String total;
            /**
             * Empty by default, so the list is not null on a new bean; setList stores the given
             * list itself, so later changes the caller makes to it show through the bean.
             */
            private List<NewMusic> list = new ArrayList<NewMusic>();

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public List<NewMusic> getList() {
                return list;
            }

            public void setList(List<NewMusic> list) {
                this.list = list;
            }

            public static class NewMusic {
                private String user_id;
                private String user_img;
                private String nick_name;
                private String song_name;
                private String thumb;
                /**
                 * praise, vote and giftsum are all Strings, so sorting rows by them as text would
                 * put "9" after "10"; parse them first to compare counts.
                 */
                private String praise;
                private String vote;
                private String giftsum;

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

                public String getNick_name() {
                    return nick_name;
                }

                public void setNick_name(String nick_name) {
                    this.nick_name = nick_name;
                }

                public String getSong_name() {
                    return song_name;
                }

                public void setSong_name(String song_name) {
                    this.song_name = song_name;
                }

                public String getThumb() {
                    return thumb;
                }

                public void setThumb(String thumb) {
                    this.thumb = thumb;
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

                public String getGiftsum() {
                    return giftsum;
                }

                public void setGiftsum(String giftsum) {
                    this.giftsum = giftsum;
                }
            }
        }
    }
}
