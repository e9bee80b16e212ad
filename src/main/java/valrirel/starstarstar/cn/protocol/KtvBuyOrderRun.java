/*
 * Places a purchase order for an item, in a given quantity, at one KTV, sending the three values
 * as string parameters. The endpoint, the map and KtvBuyOrderBean.class go to QuickRunObjectBase,
 * and the result Body declares no fields.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * KTV 购买订单
 *
 */
public class KtvBuyOrderRun extends QuickRunObjectBase {
    /**
     * num is taken as a String and sent unchanged; no numeric check or range is applied here.
     */
    public KtvBuyOrderRun(final String item_id, final String num, final String ktv_id) {
        super("http://www.singapp.example/index.php/App/Payments/buyItem", 
                new HashMap<String, String>() {
            private static final long serialVersionUID = 1L;
            
            {
                put("item_id", item_id);//项目ID
                put("num", num);//数量
                put("ktv_id", ktv_id);//KTV ID
            }
        }, KtvBuyOrderBean.class);
    }

    public static class KtvBuyOrderBean extends HttpResultBeanBase {
        private Body body = new Body();

        public Body getBody() {
            return body;
        }

        public void setBody(Body body) {
            this.body = body;
        }
        
        /**
         * Has no fields, so getBody returns an object that holds no data.
         */
        public static class Body {}
    }

}
