/*
 * Shows up to two stages with their remarks and time limits, plus three lists (praise, vote and
 * gift) for the selected stage. setLoveTeam fills the two stage boxes, makes each present stage
 * tappable and at once asks the host activity for the first stage's three data sets through
 * onArticleSelected. The results are passed in through setLove, setLoveL2 and setLoveL3, which
 * refill the lists behind the three adapters. Tapping a stage box highlights it and requests the
 * three sets again for that stage. The adapters must exist before the views, so onCreate has to
 * run before onCreateView, as the fragment lifecycle provides.
 */
package valrirel.starstarstar.cn.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.adapter.HappyLoveGiftAdapter;
import valrirel.starstarstar.cn.adapter.HappyLovePraiseAdapter;
import valrirel.starstarstar.cn.adapter.HappyLoveVoteAdapter;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.protocol.HappyLoveRun;
import valrirel.starstarstar.cn.protocol.HappySongTeamRun;
import valrirel.starstarstar.cn.utils.PublicMethod;
import valrirel.starstarstar.cn.view.MyListView;

public final class TrueLoveFragment01 extends Fragment implements View.OnClickListener {

    /* android ui */

    private LinearLayout lr_layout_choose1;
    /**
     * Tappable stage boxes; a click listener is set only while the matching stage id is present.
     */
    private LinearLayout lr_layout_choose2;

    private ScrollView sv_layout_love;

    private MyListView myListInfoLeve1;
    private MyListView myListInfoLeve2;
    private MyListView myListInfoLeve3;

    private TextView tv_love_team01;
    private TextView tv_love_team02;

    private TextView tv_love_time01;
    private TextView tv_love_time02;

    /* java field */
    private String str;

    /**
     * Ids of the first and second team from setLoveTeam, or null when that stage is absent; these
     * ids are what gets sent to the host.
     */
    private String mStageId01;
    private String mStageId02;

    /**
     * Host activity, set in onAttach; setContent1 to setContent3 call it.
     */
    OnHeadlineSelectedListener mCallback;

    List<HappySongTeamRun.HappySongTeamBean.Body.SongTeam> loveTeam = new ArrayList<HappySongTeamRun.HappySongTeamBean.Body.SongTeam>();
    /**
     * Last bodies passed to the three setters; each setter copies its body's list into the
     * matching backing list.
     */
    private HappyLoveRun.HappyLoveBean.Body love = new HappyLoveRun.HappyLoveBean.Body();;
    private HappyLoveRun.HappyLoveBean.Body loveL2 = new HappyLoveRun.HappyLoveBean.Body();;
    private HappyLoveRun.HappyLoveBean.Body loveL3 = new HappyLoveRun.HappyLoveBean.Body();;

    /* java list */
    List<HappyLoveRun.HappyLoveBean.Body.HappyLove> lovePraise = new ArrayList<HappyLoveRun.HappyLoveBean.Body.HappyLove>();
    List<HappyLoveRun.HappyLoveBean.Body.HappyLove> loveVote = new ArrayList<HappyLoveRun.HappyLoveBean.Body.HappyLove>();
    List<HappyLoveRun.HappyLoveBean.Body.HappyLove> loveGift = new ArrayList<HappyLoveRun.HappyLoveBean.Body.HappyLove>();

    /* adapter */
    HappyLovePraiseAdapter mMylistAdapter;
    HappyLoveVoteAdapter mMyVoteAdapter;
    HappyLoveGiftAdapter mMyGiftAdapter;

    /**
     * Second arguments for the vote and gift requests; DATA_LOVE_INFO is the second argument for
     * praise and the base for the first arguments of the other two.
     */
    private static final int DATA_LOVE_INFO_VOTE = 18;
    private static final int DATA_LOVE_INFO_GIFT = 19;
    private static final int DATA_LOVE_INFO = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate so onCreateView can attach them to the three list views.
        mMylistAdapter = new HappyLovePraiseAdapter(getActivity(), lovePraise);
        mMyVoteAdapter = new HappyLoveVoteAdapter(getActivity(), loveVote);
        mMyGiftAdapter = new HappyLoveGiftAdapter(getActivity(), loveGift);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mCallback = (OnHeadlineSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public void onResume() {
        Log.v("onResume", "TrueLoveFragment01");
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // The passed inflater is replaced by one from the activity, and the view is inflated
        // without a parent.
        inflater = LayoutInflater.from(getActivity());
        Log.v("createview", "onCreateView");

        View view = inflater.inflate(R.layout.true_love01, null);

        myListInfoLeve1 = (MyListView) view.findViewById(R.id.list_love_info1);
        myListInfoLeve2 = (MyListView) view.findViewById(R.id.list_love_info2);
        myListInfoLeve3 = (MyListView) view.findViewById(R.id.list_love_info3);

        myListInfoLeve1.setAdapter(mMylistAdapter);
        myListInfoLeve2.setAdapter(mMyVoteAdapter);
        myListInfoLeve3.setAdapter(mMyGiftAdapter);

        sv_layout_love = (ScrollView) view.findViewById(R.id.sv_layout_love);

        tv_love_team01 = (TextView) view.findViewById(R.id.tv_love_team01);
        tv_love_team02 = (TextView) view.findViewById(R.id.tv_love_team02);

        tv_love_time01 = (TextView) view.findViewById(R.id.tv_love_time01);
        tv_love_time02 = (TextView) view.findViewById(R.id.tv_love_time02);

        lr_layout_choose1 = (LinearLayout) view.findViewById(R.id.lr_layout_choose1);
        lr_layout_choose2 = (LinearLayout) view.findViewById(R.id.lr_layout_choose2);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    public List<HappySongTeamRun.HappySongTeamBean.Body.SongTeam> getLoveTeam() {
        return loveTeam;
    }

    public void setLoveTeam(
            List<HappySongTeamRun.HappySongTeamBean.Body.SongTeam> mloveTeam) {
        // Clears both listeners and ids first, so a stage from an earlier call stays neither
        // tappable nor requestable when the new list is shorter.
        loveTeam = mloveTeam;
        lr_layout_choose1.setOnClickListener(null);
        mStageId01 = null;
        lr_layout_choose2.setOnClickListener(null);
        mStageId02 = null;

        // When PublicMethod.isNull(loveTeam) is true, all four labels get the placeholder text and
        // neither box is tappable.
        if (PublicMethod.isNull(loveTeam)) {
            tv_love_team01.setText("敬请期待");
            tv_love_team02.setText("敬请期待");

            tv_love_time01.setText("敬请期待");
            tv_love_time02.setText("敬请期待");

        } else {

            // Only positions 0 and 1 are used, so any team past the second is ignored; with one
            // team the second box keeps the placeholder.
            for (int i = 0; i < loveTeam.size(); i++) {

                if (i == 0) {
                    Log.v("LOVETEAM", "3");
                    lr_layout_choose1.setOnClickListener(this);
                    mStageId01 = loveTeam.get(i).getId();
                    tv_love_team01.setText(loveTeam.get(i).getRemarks());
                    tv_love_team02.setText("敬请期待");
                    tv_love_time01.setText(loveTeam.get(i).getTime_limit());
                    tv_love_time02.setText("敬请期待");
                    // Loads the first stage straight away without a tap.
                    setContent1(mStageId01);
                    setContent2(mStageId01);
                    setContent3(mStageId01);

                }
                if (i == 1) {
                    Log.v("4", "4");
                    lr_layout_choose2.setOnClickListener(this);
                    mStageId02 = loveTeam.get(i).getId();
                    tv_love_team02.setText(loveTeam.get(i).getRemarks());
                    tv_love_time02.setText(loveTeam.get(i).getTime_limit());
                }

            }
        }

    }

    public HappyLoveRun.HappyLoveBean.Body getLove() {
        return love;
    }

    public void setLove(HappyLoveRun.HappyLoveBean.Body mlove) {
        love = mlove;
        lovePraise.clear();
        // love.getList() replaces the praise rows; for example, a body holding five entries leaves
        // exactly five rows.
        lovePraise.addAll(love.getList());
        mMylistAdapter.notifyDataSetChanged();
    }

    public HappyLoveRun.HappyLoveBean.Body getLoveL2() {
        return loveL2;
    }

    public void setLoveL2(HappyLoveRun.HappyLoveBean.Body mloveL2) {
        loveL2 = mloveL2;

        loveVote.clear();
        // Vote rows are refilled the same way from the second body.
        loveVote.addAll(loveL2.getList());
        mMyVoteAdapter.notifyDataSetChanged();

    }

    public HappyLoveRun.HappyLoveBean.Body getLoveL3() {
        return loveL3;
    }

    public void setLoveL3(HappyLoveRun.HappyLoveBean.Body mloveL3) {
        loveL3 = mloveL3;

        loveGift.clear();
        // Gift rows are refilled the same way from the third body.
        loveGift.addAll(loveL3.getList());
        mMyGiftAdapter.notifyDataSetChanged();

    }

    private void setContent1(String stageId) {
        // Request (1, 2) for the praise list.
        mCallback.onArticleSelected(1, DATA_LOVE_INFO, stageId);
    }

    private void setContent2(String stageId) {
        // Request (2 + 9 = 11, 18) for the vote list.
        mCallback.onArticleSelected(DATA_LOVE_INFO + 9, DATA_LOVE_INFO_VOTE, stageId);
    }

    private void setContent3(String stageId) {
        // Request (2 + 10 = 12, 19) for the gift list.
        mCallback.onArticleSelected(DATA_LOVE_INFO + 10, DATA_LOVE_INFO_GIFT, stageId);
    }

    @Override
    public void onClick(View v) {
        // Each case marks its box red and the other gray, then reloads all three lists for that
        // box's stage id.
        switch (v.getId()) {
            case R.id.lr_layout_choose1:
                lr_layout_choose1.setBackgroundResource(R.drawable.cricle_bg_red);
                lr_layout_choose2.setBackgroundResource(R.drawable.cricle_bg_gray);

                setContent1(mStageId01);
                setContent2(mStageId01);
                setContent3(mStageId01);
                break;

            case R.id.lr_layout_choose2:
                lr_layout_choose1.setBackgroundResource(R.drawable.cricle_bg_gray);
                lr_layout_choose2.setBackgroundResource(R.drawable.cricle_bg_red);

                setContent1(mStageId02);
                setContent2(mStageId02);
                setContent3(mStageId02);
                break;

            default:
                break;
        }
    }

    /**
     * Restores the first box's highlight without requesting any data.
     */
    public void chooseParams1() {
        lr_layout_choose1.setBackgroundResource(R.drawable.cricle_bg_red);
        lr_layout_choose2.setBackgroundResource(R.drawable.cricle_bg_gray);

    }

}
