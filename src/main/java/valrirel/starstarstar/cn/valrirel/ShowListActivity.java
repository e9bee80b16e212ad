/*
 * Shows a paged, pull-to-refresh grid that switches between two lists: replay videos and online
 * rooms. Tapping a header tab calls clickPlay, which records the active list in current_page,
 * resets page to 1 and requests the first page. Pulling down or up re-requests page 1 or the next
 * page of whichever list is active. Every response arrives in onHttpResult keyed by its request
 * id, which clears or appends rows, re-attaches the matching adapter, or rolls the page back on
 * failure. Vote and praise taps from the replay adapter record the row position so the matching
 * response can bump that row's counter.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;

import valrirel.starstarstar.cn.adapter.GridAdapter;
import valrirel.starstarstar.cn.adapter.HomeClickPlayAdapter;
import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocol.CancvsNewRun;
import valrirel.starstarstar.cn.protocol.OnlineRoomRun;
import valrirel.starstarstar.cn.protocol.RoomsRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshGridView;
import valrirel.starstarstar.cn.view.MyInterFace;

public class ShowListActivity extends HttpMyActBase implements View.OnClickListener, MyInterFace.ItemClickListener{


    private LinearLayout ll_hai_play;
    private LinearLayout ll_hai_online;
    private TextView tv_hai_online;
    private TextView tv_hai_dianbo;
    private PullToRefreshGridView gv_Elements;

    /**
     * Request ids passed to quickHttpRequest and matched in onHttpResult; the two list ids also
     * serve as values of current_page, so they must stay distinct from ID_VOTE and ID_PRAISE.
     */
    private static final int DATA_ONLINE_LIST = 0x20;
    private static final int DATA_REPLAY_LIST = 0x40;
    //投票、点赞
    private static final int ID_VOTE = 0x21;
    private static final int ID_PRAISE = 0x22;

    /**
     * Which list the grid shows; clickPlay sets it again at the end of onCreate and on every tab
     * tap.
     */
    private int current_page = DATA_REPLAY_LIST;

    /**
     * Row index into clickPlayGridAdapter's data, saved by the vote or praise callback and read
     * when that response arrives, so a second tap before then overwrites it.
     */
    private int vote_zan_position;//投票点赞位置

    /**
     * True when the pending list request is for page 1 (tab switch or pull-down), false when it
     * loads a further page; onHttpResult uses it to choose how rows are added and whether a
     * failure rolls page back.
     */
    private boolean isRefresh;//是否刷新
    private final int perpage = 20;//每次获取20
    /**
     * 1-based page number sent with the list request; pull-up increments it before sending and a
     * failed pull-up decrements it again.
     */
    private int page;//第几页
  @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.activity_show_list);
        addTextNav("更多视频");


        InitView();

        // Both adapters are created once and kept for the activity's life; switching tabs swaps
        // which one the grid holds rather than rebuilding them.
        adapter = new GridAdapter();
        clickPlayGridAdapter = new HomeClickPlayAdapter(ShowListActivity.this,new ArrayList<RoomsRun.RoomsBean.Body.Rooms>(),this);

        // The replay adapter starts attached, matching the replay tab that is loaded at the end of
        // onCreate.
        gv_Elements.setAdapter(clickPlayGridAdapter);
        isRefresh = true;
        page = 1;
        gv_Elements.setOnItemClickListener(mOnItemClick);
        gv_Elements.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
              // Pull-down reloads page 1 of whichever list is active, so the response replaces the
              // current rows.
              @Override
              public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                      isRefresh = true;
                      page = 1;
                      if (current_page == DATA_REPLAY_LIST){
                          quickHttpRequest(DATA_REPLAY_LIST,new RoomsRun(page,perpage));
                      }else if(current_page == DATA_ONLINE_LIST){
                          quickHttpRequest(DATA_ONLINE_LIST, new OnlineRoomRun(page, perpage));
                      }
              }
              //上拉加载更多
              @Override
              public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                  // Pull-up advances page before sending; if that request fails, onHttpResult
                  // decrements it, so the next pull asks for the same page again.
                  isRefresh = false;
                  page++;
                  if (current_page == DATA_REPLAY_LIST){
                          quickHttpRequest(DATA_REPLAY_LIST,new RoomsRun(page,perpage));
                  }else if(current_page == DATA_ONLINE_LIST){
                         quickHttpRequest(DATA_ONLINE_LIST, new OnlineRoomRun(page, perpage));
                 }

               }

          });
        //默认加载点播
      clickPlay(R.id.tv_hai_dianbo);
    }
    private AdapterView.OnItemClickListener mOnItemClick = new AdapterView.OnItemClickListener(){

        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

            // One listener serves both lists, so current_page decides which item type to read; the
            // adapter identity check skips taps while the grid still holds the other list's
            // adapter, such as just after a tab switch before its response arrives.
            if (current_page == DATA_ONLINE_LIST) {
                if (parent.getAdapter() != adapter) {
                    return;
                }
                OnlineRoomRun.OnlineRoomBean.Body.RoomsItem it = (OnlineRoomRun.OnlineRoomBean.Body.RoomsItem) adapter.getItem(position);
                /**
                 * 开始在线演唱，进入房间
                 */
                Intent intent = new Intent(ShowListActivity.this, RoomAct.class);
                // Only the room id is passed, under the "RoomsItem" key.
                intent.putExtra("RoomsItem", it.getRoom_id());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ShowListActivity.this.startActivity(intent);

            } else if (current_page == DATA_REPLAY_LIST) {
                if (parent.getAdapter() != clickPlayGridAdapter) {
                    return;
                }
                RoomsRun.RoomsBean.Body.Rooms rooms = (RoomsRun.RoomsBean.Body.Rooms) clickPlayGridAdapter.getItem(position);
                Intent in = new Intent(ShowListActivity.this, ClickReRoomActNew.class);
                // The replay screen receives the video id and the fan flag of the tapped row.
                in.putExtra("videoId", rooms.getVideo_id());
                in.putExtra("is_fans",rooms.getIs_fans());
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ShowListActivity.this.startActivity(in);
            }
        }
    };


    private GridAdapter adapter;//热播直播
    private HomeClickPlayAdapter clickPlayGridAdapter;//点播

    private void InitView() {
        ll_hai_play = (LinearLayout) findViewById(R.id.ll_hai_play);
        ll_hai_online = (LinearLayout) findViewById(R.id.ll_hai_online);
        tv_hai_dianbo = (TextView) findViewById(R.id.tv_hai_dianbo);
        ll_hai_play.setOnClickListener(this);
        tv_hai_online = (TextView) findViewById(R.id.tv_hai_online);
        ll_hai_online.setOnClickListener(this);

        gv_Elements = (PullToRefreshGridView) findViewById(R.id.gv_Elements);

    }

    @Override
    protected void onResume()
    {
        super.onResume();
      	//统计start
      	StatService.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        //统计stop
        StatService.onPause(this);
    }
    @Override
    public void onClick(View v) {

        // Each tab layout routes to clickPlay with the matching text view id, which resets paging
        // and reloads that list; apply_btn opens the apply screen and closes this one.
        switch (v.getId()) {
            case R.id.apply_btn:
                Intent intent = new Intent(ShowListActivity.this, ApplyInfoAct.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            case R.id.ll_hai_play:
                clickPlay(R.id.tv_hai_dianbo);

                break;
            case R.id.ll_hai_online:
                clickPlay(R.id.tv_hai_online);
                break;

        }

    }

    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj) {
        // Runs for every response, including vote and praise, so the pull indicator is stopped
        // whatever the request was.
        gv_Elements.onRefreshComplete();
        if (id == DATA_REPLAY_LIST) {
            //点播
            if (obj.isCODE_200()) {
                // page == 1 means a fresh list, so old rows are dropped before the new ones are
                // appended; for later pages the existing rows stay.
                if( page == 1){
                    Log.v("SSSSSSSSSSSS","已清空");
                    clickPlayGridAdapter.clear();
                }
                if (isRefresh) {
                    Log.v("RRRRRRRRRRRRR","刷新");
                    RoomsRun.RoomsBean replayRoomBean = (RoomsRun.RoomsBean) obj;

                    clickPlayGridAdapter.addData((ArrayList) replayRoomBean.getBody().getRooms());
                    clickPlayGridAdapter.notifyDataSetChanged();
                    // A replay response can arrive after the user switched to the online tab, so
                    // the adapter is re-attached only while the replay list is still active.
                    if (current_page == DATA_REPLAY_LIST) {
                        gv_Elements.setAdapter(clickPlayGridAdapter);
                    }
                } else {
                    Log.v("RRRRRRRRRRRRR","不刷新");
                    RoomsRun.RoomsBean replayRoomBean = (RoomsRun.RoomsBean) obj;

                    clickPlayGridAdapter.addData((ArrayList) replayRoomBean.getBody().getRooms());
                    clickPlayGridAdapter.notifyDataSetChanged();
                }
            } else if (!isRefresh) {
                page--;
            }
        }
        if (DATA_ONLINE_LIST == id) {
            if (obj.isCODE_200()) {
                if( page == 1){
                    adapter.clear();
                }
                if (isRefresh) {
                    adapter.clear();
                    OnlineRoomRun.OnlineRoomBean o = (OnlineRoomRun.OnlineRoomBean) obj;
                    adapter.addToListBack((ArrayList) o.getBody().getRooms());
                    // Same guard as the replay branch: a late online response updates the data but
                    // takes over the grid only if the online tab is still active.
                    if (current_page == DATA_ONLINE_LIST) {
                        gv_Elements.setAdapter(adapter);
                    }
                } else {
                    OnlineRoomRun.OnlineRoomBean o = (OnlineRoomRun.OnlineRoomBean) obj;
                    adapter.addToListBack((ArrayList) o.getBody().getRooms());
                    adapter.notifyDataSetChanged();
                }


            } else if (!isRefresh) {
                page--;
            }
        }else if(id == ID_PRAISE){
            /*点赞*/
            if (obj.isCODE_200()){
                showToast("点赞成功");

                // The praise count is held as a string, so it is parsed, incremented and written
                // back, e.g. "7" becomes "8"; a non-numeric value throws NumberFormatException,
                // and vote_zan_position must still index the same row as when it was tapped.
                int zanNum = Integer.parseInt(((RoomsRun.RoomsBean.Body.Rooms) clickPlayGridAdapter.getDatas().get(vote_zan_position)).getPraise());
                Log.v("zan","qian"+zanNum);
                zanNum++;
                ((RoomsRun.RoomsBean.Body.Rooms) clickPlayGridAdapter.getDatas().get(vote_zan_position)).setPraise("" + zanNum);
                Log.v("zan","hou"+((RoomsRun.RoomsBean.Body.Rooms) clickPlayGridAdapter.getDatas().get(vote_zan_position)).getPraise());

                clickPlayGridAdapter.notifyDataSetChanged();
            }else {
                showToast(obj.getMsg());
            }

        }else if(id == ID_VOTE){
            /*投票*/
            if (obj.isCODE_200()){
                showToast("投票成功");
                // Same string round-trip for the vote count, applied to the row saved by
                // itemVoteCallback.
                int voteNum = Integer.parseInt(((RoomsRun.RoomsBean.Body.Rooms) clickPlayGridAdapter.getDatas().get(vote_zan_position)).getVote());
                voteNum++;
                ((RoomsRun.RoomsBean.Body.Rooms) clickPlayGridAdapter.getDatas().get(vote_zan_position)).setVote("" + voteNum );

                clickPlayGridAdapter.notifyDataSetChanged();

            }else {
                showToast(obj.getMsg());
            }
        }
    }
    /**
     * Highlights the chosen tab and greys the other, sets current_page and requests page 1 of that
     * list; the grid keeps its old adapter until the response arrives and onHttpResult attaches
     * the right one.
     */
    private void clickPlay(int id) {
        switch (id) {

            case R.id.tv_hai_dianbo:
                tv_hai_dianbo.setTextColor(getResources().getColor(R.color.red_e));
                tv_hai_online.setTextColor(getResources().getColor(R.color.gray_e));
                current_page = DATA_REPLAY_LIST;
                isRefresh = true;
                page = 1;
                quickHttpRequest(DATA_REPLAY_LIST, new RoomsRun(page, perpage));
                break;
            case R.id.tv_hai_online:
                tv_hai_online.setTextColor(getResources().getColor(R.color.red_e));
                tv_hai_dianbo.setTextColor(getResources().getColor(R.color.gray_e));
                current_page = DATA_ONLINE_LIST;
                isRefresh = true;
                page = 1;
                quickHttpRequest(DATA_ONLINE_LIST, new OnlineRoomRun(page, perpage));
                break;
         }
    }

    @Override
    public void itemVoteCallback(String user_id, String video_id, int position) {
        // A single position field is shared by vote and praise; the request id tells onHttpResult
        // which counter to bump.
        vote_zan_position = position;
        quickHttpRequest(ID_VOTE, new CancvsNewRun("vote", user_id, video_id, ""));
    }

    @Override
    public void itemZanCallback(String user_id, String video_id, int position) {
        vote_zan_position = position;
        quickHttpRequest(ID_PRAISE, new CancvsNewRun("praise", user_id, video_id, ""));
  }
}
