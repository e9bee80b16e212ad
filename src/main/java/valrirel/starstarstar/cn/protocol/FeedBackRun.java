/*
 * Describes the request for the feedback type titles. The constructor gives QuickRunObjectBase
 * URL_FEEDBACK_TITLE, an empty parameter map and FeedBackBean.class, and the answer's Body is a
 * plain list of title strings.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 反馈的类型标题
 */
public class FeedBackRun extends QuickRunObjectBase {

    public FeedBackRun() {
        // The anonymous map adds no entries, so no named parameters are passed.
        super(LURLInterface.URL_FEEDBACK_TITLE, new HashMap<String, String>() {
                    private static final long serialVersionUID = 1L;
                },
                FeedBackBean.class);
    }

    public static class FeedBackBean extends HttpResultBeanBase {
        private Body body = new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public static class Body {
            /**
             * Starts empty rather than null, so a new bean yields an empty title list.
             */
            private List<String> list = new ArrayList<String>();

            public List<String> getList() {
                return list;
            }

            public void setList(List<String> list) {
                this.list = list;
            }

        }
    }
}
