/*
 * Builds a paged getCompetitorInfo request from page and perpage, naming HomeUserSingVideoBean,
 * which wraps a HomeUserSingVideo body, as the result type.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.bean.HomeUserSingVideo;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class HomeGroup4Run extends QuickRunObjectBase {

	public HomeGroup4Run(int page, int perpage) {
		// Only the two paging values are sent; HomeGroupXiaoyuan4Run calls the same URL with
		// program_id "7" added.
		super("http://www.singstage.example/index.php/App/Information/getCompetitorInfo", new HashMap<String, Object>() {
			private static final long serialVersionUID = 1L;

			{
				put("page", page);
				put("perpage", perpage);
			}
		}, HomeUserSingVideoBean.class);
	}

	public static class HomeUserSingVideoBean extends HttpResultBeanBase {
		/**
		 * Preset to an empty HomeUserSingVideo so callers can read the body before any result
		 * replaces it.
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
