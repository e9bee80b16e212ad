/*
 * Shows two grids of players and a text description, and turns a tap on either grid into a request
 * to the host activity carrying that player's room id. The host must implement ChatShowFace:
 * onAttach stores it, and onCreate at once asks it for data with code 7 and "group". Data arrives
 * through setPlayerData (the player grid), setDiamondData (the second grid) and setMsg (the
 * description). The two list setters use objects built in onCreateView, and setMsg only reaches
 * the screen if it runs before onCreateView.
 */
package valrirel.starstarstar.cn.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import valrirel.starstarstar.cn.adapter.FinalTryVoiceAdapter;
import valrirel.starstarstar.cn.adapter.HorizontalListViewAdapter;
import valrirel.starstarstar.cn.adapter.NetZuanShiAdapter;
import valrirel.starstarstar.cn.bean.NetHaixuanJinjiSecondPlayerMsg;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.projectface.AdapterItemListener;
import valrirel.starstarstar.cn.protocol.NetHaixuanJinjiSecondPlayerListRun;
import valrirel.starstarstar.cn.view.MyGridView;

public class NetHaixuanZhongjisaiFragment extends Fragment {

    /**
     * Host activity, set in onAttach; every request from this fragment goes through it, including
     * the one made during onCreate.
     */
    ChatShowFace mCallback;
    HorizontalListViewAdapter hListViewAdapterJinji;
    List<NetHaixuanJinjiSecondPlayerMsg> mNetDiamondList;
    /**
     * Players shown in the first grid, in grid order, so a tapped position maps straight to a
     * player.
     */
    List<NetHaixuanJinjiSecondPlayerMsg> mNetJinjiList;
    /**
     * Passed to netZuanShiAdapter when the view is built and refilled in place by setDiamondData;
     * the diamond click handler indexes this same list.
     */
    List<NetHaixuanJinjiSecondPlayerMsg> list_zuan;

    private MyGridView gview;
    private MyGridView diamond;
    private TextView zhongjisai_msg;

    NetZuanShiAdapter netZuanShiAdapter;

    FinalTryVoiceAdapter finalTryVoiceAdapter;
    private List<Map<String,Object>> data_list;
    /**
     * Set by setMsg and read once in onCreateView; null until setMsg runs.
     */
    String shiyinhui; //描述

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs after onAttach in the fragment lifecycle, so mCallback is already set when
        // initData uses it.
        initData();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.v("NetHaixuanFragment", "onAttach");
        try {
            // The host must implement ChatShowFace; any other activity makes attaching fail with a
            // ClassCastException.
            mCallback = (ChatShowFace) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.net_haixuan_zhongjisai_bottom, null);
        Log.v("final", "creatView=");

        hListViewAdapterJinji = new HorizontalListViewAdapter(getActivity(), 2);
        gview = (MyGridView) view.findViewById(R.id.gview);
        gview.setAdapter(hListViewAdapterJinji);
        hListViewAdapterJinji.setAdapterItemListener(new AdapterItemListener() {
            @Override
            public void itemPosition(int position) {
                // The position counts only displayed entries, so it indexes mNetJinjiList, not the
                // full flattened player list.
                NetHaixuanJinjiSecondPlayerMsg msg  = mNetJinjiList.get(position);


                // Forwards code 100 and the tapped player's room id to the host, with null as the
                // third argument.
                mCallback.callBackMainAct(100,msg.getRoomId(),null);
            }
        });


        //钻石排行
        list_zuan = new ArrayList<>();
        // list_zuan starts empty, so the diamond grid shows nothing until setDiamondData fills it.
        netZuanShiAdapter = new NetZuanShiAdapter(getActivity(), 2, list_zuan);
        diamond = (MyGridView) view.findViewById(R.id.diamond);
        diamond.setAdapter(netZuanShiAdapter);

        netZuanShiAdapter.setAdapterItemListener(new AdapterItemListener() {
            @Override
            public void itemPosition(int position) {
                // Diamond grid positions index list_zuan directly, since that is the list the
                // adapter was built with.
                NetHaixuanJinjiSecondPlayerMsg msg = list_zuan.get(position);

                mCallback.callBackMainAct(100, msg.getRoomId(), null);
            }
        });


        zhongjisai_msg = (TextView) view.findViewById(R.id.zhongjisai_msg);
        // shiyinhui is read only here, so text from a later setMsg call is not shown until the
        // view is created again; if setMsg never ran, null is passed.
        zhongjisai_msg.setText(shiyinhui);

        return view;
    }

    public void initData() {

        // Requests this screen's data from the host with code 7 and the key "group"; nothing is
        // returned to this method.
        mCallback.callBackMainAct(7, "group", null);
    }

    /**
     * Replaces the diamond entries in place and refreshes the grid; call only after onCreateView,
     * since list_zuan and netZuanShiAdapter are created there. An empty list clears the grid.
     */
    public void setDiamondData(List<NetHaixuanJinjiSecondPlayerMsg> list) {
        list_zuan.clear();
        list_zuan.addAll(list);
        netZuanShiAdapter.notifyDataSetChanged();
    }

    /**
     * Flattens all nodes into one list and keeps its PASS players as mNetJinjiList for click
     * lookups. The grid then gets only players whose status equals PASS, ignoring case, and each
     * status must be non-null. Example: nodes with 3 and 2 players, 4 of them PASS, give 4
     * entries in mNetJinjiList and 4 in the grid.
     */
    public void setPlayerData(List<NetHaixuanJinjiSecondPlayerListRun.NetHaixuanJinjiSecondPlayerListBean.MsgNode> netPlayerList) {
        NetHaixuanJinjiSecondPlayerListRun.NetHaixuanJinjiSecondPlayerListBean.MsgNode netHaixuanPlayerMsgNode = null;
        NetHaixuanJinjiSecondPlayerMsg netHaixuanPlayerMsg = null;
        List<NetHaixuanJinjiSecondPlayerMsg> listPlayerList = new ArrayList<NetHaixuanJinjiSecondPlayerMsg>();
        int i;

        for (i = 0; i < netPlayerList.size(); i++) {
            netHaixuanPlayerMsgNode = netPlayerList.get(i);
            listPlayerList.addAll(netHaixuanPlayerMsgNode.getList());
        }
        List<NetHaixuanJinjiSecondPlayerMsg> passPlayerList = new ArrayList<NetHaixuanJinjiSecondPlayerMsg>();
        // Assigned before the loop fills it; because it is the same list object, the click handler
        // sees the filled result.
        mNetJinjiList = passPlayerList;
        List<String> userImageList = new ArrayList<String>();
        List<String> userNameList = new ArrayList<String>();
        List<String> userPopular = new ArrayList<String>();
        List<String> userGift = new ArrayList<String>();
        List<Boolean> userTag = new ArrayList<Boolean>();
        int show_num = 0;
        for (i = 0; i < listPlayerList.size(); i++) {
            netHaixuanPlayerMsg = listPlayerList.get(i);
            String status = netHaixuanPlayerMsg.getStatus();
            if (status.compareToIgnoreCase("PASS") == 0) {
                userImageList.add(netHaixuanPlayerMsg.getUser_img());
                userNameList.add(netHaixuanPlayerMsg.getNick_name());
                userPopular.add(netHaixuanPlayerMsg.getVoteCount());
                userGift.add(netHaixuanPlayerMsg.getGiftXb());
                // Every shown entry gets tag true, because only PASS players reach this branch.
                userTag.add(true);
                passPlayerList.add(netHaixuanPlayerMsg);
                show_num++;
            }
        }
        // show_num equals each list's size, so toArray fills and returns the supplied array; with
        // no PASS players all arrays are empty and the grid is cleared.
        String[] playerImage = userImageList.toArray(new String[show_num]);
        String[] playerName = userNameList.toArray(new String[show_num]);
        String[] playerPopular = userPopular.toArray(new String[show_num]);
        String[] ss = userGift.toArray(new String[show_num]);
        Boolean[] showTag = userTag.toArray(new Boolean[show_num]);
        // The arrays are parallel: index i in each describes the same player, matching
        // mNetJinjiList position i.
        hListViewAdapterJinji.setTitle(playerName);
        hListViewAdapterJinji.setUrl(playerImage);
        hListViewAdapterJinji.setPopular(playerPopular);
        hListViewAdapterJinji.setShowTag(showTag);
        hListViewAdapterJinji.notifyDataSetChanged();
    }

    public void setMsg(String msg) {
        // Prepends a fixed run of spaces to the text; a null msg becomes the string "null" after
        // the spaces.
        shiyinhui = "        " + msg;
    }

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
