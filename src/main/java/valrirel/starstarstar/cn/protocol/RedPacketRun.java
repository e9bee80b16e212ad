/*
 * Lists the user's red packets page by page. page and perpage go into an Object map as boxed
 * Integers, and RedPacketBean's Body carries a String total, a has_next flag and a list of
 * RedPacket records whose fields are all Strings.
 */
package valrirel.starstarstar.cn.protocol;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class RedPacketRun extends QuickRunObjectBase {

	public RedPacketRun(final int page, final int perpage) {
		super("http://www.songhall.example/index.php/App/Useraccount/redPacketDetail",
				new HashMap<String, Object>() {
					private static final long serialVersionUID = 1L;
					{
						put("page", page);
						put("perpage", perpage);
					}
				}, RedPacketBean.class);
	}

	public static class RedPacketBean extends HttpResultBeanBase {

		/**
		 * Defaults to an empty Body, so a bean with no body set still yields a non-null list and a
		 * false hasNext.
		 */
		private Body body = new Body();

		public Body getBody() {
			return body;
		}

		public void setBody(Body body) {
			this.body = body;
		}
		
		public static class Body {

			private String total;
			/**
			 * Defaults to an empty Stack, which is used only as a List here; setList may replace
			 * it with any List, including null.
			 */
			private List<RedPacket> list = new Stack<RedPacketBean.Body.RedPacket>();
			private String has_next = "0";

			public String getHas_next() {
				return has_next;
			}
			
			public void setHas_next(String has_next) {
				this.has_next = has_next;
			}
			
			/**
			 * Compares against the exact string "1"; values such as "0", "true" or null give
			 * false.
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
			
			public List<RedPacket> getList() {
				return list;
			}

			public void setList(List<RedPacket> list) {
				this.list = list;
			}

			public static class RedPacket implements Serializable {
				/**
				 * A fixed serialVersionUID keeps serialized RedPacket objects readable across
				 * builds as long as the fields stay compatible.
				 */
				private static final long serialVersionUID = 1L;
				private String name;
				/**
				 * Time fields such as opened_at, create_at, start_from and end_at, along with
				 * price, are kept as raw Strings and are not parsed here.
				 */
				private String opened_at;
				private String create_at;
				private String redpacket_id;
				private String price;
				private String is_opend;
				private String start_from;
				private String end_at;
				private String activity_name;
				public String getName() {
					return name;
				}
				public void setName(String name) {
					this.name = name;
				}
				public String getOpened_at() {
					return opened_at;
				}
				public void setOpened_at(String opened_at) {
					this.opened_at = opened_at;
				}
				public String getCreate_at() {
					return create_at;
				}
				public void setCreate_at(String create_at) {
					this.create_at = create_at;
				}
				public String getRedpacket_id() {
					return redpacket_id;
				}
				public void setRedpacket_id(String redpacket_id) {
					this.redpacket_id = redpacket_id;
				}
				public String getPrice() {
					return price;
				}
				public void setPrice(String price) {
					this.price = price;
				}
				public String getIs_opend() {
					return is_opend;
				}
				public void setIs_opend(String is_opend) {
					this.is_opend = is_opend;
				}
				public String getStart_from() {
					return start_from;
				}
				public void setStart_from(String start_from) {
					this.start_from = start_from;
				}
				public String getEnd_at() {
					return end_at;
				}
				public void setEnd_at(String end_at) {
					this.end_at = end_at;
				}
				public String getActivity_name() {
					return activity_name;
				}
				public void setActivity_name(String activity_name) {
					this.activity_name = activity_name;
				}
				
			}
		}
		
	}

}
