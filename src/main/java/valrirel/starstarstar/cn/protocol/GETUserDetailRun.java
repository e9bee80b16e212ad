/*
 * Fetches rank-list detail for one user. by_user_id is the single request parameter passed with
 * the URL and result class to QuickRunObjectBase. UserDetailBean exposes the praise and vote
 * values from the result.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class GETUserDetailRun extends QuickRunObjectBase {

	public GETUserDetailRun (final String by_user_id) {
		super("http://www.service.example/index.php/App/Ranklist/getUserDetail", new HashMap<String, Object>() {
					private static final long serialVersionUID = 1L;
					{
						put("by_user_id", by_user_id);
					}
				}, UserDetailBean.class);
	}

	public static class UserDetailBean extends HttpResultBeanBase {

		private Body body;

		public Body getBody() {
			return body;
		}

		public void setBody(Body body) {
			this.body = body;
		}

		/**
		 * Creates an empty Body so callers can read praise and vote (both null at first) without a
		 * null check on the body.
		 */
		public UserDetailBean() {
			body = new Body();
		}

		/**
		 * Both values are kept as strings; parse them before doing arithmetic.
		 */
		public static class Body {

			private String praise;

			private String vote;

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
		}
	}
}
