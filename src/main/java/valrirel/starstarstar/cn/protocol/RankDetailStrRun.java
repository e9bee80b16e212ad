/*
 * Fetches one rank list by type, with paging and period fixed in the constructor; only requestObj
 * varies, and it is sent as rankType.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class RankDetailStrRun extends QuickRunObjectBase {
	public RankDetailStrRun(final String requestObj) {
		super("http://www.songhall.example/index.php/App/Ranklist/getRank", new HashMap<String, String>() {
			{
				// Fixed values: the first page, ten entries per page and a weekly time frame, all
				// sent as strings.
				put("page", "1");
			  	put("perpage", "10");
			  	put("rankType", requestObj);
			  	put("timeFrame", "week");
			}
		}, RankDetailBeanList.class);
	}

	public static class RankDetailBeanList extends HttpResultBeanBase {

		/**
		 * The result body is declared as a single String.
		 */
		private String body;

        public String getBody() {
            return body;
        }

        public void setBody(String s) {
            this.body = s;
        }

	}

}
