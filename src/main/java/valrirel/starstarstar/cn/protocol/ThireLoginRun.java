package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * Third-party log-in: the platform's open id (or token), its type ("Sina", "QQ", "WeiXin"), the
 * nick name and the avatar in Base64. The body is the user, plus is_new_user "1" for a first log-in.
 */
public class ThireLoginRun extends QuickRunObjectBase {

    public ThireLoginRun(final String openid, final String type, final String nick_name, final String user_img) {
        super(LURLInterface.URL_LOGIN_THIRE, new HashMap<String, String>() {
                    private static final long serialVersionUID = 1L;

                    {
                        put("openid", openid);
                        put("type", type);
                        put("nick_name", nick_name);
                        put("user_img", user_img);
                    }
                },
                ThireLoginBean.class);
    }

    public static class ThireLoginBean extends HttpResultBeanBase {
        private Body body = new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public static class Body extends LoginRun.LoginResultBean.Body {
            private String is_new_user;

            public String getIs_new_user() {
                return is_new_user;
            }

            public void setIs_new_user(String is_new_user) {
                this.is_new_user = is_new_user;
            }
        }
    }
}
