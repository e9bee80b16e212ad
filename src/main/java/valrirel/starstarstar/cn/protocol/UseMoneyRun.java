/*
 * Requests one page of the balance records, with the page number and page size sent as page and
 * perpage. The answer is parsed into UseMoneyBean, whose Body holds a total and a list of Money
 * entries; each entry has a name, an amount and a create_at string.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 余额明细: the user's balance records, paged.
 */
public class UseMoneyRun extends QuickRunObjectBase {

	public UseMoneyRun(final int page, final int perpage) {
		super(LURLInterface.URL_MYCOUNT_USEMONEY, new HashMap<String, Object>() {
			private static final long serialVersionUID = 1L;
			{
				// The int arguments are autoboxed to Integer, which is why this map is typed
				// String to Object.
				put("page", page);
				put("perpage", perpage);
			}
		}, UseMoneyBean.class);
	}

	public static class UseMoneyBean extends HttpResultBeanBase {

		private Body body = new Body();

		public Body getBody() {
			return body;
		}

		public void setBody(Body body) {
			this.body = body;
		}

		public static class Body {

			/**
			 * Reads as the String "0" until it is set. It is typed Object, so a caller must check
			 * its runtime type before treating it as a number or a string.
			 */
			private Object total = "0";
			private List<Money> list = new Stack<Money>();

			public Object getTotal() {
				return total;
			}

			public void setTotal(Object total) {
				this.total = total;
			}

			public List<Money> getList() {
				return list;
			}

			public void setList(List<Money> list) {
				this.list = list;
			}

			public static class Money {
				private String name;
				private String money;
				private String create_at;

				public String getName() {
					return name;
				}

				public void setName(String name) {
					this.name = name;
				}

				public String getMoney() {
					return money;
				}

				public void setMoney(String money) {
					this.money = money;
				}

				public String getCreate_at() {
					return create_at;
				}

				public void setCreate_at(String create_at) {
					this.create_at = create_at;
				}
			}
		}
	}
}
