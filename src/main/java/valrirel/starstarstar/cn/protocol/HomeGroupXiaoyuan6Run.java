/*
 * Builds the getMediaReport request of HomeGroup6Run with program_id fixed to "7", and reads the
 * result into a HomeNotice wrapper.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.bean.HomeNotice;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class HomeGroupXiaoyuan6Run extends QuickRunObjectBase {

	public HomeGroupXiaoyuan6Run(int page, int perpage) {
		// The literal "7" goes in beside boxed page and perpage ints, so the map value type is
		// Object.
		super("http://www.singstage.example/index.php/App/Information/getMediaReport", new HashMap<String, Object>() {
			private static final long serialVersionUID = 1L;

			{
				put("program_id", "7");
				put("page", page);
				put("perpage", perpage);
			}
		}, HomeNoticeRunRun.class);
	}

	public static class HomeNoticeRunRun extends HttpResultBeanBase {
		/**
		 * Begins as an empty HomeNotice, so getBody is non-null before setBody runs.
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
