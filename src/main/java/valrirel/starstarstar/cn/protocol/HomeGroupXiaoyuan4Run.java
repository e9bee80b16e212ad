/*
 * Builds the getCompetitorInfo request of HomeGroup4Run with program_id fixed to "7" besides page
 * and perpage, naming a HomeUserSingVideo wrapper as the result type.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.bean.HomeUserSingVideo;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class HomeGroupXiaoyuan4Run extends QuickRunObjectBase {

	public HomeGroupXiaoyuan4Run(int page, int perpage) {
		// The string "7" sits beside boxed ints, so the map is typed Object; changing the program
		// means editing this literal.
		super("http://www.singstage.example/index.php/App/Information/getCompetitorInfo", new HashMap<String, Object>() {
			private static final long serialVersionUID = 1L;

			{
				put("program_id", "7");
				put("page", page);
				put("perpage", perpage);
			}
		}, HomeUserSingVideoBean.class);
	}

	public static class HomeUserSingVideoBean extends HttpResultBeanBase {
		/**
		 * Preset to an empty HomeUserSingVideo so getBody is non-null until a result replaces it.
		 */
		private HomeUserSingVideo body = new HomeUserSingVideo();

		public HomeUserSingVideo getBody() {
			return body;
		}

		public void setBody(HomeUserSingVideo body) {
			this.body = body;
		}

	}
}
