/*
 * Builds a request to App/Ranklist/canvassUser with four parameters: condition, the ID of the user
 * voted for, a video ID and a room ID. The scondition argument goes under the condition key.
 * CancvsRun calls the same URL but sends only the first two parameters.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class CancvsNewRun extends QuickRunObjectBase {

    public CancvsNewRun(final String scondition, final String by_user_id, final String video_id, final String room_id) {
        super("http://api.ktvhost.example/index.php/App/Ranklist/canvassUser",
				new HashMap<String, String>() {
					private static final long serialVersionUID = 1L;
					{
                        put("condition", scondition);// 条件
						put("by_user_id", by_user_id);// 被投票人ID
						put("video_id", video_id);
                        put("room_id", room_id);
					}
				}, CancvsBean.class);
	}

	public static class CancvsBean extends HttpResultBeanBase {

	}
}
