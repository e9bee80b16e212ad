/*
 * Fetches a page of gift-card details. page, perpage and a type filter go into a parameter map,
 * which is passed with the URL and GiftCardBean to QuickRunObjectBase. The result body carries a
 * total, a has_next flag and a list of GiftCard records, and hasNext turns the flag into a boolean
 * for paging. Every GiftCard field is a string with a plain getter and setter.
 */
package valrirel.starstarstar.cn.protocol;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class GiftCardRun extends QuickRunObjectBase {

	public GiftCardRun (final int page, final int perpage, final String type) {
		super("http://www.service.example/index.php/App/Useraccount/giftCardDetail", new HashMap<String, Object>() {
					private static final long serialVersionUID = 1L;

					{
						// page and perpage are autoboxed to Integer in this Object-valued map, so
						// the map holds Integer values here, unlike GetLoopRoundRun, which
						// converts to strings first.
						put("page", page);
						put("perpage", perpage);
						put("type", type);
					}
				}, GiftCardBean.class);
	}

	public static class GiftCardBean extends HttpResultBeanBase {

		private Body body;

		public Body getBody() {
			return body;
		}

		public void setBody(Body body) {
			this.body = body;
		}

		/**
		 * An empty Body is built up front, and that Body in turn starts with an empty list and
		 * has_next "0".
		 */
		public GiftCardBean() {
			body = new Body();
		}

		public static class Body {

			private String total;
			/**
			 * Defaults to "0", so a Body whose flag is never set reports no further page.
			 */
			private String has_next = "0";
			private List<GiftCard> list;

			public String getHas_next() {
				return has_next;
			}

			public void setHas_next(String has_next) {
				this.has_next = has_next;
			}

			/**
			 * Returns true only for the exact string "1"; "0", null, "true" and " 1" all give
			 * false. Calling equals on the literal avoids a NullPointerException when has_next is
			 * null.
			 */
			public boolean hasNext() {
				return "1".equals(has_next);
			}

			public String getTotal() {
				return total;
			}

			public void setTotal(String total) {
				this.total = total;
			}

			/**
			 * The non-null default list holds only until setList replaces it.
			 */
			public List<GiftCard> getList() {
				return list;
			}

			public void setList(List<GiftCard> list) {
				this.list = list;
			}

			public Body() {
				// A Stack serves as the List implementation. It extends Vector, so it works as an
				// ordinary indexed list, and getList starts out empty rather than null.
				list = new Stack<GiftCard>();
			}

			/**
			 * Serializable with a fixed serialVersionUID, so instances can go through Java
			 * serialization with a stable version ID.
			 */
			public static class GiftCard implements Serializable {

				private static final long serialVersionUID = 1L;

				/**
				 * All dates, amounts and codes are kept as raw strings and none are parsed here,
				 * so money and money_rmb must be converted before any arithmetic.
				 */
				private String active_at;
				private String type;
				private String code;
				private String expire_at;
				private String money;
				private String create_at;
				private String name;
				private String restrict;
				private String activity_name;
				private String money_rmb;
				private String exchange_method;
				private String exchange_url;
				private String cat;
				private String qr_params;

				public String getActive_at() {
					return active_at;
				}

				public void setActive_at(String active_at) {
					this.active_at = active_at;
				}

				public String getExchange_method() {
					return exchange_method;
				}

				public void setExchange_method(String exchange_method) {
					this.exchange_method = exchange_method;
				}

				public String getExchange_url() {
					return exchange_url;
				}

				public void setExchange_url(String exchange_url) {
					this.exchange_url = exchange_url;
				}

				public String getCat() {
					return cat;
				}

				public void setCat(String cat) {
					this.cat = cat;
				}

				public String getQr_params() {
					return qr_params;
				}

				public void setQr_params(String qr_params) {
					this.qr_params = qr_params;
				}

				public String getType() {
					return type;
				}

				public void setType(String type) {
					this.type = type;
				}

				public String getCode() {
					return code;
				}

				public void setCode(String code) {
					this.code = code;
				}

				public String getExpire_at() {
					return expire_at;
				}

				public void setExpire_at(String expire_at) {
					this.expire_at = expire_at;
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

				public String getName() {
					return name;
				}

				public void setName(String name) {
					this.name = name;
				}

				public String getRestrict() {
					return restrict;
				}

				public void setRestrict(String restrict) {
					this.restrict = restrict;
				}

				public String getActivity_name() {
					return activity_name;
				}

				public void setActivity_name(String activity_name) {
					this.activity_name = activity_name;
				}

				public String getMoney_rmb() {
					return money_rmb;
				}

				public void setMoney_rmb(String money_rmb) {
					this.money_rmb = money_rmb;
				}
			}
		}
	}
}
