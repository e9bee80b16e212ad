/*
 * Inflates the first apply step, loads a fixed rules address into its WebView, and reports the
 * next tap to the host activity, which is captured as ChatShowFace when the fragment attaches.
 */
package valrirel.starstarstar.cn.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import valrirel.starstarstar.cn.protocol.LURLInterface;
import valrirel.starstarstar.cn.valrirel.R;

/**
 * Step 1 of the online apply: the competition rules, then "next" (callBackMainAct 1, "next").
 */
public class NetApplayFrag_01 extends Fragment {
    private ChatShowFace mCallback;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mCallback = (ChatShowFace) activity;
        } catch (ClassCastException e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sign_net_applay_01, null);
        WebView web = (WebView) view.findViewById(R.id.sign_wv_rule);
        // No settings are changed on this WebView, so JavaScript stays at its default of off,
        // unlike the rules pages that turn it on.
        web.loadUrl(LURLInterface.URL_NET_HAIXUAN_MSG);
        view.findViewById(R.id.sign_bt_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The third argument is empty; this step sends no data with it.
                mCallback.callBackMainAct(1, "next", "");
            }
        });
        return view;
    }
}
