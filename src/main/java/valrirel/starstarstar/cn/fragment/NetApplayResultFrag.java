package valrirel.starstarstar.cn.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import valrirel.starstarstar.cn.valrirel.R;

/**
 * Last step of the online apply: the entry is in, waiting for review. The button closes the flow.
 */
public class NetApplayResultFrag extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sign_net_applay_result, null);
        view.findViewById(R.id.sign_bt_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return view;
    }
}
