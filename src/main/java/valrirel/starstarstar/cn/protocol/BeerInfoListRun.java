/*
 * Request for the exchange log of one gift type, sent as "gift_type". BeerInfoListBean nests a
 * Body holding a list of BeerList entries, each with a creation time, a card name and a count, all
 * kept as Strings.
 */
package valrirel.starstarstar.cn.protocol;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class BeerInfoListRun extends QuickRunObjectBase {

	/**
	 * 背景 无
	 * 
	 * 功能 啤酒音卡日志
	 * 
	 * 传入参数 gift_type：卡的类型
	 * 
	 * 返回参数 ObjectBody:List list;
	 */
	public BeerInfoListRun(final String gift_type) {
		super("http://www.ktv-app.example/index.php/App/Useraccount/giftExchangeLogs",
				new HashMap<String, Object>() {
					private static final long serialVersionUID = 1L;

					{
						this.put("gift_type", gift_type);

					}
				}, BeerInfoListBean.class);
	}

	public static class BeerInfoListBean extends HttpResultBeanBase {
		/**
		 * Starts as an empty Body whose list is an empty Stack, so getBody().getList() is non-null
		 * until a setter stores null.
		 */
		private Body body = new Body();

		public Body getBody() {
			return body;
		}

		public void setBody(Body body) {
			this.body = body;
		}

		public static class Body {
			private List<BeerList> list = new Stack<BeerList>();

			public List<BeerList> getList() {
				return list;
			}

			public void setList(List<BeerList> list) {
				this.list = list;
			}

			/**
			 * Implements Serializable, and all three fields are Strings, so a BeerList can be
			 * written whole with Java serialization.
			 */
			public static class BeerList implements Serializable{
				private String create_at;
				private String card_name;
				/**
				 * The count is kept as a String, so numeric use needs parsing first.
				 */
				private String num;

				public String getCreate_at() {
					return create_at;
				}

				public void setCreate_at(String create_at) {
					this.create_at = create_at;
				}

				public String getCard_name() {
					return card_name;
				}

				public void setCard_name(String card_name) {
					this.card_name = card_name;
				}

				public String getNum() {
					return num;
				}

				public void setNum(String num) {
					this.num = num;
				}
			}
		}
	}
}
