/*
 * Builds a paged getEventReplay request and names HomeReplayEventRunBean, which wraps a
 * HomeReplayEvent body, as the result type.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.bean.HomeReplayEvent;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class HomeGroup5Run extends QuickRunObjectBase {

	public HomeGroup5Run(int page, int perpage) {
		// Sends page and perpage only; HomeGroupXiaoyuan5Run targets the same URL with a fixed
		// program_id on top.
		super("http://www.singstage.example/index.php/App/Information/getEventReplay", new HashMap<String, Object>() {
			private static final long serialVersionUID = 1L;

			{
				put("page", page);
				put("perpage", perpage);
			}
		}, HomeReplayEventRunBean.class);
	}

	public static class HomeReplayEventRunBean extends HttpResultBeanBase {
		/**
		 * Non-null from the start, so a caller reading the body of a new wrapper gets an empty
		 * HomeReplayEvent.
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
