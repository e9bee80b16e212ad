/*
 * Request that exchanges cards: rule type, gift type and count go out as "rule_type", "gift_type"
 * and "num". The nested RoomsBean, with an empty Body, is the result class.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class BeerConvertRun extends QuickRunObjectBase {

	/**
	 * 背景 无
	 * 
	 * 功能 兑换啤酒
	 * 
	 * 传入参数 rule_type：兑换规则类型 gift_type：卡的类型 num：数量
	 * 
	 * 返回参数 1）object body;
	 */
	public BeerConvertRun(final String rule_type, final String gift_type,
			final int num) {
		super("http://www.ktv-app.example/index.php/App/Useraccount/giftExchange",
				new HashMap<String, Object>() {
					private static final long serialVersionUID = 1L;

					{
						this.put("rule_type", rule_type);
						this.put("gift_type", gift_type);
						 // num is an int, autoboxed to Integer; the String-to-Object map lets it
						 // sit beside the two String values.
						 this.put("num", num);
					}
				}, RoomsBean.class);
	}

	public static class RoomsBean extends HttpResultBeanBase {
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
