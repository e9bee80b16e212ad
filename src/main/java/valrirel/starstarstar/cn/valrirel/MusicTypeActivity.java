/*
 * Lists song categories and opens the song list for the one tapped. initView attaches an adapter
 * over itemList and then calls requestCategoryData. Its response, tagged CATEGORYDATA, appends the
 * server's categories to itemList and refreshes the adapter. A tap packs the chosen category's id
 * into a MusicSearcBean and opens MusicOrderListActivity. A "com.xiulifang.music" broadcast
 * finishes the screen, with the receiver registered in onCreate and removed in onDestroy.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;

import valrirel.starstarstar.cn.adapter.MusicTypeAdapter;
import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocol.MusicCategory;
import valrirel.starstarstar.cn.protocol.MusicCategoryRun;
import valrirel.starstarstar.cn.protocol.MusicSearcBean;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;

public class MusicTypeActivity extends HttpMyActBase implements View.OnClickListener{
    private static final int MUSIC_SEARCH_INFO = 1;
    private ListView lv_typelistview;
    private MusicTypeAdapter musicTypeAdapter;
    /**
     * Request tag 100, matched in onHttpResult to recognise the category response.
     */
    public static int CATEGORYDATA=100;
    private ArrayList<MusicCategory> itemList;
    private BroadcastReceiver broadcastReceiver;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.music_activity_type);
        addTextNav("分类点歌");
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

    }

    public void requestCategoryData(){
        // A successful response is appended to itemList without clearing it; within this screen
        // the request is made only from initView.
        quickHttpRequest(CATEGORYDATA,new MusicCategoryRun("1","700"));
    }

    private void initView() {
        lv_typelistview = (ListView) findViewById(R.id.lv_typelistview);
        // The adapter keeps this list instance, so results are added to it in place and
        // notifyDataSetChanged redraws them.
        itemList = new ArrayList<>();
        musicTypeAdapter = new MusicTypeAdapter(this,itemList);
        lv_typelistview.setAdapter(musicTypeAdapter);
        lv_typelistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("chovice", "分类点歌");
                // The tapped category's id is the last constructor argument; the other arguments
                // are fixed values, and "chovice" carries a fixed label string.
                bundle.putSerializable("music_search_bean",new MusicSearcBean("", "1", "18", "", itemList.get(position).getId()));
                openAct(MusicOrderListActivity.class, bundle);
            }
        });
        requestCategoryData();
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
        }
    }

    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj) {
        // The tag is checked before the cast, and only a CODE_200 result is treated as a category
        // list.
        if(CATEGORYDATA ==id && obj.isCODE_200()){
            MusicCategoryRun.MusicCategoryFatherBean musicCategoryFatherBean = (MusicCategoryRun.MusicCategoryFatherBean) obj;
            itemList.addAll(musicCategoryFatherBean.getBody().getCategory());
            musicTypeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver registered in onCreate.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }
}
