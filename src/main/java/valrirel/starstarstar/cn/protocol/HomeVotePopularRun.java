/*
 * Sends a popularity vote for one user within a program, station and match. The four ids become
 * request parameters, handed with the endpoint and HomeVotePlayerRun.class to QuickRunObjectBase.
 * HomeVotePlayerRun is the result bean; it carries the target user, program and station ids and a
 * Body with an info string. The request class itself also implements Serializable.
 */
package valrirel.starstarstar.cn.protocol;

import java.io.Serializable;
import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class HomeVotePopularRun extends QuickRunObjectBase implements Serializable {

	/**
	 * 人气点赞接口
	 * @param to_user_id 被点赞用户的USERID
	 * @param program_id 节目ID
	 * @param station_id 站点ID
	 * @param match_id 赛事ID
	 */
	public HomeVotePopularRun(final String to_user_id, final String program_id, final String station_id, final String match_id) {
		// Map values are typed Object although all four arguments are strings. A null argument is
		// stored as a null value under its key.
		super("http://www.singapp.example/index.php/App/List/votePopularUser", new HashMap<String, Object>(){
			private static final long serialVersionUID = 1L;
			{
				 put("to_user_id", to_user_id);
				 put("program_id", program_id);
				 put("station_id", station_id);
				 put("match_id", match_id);
			}
		}, HomeVotePlayerRun.class);
	}
	
	

	/**
	 * Mirrors to_user_id, program_id and station_id as result fields but has no field for
	 * match_id.
	 */
	public static class HomeVotePlayerRun extends HttpResultBeanBase {
	
		private String to_user_id;// 被点赞用户ID
		private String program_id;// 节目ID
		private String station_id;// 站点ID
		/**
		 * Created up front so getBody is non-null before setBody.
		 */
		private Body body = new Body();
		
	
		public String getProgram_id() {
			return program_id;
		}

		public void setProgram_id(String program_id) {
			this.program_id = program_id;
		}

		public String getStation_id() {
			return station_id;
		}

		public void setStation_id(String station_id) {
			this.station_id = station_id;
		}

		public String getTo_user_id() {
			return to_user_id;
		}

		public void setTo_user_id(String to_user_id) {
			this.to_user_id = to_user_id;
		}

		public Body getBody() {
			return body;
		}

		public void setBody(Body body) {
			this.body = body;
		}

		public static class Body {
			/**
			 * Null until setInfo is called.
			 */
			private String info ;

			public String getInfo() {
				return info;
			}

			public void setInfo(String info) {
				this.info = info;
			}
		}
	}
}
