/*
 * Picks a proxy host from the active network. No network or Wi-Fi gives null; on any other network
 * type, the connection's extra-info string is matched against fixed names, and the match returns a
 * proxy string or null.
 */
package valrirel.starstarstar.cn.netbase;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkProxy {
	/**
	 * 获取默认的代理服务器
	 * 
	 * @param ctx
	 * 
	 * @return 代理ip 或为null 则表示无需进行设置
	 * */
	@SuppressWarnings("deprecation")
	public static String getProxy(Context ctx) {
		String tempProxy = null;
		try {
			ConnectivityManager connMgr = (ConnectivityManager) ctx
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = connMgr.getActiveNetworkInfo();

			if (ni != null) {
				if (ni.getType() != ConnectivityManager.TYPE_WIFI) {
					String netMode = ni.getExtraInfo();
					// Matching uses case-sensitive equals, so "CMWAP" or any unlisted name falls
					// through and the method returns null.
					if (netMode.equals("cmnet")) {
						tempProxy = null;
					} else if (netMode.equals("cmwap")) {
						tempProxy = "10.0.0.172";
					} else if (netMode.equals("3gwap")) {
						tempProxy = "10.0.0.172";
					} else if (netMode.equals("3gnet")) {
						tempProxy = null;
					} else if (netMode.equals("uninet")) {
						tempProxy = null;
					} else if (netMode.equals("uniwap")) {
						tempProxy = null;
					} else if (netMode.equals("ctwap")) {
						tempProxy = "10.0.0.200";
					}
				}
			}
		} catch (Exception e) {
			// Any exception, such as the one thrown when the extra-info string is null, is printed
			// and the method returns null.
			e.printStackTrace();
		}

		return tempProxy;
	}
}
