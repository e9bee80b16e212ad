/*
 * Requests one KTV's rank lists by its id. ktv_id goes into a String map, which is passed to
 * QuickRunObjectBase together with the KTV rank endpoint constant and KtvRankResultBean. The
 * result Body holds three separate lists, praise, vote and score, and each starts empty. All rows
 * share one shape: Vote and Score add nothing to Praise, so every row carries user id, nickname,
 * image and all three counts, whichever list it sits in. KtvUserRun reuses Praise for its users as
 * well.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * One KTV's three rank lists: by praises, by votes and by score.
 */
public class KtvRankRun extends QuickRunObjectBase {

    /**
     * ktv_id is final so the anonymous map's initializer can capture it.
     */
    public KtvRankRun(final String ktv_id) {
        super(LURLInterface.URL_KTV_RANK, new HashMap<String, String>() {
                    private static final long serialVersionUID = 1L;

                    {
                        put("ktv_id", ktv_id);
                    }
                },
                KtvRankResultBean.class);
    }

    public static class KtvRankResultBean extends HttpResultBeanBase {
        private Body body = new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public static class Body {
            /**
             * All three lists start as empty ArrayLists, so a Body with any list never set still
             * iterates as no rows.
             */
            private List<Praise> praise = new ArrayList<Praise>();
            private List<Vote> vote = new ArrayList<Vote>();
            private List<Score> score = new ArrayList<Score>();

            public List<Praise> getPraise() {
                return praise;
            }

            public void setPraise(List<Praise> praise) {
                this.praise = praise;
            }

            public List<Vote> getVote() {
                return vote;
            }

            public void setVote(List<Vote> vote) {
                this.vote = vote;
            }

            public List<Score> getScore() {
                return score;
            }

            public void setScore(List<Score> score) {
                this.score = score;
            }

            /**
             * Praise is public and static so other result beans can extend it; changing its fields
             * also changes Vote, Score and KtvUserRun's User.
             */
            public static class Praise {
                private String user_id;
                private String nick_name;
                private String user_img;
                /**
                 * praise_num, score and vote_num are strings, so sorting rows by them needs
                 * numeric parsing; as text, "10" sorts before "9".
                 */
                private String praise_num;
                private String score;
                private String vote_num;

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

                public String getPraise_num() {
                    return praise_num;
                }

                public void setPraise_num(String praise_num) {
                    this.praise_num = praise_num;
                }

                public String getScore() {
                    return score;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                public String getVote_num() {
                    return vote_num;
                }

                public void setVote_num(String vote_num) {
                    this.vote_num = vote_num;
                }
            }

            /** A row of the vote list: the same fields as a praise row. */
            public static class Vote extends Praise {
            }

            /** A row of the score list: the same fields as a praise row. */
            public static class Score extends Praise {
            }
        }
    }
}
