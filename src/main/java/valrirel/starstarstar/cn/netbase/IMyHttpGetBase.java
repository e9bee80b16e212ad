/*
 * Declares GET calls that take a URL and a map of parameters and return the reply in one of three
 * forms: the whole HttpResponse, only its HttpEntity, or its bytes. Cookie handling and close come
 * from IMyHttpRequestBase.
 */
package valrirel.starstarstar.cn.netbase;

import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

@SuppressWarnings("deprecation")
public interface IMyHttpGetBase extends IMyHttpRequestBase {

	public HttpResponse getHttpToResponse(String strUrl,
			Map<String, String> tHttpGetParamsHashMap);
	/**
	 * 返回一个响应实体
	 * 
	 * @param strUrl
	 *            地址
	 */
	public HttpEntity getHttpToEntity(String strUrl,
			Map<String, String> tHttpGetParamsHashMap);


	/**
	 * 返回一个字节数组
	 * 
	 * @param strUrl
	 *            地址
	 * 
	 * @return 字节数组
	 */
	public byte[] getHttpToByte(String strUrl,
			Map<String, String> tHttpGetParamsHashMap);




}
