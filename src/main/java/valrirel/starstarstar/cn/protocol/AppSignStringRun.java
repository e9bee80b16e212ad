/*
 * Request for the area list with no parameters, sending an empty map. It names AppSignStringbean,
 * whose body is a raw String, as the result class.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

@SuppressWarnings("serial")
public class AppSignStringRun extends QuickRunObjectBase {

	/**
	 * 背景
	 * 
	 * 无
	 * 
	 * 功能
	 * 
	 * 获取全部地区
	 * 
	 * 传入参数
	 * 
	 * 无
	 * 
	 * 返回参数 1）String body;
	 */
	public AppSignStringRun() {
		// Same endpoint as AllAddressRun, which passes a null map and reads a typed city list
		// instead.
		super("http://www.ktv-app.example/index.php/App/Ranklist/allAddress",
				new HashMap<String, String>() {
					private static final long serialVersionUID = 1L;
				}, AppSignStringbean.class);
	}

	public static class AppSignStringbean extends HttpResultBeanBase {
		private String body;

		public String getBody() {
			return body;
		}

		public void setBody(String body) {
			this.body = body;
		}
	}
}
