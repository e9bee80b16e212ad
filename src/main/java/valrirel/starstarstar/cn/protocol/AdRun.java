package valrirel.starstarstar.cn.protocol;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;

/**
 * 广告: the answer's ad items, each with its picture (shown by BannerAdapter). No screen asks for
 * ads and the code names no address for them, so this holds only the answer's shape.
 */
public class AdRun {

	public static class AdResultBean extends HttpResultBeanBase {

		public static class Body {

			public static class ADItem {
				private String img;

				public String getImg() {
					return img;
				}

				public void setImg(String img) {
					this.img = img;
				}
			}
		}
	}
}
