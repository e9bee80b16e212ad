package valrirel.starstarstar.cn.protocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * One KTV's users, one page at a time; type is "latest" or "promoted".
 */
public class KtvUserRun extends QuickRunObjectBase {

    public KtvUserRun(final int page, final int perpage, final String type, final String ktv_id) {
        super(LURLInterface.URL_KTV_USER, new HashMap<String, Object>() {
                    private static final long serialVersionUID = 1L;

                    {
                        put("page", page);
                        put("perpage", perpage);
                        put("type", type);
                        put("ktv_id", ktv_id);
                    }
                },
                KtvUserResultBean.class);
    }

    public static class KtvUserResultBean extends HttpResultBeanBase {
        private Body body = new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public static class Body {
            private List<User> users = new ArrayList<User>();

            public List<User> getUsers() {
                return users;
            }

            public void setUsers(List<User> users) {
                this.users = users;
            }

            public static class User {
                private String user_id;
                private String nick_name;
                private String user_img;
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
        }
    }
}
