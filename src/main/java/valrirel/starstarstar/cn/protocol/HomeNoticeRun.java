/*
 * Builds the listNotice request from a StationRequestBean, copying its page, page size, program,
 * station and match values into the parameters, with a HomeNotice wrapper as the result type.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.bean.HomeNotice;
import valrirel.starstarstar.cn.bean.StationRequestBean;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class HomeNoticeRun extends QuickRunObjectBase {
	public HomeNoticeRun(StationRequestBean bean) {
		// Reads the bean once at construction, so it must be non-null and later edits to it do not
		// reach this request. Each getter must yield a String to fit the map.
		super("http://www.singstage.example/index.php/App/Urbanthematic/listNotice", new HashMap<String, String>() {
			private static final long serialVersionUID = 1L;

			{
				put("page", bean.getPage());
				put("perpage", bean.getPerpage());
				put("program_id", bean.getProgram_id());
				put("station_id", bean.getStation_id());
				put("match_id", bean.getMatch_id());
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
