/*
 * Builds a paged getOfficialList request with only page and perpage, naming HomeNoticeRunRun, a
 * wrapper whose body is a HomeNotice, as the result type.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.bean.HomeNotice;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class HomeGroup1Run extends QuickRunObjectBase {

	public HomeGroup1Run(int page, int perpage) {
		// Both ints are boxed to Integer. No program_id is sent, which is what separates this
		// request from HomeGroupXiaoyuan1Run.
		super("http://www.singstage.example/index.php/App/Information/getOfficialList", new HashMap<String, Object>() {
			private static final long serialVersionUID = 1L;

			{
				put("page", page);
				put("perpage", perpage);
			}
		}, HomeNoticeRunRun.class);
	}

	public static class HomeNoticeRunRun extends HttpResultBeanBase {
		/**
		 * Starts as an empty HomeNotice, so getBody never returns null on a new wrapper.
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
