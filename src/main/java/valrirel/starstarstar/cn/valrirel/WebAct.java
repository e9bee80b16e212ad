/*
 * Shows one page in a WebView that runs JavaScript and keeps link taps inside itself. getUrl
 * chooses the address: a non-empty "url" extra first, otherwise a fixed page keyed by the "key"
 * extra. The anonymous WebChromeClient passes progress and titles to this activity's
 * INetWebChromeClient methods, which switch the loading indicator and the nav title.
 */
package valrirel.starstarstar.cn.valrirel;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import valrirel.starstarstar.cn.base.MyActBase;
import valrirel.starstarstar.cn.chrome.INetWebChromeClient;
import valrirel.starstarstar.cn.protocol.LURLInterface;

/**
 * 网页: 显示extra "url" 的页面; 没有url时按 "key" 打开固定页面(2 赛制, 4 地址).
 * 标题取自网页.
 */
public class WebAct extends MyActBase implements INetWebChromeClient {
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title stays empty until the page reports its own title.
        addTextNav("");
        replaceFillInRoot(R.layout.base_web);
        mWebView = (WebView) findViewById(R.id.base_web);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                WebAct.this.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                WebAct.this.onReceivedTitle(view, title);
            }
        });
        String url = getUrl();
        // With no URL, nothing is loaded and the WebView stays blank.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    private String getUrl() {
        CharSequence url = getIntent().getCharSequenceExtra("url");
        if (url != null && url.length() > 0) {
            return url.toString();
        }
        // getIntExtra defaults to 0, so a missing key falls to default and gives null.
        switch (getIntent().getIntExtra("key", 0)) {
            case 2:
                return LURLInterface.SAIZHI;
            case 4:
                return LURLInterface.URL_ADDRESS;
            default:
                return null;
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Every progress value under 100, for example 45, shows the loading indicator; 100 hides
        // it.
        if (newProgress < 100) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        addTextNav(title);
    }
}
