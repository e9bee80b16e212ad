/*
 * Callbacks that report a WebView's page-loading progress and page title.
 */
package valrirel.starstarstar.cn.chrome;

import android.webkit.WebView;

public interface INetWebChromeClient {
    void onProgressChanged(WebView view, int newProgress);

    void onReceivedTitle(WebView view, String title);
}
