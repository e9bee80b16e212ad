/*
 * Builds a version-check request from the given version and channel strings and names UpdateBean
 * as the type of its answer. UpdateBean holds a Body, but Body is declared beside it as
 * UpdateRun.Body, not inside it. Its four fields are Strings, so update and force arrive as text
 * such as "1", not as booleans.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * Version check: sends the app version and channel; update "1" means a newer apk at url,
 * force "1" that it must be installed.
 */
public class UpdateRun extends QuickRunObjectBase {

    public UpdateRun(final String version, final String channel) {
        super(LURLInterface.URL_UPDATE, new HashMap<String, String>() {
                    private static final long serialVersionUID = 1L;

                    {
                        // Both values go in unchanged under the keys "version" and "channel"; a
                        // null argument is stored as a null value, since HashMap accepts null
                        // values.
                        put("version", version);
                        put("channel", channel);
                    }
                },
                UpdateBean.class);
    }

    public static class UpdateBean extends HttpResultBeanBase {
        private Body body = new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }
    }

    public static class Body {
        private String update;
        private String force;
        private String url;
        private String comment;

        public String getUpdate() {
            return update;
        }

        public void setUpdate(String update) {
            this.update = update;
        }

        public String getForce() {
            return force;
        }

        public void setForce(String force) {
            this.force = force;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }
    }
}
