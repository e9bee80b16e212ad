/*
 * Submits feedback to App/Feedback/feedback, sending the feedback and content strings under keys
 * of the same names, with FeedBackSubBean as the result class.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class FeedBackSubRun extends QuickRunObjectBase{
	public FeedBackSubRun(final String feedback,final String content) {
		super("http://api.ktvhost.example/index.php/App/Feedback/feedback",
				new HashMap<String, Object>() {
					private static final long serialVersionUID = 1L;
					{
						put("feedback", feedback);
						put("content", content);
					}
				},
				FeedBackSubBean.class);
	}
	public static class FeedBackSubBean extends HttpResultBeanBase{

	}

}
