/*
 * Builds a paged search request for URL_FindVideo and declares QueryVideoResultBean for the
 * answer. The request carries page, perpage and the search text under kw. The answer's Body holds
 * one list of entries, each storing a video id, song name, nickname, praise and vote counts, and
 * an image, all as strings. Apart from the endpoint and the entry type, it mirrors PropsQueryRun,
 * except that this Body has no has_next flag.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 搜索视频: videos whose text matches kw ("" lists all), paged.
 */
public class QueryVideoRun extends QuickRunObjectBase {

	/**
	 * page and perpage are ints autoboxed into the map, and text is stored as given, so a null
	 * stays a null value under kw.
	 */
	public QueryVideoRun(final String text, final int page, final int perpage) {
		super(LURLInterface.URL_FindVideo, new HashMap<String, Object>() {
			private static final long serialVersionUID = 1L;
			{
				put("page", page);
				put("perpage", perpage);
				put("kw", text);
			}
		}, QueryVideoResultBean.class);
	}

	public static class QueryVideoResultBean extends HttpResultBeanBase {

		private Body body = new Body();

		public Body getBody() {
			return body;
		}

		public void setBody(Body body) {
			this.body = body;
		}

		public static class Body {

			// QueryAct casts this list to ArrayList.
			private List<QueryVideoEntity> list = new ArrayList<QueryVideoEntity>();

			public List<QueryVideoEntity> getList() {
				return list;
			}

			public void setList(List<QueryVideoEntity> list) {
				this.list = list;
			}

			public static class QueryVideoEntity {
				private String video_id;
				private String song_name;
				private String nick_name;
				/**
				 * praise and vote are counts held as strings, so parse them before comparing or
				 * summing.
				 */
				private String praise;
				private String vote;
				private String img;

				public String getVideo_id() {
					return video_id;
				}

				public void setVideo_id(String video_id) {
					this.video_id = video_id;
				}

				public String getSong_name() {
					return song_name;
				}

				public void setSong_name(String song_name) {
					this.song_name = song_name;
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
