/*
 * Builds the same getOfficialList request as HomeGroup1Run but adds program_id fixed to "7" to the
 * paging values, and names a HomeNotice wrapper as the result type.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.bean.HomeNotice;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class HomeGroupXiaoyuan1Run extends QuickRunObjectBase {

	public HomeGroupXiaoyuan1Run(int page, int perpage) {
		// The map mixes the string "7" with boxed ints, which is why its value type is Object; the
		// order of the puts does not matter to a HashMap.
		super("http://www.singstage.example/index.php/App/Information/getOfficialList", new HashMap<String, Object>() {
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
		 * Empty HomeNotice by default, so the body is never null on a new wrapper.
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
