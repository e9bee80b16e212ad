/*
 * Shows two horizontal player rows, popular and star, each with its own adapter and source list.
 * On creation it asks the host activity through ChatShowFace for both rows with code 2 and the
 * keys "popular" and "star". The host is expected to answer through setPlayerData with type 0 or
 * 1, which fills the matching adapter and stores the list. Tapping a player sends its room id to
 * the host with code 100. Each more icon opens NetHaixuanRank2Activity with type 2 and an index of
 * 0 or 1.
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
import valrirel.starstarstar.cn.bean.NetHaixuanFusaiPlayerMsg;
import valrirel.starstarstar.cn.valrirel.NetHaixuanRank2Activity;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.view.HorizontalListView;

public class NetHaixuanFusaiFragment extends Fragment implements View.OnClickListener{
    HorizontalListView hListViewPopular;
    HorizontalListView hListViewStar;
    HorizontalListViewAdapter hListViewAdapterPopular;
    HorizontalListViewAdapter hListViewAdapterStar;
    private ImageView im_more_popular;
    private  ImageView im_more_star;
    // Container Activity must implement this interface
    ChatShowFace mCallback;
    /**
     * Lists stored by setPlayerData. They are null until the first reply, and the item click
     * handlers index into them by position.
     */
    List<NetHaixuanFusaiPlayerMsg> mNetPopularPlayerList;
    List<NetHaixuanFusaiPlayerMsg> mNetStarPlayerList;
    /**
     * onAttach has already set mCallback by the time onCreate runs, so initData can send its
     * requests here, before any view exists.
     */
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
            // If the activity does not implement ChatShowFace, the cast fails and is rethrown with
            // the activity's description.
            mCallback = (ChatShowFace) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View localView = LayoutInflater.from(getActivity()).inflate( R.layout.net_haixuan_fusai_bottom, null );

        // The popular adapter uses mode 0 and the star adapter uses mode 1.
        hListViewAdapterPopular = new HorizontalListViewAdapter( getActivity().getApplicationContext(),0 );
         hListViewAdapterStar = new HorizontalListViewAdapter( getActivity().getApplicationContext(),1 );

        hListViewPopular = (HorizontalListView)localView.findViewById(R.id.horizon_listview_popular);
        hListViewPopular.setAdapter(hListViewAdapterPopular);

        hListViewStar = (HorizontalListView)localView.findViewById(R.id.horizon_listview_star);
        hListViewStar.setAdapter( hListViewAdapterStar );


        //注册ListView的监听事件
        hListViewPopular.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id){
                // The position matches the stored list because setPlayerData builds the adapter
                // arrays in that list's order; the room id goes to the host with code 100.
                NetHaixuanFusaiPlayerMsg msgPopular = mNetPopularPlayerList.get(position);
                mCallback.callBackMainAct(100,msgPopular.getRoomId(),null);
            }
        });

        hListViewStar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id){
                NetHaixuanFusaiPlayerMsg msgStar = mNetStarPlayerList.get(position);
                mCallback.callBackMainAct(100,msgStar.getRoomId(),null);
            }
        });

        im_more_popular =  (ImageView)localView.findViewById(R.id.im_more_popular);
        im_more_popular.setOnClickListener(this);
        im_more_star =  (ImageView)localView.findViewById(R.id.im_more_star);
        im_more_star.setOnClickListener(this);

        return localView;
    }
    //数据通过接口 mCallback 获取。
    public void initData()
    {

        // Both requests use code 2, and each reply comes back through setPlayerData with the type
        // that matches its key.
        mCallback.callBackMainAct(2,"popular",null);
        mCallback.callBackMainAct(2,"star",null);

    }

    /**
     * Builds parallel arrays in list order for image, nickname, vote count, gift count and pass
     * flag. Type 0 stores the list for popular clicks and shows vote counts. Type 1 stores the
     * list for star clicks and passes gift counts into the adapter's popular slot instead of vote
     * counts, so the star row shows gift totals. Other types change nothing. It must run after
     * onCreateView, because it writes into the adapters created there.
     */
    public void setPlayerData( List<NetHaixuanFusaiPlayerMsg> netPlayerList,int type)
    {

        List<String> userImageList = new ArrayList<String>();
        List<String> userNameList = new ArrayList<String>();
        List<String> userPopular = new ArrayList<String>();
        //giftXb
        List<String> userGift = new ArrayList<String>();
        // add status
        List<Boolean> userTag = new ArrayList<Boolean>();

        for(int i = 0; i < netPlayerList.size(); i++)
        {
            NetHaixuanFusaiPlayerMsg netHaixuanPlayerMsg = netPlayerList.get(i);
            userImageList.add(netHaixuanPlayerMsg.getUser_img());
            userNameList.add(netHaixuanPlayerMsg.getNick_name());
            userPopular.add(netHaixuanPlayerMsg.getVoteCount());
            userGift.add(netHaixuanPlayerMsg.getGiftXb());
            //set status
            String stauts = netHaixuanPlayerMsg.getStatus();
            // The match ignores case, so "PASS" or "pass" gives true and any other value gives
            // false. A null status would throw NullPointerException.
            if(stauts.compareToIgnoreCase("PASS") == 0){
                userTag.add(true);
            }else{
                userTag.add(false);
            }
        }

        // Each target array is sized to the list, so toArray fills and returns it rather than
        // allocating a new one.
        String [] playerImage = (String [])userImageList.toArray(new String[netPlayerList.size()]);
        String [] playerName = (String [])userNameList.toArray(new String[netPlayerList.size()]);
        String [] playerPopular = (String [])userPopular.toArray(new String[netPlayerList.size()]);
        //gift xb
        String [] playerGift = (String [])userGift.toArray(new String[netPlayerList.size()]);

        //status
        Boolean [] showTag = (Boolean [])userTag.toArray(new Boolean[netPlayerList.size()]);

        switch(type)
        {
            case 0:
                mNetPopularPlayerList = netPlayerList;
                hListViewAdapterPopular.setTitle(playerName);
                hListViewAdapterPopular.setUrl(playerImage);
                hListViewAdapterPopular.setPopular(playerPopular);
                hListViewAdapterPopular.setShowTag(showTag);
                hListViewAdapterPopular.notifyDataSetChanged();
                break;
            case 1:
                mNetStarPlayerList = netPlayerList;
                hListViewAdapterStar.setTitle(playerName);
                hListViewAdapterStar.setUrl(playerImage);
                hListViewAdapterStar.setPopular(playerGift);
                hListViewAdapterStar.setShowTag(showTag);
                hListViewAdapterStar.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v)
    {

        Bundle bundle = new Bundle();
        // Type 2 is sent for both icons. The star icon gives index 1, and the popular icon or any
        // other view gives index 0.
        bundle.putInt("type",2);
        switch (v.getId()) {
            case R.id.im_more_popular:
                bundle.putInt("index",0);
                break;
            case R.id.im_more_star:
                bundle.putInt("index",1);
                break;
            default:
                bundle.putInt("index", 0);
                break;
        }

        Intent intent = new Intent(getActivity(), NetHaixuanRank2Activity.class);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }
}
