/*
 * Builds a request to App/User/chUserInfo with the user image, sex and nick name, pairing it with
 * ChangeLoginInfoBean as the result class.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class ChangeLoginInfoRun extends QuickRunObjectBase{
	public ChangeLoginInfoRun(final String user_img,final int sex,final String nick_name) {
		super("http://api.ktvhost.example/index.php/App/User/chUserInfo",
				new HashMap<String, Object>() {
					private static final long serialVersionUID = 1L;
					{

						put("user_img", user_img);
						// sex is an int and is autoboxed to Integer here, which is why this map
						// holds Object values rather than String.
						put("sex", sex);
						put("nick_name", nick_name);
					}
				},
				ChangeLoginInfoBean.class);
	}
	public static class ChangeLoginInfoBean extends HttpResultBeanBase{

	}
}
