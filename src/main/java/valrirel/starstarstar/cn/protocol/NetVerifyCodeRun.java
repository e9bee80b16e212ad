/*
 * Sends a verification-code request. The three constructor arguments go unchanged into a string
 * map under the keys action_type, telphone and verifyCode, and that map goes to the base class
 * with NetVerifyCodeBean as the result type.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class NetVerifyCodeRun extends QuickRunObjectBase {

	public NetVerifyCodeRun(final String action_type, final String telphone, final String verifyCode) {
		super("http://www.songhall.example/index.php/App/Network/VerifyCode",
				new HashMap<String, String>() {
					private static final long serialVersionUID = 1L;
					{
						put("action_type", action_type);
						put("telphone", telphone);
						put("verifyCode", verifyCode);
					}
				}, NetVerifyCodeBean.class);
	}

	/**
	 * Adds only a plain String body to the base result fields.
	 */
	public static class NetVerifyCodeBean extends HttpResultBeanBase {

        private String body;

        public String getBody() {
            return body;
        }

        public void setBody(String s) {
            this.body = s;
        }

	}

}
