/*
 * Request that fetches KTV addresses for one city, sent as the "city" parameter. AppCityStringbean
 * holds the body as a plain String rather than a typed object.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

@SuppressWarnings("serial")
public class AppCityStringRun extends QuickRunObjectBase {

	/**
	 * 背景
	 * 
	 * 无
	 * 
	 * 功能
	 * 
	 * 按城市获取ktv地址
	 * 
	 * 传入参数
	 * 
	 * city 城市
	 * 
	 * 返回参数 1）String body;
	 */
	public AppCityStringRun(final String city) {
		super("http://www.ktv-app.example/index.php/App/Ktv/ListKtvAddress",
				new HashMap<String, String>() {
					private static final long serialVersionUID = 1L;

					{
						this.put("city", city);
					}
				}, AppCityStringbean.class);
	}

	public static class AppCityStringbean extends HttpResultBeanBase {
		/**
		 * Starts null, unlike the Body fields of other result beans, which start as empty objects.
		 */
		private String body;

		public String getBody() {
			return body;
		}

		public void setBody(String body) {
			this.body = body;
		}
	}
}
