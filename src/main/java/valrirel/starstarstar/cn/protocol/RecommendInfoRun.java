/*
 * Fetches the recommended user for one video. The constructor sends video_id, and
 * RecommendVideoBean holds a RecommendVideoInfo body with the user's profile strings and a list of
 * RecommendVideo entries, each made of an id, an image, a path and a name. Both nested data
 * classes implement Serializable.
 */
package valrirel.starstarstar.cn.protocol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class RecommendInfoRun extends QuickRunObjectBase {

	public RecommendInfoRun(final String video_id) {
		// The parameter map is an anonymous HashMap subclass, so video_id must be final to be read
		// in its initializer; a null id is stored as a null value.
		super("http://www.songhall.example/index.php/App/View/getRecomUser",
				new HashMap<String, String>() {
					{
						put("video_id", video_id);
					}
				}, RecommendVideoBean.class);
	}

	public static class RecommendVideoBean extends HttpResultBeanBase {

		/**
		 * Starts as an empty RecommendVideoInfo, so getBody is non-null until setBody(null) is
		 * called, though every field inside it is null until set.
		 */
		private RecommendVideoInfo body = new RecommendVideoInfo();

		public RecommendVideoInfo getBody() {
			return body;
		}

		public void setBody(RecommendVideoInfo body) {
			this.body = body;
		}

		public static class RecommendVideoInfo implements Serializable {
			/**
			 * Every profile value, age included, is kept as a String, so any numeric use needs
			 * parsing by the caller.
			 */
			private String user_id;
			private String nick_name;
			private String path;
			private String app_age;
			private String app_sex;
			private String app_nation;
			private String app_profession;
			private String app_style;
			private String app_train;
			private String app_slogan;
			private String app_intro;
			/**
			 * Unlike body, this list has no default: getVideos returns null until setVideos runs,
			 * and iterating it before then throws NullPointerException.
			 */
			private ArrayList<RecommendVideo> videos;

			public ArrayList<RecommendVideo> getVideos() {
				return videos;
			}

			public void setVideos(ArrayList<RecommendVideo> videos) {
				this.videos = videos;
			}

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

			public String getPath() {
				return path;
			}

			public void setPath(String path) {
				this.path = path;
			}

			public String getApp_age() {
				return app_age;
			}

			public void setApp_age(String app_age) {
				this.app_age = app_age;
			}

			public String getApp_sex() {
				return app_sex;
			}

			public void setApp_sex(String app_sex) {
				this.app_sex = app_sex;
			}

			public String getApp_nation() {
				return app_nation;
			}

			public void setApp_nation(String app_nation) {
				this.app_nation = app_nation;
			}

			public String getApp_profession() {
				return app_profession;
			}

			public void setApp_profession(String app_profession) {
				this.app_profession = app_profession;
			}

			public String getApp_style() {
				return app_style;
			}

			public void setApp_style(String app_style) {
				this.app_style = app_style;
			}

			public String getApp_train() {
				return app_train;
			}

			public void setApp_train(String app_train) {
				this.app_train = app_train;
			}

			public String getApp_slogan() {
				return app_slogan;
			}

			public void setApp_slogan(String app_slogan) {
				this.app_slogan = app_slogan;
			}

			public String getApp_intro() {
				return app_intro;
			}

			public void setApp_intro(String app_intro) {
				this.app_intro = app_intro;
			}

			@Override
			public String toString() {
				// Lists each String field in declaration order inside single quotes, with null
				// fields printed as null. The videos list is left out, so two objects that differ
				// only in videos print the same.
				return "RecommendVideoInfo{" +
						"user_id='" + user_id + '\'' +
						", nick_name='" + nick_name + '\'' +
						", path='" + path + '\'' +
						", app_age='" + app_age + '\'' +
						", app_sex='" + app_sex + '\'' +
						", app_nation='" + app_nation + '\'' +
						", app_profession='" + app_profession + '\'' +
						", app_style='" + app_style + '\'' +
						", app_train='" + app_train + '\'' +
						", app_slogan='" + app_slogan + '\'' +
						", app_intro='" + app_intro + '\'' +
						'}';
			}
		}

		/**
		 * Declared beside RecommendVideoInfo inside the bean class rather than inside
		 * RecommendVideoInfo, so it is referred to as RecommendVideoBean.RecommendVideo.
		 */
		public static class RecommendVideo implements Serializable {
			private String id;
			private String img;
			private String path;
			private String name;

			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id;
			}

			public String getImg() {
				return img;
			}

			public void setImg(String img) {
				this.img = img;
			}

			public String getPath() {
				return path;
			}

			public void setPath(String path) {
				this.path = path;
			}

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}
		}

	}

}
