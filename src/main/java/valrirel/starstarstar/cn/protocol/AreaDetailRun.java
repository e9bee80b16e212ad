/*
 * Sends one id to LURLInterface.URL_AREA_ACTION_CONTENT through QuickRunObjectBase and maps the
 * reply into an AreaDetailBean. Its Body holds title, content and create_at, all as strings.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * One area news article by its id.
 */
public class AreaDetailRun extends QuickRunObjectBase {

    public AreaDetailRun(final String id) {
        super(LURLInterface.URL_AREA_ACTION_CONTENT, new HashMap<String, String>() {
                    private static final long serialVersionUID = 1L;

                    {
                        // The id is sent unchanged; a null id is not checked and goes into the map
                        // as null.
                        put("id", id);
                    }
                },
                AreaDetailBean.class);
    }

    public static class AreaDetailBean extends HttpResultBeanBase {
        /**
         * Starts as an empty Body, so getBody() is not null when nothing has set it.
         */
        private Body body = new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public static class Body {
            private String title;
            /**
             * Held as returned, with no processing of any markup it may contain.
             */
            private String content;
            /**
             * Kept as text, not parsed into a date, so its format is whatever the reply uses.
             */
            private String create_at;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreate_at() {
                return create_at;
            }

            public void setCreate_at(String create_at) {
                this.create_at = create_at;
            }
        }
    }
}
