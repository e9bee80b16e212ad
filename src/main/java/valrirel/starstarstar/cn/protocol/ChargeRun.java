/*
 * Builds a recharge request for one amount and describes the answer. The fee goes into the
 * parameter map, which QuickRunObjectBase receives with URL_Charge and ChargeResultBean.class, and
 * the answer's Body holds nick_name, fee and exchange as Strings.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 充值: what a recharge of the given amount gives the current user (nick name, fee, exchange).
 */
public class ChargeRun extends QuickRunObjectBase {

	/**
	 * The float fee is autoboxed to a Float in the map, so 12.5f is stored as Float 12.5, while
	 * the Body's fee field is a String, not a float.
	 */
	public ChargeRun(final float fee) {
		super(LURLInterface.URL_Charge, new HashMap<String, Object>() {
			private static final long serialVersionUID = 1L;
			{
				put("fee", fee);
			}
		}, ChargeResultBean.class);
	}

	public static class ChargeResultBean extends HttpResultBeanBase {

		private Body body = new Body();

		public Body getBody() {
			return body;
		}

		public void setBody(Body body) {
			this.body = body;
		}

		public static class Body {
			private String nick_name;
			private String fee;
			private String exchange;

			public String getNick_name() {
				return nick_name;
			}

			public void setNick_name(String nick_name) {
				this.nick_name = nick_name;
			}

			public String getFee() {
				return fee;
			}

			public void setFee(String fee) {
				this.fee = fee;
			}

			public String getExchange() {
				return exchange;
			}

			public void setExchange(String exchange) {
				this.exchange = exchange;
			}
		}
	}
}
