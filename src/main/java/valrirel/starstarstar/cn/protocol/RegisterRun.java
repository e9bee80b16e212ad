/*
 * Registers an account by sending phone, pwd and verify; the reply is read as a
 * LoginRun.LoginResultBean.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class RegisterRun extends QuickRunObjectBase {
	
	public RegisterRun(final String name, final String pwd, final String verify) {
		super("http://www.songhall.example/index.php/App/User/registered",
				new HashMap<String, String>() {
					private static final long serialVersionUID = 1L;
					{
						// The name argument is sent under the key phone.
						put("phone", name);
						put("pwd", pwd);
						put("verify", verify);
					}
				}, RegisterResultBean.class);
	}

	/**
	 * Declares nothing new, so it has exactly the shape of the login result.
	 */
	public static class RegisterResultBean extends LoginRun.LoginResultBean {
		
	}

}
