/*
 * Requests the packages of one kind for one KTV. The constructor puts ktv_id and type into a
 * parameter map and passes it to QuickRunObjectBase, together with the app KTV type endpoint
 * constant and its own KtvBuyListBean. Each BuyInfoType row holds an id, a name, a comment, price
 * values and their display names as strings, plus a selection flag for the screen.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * KTV 套餐: the packages of one kind (type), for one KTV (ktv_id, "" for none).
 */
public class KtvBuyTypeRun extends QuickRunObjectBase {

	/**
	 * Both arguments are final so the anonymous map's initializer can read them; a null argument
	 * is stored as a null value, which HashMap allows.
	 */
	public KtvBuyTypeRun(final String ktv_id, final String type) {
		super(LURLInterface.URL_APP_KTV_TYPE, new HashMap<String, Object>() {
			private static final long serialVersionUID = 1L;
			{
				put("ktv_id", ktv_id);
				put("type", type);
			}
		}, KtvBuyListBean.class);
	}

	/**
	 * This KtvBuyListBean is nested in KtvBuyTypeRun and is a different class from
	 * KtvBuyListRun.KtvBuyListBean, which has the same simple name, so code that uses both must
	 * qualify one of them.
	 */
	public static class KtvBuyListBean extends HttpResultBeanBase {

		private Body body = new Body();

		public Body getBody() {
			return body;
		}

		public void setBody(Body body) {
			this.body = body;
		}

		public static class Body {

			/**
			 * Starts as an empty Stack used only through List, so getList is non-null until
			 * setList replaces it.
			 */
			private List<BuyInfoType> list = new Stack<BuyInfoType>();

			public List<BuyInfoType> getList() {
				return list;
			}

			public void setList(List<BuyInfoType> list) {
				this.list = list;
			}

			public static class BuyInfoType {
				private String id;
				private String name;
				private String comment;
				private String price;
				private String price_name;
				private String price_rmb;
				private String sale_price;
				private String sale_price_name;
				/**
				 * Starts false for every row, so a freshly loaded list has nothing selected;
				 * transient marks the flag as no part of the serialized state.
				 */
				public transient boolean isCheck = false;// 标示是否选中

				public String getId() {
					return id;
				}

				public void setId(String id) {
					this.id = id;
				}

				public String getName() {
					return name;
				}

				public void setName(String name) {
					this.name = name;
				}

				public String getComment() {
					return comment;
				}

				public void setComment(String comment) {
					this.comment = comment;
				}

				public String getPrice() {
					return price;
				}

				public void setPrice(String price) {
					this.price = price;
				}

				public String getPrice_name() {
					return price_name;
				}

				public void setPrice_name(String price_name) {
					this.price_name = price_name;
				}

				public String getPrice_rmb() {
					return price_rmb;
				}

				public void setPrice_rmb(String price_rmb) {
					this.price_rmb = price_rmb;
				}

				public String getSale_price() {
					return sale_price;
				}

				public void setSale_price(String sale_price) {
					this.sale_price = sale_price;
				}

				public String getSale_price_name() {
					return sale_price_name;
				}

				public void setSale_price_name(String sale_price_name) {
					this.sale_price_name = sale_price_name;
				}
			}
		}
	}
}
