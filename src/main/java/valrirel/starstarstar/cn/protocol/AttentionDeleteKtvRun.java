/*
 * Request that removes a followed KTV, sending its id as "ktv_id" and naming
 * AttentionDeteleKtvResultBean, which adds no fields, as the result class.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

@SuppressWarnings("serial")
public class AttentionDeleteKtvRun extends QuickRunObjectBase {

	/**
	 * 背景 无
	 * 
	 * 功能 删除关注ktv
	 * 
	 * 传入参数 ktv_id ktvid
	 */
	public AttentionDeleteKtvRun(final int ktv_id) {
		super("http://www.ktv-app.example/index.php/App/User/deleteFocusKtv",
				new HashMap<String, Object>() {
					private static final long serialVersionUID = 1L;

					{
						// The int ktv_id is autoboxed to an Integer, which the map accepts because
						// its value type is Object.
						this.put("ktv_id", ktv_id);
					}
				}, AttentionDeteleKtvResultBean.class);
	}

	public static class AttentionDeteleKtvResultBean extends HttpResultBeanBase {

	}

}
