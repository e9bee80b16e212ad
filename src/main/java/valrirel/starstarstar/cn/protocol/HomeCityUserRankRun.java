/*
 * Builds the listCityUserRank request from a StationRequestBean. Its page, page size, program,
 * station and match values are copied into the parameters, and HomeCityUserRankRunBean, a wrapper
 * around HomeCityUserRank, is named as the result type.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.bean.HomeCityUserRank;
import valrirel.starstarstar.cn.bean.StationRequestBean;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class HomeCityUserRankRun extends QuickRunObjectBase {
	public HomeCityUserRankRun(StationRequestBean bean) {
		// The bean is read once here, so it must be non-null or the initializer throws
		// NullPointerException. Later edits to the bean do not reach the map, and each getter must
		// yield a String to fit it.
		super("http://www.singstage.example/index.php/App/Urbanthematic/listCityUserRank", new HashMap<String, String>() {
			private static final long serialVersionUID = 1L;

			{
				put("page", bean.getPage());
				put("perpage", bean.getPerpage());
				put("program_id", bean.getProgram_id());
				put("station_id", bean.getStation_id());
				put("match_id", bean.getMatch_id());
			}
		}, HomeCityUserRankRunBean.class);
	}

	public static class HomeCityUserRankRunBean extends HttpResultBeanBase {
		/**
		 * Initialised to an empty HomeCityUserRank so getBody is non-null before any result is
		 * set.
		 */
		private HomeCityUserRank body = new HomeCityUserRank();

		public HomeCityUserRank getBody() {
			return body;
		}

		public void setBody(HomeCityUserRank body) {
			this.body = body;
		}

	}
}
