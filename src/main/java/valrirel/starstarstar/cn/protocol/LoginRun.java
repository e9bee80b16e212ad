/*
 * Sends a login request. The constructor puts its two arguments into a String map and passes it to
 * QuickRunObjectBase, together with the login endpoint constant and LoginResultBean.
 * LoginResultBean's Body is a flat record of the signed-in user: a token, identity fields, profile
 * fields and three balance values (money, giftgold, integral). All of these are strings with plain
 * getters and setters and no checks.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * Login with account (phone) and password (pwd); the body is the user that DataInstance and LoginDB keep.
 */
public class LoginRun extends QuickRunObjectBase {

    /**
     * The first argument is named name but is sent under the "phone" key, so callers pass the
     * phone number here.
     */
    public LoginRun(final String name, final String pwd) {
        super(LURLInterface.URL_LOGIN, new HashMap<String, String>() {
                    private static final long serialVersionUID = 1L;

                    {
                        // Both values are captured by the anonymous map's initializer, which is
                        // why the parameters are final; a null argument is stored as a null value.
                        put("phone", name);
                        put("pwd", pwd);
                    }
                },
                LoginResultBean.class);
    }

    /**
     * Also the result of the other requests that answer with the user (register, verify, bind...).
     */
    public static class LoginResultBean extends HttpResultBeanBase {
        /**
         * Starts non-null, so getBody().getToken() does not throw unless setBody has been called
         * with null.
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
             * token is one of twelve string fields; this class sets none of them, so each stays
             * null until its setter runs.
             */
            private String token;
            private String user_id;
            private String user_name;
            private String password;
            private String nick_name;
            private String user_img;
            private String user_phone;
            private String user_sex;
            private String user_role;
            /**
             * money, giftgold and integral are strings, so arithmetic on them needs parsing;
             * Integer.parseInt throws NumberFormatException on null, on empty text and on decimal
             * text such as "1.50".
             */
            private String money;
            private String giftgold;
            private String integral;

            public String getToken() {
                return token;
            }

            public void setToken(String token) {
                this.token = token;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public String getUser_img() {
                return user_img;
            }

            public void setUser_img(String user_img) {
                this.user_img = user_img;
            }

            public String getUser_phone() {
                return user_phone;
            }

            public void setUser_phone(String user_phone) {
                this.user_phone = user_phone;
            }

            public String getUser_sex() {
                return user_sex;
            }

            public void setUser_sex(String user_sex) {
                this.user_sex = user_sex;
            }

            public String getUser_role() {
                return user_role;
            }

            public void setUser_role(String user_role) {
                this.user_role = user_role;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getGiftgold() {
                return giftgold;
            }

            public void setGiftgold(String giftgold) {
                this.giftgold = giftgold;
            }

            public String getIntegral() {
                return integral;
            }

            public void setIntegral(String integral) {
                this.integral = integral;
            }
        }
    }
}
