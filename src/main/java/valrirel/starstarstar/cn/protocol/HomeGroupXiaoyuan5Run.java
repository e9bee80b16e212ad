/*
 * Builds the getEventReplay request of HomeGroup5Run with a fixed program_id of "7" added to the
 * paging values, and names a HomeReplayEvent wrapper as the result type.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.bean.HomeReplayEvent;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class HomeGroupXiaoyuan5Run extends QuickRunObjectBase {

	public HomeGroupXiaoyuan5Run(int page, int perpage) {
		// Same three keys as the other fixed-program requests: a literal "7" plus boxed page and
		// perpage, hence the Object value type.
		super("http://www.singstage.example/index.php/App/Information/getEventReplay", new HashMap<String, Object>() {
			private static final long serialVersionUID = 1L;

			{
				put("program_id", "7");
				put("page", page);
				put("perpage", perpage);
			}
		}, HomeReplayEventRunBean.class);
	}

	public static class HomeReplayEventRunBean extends HttpResultBeanBase {
		/**
		 * Starts as an empty HomeReplayEvent so the body is never null on a new wrapper.
		 */
		private HomeReplayEvent body = new HomeReplayEvent();

		public HomeReplayEvent getBody() {
			return body;
		}

		public void setBody(HomeReplayEvent body) {
			this.body = body;
		}

	}
}
