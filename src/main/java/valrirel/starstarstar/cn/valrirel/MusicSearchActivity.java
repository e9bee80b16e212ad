/*
 * Runs a paged song search and shows the results in a pull-to-refresh list. A keyword arrives in
 * the "search_key" extra or is typed into the search box, and each MusicSearchRun request asks for
 * one page of perpage (18) songs. onHttpResult appends the songs to songlist, which backs the
 * adapter. Pull-down restarts at page 1 through getData, and pull-up moves page forward through
 * search until the page count derived from sum is reached. page, sum and searchKey are shared by
 * the click handler, the refresh callbacks and the result callback. A "com.xiulifang.music"
 * broadcast finishes the screen.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.adapter.MusicSearchAdapter;
import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocol.MusicSearchRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshListView;
import valrirel.starstarstar.cn.utils.Tools;

public class MusicSearchActivity extends HttpMyActBase implements View.OnClickListener{
    private ImageView image_btn_search;
    private PullToRefreshListView home_list;
    private EditText edit_text_key;
    private static final int MUSIC_SEARCH_INFO = 1;
    private MusicSearchAdapter musicSearchAdapter;
    private BroadcastReceiver broadcastReceiver;
    /**
     * Holds only the songs of the most recent response before they are copied into songlist.
     */
    private List<MusicSearchRun.MusicSearchResultBean.Body.Song> songList;
    /**
     * Accumulates songs across pages; the adapter keeps this instance, so it is cleared and filled
     * in place, never replaced.
     */
    private ArrayList<MusicSearchRun.MusicSearchResultBean.Body.Song> songlist;
    private String searchKey;
    /**
     * Total match count from the last successful response; it stays 0 until one arrives.
     */
    private int sum;
    private int pageNum;
    /**
     * 1-based number of the last requested page.
     */
    private int page =1;
    private int perpage=18;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatService.onEvent(this,"music_main","");
        replaceFillInRoot(R.layout.music_main_search);
        addTextNav("搜索");
        // Finishes this screen when the app broadcasts "com.xiulifang.music"; it is registered
        // just below and unregistered in onDestroy.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if("com.xiulifang.music".equals(action)){
                    finish();
                }
            }
        };
        registerReceiver(broadcastReceiver, new IntentFilter("com.xiulifang.music"));
        initView();
        // The keyword goes through the edit box only to be trimmed, then the box is cleared and
        // page 1 is requested at once.
        searchKey =getIntent().getExtras().get("search_key").toString();
        if(searchKey != null){
            edit_text_key.setText(searchKey);
            searchKey = edit_text_key.getText().toString().trim();
            edit_text_key.setText("");
            quickHttpRequest(MUSIC_SEARCH_INFO, new MusicSearchRun(searchKey,page,perpage));
        }
        songlist = new ArrayList<>();
        musicSearchAdapter = new MusicSearchAdapter(songlist,this);
        home_list.setAdapter(musicSearchAdapter);
        // OnRefreshListener2 gives separate callbacks for the two pull directions: down reloads
        // from page 1, up loads the next page.
        home_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                search();
            }
        });
    }

    private void search() {
        // Example: if getPageNum returns 3 and page is 2, page becomes 3 and page 3 is requested;
        // a further pull at page 3 sends no request.
        int pageCount = Tools.getPageNum(perpage, sum);
        if (page<pageCount) {
            page++;
            quickHttpRequest(MUSIC_SEARCH_INFO, new MusicSearchRun(searchKey, page,perpage));
        }else{
            // With no pages left, the loading view is shown briefly and the handler ends the
            // refresh after 200 ms, so the pull-up indicator does not stay open.
            showLoading();
            handler.sendEmptyMessageDelayed(0,200);
        }
    }

    private void getData() {
        // Resetting to 1 makes onHttpResult clear the old results before adding the new first
        // page.
        page = 1;
        quickHttpRequest(MUSIC_SEARCH_INFO, new MusicSearchRun(searchKey, page,perpage));
    }
    /*
    * 初始化搜索页相关控件*/
    private void initView() {
        edit_text_key = (EditText) findViewById(R.id.edit_text_key);
        home_list = (PullToRefreshListView) findViewById(R.id.home_list);
        image_btn_search = (ImageView) findViewById(R.id.image_btn_search);
        image_btn_search.setOnClickListener(this);
    }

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

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.image_btn_search:
                StatService.onEvent(this,"image_btn_search","");
                // Reads the typed keyword, clears the box and hides the keyboard, then restarts
                // the search from page 1.
                searchKey = edit_text_key.getText().toString().trim();
                edit_text_key.setText("");
                hideInputSoft();
                getData();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onHttpResult(int tag, HttpResultBeanBase obj) {
        // Ends the refresh indicator on every result, including failed ones.
        home_list.onRefreshComplete();
        if(tag == MUSIC_SEARCH_INFO && obj.isCODE_200()){
            // Page 1 means a new search or a pull-down, so earlier songs are dropped; later pages
            // are appended.
            if(page==1){
                songlist.clear();
            }
            MusicSearchRun.MusicSearchResultBean search = (MusicSearchRun.MusicSearchResultBean) obj;
            songList = search.getBody().getSong();
            // sum is refreshed on each response so search() pages against the latest total.
            sum = search.getBody().getTotal();
            songlist.addAll(songList);
            musicSearchAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Receives only the delayed empty message from search() and closes the pull-up state.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            home_list.onRefreshComplete();
            hideLoading();
        }
    };

    @Override
    protected void onDestroy() {
        // Unregisters the receiver added in onCreate before the activity is torn down.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }
}
