/*
 * Shows two horizontal rows of contestants, requested from the host with code 1 under "local" and
 * "KTV". setPlayerData fills one row, chosen by type, with each player's image, name and
 * popularity. Unlike the Jinji fragments, its cells have no click handler and it keeps no player
 * lists. The more buttons open NetHaixuanRankActivity with type 1 and index 0 or 1.
 */
package valrirel.starstarstar.cn.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.adapter.HorizontalListViewAdapter;
import valrirel.starstarstar.cn.bean.NetHaixuanYuxuanPlayerMsg;
import valrirel.starstarstar.cn.valrirel.NetHaixuanRankActivity;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.view.HorizontalListView;

public class NetHaixuanYuxuanFragment extends Fragment implements View.OnClickListener {
    HorizontalListViewAdapter hListViewAdapterNetHaixuan;
    HorizontalListViewAdapter hListViewAdapterGoodVoice;

    HorizontalListView hListViewNetHaixuan;
    HorizontalListView hListViewGoodVoice;

    private ImageView im_more_loc;
    private ImageView im_more_goodvoice;

    /**
     * This is set in onAttach and used by initData. The lifecycle order keeps it non-null by the
     * time onCreate runs.
     */
    ChatShowFace mCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is safe to call here because onAttach precedes onCreate and has already stored the
        // host callback.
        initData();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.v("NetHaixuanFragment", "onAttach");
        try {
            // A host that does not implement ChatShowFace causes a ClassCastException during
            // attachment.
            mCallback = (ChatShowFace) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the root's XML layout parameters are dropped
        // and the container is ignored.
        final View view =
            LayoutInflater.from(getActivity()).inflate(R.layout.net_haixuan_yuxuan_bottom, null);

        // Both rows use the same adapter argument, 2, so they differ only in the data set on them.
        hListViewAdapterNetHaixuan =
            new HorizontalListViewAdapter(this.getActivity().getApplicationContext(), 2);
        hListViewAdapterGoodVoice =
            new HorizontalListViewAdapter(this.getActivity().getApplicationContext(), 2);

        hListViewNetHaixuan = (HorizontalListView) view.findViewById(R.id.horizon_listview_loc);
        hListViewNetHaixuan.setAdapter(hListViewAdapterNetHaixuan);

        hListViewGoodVoice = (HorizontalListView) view.findViewById(R.id.horizon_listview_goodvoice);
        hListViewGoodVoice.setAdapter(hListViewAdapterGoodVoice);

        im_more_loc = (ImageView) view.findViewById(R.id.im_more_loc);
        im_more_loc.setOnClickListener(this);
        im_more_goodvoice = (ImageView) view.findViewById(R.id.im_more_goodvoice);
        im_more_goodvoice.setOnClickListener(this);

        return view;
    }

    /**
     * The two requests share code 1 and are told apart only by their string argument.
     */
    public void initData() {
        mCallback.callBackMainAct(1, "local", null);
        mCallback.callBackMainAct(1, "KTV", null);
    }

    /**
     * Type 0 fills the "loc" row and type 1 fills the "goodvoice" row; any other value builds the
     * arrays and discards them. No status tag is set here, and the adapters must already exist
     * from onCreateView.
     */
    public void setPlayerData(List<NetHaixuanYuxuanPlayerMsg> netPlayerList, int type) {
        List<String> userImageList = new ArrayList<String>();
        List<String> userNameList = new ArrayList<String>();
        List<String> userPopular = new ArrayList<String>();
        for (int i = 0; i < netPlayerList.size(); i++) {
            NetHaixuanYuxuanPlayerMsg netHaixuanPlayerMsg = netPlayerList.get(i);
            userImageList.add(netHaixuanPlayerMsg.getUser_img());
            userNameList.add(netHaixuanPlayerMsg.getNick_name());
            userPopular.add(netHaixuanPlayerMsg.getPopular());
        }

        // The arrays are presized so toArray fills them in place; a list of 5 players yields three
        // arrays of length 5, index-aligned.
        int size = netPlayerList.size();
        String[] playerImage = userImageList.toArray(new String[size]);
        String[] playerName = userNameList.toArray(new String[size]);
        String[] playerPopular = userPopular.toArray(new String[size]);

        // The player list itself is not stored, because neither row has an item click handler that
        // would need it.
        switch (type) {
            case 0:
                hListViewAdapterNetHaixuan.setTitle(playerName);
                hListViewAdapterNetHaixuan.setUrl(playerImage);
                hListViewAdapterNetHaixuan.setPopular(playerPopular);
                hListViewAdapterNetHaixuan.notifyDataSetChanged();
                break;
            case 1:
                hListViewAdapterGoodVoice.setTitle(playerName);
                hListViewAdapterGoodVoice.setUrl(playerImage);
                hListViewAdapterGoodVoice.setPopular(playerPopular);
                hListViewAdapterGoodVoice.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Type 1 tells the ranking screen which stage this is; index 0 opens the "loc" ranking and
        // 1 the "goodvoice" ranking.
        bundle.putInt("type", 1);
        // A view id other than the two buttons leaves index at 0.
        int index = 0;
        switch (v.getId()) {
            case R.id.im_more_loc:
                index = 0;
                break;
            case R.id.im_more_goodvoice:
                index = 1;
                break;
        }
        bundle.putInt("index", index);
        Intent i = new Intent(getActivity(), NetHaixuanRankActivity.class);
        i.putExtras(bundle);
        startActivity(i);
    }

    /**
     * These lifecycle hooks only call through to the superclass.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
