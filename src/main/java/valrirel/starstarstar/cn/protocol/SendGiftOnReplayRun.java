/*
 * Builds a request for URL_sendGiftOnReplay with gift_id, video_id, user_id and a num count, and
 * declares SendGiftOnReplayResultBean, whose Body holds the strings integral, money and giftgold;
 * apart from video_id in place of room_id, both request and answer match SendGifRun.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 回看房间送礼物：gift, video, the user it goes to and how many. The answer carries the new
 * balances.
 */
public class SendGiftOnReplayRun extends QuickRunObjectBase {

    /**
     * num is autoboxed to Integer in the map and passed on unchecked, so a count of 0 goes out as
     * 0.
     */
    public SendGiftOnReplayRun(final String gift_id, final String video_id, final String user_id, final int num) {
        super(LURLInterface.URL_sendGiftOnReplay, new HashMap<String, Object>() {
            private static final long serialVersionUID = 1L;

            {
                put("gift_id", gift_id);
                put("video_id", video_id);
                put("user_id", user_id);
                put("num", num);
            }
        }, SendGiftOnReplayResultBean.class);
    }

    public static class SendGiftOnReplayResultBean extends HttpResultBeanBase {
        /**
         * A non-null default Body, so getBody() returns an object even before setBody runs.
         */
        private Body body = new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }

        public static class Body {
            private String integral;
            private String money;
            private String giftgold;

            public String getIntegral() {
                return integral;
            }

            public void setIntegral(String integral) {
                this.integral = integral;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            /**
             * Reads the giftgold field that setGiftgold writes. The getter and setter names
             * differ, so a rename must touch both and stay in step with SendGifRun's pair.
             */
            public String getgGiftGold() {
                return giftgold;
            }

            public void setGiftgold(String giftgold) {
                this.giftgold = giftgold;
            }
        }
    }
}
