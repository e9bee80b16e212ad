package valrirel.starstarstar.cn.valrirel;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import valrirel.starstarstar.cn.base.MyActBase;

/**
 * 支付/资讯 网页: shows the page of extra "URL" under the title of extra "TITLE". The caller checks
 * the order when this screen closes.
 */
public class MyPayWebView extends MyActBase {
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("TITLE");
        addTextNav(title == null ? "" : title);
        replaceFillInRoot(R.layout.wal_web);
        mWebView = (WebView) findViewById(R.id.wal_web);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links of the pay page open here, not in a browser.
        mWebView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("URL");
        if (url != null && url.length() > 0) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
