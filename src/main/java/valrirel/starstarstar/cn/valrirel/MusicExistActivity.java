/*
 * Shows the user's ordered songs in a pull-to-refresh list, paged with a string page number. Every
 * load goes through requestOrderedList, and replies return to onHttpResult by id. A reply for page
 * "1" replaces the list, later pages append, and the server's has_next decides whether pull-up
 * stays offered. Cancelling an order sends CancelSongRun, and on success the list reloads from
 * page "1".
 */
package valrirel.starstarstar.cn.valrirel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;

import valrirel.starstarstar.cn.adapter.MusicOrderedAdapter;
import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocol.CancelSongRun;
import valrirel.starstarstar.cn.protocol.MusicExistRun;
import valrirel.starstarstar.cn.protocol.MusicOrderBean;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshListView;

public class MusicExistActivity extends HttpMyActBase implements View.OnClickListener {
  /**
   * Request ids used to tell the list reply from the cancel reply in onHttpResult.
   */
  private static final int ORDEREDLIST = 0x065;
  private static final int CANCEL_SONG = 0x066;
  private PullToRefreshListView listView;
  private ArrayList<MusicOrderBean> list;
  private MusicOrderedAdapter adapter;
  /**
   * Kept as a string: pull-up parses and increments it, and onHttpResult treats "1" as replace
   * rather than append.
   */
  private String page = "1";
  /**
   * Page size sent with every list request.
   */
  private String perpage = "18";

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    replaceFillInRoot(R.layout.music_activity_exist);
    StatService.onEvent(this,"music_ordered_main","");
    addTextNav("已点歌曲");
    initView();

  }
  private void initView() {
    list= new ArrayList<MusicOrderBean>();
    listView = (PullToRefreshListView)findViewById(R.id.lv_music_ordered);
    adapter = new MusicOrderedAdapter(MusicExistActivity.this,list);
    listView.setAdapter(adapter);
    // A tap on an order the server marks cancellable (could_cancel "1") asks, then cancels it.
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position is shifted down by one before indexing list.
        final MusicOrderBean order = list.get(position - 1);
        if ("1".equals(order.getCould_cancel())) {
          new AlertDialog.Builder(MusicExistActivity.this).setMessage("取消点歌《" + order.getSong_name() + "》?")
              .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                  cancelOrderedSong(order.getId());
                }
              }).setNegativeButton("取消", null).show();
        }
      }
    });
    listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

      @Override
      public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = "1";
        requestOrderedList();
      }

      @Override
      public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // If page does not parse as an integer, the exception is swallowed, page is left unchanged
        // and nothing is requested.
        try{
          int mpage  =Integer.parseInt(page);
          mpage++;
          page = mpage + "";
          requestOrderedList();
        }catch (Exception e){}

      }
    });


  }

  private void requestOrderedList(){
    quickHttpRequest(ORDEREDLIST, new MusicExistRun(page,perpage));
  }
  private void cancelOrderedSong(String id){
    quickHttpRequest(CANCEL_SONG,new CancelSongRun(id));
  }
  @Override
  protected void onResume() {
    // The list is requested on every resume, including the first, since onCreate sends no request.
    // It starts again from page "1" so the list is replaced rather than appended.
    page = "1";
    requestOrderedList();
    super.onResume();
    StatService.onResume(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    StatService.onPause(this);
  }
  @Override
  public void onClick(View view) {
    switch (view.getId()) {

    default:
      break;
    }
  }

  @Override
  protected void onHttpResult(int id, HttpResultBeanBase obj) {
    // Ends the refresh indicator for both reply kinds, success or failure.
    listView.onRefreshComplete();
    if(ORDEREDLIST == id){
      if(obj.isCODE_200()){
        MusicExistRun.MusicExistRunBean musicExistRunBean = (MusicExistRun.MusicExistRunBean)obj;
        if("1".equals(page)){
          list.clear();
          list.addAll(musicExistRunBean.getBody().getOrder());
        }else{
          list.addAll(musicExistRunBean.getBody().getOrder());
        }
        // Only has_next "1" keeps pull-up; any other value, including null, leaves pull-down only.
        if("1".equals(musicExistRunBean.getBody().getHas_next())){
          listView.setMode(PullToRefreshBase.Mode.BOTH);
        }else{
          listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
       adapter.notifyDataSetChanged();
      }else if(!"1".equals(page)){
        page = (Integer.parseInt(page) - 1) + "";
      }
    }
    // Cancel failures are shown. On success the list is reloaded from page "1".
    if(CANCEL_SONG == id){
      if(!obj.isCODE_200()){
       showToast(obj.getMsg());
      }else{
        page = "1";
        requestOrderedList();
      }
    }
  }
}
