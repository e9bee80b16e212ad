/*
 * Request for banner details with no parameters (a null map). BannerDetailBean holds the body as a
 * list of BannerImgBean items.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.ArrayList;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

@SuppressWarnings("serial")
public class BannerDetailRun extends QuickRunObjectBase {
	/**
	 * 背景
	 * 
	 * 无
	 * 
	 * 功能
	 * 
	 * banner图详情信息
	 * 
	 * 传入参数
	 * 
	 * 无
	 * 
	 * 返回参数 1）object body;
	 */
	public BannerDetailRun() {
		super("http://www.ktv-app.example/index.php/App/Banner/activityBannerDetail",
				null, BannerDetailBean.class);
	}

	public static class BannerDetailBean extends HttpResultBeanBase {
		/**
		 * Has no initializer, so getBody returns null until setBody runs, unlike BannerRun's Body
		 * field.
		 */
		private ArrayList<BannerImgBean> body;

		public ArrayList<BannerImgBean> getBody() {
			return body;
		}

		public void setBody(ArrayList<BannerImgBean> body) {
			this.body = body;
		}
	}
}
