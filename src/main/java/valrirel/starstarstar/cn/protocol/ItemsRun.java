/*
 * Requests the list of chargeable items and sends no parameters. The constructor passes an empty
 * anonymous map to QuickRunObjectBase, together with the charge-item endpoint constant and
 * ItemsResultBean. The bean's Body holds the items. Each item has its id, texts and image, several
 * price fields kept as strings, and a selection flag that the screen can toggle.
 */
package valrirel.starstarstar.cn.protocol;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 充值项: the items on sale, packages (is_pack "1") and single items (is_pack "0").
 */
public class ItemsRun extends QuickRunObjectBase {

	public ItemsRun() {
		// The anonymous map has no initializer block, so the request carries no parameters.
		super(LURLInterface.URL_chargeItem, new HashMap<String, Object>() {
			private static final long serialVersionUID = 1L;
		}, ItemsResultBean.class);
	}

	public static class ItemsResultBean extends HttpResultBeanBase {

		private Body body = new Body();

		public Body getBody() {
			return body;
		}

		public void setBody(Body body) {
			this.body = body;
		}

		public static class Body {

			/**
			 * The Stack is used here only through the List interface; it starts empty, so getItems
			 * is never null unless setItems is given null.
			 */
			private List<Items> items = new Stack<Items>();

			public List<Items> getItems() {
				return items;
			}

			public void setItems(List<Items> items) {
				this.items = items;
			}

			/** Serializable: it travels through the login screen as its "OBJECT" extra. */
			public static class Items implements Serializable {
				/**
				 * A fixed version number keeps serialized Items readable after the class is
				 * recompiled, as long as the fields stay compatible.
				 */
				private static final long serialVersionUID = 1L;
				private String id;
				private String comment;
				private String name;
				private String unit;
				private String img;
				/**
				 * price, cash, bazaar and cash2 are all strings, so the caller must parse them
				 * before doing any arithmetic.
				 */
				private String price;
				private String cash;
				private String bazaar;
				private String cash2;
				private String is_pack;
				/**
				 * transient keeps the flag out of Java serialization, so a copy restored from its
				 * serialized form has isCheck false whatever it was before.
				 */
				public transient boolean isCheck = false;// 标示是否选中

				public String getId() {
					return id;
				}

				public void setId(String id) {
					this.id = id;
				}

				public String getComment() {
					return comment;
				}

				public void setComment(String comment) {
					this.comment = comment;
				}

				public String getName() {
					return name;
				}

				public void setName(String name) {
					this.name = name;
				}

				public String getUnit() {
					return unit;
				}

				public void setUnit(String unit) {
					this.unit = unit;
				}

				public String getImg() {
					return img;
				}

				public void setImg(String img) {
					this.img = img;
				}

				public String getPrice() {
					return price;
				}

				public void setPrice(String price) {
					this.price = price;
				}

				public String getCash() {
					return cash;
				}

				public void setCash(String cash) {
					this.cash = cash;
				}

				public String getBazaar() {
					return bazaar;
				}

				public void setBazaar(String bazaar) {
					this.bazaar = bazaar;
				}

				public String getCash2() {
					return cash2;
				}

				public void setCash2(String cash2) {
					this.cash2 = cash2;
				}

				public String getIs_pack() {
					return is_pack;
				}

				public void setIs_pack(String is_pack) {
					this.is_pack = is_pack;
				}
			}
		}
	}
}
