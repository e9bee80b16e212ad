/*
 * Request that fetches a list of areas with no parameters, passing a null map. It names
 * AllAddressResultBean, whose body holds a list of CityListRun items, as the result class.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.List;
import java.util.Stack;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

@SuppressWarnings("serial")
public class AllAddressRun extends QuickRunObjectBase {

	/**
	 * 背景
	 * 
	 * 无
	 * 
	 * 功能
	 * 
	 * 排行榜的全部地区
	 * 
	 * 传入参数
	 * 
	 * null
	 * 
	 * 返回参数 1）object body;
	 * list;城市列表
	 */
	public AllAddressRun() {
		super("http://www.ktv-app.example/index.php/App/Ranklist/allAddress", null,
				AllAddressResultBean.class);
	}

	public static class AllAddressResultBean extends HttpResultBeanBase {
		private Body body = new Body();

		public Body getBody() {
			return body;
		}

		public void setBody(Body body) {
			this.body = body;
		}

		public static class Body {
			/**
			 * Defaults to an empty Stack, which implements List, so getList returns a non-null
			 * list until setList(null) is called.
			 */
			private List<CityListRun> list = new Stack<CityListRun>();

			public List<CityListRun> getList() {
				return list;
			}

			public void setList(List<CityListRun> list) {
				this.list = list;
			}
		}
	}
}
