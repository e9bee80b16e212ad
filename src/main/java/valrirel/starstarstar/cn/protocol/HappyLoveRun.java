/*
 * Builds the ranking request for one match stage and describes the answer. The constructor fills a
 * String-to-Object map with page, perpage, program_id, match_id and rank_type and passes it with
 * URL_HAPPY_LOVE_INFO and HappyLoveBean.class to QuickRunObjectBase. The answer's Body is a list
 * of HappyLove rows with user_id, user_img, nick_name and three counts: praise, vote and giftsum.
 * Unlike HappyLoveMusicRun's Body, it has no total.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * Ranking of one match stage by rank_type: "praise", "vote" or "gift".
 */
public class HappyLoveRun extends QuickRunObjectBase {

    /**
     * program_id is an int here, so the map holds it as an Integer; page and perpage are boxed the
     * same way, and match_id and rank_type go in as Strings.
     */
    public HappyLoveRun(final int page, final int perpage, final int program_id, final String match_id, final String rank_type) {
        super(LURLInterface.URL_HAPPY_LOVE_INFO, new HashMap<String, Object>() {
            private static final long serialVersionUID = 1L;

            {
                put("page", page);
                put("perpage", perpage);
                put("program_id", program_id);
                put("match_id", match_id);
                // rank_type is put in without any check, so any String, including null, is stored
                // as given.
                put("rank_type", rank_type);
            }
        }, HappyLoveBean.class);
    }

    public static class HappyLoveBean extends HttpResultBeanBase {
        private Body body = new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public static class Body {
            /**
             * Starts empty, so a fresh bean gives an empty ranking; setList replaces it with the
             * caller's own list, which may be null.
             */
            private List<HappyLove> list = new ArrayList<HappyLove>();

            public List<HappyLove> getList() {
                return list;
            }

            public void setList(List<HappyLove> list) {
                this.list = list;
            }

            public static class HappyLove {
                private String user_id;
                private String user_img;
                private String nick_name;
                /**
                 * The counts are Strings; to order rows by praise numerically, parse each one,
                 * since text order puts "100" before "99".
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
