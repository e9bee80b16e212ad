/*
 * Builds the getMatchStationInfo request with no parameters and declares HomeBannerRunBean, whose
 * body is a HomeBannerBean, as its result type.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.bean.HomeBannerBean;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class HomeBannerRun extends QuickRunObjectBase {

	public HomeBannerRun() {
		// The anonymous map has no initializer block, so it stays empty.
		super("http://www.singstage.example/index.php/App/Information/getMatchStationInfo", new HashMap<String, String>() {
			private static final long serialVersionUID = 1L;
		}, HomeBannerRunBean.class);
	}

	public static class HomeBannerRunBean extends HttpResultBeanBase {
		/**
		 * Has no initial value, so getBody returns null until setBody runs.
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
