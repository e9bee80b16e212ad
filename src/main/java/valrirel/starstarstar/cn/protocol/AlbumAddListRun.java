/*
 * Request that creates an album from a name and a description, sent as the "name" and "describe"
 * parameters, with AlbumAddListBean as the result class.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

@SuppressWarnings("serial")
public class AlbumAddListRun extends QuickRunObjectBase {
	/**
	 * 背景 无
	 * 
	 * 功能 添加相册数据。
	 * 
	 * 传入参数 1、name:名称 2、describe:描述
	 * */
	public AlbumAddListRun(final String name, final String describe) {
		super("http://www.ktv-app.example/index.php/App/Userphoto/addPhotoAlbum",
				new HashMap<String, String>() {
					private static final long serialVersionUID = 1L;

					{
						this.put("name", name);
						this.put("describe", describe);
					}
				}, AlbumAddListBean.class);
	}

	/**
	 * Adds no fields of its own beyond HttpResultBeanBase.
	 */
	public static class AlbumAddListBean extends HttpResultBeanBase {

	}

}
