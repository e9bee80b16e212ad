/*
 * Builds a getUserList request from paging values plus popularity type, position, program, station
 * and match strings, naming HomeTopPlayerRun as the result type. That bean wraps a Body holding an
 * is_show value, a total and a list of TopPlayer entries. Each entry has user id, nickname, image,
 * popularity and an nHasUpVideo value, all as strings. Unlike the other requests here, the outer
 * class also implements Serializable.
 */
package valrirel.starstarstar.cn.protocol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class HomeGroupXiaoyuan2Run extends QuickRunObjectBase implements Serializable {
	public HomeGroupXiaoyuan2Run(int page, int perpage,String popular_type,String position,String program_id,String station_id,String match_id) {
		// The ints are boxed and the five strings go in as given, so a null argument is stored as
		// a null value under its key.
		super("http://www.singstage.example/index.php/App/List/getUserList", new HashMap<String, Object>() {
			private static final long serialVersionUID = 1L;

			{
				put("page", page);
				put("perpage", perpage);
				put("popular_type",popular_type);
				put("position", position);
				put("program_id",program_id);
				put("station_id",station_id);
				put("match_id", match_id);
			}
		}, HomeTopPlayerRun.class);
	}

	public static class HomeTopPlayerRun extends HttpResultBeanBase {
		private Body body = new Body();

		public Body getBody() {
			return body;
		}

		public void setBody(Body body) {
			this.body = body;
		}

		public static class Body {
			/**
			 * Kept as raw text; no method here interprets it, unlike has_next in the other result
			 * bodies.
			 */
			private String is_show;
			private String total;
			/**
			 * Starts as an empty ArrayList so getList is non-null on a fresh Body; the getter
			 * returns the live list, not a copy.
			 */
			private List<TopPlayer> list = new ArrayList<HomeGroupXiaoyuan2Run.HomeTopPlayerRun.Body.TopPlayer>();

			public String getIs_show() {
				return is_show;
			}

			public void setIs_show(String is_show) {
				this.is_show = is_show;
			}

			public String getTotal() {
				return total;
			}

			public void setTotal(String total) {
				this.total = total;
			}

			public List<TopPlayer> getList() {
				return list;
			}

			public void setList(List<TopPlayer> list) {
				this.list = list;
			}

			/**
			 * Implements Serializable, so a single entry can be serialized on its own; the
			 * enclosing Body does not implement it.
			 */
			public static class TopPlayer implements Serializable {
				private String user_id;
				private String nick_name;
				private String user_img;
				private String popular;
				/**
				 * Kept as a string like the other fields; no accessor here turns it into a
				 * boolean.
				 */
				private String nHasUpVideo;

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

				public String getUser_img() {
					return user_img;
				}

				public void setUser_img(String user_img) {
					this.user_img = user_img;
				}

				public String getPopular() {
					return popular;
				}

				public void setPopular(String popular) {
					this.popular = popular;
				}

				public String getNHasUpVideo() {
					return nHasUpVideo;
				}

				public void setNHasUpVideo(String nHasUpVideo) {
					this.nHasUpVideo = nHasUpVideo;
				}

			}
		}
	}
}
