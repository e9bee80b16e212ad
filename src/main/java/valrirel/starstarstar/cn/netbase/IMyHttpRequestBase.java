/*
 * Shared request contract: read the response's cookies, add cookies to a request, and close.
 */
package valrirel.starstarstar.cn.netbase;

import java.util.List;

import org.apache.http.cookie.Cookie;

public interface IMyHttpRequestBase {
	// 获取响应cookies
	public List<Cookie> getResponseCookies();

	// 添加请求cookies
	public void addRequestCookie(Cookie tCookie);

	public void close();
}
