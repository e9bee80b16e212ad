/*
 * Shows a paged grid of videos of the type given by the "videoType" intent extra and lets the user
 * open, vote for or praise each one. Pulling down reloads page 1 and pulling up requests the next
 * page; onHttpResult appends each page to forthList, turns off pull-up once the last page is in,
 * and rolls page back on failure. The adapter reports vote and praise taps through the MyInterFace
 * callbacks, which store the item's position before sending, and a successful answer raises that
 * item's count locally by one.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;

import valrirel.starstarstar.cn.adapter.HomeVideoAdapter;
import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.bean.HomeVideoBean;
import valrirel.starstarstar.cn.protocol.CancvsNewRun;
import valrirel.starstarstar.cn.protocol.HomeVideoListRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshGridView;
import valrirel.starstarstar.cn.view.MyInterFace;

import m.framework.utils.Utils;

public class ShowHomeVideoActivity extends HttpMyActBase implements View.OnClickListener ,MyInterFace.ItemClickListener{
    /**
     * Page size sent with each list request and used in onHttpResult to find the last page.
     */
    private final int perpage = 12;
    /**
     * Page of the request in flight or last loaded; 1 means the list is replaced, higher values
     * append.
     */
    private int page;
    private PullToRefreshGridView gv_Elements;
    private ArrayList<HomeVideoBean> forthList = new ArrayList<HomeVideoBean>();
    private HomeVideoAdapter forthAdapter;
    private static final int DATA_FORTH = 0x83;
    private static final int ID_VOTE = 0x21;
    private static final int ID_PRAISE = 0x22;
    /**
     * Position of the latest vote or praise tap; one field serves both, so an answer is applied to
     * whichever item was tapped last.
     */
    private int vote_zan_position;
    private String videoType;
    /**
     * Opens the video's room screen with its id and fan flag, read from forthList at the tapped
     * position.
     */
    private AdapterView.OnItemClickListener mOnItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent in = new Intent(ShowHomeVideoActivity.this, ClickReRoomActNew.class);
            in.putExtra("videoId", forthList.get(position).getId());
            in.putExtra("is_fans", forthList.get(position).getIs_fans());
            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(in);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.show_home_video);
        videoType=getIntent().getStringExtra("videoType");
        // Only types "1" and "5" get a title; an empty or missing type also blocks every list
        // request in getForthData.
        if (!Utils.isNullOrEmpty(videoType)&&videoType.equals("1")) {
            addTextNav("第四季好声音");
        }else if (!Utils.isNullOrEmpty(videoType)&&videoType.equals("5")){//2016海选
            addTextNav("2016海选");
        }
        InitView();
        forthAdapter = new HomeVideoAdapter(ShowHomeVideoActivity.this, forthList, this);
        gv_Elements.setAdapter(forthAdapter);
        page = 1;
        gv_Elements.setOnItemClickListener(mOnItemClick);
        gv_Elements.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Restores pull-up, which onHttpResult may have turned off at the last page,
                // before reloading page 1.
                gv_Elements.setMode(PullToRefreshBase.Mode.BOTH);
                page = 1;
                getForthData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // page is rolled back in onHttpResult if the request fails, so the next pull-up
                // asks for the same page again.
                page++;
                getForthData();
            }
        });
        getForthData();
    }

    private void getForthData() {
        // No request is sent without a video type.
        if (!Utils.isNullOrEmpty(videoType)){
            quickHttpRequest(DATA_FORTH, new HomeVideoListRun(page, perpage,videoType));
        }
    }

    private void InitView() {
        gv_Elements = (PullToRefreshGridView) findViewById(R.id.gv_Elements);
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
        switch (v.getId()) {
        }
    }

    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj) {
        // Runs for every result, vote and praise included, so the refresh indicator stops
        // whichever request returned.
        gv_Elements.onRefreshComplete();
        if (id == DATA_FORTH) {
            if (obj.isCODE_200()) {
                HomeVideoListRun.HomeVideoListBean homeVideoListBean = (HomeVideoListRun.HomeVideoListBean) obj;
                int total = homeVideoListBean.getBody().getTotal();
                // With 12 per page: total 5 gives temp 0 and remainder 5, so pull-up is turned off
                // at once. Total 24 gives temp 2 and remainder 0, so it is turned off once page 2
                // loads. Total 30 gives temp 2 and remainder 6, so it is turned off once page 3
                // loads.
                int temp = total / perpage;
                int remainder = total % perpage;
                if (temp == 0 && remainder != 0) {
                    gv_Elements.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else if (page == temp && remainder == 0) {
                    gv_Elements.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else if (page == temp + 1 && remainder == 0) {
                    gv_Elements.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else if (page == temp + 1 && remainder != 0) {
                    gv_Elements.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                // Page 1 replaces the list, so a pull-down refresh does not duplicate items; later
                // pages are appended.
                if (page == 1) {
                    forthList.clear();
                }
                forthList.addAll(homeVideoListBean.getBody().getList());
                // The empty-data toast appears only when nothing is loaded at all, not when a
                // later page comes back empty.
                if (forthList.size() < 1) {
                    showToast("暂无数据");
                }
                forthAdapter.notifyDataSetChanged();
            } else {
                // A failed first page keeps page at 1.
                if (page > 1) {
                    page--;
                }
                showToast(obj.getMsg());
            }
        }
        if (id == ID_PRAISE) {
            if (obj.isCODE_200()) {
                showToast("点赞成功");
                // Counts are held as strings; a success parses the stored praise count, adds one
                // and writes it back, so "12" becomes "13" and the grid updates without reloading
                // the list.
                int zanNum = Integer.parseInt(forthList.get(vote_zan_position).getPraise());
                Log.v("zan","qian"+zanNum);
                zanNum++;
                forthList.get(vote_zan_position).setPraise(zanNum + "");
                forthAdapter.notifyDataSetChanged();
            } else {
                showToast(obj.getMsg());
            }
        } else if (id == ID_VOTE) {
            if (obj.isCODE_200()) {
                showToast("投票成功");
                // Same local increment for the vote count.
                int voteNum = Integer.parseInt(forthList.get(vote_zan_position).getVote());
                voteNum++;
                forthList.get(vote_zan_position).setVote(voteNum + "");
                forthAdapter.notifyDataSetChanged();
            } else {
                showToast(obj.getMsg());
            }
        }
    }

    @Override
    public void itemVoteCallback(String user_id, String video_id, int position) {
        // Remembers the tapped position before sending so the answer can update that item.
        vote_zan_position=position;
        quickHttpRequest(ID_VOTE, new CancvsNewRun("vote", user_id, video_id, ""));
    }

    @Override
    public void itemZanCallback(String user_id, String video_id, int position) {
        vote_zan_position=position;
        quickHttpRequest(ID_PRAISE, new CancvsNewRun("praise", user_id, video_id, ""));
    }
}
