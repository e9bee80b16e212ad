package valrirel.starstarstar.cn.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import valrirel.starstarstar.cn.valrirel.R;

/**
 * Last tab of a live room; the room sends it nothing, so it shows that there is no content.
 */
public final class OnlineVideoFourthFragment extends Fragment {

    public static OnlineVideoFourthFragment newInstance() {
        return new OnlineVideoFourthFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.room_more_empty, null);
    }
}
