/*
 * Shows two horizontal rows of contestants, one showing vote counts and one showing gift values,
 * and lets the user open a contestant's room or a full ranking screen. onAttach stores the host
 * activity as the callback. onCreate then sends two requests through it, tagged "popular" and
 * "star", and onCreateView builds the rows and their adapters. setPlayerData fills one row from a
 * player list and keeps that list, so a later item click can map its position back to a player and
 * pass that player's room id to the host.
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

public class NetHaixuanJinjiFirstFragment extends Fragment implements View.OnClickListener {
    HorizontalListViewAdapter hListViewAdapterPopular;
    HorizontalListViewAdapter hListViewAdapterStar;

    HorizontalListView hListViewPopular;
    HorizontalListView hListViewStar;
    private ImageView im_more_popular;
    private ImageView im_more_star;

    ChatShowFace mCallback;

    /**
     * These hold the last lists passed to setPlayerData, one per row. Item clicks index into them
     * by position, so each must stay in step with what its adapter displays.
     */
    List<NetHaixuanFusaiPlayerMsg> mNetPopularPlayerList;
    List<NetHaixuanFusaiPlayerMsg> mNetStarPlayerList ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment lifecycle runs onAttach before onCreate, so mCallback is already set when
        // these requests go out.
        initData();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.v("NetHaixuanFragment", "onAttach");
        try {
            // The host must implement ChatShowFace. Any other activity makes attachment fail with
            // the rethrown ClassCastException.
            mCallback = (ChatShowFace) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // The layout is inflated with no parent, so the root's XML layout parameters are dropped,
        // and the container argument goes unused.
        final View view =
            LayoutInflater.from(getActivity()).inflate(R.layout.net_haixuan_fusai_bottom, null);

        // Both adapters get the application context and differ only in their second argument: 0
        // for the vote row and 1 for the gift row.
        hListViewAdapterPopular =
            new HorizontalListViewAdapter(this.getActivity().getApplicationContext(), 0);
        hListViewAdapterStar =
            new HorizontalListViewAdapter(this.getActivity().getApplicationContext(), 1);

        hListViewPopular = (HorizontalListView) view.findViewById(R.id.horizon_listview_popular);
        hListViewPopular.setAdapter(hListViewAdapterPopular);

        hListViewStar = (HorizontalListView) view.findViewById(R.id.horizon_listview_star);
        hListViewStar.setAdapter(hListViewAdapterStar);

        hListViewPopular.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into the stored list. A click on the third cell sends
                // element 2's room id with code 100.
                NetHaixuanFusaiPlayerMsg msg = mNetPopularPlayerList.get(position);
                mCallback.callBackMainAct(100, msg.getRoomId(), null);
            }
        });

        hListViewStar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NetHaixuanFusaiPlayerMsg msg = mNetStarPlayerList.get(position);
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
     * This asks the host, with code 3, for both kinds of row. It depends on mCallback, so it must
     * not run before onAttach.
     */
    public void initData() {
        mCallback.callBackMainAct(3, "popular", null);
        mCallback.callBackMainAct(3, "star", null);
    }

    /**
     * Each player is flattened into parallel arrays for the adapter chosen by type. Type 0 fills
     * the vote row and type 1 fills the gift row; any other value builds the arrays but changes
     * nothing. The adapters come from onCreateView, so this must run after the view exists.
     */
    public void setPlayerData(List<NetHaixuanFusaiPlayerMsg> netPlayerList, int type) {
        List<String> userImageList = new ArrayList<String>();
        List<String> userNameList = new ArrayList<String>();
        List<String> userPopular = new ArrayList<String>();
        List<String> userGift = new ArrayList<String>();
        List<Boolean> userTag = new ArrayList<Boolean>();
        for (int i = 0; i < netPlayerList.size(); i++) {
            NetHaixuanFusaiPlayerMsg netHaixuanPlayerMsg = netPlayerList.get(i);
            userImageList.add(netHaixuanPlayerMsg.getUser_img());
            userNameList.add(netHaixuanPlayerMsg.getNick_name());
            userPopular.add(netHaixuanPlayerMsg.getVoteCount());
            userGift.add(netHaixuanPlayerMsg.getGiftXb());
            String status = netHaixuanPlayerMsg.getStatus();
            // The match ignores case, so "PASS", "pass" and "Pass" all set the tag and any other
            // status clears it. Status must not be null.
            if (status.compareToIgnoreCase("PASS") == 0) {
                userTag.add(true);
            } else {
                userTag.add(false);
            }
        }

        // The arrays are presized to the list length, so toArray fills them in place; with 4
        // players, each array holds 4 entries in list order.
        String[] playerImage = userImageList.toArray(new String[netPlayerList.size()]);
        String[] playerName = userNameList.toArray(new String[netPlayerList.size()]);
        String[] playerPopular = userPopular.toArray(new String[netPlayerList.size()]);
        String[] playerGift = userGift.toArray(new String[netPlayerList.size()]);
        Boolean[] showTag = userTag.toArray(new Boolean[netPlayerList.size()]);

        switch (type) {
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
                // The gift row reuses the adapter's popular slot to show gift values instead of
                // vote counts.
                hListViewAdapterStar.setPopular(playerGift);
                hListViewAdapterStar.setShowTag(showTag);
                hListViewAdapterStar.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The ranking screen reads "type" 3 for this screen and "index" for which ranking to open.
        // A view id other than the two buttons keeps index 0.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 3);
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
