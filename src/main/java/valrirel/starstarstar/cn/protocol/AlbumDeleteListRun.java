/*
 * Request that deletes an album, sending the album id as the only parameter, "special_id", and
 * naming AlbumDeleteListBean as the result class.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

@SuppressWarnings("serial")
public class AlbumDeleteListRun extends QuickRunObjectBase {

	/**
	 * 背景 无
	 * 
	 * 功能 删除相册
	 * 
	 * 传入参数 special_id;相册id
	 * */
	public AlbumDeleteListRun(final String special_id) {
		super("http://www.ktv-app.example/index.php/App/Userphoto/delPhotoAlbum",
				new HashMap<String, String>() {
					private static final long serialVersionUID = 1L;

					{
						// The final constructor parameter is captured by this anonymous
						// initializer block; a null id is stored as a null value, which HashMap
						// allows.
						this.put("special_id", special_id);
					}
				}, AlbumDeleteListBean.class);
	}

	public static class AlbumDeleteListBean extends HttpResultBeanBase {

	}

}
