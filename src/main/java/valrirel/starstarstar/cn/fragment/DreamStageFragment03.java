package valrirel.starstarstar.cn.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import valrirel.starstarstar.cn.valrirel.R;

/**
 * Rules page of the dream stage: shows the URL given by setUrl. The URL may come before the view
 * exists; it is then loaded when the view is made.
 */
public final class DreamStageFragment03 extends Fragment {

	private WebView web_rule;
	private String url;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.contest_rule_web, null);
		web_rule = (WebView) view.findViewById(R.id.contest_rule_web);
		web_rule.getSettings().setJavaScriptEnabled(true);
		web_rule.setWebViewClient(new WebViewClient());
		if (url != null) {
			web_rule.loadUrl(url);
		}
		return view;
	}

	public void setUrl(String url) {
		this.url = url;
		if (web_rule != null && url != null) {
			web_rule.loadUrl(url);
		}
	}
}
