/*
 * Registers a sign-up with only the phone number, real name, and province and city codes, sent as
 * string parameters. The endpoint, the map and JoinSubmitNewBean.class go to QuickRunObjectBase.
 * The result Body is an empty class, so the result adds nothing beyond what HttpResultBeanBase
 * defines.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 报名注册
 *
 */
public class JoinSubmitNewRun extends QuickRunObjectBase {
    /**
     * The province and city codes are sent under app_province_code and app_city_code, whereas
     * JoinSubmitRun sends them as pros_code and cons_code.
     */
    public JoinSubmitNewRun(final String app_phone,  final String app_name, final String app_province_code, final String app_city_code) {
        super("http://www.singapp.example/index.php/App/Signup/register", 
                new HashMap<String, String>() {
            private static final long serialVersionUID = 1L;
            
            {
                put("app_phone", app_phone);//手机号
                put("app_name", app_name);//真实姓名
                put("app_province_code", app_province_code);//省码
                put("app_city_code", app_city_code);//市码
            }
        }, JoinSubmitNewBean.class);
    }

    public static class JoinSubmitNewBean extends HttpResultBeanBase {
        private Body body = new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }
        
        /**
         * Declares no fields; it exists so that getBody returns an object.
         */
        public static class Body {}
    }

}
