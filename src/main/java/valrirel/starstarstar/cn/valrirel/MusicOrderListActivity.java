/*
 * Lists songs matching the MusicSearcBean passed in the intent, paging by changing that bean's
 * page string and resending it through requestData. Replies arrive in onHttpResult: page "1"
 * replaces the list, other pages append, and has_next is stored. On pull-up, has_next "1" fetches
 * the next page. Any other value shows loading and, after 200 ms, the handler ends the refresh and
 * turns pull-up off until the next pull-down.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.adapter.MusicVoiceAdapter2;
import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocol.MusicOrderListRun;
import valrirel.starstarstar.cn.protocol.MusicSearcBean;
import valrirel.starstarstar.cn.protocol.MusicSongBean;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshListView;

public class MusicOrderListActivity extends HttpMyActBase implements View.OnClickListener {
	private static final int MUSIC_SEARCH_INFO = 0x01;
	private String titleName;

	/**
	 * Request id that requestData sends and onHttpResult checks.
	 */
	public static int MUSIC_BEAN = 100;
	private PullToRefreshListView pull_tolistview;
	private MusicVoiceAdapter2 musicVoiceAdapter;


	private List<MusicSongBean> list;


	/**
	 * Stays null until the first reply, so a pull-up before then takes the no-more-pages branch.
	 */
	private String has_next;

	private String song_cate;


	private MusicSearcBean musicSearch;
	private int totalPageNum;

	/**
	 * Created with no Looper argument, so it runs on the thread that constructs the activity. Its
	 * only job is the delayed end-of-data message sent from pull-up.
	 */
	Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {

			pull_tolistview.onRefreshComplete();
			hideLoading();
			pull_tolistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		replaceFillInRoot(R.layout.music_activity_order);

		Intent	intent = getIntent();
		titleName = intent.getStringExtra("chovice");
		addTextNav(titleName + "");

		// The extra is required: getCate_id is called on it right after this.
		musicSearch = (MusicSearcBean) intent.getSerializableExtra("music_search_bean");
		song_cate = musicSearch.getCate_id();
		if(musicSearch != null) {
			Log.v("music_search_bean",musicSearch.toString());
		}
		initView();


	}

	private void initView() {
		list = new ArrayList<MusicSongBean>();
		// The first request uses the bean exactly as received, including its page.
		requestData(musicSearch);
		pull_tolistview = (PullToRefreshListView)findViewById(R.id.pull_tolistview);
		ListView listview =	pull_tolistview.getRefreshableView();
		listview.setDivider(getResources().getDrawable(R.drawable.gray_e_b));
		listview.setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.divider_height));
		musicVoiceAdapter = new MusicVoiceAdapter2(list,this,song_cate);
		pull_tolistview.setAdapter(musicVoiceAdapter);
		pull_tolistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				musicSearch.setPage("1");
				// Re-enables pull-up, which the end-of-data path or a last-page reply may have
				// turned off.
				pull_tolistview.setMode(PullToRefreshBase.Mode.BOTH);
				requestData(musicSearch);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {


				if("1".equals(has_next))  {
					// The bean's page is advanced in place, e.g. "2" becomes "3". Because the same
					// bean is reused, pull-down must reset it to "1".
					int temp = Integer.parseInt(musicSearch.getPage());
					temp++;
					musicSearch.setPage(temp+"");
					requestData(musicSearch);


				}else{
					showLoading();
					// The short delay lets the loading indicator appear before the handler hides
					// it and ends the refresh.
					handler.sendEmptyMessageDelayed(0,200);
				}
			}
		});


	}

	public void requestData(MusicSearcBean musicBean) {


	if(musicBean!=null)
	{
		quickHttpRequest(MUSIC_BEAN, new MusicOrderListRun(musicBean));
	}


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
  public void onClick(View view) {
    switch (view.getId()) {

    default:
      break;
    }
  }

	@Override
	protected void onHttpResult(int id, HttpResultBeanBase obj) {
		pull_tolistview.onRefreshComplete();
		if(MUSIC_BEAN == id){
			if(obj.isCODE_200()){
				MusicOrderListRun.MusicOrderListBody musicOrderListBody = (MusicOrderListRun.MusicOrderListBody)obj;
				MusicOrderListRun.MusicOrderListBody.Body body = musicOrderListBody.getBody();
				if(musicSearch != null){

					// Trimming lets a padded " 1" still count as the first page, which clears the
					// list before adding.
					if(musicSearch.getPage().trim().equals("1"))
						list.clear();

				}
				list.addAll(body.getSong());
				musicVoiceAdapter.notifyDataSetChanged();
				has_next = body.getHas_next();
				// This only turns pull-up off; it comes back on through pull-down.
				if(!"1".equals(has_next))
					pull_tolistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				body.getTotal();

			}
		}
	}
}
