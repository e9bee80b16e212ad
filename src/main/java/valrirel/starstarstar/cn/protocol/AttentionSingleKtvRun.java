/*
 * Request that follows a KTV, sending its int id as "ktv_id" in a String-to-Object map, with
 * AttentionSingleKtvResultBean as a field-less result class.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

@SuppressWarnings("serial")
public class AttentionSingleKtvRun extends QuickRunObjectBase {

	/**
	 * 背景 无
	 * 
	 * 功能 添加关注ktv
	 * 
	 * 传入参数 ktv_id ktvid
	 */
	public AttentionSingleKtvRun(final int ktv_id) {
		// Takes the same parameter as AttentionDeleteKtvRun and differs only in the endpoint and
		// the result class.
		super("http://www.ktv-app.example/index.php/App/User/addFocusKtv",
				new HashMap<String, Object>() {
					private static final long serialVersionUID = 1L;

					{
						this.put("ktv_id", ktv_id);
					}
				}, AttentionSingleKtvResultBean.class);
	}

	public static class AttentionSingleKtvResultBean extends HttpResultBeanBase {

	}

}
