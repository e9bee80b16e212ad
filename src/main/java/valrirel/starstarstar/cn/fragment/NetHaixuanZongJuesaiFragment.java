/*
 * Shows four horizontal player rows, one per group, each listing every player in its group with a
 * tag marking those whose status is PASS. onCreate asks the host (the ChatShowFace stored in
 * onAttach) for data with code 6 and "group"; the host then calls setPlayerData with a node list
 * whose first four nodes fill rows A to D in order. Tapping a player sends code 100 and its room
 * id back to the host. Tapping one of the four "more" images opens NetHaixuanRank3Activity with a
 * type and a group index. setPlayerData uses the adapters built in onCreateView, so it must run
 * after the view exists.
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
import valrirel.starstarstar.cn.valrirel.NetHaixuanRank3Activity;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.protocol.NetHaixuanJinjiSecondPlayerListRun;
import valrirel.starstarstar.cn.view.HorizontalListView;

public class NetHaixuanZongJuesaiFragment extends Fragment implements View.OnClickListener {

    /**
     * Host activity; set in onAttach and used both to request data and to report player taps.
     */
    ChatShowFace mCallback;
    HorizontalListView hListViewGroupA;
    HorizontalListView hListViewGroupB;
    HorizontalListView hListViewGroupC;
    HorizontalListView hListViewGroupD;
    /**
     * One adapter per group row; setNodeData pushes parallel title, image, popularity and tag
     * arrays into them.
     */
    HorizontalListViewAdapter hListViewAdapterGroupA;
    HorizontalListViewAdapter hListViewAdapterGroupB;
    HorizontalListViewAdapter hListViewAdapterGroupC;
    HorizontalListViewAdapter hListViewAdapterGroupD;
    /**
     * Player lists for groups A to D, kept in the same order as their rows so a clicked position
     * indexes the right player; null until setPlayerData runs.
     */
    List<NetHaixuanJinjiSecondPlayerMsg> mNetGroupAList;
    List<NetHaixuanJinjiSecondPlayerMsg> mNetGroupBList;
    List<NetHaixuanJinjiSecondPlayerMsg> mNetGroupCList;
    List<NetHaixuanJinjiSecondPlayerMsg> mNetGroupDList;

    /**
     * The four "more" images share this fragment as their click listener, and onClick tells them
     * apart by view id.
     */
    private ImageView im_more_group_a;
    private ImageView im_more_group_b;
    private ImageView im_more_group_c;
    private ImageView im_more_group_d;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs after onAttach, so mCallback is set before initData calls it.
        initData();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.v("NetHaixuanFragment", "onAttach");
        try {
            // The host must implement ChatShowFace; otherwise attaching fails with a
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
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.net_haixuan_banjuesai_bottom, null);

        // Each adapter gets the application context rather than the activity, and a second
        // argument of 0, unlike the 2 passed in NetHaixuanZhongjisaiFragment.
        hListViewAdapterGroupA = new HorizontalListViewAdapter(getActivity().getApplicationContext(), 0);
        hListViewAdapterGroupB = new HorizontalListViewAdapter(getActivity().getApplicationContext(), 0);
        hListViewAdapterGroupC = new HorizontalListViewAdapter(getActivity().getApplicationContext(), 0);
        hListViewAdapterGroupD = new HorizontalListViewAdapter(getActivity().getApplicationContext(), 0);

        hListViewGroupA = (HorizontalListView) view.findViewById(R.id.horizon_listview_group_a);
        hListViewGroupA.setAdapter(hListViewAdapterGroupA);

        hListViewGroupB = (HorizontalListView) view.findViewById(R.id.horizon_listview_group_b);
        hListViewGroupB.setAdapter(hListViewAdapterGroupB);

        hListViewGroupC = (HorizontalListView) view.findViewById(R.id.horizon_listview_group_c);
        hListViewGroupC.setAdapter(hListViewAdapterGroupC);

        hListViewGroupD = (HorizontalListView) view.findViewById(R.id.horizon_listview_group_d);
        hListViewGroupD.setAdapter(hListViewAdapterGroupD);

        hListViewGroupA.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Rows show every player in the group, PASS or not, so the row position indexes
                // mNetGroupAList directly.
                NetHaixuanJinjiSecondPlayerMsg msg = mNetGroupAList.get(position);
                // Code 100 with the tapped player's room id; each of the four rows makes the same
                // call.
                mCallback.callBackMainAct(100, msg.getRoomId(), null);
            }


        });

        hListViewGroupB.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                 // Same lookup as row A, against group B's list.
                 NetHaixuanJinjiSecondPlayerMsg msg = mNetGroupBList.get(position);
                mCallback.callBackMainAct(100, msg.getRoomId(), null);
            }
        });

        hListViewGroupC.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                  // Same lookup as row A, against group C's list.
                  NetHaixuanJinjiSecondPlayerMsg msg = mNetGroupCList.get(position);
                mCallback.callBackMainAct(100, msg.getRoomId(), null);
            }
        });

        hListViewGroupD.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Same lookup as row A, against group D's list.
                NetHaixuanJinjiSecondPlayerMsg msg = mNetGroupDList.get(position);
               mCallback.callBackMainAct(100, msg.getRoomId(), null);
            }
        });
        im_more_group_a = (ImageView) view.findViewById(R.id.im_more_group_a);
        // All four images route to onClick below, which maps their id to a group index.
        im_more_group_a.setOnClickListener(this);

        im_more_group_b = (ImageView) view.findViewById(R.id.im_more_group_b);
        im_more_group_b.setOnClickListener(this);

        im_more_group_c = (ImageView) view.findViewById(R.id.im_more_group_c);
        im_more_group_c.setOnClickListener(this);

        im_more_group_d = (ImageView) view.findViewById(R.id.im_more_group_d);
        im_more_group_d.setOnClickListener(this);

        return view;
    }

    public void initData() {
        // Requests the group data from the host with code 6 and "group"; nothing is returned to
        // this method.
        mCallback.callBackMainAct(6, "group", null);
    }

    /**
     * Needs at least four nodes: indexes 0 to 3 fill rows A to D. A shorter list throws
     * IndexOutOfBoundsException partway through, after the earlier rows were already updated, and
     * nodes past index 3 are ignored. Must run after onCreateView, which creates the adapters.
     */
    public void setPlayerData(List<NetHaixuanJinjiSecondPlayerListRun.NetHaixuanJinjiSecondPlayerListBean.MsgNode> netPlayerList) {
        List<NetHaixuanJinjiSecondPlayerMsg> listPlayerList = netPlayerList.get(0).getList();
        setNodeData(listPlayerList, hListViewAdapterGroupA);
        // Stored after the row is filled; both use the same getList result, so row positions line
        // up with this list.
        mNetGroupAList = listPlayerList;
        listPlayerList = netPlayerList.get(1).getList();
        setNodeData(listPlayerList, hListViewAdapterGroupB);
        mNetGroupBList = listPlayerList;
        listPlayerList = netPlayerList.get(2).getList();
        setNodeData(listPlayerList, hListViewAdapterGroupC);
        mNetGroupCList = listPlayerList;
        listPlayerList = netPlayerList.get(3).getList();
        setNodeData(listPlayerList, hListViewAdapterGroupD);
        mNetGroupDList = listPlayerList;
    }

    /**
     * Turns one group's players into parallel arrays for a row. Every player is shown, and the tag
     * is true only when the status equals PASS, ignoring case. Example: statuses PASS, FAIL, pass
     * give tags true, false, true. An empty list clears the row.
     */
    public void setNodeData(List<NetHaixuanJinjiSecondPlayerMsg> listPlayerList, HorizontalListViewAdapter hAdapter) {
        NetHaixuanJinjiSecondPlayerMsg netHaixuanPlayerMsg = null;

        List<String> userImageList = new ArrayList<String>();
        List<String> userNameList = new ArrayList<String>();
        List<String> userPopular = new ArrayList<String>();
        List<Boolean> userTag = new ArrayList<Boolean>();
        for (int j = 0; j < listPlayerList.size(); j++) {
            netHaixuanPlayerMsg = listPlayerList.get(j);
            userImageList.add(netHaixuanPlayerMsg.getUser_img());
            userNameList.add(netHaixuanPlayerMsg.getNick_name());
            userPopular.add(netHaixuanPlayerMsg.getVoteCount());
            // getStatus must be non-null, or compareToIgnoreCase throws NullPointerException.
            if (netHaixuanPlayerMsg.getStatus().compareToIgnoreCase("PASS") == 0) {
                userTag.add(true);
            } else {
                userTag.add(false);
            }
        }
        // Arrays are sized to the player count, which equals each list's size, so toArray fills
        // and returns the given array.
        String[] playerImage = userImageList.toArray(new String[listPlayerList.size()]);
        String[] playerName = userNameList.toArray(new String[listPlayerList.size()]);
        String[] playerPopular = userPopular.toArray(new String[listPlayerList.size()]);
        Boolean[] showTag = userTag.toArray(new Boolean[listPlayerList.size()]);
        // Index i in each array describes player i, the same index the row click uses.
        hAdapter.setTitle(playerName);
        hAdapter.setUrl(playerImage);
        hAdapter.setPopular(playerPopular);
        hAdapter.setShowTag(showTag);
        hAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

        Bundle bundle = new Bundle();
        // Type 6 is the same code initData sends to the host.
        bundle.putInt("type", 6);

        // Defaults to 0, so a click from any id not listed below opens the page with group A's
        // index.
        int index = 0;
        switch (v.getId()) {

            case R.id.im_more_group_a:
                index = 0;
                break;
            case R.id.im_more_group_b:
                index = 1;
                break;
            case R.id.im_more_group_c:
                index = 2;
                break;
            case R.id.im_more_group_d:
                index = 3;
                break;
            default:
                break;
        }
        // Index 0 to 3 follows groups A to D, the same node order setPlayerData uses.
        bundle.putInt("index", index);

        Intent intent = new Intent(getActivity(), NetHaixuanRank3Activity.class);
        intent.putExtras(bundle);

        // Starts NetHaixuanRank3Activity from the host activity's context, carrying type and index
        // as extras.
        startActivity(intent);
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
