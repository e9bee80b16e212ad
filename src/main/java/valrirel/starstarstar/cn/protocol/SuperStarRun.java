/*
 * Requests the hall-of-fame data and describes the answer it is parsed into. The constructor
 * passes the URL constant, an empty parameter map and SuperResultBean.class to QuickRunObjectBase,
 * so the request carries no parameters of its own. SuperResultBean wraps a Body with two lists,
 * Fame and User entries, which share user_id, name and img; only Fame entries add a comment.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * Hall of fame: one answer carries both the fame list and the user list.
 */
public class SuperStarRun extends QuickRunObjectBase {

    /**
     * Takes no arguments: the map is new and empty, so every instance targets the same URL with
     * nothing added.
     */
    public SuperStarRun() {
        super(LURLInterface.URL_SUPER_STAR, new HashMap<String, String>(), SuperResultBean.class);
    }

    public static class SuperResultBean extends HttpResultBeanBase {
        /**
         * Starts as an empty Body rather than null, so getBody() has a value even if setBody is
         * never called.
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
             * Both lists start empty, so callers can iterate fame and user without a null check
             * unless a setter stores null.
             */
            private List<Fame> fame = new ArrayList<Fame>();
            private List<User> user = new ArrayList<User>();

            public List<Fame> getFame() {
                return fame;
            }

            public void setFame(List<Fame> fame) {
                this.fame = fame;
            }

            public List<User> getUser() {
                return user;
            }

            public void setUser(List<User> user) {
                this.user = user;
            }

            public static class Fame {
                private String user_id;
                private String name;
                private String img;
                /**
                 * comment is the only field Fame has that User lacks.
                 */
                private String comment;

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

                public String getComment() {
                    return comment;
                }

                public void setComment(String comment) {
                    this.comment = comment;
                }
            }

            public static class User {
                private String user_id;
                private String name;
                private String img;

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
            }
        }
    }
}
