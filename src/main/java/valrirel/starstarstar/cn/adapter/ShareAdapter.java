/*
 * Customizes the ShareSDK authorization page, hiding its logo after the parent has built the UI.
 */
package valrirel.starstarstar.cn.adapter;

import cn.sharesdk.framework.authorize.AuthorizeAdapter;

public class ShareAdapter extends AuthorizeAdapter{
	@Override
	public void onCreate() {
		// 调用父类方法，由父类代理实现UI设置
		super.onCreate();
		// 隐藏分享SDK界面logo设置
		hideShareSDKLogo();
	}
}
