/*
 * Callbacks for a WebView's page start and finish, URL navigation, HTTP authentication, load
 * errors, SSL errors and resource loads, with the same parameters as the matching
 * android.webkit.WebViewClient methods.
 */
package valrirel.starstarstar.cn.chrome;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

public interface INetWebViewClient {

    void onPageStarted(final WebView view, final String url,
                       final Bitmap favicon);

    void onPageFinished(WebView view, String url);

    boolean shouldOverrideUrlLoading(WebView view, String url);

    void onReceivedHttpAuthRequest(WebView _webview, HttpAuthHandler handler,
                                   String host, String realm);

    void onReceivedError(WebView webview, int errorCode, String description,
                         String failingUrl);

    /**
     * The handler's proceed() or cancel() call decides whether the page load continues after the
     * certificate error.
     */
    void onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler,
                            SslError sslerror);

    void onLoadResource(WebView webview, String s);
}
