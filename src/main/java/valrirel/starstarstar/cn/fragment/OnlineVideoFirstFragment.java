package valrirel.starstarstar.cn.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import valrirel.starstarstar.cn.chat.adaptor.ChatAdapter;
import valrirel.starstarstar.cn.chat.vo.MessageContent;
import valrirel.starstarstar.cn.valrirel.R;

/**
 * Public chat of a live room: chat lines, welcomes, lines to one user and gifts. The host
 * activity must implement ChatShowFace (ChatAdapter reports name taps to it).
 */
public final class OnlineVideoFirstFragment extends Fragment {

    private ChatAdapter adapter;
    private ListView listView;

    public static OnlineVideoFirstFragment newInstance() {
        return new OnlineVideoFirstFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (adapter == null) {
            adapter = new ChatAdapter(activity);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.room_chat_list, null);
        listView = (ListView) view.findViewById(R.id.room_chat_list);
        listView.setAdapter(adapter);
        return view;
    }

    /**
     * Adds one line and scrolls to it. Call on the UI thread.
     */
    public void updataAdapter(MessageContent mc) {
        adapter.notifychanged(mc);
        if (listView != null) {
            listView.setSelection(adapter.getCount() - 1);
        }
    }
}
