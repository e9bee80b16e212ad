/*
 * Asks for the colleges of one city. city_code is the only parameter passed with the URL to
 * QuickRunObjectBase, and ShcoolsBean holds the result body as an array of strings.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class GetCollegeRun extends QuickRunObjectBase {

	public GetCollegeRun (final String city_code) {
		super("http://www.service.example/index.php/App/Urbanthematic/getCollege", new HashMap<String, String>() {
					private static final long serialVersionUID = 1L;

					{
						put("city_code", city_code);
					}
				}, ShcoolsBean.class);
	}

	public static class ShcoolsBean extends HttpResultBeanBase {

		/**
		 * No default is set, so the array is null until setBody is called, not an empty array.
		 */
		private String[] body;

		public String[] getBody() {
			return body;
		}

		public void setBody(String[] body) {
			this.body = body;
		}

	}

}
