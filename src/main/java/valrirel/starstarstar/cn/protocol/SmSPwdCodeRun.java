/*
 * Sends a phone number under the key phone to the User smsPwdCode endpoint. Only a URL and a map
 * go to the base constructor.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 *获取短信验证码
 */
public class SmSPwdCodeRun extends QuickRunObjectBase {

	public SmSPwdCodeRun(final String phoneCodeStr) {
		super("http://www.karaoke-host.example/index.php/App/User/smsPwdCode", new HashMap<String, String>() {
					private static final long serialVersionUID = 1L;

					{
						// Uses the same key as SmSChPwdRun, which sends the phone again along with
						// the code under verify and the new password.
						put("phone", phoneCodeStr);
					}
				}
				);
	}

	public static class SmSPwdCodeResultBean extends HttpResultBeanBase {

	}
}
