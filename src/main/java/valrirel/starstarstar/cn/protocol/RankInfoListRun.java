/*
 * Builds a paged request for URL_KTV_RANK_THREE scoped by ktv_id and a condition key, and declares
 * RankInfoListBean for the answer. The answer's Body holds a list of DataList rows. Each row
 * carries a user's id, nickname and image plus three scores: praise, vote and video_score. Because
 * every row has a field for each score, a screen can read whichever one matches the condition it
 * sent.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * Singers of one KTV ranked by condition: "praise", "video_score" or "vote".
 */
public class RankInfoListRun extends QuickRunObjectBase {

    /**
     * All four arguments are strings put into the map unchanged. condition is not checked here, so
     * a value outside the three listed in the class comment goes to the base constructor as it is.
     */
    public RankInfoListRun(final String page, final String perpage, final String ktv_id, final String condition) {
        super(LURLInterface.URL_KTV_RANK_THREE, new HashMap<String, String>() {
            private static final long serialVersionUID = 1L;

            {
                put("page", page);
                put("perpage", perpage);
                put("ktv_id", ktv_id);
                put("condition", condition);
            }
        }, RankInfoListBean.class);
    }

    public static class RankInfoListBean extends HttpResultBeanBase {
        /**
         * A non-null default Body, so getBody().getList() works even before a value is set.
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
             * Empty by default, so an answer with no ranked singers gives an empty list instead of
             * null, unless setList is called with null.
             */
            private List<DataList> list = new ArrayList<DataList>();

            public List<DataList> getList() {
                return list;
            }

            public void setList(List<DataList> list) {
                this.list = list;
            }

            public static class DataList {
                private String user_id;
                private String nick_name;
                private String user_img;
                /**
                 * praise, vote and video_score are strings, so parse them before ordering:
                 * compared as text, "9" sorts above "10".
                 */
                private String praise;
                private String vote;
                private String video_score;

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

                public String getVideo_score() {
                    return video_score;
                }

                public void setVideo_score(String video_score) {
                    this.video_score = video_score;
                }
            }
        }
    }
}
