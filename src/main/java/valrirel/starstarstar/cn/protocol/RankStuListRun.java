/*
 * Fetches a paged list for one match station. The constructor turns the three ints into decimal
 * strings and adds type, and RankStuListBean's Body carries a String total and a list of
 * RankStuList records.
 */
package valrirel.starstarstar.cn.protocol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import valrirel.starstarstar.cn.bean.RankStuList;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class RankStuListRun extends QuickRunObjectBase {

	public RankStuListRun(final int stationID, final int page,final int perpage,final String type) {
		super("http://www.songhall.example/index.php/App/Network/NetworkQualifier",
				new HashMap<String, String>() {
					private static final long serialVersionUID = 1L;
					{
						// ""+stationID and String.valueOf give the same text (for example, 12
						// becomes "12"), so every value in this String map is text.
						put("match_station_id", ""+stationID);
						put("page", String.valueOf(page));
						put("perpage", String.valueOf(perpage));
						put("type", type);
					}
				}, RankStuListBean.class);
	}

	public static class RankStuListBean extends HttpResultBeanBase {

		private Body body = new Body();

		public Body getBody() {
			return body;
		}

		public void setBody(Body body) {
			this.body = body;
		}

		public static class Body implements Serializable {
			private String total;
			/**
			 * Starts empty, so getList is non-null until setList(null) is called; total stays null
			 * until it is set.
			 */
			private ArrayList<RankStuList> list = new ArrayList<RankStuList>();

			public String getTotal() {
				return total;
			}

			public void setTotal(String total) {
				this.total = total;
			}

			public ArrayList<RankStuList> getList() {
				return list;
			}

			public void setList(ArrayList<RankStuList> list) {
				this.list = list;
			}

		}

	}
}
