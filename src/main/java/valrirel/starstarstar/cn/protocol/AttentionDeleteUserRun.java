/*
 * Request that stops following a user, sending the user id as "uid" and naming
 * AttentionDeteleUserResultBean, which adds nothing to HttpResultBeanBase, as the result class.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

@SuppressWarnings("serial")
public class AttentionDeleteUserRun extends QuickRunObjectBase {

	/**
	 * 背景 无
	 * 
	 * 功能 删除关注用户
	 * 
	 * 传入参数 uid uid
	 */
	public AttentionDeleteUserRun(final String uid) {
		super("http://www.ktv-app.example/index.php/App/User/deleteFocusUser",
				new HashMap<String, String>() {
					private static final long serialVersionUID = 1L;

					{
						// The id stays a String here, whereas the KTV follow requests send an int
						// id.
						this.put("uid", uid);
					}
				}, AttentionDeteleUserResultBean.class);
	}

	public static class AttentionDeteleUserResultBean extends HttpResultBeanBase {

	}

}
