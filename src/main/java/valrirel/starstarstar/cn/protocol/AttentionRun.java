/*
 * Describes the request for the users the current user follows, and its answer. The constructor
 * gives QuickRunObjectBase the URL_PERSON_USER constant, a map with no entries and
 * AttentionResultBean.class. The answer's Body lists User entries, each with user_id, name, img
 * and ktv as Strings.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 关注的用户
 */
public class AttentionRun extends QuickRunObjectBase {

    public AttentionRun() {
        // No entries are put into this map, so the request names no parameters; the empty
        // anonymous subclass only carries its serialVersionUID.
        super(LURLInterface.URL_PERSON_USER, new HashMap<String, String>() {
                    private static final long serialVersionUID = 1L;
                },
                AttentionResultBean.class);
    }

    public static class AttentionResultBean extends HttpResultBeanBase {
        private Body body = new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public static class Body {
            /**
             * Empty by default, so callers can iterate over a new bean without a null check;
             * setUser replaces the list with the caller's own object.
             */
            private List<User> user = new ArrayList<User>();

            public List<User> getUser() {
                return user;
            }

            public void setUser(List<User> user) {
                this.user = user;
            }

            public static class User {
                private String user_id;
                private String name;
                private String img;
                /**
                 * ktv is a single String per user, not a Ktv object like those in AttentionKtvRun.
                 */
                private String ktv;

                public String getUser_id() {
                    return user_id;
                }

                public void setUser_id(String user_id) {
                    this.user_id = user_id;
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

                public String getKtv() {
                    return ktv;
                }

                public void setKtv(String ktv) {
                    this.ktv = ktv;
                }

            }
        }
    }
}
