/*
 * Builds a request for URL_PROPS that sends no parameters, and declares PropsBean for the answer.
 * Unlike the other result beans here, PropsBean's body is a list of Body entries rather than a
 * single object. Each entry holds six strings: id, fun_name, img, amount, money and comment.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * Props (packages) the logged-in user owns.
 */
public class PropsRun extends QuickRunObjectBase {

    /**
     * Takes no arguments, so every instance describes the same request.
     */
    public PropsRun() {
        // The anonymous subclass adds only a serialVersionUID and has no initializer block, so the
        // parameter map it passes is empty.
        super(LURLInterface.URL_PROPS, new HashMap<String, String>() {
                    private static final long serialVersionUID = 1L;
                },
                PropsBean.class);
    }

    public static class PropsBean extends HttpResultBeanBase {
        /**
         * Empty list by default, so an answer with no props iterates as zero entries; calling
         * setList with null would make getBody() return null.
         */
        private List<Body> body = new ArrayList<Body>();

        public List<Body> getBody() {
            return body;
        }

        public void setBody(List<Body> body) {
            this.body = body;
        }

        public static class Body {
            private String id;
            private String fun_name;
            private String img;
            /**
             * amount and money are strings, so parse them before doing any arithmetic or
             * comparison.
             */
            private String amount;
            private String money;
            private String comment;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getFun_name() {
                return fun_name;
            }

            public void setFun_name(String fun_name) {
                this.fun_name = fun_name;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }
        }
    }
}
