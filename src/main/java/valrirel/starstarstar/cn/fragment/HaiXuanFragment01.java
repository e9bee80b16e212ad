/*
 * Builds a home screen with a banner pager, a row of page-indicator icons, several content
 * sections and a pull-to-refresh wrapper, and receives all of its data from the host activity.
 * onCreateView first looks up the views, then wires the click and page listeners, then binds one
 * adapter to each list field, and finally asks the host for data through the ChatShowFace
 * callback. The host pushes results back through addBanner and the addListNN methods, and calls
 * refreshComplete to end a pull. Those public methods use the views and adapters created in
 * onCreateView, so they must not be called before it has run.
 */
package valrirel.starstarstar.cn.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import android.widget.TextView;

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

public class HaiXuanFragment01 extends Fragment{


    private ViewPager pager;
    private MyListView main_tab_home_group_1;
    private MyGridView main_tab_home_group_2;
    private MyGridView main_tab_home_group_3;
    private MyGridView main_tab_home_group_4;

    private MyListView main_tab_home_group_5;

    private MyListView main_tab_home_group_6;

    private MainTabHomeGroup1Adapter mainTabHomeGroup1Adapter;
    private MainTabHomeGroup2Adapter mainTabHomeGroup2Adapter;

    private WonderfulPlayerAdapter wonderfulPlayerAdapter;

    private HomeReplayEventAdapter homeReplayEventAdapter;

    private WonderfulMediaAdapter wonderfulMediaAdapter;



    private LinearLayout home_main_rela_01;
    private LinearLayout home_main_rela_02;
    private LinearLayout home_main_rela_03;
    private LinearLayout home_main_rela_04;
    private LinearLayout home_main_rela_05;
    private LinearLayout home_main_rela_06;
    private ImageView main_tab_more_Player;
    private ImageView main_tab_more_Back;
    private ImageView main_tab_more_News;
    private RadioGroup rg_viewpage_numicon;
    private ImageView main_tab_more_Popular;

    private ImageView main_tab_more_Author;
    private BitmapUtils bitmapUtils;
    private ImageView main_tab_sign;


    private TextView main_tab_kmi;
    private PullToRefreshScrollView scroll_pulltofresh;
    private TextView main_tab_fuhuo;
    private ImageView main_tab_banner;
    /**
     * Set in onAttach from the host activity; every request to the host (loading data, sign-up,
     * "open_kMi") goes through callBackMainAct with code 10 and a string key.
     */
    ChatShowFace mCallback;
    /**
     * The section lists are created once and handed to the adapters in initInfo; each addList
     * method clears and refills the same instance and then notifies its adapter, instead of
     * assigning a new list.
     */
    private List<Notice> homeList1 = new ArrayList<Notice>();
    private List<HomeGroup2Run.HomeTopPlayerRun.Body.TopPlayer> homeList2 = new ArrayList<HomeGroup2Run.HomeTopPlayerRun.Body.TopPlayer>();
    private List<Notice> homeList6 = new ArrayList<Notice>();
    private List<UserSingVideo> homeList4 = new ArrayList<UserSingVideo>();
    private List<ReplayEvent> homeList5 = new ArrayList<ReplayEvent>();

    /**
     * Screen width in pixels, read in initViews; createImageViewList uses it for the banner view
     * width, so it stays 0 until onCreateView has run.
     */
    private int windows_width;
    /**
     * One ImageView per banner entry, rebuilt by every addBanner call that receives a non-empty
     * list.
     */
    private ArrayList<ImageView> bannersImgList = new ArrayList<ImageView>();
    private ArrayList<HomeBannerImg> bannerList=new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the activity, which is available here; addBanner uses it to load each banner image
        // url into its ImageView.
        bitmapUtils = new BitmapUtils(getActivity());
        Log.v("HaiXuanFragment01", "onCreate");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.v("HaiXuanFragment01", "onAttach");
        try {
            // The cast makes attaching to an activity that lacks ChatShowFace fail at once with a
            // ClassCastException, instead of failing at the first callback.
            mCallback = (ChatShowFace) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v("HaiXuanFragment01", "onCreateView");
        // Inflated with a null parent, so the root's layout_ attributes are not resolved against
        // container.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.main_tab_home_act1, null);
        // Order matters: initListener and initInfo dereference the fields that initViews fills,
        // and initData runs last so the host's replies find the adapters already bound.
        initViews(view);
        initListener();
        initInfo();
        initData();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.v("HaiXuanFragment01", "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.v("HaiXuanFragment01", "onStop");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.v("HaiXuanFragment01", "onDestroy");
    }

    private void initData() {
        // This fragment loads nothing itself; it only sends code 10 with "initInfo" to the host,
        // and the same call runs again on every pull-to-refresh.
        mCallback.callBackMainAct(10,"initInfo",null);
    }

    public void refreshComplete(){
        // Public so the host can end the refreshing state that a pull started; the pull only calls
        // initData and never ends the refresh itself.
        scroll_pulltofresh.onRefreshComplete();
    }
    private void initInfo() {
        mainTabHomeGroup1Adapter = new MainTabHomeGroup1Adapter(getActivity(),homeList1);
        main_tab_home_group_1.setAdapter(mainTabHomeGroup1Adapter);
        mainTabHomeGroup2Adapter = new MainTabHomeGroup2Adapter(getActivity(),homeList2);
        main_tab_home_group_2.setAdapter(mainTabHomeGroup2Adapter);
        wonderfulPlayerAdapter = new WonderfulPlayerAdapter(getActivity(),homeList4);
        wonderfulPlayerAdapter.setProgram_id(5);
        main_tab_home_group_4.setAdapter(wonderfulPlayerAdapter);
        homeReplayEventAdapter = new HomeReplayEventAdapter(getActivity(),homeList5);
        main_tab_home_group_5.setAdapter(homeReplayEventAdapter);
        wonderfulMediaAdapter = new WonderfulMediaAdapter(getActivity(),homeList6);
        main_tab_home_group_6.setAdapter(wonderfulMediaAdapter);
    }

    private void initListener() {
        //復活賽
        main_tab_fuhuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //報名
        main_tab_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sign-up is handled by the host under the key "baoming", not by an activity
                // started here.
                mCallback.callBackMainAct(10,"baoming",null);
            }
        });
        //main_tab_more_Author
        main_tab_more_Author.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // MainHomeActWithList serves page_type 1, 5 and 6, and MainHomeActWithGrid serves
                // 4; the value alone selects what the target screen lists.
                bundle.putInt("page_type",1);
                openAct(MainHomeActWithList.class, bundle);
            }
        });
        //main_tab_more_Popular
        main_tab_more_Popular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Preset query for the popular list: page 1, 14 items per page, type "week", and
                // empty strings for position, match, station and program; it travels as a
                // Serializable under the key "bean".
                PopularBean player=new PopularBean();
                player.setPage(1);
                player.setPerpage(14);
                player.setPopular_type("week");
                player.setPosition("");
                player.setMatch_id("");
                player.setStation_id("");
                player.setProgram_id("");
                bundle.putSerializable("bean",player);
                openAct(ListOfPopularActivityNew.class, bundle);
            }
        });
        //main_tab_more_Player
        main_tab_more_Player.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("page_type",4);
                openAct(MainHomeActWithGrid.class, bundle);
            }
        });
        //main_tab_more_Back
        main_tab_more_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("page_type",5);
                openAct(MainHomeActWithList.class, bundle);
            }
        });
        //main_tab_more_News
        main_tab_more_News.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("page_type",6);
                openAct(MainHomeActWithList.class, bundle);
            }
        });
        //main_tab_kmi
        main_tab_kmi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.callBackMainAct(10,"open_kMi",null);
            }
        });
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Log.v("pageSelected", "pageSelected=" + position);
                // The icons are rebuilt by addBanner, so the position is checked against the
                // current icon count; for example, with 3 banners, selecting page 2 checks the
                // third button, and a page with no icon changes nothing.
                int childCount = rg_viewpage_numicon.getChildCount();
                if(position<childCount){
                    ((RadioButton) rg_viewpage_numicon.getChildAt(position)).setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // A pull re-runs the same host request as the first load.
        scroll_pulltofresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(final PullToRefreshBase<ScrollView> refreshView) {
                initData();
            }
        });

    }

    private void initViews(View view) {
        main_tab_fuhuo = (TextView)view.findViewById(R.id.main_tab_fuhuo);
        main_tab_banner = (ImageView)view.findViewById(R.id.main_tab_banner);
        main_tab_kmi = (TextView)view.findViewById(R.id.main_tab_kmi);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        windows_width = dm.widthPixels;
        // Integer math keeps a 700:360 ratio; a 1080 px wide screen gives 1080*360/700 = 555
        // (555.43 truncated).
        int height = windows_width*360/700;
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height);
        // The same LayoutParams object is later given to the pager as well, so the banner image
        // and the pager get the same width and height.
        main_tab_banner.setLayoutParams(layoutParams);

        // A fixed drawable is set as the banner background here; addBanner never replaces it.
        main_tab_banner.setBackgroundResource(R.drawable.main_tab_home_image);
        main_tab_sign = (ImageView)view.findViewById(R.id.main_tab_sign);
        main_tab_home_group_1 = (MyListView)view.findViewById(R.id.main_tab_home_group_1);
        main_tab_home_group_2 = (MyGridView)view.findViewById(R.id.main_tab_home_group_2);
        main_tab_home_group_3 = (MyGridView)view.findViewById(R.id.main_tab_home_group_3);

        main_tab_home_group_4 = (MyGridView)view.findViewById(R.id.main_tab_home_group_4);

        main_tab_home_group_5 = (MyListView)view.findViewById(R.id.main_tab_home_group_5);

        main_tab_home_group_6 = (MyListView)view.findViewById(R.id.main_tab_home_group_6);
        main_tab_more_Author = (ImageView)view.findViewById(R.id.main_tab_more_Author);
        main_tab_more_Popular = (ImageView)view.findViewById(R.id.main_tab_more_Popular);

        main_tab_more_Player = (ImageView)view.findViewById(R.id.main_tab_more_Player);
        main_tab_more_Back = (ImageView)view.findViewById(R.id.main_tab_more_Back);
        main_tab_more_News = (ImageView)view.findViewById(R.id.main_tab_more_News);
        pager = (ViewPager)view.findViewById(R.id.pager);
        pager.setLayoutParams(layoutParams);
        rg_viewpage_numicon = (RadioGroup)view.findViewById(R.id.rg_viewpage_numicon);
        home_main_rela_01 = (LinearLayout)view.findViewById(R.id.home_main_rela_01);
        home_main_rela_02 = (LinearLayout)view.findViewById(R.id.home_main_rela_02);
        home_main_rela_03 = (LinearLayout)view.findViewById(R.id.home_main_rela_03);

        home_main_rela_04 = (LinearLayout)view.findViewById(R.id.home_main_rela_04);

        home_main_rela_05 = (LinearLayout)view.findViewById(R.id.home_main_rela_05);

        home_main_rela_06 = (LinearLayout)view.findViewById(R.id.home_main_rela_06);
        scroll_pulltofresh = (PullToRefreshScrollView)view.findViewById(R.id.scroll_pulltofresh);
        // Only pulling down from the top of the scroll view starts a refresh.
        scroll_pulltofresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }


    public void addBanner(ArrayList<HomeBannerImg> list) {
        // A null or empty list clears bannerList but leaves the current pages and icons in place.
        bannerList.clear();
        if (null != list) bannerList.addAll(list);
        // Only a non-empty list rebuilds the views; the pager keeps its old adapter otherwise.
        if(bannerList!=null&&bannerList.size()>0){
            bannersImgList.clear();
            // Fresh ImageViews are made on each call, so views from an earlier call are never
            // reused.
            bannersImgList.addAll(createImageViewList(bannerList.size()));
            for (int i = 0; i < bannerList.size(); i++) {
                bitmapUtils.display(bannersImgList.get(i), bannerList.get(i).getBanImage());
                final int finalI = i;
                final String jumpUrl = bannerList.get(i).getJumpUrl();
                // Only entries whose param1 is exactly "1" become clickable; the others show their
                // image with no click action.
                if("1".equals(bannerList.get(i).getParam1())){
                    bannersImgList.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            // WebAct receives key 15 and the banner's jump url.
                            bundle.putInt("key",15);
                            // The url is taken when the page is built, so the click opens the
                            // link of the banner this page shows.
                            bundle.putString("url",jumpUrl);
                            Log.v("finalI",finalI+"");
                            openAct(WebAct.class, bundle);
                        }
                    });
                }
            }
            // A new adapter is created on each call over the rebuilt list, so the page count
            // always equals the number of banners.
            pager.setAdapter(new HomePageAdapter(bannersImgList));
            int pagenum = pager.getAdapter().getCount();
            int currPage = pager.getCurrentItem();
            // The icons are rebuilt to match the new page count, with the pager's current item
            // checked.
            addPageIcons(pagenum,currPage);
        }
    }

    /**
     * Starts any activity class from this fragment, passing the given bundle as extras.
     */
    private void openAct(Class webActClass,Bundle bundle) {
        Intent itent = new Intent(getActivity(), webActClass);
        itent.putExtras(bundle);
        startActivity(itent);
    }


    /**
     * Every view shares one LayoutParams instance of windows_width by the height from Tools, and
     * FIT_XY stretches each image to fill it regardless of aspect; a size of 0 gives an empty
     * list.
     */
    public ArrayList<ImageView> createImageViewList(int size) {
        ArrayList<ImageView> arrList = new ArrayList<ImageView>();
        int height = Tools.getDisplyHeighBanner(getActivity());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                windows_width, height);
        for (int i = 0; i < size; i++) {
            ImageView item = new ImageView(getActivity());
            item.setLayoutParams(params);
            item.setScaleType(ImageView.ScaleType.FIT_XY);
            arrList.add(item);
        }
        return arrList;
    }

    /**
     * init view page num icons
     *
     * @param pagemun
     */
    private void addPageIcons(int pagemun, int crrPage) {
        // A count below 1 leaves the existing icons in place; addBanner only calls this with at
        // least one page.
        if (pagemun >= 1) {
            rg_viewpage_numicon.removeAllViews();
            for (int i = 0; i < pagemun; i++) {
                RadioButton radioButton = new RadioButton(getActivity());
                // The icons ignore taps; only onPageSelected and the initial check below change
                // which one is checked.
                radioButton.setClickable(false);
                // The transparent button drawable hides the radio circle, so only the selector
                // background shows the checked state.
                radioButton.setButtonDrawable(R.color.transparency);
                // 30 by 30 raw pixels, not scaled by density.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        30, 30);
                radioButton.setLayoutParams(params);
                radioButton.setPadding(5, 5, 5, 5);
                radioButton
                        .setBackgroundResource(R.drawable.selector_city_home_radiogroup);
                rg_viewpage_numicon.addView(radioButton);
                // RadioGroup keeps a single checked child, so checking the current page's icon
                // leaves exactly one marked.
                if (i == crrPage) {
                    ((RadioButton) rg_viewpage_numicon.getChildAt(i))
                            .setChecked(true);
                }
            }
        }
    }

    /**
     * Shows section 1 only when isShow is not "0" (null counts as showing) and the list has at
     * least one item; otherwise the section is hidden and homeList1 keeps its previous items.
     */
    public void addList01(List<Notice> list,String isShow) {
        if(!"0".equals(isShow)){
            if(list!=null&&list.size()>=1){
                home_main_rela_01.setVisibility(View.VISIBLE);
                homeList1.clear();
                homeList1.addAll(list);
                mainTabHomeGroup1Adapter.notifyDataSetChanged();
            }else{
                home_main_rela_01.setVisibility(View.GONE);
            }
        }else{
            home_main_rela_01.setVisibility(View.GONE);
        }


    }
    /**
     * Same rule as addList01 for the top-player grid in section 2.
     */
    public void addList02(List<HomeGroup2Run.HomeTopPlayerRun.Body.TopPlayer> list,String isShow) {
        if(!"0".equals(isShow)){
            if(list!=null&&list.size()>=1){
                home_main_rela_02.setVisibility(View.VISIBLE);
                homeList2.clear();
                homeList2.addAll(list);
                mainTabHomeGroup2Adapter.notifyDataSetChanged();
            }else{
                home_main_rela_02.setVisibility(View.GONE);
            }
        }else{
            home_main_rela_02.setVisibility(View.GONE);
        }


    }
    /**
     * Same rule as addList01 for the video grid in section 4.
     */
    public void addList04(List<UserSingVideo> list,String isShow) {
        if(!"0".equals(isShow)){
            if(list!=null&&list.size()>=1){
                home_main_rela_04.setVisibility(View.VISIBLE);
                homeList4.clear();
                homeList4.addAll(list);
                wonderfulPlayerAdapter.notifyDataSetChanged();
            }else{
                home_main_rela_04.setVisibility(View.GONE);
            }
        }else{
            home_main_rela_04.setVisibility(View.GONE);
        }


    }
    /**
     * Same rule as addList01 for the replay list in section 5.
     */
    public void addList05(List<ReplayEvent> list,String isShow) {
        if(!"0".equals(isShow)){
            if(list!=null&&list.size()>=1){
                home_main_rela_05.setVisibility(View.VISIBLE);
                homeList5.clear();
                homeList5.addAll(list);
                homeReplayEventAdapter.notifyDataSetChanged();
            }else{
                home_main_rela_05.setVisibility(View.GONE);
            }
        }else{
            home_main_rela_05.setVisibility(View.GONE);
        }


    }

    /**
     * Same rule as addList01 for the notice list in section 6, whose items share the Notice type
     * with section 1 but are kept in a separate list.
     */
    public void addList06(List<Notice> list,String isShow) {
        if(!"0".equals(isShow)) {
            if (list != null && list.size() >= 1) {
                home_main_rela_06.setVisibility(View.VISIBLE);
                homeList6.clear();
                homeList6.addAll(list);
                wonderfulMediaAdapter.notifyDataSetChanged();
            } else {
                home_main_rela_06.setVisibility(View.GONE);
            }
        }else{
            home_main_rela_06.setVisibility(View.GONE);
        }

    }

}
