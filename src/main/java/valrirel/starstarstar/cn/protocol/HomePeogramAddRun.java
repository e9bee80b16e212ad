/*
 * Builds a getCityMatchStation request for a place plus program and station ids, naming
 * HomePeogramRunBean, which wraps a HomeProgramBean, as the result type.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.bean.HomeProgramBean;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class HomePeogramAddRun extends QuickRunObjectBase {

	/**
	 * Takes the location first and the program and station ids last, the reverse of
	 * HomePeogramRun, and sends station_id, which that class never does.
	 */
	public HomePeogramAddRun(String province_name, String city_name, String district_name, String prid, String staid) {
		super("http://www.singstage.example/index.php/App/Urbanthematic/getCityMatchStation", new HashMap<String, String>() {
			private static final long serialVersionUID = 1L;

			{
				put("program_id", prid);
				put("station_id", staid);
				put("province_name", province_name);
				put("city_name", city_name);
				put("district_name", district_name);
			}
		}, HomePeogramRunBean.class);
	}

	public static class HomePeogramRunBean extends HttpResultBeanBase {
		/**
		 * Initialised to an empty HomeProgramBean so getBody is non-null before a result is set.
		 */
		private HomeProgramBean body = new HomeProgramBean();

		public HomeProgramBean getBody() {
			return body;
		}

		public void setBody(HomeProgramBean body) {
			this.body = body;
		}

	}
}
