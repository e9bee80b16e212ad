/*
 * Shows contest ranking lists in a ViewPager of RankListFragment pages (score, popularity and
 * starlight for the final; popularity and starlight otherwise), chosen by the "type" intent extra,
 * with a row of group tabs A to D above. Tab clicks, page swipes, pull gestures and group clicks
 * all end in getNetData, which derives a request ID from the current page index and type and sends
 * a GetLoopRoundRun request. onHttpResult routes each reply by that ID to the matching fragment,
 * handing it only the entry for the selected group. Per-page first-show flags keep a page from
 * refetching on every visit, and a group switch resets them. Clicking a row opens a chat room,
 * first fetching a cookie if none is held and replaying the click once it arrives.
 */
package valrirel.starstarstar.cn.valrirel;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import valrirel.starstarstar.cn.adapter.RankListCommonAdapter;
import valrirel.starstarstar.cn.base.HttpLoginMyActBase;
import valrirel.starstarstar.cn.bean.LoopRoundListBean;
import valrirel.starstarstar.cn.bean.ShowRommObjBean;
import valrirel.starstarstar.cn.chat.activity.ChatActivity;
import valrirel.starstarstar.cn.fragment.ChatShowFace;
import valrirel.starstarstar.cn.fragment.RankListFragment;
import valrirel.starstarstar.cn.protocol.GetLoopRoundRun;
import valrirel.starstarstar.cn.protocol.GetShowCookieRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.view.RankListItemView;
import valrirel.starstarstar.cn.view.RedDotView;

/**
 * Description: 排行  《半决赛》  《总决赛》 《海选》
 */
public class NetHaixuanRank3Activity extends HttpLoginMyActBase implements ChatShowFace, RankListFragment.OnFragmentInteractionListener {
    private static final String TAG = "NetHaixuanRank3Activity";
    private ViewPager viewpage;
    private FragmentPagerAdapter fragmentPagerAdapter;
    /**
     * Position in this list is the pager position: for type 6 it is grade, popularity, star; for
     * other types it is popularity, star.
     */
    private ArrayList<Fragment> listFrags;
    /**
     * Page counters maintained by onPageChange, onPullDownToRefresh and onTitleClick. Requests
     * take their page from getPageNumber instead.
     */
    private int mPopularityPage;
    private int mStartPage;
    /**
     * These IDs tag each request and are matched in onHttpResult and onPageChange to choose the
     * fragment or page counter.
     */
    private static final int START_ID = 300;// 星光总榜
    private static final int POPULARITY_ID = 200;// 人气总榜
    private static final int GRADE_ID = 100;// 评分总榜
    private static final int COOKIE_ID = 900;// cookie
    private RankListFragment mPopularityFragment, mStartFragment, mGradeFragment;
    /**
     * Each flag is cleared when its page first triggers a fetch in firstSelectCheck, and set again
     * by onTitleClick so a new group reloads every page.
     */
    private boolean isPopularityFirstShow = true, isStarFirstShow = true, isGradeFirstShow = true;
    /**
     * 5 means the semifinal, 6 the final; any other value gets the audition title.
     */
    private int type;
    /**
     * Handed to RankListFragment.refreshData with each reply, so it must be set before getNetData
     * is called.
     */
    private int mLoadType = LOAD_RESET;
    private static final int LOAD_RESET = 0;
    private static final int LOAD_ADD = 1;
    /**
     * Stays -1 until the first HTTP reply of any kind arrives. onTitleClick ignores group clicks
     * until then.
     */
    private int mRequestID = -1;
    private int mSelectPagerIndex;
    private static final int PERPAGE_NUMBER = 100;
    private String mCookie;
    private static final String POPULARITY = "popularity";
    private static final String GRADE = "grade";
    private static final String START = "start";
    private int mGradePage;
    private View.OnClickListener mSearchListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            openAct(SeachActivity.class, bundle);
        }
    };
    /**
     * Group index 0 to 3, matching the A to D tabs. It is also the key used to pick the group's
     * entry from a reply body.
     */
    private int mSelectTitleIndex;// 当前分组
    private LinearLayout mTitleContainer;
    private TextView tv_select_01;
    private TextView tv_select_02;
    private TextView tv_select_03;
    private RedDotView mRedDotView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.activity_net_haixuan_rank3);
        // Falls back to 1 when the extra is missing, which gives the audition title.
        type = getIntent().getIntExtra("type", 1);
        mSelectTitleIndex = getIntent().getIntExtra("index", 0);
        // Marks page 0 as already shown so that selecting it later does not refetch. It reads only
        // fields, so it can run before initView.
        firstSelectCheck(0);
        if (type == 5) {
            addTextNav(onBackListener, mSearchListener, "半决赛", "搜索");
        } else if (type == 6) {
            addTextNav(onBackListener, mSearchListener, "总决赛", "搜索");
        } else {
            addTextNav(onBackListener, mSearchListener, "海选", "搜索");
        }
        // initView must run before initData and initTitle, since both use views found there:
        // viewpage and mTitleContainer.
        initView();
        initTitle();
        initListener();
        initData();
        getNetData();
        // 总决赛：全部启用下拉刷新
        if (type == 6) {
            // Posted to the root view's queue, so the pull-to-refresh setup runs after onCreate
            // has returned rather than immediately.
            mRootViewGroup.post(new Runnable() {
                @Override
                public void run() {
                    mPopularityFragment.enablePullToFresh();
                    mStartFragment.enablePullToFresh();
                    mGradeFragment.enablePullToFresh();
                }
            });
        }
    }

    private void initData() {
        listFrags = new ArrayList<>();
        listFrags.clear();
        mStartFragment = RankListFragment.newInstance(START);
        mPopularityFragment = RankListFragment.newInstance(POPULARITY);
        // The converter decides how each row reads. The popularity page shows the vote count, the
        // star page shows giftXb, and the grade page shows the grade.
        mPopularityFragment.setAdapterConvertListener(new RankListCommonAdapter.AdapterConverListener<LoopRoundListBean>() {
            @Override
            public void onConvert(RankListItemView itemView, LoopRoundListBean item) {
                itemView.setPopularity(item.voteCount + "人气");
                setItemViewData(itemView, item, R.drawable.renqizhi);
            }
        });
        mStartFragment.setAdapterConvertListener(new RankListCommonAdapter.AdapterConverListener<LoopRoundListBean>() {
            @Override
            public void onConvert(RankListItemView itemView, LoopRoundListBean item) {
                itemView.setPopularity(item.giftXb + "星光");
                setItemViewData(itemView, item, R.drawable.rank_star);
            }
        });

        // The grade page is added before the others so it sits at position 0. An offscreen limit
        // of 2 lets the pager keep all three pages alive at once.
        if (type == 6) {
            viewpage.setOffscreenPageLimit(2);
            mGradeFragment = RankListFragment.newInstance(GRADE);
            mGradeFragment.setAdapterConvertListener(new RankListCommonAdapter.AdapterConverListener<LoopRoundListBean>() {
                @Override
                public void onConvert(RankListItemView itemView, LoopRoundListBean item) {
                    itemView.setPopularity(item.grade + "分");
                    setItemViewData(itemView, item, R.drawable.rank_geade);
                }
            });
            listFrags.add(mGradeFragment);
        }
        listFrags.add(mPopularityFragment);
        listFrags.add(mStartFragment);
        // Returns the prebuilt fragments rather than creating new ones, so the fields above stay
        // the live page instances.
        fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return listFrags.get(position);
            }

            @Override
            public int getCount() {
                return listFrags.size();
            }
        };
        viewpage.setAdapter(fragmentPagerAdapter);
        viewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Updates the index before firstSelectCheck, because getNetData reads
                // mSelectPagerIndex to choose what to request.
                mSelectPagerIndex = position;
                setSelectPosition();
                firstSelectCheck(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //第一进网络获取数据
    private void firstSelectCheck(int position) {
        // Page positions map to different lists per type. Types other than 5 and 6 never fetch
        // from here.
        switch (type) {
            case 5:
                if (position == 0 && isPopularityFirstShow) {
                    isPopularityFirstShow = false;
                    mLoadType = LOAD_RESET;
                    getNetData();
                } else if (position == 1 && isStarFirstShow) {
                    isStarFirstShow = false;
                    mLoadType = LOAD_RESET;
                    getNetData();
                }
                break;
            case 6:
                if (position == 0 && isGradeFirstShow) {
                    isGradeFirstShow = false;
                    mLoadType = LOAD_RESET;
                    getNetData();
                } else if (position == 1 && isPopularityFirstShow) {
                    isPopularityFirstShow = false;
                    mLoadType = LOAD_RESET;
                    getNetData();
                } else if (position == 2 && isStarFirstShow) {
                    isStarFirstShow = false;
                    mLoadType = LOAD_RESET;
                    getNetData();
                }
                break;
        }

    }

    private void initListener() {
        tv_select_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectPagerIndex = 0;
                // When the page actually changes, setCurrentItem fires onPageSelected, which
                // performs the first-show fetch. These handlers only set the index and highlight
                // themselves.
                viewpage.setCurrentItem(0);
                setSelectPosition();
            }
        });
        tv_select_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpage.setCurrentItem(1);
                mSelectPagerIndex = 1;
                setSelectPosition();

            }
        });
        // Kept null-safe even though the type 5 layout only hides this tab.
        if (tv_select_03 != null) {
            tv_select_03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewpage.setCurrentItem(2);
                    mSelectPagerIndex = 2;
                    setSelectPosition();
                }
            });
        }
    }

    private void initView() {
        mRedDotView = (RedDotView) findViewById(R.id.red_dot);
        mRedDotView.init(170, 30, 60);
        viewpage = (ViewPager) findViewById(R.id.viewpage);
        mTitleContainer = (LinearLayout) findViewById(R.id.title_container);
        tv_select_01 = (TextView) findViewById(R.id.tv_select_01);
        tv_select_02 = (TextView) findViewById(R.id.tv_select_02);
        tv_select_03 = (TextView) findViewById(R.id.tv_select_03);
        // Type 5 hides the third tab together with the view whose id is "view". Other types keep
        // the layout's own tab text.
        if (type == 5) {
            tv_select_01.setText("人气总榜");
            tv_select_02.setText("星光总榜");
            findViewById(R.id.view).setVisibility(View.GONE);
            tv_select_03.setVisibility(View.GONE);
        } else if (type == 6) {
            tv_select_01.setText("评分");
            tv_select_02.setText("人气值");
            tv_select_03.setText("星光值");
        }
        setSelectPosition();
    }

    private void initTitle() {
        // A one-element array lets the click listeners replace the selected tab. Group tabs sit at
        // even child positions, so group n is child n*2.
        final TextView[] selectTitle = {(TextView) mTitleContainer.getChildAt(mSelectTitleIndex * 2)};
        ArrayList<String> titleList = new ArrayList<>();
        titleList.add("A组");
        titleList.add("B组");
        titleList.add("C组");
        titleList.add("D组");

        //初始化 改变字体颜色
        selectTitle[0].setBackgroundColor(0xffffffff);
        selectTitle[0].setTextColor(0xffff0000);
        int index = 0;
        // Odd children are skipped. Each even child takes the next label from titleList, so the
        // loop expects at most four even-position children.
        for (int i = 0; i < mTitleContainer.getChildCount(); i += 2) {
            final TextView chidle = (TextView) mTitleContainer.getChildAt(i);
            chidle.setText(titleList.get(index));
            chidle.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Restores the previously selected tab to the unselected colours before the
                    // clicked one is highlighted.
                    selectTitle[0].setBackgroundColor(getResources().getColor(R.color.gray_dcdcdc));
                    selectTitle[0].setTextColor(getResources().getColor(R.color.white_fefefe));
                    selectTitle[0] = (TextView) v;
                    selectTitle[0].setBackgroundColor(0xffffffff);
                    selectTitle[0].setTextColor(0xffff0000);// 红色
                    // Maps a child position back to a group. For example, child 4 gives 4 / 2 = 2,
                    // which is group C.
                    int index = mTitleContainer.indexOfChild(v);
                    onTitleClick(index / 2);
                }
            });
            index++;
        }
    }

    private void setSelectPosition() {
        if (mSelectPagerIndex == 0) {
            mRedDotView.showAt(tv_select_01);
            tv_select_01.setTextColor(getResources().getColor(R.color.red_e));
            tv_select_02.setTextColor(getResources().getColor(R.color.gray_e));
            if (tv_select_03 != null)
                tv_select_03.setTextColor(getResources().getColor(R.color.gray_e));
        } else if (mSelectPagerIndex == 1) {
            mRedDotView.showAt(tv_select_02);
            tv_select_01.setTextColor(getResources().getColor(R.color.gray_e));
            tv_select_02.setTextColor(getResources().getColor(R.color.red_e));
            if (tv_select_03 != null)
                tv_select_03.setTextColor(getResources().getColor(R.color.gray_e));
        } else if (mSelectPagerIndex == 2) {
            tv_select_01.setTextColor(getResources().getColor(R.color.gray_e));
            tv_select_02.setTextColor(getResources().getColor(R.color.gray_e));
            if (tv_select_03 != null) {
                tv_select_03.setTextColor(getResources().getColor(R.color.red_e));
                // The red dot moves to the third tab only when that tab exists.
                mRedDotView.showAt(tv_select_03);
            }
        }
    }

    @Override
    public void callBackMainAct(int type, String msg, Object object) {

    }

    // 点击Title
    void onTitleClick(int index) {
        // The group is stored even when the fetch is skipped, so the first reply that arrives
        // afterwards is read for this group.
        mSelectTitleIndex = index;
        if (mRequestID == -1)
            return;
        mLoadType = LOAD_RESET;
        mPopularityPage = 0;// 人气
        mStartPage = 0;// 星光
        mGradePage = 0;// 评分

        //切换标签刷新数据
        isGradeFirstShow = true;
        isPopularityFirstShow = true;
        isStarFirstShow = true;

        getNetData();
    }

    // 比赛类型和状态请求网络
    private void getNetData() {
        int requestID;
        // For example, type 6 on page 0 gives GRADE_ID, while type 5 on page 1 gives START_ID.
        // Page 2 is always the star list.
        switch (mSelectPagerIndex) {
            case 0:
                if (type == 5) {
                    requestID = POPULARITY_ID;
                } else {
                    requestID = GRADE_ID;
                }
                break;
            case 1:
                if (type == 5) {
                    requestID = START_ID;
                } else {
                    requestID = POPULARITY_ID;
                }
                break;
            case 2:
                requestID = START_ID;
                break;
            default:
                requestID = POPULARITY_ID;
        }
        // Every request asks for page 1 with 100 entries, using the round and sort order derived
        // from the type and the current page.
        quickHttpRequest(requestID, new GetLoopRoundRun(getRound(), getPageNumber(), PERPAGE_NUMBER, getOrder()));
    }

    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj) throws Exception {
        // Recorded for every reply, the cookie reply included, which is what unlocks group clicks.
        mRequestID = id;
        if (COOKIE_ID == id) {
            GetShowCookieRun.GetCookieBean bean = (GetShowCookieRun.GetCookieBean) obj;
            String mCoo = bean.getBody().getAuthinfo();
            mCookie = mCoo;
            // Replays the click that triggered the cookie fetch, which now finds mCookie set and
            // opens the chat room.
            onItemClickLister(null, mClickObj, -1);
            return;
        }

        GetLoopRoundRun.LoopRound round = (GetLoopRoundRun.LoopRound) obj;
        if (!obj.isCODE_200()) {
            showToast(obj.getMsg());
            return;
        }

        switch (id) {
            case START_ID:
                mStartFragment.setPullToFershMoreEnable(false);
                // The group is read when the reply arrives, not when the request was sent. A group
                // switch in flight therefore picks the newly selected group's entry.
                mStartFragment.refreshData(id, ((GetLoopRoundRun.LoopRound.Body) round.getBody().get(getGroup())).list, mLoadType);
                break;
            case POPULARITY_ID:
                mPopularityFragment.setPullToFershMoreEnable(false);
                mPopularityFragment.refreshData(id, ((GetLoopRoundRun.LoopRound.Body) round.getBody().get(getGroup())).list, mLoadType);
                break;
            case GRADE_ID:
                mGradeFragment.setPullToFershMoreEnable(false);
                ArrayList<LoopRoundListBean> list = ((GetLoopRoundRun.LoopRound.Body) round.getBody().get(getGroup())).list;
                mGradeFragment.refreshData(id, getGradeData(list), mLoadType);
                break;
        }
    }

    // 返回 根据分数排序后数据
    private ArrayList<LoopRoundListBean> getGradeData(ArrayList<LoopRoundListBean> list) {
        // Sorts the list in place, in descending order. For example, when comparing grades 80 and
        // 95 the comparator returns 95 - 80 = 15, which is positive, so 95 comes first.
        Collections.sort(list, new Comparator<LoopRoundListBean>() {
            @Override
            public int compare(LoopRoundListBean lhs, LoopRoundListBean rhs) {
                return Integer.valueOf(rhs.grade) - Integer.valueOf(lhs.grade);
            }
        });
        return list;
    }

    private int getPageNumber() {
        return 1;
    }

    @Override
    public void onPullDownToRefresh() {
        mLoadType = LOAD_RESET;
        mPopularityPage = 1;// 人气
        mStartPage = 1;// 星光
        getNetData();
    }

    @Override
    public void onPullUpToRefresh() {
        // LOAD_ADD tells the fragment's refreshData to treat the reply as more data rather than a
        // reset.
        mLoadType = LOAD_ADD;
        getNetData();
    }

    /**
     * Holds the last clicked row so it can be replayed after the cookie arrives.
     */
    private Object mClickObj;

    @Override
    public void onItemClickLister(View view, Object obj, int position) {
        mClickObj = obj;
        // The cookie is fetched lazily on the first click. Once set, it is reused for every later
        // click.
        if (mCookie == null) {
            Log.v("istrue", "mCookie==null");
            getCookieDate();
        } else {
            // Only LoopRoundListBean rows open a chat. Their roomId is wrapped in a
            // ShowRommObjBean and passed along with the cookie.
            if (obj instanceof LoopRoundListBean) {
                Log.v("istrue", "true");
                LoopRoundListBean l = (LoopRoundListBean) obj;
                ShowRommObjBean bean = new ShowRommObjBean();
                bean.setRoomId(l.roomId);
                Bundle ide = new Bundle();
                ide.putString("cookie", mCookie);
                ide.putSerializable("bean", bean);
                openAct(ChatActivity.class, ide);
            } else {
                Log.v("istrue", "false");
            }
        }
    }

    @Override
    public void onPageChange(int requestID, boolean isLoadMore) {
        Log.d(TAG, "onPageChange requestID=" + requestID + "--isLoadMore=" + isLoadMore);
        // Any request ID other than popularity or star falls through to the grade counter.
        if (!isLoadMore) {// 重置
            if (requestID == POPULARITY_ID) {
                mPopularityPage = 1;
            } else if (requestID == START_ID) {
                mStartPage = 1;
            } else {
                mGradePage = 1;
            }
        } else {// 加载更多
            if (requestID == POPULARITY_ID) {
                mPopularityPage++;
            } else if (requestID == START_ID) {
                mStartPage++;
            } else {
                mGradePage++;
            }
        }
    }

    // 向RankListItemView 填充数据
    private void setItemViewData(RankListItemView itemView, LoopRoundListBean item, int res) {
        // TextUtils.equals returns false for a null status, so such a row shows as not promoted.
        itemView.setPromoted(TextUtils.equals("PASS", item.status));// 晋级
        itemView.setHeadImage(item.user_img);// 头像
        itemView.setName(item.nick_name);// 名字
        itemView.setPopularityDrawable(getResources().getDrawable(res));
        itemView.setPlayingStatus(item.isLive);
        itemView.setTvChannelText(item.from_type);// 设置频道
        itemView.setPlayingStatus(item.isLive);
    }

    // 排序方式：总决赛 评分3、人气1、星光2；其他 人气1、星光2
    private int getOrder() {
        // For example, type 6 on page 2 gives order 2, and on page 0 it gives 3. Type 5 on page 1
        // gives 2.
        int order = 1;
        if (type == 6) {// 总决赛
            if (mSelectPagerIndex == 1 || mSelectPagerIndex == 2) {
                order = mSelectPagerIndex;
            } else {
                order = 3;
            }
        } else {// 海选 半决赛
            if (mSelectPagerIndex == 0) {
                order = 1;
            } else {
                order = 2;
            }
        }
        return order;
    }

    private int getRound() {
        int round;
        // Every type other than 5, the final and audition included, requests round 4.
        if (type == 5) {// 半决赛
            round = 3;
        } else {
            round = 4;
        }
        return round;
    }

    private int getGroup() {
        return mSelectTitleIndex;
    }

    private void getCookieDate() {
        // The reply comes back to onHttpResult under COOKIE_ID, where the cookie is stored and the
        // pending click is replayed.
        quickHttpRequest(COOKIE_ID, new GetShowCookieRun());
    }
}
