/*
 * Request for the card rules and card info of one gift type, sent as "gift_type". BeerInfoBean
 * nests a Body with a description URL, a gift sum, a Rule and a Card_info. Card_info holds one
 * Beer each under beer_3, beer_6, beer_12 and beer_24, each with a name, an expiry time and a
 * local selection flag. Rule holds String values only under beer_6, beer_12 and beer_24.
 */
package valrirel.starstarstar.cn.protocol;

import java.io.Serializable;
import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class BeerInfoRun extends QuickRunObjectBase {

	/**
	 * 背景 无
	 * 
	 * 功能 啤酒音卡信息
	 * 
	 * 传入参数 gift_type：卡的类型
	 * 
	 * 返回参数 ObjectBody:Object:desc_url Object:rule Object:card_info
	 * Object:gift_sum
	 */
	public BeerInfoRun(final String gift_type) {
		super("http://www.ktv-app.example/index.php/App/Useraccount/getGiftRule",
				new HashMap<String, Object>() {
					private static final long serialVersionUID = 1L;

					{
						this.put("gift_type", gift_type);
					}
				}, BeerInfoBean.class);
	}

	public static class BeerInfoBean extends HttpResultBeanBase {
		private Body body = new Body();

		public Body getBody() {
			return body;
		}

		public void setBody(Body body) {
			this.body = body;
		}

		public static class Body {
			private String desc_url;
			private String gift_sum;
			/**
			 * Rule and Card_info start as empty objects, so chained getters reach null leaf
			 * Strings instead of throwing.
			 */
			private Rule rule = new Rule();
			private Card_info card_info = new Card_info();

			public String getDesc_url() {
				return desc_url;
			}

			public void setDesc_url(String desc_url) {
				this.desc_url = desc_url;
			}

			public Card_info getCard_info() {
				return card_info;
			}

			public void setCard_info(Card_info card_info) {
				this.card_info = card_info;
			}

			public Rule getRule() {
				return rule;
			}

			public void setRule(Rule rule) {
				this.rule = rule;
			}

			public String getGift_sum() {
				return gift_sum;
			}

			public void setGift_sum(String gift_sum) {
				this.gift_sum = gift_sum;
			}

			/**
			 * Card_info is Serializable, and so is each of its four Beer fields, so writing a
			 * Card_info also writes all four Beer objects.
			 */
			public static class Card_info implements Serializable{
				/**
				 * Every Beer starts non-null, so getBeer_3() and the other three getters never
				 * return null unless a setter stores null.
				 */
				private Beer beer_3 = new Beer();
				private Beer beer_6 = new Beer();
				private Beer beer_12 = new Beer();
				private Beer beer_24 = new Beer();

				public Beer getBeer_24() {
					return beer_24;
				}

				public void setBeer_24(Beer beer_24) {
					this.beer_24 = beer_24;
				}

				public Beer getBeer_12() {
					return beer_12;
				}

				public void setBeer_12(Beer beer_12) {
					this.beer_12 = beer_12;
				}

				public Beer getBeer_6() {
					return beer_6;
				}

				public void setBeer_6(Beer beer_6) {
					this.beer_6 = beer_6;
				}

				public Beer getBeer_3() {
					return beer_3;
				}

				public void setBeer_3(Beer beer_3) {
					this.beer_3 = beer_3;
				}

				public static class Beer implements Serializable{
					private String name;
					private String expire_at;
					/**
					 * Being transient, isCheck is skipped by Java serialization and reads back as
					 * false after deserialization; it also starts as false on creation.
					 */
					public transient boolean isCheck=false;//标示是否选择了这张啤酒卡

					public String getName() {
						return name;
					}

					public void setName(String name) {
						this.name = name;
					}

					public String getExpire_at() {
						return expire_at;
					}

					public void setExpire_at(String expire_at) {
						this.expire_at = expire_at;
					}
				}
			}

			/**
			 * Declares no beer_3 field, so Card_info's beer_3 has no counterpart here.
			 */
			public static class Rule implements Serializable{
				private String beer_6;
				private String beer_12;
				private String beer_24;

				public String getBeer_6() {
					return beer_6;
				}

				public void setBeer_6(String beer_6) {
					this.beer_6 = beer_6;
				}

				public String getBeer_12() {
					return beer_12;
				}

				public void setBeer_12(String beer_12) {
					this.beer_12 = beer_12;
				}

				public String getBeer_24() {
					return beer_24;
				}

				public void setBeer_24(String beer_24) {
					this.beer_24 = beer_24;
				}
			}
		}
	}
}
