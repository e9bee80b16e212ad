/*
 * Shows a list of live shows with a per-row countdown to each show's start, plus a list of chat
 * rooms, and opens ChatActivity for a tapped room or for a room id fetched for a show. On resume
 * it requests a cookie and the live list. When a non-null cookie arrives it is stored in the
 * static cookie field and a POST fetches the room list with it as the Cookie header. A
 * TimeCountThread, started in onStart and stopped in onStop, recomputes countdown strings into
 * mapHolderData each second and posts message 2 so the main thread copies them into the row views.
 * Adapter rows call back through callBackMainAct to vote on a show or to ask for its room id.
 */
package valrirel.starstarstar.cn.valrirel;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.baidu.mobstat.StatService;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

import valrirel.starstarstar.cn.adapter.HomeShowAdapter;
import valrirel.starstarstar.cn.adapter.ShowRoomAdapter;
import valrirel.starstarstar.cn.bean.ShowLiveBean;
import valrirel.starstarstar.cn.bean.ShowLiveBodyBean;
import valrirel.starstarstar.cn.bean.ShowRommBean;
import valrirel.starstarstar.cn.bean.ShowRommObjBean;
import valrirel.starstarstar.cn.bean.ShowSimpleBean;
import valrirel.starstarstar.cn.bean.ShowTimeCountHolder;
import valrirel.starstarstar.cn.bean.ShowTimeCountHolderData;
import valrirel.starstarstar.cn.chat.activity.ChatActivity;
import valrirel.starstarstar.cn.fragment.ChatShowFace;
import valrirel.starstarstar.cn.protocol.GetShowCookieRun;
import valrirel.starstarstar.cn.protocol.ShowGetRommIdRun;
import valrirel.starstarstar.cn.protocol.ShowLiveInfoRun;
import valrirel.starstarstar.cn.protocol.ShowVoteRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.tab.HttpMyActTabChildBase;
import valrirel.starstarstar.cn.utils.Tools;

import m.framework.utils.Utils;

public class HomeShowAct extends HttpMyActTabChildBase implements View.OnClickListener, ChatShowFace {
    /**
     * Set from the auth info of a successful cookie response and passed to ChatActivity and to the
     * room-list request; stays null until that response arrives.
     */
    public static String cookie = null;

    /**
     * Request ids passed to quickHttpRequest and matched against the id in onHttpResult to tell
     * the four responses apart.
     */
    public static final int COOKIEDATE = 111;
    public static final int SHOW_LIVE_LIST = 112;
    public static final int SHOW_LIVE_FOCUS = 113;
    public static final int SHOW_LIVE_ROOMID = 114;

    private BitmapUtils bitmapUtils;
    private HomeShowAdapter homeShowAdapter;

    private String TAG = "HomeShowAct";

    ShowRoomAdapter listAdapter;
    /**
     * Backs ShowRoomAdapter and is replaced as a whole by each successful room-list response; the
     * item click listener reads it by tapped position.
     */
    ArrayList<ShowRommObjBean> roomlist = new ArrayList<ShowRommObjBean>();

    /**
     * Read by the countdown thread and rebuilt on the main thread. Both hold its lock around their
     * loops and the clear-then-addAll sequence in onHttpResult.
     */
    private Vector<ShowLiveBean> olinelist = new Vector<>();

    private ListView listview, lv_show;
    /**
     * Cleared in onStop so the countdown loop exits at its next check; volatile so the worker
     * thread sees the change.
     */
    private volatile boolean threadRun;
    /**
     * Copies of the adapter's row bookkeeping, refreshed by the countdown thread each pass and
     * read by showTimeCount on the main thread; keys are row-view indexes, and mapI2Position maps
     * a view index to a position in olinelist.
     */
    HashMap<Integer, ShowTimeCountHolder> mapHolder;

    HashMap<Integer, Integer> mapI2Position;
    ArrayList<View> viewList;
    /**
     * Volatile so a thread started by an earlier onStart sees that it has been replaced and leaves
     * its loop.
     */
    volatile TimeCountThread timeCountThread;
    /**
     * Counter stepped down by startCout and reset to 60 once it reaches zero.
     */
    private int secs = 60;
    /**
     * Position in olinelist whose vote request is pending, set by callBackMainAct type 1; while it
     * is -1 the vote response changes no row.
     */
    private int focusedPosition = -1;
    /**
     * Countdown strings per row-view index, written by the countdown thread and copied into views
     * by showTimeCount; entries are created on first use and never removed.
     */
    HashMap<Integer, ShowTimeCountHolderData> mapHolderData = new HashMap<Integer, ShowTimeCountHolderData>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.home_show_main);
        addTextNav(null, null, "好声音现场", "");

        // initView must run first because initDate attaches the adapter to lv_show, which initView
        // looks up.
        initView();
        initDate();
    }

    private void initDate() {
        bitmapUtils = new BitmapUtils(HomeShowAct.this);
        // Built in onCreate because the countdown thread started in onStart reads homeShowAdapter,
        // and onCreate runs before onStart.
        homeShowAdapter = new HomeShowAdapter(HomeShowAct.this, olinelist, bitmapUtils);
        lv_show.setAdapter(homeShowAdapter);


    }

    @Override
    protected void onStart() {
        super.onStart();
        threadRun = true;
        // A new thread on each start; storing it in timeCountThread makes an older thread still in
        // its sleep fail the identity check in its loop and stop.
        timeCountThread = new TimeCountThread();
        timeCountThread.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        threadRun = false;
        if (timeCountThread != null) {
            // Interrupting cuts the one-second sleep short; the exception is caught and the loop
            // then sees threadRun false.
            timeCountThread.interrupt();
        }
    }


    private void initView() {
        lv_show = (ListView) findViewById(R.id.lv_show);
        listview = (ListView) findViewById(R.id.listview);
        listAdapter = new ShowRoomAdapter(this, roomlist);
        listview.setAdapter(listAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The room bean and the current cookie go to ChatActivity under the keys bean and
                // cookie; cookie can still be null if its response has not arrived.
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", roomlist.get(position));
                bundle.putString("cookie", cookie);
                openAct(ChatActivity.class, bundle);
            }
        });
    }


    // 计时加倒计时方法
    class TimeCountThread extends Thread {

        @Override
        public void run() {
            // Runs until onStop clears threadRun or a newer thread replaces this one in
            // timeCountThread.
            while (threadRun && timeCountThread == this) {

                // Re-read each pass so the loop works on the adapter's current rows, not those of
                // the previous tick.
                viewList = homeShowAdapter.getViewList();
                mapI2Position = homeShowAdapter.getMapI2Position();
                mapHolder = homeShowAdapter.getMapHolder();
                // Holding the list's lock keeps onHttpResult from clearing olinelist between the
                // size check and the get below.
                synchronized (olinelist) {
                for (int i = 0; i < viewList.size(); i++) {

                    // 秀表演时间
                    // 取出时间 string  集
                    Integer position = mapI2Position.get(i);
                    // Rows with no mapped position, or a position past the end of a shorter list,
                    // are skipped.
                    if (position == null || position >= olinelist.size()) {
                        continue;
                    }
                    // The start time is treated as seconds and turned into milliseconds by
                    // appending three zeros before parsing, e.g. 1500000000 becomes 1500000000000;
                    // a non-numeric value throws NumberFormatException and ends the thread.
                    long startTime = Long.valueOf(olinelist.get(position).getShow_time_start() + "000");
                    long nowDate = new Date().getTime();
                    // Milliseconds until the show starts; zero or negative once it has started.
                    long mtime = startTime - nowDate;

                    if (!mapHolderData.containsKey(i)) {
                        mapHolderData.put(i, new ShowTimeCountHolderData());
                    }
                    ShowTimeCountHolderData holderData = mapHolderData.get(i);

                    // 转换时间
                    if (mtime > 0) {

                        // Splits mtime into whole days and the remaining hours, minutes and
                        // seconds, e.g. 90061000 ms gives 1 day, 1 hour, 1 min, 1 sec; the local
                        // secs here hides the field of the same name.
                        long day = mtime / (1000 * 60 * 60 * 24);
                        long hour = (mtime / (1000 * 60 * 60)) - (day * 24);
                        long min = ((mtime / (60 * 1000)) - (day * 24 * 60)) - (hour * 60);
                        long secs = (mtime / 1000) - (day * 24 * 60 * 60) - (hour * 60 * 60) - (min * 60);
                        // Each value passes through Tools.getPerfectLong, then a newline and a
                        // unit label are appended, giving two-line text per cell.
                        holderData.setDays(Tools.getPerfectLong(day) + "\nDays");
                        holderData.setHours(Tools.getPerfectLong(hour) + "\nHours");
                        holderData.setMins(Tools.getPerfectLong(min) + "\nMins");
                        holderData.setSecs(Tools.getPerfectLong(secs) + "\nSecs");

                    } else {
                        // Shows that have started show all-zero counters instead of negative
                        // numbers.
                        holderData.setDays("00\nDays");
                        holderData.setHours("00\nHours");
                        holderData.setMins("00\nMins");
                        holderData.setSecs("00\nSecs");
                    }
                }
                }

                // Views may only be changed on the main thread, so the computed strings are handed
                // over by posting message 2 to handler.
                handler.sendEmptyMessage(2);

                try {
                    // One tick per second; each pass recomputes from the clock, so a late tick
                    // does not make the countdown drift.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }

    }


    /**
     * Created on the main thread, so handleMessage runs there; only message 2 is acted on.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    showTimeCount();
                    break;
            }
        }
    };


    public void showTimeCount() {
        // mapHolder and viewList stay null until the countdown thread's first pass fills them.
        if (mapHolderData == null || mapHolder == null || viewList == null) {
            return;
        }
        // Takes the same lock as the countdown thread, so a row's four strings are not read while
        // that thread is writing them.
        synchronized (olinelist) {
        for (int i = 0; i < viewList.size(); i++) {
            ShowTimeCountHolderData beanData = mapHolderData.get(i);
            // Row indexes the thread has not reached yet have no data and keep their current text.
            if (beanData != null) {
                mapHolder.get(i).tv_days.setText(mapHolderData.get(i).getDays());
                mapHolder.get(i).tv_hours.setText(mapHolderData.get(i).getHours());
                mapHolder.get(i).tv_mins.setText(mapHolderData.get(i).getMins());
                mapHolder.get(i).tv_secs.setText(mapHolderData.get(i).getSecs());
            }
        }
        }
    }

    /**
     * Steps the shared counter down by one, wrapping from 1 back to 60, writes it to every show
     * bean and redraws the list.
     */
    public void startCout() {
        // 时间

        secs--;
        if (secs <= 0) {
            secs = 60;
        }

        // 时间相加
        for (int i = 0; i < olinelist.size(); i++) {
            olinelist.get(i).setSecs(secs);
        }


        homeShowAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests go out on every resume, so coming back to the screen refreshes the cookie,
        // the room list that follows it and the live list.
        getCookieDate();
        getLiveList();
        Log.v(TAG, "onResume");
        // 百度统计
        StatService.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();

        // 百度统计
        StatService.onPause(this);
    }

    @Override
    public void onClick(View v) {
    }


    /**
     * 获取cookie
     */

    public void getCookieDate(){
        quickHttpRequest(COOKIEDATE, new GetShowCookieRun());
    }

    /**
     * 获取直播列表
     */
    public void getLiveList(){
        quickHttpRequest(SHOW_LIVE_LIST, new ShowLiveInfoRun());
    }

    /**
     * 获取点赞
     */

    public void focusLive(String live_id){
        if (!Utils.isNullOrEmpty(live_id)) {
            quickHttpRequest(SHOW_LIVE_FOCUS, new ShowVoteRun(live_id));
        }
    }

    public void getLiveRommId(String live_id){
        if (!Utils.isNullOrEmpty(live_id)) {
            quickHttpRequest(SHOW_LIVE_ROOMID, new ShowGetRommIdRun(live_id));
        }
    }

    @Override
    public void onHttpResult(int id, HttpResultBeanBase obj) {

        if (COOKIEDATE == id) {

            if (obj.isCODE_200()) {
                GetShowCookieRun.GetCookieBean bean = (GetShowCookieRun.GetCookieBean) obj;
                String mCoo = bean.getBody().getAuthinfo();
                cookie = mCoo;
                // The room list needs the cookie as a header, so it is requested only after a
                // non-null cookie arrives.
                if (cookie != null) {
                    getList();
                }
            } else {
                showToast(obj.getMsg());
            }

        }
        if (SHOW_LIVE_LIST == id) {
            if (obj.isCODE_200()) {
                ShowLiveInfoRun.ShowLiveInfoBean bean = (ShowLiveInfoRun.ShowLiveInfoBean) obj;
                ShowLiveBodyBean showLiveBodyBean = bean.getBody();
                ArrayList<ShowLiveBean> today = showLiveBodyBean.getToday_show();
                ArrayList<ShowLiveBean> recentlist = showLiveBodyBean.getRecent_show();
                ArrayList<ShowLiveBean> pastlist = showLiveBodyBean.getPast_show();
                // Rebuilt under the list's lock so the countdown thread never sees a half-filled
                // list.
                synchronized (olinelist) {
                olinelist.clear();
                // Groups are appended in the order today, recent, past, and the first item of each
                // non-empty group gets a flag so the adapter can tell where that group starts.
                if (today.size() > 0) {
                    today.get(0).setFlag("1");//今天节目
                    olinelist.addAll(today);
                }
                if (recentlist.size() > 0) {
                    recentlist.get(0).setFlag("2");// 2 待开始节目
                    olinelist.addAll(recentlist);
                }

                if (pastlist.size() > 0) {
                    // The list size before the past shows are added is the index of the first past
                    // show, e.g. 2 today and 3 recent give 5; -1 tells the adapter there are none.
                    homeShowAdapter.setPastFlagposition(olinelist.size());
                    pastlist.get(0).setFlag("3");// 3  往期节目中的第一条
                    olinelist.addAll(pastlist);
                } else {
                    homeShowAdapter.setPastFlagposition(-1);
                }
                }

                homeShowAdapter.notifyDataSetChanged();
            } else {
                showToast(obj.getMsg());
            }

        }

        if (SHOW_LIVE_FOCUS == id) {
            if (obj.isCODE_200()) {
                ShowVoteRun.ShowVoteBean bean = (ShowVoteRun.ShowVoteBean) obj;
                if (focusedPosition >= 0 ) {
                    olinelist.get(focusedPosition).setHas_focus(bean.getBody().getIs_focus());
                    int wishedNum = olinelist.get(focusedPosition).getWish_number();
                    // The server's focus state decides the local counter: 1 adds one wish, 0
                    // removes one, any other value leaves it unchanged.
                    if ("1".equals(bean.getBody().getIs_focus())) {
                        olinelist.get(focusedPosition).setWish_number(wishedNum + 1);
                    } else if ("0".equals(bean.getBody().getIs_focus())) {
                        olinelist.get(focusedPosition).setWish_number(wishedNum - 1);
                    }
                    homeShowAdapter.notifyDataSetChanged();
                }
            } else {
                showToast(obj.getMsg());
            }
        }

        if (SHOW_LIVE_ROOMID == id){
            if (obj.isCODE_200()) {
                ShowGetRommIdRun.ShowGetRommIdBean bean = (ShowGetRommIdRun.ShowGetRommIdBean) obj;
                String rommId = bean.getBody().getRoom_id();

                // A bean carrying only the room id, so ChatActivity gets the same bean and cookie
                // keys as when a room is tapped in the room list.
                ShowRommObjBean showRommObjBean = new ShowRommObjBean();
                showRommObjBean.setRoomId(rommId);
                Bundle bundle = new Bundle();
                bundle.putString("cookie",cookie);
                bundle.putSerializable("bean", showRommObjBean);
                openAct(ChatActivity.class, bundle);
            } else {
                showToast(obj.getMsg());
            }
        }
    }


    // 获取房间列表
    public void getList() {
        try {
            startRequest();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * POSTs for the room list with the stored cookie as the Cookie header; onFailure does nothing,
     * so a failed request leaves roomlist as it was.
     */
    private void startRequest() throws URISyntaxException {
        // 创建xUtils
        HttpUtils http = new HttpUtils();
        RequestParams param = new RequestParams();
        param.addHeader("Cookie", cookie);
        http.send(HttpRequest.HttpMethod.POST, // 请求方式为POST
                // 获取房间列表url
                "https://live.example/index_index2.action?tag=-1&order=1", param, new RequestCallBack<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onLoading(long total, long current,
                                          boolean isUploading) {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String response = responseInfo.result;

                        // 解析出来是不是000000
                        ShowSimpleBean simpleBean = JSON.parseObject(response, ShowSimpleBean.class);
                        // The body is first parsed only to read its code; only for 000000 is the
                        // same text parsed again as ShowRommBean, whose obj list then replaces
                        // roomlist.
                        if ("000000".equals(simpleBean.getCode())) {
                            ShowRommBean rommBean = JSON.parseObject(response, ShowRommBean.class);
                            roomlist.clear();
                            roomlist.addAll(rommBean.getObj());
                            listAdapter.notifyDataSetChanged();

                        } else {
                            showToast(simpleBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {

                    }
                });
    }


    /**
     * Row actions from the adapter: type 1 votes on the show id in msg and records its position
     * from object so the response can update that row; type 2 asks for the show's room id, whose
     * response opens ChatActivity.
     */
    @Override
    public void callBackMainAct(int type, String msg, Object object) {

        if (1 == type) {
            focusedPosition = (int) object;
            focusLive(msg);
        }

        if (2 == type) {
            int title = (int) object;
            getLiveRommId(msg);
        }
    }
}
