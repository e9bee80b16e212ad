/*
 * Requests the Signup signUpInfo endpoint, either with a program_id or with no parameters, and
 * reads the reply into SignUpBackInfoBean, whose body is a SignUpBackInfo. Both constructors share
 * the URL and the result class and differ only in the map they pass.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.bean.SignUpBackInfo;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 报名加载获得之前已经报过名的基本信息
 */
public class SignUpBackInfoRun extends QuickRunObjectBase {


    /**
     * Scopes the request to one program by putting program_id into the map.
     */
    public SignUpBackInfoRun(final String program_id) {
        super("http://www.karaoke-host.example/index.php/App/Signup/signUpInfo",
                new HashMap<String, String>() {
                    private static final long serialVersionUID = 1L;

                    {
                        put("program_id", program_id);
                    }
                }, SignUpBackInfoBean.class);
    }

    /**
     * Sends an empty map, so no program_id key is present at all. Passing null to the other
     * constructor is different: it puts the key with a null value.
     */
    public SignUpBackInfoRun() {
        super("http://www.karaoke-host.example/index.php/App/Signup/signUpInfo",
                new HashMap<String, String>() {
                    private static final long serialVersionUID = 1L;


                }, SignUpBackInfoBean.class);
    }

    public static class SignUpBackInfoBean extends HttpResultBeanBase {
        /**
         * Starts as a fresh SignUpBackInfo rather than null, so getBody is non-null unless setBody
         * stores null.
         */
        private SignUpBackInfo body = new SignUpBackInfo();

        public SignUpBackInfo getBody() {
            return body;
        }

        public void setBody(SignUpBackInfo body) {
            this.body = body;
        }

    }
}
