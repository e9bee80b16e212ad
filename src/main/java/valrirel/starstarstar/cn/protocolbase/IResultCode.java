/*
 * Response code constants that HttpResultBeanBase gets by implementing this interface; its
 * isCODE_* helpers compare the parsed code against these values.
 */
package valrirel.starstarstar.cn.protocolbase;

import com.alibaba.fastjson.annotation.JSONField;

public interface IResultCode {
    @JSONField(serialize = false)
    public static final int CODE_200 = 200;
    @JSONField(serialize = false)
    public static final int CODE_9001 = 9001;
    @JSONField(serialize = false)
    public static final int CODE_1033 = 1033;
    @JSONField(serialize = false)
    public static final int CODE_8001 = 8001;
    @JSONField(serialize = false)
    public static final int CODE_999 = 999;
}
