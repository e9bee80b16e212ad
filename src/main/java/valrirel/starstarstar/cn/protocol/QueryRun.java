/*
 * Runs a paged keyword search. The constructor puts page, perpage and kw into an Object map for
 * the base class, and QueryResultBean carries a Body with a has_next flag, a total and a list of
 * room entries.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class QueryRun extends QuickRunObjectBase {
	
	//请求接口
	public QueryRun(final String text, final int page, final int perpage) {
		super("http://www.songhall.example/index.php/App/View/search/", new HashMap<String, Object>() {
			private static final long serialVersionUID = 1L;
			{
				// page and perpage go in as boxed Integer values, not strings, because the map's
				// value type is Object.
				put("page", page);
				put("perpage", perpage);
				put("kw", text);
			}
		}, QueryResultBean.class);
	}

	//解析类
	public static class QueryResultBean extends HttpResultBeanBase {
		
		//实体类
		private Body body = new Body();
		
		public Body getBody() {
			return body;
		}

		public void setBody(Body body) {
			this.body = body;
		}

		//解析内部类
		public static class Body{
			
			/**
			 * With these defaults, an unfilled body reads as having no further page, a total of
			 * zero and an empty rooms list.
			 */
			private String has_next = "0";
			private int total = 0;
			private List<QueryResultEntity> rooms = new Stack<QueryRun.QueryResultBean.Body.QueryResultEntity>();

			/**
			 * True only for the exact string "1"; "0", "true" and null all give false.
			 */
			public boolean hasNext() {
				return "1".equals(has_next);
			}
			
			public String getHas_next() {
				return has_next;
			}

			public void setHas_next(String has_next) {
				this.has_next = has_next;
			}

			public int getTotal() {
				return total;
			}

			public void setTotal(int total) {
				this.total = total;
			}

			public List<QueryResultEntity> getRooms() {
				return rooms;
			}

			public void setRooms(List<QueryResultEntity> rooms) {
				this.rooms = rooms;
			}

			//房间item条目
			public static class QueryResultEntity extends OnlineRoomRun.OnlineRoomBean.Body.RoomsItem { 

				/**
				 * QueryResultEntity extends the room item of OnlineRoomRun with two extra String
				 * fields; the setter's parameter is named status, but it fills is_online.
				 */
				private String is_online;

				private String comment;

				public String getIs_online() {
					return is_online;
				}
				
				public void setIs_online(String status) {
					this.is_online = status;
				}

				public String getComment() {
					return comment;
				}

				public void setComment(String comment) {
					this.comment = comment;
				}
			}
		}
	}
}
