/*
 * Requests an auth string from the show cookie endpoint. The constructor passes the URL, no
 * parameter map (null) and GetCookieBean as the result class to QuickRunObjectBase. The bean's
 * body exposes one authinfo value.
 */
package valrirel.starstarstar.cn.protocol;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class GetShowCookieRun extends QuickRunObjectBase {

	public GetShowCookieRun () {
		// Passes null for the parameters, unlike H5Run, which sends an empty map.
		super("http://www.service.example/index.php/App/Show/Cookie", null, GetCookieBean.class);
	}

	public static class GetCookieBean extends HttpResultBeanBase {

		private Body body;

		public Body getBody() {
			return body;
		}

		public void setBody(Body body) {
			this.body = body;
		}

		public GetCookieBean() {
			body = new Body();
		}

		public static class Body {

			/**
			 * Package-private, so code in this package can read it directly as well as through the
			 * getter.
			 */
			String authinfo;

			public String getAuthinfo() {
				return authinfo;
			}

			public void setAuthinfo(String authinfo) {
				this.authinfo = authinfo;
			}

		}

	}

}
