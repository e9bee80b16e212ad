/*
 * Reports a change to one message by putting its type and message id in a map for the
 * updataMessage endpoint. The result type adds no fields to HttpResultBeanBase.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 消息回调
 */
public class MsgUpdatePointRun extends QuickRunObjectBase {

    /**
     * Both arguments go into the map exactly as given. HashMap accepts null values, so a null id
     * is not rejected here.
     */
    public MsgUpdatePointRun(final String type, final String message_id) {
        super("http://www.singing-app.example/index.php/App/Message/updataMessage", new HashMap<String, String>() {
            private static final long serialVersionUID = 1L;

            {
                put("type", type);
                put("message_id", message_id);
            }
        }, MsgUpdatePointResultBean.class);
    }

    public static class MsgUpdatePointResultBean extends HttpResultBeanBase {
    }
}
