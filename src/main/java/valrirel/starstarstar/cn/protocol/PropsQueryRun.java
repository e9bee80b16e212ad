/*
 * Builds a paged search request for URL_SEARCHUSER and declares PropsQueryResultBean for the
 * answer. The request carries page, perpage and the search text under kw. The answer's Body pairs
 * a has_next flag string with a users list whose entries hold an id, nickname, room id and image.
 * hasNext() turns the flag into a boolean that tells whether another page exists.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 搜索用户: users matching kw, paged, for handing a prop on.
 */
public class PropsQueryRun extends QuickRunObjectBase {

	/**
	 * page and perpage are ints that are autoboxed to Integer in the HashMap<String, Object>,
	 * whereas PersonalVideoRun sends its paging values as strings.
	 */
	public PropsQueryRun(final String text, final int page, final int perpage) {
		super(LURLInterface.URL_SEARCHUSER, new HashMap<String, Object>() {
			private static final long serialVersionUID = 1L;
			{
				put("page", page);
				put("perpage", perpage);
				put("kw", text);
			}
		}, PropsQueryResultBean.class);
	}

	public static class PropsQueryResultBean extends HttpResultBeanBase {

		private Body body = new Body();

		public Body getBody() {
			return body;
		}

		public void setBody(Body body) {
			this.body = body;
		}

		public static class Body {

			/**
			 * Defaults to "0", so an answer that has no flag reads as having no next page.
			 */
			private String has_next = "0";
			/**
			 * Stack is a Vector and therefore a List, so the default is an empty list of users.
			 */
			private List<PropsQueryResultEntity> users = new Stack<PropsQueryResultEntity>();

			/**
			 * True only for the exact string "1". Values such as "0", "2", "" and null all give
			 * false, and because the constant comes first, equals cannot throw on a null flag.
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

			public List<PropsQueryResultEntity> getUsers() {
				return users;
			}

			public void setUsers(List<PropsQueryResultEntity> users) {
				this.users = users;
			}

			public static class PropsQueryResultEntity {
				private String user_id;
				private String nick_name;
				private String room_id;
				private String img;

				public String getUser_id() {
					return user_id;
				}

				public void setUser_id(String user_id) {
					this.user_id = user_id;
				}

				public String getNick_name() {
					return nick_name;
				}

				public void setNick_name(String nick_name) {
					this.nick_name = nick_name;
				}

				public String getRoom_id() {
					return room_id;
				}

				public void setRoom_id(String room_id) {
					this.room_id = room_id;
				}

				public String getImg() {
					return img;
				}

				public void setImg(String img) {
					this.img = img;
				}
			}
		}
	}
}
