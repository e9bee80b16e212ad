/*
 * Shows a paged, searchable list of revival-round entries for one program and station, lets the
 * user vote for an entry, and shows a live countdown. Each request goes out through
 * quickHttpRequest with an id, and onHttpResult handles the reply by that id. The page and
 * isSearch fields decide whether a pull gesture loads the normal listing or search results. The
 * first successful listing reply starts TimeCountThread, which writes formatted text into
 * holderData every second and posts message 2 to handler, which copies that text into the four
 * TextViews on the main thread. A vote keeps its row in votedFuhuo so a successful reply can raise
 * that row's count locally.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.Date;

import valrirel.starstarstar.cn.adapter.HaixuanFuhuoAdapter2;
import valrirel.starstarstar.cn.base.HttpLoginMyActBase;
import valrirel.starstarstar.cn.bean.Fuhuo;
import valrirel.starstarstar.cn.bean.ShowTimeCountHolderData;
import valrirel.starstarstar.cn.fragment.ChatShowFace;
import valrirel.starstarstar.cn.protocol.FuhuoRun;
import valrirel.starstarstar.cn.protocol.FuhuoSearchRun;
import valrirel.starstarstar.cn.protocol.FuhuoVoteRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshListView;
import valrirel.starstarstar.cn.utils.Tools;

import m.framework.utils.Utils;

/**
 * 海选复活赛人气版
 */
public class HaixuanFuhuoAct extends HttpLoginMyActBase implements ChatShowFace{
    /**
     * One-based page number. Pull-up increments it before the request, and a failed reply for page
     * 2 or later decrements it again, so the next pull-up asks for the same page.
     */
    private int page=1;
    private int perpage=10;
    /** 请求复活赛的数据 */
    public static final int DATA_FUHUO =85;
    /** 搜索 */
    public static final int DATA_SEARCH =86;
    /** 投票 */
    public static final int DATA_VOTE =87;

    /*传过来的节目号码*/
    private String program_id;
    /**
     * Both ids must be non-empty. Otherwise getData and getSearchData send no request.
     */
    private String station_id;

    private BitmapUtils bitmapUtils;//加载网络图片的框架

   /**
    * The adapter gets this same instance. Results are applied by changing it in place and calling
    * notifyDataSetChanged; assigning a new list would leave the adapter showing the old one.
    */
   private ArrayList<Fuhuo> list=new ArrayList<Fuhuo>();//数据源
    private HaixuanFuhuoAdapter2 haixuanFuhuoAdapter2;

    private PullToRefreshListView listview;
    private EditText edit_text_key;/*搜索框*/
    private ImageView image_btn_search;/*搜索按钮*/

    private TextView tv_secs;
    private TextView tv_mins;
    private TextView tv_hours;
    private TextView tv_days;

    /**
     * Written by TimeCountThread and read on the main thread in showTimeCount after message 2
     * arrives.
     */
    private ShowTimeCountHolderData holderData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.activity_haixuan_fuhuo);
        Intent intent = getIntent();
        program_id = intent.getStringExtra("program_id");
        station_id = intent.getStringExtra("station_id");
        addTextNav("复活赛人气版");
        bitmapUtils=new BitmapUtils(this);
        initView();
        initData();
    }
    /**
     * Created on the first successful DATA_FUHUO reply. onDestroy only clears its flag, so the
     * loop ends after its current one-second sleep.
     */
    private   TimeCountThread timeCountThread;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeCountThread != null) {
            timeCountThread.cancelIsRunning();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
    /**
     * Built while the activity is constructed on the main thread, so handleMessage runs there.
     * Message 2 is the only one handled, and the countdown thread posts it once per tick.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 2:
                    showTimeCount();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * The adapter and holderData must exist before getData. onHttpResult calls
     * notifyDataSetChanged on the adapter, and the countdown thread reads holderData.
     */
    private void initData() {
        haixuanFuhuoAdapter2=new HaixuanFuhuoAdapter2(this,list,bitmapUtils);
        listview.setAdapter(haixuanFuhuoAdapter2);
        holderData=new ShowTimeCountHolderData();
        getData();

        image_btn_search.setOnClickListener(new View.OnClickListener() {//搜索
            @Override
            public void onClick(View v) {
                // Nothing in this class sets isSearch back to false, so after the first search
                // every pull gesture requests search results.
                isSearch=true;
                page=1;
                searchKey=edit_text_key.getText().toString().trim();
                getSearchData();
            }
        });
    }

    private void initView() {

        image_btn_search = (ImageView) findViewById(R.id.image_btn_search);
        edit_text_key = (EditText) findViewById(R.id.edit_text_key);
        listview = (PullToRefreshListView) findViewById(R.id.listview);
        tv_secs = (TextView) findViewById(R.id.tv_secs);
        tv_mins = (TextView) findViewById(R.id.tv_mins);
        tv_hours = (TextView) findViewById(R.id.tv_hours);
        tv_days = (TextView) findViewById(R.id.tv_days);

        // OnRefreshListener2 gives separate callbacks for pull-down, which reloads page 1, and
        // pull-up, which loads the next page.
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to 1 makes the reply clear the list before adding, so the results
                // replace the list instead of being appended.
                page=1;
                if(isSearch){
                    getSearchData();
                }else{
                    getData();

                }
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                if(isSearch){
                    getSearchData();
                }else{
                    getData();
                }
            }
        });
    }

    @Override
    public void callBackMainAct(int type, String msg,Object object) {
        // Type 3 is a vote. msg carries the uid and object carries the row position as an Integer.
        // The row item is kept so the vote result can update that row.
        if(3==type){
            String uid=msg;
            // object must be an Integer. The cast unboxes it, and the value must be a valid index
            // into list.
            votedPosition= (int) object;
            votedFuhuo=list.get(votedPosition);
            voteUid(uid,program_id);
        }
    }
    /**
     * Only one pending vote is remembered. If a second vote starts before the first reply, the
     * stored row is replaced and the DATA_VOTE reply updates that newer row.
     */
    private int votedPosition;
    private Fuhuo votedFuhuo;
    private void voteUid(String uid,String program_id) {
        quickHttpRequest(DATA_VOTE,new FuhuoVoteRun(uid,program_id));
    }

    private void getData(){
        if (!Utils.isNullOrEmpty(program_id)&&!Utils.isNullOrEmpty(station_id)){
            quickHttpRequest(DATA_FUHUO,new FuhuoRun(page + "", perpage + "", program_id, station_id));
        }
    }
    private String searchKey;
    private void getSearchData() {
        // An empty keyword after trimming only shows a toast and stops the refresh indicator. page
        // has already been reset to 1 by the caller.
        if(Utils.isNullOrEmpty(searchKey)){
            showToast("请输入搜索关键字");
            listview.onRefreshComplete();
        }else{
            if (!Utils.isNullOrEmpty(program_id)&&!Utils.isNullOrEmpty(station_id)){
                quickHttpRequest(DATA_SEARCH,new FuhuoSearchRun(page + "", perpage + "", program_id, station_id,searchKey));
            }
        }

    }
    private boolean isSearch=false;
    /**
     * Called only from handler on the main thread. The strings already hold a number, a newline
     * and a unit label.
     */
    private void showTimeCount(){
        tv_days.setText(holderData.getDays());
        tv_hours.setText(holderData.getHours());
        tv_mins.setText(holderData.getMins());
        tv_secs.setText(holderData.getSecs());
    }
    @Override
    public void onHttpResult(int id, HttpResultBeanBase obj) {
        // Stops the refresh indicator for every reply type, including votes, whether the request
        // succeeded or failed.
        listview.onRefreshComplete();
        if(DATA_FUHUO==id){
            if(obj.isCODE_200()){
                FuhuoRun.FuhuoBodyBean bodyBean= (FuhuoRun.FuhuoBodyBean) obj;
                // Page 1 replaces the rows; any later page appends to them.
                if (1==page){
                    list.clear();
                }
                // The countdown starts only when no thread is running, using the timestamp from
                // this reply. Later refreshes do not restart it while it runs.
                if (timeCountThread == null || !(timeCountThread.isRunning) ) {
                    timeCountThread = new TimeCountThread(bodyBean.getBody().getTimestamp());
                    timeCountThread.setIsRunning(true);
                    timeCountThread.start();}
                String total=bodyBean.getBody().getTotal().trim();
                list.addAll(bodyBean.getBody().getList());
                // Compares the server's total to the loaded row count as strings. Example with 10
                // per page and total "23": after pages 1 and 2 there are 20 rows, so the mode is
                // BOTH; after page 3 there are 23 rows, so the mode is PULL_FROM_START, which
                // turns off pull-up. A total that differs only in format, such as "023", never
                // matches.
                if ((list.size() + "").equals(total)) {
                    listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    listview.setMode(PullToRefreshBase.Mode.BOTH);
                }
                haixuanFuhuoAdapter2.notifyDataSetChanged();
            }else{
                if (page>1){
                    page--;
                }
                showToast(obj.getMsg());
            }
        }
        if(DATA_SEARCH==id){
            if(obj.isCODE_200()){
                // Same handling as DATA_FUHUO, except that the search reply does not start the
                // countdown.
                FuhuoSearchRun.FuhuoBodyBean bodyBean= (FuhuoSearchRun.FuhuoBodyBean) obj;
                if (1==page){
                    list.clear();
                }
                String total=bodyBean.getBody().getTotal().trim();
                list.addAll(bodyBean.getBody().getList());
                if ((list.size() + "").equals(total)) {
                    listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    listview.setMode(PullToRefreshBase.Mode.BOTH);
                }
                haixuanFuhuoAdapter2.notifyDataSetChanged();
            }else{
                if (page>1){
                    page--;
                }
                showToast(obj.getMsg());
            }
        }
        if(DATA_VOTE==id){
            if (obj.isCODE_200()){
                // The count is raised locally instead of being fetched again, for example "41"
                // becomes "42". If the stored count is not an integer, parsing throws, the
                // exception is swallowed and the row is left unchanged.
                String voteNum =votedFuhuo.getVote_number();
                try{
                    int voten=Integer.parseInt(voteNum);
                    voten++;
                    votedFuhuo.setVote_number(voten+"");
                    haixuanFuhuoAdapter2.notifyDataSetChanged();
                }catch (Exception e){
                }
            }else{
                showToast(obj.getMsg());
            }
        }
    }
    /**
     * Counts down to the server timestamp, which is taken as seconds, and recomputes the remaining
     * time on every loop.
     */
    class TimeCountThread extends Thread{
        private String timestamp;
        private volatile boolean isRunning;
        TimeCountThread(String timestamp){
            this.timestamp=timestamp;
            }
        public void setIsRunning(boolean isRunning){
            this.isRunning=isRunning;
            }
        public void cancelIsRunning(){
            this.isRunning=false;
            }

        @Override
        public void run() {
                // isRunning is volatile, so a cancel made on the main thread is seen here before
                // the next tick.
                while(isRunning){
                    Log.v("thread", Thread.currentThread() + "");
                    try{
                        // Appending "000" turns seconds into milliseconds. A non-numeric timestamp
                        // throws here and stops the loop through the catch below.
                        long startTime= Long.valueOf(timestamp + "000");
                        long nowDate= new Date().getTime();
                        long mtime = startTime, mtime1, mtime2, mtime3;
                        mtime = startTime - nowDate;
                        if(mtime > 0) {
                            // Breaks the remaining milliseconds into days, hours, minutes and
                            // seconds. Example: 90061000 ms gives day 1, hours 25-24=1, mins
                            // 1501-1440-60=1, secs 90061-86400-3600-60=1.
                            long day = (mtime) / (1000 * 60 * 60 * 24);
                            mtime1 = (mtime) / (1000 * 60 * 60) - (day * 24);
                            mtime2 = (mtime) / ( 1000 * 60) - (day * 24 * 60) - (mtime1 * 60);
                            mtime3 = (mtime) / ( 1000) - (day * 24 * 60 * 60) - (mtime1 * 60 * 60) - (mtime2 * 60);
                            holderData.setDays(Tools.getPerfectLong(day) + "\nDays");
                            holderData.setHours(Tools.getPerfectLong(mtime1) + "\nHours");
                            holderData.setMins(Tools.getPerfectLong(mtime2) + "\nMins");
                            holderData.setSecs(Tools.getPerfectLong(mtime3) + "\nSecs");
                        }else{
                            holderData.setDays("00\nDays");
                            holderData.setHours("00\nHours");
                            holderData.setMins("00\nMins");
                            holderData.setSecs("00\nSecs");
                        }
                     handler.sendEmptyMessage(2);
                    }catch (Exception e){
                        cancelIsRunning();
                    }
                    try {
                        // About one tick per second. Ticks are not aligned to clock seconds, so
                        // the display can lag by up to a second.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
        }
    }
}
