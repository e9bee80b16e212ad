/*
 * Shows a paged popularity ranking of players with week, month and total tabs, pull-to-refresh
 * paging, a vote button per row, share links and a keyword search that hands off to another
 * screen. List requests go out through quickHttpRequest with an id, and onHttpResult routes each
 * response by that id. Ids 0–2 load or append list pages, 3 is a vote, GET_REFRESH reloads one
 * player's count and GET_VOTE_SHARE fetches share content. The activity and its adapter share one
 * ArrayList, so results are written into it in place and then the adapter is notified. The
 * selected tab is recovered from the tabs' text colors rather than stored in a field.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import valrirel.starstarstar.cn.base.HttpLoginMyActBase;
import valrirel.starstarstar.cn.bean.PopularBean;
import valrirel.starstarstar.cn.bean.RefreshItemFlag;
import valrirel.starstarstar.cn.bean.VoteShare;
import valrirel.starstarstar.cn.protocol.HomeGroup2Run;
import valrirel.starstarstar.cn.protocol.HomeVotePopularRun;
import valrirel.starstarstar.cn.protocol.VoteShareRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshListView;
import valrirel.starstarstar.cn.utils.ShareUtils;
import valrirel.starstarstar.cn.utils.ToastUtil;
import valrirel.starstarstar.cn.view.CircleImageView;

public class ListOfPopularActivityNew extends HttpLoginMyActBase implements
        View.OnClickListener {
    /**
     * Request ids for the share lookup and the single-row popularity refresh; onHttpResult tells
     * these responses apart from list pages (ids 0–2) and votes (id 3) by them.
     */
    public static int GET_VOTE_SHARE = 35;
    public static int GET_REFRESH = 36;
    private TextView list_of_week;
    private TextView list_of_month;
    private TextView list_of_total;
    private EditText edit_text_key;
    private ImageView image_btn_search;
    private PullToRefreshListView pullToRefreshListView;
    private MyAdapter adapter;

    private int currentPage = 0;
    private int pageNum = 0;
    /**
     * page is the 1-based page last requested and is reset to 1 on pull-down or tab change.
     * perpage drives the page math in refreshUserInfo and doWidthResult, while list requests take
     * their page size from stationRequestBean.
     */
    private int page = 1;
    private int perpage = 14;
    private boolean heartIsVisible = false;
    private boolean zanIsVisible = false;
    private boolean pullBool = false;
    private String share_vote_uid;
    /**
     * Request template passed in through the intent; its position, page size and type feed every
     * list request, and it is forwarded unchanged to the search screen.
     */
    private PopularBean stationRequestBean;

    private String Program_id;
    private String Station_id;
    private String Match_id;

    /**
     * Carries a vote refresh across the async round trip: clickPosition is the row in the local
     * list, refreshPosition the index inside the reloaded server page, and flagStr the voted
     * user's id.
     */
    private RefreshItemFlag freshUser;

    private int color_red;
    private int color_gray;

    /**
     * The same ArrayList instance is handed to MyAdapter, so clear and addAll here change what the
     * adapter shows once it is notified.
     */
    ArrayList<HomeGroup2Run.HomeTopPlayerRun.Body.TopPlayer> stationbeanList = new ArrayList<HomeGroup2Run.HomeTopPlayerRun.Body.TopPlayer>();

    ViewHolder mCurrentHolder = null;
    /**
     * Row index of the last vote click; the vote success handler passes it to refreshUserInfo.
     */
    private int mCurrentPosition = 0;
    private BitmapUtils bitmapUtils;

    private InputMethodManager inputManager;
    /**
     * Reads the intent extras, binds the views and listeners, and fires the first list request
     * through init. The "bean" extra must hold a PopularBean, because its ids are read straight
     * away.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        replaceFillInRoot(R.layout.activity_list_of_popular_new);
        bitmapUtils = new BitmapUtils(this);
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        addTextNav(this, "人气榜", "");
        freshUser = new RefreshItemFlag();

        color_red = getResources().getColor(R.color.red_e);
        color_gray = getResources().getColor(R.color.gray_e);
        Intent intent = getIntent();

        share_vote_uid = intent.getStringExtra("uid");
        stationRequestBean = (PopularBean) intent.getSerializableExtra("bean");
        Program_id = stationRequestBean.getProgram_id();
        Station_id = stationRequestBean.getStation_id();
        Match_id = stationRequestBean.getMatch_id();

        list_of_week = (TextView)findViewById(R.id.list_of_week);
        list_of_month = (TextView)findViewById(R.id.list_of_month);
        list_of_total = (TextView)findViewById(R.id.list_of_total);
        edit_text_key = (EditText)findViewById(R.id.edit_text_key);
        image_btn_search = (ImageView)findViewById(R.id.image_btn_search);
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_listView);

        list_of_week.setOnClickListener(this);
        list_of_month.setOnClickListener(this);
        list_of_total.setOnClickListener(this);

        adapter = new MyAdapter(stationbeanList, getApplicationContext());
        pullToRefreshListView.setAdapter(adapter);
        // BOTH allows pull-down to reload and pull-up to append; doWidthResult switches to
        // start-only once the last page has arrived.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            String[] array;
            int retNum;
            String retType;
            // Pull-up asks for the next page of the current tab. returnRedTip supplies the request
            // id (0–2) and the type, so the response lands in doWidthResult, which appends because
            // page is no longer 1.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                array = returnRedTip().split(",");
                        retNum = Integer.parseInt(array[0]);
                        retType = array[1];
                        page = page + 1;
                        stationRequestBean.setPage(page);
                        quickHttpRequest(
                                retNum,
                                new HomeGroup2Run(stationRequestBean.getPage(),
                                        stationRequestBean.getPerpage(), retType, stationRequestBean.getPosition(), Program_id,
                                        Station_id, Match_id, ""));
            }
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Pull-down restarts at page 1, so doWidthResult clears the list before adding the
                // reply.
                array = returnRedTip().split(",");
                        retNum = Integer.parseInt(array[0]);
                        retType = array[1];
                        page=1;
                        stationRequestBean.setPage(page);
                        quickHttpRequest(
                                retNum,
                                new HomeGroup2Run(stationRequestBean.getPage(),
                                        stationRequestBean.getPerpage(), retType, stationRequestBean.getPosition(), Program_id,
                                        Station_id, Match_id, ""));

            }
        });
        // Runs after the refresh listener is set, so the first load and later pulls share the same
        // result path.
        init();

        // The keyboard's search action and the search icon both go through searchMethod; any other
        // editor action returns false so it is handled normally.
        edit_text_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    searchMethod();
                    return true;
                }
                return false;
            }
        });

        image_btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchMethod();
            }
        });
    }

    /**
     * Turns a list row into the server page and the offset inside it, then reloads that page. With
     * perpage 14, row 5 gives page 1 and offset 5, and row 20 gives page 2 (20/14+1) and offset 6
     * (20%14).
     */
    public void refreshUserInfo(int itemPosition) {
        freshUser.clickPosition = itemPosition;
        int pageSize = perpage;
        int pageItem;
        if (itemPosition < pageSize) {
            pageItem = 1;
            freshUser.refreshPosition = itemPosition;
            refreshUserInfo(pageItem, pageSize);
        } else if (itemPosition >= pageSize) {
            pageItem = (int) ((itemPosition / pageSize) + 1);
            freshUser.refreshPosition = itemPosition % pageSize;
            refreshUserInfo(pageItem, pageSize);
        }
    }

    /**
     * Re-requests one page under the GET_REFRESH id, using the currently red tab's type, so
     * onHttpResult patches a single row instead of replacing the list.
     */
    public void refreshUserInfo(int ipage, int iperpage) {
        String retTypeInner = returnRedTip().split(",")[1];
        quickHttpRequest(GET_REFRESH,
                new HomeGroup2Run(ipage, iperpage, retTypeInner, stationRequestBean.getPosition(),
                        Program_id, Station_id, Match_id, ""));
    }

    /**
     * The field is cleared before the search screen opens. An empty key is still sent, and
     * searching happens in ListOfPopularSearchAct.
     */
    private void searchMethod() {
        String searchKey = edit_text_key.getText().toString().trim();
        edit_text_key.setText("");
        Bundle bundle = new Bundle();
        bundle.putString("searchKey", searchKey);
        bundle.putSerializable("bean", stationRequestBean);
        openAct(ListOfPopularSearchAct.class, bundle);
    }

    /**
     * Finds the active tab by comparing each tab's text color with colorOfRed, testing week, then
     * month, then total. It returns "index,type", for example "1,month", and an empty string when
     * no tab matches.
     */
    public String returnRedTip() {
        String retcor = "";
        long week,month,total;
        week = (long) list_of_week.getCurrentTextColor();
        month = (long) list_of_month.getCurrentTextColor();
        total = (long) list_of_total.getCurrentTextColor();
        if (colorOfRed == week) {
            retcor = 0 + "," + "week";
        } else if (colorOfRed == month) {
            retcor = 1 + "," + "month";
        } else if (colorOfRed == total) {
            retcor = 2 + "," + "total";
        }
        return retcor;
    }

    /**
     * colorOfRed is the value returnRedTip compares tab text colors against.
     */
    private static final int colorOfRed = -1233360;
    private static final int colorOfBlack = 0xff000000;

    /**
     * The first load uses the bean's own page, page size and popular type under id 0. data is
     * filled next because getView reads its support label.
     */
    private void init() {
        quickHttpRequest(0,
                new HomeGroup2Run(stationRequestBean.getPage(), stationRequestBean.getPerpage(),
                        stationRequestBean.getPopular_type(), stationRequestBean.getPosition(), Program_id,
                        Station_id, Match_id, ""));
        data = getData();
    }

    private List<Map<String, Object>> data;

    /**
     * Builds one placeholder row; only its "support" string is read, as the label of every row's
     * vote button.
     */
    private List<Map<String, Object>> getData() {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("img", R.drawable.skyblue_logo_yixin);
        map.put("title", "用户昵称");
        map.put("info", "0");
        map.put("support", "支持");
        map.put("tv_num", "1");
        map.put("nHasUpVideo", "0");
        list.add(map);
        return list;
    }

    public void getVoteShare(String user_id, String app_season) {
        quickHttpRequest(GET_VOTE_SHARE, new VoteShareRun(user_id, app_season));
    }

    /**
     * Every response first ends the pull-to-refresh animation, then branches by request id; ids
     * without their own branch are treated as list pages.
     */
    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj) throws Exception {

        pullToRefreshListView.onRefreshComplete();
        if (id == GET_REFRESH) {
            if (obj.isCODE_200()) {
                HomeGroup2Run.HomeTopPlayerRun objRun = (HomeGroup2Run.HomeTopPlayerRun) obj;
                List<HomeGroup2Run.HomeTopPlayerRun.Body.TopPlayer> player = objRun.getBody().getList();
                int clickP = freshUser.clickPosition; // 需要刷新的值在ListView中的位置
                int backP = freshUser.refreshPosition; // 需要刷新的值在服务器返回的结果的位置
                    Log.v("userINfo","clickP="+clickP+" backP="+backP+" clickUse="+freshUser.flagStr+" backUse="
                             +  player.get(backP).getUser_id());

                // The reloaded row is applied only if the user at the computed offset is still the
                // one voted for, so a shifted ranking doesn't write a count onto the wrong row.
                if (freshUser.flagStr != null) {
                    if (freshUser.flagStr.equals(player.get(backP).getUser_id())) { // 刷新的指定用户的数据
                       String popular = player.get(backP).getPopular();
                       stationbeanList.get(clickP).setPopular(popular);
                        adapter.notifyDataSetChanged();
                    }

                }

            } else {
                showToast(obj.getMsg());
            }
        } else if (id == GET_VOTE_SHARE) {
            // On success, the share title, action text and web link go straight to
            // ShareUtils.ShareContent2.
            if (obj.isCODE_200()) {
                VoteShareRun.VoteShareBean bean = (VoteShareRun.VoteShareBean) obj;
                VoteShare voteShare = bean.getBody();
                ShareUtils.ShareContent2(ListOfPopularActivityNew.this, voteShare.title, voteShare.action,
                        voteShare.h5link);
            } else {
                showToast(obj.getMsg());
            }
        } else if (3 == id) {
            HomeVotePopularRun.HomeVotePlayerRun vote = (HomeVotePopularRun.HomeVotePlayerRun) obj;
            HttpResultBeanBase.ResultBean res = vote.getResult();
            String message = res.getMessage();
            if (obj.isCODE_999()) {
                ToastUtil.show(this, message);
            } else if (obj.isCODE_200()) {
                refreshUserInfo(mCurrentPosition);
                showToast(vote.getBody().getInfo());
            }
            if (obj instanceof HomeGroup2Run.HomeTopPlayerRun) {
                doWidthResult(obj);
            }
        } else {
            // Ids 0, 1 and 2, from init, the tabs and the pull gestures, all arrive here as list
            // pages.
            doWidthResult(obj);
        }
    }

    /**
     * Merges a list page into the shared list, replacing it on page 1 and appending otherwise. It
     * then works out the page count and turns pull-up off on the last page.
     */
    public void doWidthResult(HttpResultBeanBase obj) {
        HomeGroup2Run.HomeTopPlayerRun stationbean = (HomeGroup2Run.HomeTopPlayerRun) obj;
        HomeGroup2Run.HomeTopPlayerRun.Body body = stationbean.getBody();
        if(page==1){
            stationbeanList.clear();
        }
        stationbeanList.addAll(body.getList());
        String total = body.getTotal();
        // The page count is total / perpage rounded up, and at least 1. With total 30 and
        // perpage 14 this gives 3; with total 28 it gives 2.
        pageNum=(int) Math.max(1, Math.ceil(Integer.parseInt(total) / (double) perpage));
        // Once the current page equals the page count, only pull-down stays on, so no request goes
        // past the end.
        if (pageNum==page) {
            pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Tab switch: resets to page 1, paints the chosen tab red and the others gray, which
     * returnRedTip later reads, and requests the first page. The list is emptied at once so old
     * rows don't show while the request is in flight.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.list_of_week:
                page = 1;
                list_of_week.setTextColor(getResources().getColor(R.color.red));
                list_of_month.setTextColor(getResources().getColor(R.color.gray_e));
                list_of_total.setTextColor(getResources().getColor(R.color.gray_e));
                // The week tab sends the bean's original popular type, the month tab "month" and
                // the total tab an empty string, under ids 0, 1 and 2.
                quickHttpRequest(0, new HomeGroup2Run(1, stationRequestBean.getPerpage(), stationRequestBean
                        .getPopular_type(), stationRequestBean.getPosition(), Program_id, Station_id,
                        Match_id, ""));
                stationbeanList.clear();
                adapter.refresh(stationbeanList);
                break;
            case R.id.list_of_month:
                page = 1;
                list_of_month.setTextColor(getResources().getColor(R.color.red));
                list_of_week.setTextColor(getResources().getColor(R.color.gray_e));
                list_of_total.setTextColor(getResources().getColor(R.color.gray_e));
                quickHttpRequest(1, new HomeGroup2Run(1, stationRequestBean.getPerpage(), "month",
                        stationRequestBean.getPosition(), Program_id, Station_id, Match_id, ""));
                stationbeanList.clear();
                adapter.refresh(stationbeanList);
                break;
            case R.id.list_of_total:
                page = 1;
                list_of_total.setTextColor(getResources().getColor(R.color.red));
                list_of_week.setTextColor(getResources().getColor(R.color.gray_e));
                list_of_month.setTextColor(getResources().getColor(R.color.gray_e));
                quickHttpRequest(2, new HomeGroup2Run(1, stationRequestBean.getPerpage(), "", stationRequestBean
                        .getPosition(), Program_id, Station_id, Match_id, ""));
                stationbeanList.clear();
                adapter.refresh(stationbeanList);
                break;
        }
    }


    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Paired statistics calls in onResume and onPause track time spent on this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    /**
     * Row click handler that sends a vote (id 3) for the holder's user. Building one also sets
     * mCurrentHolder and mCurrentPosition on the activity, at construction time rather than at
     * click time.
     */
    private class MyListener implements android.view.View.OnClickListener {

        ViewHolder mholder = null;

        public MyListener(ViewHolder holder, int inPosition) {
            mholder = holder;
            mCurrentHolder = mholder;
            mCurrentPosition = inPosition;
        }

        @Override
        public void onClick(View v) {

            if (!heartIsVisible) {
                mCurrentHolder = mholder;
                quickHttpRequest(3, new HomeVotePopularRun(mholder.user_id.toString(), Program_id,
                        Station_id, Match_id));
            } else if (heartIsVisible){

            }
        }
    }

    /**
     * Adapter over the shared player list. Rows are recycled through ViewHolder, and each bind
     * attaches new click listeners for opening the profile, voting and sharing.
     */
    public class MyAdapter extends BaseAdapter {

        private List<HomeGroup2Run.HomeTopPlayerRun.Body.TopPlayer> stationbeanList;
        private LayoutInflater mInflater = null;
        private Context mContext;

        public MyAdapter(List<HomeGroup2Run.HomeTopPlayerRun.Body.TopPlayer> list, Context context) {
            stationbeanList = list;
            mContext = context;
        }

        /**
         * Swaps the list reference and redraws; the tab handlers pass in the activity's own list,
         * so the shared instance stays the same.
         */
        public void refresh(ArrayList<HomeGroup2Run.HomeTopPlayerRun.Body.TopPlayer> list) {
            stationbeanList = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return stationbeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return stationbeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates and caches child views only for a new row; a recycled row reuses the holder
            // stored in its tag.
            if (convertView == null) {
                mInflater = LayoutInflater.from(mContext);
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.list_of_popular_item_new, null);
                holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
                holder.img = (CircleImageView) convertView.findViewById(R.id.img);
                holder.title = (TextView) convertView.findViewById(R.id.tv);
                holder.info = (TextView) convertView.findViewById(R.id.info);
                holder.support = (TextView) convertView.findViewById(R.id.support);
                holder.tv_attract=(TextView) convertView.findViewById(R.id.tv_attract);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final int mPosition = position;
            // Tapping anywhere on the row opens that player's profile screen, passing the player's
            // user id as "uid".
            convertView.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ListOfPopularActivityNew.this, YourPersonalActivity.class);
                    intent.putExtra("uid", stationbeanList.get(mPosition).getUser_id());
                    startActivity(intent);

                }
            });

            // The rank shown is 1-based, so position 0 displays "1.".
            String positionValue = position + 1 + ".";
            holder.tv_num.setText(positionValue);
            bitmapUtils.display(holder.img, stationbeanList.get(position).getUser_img());
            holder.title.setText(stationbeanList.get(position).getApp_name());
            holder.info.setText(stationbeanList.get(position).getPopular());
            holder.user_id = stationbeanList.get(position).getUser_id();
            holder.support.setText((String) data.get(0).get("support"));

            // A player whose NHasUpVideo value isn't "0" gets enabled, red vote and share buttons;
            // otherwise both are disabled and gray.
            if(!(stationbeanList.get(position).getNHasUpVideo()).equals("0")){
                holder.support.setEnabled(true);
                holder.support.setTextColor(color_red);

                holder.tv_attract.setEnabled(true);
                holder.tv_attract.setTextColor(color_red);
            }else{
                holder.support.setEnabled(false);
                holder.support.setTextColor(color_gray);

                holder.tv_attract.setEnabled(false);
                holder.tv_attract.setTextColor(color_gray);
            }
			final int localPosition = position;

            // Stores the row and user id before the vote goes out, so the success path can reload
            // that row and check it is still the same user.
            holder.support.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCurrentPosition = localPosition;
                    if (!heartIsVisible) {
                       String user_id = stationbeanList.get(localPosition).getUser_id();
                        freshUser.flagStr = user_id;
                        quickHttpRequest(3, new HomeVotePopularRun(user_id, Program_id,
                                Station_id, Match_id));
                    } else if (heartIsVisible) {

                    }
                }
            });

            // The share request's season value is 7 when Program_id is "7" and 5 for any other
            // value; the reply is handled under GET_VOTE_SHARE.
            holder.tv_attract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String user_id = stationbeanList.get(position).getUser_id();
                    int program_ID = ("7".equals(Program_id))? 7 : 5;
                    getVoteShare(user_id, program_ID+"");
                }
            });

            return convertView;
        }
    }

    /**
     * Per-row cache of child views plus the bound user's id, stored in the row's tag so recycled
     * rows skip findViewById.
     */
    static class ViewHolder {
        public CircleImageView img;
        public TextView title;
        public TextView info;
        public TextView support;
        public TextView tv_num;
        public String user_id;
        public String nHasUpVideo;
        public TextView tv_attract;
    }
}
