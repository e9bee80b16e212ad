/*
 * Builds a password change request for App/User/chPwd/. It sends the old password, new password
 * and token under oldpwd, newpwd and token, with ChPwdResultBean as the result class.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class ChPwdRun extends QuickRunObjectBase {

	public ChPwdRun(final String oldPwdStr,final String NewPwdStr,final String tokenStr) {
		super("http://api.ktvhost.example/index.php/App/User/chPwd/",
				new HashMap<String, String>() {
					private static final long serialVersionUID = 1L;
					{
						put("oldpwd", oldPwdStr);
						put("newpwd", NewPwdStr);
						put("token",tokenStr);
					}
				}, ChPwdResultBean.class);
	}

	public static class ChPwdResultBean extends HttpResultBeanBase {

	}
}
