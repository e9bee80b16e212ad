/*
 * Shows two paged ranking lists for one contest round, one sorted by popularity and one by star
 * value, and opens a player's chat room when an entry is tapped. The "type" extra picks the round,
 * the titles, the request class and the item bean type. Tab switches, pull-to-refresh and paging
 * all go through getNetData(), which records the load mode per tab and sends a request whose ID
 * encodes the round group and tab. onHttpResult routes each response by that ID to the matching
 * fragment. Page numbers are kept per round and tab in a map keyed by getPageKey().
 */
package valrirel.starstarstar.cn.valrirel;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import valrirel.starstarstar.cn.adapter.RankListCommonAdapter;
import valrirel.starstarstar.cn.base.HttpLoginMyActBase;
import valrirel.starstarstar.cn.bean.LoopRoundListBean;
import valrirel.starstarstar.cn.bean.NetHaixuanFusaiPlayerMsg;
import valrirel.starstarstar.cn.bean.ShowRommObjBean;
import valrirel.starstarstar.cn.chat.activity.ChatActivity;
import valrirel.starstarstar.cn.fragment.ChatShowFace;
import valrirel.starstarstar.cn.fragment.RankListFragment;
import valrirel.starstarstar.cn.protocol.GetLoopRoundRun;
import valrirel.starstarstar.cn.protocol.GetShowCookieRun;
import valrirel.starstarstar.cn.protocol.NetHaixuanFusaiPlayerListRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.view.HorizontalListView;
import valrirel.starstarstar.cn.view.RankListItemView;
import valrirel.starstarstar.cn.view.RedDotView;

/**
 * Hosts both RankListFragment pages and receives their pull, paging and item-click callbacks
 * through RankListFragment.OnFragmentInteractionListener.
 */
public class NetHaixuanRank2Activity extends HttpLoginMyActBase implements ChatShowFace, RankListFragment.OnFragmentInteractionListener {

    private static final String TAG = "NetHaixuanRank2Activity";

    private static final String LEFT_NAME  = "left_name";
    private static final String RIGHT_NAME  = "right_name";

    private static final int LOAD_RESET  = 0;// reload from the first page
    private static final int LOAD_ADD  = 1;// load the next page

    private HorizontalListView hl_listview;


    /**
     * Request IDs are these bases plus the tab order from getOrder(): 101/102 for rounds built
     * from NetHaixuanFusaiPlayerListRun, 201/202 for type 4, and 900 for the cookie request.
     */
    private static final int COOKIE_ID = 900;
    private static final int ROUND_01 = 100;
    private static final int ROUND_2 = 200;
    /**
     * Page size sent with every list request.
     */
    private static final int PERPAGE_NUMBER = 18;


    /**
     * Contest type from the intent, default 1; 2, 3 and 4 get their own titles, and 4 alone uses
     * GetLoopRoundRun and LoopRoundListBean.
     */
    private int mType;
    // current page number per round and tab
    private HashMap<Integer, Integer> roud2currentPage;

    private int mStartPage;
    private int mPopularityPage;
    /**
     * A single load mode is shared by both tabs. getNetData() copies it per tab when the request
     * is sent, and onHttpResult reads that copy.
     */
    private int mLoadType;
    // load mode of the last request sent, indexed by order (1 or 2)
    private int[] mTabLoadType = new int[3];

    private RedDotView mRedDotView;
    private TextView tv_select_01;
    private TextView tv_select_02;

    private ViewPager viewpage;

    private ArrayList<Fragment> listFrags;
    private RankListFragment mPopularityFragment;
    private RankListFragment mStartsFragment;
    /**
     * Both flags start true, and onCreate clears the one for the tab it opens on, because onCreate
     * fetches that tab itself. The other tab fetches once, on its first selection.
     */
    private boolean isStarFirstShow = true;
    private boolean isPopularityFirstShow = true;
    private FragmentPagerAdapter fragmentPagerAdapter;
    /**
     * currently selected page of the view pager
     */
    private int mSelectPagerIndex;
    private String mCookie;
    /**
     * Item tapped while no cookie was held, replayed once the cookie response arrives.
     */
    private Object mClickObj;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.activity_net_haixuan_rank2);
        mType = getIntent().getIntExtra("type", 1);
        mSelectPagerIndex = getIntent().getIntExtra("index", 0);
        // Index 0 means popularity is the starting tab, so only the star tab is still unfetched,
        // and the reverse for any other index.
        if (mSelectPagerIndex==0){
            isPopularityFirstShow = false;
        }else
            isStarFirstShow = false;

        if(mType == 2 ){
            addTextNav(onBackListener, mSearchListener,"\u590d\u8d5b", "\u641c\u7d22");
        } else if(mType == 3){

            addTextNav(onBackListener, mSearchListener,"\u664b\u7ea7\u8d5b\u7b2c\u4e00\u8f6e", "\u641c\u7d22");
        } else if(mType == 4){

            addTextNav(onBackListener, mSearchListener,"\u664b\u7ea7\u8d5b\u7b2c\u4e8c\u8f6e", "\u641c\u7d22");
        } else{
            addTextNav(onBackListener, mSearchListener,"\u6d77\u9009", "\u641c\u7d22");
        }
        // Round 0's two tabs start at page 1. Other rounds and tabs are added on demand by
        // getPageNumber().
        roud2currentPage = new HashMap<>();
        // Keys 1 and 2 are getPageKey() for round 0 (type 2), orders 1 and 2.
        roud2currentPage.put(1,1);
        roud2currentPage.put(2,1);
        // The views must exist before initData() attaches the adapter and before getNetData()
        // reads mSelectPagerIndex through getOrder().
        initView();
        initListener();
        initData();
        getNetData();

    }

    private void initData() {
        listFrags = new ArrayList<>();
        listFrags.clear();
        mPopularityFragment = RankListFragment.newInstance(LEFT_NAME);
        mStartsFragment = RankListFragment.newInstance(RIGHT_NAME);

        // Type 4 responses carry LoopRoundListBean items and the other types carry
        // NetHaixuanFusaiPlayerMsg, so each fragment's converter must match the bean its request
        // returns. Left shows vote count, right shows giftXb.
        if (mType == 4){
            mPopularityFragment.setAdapterConvertListener(new RankListCommonAdapter.AdapterConverListener<LoopRoundListBean>() {
                @Override
                public void onConvert(RankListItemView itemView, LoopRoundListBean item) {
                    itemView.setPopularity(item.voteCount + "\u4eba\u6c14");
                    setItemViewData(itemView, item, R.drawable.renqizhi);
                }
            });

            mStartsFragment.setAdapterConvertListener(new RankListCommonAdapter.AdapterConverListener<LoopRoundListBean>() {
                @Override
                public void onConvert(RankListItemView itemView, LoopRoundListBean item) {
                    itemView.setPopularity(item.giftXb + "\u661f\u5149");
                    setItemViewData(itemView, item, R.drawable.rank_star);
                }
            });
        }else {

            mPopularityFragment.setAdapterConvertListener(new RankListCommonAdapter.AdapterConverListener<NetHaixuanFusaiPlayerMsg>() {
                @Override
                public void onConvert(RankListItemView itemView, NetHaixuanFusaiPlayerMsg item) {
                    itemView.setPopularity(item.getVoteCount() + "\u4eba\u6c14");
                    setItemViewData(itemView, item, R.drawable.renqizhi);
                }
            });

            mStartsFragment.setAdapterConvertListener(new RankListCommonAdapter.AdapterConverListener<NetHaixuanFusaiPlayerMsg>() {
                @Override
                public void onConvert(RankListItemView itemView, NetHaixuanFusaiPlayerMsg item) {
                    itemView.setPopularity(item.getGiftXb() + "\u661f\u5149");
                    setItemViewData(itemView, item, R.drawable.rank_star);
                }
            });
        }


        listFrags.add(mPopularityFragment);
        listFrags.add(mStartsFragment);
        // getItem returns the prebuilt fragments from listFrags, so mPopularityFragment and
        // mStartsFragment stay the instances that onHttpResult refreshes.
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
                mSelectPagerIndex = position;
                // A tab's first selection forces LOAD_RESET so getPageNumber() returns page 1 for
                // it, whatever mode the other tab left in the shared mLoadType.
                if (position == 0 && isPopularityFirstShow) {
                    isPopularityFirstShow = false;
                    mLoadType = LOAD_RESET;
                    getNetData();
                }
                if (position == 1 && isStarFirstShow) {
                    isStarFirstShow = false;
                    mLoadType = LOAD_RESET;
                    getNetData();
                }
                setSelectPosition();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With mSelectPagerIndex 1 the star flag is already false, so selecting page 1 here sends
        // no extra request.
        viewpage.setCurrentItem(mSelectPagerIndex);
    }

    private void setItemViewData(RankListItemView itemView, NetHaixuanFusaiPlayerMsg item, int p) {
        // An entry counts as promoted only when its status is exactly "PASS"; null or any other
        // value clears it.
        itemView.setPromoted(TextUtils.equals("PASS", item.getStatus()));
        itemView.setHeadImage(item.getUser_img());
        itemView.setName(item.getNick_name());
        itemView.setPlayingStatus(item.getIsLive());
        itemView.setTvChannelText(item.getFrom_type());
        itemView.setPopularityDrawable(getResources().getDrawable(p));
    }
    /**
     * Same mapping as the overload above, but reads public fields of LoopRoundListBean instead of
     * getters.
     */
    private void setItemViewData(RankListItemView itemView, LoopRoundListBean item, int p) {
        itemView.setPromoted(TextUtils.equals("PASS", item.status));
        itemView.setPlayingStatus(item.isLive);
        itemView.setHeadImage(item.user_img);
        itemView.setName(item.nick_name);
        itemView.setTvChannelText(item.from_type);
        itemView.setPopularityDrawable(getResources().getDrawable(p));
    }

    private void initListener() {
        tv_select_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectPagerIndex = 0;
                viewpage.setCurrentItem(0);
                setSelectPosition();
            }
        });
        tv_select_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setCurrentItem triggers onPageSelected, which also sets mSelectPagerIndex and
                // runs the first-show fetch for this tab.
                viewpage.setCurrentItem(1);
                mSelectPagerIndex = 1;
                setSelectPosition();
            }
        });
    }

    private void initView() {
        mRedDotView = (RedDotView) findViewById(R.id.red_dot);
        mRedDotView.init(170, 30, 60);
        viewpage = (ViewPager) findViewById(R.id.viewpage);
        tv_select_01 = (TextView) findViewById(R.id.tv_select_01);
        tv_select_02 = (TextView) findViewById(R.id.tv_select_02);
        // Any type other than 2, 3 or 4 keeps the labels from the layout.
        if (mType == 2) {

            tv_select_01.setText("\u4eba\u6c14\u503c");
            tv_select_02.setText("\u661f\u5149\u503c");
        }else if(mType == 3){
            tv_select_01.setText("\u4eba\u6c14\u603b\u699c");
            tv_select_02.setText("\u661f\u5149\u603b\u699c");
        }else if(mType == 4){
            tv_select_01.setText("\u4eba\u6c14\u603b\u699c");
            tv_select_02.setText("\u661f\u5149\u603b\u699c");
        }
        hl_listview = (HorizontalListView)findViewById(R.id.hl_listview);

        setSelectPosition();
    }

    /**
     * Index 0 or 1 marks that tab red and the other gray. Any other index leaves both gray with
     * the dot on the first tab.
     */
    private void setSelectPosition() {
        if (mSelectPagerIndex == 0) {
            mRedDotView.showAt(tv_select_01);
            tv_select_01.setTextColor(getResources().getColor(R.color.red_e));
            tv_select_02.setTextColor(getResources().getColor(R.color.gray_e));

        } else if (mSelectPagerIndex == 1) {
            mRedDotView.showAt(tv_select_02);
            tv_select_01.setTextColor(getResources().getColor(R.color.gray_e));
            tv_select_02.setTextColor(getResources().getColor(R.color.red_e));

            // Fetches the star tab once if it is shown before onPageSelected has cleared its flag.
            if (isStarFirstShow) {
                isStarFirstShow = false;
                getNetData();
            }
        } else {
            mRedDotView.showAt(tv_select_01);
            tv_select_01.setTextColor(getResources().getColor(R.color.gray_e));
            tv_select_02.setTextColor(getResources().getColor(R.color.gray_e));
        }

    }

    private void getNetData() {
        // Stores the mode under this tab's order so onHttpResult can read it back by requestID %
        // 100. This keeps a response handled in the mode of the request that produced it, even if
        // mLoadType changes before it returns.
        mTabLoadType[getOrder()] = mLoadType;
        Log.d(TAG,"getNetData mType="+mType+"--getPageNumber="+getPageNumber());
        // Example: type 4 on tab 1 sends ID 201 with round 2; type 3 on tab 0 sends ID 101 with
        // round 1.
        if(mType == 4){
            quickHttpRequest(getOrder() + ROUND_2, new GetLoopRoundRun(getRound(), getPageNumber(), PERPAGE_NUMBER, getOrder()));
        }else{
            quickHttpRequest(getOrder() + ROUND_01, new NetHaixuanFusaiPlayerListRun(getRound(), getPageNumber(), PERPAGE_NUMBER, getOrder()));
        }
    }

    @Override
    protected void onHttpResult(int requestID, HttpResultBeanBase httpResultBean) {
        Log.d(TAG,"requestID="+requestID+"--mLoadType="+mLoadType);

        // A failed response only shows its message, so neither fragment is refreshed and any
        // pending item click waits for another tap.
        if (!httpResultBean.isCODE_200()){
            showToast(httpResultBean.getMsg());
            return;
        }
        // 101 and 201 give index 1, 102 and 202 give index 2, and 900 gives index 0, which no list
        // case reads.
        int loadType = mTabLoadType[requestID % 100];
        switch (requestID){
            case 101:
                NetHaixuanFusaiPlayerListRun.NetHaixuanFusaiPlayerListBean ronud3 = (NetHaixuanFusaiPlayerListRun.NetHaixuanFusaiPlayerListBean) httpResultBean;
                ArrayList <NetHaixuanFusaiPlayerMsg> list = new ArrayList<>();
                // Copies the body data into a new ArrayList before handing it to the fragment.
                list.addAll(ronud3.getBody().getData());
                mPopularityFragment.refreshData(requestID,list,loadType);
                break;
            case 102:
                NetHaixuanFusaiPlayerListRun.NetHaixuanFusaiPlayerListBean ronud4 = (NetHaixuanFusaiPlayerListRun.NetHaixuanFusaiPlayerListBean) httpResultBean;
                ArrayList <NetHaixuanFusaiPlayerMsg> list2 = new ArrayList<>();
                list2.addAll(ronud4.getBody().getData());
                mStartsFragment.refreshData(requestID,list2,loadType);
                break;
            case 201:
                GetLoopRoundRun.LoopRound  round1 = (GetLoopRoundRun.LoopRound) httpResultBean;
                // Only the first element of the body is read, and its list fills the tab.
                mPopularityFragment.refreshData(requestID,round1.getBody().get(0).list,loadType);
                break;
            case 202:
                GetLoopRoundRun.LoopRound  round2 = (GetLoopRoundRun.LoopRound) httpResultBean;
                mStartsFragment.refreshData(requestID,round2.getBody().get(0).list,loadType);
                break;
            case COOKIE_ID:

                GetShowCookieRun.GetCookieBean bean =  (GetShowCookieRun.GetCookieBean) httpResultBean;
                String  mCoo = bean.getBody().getAuthinfo();
                mCookie =mCoo;
                // Replays the stored click with the cookie now set, so the chat room opens without
                // a second tap.
                onItemClickLister(null,mClickObj,-1);
                break;
        }

    }

    @Override
    public void onPullDownToRefresh() {
        // LOAD_RESET makes getPageNumber() write 1 back for the current tab before the request is
        // built.
        mLoadType = LOAD_RESET;
        mPopularityPage = 1;
        mStartPage = 1;
        getNetData();
    }

    @Override
    public void onPullUpToRefresh() {
        // LOAD_ADD leaves the stored page as it is. The stored page only moves forward in
        // onPageChange.
        mLoadType = LOAD_ADD;
        getNetData();
    }

    @Override
    public void onItemClickLister(View view, Object obj, int position) {
        // Without a cookie, the click is stored and the cookie is fetched first. The COOKIE_ID
        // branch of onHttpResult then calls back here.
        mClickObj = obj;
        if (mCookie == null) {
            quickHttpRequest(COOKIE_ID, new GetShowCookieRun());
        } else {
            // Both bean types open ChatActivity with the same bundle keys, "cookie" and a
            // ShowRommObjBean holding only the room ID. Objects of any other type do nothing.
            if (obj instanceof LoopRoundListBean) {
                LoopRoundListBean loopRoundListBean = (LoopRoundListBean) obj;
                ShowRommObjBean bean = new ShowRommObjBean();
                bean.setRoomId(loopRoundListBean.roomId);
                Bundle bundle = new Bundle();
                bundle.putString("cookie", mCookie);
                bundle.putSerializable("bean", bean);
                openAct(ChatActivity.class, bundle);
            }else if( obj instanceof NetHaixuanFusaiPlayerMsg){
                NetHaixuanFusaiPlayerMsg loopRoundListBean = (NetHaixuanFusaiPlayerMsg) obj;
                ShowRommObjBean bean = new ShowRommObjBean();
                bean.setRoomId(loopRoundListBean.getRoomId());
                Bundle bundle = new Bundle();
                bundle.putString("cookie", mCookie);
                bundle.putSerializable("bean", bean);
                openAct(ChatActivity.class, bundle);
            }
        }
    }

    @Override
    public void callBackMainAct(int type, String msg, Object object) {

    }


    private View.OnClickListener mSearchListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Passes the same type on so the search covers this contest type.
            Bundle bundle = new Bundle();
            bundle.putInt("type", mType);
            openAct(SeachActivity.class, bundle);
        }
    };

    private int getOrder()
    {
        // Maps pager index 0 to order 1 and every other index to order 2. The order is both the
        // request ID offset and the tab value sent to the server.
        return mSelectPagerIndex == 0 ? 1 : 2;
    }

    private int getRound()
    {
        // Type 4 maps to round 2, type 2 to round 0, and every other type, including 1 and 3, to
        // round 1.
        return mType == 4 ? 2 : (mType == 2 ? 0 : 1);
    }

    private int getPageKey(int order)
    {
        // Example: type 3 (round 1) on the star tab (order 2) gives key 12, and type 2 on the
        // popularity tab gives key 1.
        return getRound() * 10 + order;
    }

    /**
     * This may write to the map: it creates a missing round and tab at 1, and under LOAD_RESET it
     * resets them to 1.
     */
    private int getPageNumber()
    {
        // The key comes from the selected tab, so this must run while that tab is still selected,
        // as it does inside getNetData().
        int key = getPageKey(getOrder());
        if(!roud2currentPage.containsKey(key)){
            roud2currentPage.put(key,1);
        }
        if(mLoadType == LOAD_RESET){
            roud2currentPage.put(key,1);

        }
        return roud2currentPage.get(key);
    }

    @Override
    public void onPageChange(int requestID, boolean isLoadMore) {
        // requestID % 100 recovers the order, so 202 and 102 both give order 2. The round comes
        // from mType, which stays fixed for the activity.
        int key = getPageKey(requestID % 100);
        if(isLoadMore) {
            // Safe to unbox: getNetData() has already called getPageNumber() for this tab, which
            // creates the entry.
            int currentPage = roud2currentPage.get(key);
            currentPage++;
            roud2currentPage.put(key,currentPage);
        }else{
            // A non-load-more page change puts this tab back at page 1.
            roud2currentPage.put(key,1);
        }
    }

}
