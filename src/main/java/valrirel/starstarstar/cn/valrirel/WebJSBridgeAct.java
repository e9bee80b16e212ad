package valrirel.starstarstar.cn.valrirel;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import valrirel.starstarstar.cn.base.MyActBase;

/**
 * 网页 with a JavaScript bridge: the page may read the user's phone (extra "phone") and ask for a
 * QR scan; CaptureAct, started with type "WebJSBridgeAct", answers with result 334 and the scanned
 * "url", which is then loaded here. The first page is the extra "url", when given.
 */
public class WebJSBridgeAct extends MyActBase {
    private static final int REQUEST_SCAN = 333;
    private static final int RESULT_SCAN = 334;
    private WebView mWebView;
    private String phone;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addTextNav("");
        replaceFillInRoot(R.layout.wal_web);
        phone = getIntent().getStringExtra("phone");
        mWebView = (WebView) findViewById(R.id.wal_web);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.addJavascriptInterface(new JSBridge(), "WebJSBridge");
        String url = getIntent().getStringExtra("url");
        if (url != null && url.length() > 0) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_SCAN && data != null) {
            String url = data.getStringExtra("url");
            if (url != null && url.length() > 0) {
                mWebView.loadUrl(url);
            }
        }
    }

    private void startScan() {
        Intent intent = new Intent(this, CaptureAct.class);
        intent.putExtra("type", "WebJSBridgeAct");
        startActivityForResult(intent, REQUEST_SCAN);
    }

    /** Called by the page's JavaScript (off the main thread). */
    public class JSBridge {
        @JavascriptInterface
        public String getPhone() {
            return phone == null ? "" : phone;
        }

        @JavascriptInterface
        public void scanCode() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startScan();
                }
            });
        }
    }
}
