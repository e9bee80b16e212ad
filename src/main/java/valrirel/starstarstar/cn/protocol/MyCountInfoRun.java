/*
 * Asks the userCounts endpoint for account totals and sends no parameters. The result body gives
 * balance, giftCard and redPacket, each as a string. The map passed to the base is empty, so the
 * URL alone selects what is requested.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 我的数量信息
 */

public class MyCountInfoRun extends QuickRunObjectBase {
    public MyCountInfoRun() {
        // The empty initializer adds no entries, so the value type declared for this map plays no
        // part.
        super("http://www.singing-app.example/index.php/App/Useraccount/userCounts", new HashMap<String, Integer>() {
            private static final long serialVersionUID = 1L;
            {
            }
        }, MyCountInfoBean.class);
    }

    public static class MyCountInfoBean extends HttpResultBeanBase {
        /**
         * Created eagerly, so getBody is non-null before a result sets it. The three amounts
         * inside stay null until filled.
         */
        private Body body = new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public static class Body {
            private String balance;
            private String giftCard;
            private String redPacket;

            public String getGiftCard() {
                return giftCard;
            }

            public void setGiftCard(String giftCard) {
                this.giftCard = giftCard;
            }

            public String getRedPacket() {
                return redPacket;
            }

            public void setRedPacket(String redPacket) {
                this.redPacket = redPacket;
            }

            public String getBalance() {
                return balance;
            }

            public void setBalance(String balance) {
                this.balance = balance;
            }
        }
    }
}
