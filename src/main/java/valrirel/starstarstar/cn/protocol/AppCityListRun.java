/*
 * Request for the KTV address list. The constructor sends an empty map typed String to Integer,
 * and AppCityListBean keeps the list of KtvAddressRun items at its top level rather than under a
 * body.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

@SuppressWarnings("serial")
public class AppCityListRun extends QuickRunObjectBase {

	/**
	 * 背景
	 * 
	 * 无
	 * 
	 * 功能
	 * 
	 * ktv城市列表
	 * 
	 * 传入参数
	 * 
	 * 无
	 * 
	 * 返回参数 list;ktv地址列表
	 */
	public AppCityListRun() {
		super("http://www.ktv-app.example/index.php/App/Ktv/ListKtvAddress",
				new HashMap<String, Integer>() {
					private static final long serialVersionUID = 1L;
				}, AppCityListBean.class);
	}

	public static class AppCityListBean extends HttpResultBeanBase {
		private List<KtvAddressRun> list = new Stack<KtvAddressRun>();

		public List<KtvAddressRun> getList() {
			return list;
		}

		public void setList(List<KtvAddressRun> list) {
			this.list = list;
		}
	}
}
