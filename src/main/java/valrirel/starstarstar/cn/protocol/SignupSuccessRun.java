/*
 * Calls the Signup getSignupVideo endpoint with no parameters and reads the reply as a list of
 * entries, each holding a ktv id, a ktv name and a brand image. SignupSuccessResultBean wraps a
 * Body, and Body wraps the entry list. Both levels start non-null, so callers can walk from body
 * to list without checks unless a setter stores null.
 */
package valrirel.starstarstar.cn.protocol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class SignupSuccessRun extends QuickRunObjectBase {

    public SignupSuccessRun() {
        super("http://www.karaoke-host.example/index.php/App/Signup/getSignupVideo", new HashMap<String, String>() {
                    private static final long serialVersionUID = 1L;


                },
                SignupSuccessResultBean.class);
    }

    public static class SignupSuccessResultBean extends HttpResultBeanBase {
        /**
         * Starts as an empty Body so that getBody().getList() works on a bean that was never
         * filled.
         */
        private Body body = new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public static class Body {
            /**
             * Begins as an empty ArrayList. setList stores the caller's list itself, not a copy,
             * so later changes to that list show through getList.
             */
            private List<SignupSuccessListInfo> list = new ArrayList<SignupSuccessListInfo>();

            public List<SignupSuccessListInfo> getList() {
                return list;
            }

            public void setList(List<SignupSuccessListInfo> list) {
                this.list = list;
            }

            /**
             * Serializable, so entries can be written whole with Java serialization. No version id
             * is declared, so the runtime derives one from the class shape, and changing the
             * fields breaks reading older copies.
             */
            public static class SignupSuccessListInfo implements Serializable {
                private String ktv_id;
                private String ktv_name;
                private String brand_img;

                public String getKtv_id() {
                    return ktv_id;
                }

                public String getKtv_name() {
                    return ktv_name;
                }

                public String getBrand_img() {
                    return brand_img;
                }

                public void setKtv_id(String ktv_id) {
                    this.ktv_id = ktv_id;
                }

                public void setKtv_name(String ktv_name) {
                    this.ktv_name = ktv_name;
                }

                public void setBrand_img(String brand_img) {
                    this.brand_img = brand_img;
                }
            }
        }
    }
}
