/*
 * Request for the banner with no parameters (a null map). BannerBean wraps a Body whose one field
 * is an image source string.
 */
package valrirel.starstarstar.cn.protocol;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

@SuppressWarnings("serial")
public class BannerRun extends QuickRunObjectBase {
	/**
	 * 背景 无
	 * 
	 * 功能 Banner图片
	 * 
	 * 传入参数 Null
	 * 
	 * 返回参数 ObjectBody:Object:包含img_src
	 */
	public BannerRun() {
		super(
				"http://www.ktv-app.example/index.php/App/Banner/indexActivityBanner",
				null, BannerBean.class);
	}

	public static class BannerBean extends HttpResultBeanBase {
		/**
		 * Starts as an empty Body, so getBody().getImg_src() yields null rather than throwing
		 * before any value is set.
		 */
		private Body body = new Body();

		public Body getBody() {
			return body;
		}

		public void setBody(Body body) {
			this.body = body;
		}

		public static class Body {
			String img_src;

			public String getImg_src() {
				return img_src;
			}

			public void setImg_src(String img_src) {
				this.img_src = img_src;
			}

		}
	}
}
