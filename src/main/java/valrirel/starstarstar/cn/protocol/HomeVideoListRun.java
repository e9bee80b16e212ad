/*
 * Requests one page of a program's videos. The page number and page size are boxed into a
 * String-to-Object map alongside the program id. The result type HomeVideoListBean holds a Body
 * with a total and a list of HomeVideoBean.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.ArrayList;
import java.util.HashMap;

import valrirel.starstarstar.cn.bean.HomeVideoBean;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class HomeVideoListRun extends QuickRunObjectBase {


	public HomeVideoListRun(final int page, final int perpage, final String program_id) {
		// The map is typed String to Object, unlike the string maps in the other requests, because
		// page and perpage go in as boxed Integer values.
		super("http://www.singapp.example/index.php/App/View/getProgramVideo", new HashMap<String, Object>(){
			private static final long serialVersionUID = 1L;
			{
				 put("page", page);
				 put("perpage", perpage);
				 put("program_id", program_id);
				 // Fixed rather than taken from a parameter, so every call sends the same
				 // match_id.
				 put("match_id", "");
			}
		}, HomeVideoListBean.class);
	}
	
	public static class HomeVideoListBean extends HttpResultBeanBase {
		private Body body = new Body();

		public Body getBody() {
			return body;
		}

		public void setBody(Body body) {
			this.body = body;
		}
		
		public static class Body {
			/**
			 * Defaults to 0 until setTotal is called.
			 */
			private int total ;
			/**
			 * Has no initializer, so getList returns null until setList runs. Callers need to
			 * check for null before iterating.
			 */
			private ArrayList<HomeVideoBean> list ;
			public int getTotal() {
				return total;
			}
			public void setTotal(int total) {
				this.total = total;
			}
			public ArrayList<HomeVideoBean> getList() {
				return list;
			}
			public void setList(ArrayList<HomeVideoBean> list) {
				this.list = list;
			} 
		}

	}

}
