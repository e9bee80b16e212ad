/*
 * Shows four groups of players, A to D, in horizontal rows, each with its own adapter and its own
 * source list. On creation it asks the host activity, through the ChatShowFace callback, for the
 * group data with code 5 and key "group". The host is expected to return the result through
 * setPlayerData, which fills the four adapters from nodes 0 to 3 and keeps each group's list so
 * that item clicks can map a position back to a player. Tapping a player passes its room id to the
 * host with code 100. Tapping a group's more icon opens NetHaixuanRank3Activity with type 5 and
 * that group's index.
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

public class NetHaixuanBanJuesaiFragment extends Fragment implements View.OnClickListener{
    HorizontalListView hListViewGroupA;
    HorizontalListView hListViewGroupB;
    HorizontalListView hListViewGroupC;
    HorizontalListView hListViewGroupD;
    HorizontalListViewAdapter hListViewAdapterGroupA;
    HorizontalListViewAdapter hListViewAdapterGroupB;
    HorizontalListViewAdapter hListViewAdapterGroupC;
    HorizontalListViewAdapter hListViewAdapterGroupD;
    private ImageView im_more_group_a;
    private  ImageView im_more_group_b;
    private  ImageView  im_more_group_c;
    private ImageView im_more_group_d;
    // Container Activity must implement this interface
    ChatShowFace mCallback;

    /**
     * Lists last passed in by setPlayerData for groups A to D. They stay null until then, and the
     * item click handlers index into them by position.
     */
    List<NetHaixuanJinjiSecondPlayerMsg> mNetGroupAList;
    List<NetHaixuanJinjiSecondPlayerMsg> mNetGroupBList;
    List<NetHaixuanJinjiSecondPlayerMsg> mNetGroupCList;
    List<NetHaixuanJinjiSecondPlayerMsg> mNetGroupDList;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.v("NetHaixuanFragment", "onAttach");
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            // The cast throws ClassCastException if the activity does not implement ChatShowFace;
            // it is rethrown with the activity's description added so the failure names the host.
            mCallback = (ChatShowFace) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout params are not applied to the
        // root view.
        View localView = LayoutInflater.from(getActivity()).inflate( R.layout.net_haixuan_banjuesai_bottom, null );

        // All four adapters use mode 0 and the application context, and they stay empty until
        // setNodeData fills them.
        hListViewAdapterGroupA = new HorizontalListViewAdapter( getActivity().getApplicationContext(),0 );
        hListViewAdapterGroupB = new HorizontalListViewAdapter( getActivity().getApplicationContext(),0 );
        hListViewAdapterGroupC = new HorizontalListViewAdapter( getActivity().getApplicationContext(),0 );
        hListViewAdapterGroupD = new HorizontalListViewAdapter(getActivity().getApplicationContext(),0);

        hListViewGroupA = (HorizontalListView)localView.findViewById(R.id.horizon_listview_group_a);
        hListViewGroupA.setAdapter( hListViewAdapterGroupA );

        hListViewGroupB = (HorizontalListView)localView.findViewById(R.id.horizon_listview_group_b);
        hListViewGroupB.setAdapter( hListViewAdapterGroupB );

        hListViewGroupC = (HorizontalListView)localView.findViewById(R.id.horizon_listview_group_c);
        hListViewGroupC.setAdapter(hListViewAdapterGroupC);

        hListViewGroupD = (HorizontalListView)localView.findViewById(R.id.horizon_listview_group_d);
        hListViewGroupD.setAdapter( hListViewAdapterGroupD );

        hListViewGroupA.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id){
                // The position indexes mNetGroupAList directly, which lines up because setNodeData
                // builds the adapter arrays in that list's order; the player's room id then goes
                // to the host with code 100.
                NetHaixuanJinjiSecondPlayerMsg msg = mNetGroupAList.get(position);
                mCallback.callBackMainAct(100,msg.getRoomId(),null);
            }
        });

        hListViewGroupB.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id){
                NetHaixuanJinjiSecondPlayerMsg msg = mNetGroupBList.get(position);
                mCallback.callBackMainAct(100,msg.getRoomId(),null);
            }
        });

        hListViewGroupC.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id){
                NetHaixuanJinjiSecondPlayerMsg msg = mNetGroupCList.get(position);
                mCallback.callBackMainAct(100,msg.getRoomId(),null);
            }
        });

        hListViewGroupD.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id){
                NetHaixuanJinjiSecondPlayerMsg msg = mNetGroupDList.get(position);
                mCallback.callBackMainAct(100,msg.getRoomId(),null);
            }
        });

        // Every more icon shares this fragment's onClick, which tells them apart by view id.
        im_more_group_a =  (ImageView)localView.findViewById(R.id.im_more_group_a);
        im_more_group_a.setOnClickListener(this);

        im_more_group_b =  (ImageView) localView.findViewById(R.id.im_more_group_b);
        im_more_group_b.setOnClickListener(this);

        im_more_group_c =  (ImageView)localView.findViewById(R.id.im_more_group_c);
        im_more_group_c.setOnClickListener(this);

        im_more_group_d =  (ImageView)localView.findViewById(R.id.im_more_group_d);
        im_more_group_d.setOnClickListener(this);

        return localView;
    }

    public void initData()
    {
        // Code 5 with key "group" asks the host for the four-group data; the answer is expected
        // later through setPlayerData.
        mCallback.callBackMainAct(5,"group",null);

    }

    /**
     * Expects at least four nodes, one per group in the order A, B, C, D. Fewer nodes make get
     * throw IndexOutOfBoundsException, and nodes past index 3 are ignored. It must run after
     * onCreateView, because it writes into the adapters created there. For example, if node 2
     * holds three players, group C's row shows three entries and that same list is stored for C's
     * click handler.
     */
    public void setPlayerData( List<NetHaixuanJinjiSecondPlayerListRun.NetHaixuanJinjiSecondPlayerListBean.MsgNode> netPlayerList)
    {

        List<NetHaixuanJinjiSecondPlayerMsg> listPlayerListA =  netPlayerList.get(0).getList();

        setNodeData(listPlayerListA, hListViewAdapterGroupA);
        mNetGroupAList = listPlayerListA;

        List<NetHaixuanJinjiSecondPlayerMsg> listPlayerListB =  netPlayerList.get(1).getList();
        setNodeData(listPlayerListB, hListViewAdapterGroupB);
        mNetGroupBList = listPlayerListB;

        List<NetHaixuanJinjiSecondPlayerMsg> listPlayerListC = netPlayerList.get(2).getList();
        setNodeData(listPlayerListC, hListViewAdapterGroupC);
        mNetGroupCList = listPlayerListC;

        List<NetHaixuanJinjiSecondPlayerMsg> listPlayerListD = netPlayerList.get(3).getList();
        setNodeData(listPlayerListD, hListViewAdapterGroupD);
        mNetGroupDList = listPlayerListD;
    }

    /**
     * Splits each player into parallel arrays of image URL, nickname, vote count and pass flag,
     * all in the same order as the input list. It then pushes these arrays into the adapter and
     * refreshes it. An empty list gives empty arrays and an empty row.
     */
    public void setNodeData(List<NetHaixuanJinjiSecondPlayerMsg> listPlayerList,HorizontalListViewAdapter hAdapter)
    {
        List<String> userImageList = new ArrayList<String>();
        List<String> userNameList = new ArrayList<String>();
        List<String> userPopular = new ArrayList<String>();
        List<Boolean> userTag = new ArrayList<Boolean>();
        for(int i = 0; i < listPlayerList.size(); i++)
        {
            NetHaixuanJinjiSecondPlayerMsg netHaixuanPlayerMsg = listPlayerList.get(i);
            userImageList.add(netHaixuanPlayerMsg.getUser_img());
            userNameList.add(netHaixuanPlayerMsg.getNick_name());
            userPopular.add(netHaixuanPlayerMsg.getVoteCount());
            //add status
            if(netHaixuanPlayerMsg.getStatus().compareToIgnoreCase("PASS") == 0){
                userTag.add(true);
            }else{
                userTag.add(false);
            }

        }

        // Each target array is sized to the list, so toArray fills and returns that array instead
        // of allocating a new one.
        String [] playerImage = (String [])userImageList.toArray(new String[listPlayerList.size()]);
        String [] playerName = (String [])userNameList.toArray(new String[listPlayerList.size()]);
        String [] playerPopular = (String [])userPopular.toArray(new String[listPlayerList.size()]);
        Boolean [] showTag = (Boolean [])userTag.toArray(new Boolean[listPlayerList.size()]);
        hAdapter.setTitle(playerName);
        hAdapter.setUrl(playerImage);
        hAdapter.setPopular(playerPopular);
        //set status
        hAdapter.setShowTag(showTag);
        hAdapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {


        // Type 5 is sent for every icon and only the index changes. For example, the group C icon
        // sends index 2, and an unrecognised view falls back to index 0.
        Bundle bundle = new Bundle();
        bundle.putInt("type",5);
        switch (v.getId()) {
            case R.id.im_more_group_a:
                bundle.putInt("index",0);
                break;
            case R.id.im_more_group_b:
                bundle.putInt("index",1);
                break;
            case R.id.im_more_group_c:
                bundle.putInt("index",2);
                break;
            case R.id.im_more_group_d:
                bundle.putInt("index",3);
                break;
            default:
                bundle.putInt("index",0);
                break;
        }

        Intent intent = new Intent(getActivity(), NetHaixuanRank3Activity.class);
        intent.putExtras(bundle);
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
