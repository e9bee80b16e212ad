/*
 * Requests a page of one KTV's users. page, perpage, type and ktv_id go into a parameter map,
 * which is passed to QuickRunObjectBase together with the KTV user endpoint constant and
 * KtvUserResultBean. The Body's users list starts empty and holds User rows.
 */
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

    /**
     * The two ints are boxed as Integer in the Object-valued map beside the two strings; all four
     * parameters are final so the initializer can read them.
     */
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
            /**
             * Starts empty, so getUsers is non-null until setUsers is given null.
             */
            private List<User> users = new ArrayList<User>();

            public List<User> getUsers() {
                return users;
            }

            public void setUsers(List<User> users) {
                this.users = users;
            }

            /** A promoted or latest user: the same fields as a rank row. */
            public static class User extends KtvRankRun.KtvRankResultBean.Body.Praise {
            }
        }
    }
}
