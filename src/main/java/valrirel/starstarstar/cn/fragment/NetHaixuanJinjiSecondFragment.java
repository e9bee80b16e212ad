/*
 * Runs the same two-row contestant screen, but its host requests use code 4 and its more buttons
 * open the second ranking screen with type 4. The difference lies in setPlayerData, which receives
 * a list of message nodes and uses only the first node's inner player list. That inner list
 * supplies the row content and is also the list that item clicks index into. Clicking a cell
 * passes that player's room id to the host with code 100. The more buttons open the vote-count
 * ranking (index 0) or the gift ranking (index 1).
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
import android.widget.AdapterView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.adapter.HorizontalListViewAdapter;
import valrirel.starstarstar.cn.bean.NetHaixuanJinjiSecondPlayerMsg;
import valrirel.starstarstar.cn.valrirel.NetHaixuanRank2Activity;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.protocol.NetHaixuanJinjiSecondPlayerListRun;
import valrirel.starstarstar.cn.view.HorizontalListView;

public class NetHaixuanJinjiSecondFragment extends Fragment implements View.OnClickListener {
    HorizontalListViewAdapter hListViewAdapterNetHaixuan;
    HorizontalListViewAdapter hListViewAdapterGoodVoice;

    HorizontalListView hListViewNetHaixuan;
    HorizontalListView hListViewGoodVoice;
    private ImageView im_more_popular;
    private ImageView im_more_star;

    ChatShowFace mCallback;

    /**
     * These hold the inner player lists taken from the first node, not the node lists passed in,
     * so click positions line up with the cells shown.
     */
    List<NetHaixuanJinjiSecondPlayerMsg> mNetHaixuanPlayerList;
    List<NetHaixuanJinjiSecondPlayerMsg> mNetGoodVoicePlayerList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach has already run at this point, so the callback exists before initData uses it.
        initData();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.v("NetHaixuanFragment", "onAttach");
        try {
            // Attachment fails with a ClassCastException unless the host activity implements
            // ChatShowFace.
            mCallback = (ChatShowFace) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // Inflating with a null parent means the container is unused and the root's XML layout
        // parameters are not applied.
        final View view =
            LayoutInflater.from(getActivity()).inflate(R.layout.net_haixuan_fusai_bottom, null);

        // Adapter argument 0 goes with the vote row and 1 with the gift row; both adapters are
        // built on the application context.
        hListViewAdapterNetHaixuan =
            new HorizontalListViewAdapter(this.getActivity().getApplicationContext(), 0);
        hListViewAdapterGoodVoice =
            new HorizontalListViewAdapter(this.getActivity().getApplicationContext(), 1);

        hListViewNetHaixuan = (HorizontalListView) view.findViewById(R.id.horizon_listview_popular);
        hListViewNetHaixuan.setAdapter(hListViewAdapterNetHaixuan);

        hListViewGoodVoice = (HorizontalListView) view.findViewById(R.id.horizon_listview_star);
        hListViewGoodVoice.setAdapter(hListViewAdapterGoodVoice);

        hListViewNetHaixuan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A cell at position 1 sends the room id of the second player in the stored inner
                // list, with code 100.
                NetHaixuanJinjiSecondPlayerMsg msg = mNetHaixuanPlayerList.get(position);
                mCallback.callBackMainAct(100, msg.getRoomId(), null);
            }
        });

        hListViewGoodVoice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NetHaixuanJinjiSecondPlayerMsg msg = mNetGoodVoicePlayerList.get(position);
                mCallback.callBackMainAct(100, msg.getRoomId(), null);
            }
        });

        im_more_popular = (ImageView) view.findViewById(R.id.im_more_popular);
        im_more_popular.setOnClickListener(this);
        im_more_star = (ImageView) view.findViewById(R.id.im_more_star);
        im_more_star.setOnClickListener(this);

        return view;
    }

    /**
     * Code 4 with "popular" and "star" asks the host for both rows. It must not run before
     * onAttach sets mCallback.
     */
    public void initData() {
        mCallback.callBackMainAct(4, "popular", null);
        mCallback.callBackMainAct(4, "star", null);
    }

    /**
     * The argument must hold at least one node, because only element 0 is read and any further
     * nodes are ignored. The adapters are created in onCreateView, so this must be called after
     * the view is built.
     */
    public void setPlayerData(List<NetHaixuanJinjiSecondPlayerListRun.NetHaixuanJinjiSecondPlayerListBean.MsgNode> netPlayerList,
        int type) {
        NetHaixuanJinjiSecondPlayerListRun.NetHaixuanJinjiSecondPlayerListBean.MsgNode netHaixuanPlayerMsgNode =
            netPlayerList.get(0);

        List<NetHaixuanJinjiSecondPlayerMsg> listPlayerList =
            netHaixuanPlayerMsgNode.getList();
        List<String> userImageList = new ArrayList<String>();
        List<String> userNameList = new ArrayList<String>();
        List<String> userPopular = new ArrayList<String>();
        List<String> userGift = new ArrayList<String>();
        List<Boolean> userTag = new ArrayList<Boolean>();
        for (int i = 0; i < listPlayerList.size(); i++) {
            NetHaixuanJinjiSecondPlayerMsg netHaixuanPlayerMsg = listPlayerList.get(i);
            userImageList.add(netHaixuanPlayerMsg.getUser_img());
            userNameList.add(netHaixuanPlayerMsg.getNick_name());
            userPopular.add(netHaixuanPlayerMsg.getVoteCount());
            userGift.add(netHaixuanPlayerMsg.getGiftXb());
            String status = netHaixuanPlayerMsg.getStatus();
            // This compares case-insensitively: "pass" sets the tag to true, while anything else,
            // such as "FAIL", sets it to false. A null status would throw.
            if (status.compareToIgnoreCase("PASS") == 0) {
                userTag.add(true);
            } else {
                userTag.add(false);
            }
        }

        // Sized to the player list, so the row shows one cell per player.
        int size = listPlayerList.size();
        String[] playerImage = userImageList.toArray(new String[size]);
        String[] playerName = userNameList.toArray(new String[size]);
        String[] playerPopular = userPopular.toArray(new String[size]);
        String[] playerGift = userGift.toArray(new String[size]);
        Boolean[] showTag = userTag.toArray(new Boolean[size]);

        switch (type) {
            case 0:
                // Storing the inner list, not netPlayerList, keeps click lookup in step with the
                // adapter arrays built above.
                mNetHaixuanPlayerList = listPlayerList;
                hListViewAdapterNetHaixuan.setTitle(playerName);
                hListViewAdapterNetHaixuan.setUrl(playerImage);
                hListViewAdapterNetHaixuan.setPopular(playerPopular);
                hListViewAdapterNetHaixuan.setShowTag(showTag);
                hListViewAdapterNetHaixuan.notifyDataSetChanged();
                break;
            case 1:
                mNetGoodVoicePlayerList = listPlayerList;
                hListViewAdapterGoodVoice.setTitle(playerName);
                hListViewAdapterGoodVoice.setUrl(playerImage);
                // The gift row shows gift values through the adapter's popular setter, where the
                // vote row shows vote counts.
                hListViewAdapterGoodVoice.setPopular(playerGift);
                hListViewAdapterGoodVoice.setShowTag(showTag);
                hListViewAdapterGoodVoice.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Type 4 tells the ranking screen which stage to show, and index picks the row. An unknown
        // view id keeps index 0.
        bundle.putInt("type", 4);
        int index = 0;
        switch (v.getId()) {
            case R.id.im_more_popular:
                index = 0;
                break;
            case R.id.im_more_star:
                index = 1;
                break;
        }
        bundle.putInt("index", index);
        Intent i = new Intent(getActivity(), NetHaixuanRank2Activity.class);
        i.putExtras(bundle);
        startActivity(i);
    }

    /**
     * These lifecycle hooks only defer to the superclass and hold no extra logic.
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
