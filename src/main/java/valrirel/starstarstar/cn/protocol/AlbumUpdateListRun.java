/*
 * Request that edits an album: name, description and album id go out as "name", "describe" and
 * "special_id", and the nested AlbumAddListBean is the result class.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

@SuppressWarnings("serial")
public class AlbumUpdateListRun extends QuickRunObjectBase {
	/**
	 * 背景 无
	 * 
	 * 功能 修改相册数据。
	 * 
	 * 传入参数 1、name:名称 2、describe:描述 3、special_id相册id
	 * */
	public AlbumUpdateListRun(final String name, final String describe,final String special_id) {
		super("http://www.ktv-app.example/index.php/App/Userphoto/editPhotoAlbum",
				new HashMap<String, String>() {
					private static final long serialVersionUID = 1L;

					{
						this.put("name", name);
						this.put("describe", describe);
						this.put("special_id", special_id);
					}
				}, AlbumAddListBean.class);
	}

	/**
	 * This is its own nested class, distinct from AlbumAddListRun.AlbumAddListBean, and it adds no
	 * fields.
	 */
	public static class AlbumAddListBean extends HttpResultBeanBase {

	}

}
