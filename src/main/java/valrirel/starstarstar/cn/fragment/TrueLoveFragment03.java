/*
 * Builds a JavaScript-enabled WebView and loads the last URL given, whether setUrl runs before or
 * after the view is made. The host is cast in onAttach. Once the activity is created the request
 * goes out, and the answer arrives through setUrl.
 */
package valrirel.starstarstar.cn.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import valrirel.starstarstar.cn.valrirel.R;

/**
 * Rules page of TrueLoveAct. Once shown it asks the host for the rules (type 3), and the host
 * answers through setUrl.
 */
public final class TrueLoveFragment03 extends Fragment {

	OnHeadlineSelectedListener mCallback;
	private WebView web_rule;
	private String url;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			mCallback = (OnHeadlineSelectedListener) activity;
		} catch (ClassCastException e) {
			// Rethrows with the activity's name, so a wrong host stops the attach with a readable
			// message.
			throw new ClassCastException(activity.toString()
					+ " must implement OnHeadlineSelectedListener");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.contest_rule_web, null);
		web_rule = (WebView) view.findViewById(R.id.contest_rule_web);
		web_rule.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient makes links open inside this WebView instead of being handed to
		// another app.
		web_rule.setWebViewClient(new WebViewClient());
		if (url != null) {
			web_rule.loadUrl(url);
		}
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so an answer that calls setUrl at once finds web_rule ready and
		// loads directly.
		mCallback.onArticleSelected(3, 0, "");
	}

	public void setUrl(String url) {
		this.url = url;
		// Before onCreateView web_rule is null; the stored url is then loaded when the view is
		// built.
		if (web_rule != null && url != null) {
			web_rule.loadUrl(url);
		}
	}
}
