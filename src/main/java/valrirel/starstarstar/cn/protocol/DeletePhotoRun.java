/*
 * Builds a request to App/Userphoto/delPhoto that sends a special_id and an img_id, with
 * DeletePhotoBean as the result class.
 */
package valrirel.starstarstar.cn.protocol;

import android.util.Log;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

public class DeletePhotoRun extends QuickRunObjectBase{


	public DeletePhotoRun(final String albunid,final String imagearr_id) {
		super("http://api.ktvhost.example/index.php/App/Userphoto/delPhoto",
				new HashMap<String, Object>(){
					private static final long serialVersionUID = 1L;

					{
						// The albunid argument is sent under the special_id key, and imagearr_id
						// under img_id.
						put("special_id", albunid);
						put("img_id", imagearr_id);
						// Runs inside the map's instance initializer, so both values are logged at
						// verbose level each time a DeletePhotoRun is constructed.
						Log.v("canshu", "special_id="+albunid+"  img_id="+imagearr_id);
					}
				},
				DeletePhotoBean.class);
	}
	public static class DeletePhotoBean extends HttpResultBeanBase{
		private Body body = new Body();


		public Body getBody() {
			return body;
		}


		public void setBody(Body body) {
			this.body = body;
		}


		public static class Body{

		}
	}
}
