/*
 * Requests the Vote share endpoint for one user and season and reads the reply body as a
 * VoteShare.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.bean.VoteShare;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 选手投票后，分享界面
 */
public class VoteShareRun extends QuickRunObjectBase {
    /**
     * Both values go into a String to Object map, under the keys user_id and app_season, each as
     * given.
     */
    public VoteShareRun(final String user_id, final String app_season) {
        super("http://www.karaoke-host.example/index.php/App/Vote/share",
                new HashMap<String, Object>() {
                    private static final long serialVersionUID = 1L;

                    {
                        put("user_id", user_id);
                        put("app_season", app_season);
                    }
                }, VoteShareBean.class);
    }

    public static class VoteShareBean extends HttpResultBeanBase {
        /**
         * Has no default, so getBody returns null until a reply or setBody sets it, unlike the
         * beans here that start with an empty body.
         */
        private VoteShare body;

        public VoteShare getBody() {
            return body;
        }

        public void setBody(VoteShare body) {
            this.body = body;
        }

    }
}
