/*
 * Requests a rank list with a single type parameter taken straight from requestObj; RankBeanList
 * declares its body as a String.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class RankRun extends QuickRunObjectBase {

	public RankRun(final String requestObj) {
		super("http://www.songhall.example/index.php/App/View/rankList",
				new HashMap<String, String>() {
					{
						// The map holds only this key, so no paging values are sent.
						put("type", requestObj);
					}
				}, RankBeanList.class);
	}

	public static class RankBeanList extends HttpResultBeanBase {

		private String body;

        public String getBody() {
            return body;
        }

        public void setBody(String s) {
            this.body = s;
        }

	}

}
