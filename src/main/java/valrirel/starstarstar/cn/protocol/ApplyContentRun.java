/*
 * Requests the sign-up agreement text with no parameters and reads the reply's Body.info as one
 * string.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 海选报名说明内容
 */
public class ApplyContentRun extends QuickRunObjectBase {

	public ApplyContentRun() {
		// An empty anonymous map: the request sends no fields, but the base still receives a map
		// object instead of null.
		super(LURLInterface.URL_SIGNUPAGREEMENT, new HashMap<String, String>() {
					private static final long serialVersionUID = 1L;
				},
				ApplyContentResultBean.class);
	}

	public static class ApplyContentResultBean extends HttpResultBeanBase {
		private Body body = new Body();

		public Body getBody() {
			return body;
		}

		public void setBody(Body body) {
			this.body = body;
		}

		public static class Body {
			private String info;

			public String getInfo() {
				return info;
			}

			public void setInfo(String info) {
				this.info = info;
			}
		}
	}
}
