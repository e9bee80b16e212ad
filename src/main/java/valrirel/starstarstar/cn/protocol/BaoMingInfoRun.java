/*
 * Request that sends a phone number and password as "phone" and "pwd" and names BaoMingResultBean,
 * whose Body declares no fields, as the result class.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class BaoMingInfoRun extends QuickRunObjectBase {

	/**
	 * 功能
	 * 
	 * 登录账号
	 * 
	 * 传入参数
	 * 
	 * 账户phone,密码pwd
	 * 
	 * 返回参数 1）object body;
	 */
	public BaoMingInfoRun(final String name, final String pwd) {
		super("http://www.ktv-app.example/index.php/App/User/login/",
				new HashMap<String, String>() {
					private static final long serialVersionUID = 1L;

					{
						// The first constructor argument, named name, is what goes out under the
						// "phone" key.
						this.put("phone", name);
						this.put("pwd", pwd);
					}
				}, BaoMingResultBean.class);
	}

	public static class BaoMingResultBean extends HttpResultBeanBase {
		/**
		 * Starts as an empty Body, so getBody is non-null until setBody(null) is called.
		 */
		private Body body = new Body();

		public Body getBody() {
			return body;
		}

		public void setBody(Body body) {
			this.body = body;
		}

		public static class Body {
		}
	}
}
