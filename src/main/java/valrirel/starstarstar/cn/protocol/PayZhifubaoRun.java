package valrirel.starstarstar.cn.protocol;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 下单: creates an order for the user (type "1" recharge, "2" item). The answer holds the order
 * id and, when it is to be paid through Alipay, the pay page link.
 */
public class PayZhifubaoRun extends QuickRunObjectBase {

	public PayZhifubaoRun(final String user_id, final String fee, final String type, final String item_id) {
		super(LURLInterface.URL_Buy, new HashMap<String, Object>() {
			private static final long serialVersionUID = 1L;
			{
				put("user_id", user_id);
				put("fee", fee);
				put("type", type);
				put("item_id", item_id);
			}
		}, PayZhifubaoResultBean.class);
	}

	public static class PayZhifubaoResultBean extends HttpResultBeanBase {

		private Body body = new Body();

		public Body getBody() {
			return body;
		}

		public void setBody(Body body) {
			this.body = body;
		}

		public static class Body {
			private String order;
			private String alipay;

			public String getOrder() {
				return order;
			}

			public void setOrder(String order) {
				this.order = order;
			}

			public String getAlipay() {
				return alipay;
			}

			public void setAlipay(String alipay) {
				this.alipay = alipay;
			}

			/** True when the answer carries an Alipay pay page. */
			@JSONField(serialize = false)
			public boolean isAliPay() {
				return alipay != null && alipay.length() > 0;
			}
		}
	}
}
