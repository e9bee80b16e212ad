/*
 * Builds the getCityMatchStation request from a program id and a province, city and district,
 * without a station id, and names a HomeProgramBean wrapper as the result type.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.bean.HomeProgramBean;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class HomePeogramRun extends QuickRunObjectBase {

	public HomePeogramRun(String program_id, String province_name, String city_name, String district_name) {
		// All four values are strings passed through unchanged; a null argument is stored as a
		// null value under its key.
		super("http://www.singstage.example/index.php/App/Urbanthematic/getCityMatchStation", new HashMap<String, String>() {
			private static final long serialVersionUID = 1L;

			{
				put("program_id", program_id);
				put("province_name", province_name);
				put("city_name", city_name);
				put("district_name", district_name);
			}
		}, HomePeogramRunBean.class);
	}

	public static class HomePeogramRunBean extends HttpResultBeanBase {
		/**
		 * Starts as an empty HomeProgramBean so callers can read the body before any result
		 * replaces it.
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
