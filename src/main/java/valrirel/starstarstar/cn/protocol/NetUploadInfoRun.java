/*
 * Builds the sign-up request. The constructor copies ten fields of a NetApplay into a string map
 * and hands that map to QuickRunObjectBase, together with the endpoint URL and NetUploadBean as
 * the result type.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.bean.NetApplay;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class NetUploadInfoRun extends QuickRunObjectBase {

	/**
	 * The map is an anonymous HashMap subclass whose initializer reads applay, so applay must be
	 * final and non-null. A null applay throws NullPointerException here, while a null field value
	 * is simply stored as a null entry.
	 */
	public NetUploadInfoRun(final NetApplay applay) {
		super("http://www.songhall.example/index.php/App/Network/SignUp",
				new HashMap<String, String>() {
					private static final long serialVersionUID = 1L;
					{
						//名字
						put("app_name", applay.getApp_name());
						//手机号
						put("app_phone", applay.getApp_phone());
						put("app_social", applay.getApp_social());
						//赛区ID
						put("match_station_id", applay.getMatch_station_id());
						//性别
						put("app_sex", applay.getApp_sex());
						//证件类型
						put("app_cardtype", applay.getApp_cardtype());
						//证件号码
						put("app_card", applay.getApp_card());
						put("pros_code", applay.getPros_code());
						put("cons_code", applay.getCons_code());
						put("app_face", applay.getApp_face());
					}
				}, NetUploadBean.class);
	}

	public static class NetUploadBean extends HttpResultBeanBase {

        private String body;

        public String getBody() {
            return body;
        }

        public void setBody(String s) {
            this.body = s;
        }

	}

}
