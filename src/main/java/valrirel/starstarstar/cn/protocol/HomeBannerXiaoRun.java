/*
 * Builds the same getMatchStationInfo request as HomeBannerRun but with program_id fixed to "7",
 * and uses its own nested HomeBannerRunBean as the result type.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.bean.HomeBannerBean;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class HomeBannerXiaoRun extends QuickRunObjectBase {

	public HomeBannerXiaoRun() {
		super("http://www.singstage.example/index.php/App/Information/getMatchStationInfo", new HashMap<String, String>() {
			private static final long serialVersionUID = 1L;

			{
				// The value is a literal string, so callers cannot choose another program through
				// this class.
				put("program_id", "7");
			}
		}, HomeBannerRunBean.class);
	}

	public static class HomeBannerRunBean extends HttpResultBeanBase {
		/**
		 * Starts as null, unlike most bodies in these requests, so read it only after setBody.
		 */
		private HomeBannerBean body;

		public HomeBannerBean getBody() {
			return body;
		}

		public void setBody(HomeBannerBean body) {
			this.body = body;
		}

	}
}
