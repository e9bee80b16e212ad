/*
 * Builds a request to App/View/scanQr carrying one room ID, and declares the nested result class
 * handed to QuickRunObjectBase. CaptureCodeBean holds a Body with a method string and a
 * CaptureData; CaptureData holds joinroom, login and redpacket strings and a Giftcard. Every
 * nested object is created up front, so a chain like getBody().getData().getGiftcard() reaches
 * null leaf strings instead of throwing, as long as no setter has been given null.
 */
package valrirel.starstarstar.cn.protocol;

import java.io.Serializable;
import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class CaptureCodeRun extends QuickRunObjectBase {
	public CaptureCodeRun(final String room_id) {
		super("http://api.ktvhost.example/index.php/App/View/scanQr",
				new HashMap<String, Object>() {
					private static final long serialVersionUID = 1L;
					{
						put("room_id", room_id);
					}
				}, CaptureCodeBean.class);
	}

	@Override
	public String toString() {
		return super.toString();
	}

	/**
	 * Extends HttpResultBeanBase with a body that is non-null on a fresh instance.
	 */
	public static class CaptureCodeBean extends HttpResultBeanBase {
		private Body body = new Body();

		public Body getBody() {
			return body;
		}

		public void setBody(Body body) {
			this.body = body;
		}

		public static class Body {
			private String method;

			public String getMethod() {
				return method;
			}

			public void setMethod(String method) {
				this.method = method;
			}

			/**
			 * Initialised eagerly so getData works before anything has been set.
			 */
			private CaptureData data = new CaptureData();

			public CaptureData getData() {
				return data;
			}

			public void setData(CaptureData data) {
				this.data = data;
			}

			/**
			 * CaptureData and Giftcard are Serializable, and their fields are Strings or another
			 * Serializable object, so a CaptureData can be serialized together with its gift card;
			 * Body and CaptureCodeBean do not implement Serializable here.
			 */
			public static class CaptureData implements Serializable {
				private String joinroom;
				private String login;
				private String redpacket;
				/**
				 * Created eagerly like the other nested objects, so getGiftcard does not return
				 * null on a new instance.
				 */
				private Giftcard giftcard = new Giftcard();

				public String getJoinroom() {
					return joinroom;
				}
				public void setJoinroom(String joinroom) {
					this.joinroom = joinroom;
				}
				public String getLogin() {
					return login;
				}
				public void setLogin(String login) {
					this.login = login;
				}



				public String getRedpacket() {
					return redpacket;
				}
				public void setRedpacket(String redpacket) {
					this.redpacket = redpacket;
				}
				public Giftcard getGiftcard() {
					return giftcard;
				}
				public void setGiftcard(Giftcard giftcard) {
					this.giftcard = giftcard;
				}
				/**
				 * Every amount and timestamp is held as a String, so callers must parse money,
				 * balance, money_rmb, expire_at and create_at themselves; this class does no
				 * conversion.
				 */
				public static class Giftcard implements Serializable{
					/**
					 * Uses the same key name, qr_params, that ConvertIsSuccussRun sends to the
					 * giftCardExchange endpoint.
					 */
					private String qr_params;
					private String code;
					private String expire_at;
					private String balance;
					private String money;
					private String create_at;
					private String name;
					private String type;
					private String restrict;
					private String activity_name;
					private String cat;
					private String money_rmb;

					public String getQr_params() {
						return qr_params;
					}

					public void setQr_params(String qr_params) {
						this.qr_params = qr_params;
					}

					public String getCat() {
						return cat;
					}

					public void setCat(String cat) {
						this.cat = cat;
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
					public String getBalance() {
						return balance;
					}
					public void setBalance(String balance) {
						this.balance = balance;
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
					public String getType() {
						return type;
					}
					public void setType(String type) {
						this.type = type;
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
}
