/*
 * Shows three horizontal player rows, requested from the host by the keys "local", "KK" and "YY",
 * each with its own adapter. On creation it asks the host activity through ChatShowFace for each
 * source with code 0. The host is expected to answer through setPlayerData with a type of 0, 1 or
 * 2, which picks the row to fill. Each row's more icon opens NetHaixuanRankActivity with type 0.
 * This fragment keeps no player lists and sets no item click handlers.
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
import valrirel.starstarstar.cn.bean.NetHaixuanPlayerMsg;
import valrirel.starstarstar.cn.valrirel.NetHaixuanRankActivity;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.view.HorizontalListView;

public class NetHaixuanFragment extends Fragment implements View.OnClickListener{
    HorizontalListView hListViewLoc;
    HorizontalListView hListViewKK;
    HorizontalListView hListViewYY;
    HorizontalListViewAdapter hListViewAdapterLoc;
    HorizontalListViewAdapter hListViewAdapterKK;
    HorizontalListViewAdapter hListViewAdapterYY;
    private ImageView im_more_loc;
    private  ImageView im_more_kk;
    private  ImageView im_more_yy;
    // Container Activity must implement this interface
    ChatShowFace mCallback;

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
        View localView = LayoutInflater.from(getActivity()).inflate( R.layout.net_haixuan_main_bottom, null );
        // The local row's adapter uses mode 0, while the KK and YY adapters both use mode 2.
        hListViewAdapterLoc = new HorizontalListViewAdapter( getActivity().getApplicationContext(),0 );
        hListViewLoc = (HorizontalListView)localView.findViewById(R.id.horizon_listview);
        hListViewLoc.setAdapter( hListViewAdapterLoc );

        hListViewAdapterKK = new HorizontalListViewAdapter( getActivity().getApplicationContext(),2 );
        hListViewKK = (HorizontalListView)localView.findViewById(R.id.horizon_listview_kk);
        hListViewKK.setAdapter( hListViewAdapterKK );

        hListViewAdapterYY = new HorizontalListViewAdapter( getActivity().getApplicationContext(),2 );
        hListViewYY = (HorizontalListView)localView.findViewById(R.id.horizon_listview_yy);
        hListViewYY.setAdapter( hListViewAdapterYY );

        im_more_loc =  (ImageView) localView.findViewById(R.id.im_more_loc);
        im_more_loc.setOnClickListener(this);
        im_more_kk =  (ImageView) localView.findViewById(R.id.im_more_kk);
        im_more_kk.setOnClickListener(this);
        im_more_yy =  (ImageView) localView.findViewById(R.id.im_more_yy);
        im_more_yy.setOnClickListener(this);
         return localView;
    }

    public void initData()
    {
        // The three requests share code 0 and differ only in key; each reply is routed to its row
        // by the type argument of setPlayerData.
        mCallback.callBackMainAct(0,"local",null);
        mCallback.callBackMainAct(0,"KK",null);
        mCallback.callBackMainAct(0,"YY",null);

    }

    /**
     * Builds image URL, nickname and popularity arrays in list order, then writes them into the
     * adapter chosen by type: 0 for the local row, 1 for KK and 2 for YY. Any other type builds
     * the arrays but changes no row. It must be called after onCreateView, where the adapters are
     * created, and an empty list clears the chosen row.
     */
    public void setPlayerData( List<NetHaixuanPlayerMsg> netPlayerList,int type)
    {
        List<String> userImageList = new ArrayList<String>();
        List<String> userNameList = new ArrayList<String>();
        List<String> userPopular = new ArrayList<String>();
        for(int i = 0; i < netPlayerList.size(); i++)
        {
            NetHaixuanPlayerMsg netHaixuanPlayerMsg = netPlayerList.get(i);
            userImageList.add(netHaixuanPlayerMsg.getUser_img());
            userNameList.add(netHaixuanPlayerMsg.getNick_name());
            userPopular.add(netHaixuanPlayerMsg.getPopular());
        }

        // Each target array already has the list's size, so toArray fills and returns it.
        String [] playerImage = (String [])userImageList.toArray(new String[netPlayerList.size()]);
        String [] playerName = (String [])userNameList.toArray(new String[netPlayerList.size()]);
        String [] playerPopular = (String [])userPopular.toArray(new String[netPlayerList.size()]);

        switch(type)
        {
            case 0:
                hListViewAdapterLoc.setTitle(playerName);
                hListViewAdapterLoc.setUrl(playerImage);
                hListViewAdapterLoc.setPopular(playerPopular);
                hListViewAdapterLoc.notifyDataSetChanged();
                break;
            case 1:
                hListViewAdapterKK.setTitle(playerName);
                hListViewAdapterKK.setUrl(playerImage);
                hListViewAdapterKK.setPopular(playerPopular);
                hListViewAdapterKK.notifyDataSetChanged();
                break;
            case 2:
                hListViewAdapterYY.setTitle(playerName);
                hListViewAdapterYY.setUrl(playerImage);
                hListViewAdapterYY.setPopular(playerPopular);
                hListViewAdapterYY.notifyDataSetChanged();
            default:
                break;
        }
    }

    @Override
    public void onClick(View v)
    {
        Bundle bundle = new Bundle();
        // Every icon sends the same type 0 and no index, so all three open the rank screen the
        // same way; clicks from any other view do nothing.
        bundle.putInt("type",0);
        switch ( v.getId() )
        {
            case R.id.im_more_loc:
            case R.id.im_more_kk:
            case R.id.im_more_yy:

                Intent intent = new Intent(getActivity(), NetHaixuanRankActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                break;
        }

        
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
