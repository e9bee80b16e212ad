/*
 * Describes one ranking-list request by handing QuickRunObjectBase three things: the getRankList
 * URL, a parameter map holding page, page size, program, match and rank type, and
 * HappySongBean.class as the result type. HappySongBean wraps a Body that holds the entry list, a
 * has_next flag and a total. Each entry is a HappySong whose user, image, nickname, praise, vote
 * and video fields are all kept as strings.
 */
package valrirel.starstarstar.cn.protocol;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class HappySongRun extends QuickRunObjectBase {
	public HappySongRun(int page, int perpage, int program_id, String match_id, String rank_type) {
		// The map is an anonymous HashMap subclass filled in its instance initializer. The ints
		// are boxed to Integer while match_id and rank_type stay strings, so the value type has to
		// be Object.
		super("http://www.singstage.example/index.php/App/Ranklist/getRankList", new HashMap<String, Object>() {
			// Declared because the anonymous subclass inherits Serializable from HashMap.
			private static final long serialVersionUID = 1L;

			{
				put("page", page);
				put("perpage", perpage);
				put("program_id", program_id);
				put("match_id", match_id);
				put("rank_type", rank_type);
			}
		}, HappySongBean.class);
	}

	public static class HappySongBean extends HttpResultBeanBase {
		private Body body = new Body();

		public Body getBody() {
			return body;
		}

		public void setBody(Body body) {
			this.body = body;
		}

		public static class Body {
			/**
			 * Starts as an empty list, so getList is non-null on a new Body. The getter returns
			 * the live list, so a caller that changes it changes the Body.
			 */
			private List<HappySong> list = new Stack<HappySong>();
			private String has_next = "0";
			private String total;

			public List<HappySong> getList() {
				return list;
			}

			public void setList(List<HappySong> list) {
				this.list = list;
			}

			public String getHas_next() {
				return has_next;
			}

			public void setHas_next(String has_next) {
				this.has_next = has_next;
			}

			/**
			 * Only the exact string "1" counts: "1" gives true, while the default "0", null or any
			 * other text such as "true" gives false.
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

			public static class HappySong implements Serializable {
				private static final long serialVersionUID = 1L;
				private String user_id;
				private String user_img;
				private String nick_name;
				private String praise;
				private String vote;
				private String video_id;

				public String getUser_id() {
					return user_id;
				}

				public void setUser_id(String user_id) {
					this.user_id = user_id;
				}

				public String getUser_img() {
					return user_img;
				}

				public void setUser_img(String user_img) {
					this.user_img = user_img;
				}

				public String getNick_name() {
					return nick_name;
				}

				public void setNick_name(String nick_name) {
					this.nick_name = nick_name;
				}

				public String getPraise() {
					return praise;
				}

				public void setPraise(String praise) {
					this.praise = praise;
				}

				public String getVote() {
					return vote;
				}

				public void setVote(String vote) {
					this.vote = vote;
				}

				public String getVideo_id() {
					return video_id;
				}

				public void setVideo_id(String video_id) {
					this.video_id = video_id;
				}

			}
		}

	}
}
