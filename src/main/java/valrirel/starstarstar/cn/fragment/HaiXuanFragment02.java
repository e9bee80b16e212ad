/*
 * Shows a scrolling home page made of a banner pager with indicator icons and five content
 * sections. onCreateView binds the views and attaches adapters over empty lists, then initData
 * asks the host activity for content through the ChatShowFace callback set in onAttach. addBanner
 * and the addListXX methods are the public entry points that refill those lists in place and show
 * or hide each section. A pull to refresh repeats the request, and refreshComplete lets the host
 * stop the indicator. Tapping the sign-up image calls back to the host; the "more" images open
 * other activities through openAct.
 */
package valrirel.starstarstar.cn.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.adapter.HomePageAdapter;
import valrirel.starstarstar.cn.adapter.HomeReplayEventAdapter;
import valrirel.starstarstar.cn.adapter.MainTabHomeGroup1Adapter;
import valrirel.starstarstar.cn.adapter.MainTabHomeGroup2Adapter;
import valrirel.starstarstar.cn.adapter.WonderfulMediaAdapter;
import valrirel.starstarstar.cn.adapter.WonderfulPlayerAdapter;
import valrirel.starstarstar.cn.bean.HomeBannerImg;
import valrirel.starstarstar.cn.bean.Notice;
import valrirel.starstarstar.cn.bean.PopularBean;
import valrirel.starstarstar.cn.bean.ReplayEvent;
import valrirel.starstarstar.cn.bean.UserSingVideo;
import valrirel.starstarstar.cn.valrirel.ListOfPopularActivityNew;
import valrirel.starstarstar.cn.valrirel.MainHomeActWithGrid;
import valrirel.starstarstar.cn.valrirel.MainHomeActWithList;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.valrirel.WebAct;
import valrirel.starstarstar.cn.protocol.HomeGroup2Run;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshScrollView;
import valrirel.starstarstar.cn.utils.Tools;
import valrirel.starstarstar.cn.view.MyGridView;
import valrirel.starstarstar.cn.view.MyListView;

public class HaiXuanFragment02 extends Fragment {

    /**
     * Host activity, cast in onAttach. Every data request and the sign-up tap go through it, so it
     * must be set before onCreateView reaches initData.
     */
    ChatShowFace mCallback;
    private PullToRefreshScrollView scroll_pulltofresh;

    private ViewPager pager;
    /**
     * Banner data from the last non-empty addBanner call, kept index-aligned with bannersImgList.
     */
    private ArrayList<HomeBannerImg> bannerList = new ArrayList<HomeBannerImg>();
    /**
     * One ImageView per banner, rebuilt by addBanner and handed to the pager's HomePageAdapter.
     */
    private ArrayList<ImageView> bannersImgList = new ArrayList<ImageView>();

    private ImageView main_tab_banner;
    private ImageView main_tab_sign; //报名
    private MyGridView main_tab_home_group_2;

    private MyListView main_tab_home_group_1;
    private MyListView main_tab_home_group_6;
    private MyListView main_tab_home_group_5;
    private MyGridView main_tab_home_group_4;
    private MyGridView main_tab_home_group_3;

    private RadioGroup rg_viewpage_numicon;

    /**
     * Screen width in pixels, set in initViews. createImageViewList uses it, so banners must not
     * be added before the view is created.
     */
    private int windows_width;
    BitmapUtils bitmapUtils;

    private MainTabHomeGroup1Adapter mainTabHomeGroup1Adapter;
    private MainTabHomeGroup2Adapter mainTabHomeGroup2Adapter;
    private WonderfulPlayerAdapter wonderfulPlayerAdapter;
    private HomeReplayEventAdapter homeReplayEventAdapter;
    private WonderfulMediaAdapter wonderfulMediaAdapter;

    /**
     * These backing lists are handed to their adapters in initInfo and later refilled in place by
     * the matching addListXX method, which then notifies that adapter.
     */
    private List<Notice> homeList1 = new ArrayList<>();
    private List<HomeGroup2Run.HomeTopPlayerRun.Body.TopPlayer> homeList2 = new ArrayList<>();
    private List<Notice> homeList6 = new ArrayList<>();
    private List<UserSingVideo> homeList4=new ArrayList<>();
    private List<ReplayEvent> homeList5=new ArrayList<>();

    /**
     * Section containers whose visibility addListXX toggles: VISIBLE when data arrives, GONE when
     * it is hidden or empty.
     */
    private LinearLayout home_main_rela_01;
    private LinearLayout home_main_rela_02;
    private LinearLayout home_main_rela_03;
    private LinearLayout home_main_rela_04;
    private LinearLayout home_main_rela_05;
    private LinearLayout home_main_rela_06;

    private ImageView main_tab_more_Author;//校草校花
    private ImageView main_tab_more_Popular;//本周最红
    private ImageView main_tab_more_Player;//个人
    private ImageView main_tab_more_Back;//珍藏回顾
    private ImageView main_tab_more_News;//最新报道


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment; addBanner uses it to load each banner image into its view.
        bitmapUtils=new BitmapUtils(getActivity());
        Log.v("HaiXuanFragment02", "onCreate");
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.v("HaiXuanFragment02", "onAttach");
        // A host without ChatShowFace fails here at attach time with a new ClassCastException
        // naming the activity, instead of failing later on the first callback.
        try {
            mCallback = (ChatShowFace) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.v("HaiXuanFragment02", "onCreateView");
        // Inflated without a parent, so the returned root has no layout params from a container.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.main_tab_home_act1, null);
        scroll_pulltofresh = (PullToRefreshScrollView) view.findViewById(R.id.scroll_pulltofresh);

        // This mode does not last: initViews looks the same view up again and sets
        // PULL_FROM_START, which is the mode the page ends with.
        scroll_pulltofresh.setMode(PullToRefreshBase.Mode.DISABLED);

        // Order matters: listeners and adapters use fields set by initViews. Adapters must exist
        // before initData requests content, because addListXX call notifyDataSetChanged on them.
        initViews(view);
        initListener();
        initInfo();  // setAdapter
        initData();
        return view;
    }

    /**
     * Lets the host stop the pull indicator once the reload started by onRefresh is finished;
     * otherwise the indicator keeps spinning.
     */
    public void refreshComplete() {
        scroll_pulltofresh.onRefreshComplete();
    }

    private void initInfo() {
        mainTabHomeGroup1Adapter = new MainTabHomeGroup1Adapter(getActivity() , homeList1);
        main_tab_home_group_1.setAdapter(mainTabHomeGroup1Adapter);

        mainTabHomeGroup2Adapter = new MainTabHomeGroup2Adapter(getActivity(), homeList2);
        main_tab_home_group_2.setAdapter(mainTabHomeGroup2Adapter);


        wonderfulPlayerAdapter=new WonderfulPlayerAdapter(getActivity(),homeList4);
        main_tab_home_group_4.setAdapter(wonderfulPlayerAdapter);
        homeReplayEventAdapter = new HomeReplayEventAdapter(getActivity(), homeList5);
        main_tab_home_group_5.setAdapter(homeReplayEventAdapter);

        wonderfulMediaAdapter=new WonderfulMediaAdapter(getActivity(),homeList6);
        main_tab_home_group_6.setAdapter(wonderfulMediaAdapter);

    }
    private void initViews(View view) {
        main_tab_banner= (ImageView) view.findViewById(R.id.main_tab_banner);
        // INVISIBLE rather than GONE, so this view still takes its place in the layout.
        view.findViewById(R.id.main_tab_kmi).setVisibility(View.INVISIBLE);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        windows_width = dm.widthPixels;
        // Keeps a 700:360 banner ratio with integer division, e.g. width 1080 gives 1080*360/700 =
        // 555 pixels high.
        int height= windows_width*360/700;

        // This single params object is applied to both the static banner and the pager, so the two
        // share the same full-width size.
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height);
        main_tab_banner.setLayoutParams(layoutParams);
        main_tab_banner.setBackgroundResource(R.drawable.main_tab_home_image);

        main_tab_sign= (ImageView) view.findViewById(R.id.main_tab_sign);
        main_tab_home_group_1= (MyListView) view.findViewById(R.id.main_tab_home_group_1);
        main_tab_home_group_2= (MyGridView) view.findViewById(R.id.main_tab_home_group_2);
        main_tab_home_group_3= (MyGridView) view.findViewById(R.id.main_tab_home_group_3);
        main_tab_home_group_4= (MyGridView) view.findViewById(R.id.main_tab_home_group_4);
        main_tab_home_group_5= (MyListView) view.findViewById(R.id.main_tab_home_group_5);
        main_tab_home_group_6= (MyListView) view.findViewById(R.id.main_tab_home_group_6);
        main_tab_more_Author= (ImageView) view.findViewById(R.id.main_tab_more_Author);
        main_tab_more_Popular= (ImageView) view.findViewById(R.id.main_tab_more_Popular);
        main_tab_more_Player= (ImageView) view.findViewById(R.id.main_tab_more_Player);
        main_tab_more_Back= (ImageView) view.findViewById(R.id.main_tab_more_Back);
        main_tab_more_News= (ImageView) view.findViewById(R.id.main_tab_more_News);
        pager= (ViewPager) view.findViewById(R.id.pager);
        pager.setLayoutParams(layoutParams);
        rg_viewpage_numicon= (RadioGroup) view.findViewById(R.id.rg_viewpage_numicon);
        home_main_rela_01= (LinearLayout) view.findViewById(R.id.home_main_rela_01);
        home_main_rela_02= (LinearLayout) view.findViewById(R.id.home_main_rela_02);
        home_main_rela_03= (LinearLayout) view.findViewById(R.id.home_main_rela_03);
        home_main_rela_04= (LinearLayout) view.findViewById(R.id.home_main_rela_04);
        home_main_rela_05= (LinearLayout) view.findViewById(R.id.home_main_rela_05);
        home_main_rela_06= (LinearLayout) view.findViewById(R.id.home_main_rela_06);
        // Second lookup of the same view; its PULL_FROM_START setting overrides the DISABLED mode
        // set in onCreateView.
        scroll_pulltofresh= (PullToRefreshScrollView) view.findViewById(R.id.scroll_pulltofresh);
        scroll_pulltofresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

    }

    private void initListener() {
        // Sends request code 11 with "baoming". initData uses the same code 11 and tells the two
        // apart only by the string.
        main_tab_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //报名
                mCallback.callBackMainAct(11, "baoming", null);
            }
        });
        // The Author, Player, Back and News images each send activity_type "xiaoyuan" with a
        // page_type of 1, 4, 5 or 6 to a list or grid activity. Popular sends a PopularBean
        // instead.
        main_tab_more_Author.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("activity_type", "xiaoyuan");
                bundle.putInt("page_type", 1);
                openAct(MainHomeActWithList.class,bundle);
            }
        });
        main_tab_more_Popular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                // Requests page 1 with 14 items of the weekly ranking, with empty position, match
                // and station filters and program id "7".
                PopularBean player=new PopularBean();
                player.setPage(1);
                player.setPerpage(14);
                player.setPopular_type("week");
                player.setPosition("");
                player.setMatch_id("");
                player.setStation_id("");
                player.setProgram_id("7");
                bundle.putSerializable("bean", player);
                openAct(ListOfPopularActivityNew.class,bundle);
            }
        });
        main_tab_more_Player.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                bundle.putString("activity_type", "xiaoyuan");
                bundle.putInt("page_type", 4);
                openAct(MainHomeActWithGrid.class,bundle);
            }
        });
        main_tab_more_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                bundle.putString("activity_type", "xiaoyuan");
                bundle.putInt("page_type", 5);
                openAct(MainHomeActWithList.class,bundle);
            }
        });
        main_tab_more_News.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                bundle.putString("activity_type", "xiaoyuan");
                bundle.putInt("page_type", 6);
                openAct(MainHomeActWithList.class,bundle);
            }
        });


        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                Log.v("pageSelected","pageSelected="+position);

                //更新图标
                int childCount=rg_viewpage_numicon.getChildCount();
                // The icon group can hold fewer buttons than the pager has pages, for example
                // before addPageIcons runs. The guard skips the cast instead of throwing on a
                // missing child.
                if(position<childCount){
                    ((RadioButton)rg_viewpage_numicon.getChildAt(position)).setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Only re-sends the content request. The indicator stays up until the host calls
        // refreshComplete.
        scroll_pulltofresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                initData();
            }
        });
    }

    private void initData() {
        mCallback.callBackMainAct(11,"initInfo",null);
    }

    public ArrayList<ImageView> createImageViewList(int size){
        ArrayList<ImageView> arrList=new ArrayList<ImageView>();
        // Width comes from windows_width and height from Tools. One params instance is shared by
        // every view in the returned list.
        int height=Tools.getDisplyHeighBanner(getActivity());

        ViewGroup.LayoutParams layoutParams=new ViewGroup.LayoutParams(windows_width,height);
        for(int i=0;i<size;i++){
            ImageView item=new ImageView(getActivity());
            item.setLayoutParams(layoutParams);
            // FIT_XY stretches each image to exactly fill the banner size, ignoring its aspect
            // ratio.
            item.setScaleType(ImageView.ScaleType.FIT_XY);
            arrList.add(item);
        }
        return arrList;
    }

    public void addBanner(ArrayList<HomeBannerImg> list){
        // A null or empty list empties bannerList but keeps the pages and icons already shown.
        bannerList.clear();
        if (null != list) bannerList.addAll(list);
        // With at least one banner, the old image views are dropped and exactly one new view is
        // made per banner.
        if(bannerList!=null && bannerList.size()>0){
        bannersImgList.clear();
        bannersImgList.addAll(createImageViewList(bannerList.size()));
        for(int i=0;i<bannerList.size();i++){
            bitmapUtils.display(bannersImgList.get(i), bannerList.get(i).getBanImage());
            final int finalI = i;
            // Captured per iteration, so each listener opens its own banner's URL rather than the
            // last one.
            final String jumpUrl = bannerList.get(i).getJumpUrl();
            // Only banners whose param1 is "1" become clickable. Writing "1".equals(...) keeps a
            // null param1 from throwing.
            if("1".equals(bannerList.get(i).getParam1())){
                bannersImgList.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle=new Bundle();
                        bundle.putInt("key", 15);
                        bundle.putString("url", jumpUrl);
                        Log.v("finalI",""+ finalI);
                        openAct(WebAct.class, bundle);
                    }
                });
            }

        }
        // A new adapter is set on every call, then the icons are rebuilt from its page count. For
        // example, 3 banners give 3 icons, with the one at the pager's current item checked.
        pager.setAdapter(new HomePageAdapter(bannersImgList));
        int pagenum=pager.getAdapter().getCount();
        int currPage=pager.getCurrentItem();
        addPageIcons(pagenum,currPage);}
    }



    /**
     * The section is hidden when isShow is "0" or the list is null or empty; a null isShow counts
     * as shown. For example, isShow "1" with 2 notices shows 2 rows. Hiding leaves the old items
     * in homeList1.
     */
    public void addList01(List<Notice> list,String isShow){
        if (!"0".equals(isShow)&&list!=null&&list.size()>=1){
            home_main_rela_01.setVisibility(View.VISIBLE);
            homeList1.clear();
            homeList1.addAll(list);
            mainTabHomeGroup1Adapter.notifyDataSetChanged();
        }else {
            home_main_rela_01.setVisibility(View.GONE);
        }
    }

    /**
     * Same show/hide and refill rule as addList01, applied to section 04 and its video list.
     */
    public void addList04(List<UserSingVideo> list,String isShow){
        if (!"0".equals(isShow)&&list!=null&&list.size()>=1){
            home_main_rela_04.setVisibility(View.VISIBLE);
            homeList4.clear();
            homeList4.addAll(list);
            wonderfulPlayerAdapter.notifyDataSetChanged();
        }else {
            home_main_rela_04.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as addList01, applied to section 05 and its replay events.
     */
    public void addList05(List<ReplayEvent> list,String isShow){
        if (!"0".equals(isShow) && list != null && list.size() >= 1){
            home_main_rela_05.setVisibility(View.VISIBLE);
            homeList5.clear();
            homeList5.addAll(list);
            homeReplayEventAdapter.notifyDataSetChanged();
        }else {
            home_main_rela_05.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as addList01, applied to section 06, which holds notices like section 01 but with
     * its own adapter.
     */
    public void addList06(List<Notice> list,String isShow){
        if (!"0".equals(isShow)&&list!=null&&list.size()>=1){
            home_main_rela_06.setVisibility(View.VISIBLE);
            homeList6.clear();
            homeList6.addAll(list);
            wonderfulMediaAdapter.notifyDataSetChanged();
        }else {
            home_main_rela_06.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as addList01, applied to section 02 and its top-player grid.
     */
    public void addList02(List<HomeGroup2Run.HomeTopPlayerRun.Body.TopPlayer> list,String isShow){
        if (!"0".equals(isShow)&&list!=null&&list.size()>=1){
            home_main_rela_02.setVisibility(View.VISIBLE);
            homeList2.clear();
            homeList2.addAll(list);
            mainTabHomeGroup2Adapter.notifyDataSetChanged();
        }else {
            home_main_rela_02.setVisibility(View.GONE);
        }
    }

    /**
     * A page count of 0 leaves the existing icons untouched. Otherwise builds one 30x30-pixel,
     * non-clickable icon per page, so the selection follows only the pager. If crrPage falls
     * outside 0..pagemun-1, no icon is checked.
     */
    private void addPageIcons(int pagemun,int crrPage){
        if (pagemun>=1){

        rg_viewpage_numicon.removeAllViews();
        for(int i=0;i<pagemun;i++){
            RadioButton radioButton=new RadioButton(getActivity());
            radioButton.setClickable(false);
            radioButton.setButtonDrawable(R.color.transparency);
            ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(30,30);
            radioButton.setLayoutParams(params);
            radioButton.setPadding(5, 5, 5, 5);
            radioButton.setBackgroundResource(R.drawable.selector_city_home_radiogroup);
            rg_viewpage_numicon.addView(radioButton);
            // The icon is checked only after it has been added, so the RadioGroup keeps a single
            // checked button.
            if(i==crrPage){
                ((RadioButton)rg_viewpage_numicon.getChildAt(i)).setChecked(true);
            }
        }
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        Log.v("HaiXuanFragment02", "onStop");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.v("HaiXuanFragment02", "onPause");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.v("HaiXuanFragment02", "onDestroy");
    }

    /**
     * Starts the given activity explicitly from this fragment, with the bundle's entries placed as
     * intent extras.
     */
    private void openAct(Class webActClass, Bundle bundle) {

        Intent itent = new Intent(getActivity(), webActClass);
        itent.putExtras(bundle);
        startActivity(itent);
    }

}
