/*
 * Builds a paged getMediaReport request and reuses the HomeNotice shape for its result through its
 * own nested HomeNoticeRunRun.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.bean.HomeNotice;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class HomeGroup6Run extends QuickRunObjectBase {

	public HomeGroup6Run(int page, int perpage) {
		// page and perpage are the only parameters; HomeGroupXiaoyuan6Run sends the same pair plus
		// program_id "7".
		super("http://www.singstage.example/index.php/App/Information/getMediaReport", new HashMap<String, Object>() {
			private static final long serialVersionUID = 1L;

			{
				put("page", page);
				put("perpage", perpage);
			}
		}, HomeNoticeRunRun.class);
	}

	public static class HomeNoticeRunRun extends HttpResultBeanBase {
		/**
		 * Begins as an empty HomeNotice so getBody is non-null before a result is set.
		 */
		private HomeNotice body = new HomeNotice();

		public HomeNotice getBody() {
			return body;
		}

		public void setBody(HomeNotice body) {
			this.body = body;
		}

	}
}
