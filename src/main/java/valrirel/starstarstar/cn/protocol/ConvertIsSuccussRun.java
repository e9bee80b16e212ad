/*
 * Sends one qr_params value to App/Useraccount/giftCardExchange and pairs the request with
 * ConvertIsSuccussBean, whose Body declares no fields. The key matches the qr_params field held in
 * CaptureCodeRun's Giftcard.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class ConvertIsSuccussRun extends QuickRunObjectBase{
	public ConvertIsSuccussRun(final String qr_params) {
		super("http://api.ktvhost.example/index.php/App/Useraccount/giftCardExchange",
				new HashMap<String, Object>(){
					private static final long serialVersionUID = 1L;
					{
						put("qr_params",qr_params);
					}
				}, ConvertIsSuccussBean.class);
	}
	public static class ConvertIsSuccussBean extends HttpResultBeanBase{
		/**
		 * Starts non-null so getBody is usable on a fresh instance.
		 */
		private Body body = new Body();


		public Body getBody() {
			return body;
		}


		public void setBody(Body body) {
			this.body = body;
		}


		public static class Body{
			
		}
	}
}
