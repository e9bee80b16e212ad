/*
 * Builds a request for URL_FIVE_SIGN_INFO with channel and program_id, and declares SignProsstBean
 * for the answer. Its Body is a flat set of six strings: app_channel, ent, page, isShow, status
 * and url. Nothing here turns them into numbers or booleans, so callers compare the raw strings
 * themselves.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * Sign-up progress of the logged-in user: channel, step (ent, page), isShow "1" when an address
 * exists, status and url.
 */
public class SignProsstRun extends QuickRunObjectBase {

    /**
     * Both values are put into the map unchanged, and neither is checked for null or empty.
     */
    public SignProsstRun(final String channel, final String program_id) {
        super(LURLInterface.URL_FIVE_SIGN_INFO, new HashMap<String, String>() {
                    private static final long serialVersionUID = 1L;

                    {
                        put("channel", channel);
                        put("program_id", program_id);
                    }
                },
                SignProsstBean.class);
    }

    public static class SignProsstBean extends HttpResultBeanBase {
        /**
         * A non-null default Body, so getBody() returns an object unless setBody(null) has been
         * called.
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
             * The answer field is app_channel while the request key is channel, so the two names
             * differ between the request map and this bean.
             */
            private String app_channel;
            private String ent;
            /**
             * page is a plain string here, unlike the paging arguments that other requests send.
             */
            private String page;
            private String isShow;
            private String status;
            private String url;

            public String getApp_channel() {
                return app_channel;
            }

            public void setApp_channel(String app_channel) {
                this.app_channel = app_channel;
            }

            public String getEnt() {
                return ent;
            }

            public void setEnt(String ent) {
                this.ent = ent;
            }

            public String getPage() {
                return page;
            }

            public void setPage(String page) {
                this.page = page;
            }

            public String getIsShow() {
                return isShow;
            }

            public void setIsShow(String isShow) {
                this.isShow = isShow;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
