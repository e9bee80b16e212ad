/*
 * Sends special_id and img_id to the user-background endpoint. The reply bean starts with an empty
 * Body, so getBody is non-null unless it is set to null.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class SetPhotoBackRun extends QuickRunObjectBase {

    public SetPhotoBackRun(final String special_id, final String img_id) {
        super("http://www.singroom.example/index.php/App/Userphoto/editUserBack", new HashMap<String, String>() {
            private static final long serialVersionUID = 1L;

            {
                put("special_id", special_id);
                put("img_id", img_id);

            }
        }, SetPhotoBean.class);
    }

    public static class SetPhotoBean extends HttpResultBeanBase {
        /**
         * Body declares no fields, so any content in the reply's body is not kept.
         */
        private Body body=new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }
        public static class Body{
        }
    }
}
