/*
 * Requests a page of the fan list from App/View/fansList for one user ID, sending page and perpage
 * as strings, and declares FansRunBean as the result. Its Body holds has_next and total as strings
 * plus a list of FansBean entries.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import valrirel.starstarstar.cn.bean.FansBean;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 获取粉丝数据接口
 */
public class FansDataRun extends QuickRunObjectBase{

	public FansDataRun(final String page, final String perpage,final String uid) {
		super("http://api.ktvhost.example/index.php/App/View/fansList",
				new HashMap<String, String>(){
					private static final long serialVersionUID = 1L;
					{
						put("uid", uid);
						put("page",page);
						put("perpage",perpage);
					}
				},FansRunBean.class);
	}

	public static class FansRunBean extends HttpResultBeanBase{

		private Body body = new Body();


		public Body getBody() {
			return body;
		}


		public void setBody(Body body) {
			this.body = body;
		}


		public static class Body{
			private String has_next;
			private String total;
			/**
			 * Declared as List but initialised with a Stack, which is a List, so callers get an
			 * empty list rather than null on a fresh bean. setUser may replace it with any List
			 * implementation.
			 */
			private List<FansBean> user = new Stack<FansBean>();

			public List<FansBean> getUser() {
				return user;
			}

			public void setUser(List<FansBean> user) {
				this.user = user;
			}

			public String getHas_next() {
				return has_next;
			}

			public void setHas_next(String has_next) {
				this.has_next = has_next;
			}

			public String getTotal() {
				return total;
			}

			public void setTotal(String total) {
				this.total = total;
			}

		}
	}
}
