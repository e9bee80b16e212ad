/*
 * Starts a payment. Five caller strings plus a fixed bank entry form the parameter map, and
 * PayNewBean receives the result, whose body holds pay_url.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class PayNewRun extends QuickRunObjectBase {
	
	public PayNewRun(final String total_fee, final String pay_method, final String props_type, final String props_id, final String pay_type) {
		super("http://www.songhall.example/index.php/App/Payments/doPay", new HashMap<String, Object>() {
			private static final long serialVersionUID = 1L;
			{
				put("total_fee", total_fee);	//金额
				put("pay_method", pay_method);	//支付方式(字符串)
				// Always sent as an empty string, since no constructor argument sets it.
				put("bank", "");				//银行卡
				put("props_type", props_type);	//包裹类型(字符串)
				put("props_id", props_id);		//包裹ID
				put("pay_type", pay_type);		//付款方式
			}
		}, PayNewBean.class);
	}

	public static class PayNewBean extends HttpResultBeanBase {

		/**
		 * Defaults to an empty Body, so getBody().getPay_url() returns null rather than throwing
		 * before any value is set.
		 */
		private Body body = new Body();

		public Body getBody() {
			return body;
		}

		public void setBody(Body body) {
			this.body = body;
		}

		public static class Body {

			private String pay_url;

			public String getPay_url() {
				return pay_url;
			}

			public void setPay_url(String pay_url) {
				this.pay_url = pay_url;
			}

		}
	}

}
