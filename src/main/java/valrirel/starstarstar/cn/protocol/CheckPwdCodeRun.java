/*
 * Builds a request to App/User/checkPwdCode carrying the phone number and verification code.
 * Unlike the other request classes, it calls the QuickRunObjectBase constructor that takes only a
 * URL and a map, passing no result class.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 检查验证码是否正确接口
 */
public class CheckPwdCodeRun extends QuickRunObjectBase{

	public CheckPwdCodeRun(String phoneCodeStr,String verifyStr) {
		super("http://api.ktvhost.example/index.php/App/User/checkPwdCode",
				new HashMap<String , String>(){
					private static final long serialVersionUID = 1L;
					{
						put("phone", phoneCodeStr);
						put("verify", verifyStr);
					}
					}
				);
	}
	public static class SmSPwdCodeResultBean extends HttpResultBeanBase{

	}
}
