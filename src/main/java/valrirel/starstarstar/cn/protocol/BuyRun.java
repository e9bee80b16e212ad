/*
 * Builds a purchase request for App/Order/buy. The item type and item ID go into a parameter map,
 * which is passed with the URL and BuyResultBean to QuickRunObjectBase.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class BuyRun extends QuickRunObjectBase {

	public BuyRun(final String props_type, final String props_id) {
		super("http://api.ktvhost.example/index.php/App/Order/buy",
				new HashMap<String, String>() {
					private static final long serialVersionUID = 1L;
					{
						put("props_type", props_type);// 物品种类
						put("props_id", props_id);// 物品ID
					}
				}, BuyResultBean.class);
	}

	public static class BuyResultBean extends HttpResultBeanBase {}
}
