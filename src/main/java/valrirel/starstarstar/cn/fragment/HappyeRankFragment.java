/*
 * Shows a two-mode leaderboard: a row of team tabs, a three-place podium and a scrolling list for
 * everyone ranked fourth and below. The host activity first calls setTitleArry with the team list.
 * That builds one tab per team, selects the first and asks the host, through onArticleSelected,
 * for rankings of that team in the current mode. The host then delivers ranked entries through
 * changeUI, which splits them between the podium views and happyList_01, the list backing
 * MylistAdapter. Clicking a tab or a mode button changes currIndex or buttonFlag and repeats the
 * request, so both values must be set before changeDate runs. The views from onCreateView must
 * exist before setTitleArry or changeUI is called.
 */
package valrirel.starstarstar.cn.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.protocol.HappySongRun;
import valrirel.starstarstar.cn.protocol.HappySongTeamRun;
import valrirel.starstarstar.cn.view.MyListView;

public final class HappyeRankFragment extends Fragment {
    /**
     * Only the values 1 and 2 are handled. Mode 1 rows show getVote with the piao icon and mode 2
     * rows show getPraise with the zan icon. The value is also passed to the host on every
     * request.
     */
    private int buttonFlag; //1.红颜榜 2.英雄榜；
    /**
     * Indexes both titleList and the children of ll_horizon; the two line up because addTitles
     * adds exactly one child per title, in list order.
     */
    private int currIndex; //当前页卡编号
    private BitmapUtils bitmapUtils;


    //红颜、英雄领奖台三个头像
    private TextView tv_rank_icon_01;
    private TextView tv_rank_icon_02;
    private TextView tv_rank_icon_03;
    private ImageView im_rank_icon_01;
    private ImageView im_rank_icon_02;
    private ImageView im_rank_icon_03;

    //红颜、英雄榜列表
    MyListView my_listview;
    ViewGroup.LayoutParams layoutParams;
    LinearLayout ll_horizon;
    MylistAdapter adapter;

    //红颜 英雄 点击事件
    private TextView bt_hap_01;//红颜按钮
    private TextView bt_hap_02;//英雄按钮

    //回调 Activity
    OnHeadlineSelectedListener mCallback;

    //用来接受数据
    List<HappySongTeamRun.HappySongTeamBean.Body.SongTeam> titleList = new ArrayList<HappySongTeamRun.HappySongTeamBean.Body.SongTeam>();
    /**
     * Full ranked list copied in changeUI; index 0 is first place.
     */
    List<HappySongRun.HappySongBean.Body.HappySong> happyList = new ArrayList<HappySongRun.HappySongBean.Body.HappySong>();
    /**
     * Entries from index 3 onward, the only ones the list adapter shows.
     */
    List<HappySongRun.HappySongBean.Body.HappySong> happyList_01 = new ArrayList<HappySongRun.HappySongBean.Body.HappySong>();

    //构造方法
    public HappyeRankFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than in onAttach; onCreate runs after attach, so getActivity() is
        // already set.
        bitmapUtils = new BitmapUtils(getActivity());
        layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adapter = new MylistAdapter();
    }

    //在Fragment中实现所实例化的回调接口，然后检查Activity在该Fragment所在的布局中存在的该方法的实现，否重新抛出异常
    //Activity在Fragment实例化之后，并且它的值可以用该Fragment的getActivity()方法获得。
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the interface fails at attach time with a message
            // naming the activity, rather than later at the first request.
            mCallback = (OnHeadlineSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // inflater使一个xml文件实例化为一个view对象
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.happy_rank_fragment, null);
        tv_rank_icon_01 = (TextView) view.findViewById(R.id.tv_rank_icon_01);
        tv_rank_icon_02 = (TextView) view.findViewById(R.id.tv_rank_icon_02);
        tv_rank_icon_03 = (TextView) view.findViewById(R.id.tv_rank_icon_03);
        im_rank_icon_01 = (ImageView) view.findViewById(R.id.im_rank_icon_01);
        im_rank_icon_02 = (ImageView) view.findViewById(R.id.im_rank_icon_02);
        im_rank_icon_03 = (ImageView) view.findViewById(R.id.im_rank_icon_03);
        my_listview = (MyListView) view.findViewById(R.id.my_listview);
        bt_hap_01 = (TextView) view.findViewById(R.id.bt_hap_01);
        bt_hap_02 = (TextView) view.findViewById(R.id.bt_hap_02);
        bt_hap_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonFlag = 1;
                setButtonState();
            }
        });
        bt_hap_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonFlag = 2;
                setButtonState();
            }
        });
        // Starts in mode 1. setButtonState also calls changeDate, but while titleList is empty no
        // request is sent.
        buttonFlag = 1;
        setButtonState();
        ll_horizon = (LinearLayout) view.findViewById(R.id.ll_horizon);
        my_listview.setAdapter(adapter);
        return view;
    }

    public int getTitleArry() {
        return titleList.size();
    }

    // 设置标题数据
    public void setTitleArry(List<HappySongTeamRun.HappySongTeamBean.Body.SongTeam> mtitleList) {
        // Copies the entries into the fragment's own list, so later changes to the caller's list
        // object do not affect the tabs.
        titleList.clear();
        titleList.addAll(mtitleList);
        // An empty list only clears titleList: no tabs are added and no request is made.
        if (titleList.size() > 0) {
            addTitles(titleList);
            setCurrIndex(0); //第一个被选中
            changeDate();
        }
    }

    private void changeDate() {
        //改变列表的内容
        if (titleList.size() >= 1) {
            // The arguments are the constant 2, the current mode and the id of the selected team.
            // For example, mode 2 on the second tab sends (2, 2, titleList.get(1).getId()).
            mCallback.onArticleSelected(2, buttonFlag, titleList.get(currIndex).getId());
        }
    }

    public void changeUI(List<HappySongRun.HappySongBean.Body.HappySong> mhappyList) {

        Log.v("list", mhappyList.size() + "size");
        happyList.clear();
        happyList.addAll(mhappyList);
        Log.v("list", happyList.size() + "happyListsize");
        // Clears the old top three first, so a shorter list leaves no stale podium entries. With
        // two entries the third name and image stay blank and happyList_01 stays empty.
        happyList_01.clear();
        tv_rank_icon_01.setText("");
        tv_rank_icon_02.setText("");
        tv_rank_icon_03.setText("");
        im_rank_icon_01.setImageDrawable(null);
        im_rank_icon_02.setImageDrawable(null);
        im_rank_icon_03.setImageDrawable(null);
        //设置前三的数据;
        for (int i = 0; i < mhappyList.size(); i++) {
            if (i == 0) {
                tv_rank_icon_01.setText(happyList.get(i).getNick_name());
                bitmapUtils.display(im_rank_icon_01, happyList.get(i).getUser_img());
            }
            if (i == 1) {
                tv_rank_icon_02.setText(happyList.get(i).getNick_name());
                bitmapUtils.display(im_rank_icon_02, happyList.get(i).getUser_img());
            }
            if (i == 2) {
                tv_rank_icon_03.setText(happyList.get(i).getNick_name());
                bitmapUtils.display(im_rank_icon_03, happyList.get(i).getUser_img());
            }
            if (i > 2) {
                happyList_01.add(happyList.get(i));
            }
        }
        Log.v("list", happyList_01.size() + "happyList_01-size");
        // Needed because getCount reads happyList_01 directly.
        adapter.notifyDataSetChanged();

    }

    // 设置标题
    private void addTitles(final List<HappySongTeamRun.HappySongTeamBean.Body.SongTeam> titleArray) {
        for (int i = 0; i < titleArray.size(); i++) {
            TextView textView = new TextView(getActivity());
            textView.setText(titleArray.get(i).getRemarks());
            // The dimension resource is converted to pixels. Vertical padding is half the
            // horizontal padding.
            int padding = (int) getResources().getDimension(R.dimen.font_size_12);
            textView.setPadding(padding, padding / 2, padding, padding / 2);
            // The index is copied into a final local so the click listener keeps this tab's own
            // position.
            final int finalI = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.v("position", finalI + "==" + ll_horizon.getChildCount());
                    ((TextView) ll_horizon.getChildAt(currIndex)).setTextColor(getResources().getColor(R.color.black));
                    currIndex = finalI;
                    ((TextView) ll_horizon.getChildAt(currIndex)).setTextColor(getResources().getColor(R.color.red_e));
                    // Asks for data again for the newly selected team, keeping the current mode.
                    changeDate();
                }
            });
            ll_horizon.addView(textView);
        }
    }

    // 设置当前页卡编号
    private void setCurrIndex(int currIndex) {
        // Colours only the new tab and resets none. It needs a child at that index, so addTitles
        // must already have run.
        this.currIndex = currIndex;
        ((TextView) ll_horizon.getChildAt(this.currIndex)).setTextColor(getResources().getColor(R.color.red_e));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Rows come from happyList_01 only; the first three entries appear on the podium instead.
     */
    class MylistAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return happyList_01.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the entry.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflates only when no recycled row is offered. Child views are looked up again
                // on every call, so reused rows are fully rebound.
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.happy_rank_item, null);
            }
            TextView happy_item_tvnum = (TextView) convertView.findViewById(R.id.happy_item_tvnum); //排名
            ImageView happy_item_imicon = (ImageView) convertView.findViewById(R.id.happy_item_imicon);
            ImageView im_rank_zan = (ImageView) convertView.findViewById(R.id.im_rank_zan);
            ImageView im_rank_piao = (ImageView) convertView.findViewById(R.id.im_rank_piao);
            TextView tv_rank_num = (TextView) convertView.findViewById(R.id.tv_rank_num);
            // Reads buttonFlag at bind time, so changing the mode takes effect when the list next
            // redraws.
            if (buttonFlag == 1) {
                im_rank_zan.setVisibility(View.GONE);
                im_rank_piao.setVisibility(View.VISIBLE);
                tv_rank_num.setText(happyList_01.get(position).getVote());
            }
            if (buttonFlag == 2) {
                im_rank_zan.setVisibility(View.VISIBLE);
                im_rank_piao.setVisibility(View.GONE);
                tv_rank_num.setText(happyList_01.get(position).getPraise());
            }

            TextView happy_item_text = (TextView) convertView.findViewById(R.id.happy_item_text);
            // Adds 4 because rows start after the podium: row 0 shows "4" and row 2 shows "6".
            happy_item_tvnum.setText((position + 4) + "");
            happy_item_text.setText(happyList_01.get(position).getNick_name());
            bitmapUtils.display(happy_item_imicon, happyList_01.get(position).getUser_img());
            return convertView;
        }
    }

    /**
     * Marks the chosen mode button as selected, white on red, and the other as red text. It then
     * re-requests data for the current tab in the new mode.
     */
    private void setButtonState() {
        if (buttonFlag == 1) {
            bt_hap_01.setSelected(true);
            bt_hap_01.setTextColor(getResources().getColor(R.color.white));
            bt_hap_02.setSelected(false);
            bt_hap_02.setTextColor(getResources().getColor(R.color.red_e));
        }
        if (buttonFlag == 2) {
            bt_hap_01.setSelected(false);
            bt_hap_01.setTextColor(getResources().getColor(R.color.red_e));
            bt_hap_02.setSelected(true);
            bt_hap_02.setTextColor(getResources().getColor(R.color.white));
        }
        changeDate();
    }

    //保存在Activity被销毁之前的状态
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
