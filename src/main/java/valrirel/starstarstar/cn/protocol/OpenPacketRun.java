/*
 * Requests that one red packet, given by id, be opened. The constructor passes the endpoint, a
 * single-entry map and OpenPacketBean to the base class.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class OpenPacketRun extends QuickRunObjectBase {

	public OpenPacketRun(final String redpacket_id) {
		super("http://www.songhall.example/index.php/App/Useraccount/openRedpacket",
				new HashMap<String, Object>() {
					private static final long serialVersionUID = 1L;
					{
						put("redpacket_id", redpacket_id);
					}
				}, OpenPacketBean.class);
	}

	public static class OpenPacketBean extends HttpResultBeanBase {

		/**
		 * Starts as an empty Body, so getBody is non-null until setBody(null) is called; Body
		 * declares no fields.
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
