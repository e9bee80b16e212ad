/*
 * Request for adding a photo. The constructor hands QuickRunObjectBase the endpoint, a parameter
 * map with the base64 image and album id, and AddPhotoBean as the result class.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

@SuppressWarnings("serial")
public class AddPhotoRun extends QuickRunObjectBase {

	/**
	 * 背景 无
	 * 
	 * 功能 添加图片。
	 * 
	 * 传入参数 传入图片的base64编码和相册id
	 * 
	 * 返回参数 1）object body;
	 * */
	public AddPhotoRun(final String base64,final String albun_id) {
		super("http://www.ktv-app.example/index.php/App/Userphoto/addPhoto",
				new HashMap<String, String>() {
					private static final long serialVersionUID = 1L;

					{
						this.put("img", base64);
						// The album id goes out under the key "special_id", not under its
						// parameter name.
						this.put("special_id", albun_id);
					}
				}, AddPhotoBean.class);
	}

	public static class AddPhotoBean extends HttpResultBeanBase {
		private Body body = new Body();

		public Body getBody() {
			return body;
		}

		public void setBody(Body body) {
			this.body = body;
		}

		public static class Body {
		}
	}
}
