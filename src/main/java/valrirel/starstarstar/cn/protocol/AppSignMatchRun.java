/*
 * Request that sends a program id as "program_id" and names AppSignMatchbean, which keeps the body
 * as a String, as the result class.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

@SuppressWarnings("serial")
public class AppSignMatchRun extends QuickRunObjectBase {

	/**
	 * 背景
	 * 
	 * 无
	 * 
	 * 功能
	 * 
	 * 获取报名地区
	 * 
	 * 传入参数
	 * 
	 * program_id节目id
	 * 
	 * 返回参数 1）String body;
	 */
	public AppSignMatchRun(final String program_id) {
		super("http://www.ktv-app.example/index.php/App/Signup/getStationArea",
				new HashMap<String, String>() {
					private static final long serialVersionUID = 1L;

					{
						// A null program id is stored as a null map value, which HashMap allows.
						this.put("program_id", program_id);
					}
				}, AppSignMatchbean.class);
	}

	public static class AppSignMatchbean extends HttpResultBeanBase {
		/**
		 * Null until setBody stores a value, so getBody can return null.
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
