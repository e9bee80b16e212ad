/*
 * Asks for a red packet in one room. The constructor's single argument is sent as room_id, and
 * RobRedpacketBean's body is a Body with no fields.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class RobPackacketRun extends QuickRunObjectBase {

	public RobPackacketRun(final String name) {
		super("http://www.songhall.example/index.php/App/Useraccount/getAppRedpacket",
				new HashMap<String, String>() {
					private static final long serialVersionUID = 1L;
					{
						put("room_id",name);
					}
				}, RobRedpacketBean.class);
	}

	public static class RobRedpacketBean extends HttpResultBeanBase {

		/**
		 * Defaults to an empty Body, so getBody is non-null until setBody(null) is called.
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
