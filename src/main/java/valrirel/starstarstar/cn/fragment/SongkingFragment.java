/*
 * Shows a row of team tabs, a grid of songs and a round "king" image, and gets all its data by
 * calling onArticleSelected on the host activity. onCreateView makes the first request with codes
 * 1 and 2. setTeamList then builds one tab per team and selects the first, and each tab tap or the
 * replace button runs changeUI. changeUI asks the host for codes 4 and 5 with the selected team's
 * id. setUI fills the grid from a song list and setKingUI fills the image. currIndex is the shared
 * state: it marks both the highlighted tab and the team that changeUI reads.
 */
package valrirel.starstarstar.cn.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.adapter.HappySongLstAdapter;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.valrirel.YourPersonalActivity;
import valrirel.starstarstar.cn.protocol.HappySongRun;
import valrirel.starstarstar.cn.protocol.HappySongTeamRun;
import valrirel.starstarstar.cn.view.CircleImageView;
import valrirel.starstarstar.cn.view.MyGridView;

public final class SongkingFragment extends Fragment implements View.OnClickListener {

    /**
     * Request codes sent in onCreateView; changeUI derives its codes from DATA_SINGER_INFO.
     */
    public static final int DATA_SINGER_INFO = 1;
    public static final int DATA_SINGER_TEAM = 2;
    /**
     * Host activity, cast in onAttach; every data request goes through it.
     */
    OnHeadlineSelectedListener mCallback;
    /* java list */
    List<HappySongTeamRun.HappySongTeamBean.Body.SongTeam> teamList = new ArrayList<HappySongTeamRun.HappySongTeamBean.Body.SongTeam>();
    /**
     * Backing list handed to happySongLstAdapter in onCreate; setUI refills it in place so the
     * adapter sees the new items.
     */
    List<HappySongRun.HappySongBean.Body.HappySong> happyList = new ArrayList<HappySongRun.HappySongBean.Body.HappySong>();

    /* adapter */
    HappySongLstAdapter happySongLstAdapter;

    /* android ui */
    LinearLayout ll_horizon;// top tag layout
    MyGridView gv_Elements;// content ui
    CircleImageView happy_king_img;// happy king

    BitmapUtils bitmapUtils;
    ViewGroup.LayoutParams layoutParams;

    /**
     * Position of the highlighted tab in ll_horizon and of the selected entry in teamList,
     * starting at 0.
     */
    private int currIndex;

    int total;
    String remarks;

    TextView tv_happy_replace;
    /**
     * default_match of the last team seen by setTeamList; setKingUI shows the king image only when
     * it is "0".
     */
    public String match;

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DATA_SINGER_INFO:
                    break;
                case DATA_SINGER_TEAM:
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Used by setKingUI to load the user image into happy_king_img.
        bitmapUtils = new BitmapUtils(getActivity());
        layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Built in onCreate so it already exists when onCreateView and setUI run.
        happySongLstAdapter = new HappySongLstAdapter(getActivity(), happyList);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the interface fails here with a message naming the
            // activity, so the fragment cannot attach to it.
            mCallback = (OnHeadlineSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }

    /**
     * Greys the tab at the old index, then whites the tab at mindex; both children must exist in
     * ll_horizon.
     */
    private void setCurrIndex(int mindex) {
        ((TextView) ll_horizon.getChildAt(currIndex)).setTextColor(getResources().getColor(
                R.color.gray_e));
        this.currIndex = mindex;
        ((TextView) ll_horizon.getChildAt(currIndex))
                .setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated with no parent, so the container argument is not used.
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.songking_fragment, null);

        ll_horizon = (LinearLayout) view.findViewById(R.id.ll_horizon);
        gv_Elements = (MyGridView) view.findViewById(R.id.gv_Elements);
        tv_happy_replace = (TextView) view.findViewById(R.id.tv_happy_replace);
        tv_happy_replace.setOnClickListener(this);

        happy_king_img = (CircleImageView) view.findViewById(R.id.happy_king_img);

        // mCallback is already set because onAttach runs before onCreateView.
        mCallback.onArticleSelected(DATA_SINGER_INFO, DATA_SINGER_TEAM, null);

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public void onClick(final View v) {

        switch (v.getId()) {

            case R.id.tv_happy_replace:
                if (!teamList.isEmpty()) {
                    changeUI();
                }
                break;

            default:
                break;
        }

    }

    public List<HappySongTeamRun.HappySongTeamBean.Body.SongTeam> getTeamList() {
        return teamList;
    }

    public void setTeamList(
            List<HappySongTeamRun.HappySongTeamBean.Body.SongTeam> mteamList) {
        // Keeps the caller's list itself rather than a copy.
        teamList = mteamList;

        int n = teamList.size();
        // Removes earlier tabs so that calling again rebuilds the row instead of appending to it.
        ll_horizon.removeAllViews();
        for (int i = 0; i < teamList.size(); i++) {
            TextView textView = new TextView(getActivity());

            textView.setText(teamList.get(i).getRemarks());

            Log.v("teamList", "" + teamList.get(i).getRemarks());

            textView.setTextColor(getResources().getColor(R.color.white));
            // Overwritten on each pass, so with three teams match ends up as the third team's
            // value.
            match = teamList.get(i).getDefault_match();

            // Horizontal padding is the full dimension and vertical padding is half; for a
            // 12-pixel dimension that gives 12 left and right and 6 top and bottom.
            int demin = ((int) getResources().getDimension(R.dimen.font_size_12));
            textView.setPadding(demin, demin / 2, demin, demin / 2);

            // Copied into a final local so the listener keeps its own tab's position.
            final int finalI = i;
            textView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ((TextView) ll_horizon.getChildAt(currIndex)).setTextColor(getResources()
                            .getColor(R.color.gray_e));

                    // Same highlight swap as setCurrIndex, followed by a reload for the tapped
                    // team.
                    currIndex = finalI;
                    ((TextView) ll_horizon.getChildAt(currIndex)).setTextColor(getResources()
                            .getColor(R.color.white));

                    changeUI();
                }
            });

            ll_horizon.addView(textView);

        }

        // With at least one team, the first tab is highlighted and its data is requested at once.
        if (teamList.size() > 0) {
            setCurrIndex(0);
            changeUI();
        }

    }

    /**
     * Copies the items into happyList and then reattaches and refreshes the adapter.
     */
    public void setUI(List list) {
        happyList.clear();
        happyList.addAll(list);
        gv_Elements.setAdapter(happySongLstAdapter);
        happySongLstAdapter.notifyDataSetChanged();

    }

    public void setKingUI(final HappySongRun.HappySongBean.Body.HappySong songBe) {

        // When match is not "0", the image and its click listener are left as they were.
        if (match != null && match != "" && match.equals("0")) {

            bitmapUtils.display(happy_king_img, songBe.getUser_img());

            happy_king_img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), YourPersonalActivity.class);
                    // The tapped song's user id goes to the profile screen as the "uid" extra.
                    intent.putExtra("uid", songBe.getUser_id());
                    startActivity(intent);
                }
            });

        }
    }

    /**
     * Sends two requests, codes 4 and 5, for the selected team. teamList must have an entry at
     * currIndex, so the replace button does nothing before any teams arrive.
     */
    public void changeUI() {

        // 1 + 3 = 4 and 1 + 4 = 5, so both requests carry code 0 as the second argument and the id
        // of the team at currIndex.
        mCallback.onArticleSelected(DATA_SINGER_INFO + 3, 0, teamList.get(currIndex).getId());
        mCallback.onArticleSelected(DATA_SINGER_INFO + 4, 0, teamList.get(currIndex).getId());
    }

    public List<HappySongRun.HappySongBean.Body.HappySong> getHappyList() {
        return happyList;
    }

    public void setHappyList(List<HappySongRun.HappySongBean.Body.HappySong> happyList) {
        this.happyList = happyList;
        happySongLstAdapter.notifyDataSetChanged();
    }

}
