/*
 * Asks whether unread messages exist. The constructor passes URL_MSG_POINT, an empty parameter map
 * and MsgPointResultBean.class to QuickRunObjectBase, and Body holds the answer as the string
 * icon.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 是否有未读消息 (icon 1 有)
 */
public class MsgPointRun extends QuickRunObjectBase {

    public MsgPointRun() {
        super(LURLInterface.URL_MSG_POINT, new HashMap<String, String>() {
                    private static final long serialVersionUID = 1L;
                },
                MsgPointResultBean.class);
    }

    public static class MsgPointResultBean extends HttpResultBeanBase {
        private Body body = new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public static class Body {
            /**
             * Null until set; comparing with "1".equals(icon) gives false for null instead of
             * throwing.
             */
            private String icon;

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

        }
    }
}
