/*
 * Builds a paged request for the RECOMMEND endpoint and declares RecommendListBean for the answer.
 * page and perpage are sent as strings. The answer's Body pairs an int total with a list of
 * RecommendItemInfo rows, each holding a video id, user id, user image, nickname and song name.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 好声音推荐: the recommended singers' videos, paged.
 */
public class RecommendRun extends QuickRunObjectBase {

	/**
	 * Both paging values are strings put into the map as given, so a null is kept as a null value.
	 */
	public RecommendRun(final String page, final String perpage) {
		super(LURLInterface.RECOMMEND, new HashMap<String, String>() {
			private static final long serialVersionUID = 1L;
			{
				put("page", page);
				put("perpage", perpage);
			}
		}, RecommendListBean.class);
	}

	public static class RecommendListBean extends HttpResultBeanBase {

		private Body body = new Body();

		public Body getBody() {
			return body;
		}

		public void setBody(Body body) {
			this.body = body;
		}

		public static class Body {
			/**
			 * Unlike the string totals in PhotoListRun and SendMusicRun, this is a primitive int:
			 * it cannot be null and stays 0 until setTotal is called.
			 */
			private int total;
			/**
			 * An empty list by default, so a page with no recommendations is simply an empty list.
			 */
			private List<RecommendItemInfo> list = new ArrayList<RecommendItemInfo>();

			public int getTotal() {
				return total;
			}

			public void setTotal(int total) {
				this.total = total;
			}

			public List<RecommendItemInfo> getList() {
				return list;
			}

			public void setList(List<RecommendItemInfo> list) {
				this.list = list;
			}

			public static class RecommendItemInfo {
				private String video_id;
				private String user_id;
				private String user_img;
				private String nick_name;
				private String song_name;

				public String getVideo_id() {
					return video_id;
				}

				public void setVideo_id(String video_id) {
					this.video_id = video_id;
				}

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

				public String getSong_name() {
					return song_name;
				}

				public void setSong_name(String song_name) {
					this.song_name = song_name;
				}
			}
		}
	}
}
