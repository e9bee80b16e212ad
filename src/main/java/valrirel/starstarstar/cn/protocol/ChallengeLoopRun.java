/*
 * Describes the request for the challenge screen's revolving notice text. The constructor passes
 * QuickRunObjectBase the URL_CHALLENGE_LOOP_CONTENT constant, a new empty map and
 * ChallengeLoopBean.class, and the answer's Body carries a single content string.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * Text of the revolving notice shown on the challenge screen.
 */
public class ChallengeLoopRun extends QuickRunObjectBase {

    public ChallengeLoopRun() {
        // A plain new HashMap is enough here, since no parameters are added.
        super(LURLInterface.URL_CHALLENGE_LOOP_CONTENT, new HashMap<String, Object>(), ChallengeLoopBean.class);
    }

    public static class ChallengeLoopBean extends HttpResultBeanBase {
        private Body body = new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public static class Body {
            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
