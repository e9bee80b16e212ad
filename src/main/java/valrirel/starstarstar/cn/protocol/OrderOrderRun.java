/*
 * Submits one order string under the key order and names OrderResultBean as the result type.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class OrderOrderRun extends QuickRunObjectBase {
	
	public OrderOrderRun(final String order) {
		super("http://www.songhall.example/index.php/App/Order/order/",
				new HashMap<String, Object>() {
					private static final long serialVersionUID = 1L;
					{
						put("order", order);
					}
				}, OrderResultBean.class);
	}

	/**
	 * Declares nothing of its own, so it carries only the fields of HttpResultBeanBase.
	 */
	public static class OrderResultBean extends HttpResultBeanBase {

	}

}
