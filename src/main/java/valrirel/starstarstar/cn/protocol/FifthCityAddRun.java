/*
 * Builds a sign-up request for App/Signup/detailedInfo. It copies ten fields out of a
 * FifthCityAddBean into the parameter map and adds the program ID passed alongside it, giving
 * eleven keys in all. FifthCityAddBack is the result class, and its Body declares no fields.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.bean.FifthCityAddBean;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class FifthCityAddRun extends QuickRunObjectBase{
    public FifthCityAddRun(final FifthCityAddBean bean,final String program_id) {
        super("http://api.ktvhost.example/index.php/App/Signup/detailedInfo",
				new HashMap<String, String>() {
					private static final long serialVersionUID = 1L;

					{
                        // The bean is read once, while this object is built, so later changes to
                        // the bean do not alter the map. A null bean throws NullPointerException
                        // here, inside the constructor.
                        put("app_phone", bean.getApp_phone());
						put("app_name", bean.getApp_name());
                        put("verify", bean.getVerify());
						put("app_cardtype", bean.getApp_cardtype());
                        put("app_card", bean.getApp_card());
                        put("ktv_id", bean.getKtv_id());
                        put("sex", bean.getSex());
                        put("app_face", bean.getApp_face());
                        put("pros_code", bean.getPros_code());
                        put("cons_code", bean.getCons_code());
                        //                  参赛节目
                        put("program_id", program_id);
					}
				}, FifthCityAddBack.class);
	}

    public static class FifthCityAddBack extends HttpResultBeanBase {
        private Body body = new Body();


        public Body getBody() {
            return body;
        }


        public void setBody(Body body) {
            this.body = body;
        }


        public static class Body {

        }
    }
}
