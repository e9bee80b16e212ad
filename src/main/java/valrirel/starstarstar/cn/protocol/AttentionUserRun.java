/*
 * Request that follows a user, sending the user id as "uid" and naming AttentionUserResultBean,
 * which declares no fields, as the result class.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

@SuppressWarnings("serial")
public class AttentionUserRun extends QuickRunObjectBase {

	/**
	 * 背景 无
	 * 
	 * 功能 添加关注用户
	 * 
	 * 传入参数 uid uid
	 */
	public AttentionUserRun(final String uid) {
		// Mirrors AttentionDeleteUserRun except for the endpoint and the result class.
		super("http://www.ktv-app.example/index.php/App/User/addFocusUser",
				new HashMap<String, String>() {
					private static final long serialVersionUID = 1L;

					{
						this.put("uid", uid);
					}
				}, AttentionUserResultBean.class);
	}

	public static class AttentionUserResultBean extends HttpResultBeanBase {

	}

}
