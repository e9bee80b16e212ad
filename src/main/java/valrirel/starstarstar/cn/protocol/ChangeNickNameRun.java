/*
 * Builds a request to App/User/chNickName that sends a new nick name and a token, with
 * ChangeNickNameResultBean as the result class.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 修改昵称修改接口
 */
public class ChangeNickNameRun extends QuickRunObjectBase{

	public ChangeNickNameRun(final String text,final String token) {
		super("http://api.ktvhost.example/index.php/App/User/chNickName",
				new HashMap<String, Object>() {
					private static final long serialVersionUID = 1L;

					{
						// The text argument is what gets sent under nick_name.
						put("nick_name", text);
						put("token",token);
					}
				},
				ChangeNickNameResultBean.class);
	}
	public static class ChangeNickNameResultBean extends HttpResultBeanBase{

	}
}
