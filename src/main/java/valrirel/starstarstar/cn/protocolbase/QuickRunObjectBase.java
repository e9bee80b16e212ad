/*
 * Convenience constructors that wrap an optional body object in HttpPostObjBodyPacketBase, with an
 * optional result class. Every overload chains to the three-argument one, where null means no body
 * or the base bean.
 */
package valrirel.starstarstar.cn.protocolbase;

public class QuickRunObjectBase  extends QuickRunBase {

    public QuickRunObjectBase(String urlAction, Object obj, Class<? extends HttpResultBeanBase> cls) {
        super(urlAction,  new HttpPostObjBodyPacketBase(obj), cls);
    }
    public QuickRunObjectBase(String urlAction, Object obj) {
        this(urlAction, obj, null);
    }
    public QuickRunObjectBase(String urlAction) {
        this(urlAction, null, null);
    }
    public QuickRunObjectBase(String urlAction, Class<? extends HttpResultBeanBase> cls) {
        this(urlAction, null, cls);
    }

}
