/*
 * Builds a request to App/Ranklist/canvassUser with only the condition and the target user ID.
 * CancvsNewRun uses the same URL and also sends video and room IDs, so pick the class by how many
 * parameters the call needs.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class CancvsRun extends QuickRunObjectBase {


	public CancvsRun(final String scondition, final String by_user_id) {
		super("http://api.ktvhost.example/index.php/App/Ranklist/canvassUser",
				new HashMap<String, String>() {
					private static final long serialVersionUID = 1L;
					{
                        put("condition", scondition);// 条件
						put("by_user_id", by_user_id);// 被投票人ID
					}
				}, CancvsBean.class);
	}

	public static class CancvsBean extends HttpResultBeanBase {

	}
}
