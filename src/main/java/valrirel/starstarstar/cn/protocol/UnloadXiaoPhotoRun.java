/*
 * Sends the app_face, pros_code and cons_code values of a FifthCityAddBean, plus a program_id, to
 * the Signup subUpInfo endpoint. The reply is read into FifthCityAddBack, whose Body has no
 * fields.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.bean.FifthCityAddBean;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class UnloadXiaoPhotoRun extends QuickRunObjectBase {

    public UnloadXiaoPhotoRun(final FifthCityAddBean bean, final String program_id) {
        super("http://www.karaoke-host.example/index.php/App/Signup/subUpInfo", new HashMap<String, String>() {
                    private static final long serialVersionUID = 1L;

                    {
                        // bean must not be null. Its getters run while the map is built inside the
                        // super call, so a null bean throws a NullPointerException before the base
                        // constructor runs.
                        put("app_face", bean.getApp_face());
                        put("pros_code", bean.getPros_code());
                        put("cons_code", bean.getCons_code());
                        put("program_id", program_id);

                    }
                },
                FifthCityAddBack.class);
    }

    public static class FifthCityAddBack extends HttpResultBeanBase {

        /**
         * Body declares no fields, so nothing from a reply body is kept here beyond an empty
         * object.
         */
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
