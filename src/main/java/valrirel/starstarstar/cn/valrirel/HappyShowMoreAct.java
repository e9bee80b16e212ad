/*
 * Shows a pull-to-refresh grid of songs, paged 10 at a time, for the match_id passed in the
 * starting intent. getData must run before setContent, because setContent sends a request only
 * when match is set. Each successful response is appended to musicTeam, which is the list given to
 * the adapter. The same response updates pageNum, and the pull mode is switched so that pulling up
 * is offered only while more pages remain. Pulling down resets to page 1, and the result handler
 * then clears the adapter before adding rows.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.adapter.HappyLoveListAdapter;
import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocol.HappyLoveMusicRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshGridView;
import valrirel.starstarstar.cn.utils.PublicMethod;
import valrirel.starstarstar.cn.utils.Tools;

/**
 * 感动歌曲列表Act.
 */
public class HappyShowMoreAct extends HttpMyActBase implements View.OnClickListener {
	public static final String TAG = "HappyShowMoreAct";
	private PullToRefreshGridView happy_list;

	/**
	 * The page is 1-based and holds the page most recently requested. A failed load on a later
	 * page rolls it back by one.
	 */
	private int page = 1;
	private int perpage = 10;
	private String match;
	private HappyLoveListAdapter mHappyLoveListAdapter;
	/**
	 * pageNum stays 0 until the first successful response, so any pull-up before that point
	 * requests nothing.
	 */
	private int pageNum = 0;
	private int total = 0;
	private static final int DATA_HAPPY_INFO = 1;
	/**
	 * This list is shared with the adapter, so addAll followed by notifyDataSetChanged is enough
	 * to show the new rows.
	 */
	private List<HappyLoveMusicRun.HappyLoveMusicBean.Body.NewMusic> musicTeam = new ArrayList<HappyLoveMusicRun.HappyLoveMusicBean.Body.NewMusic>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		replaceFillInRoot(R.layout.happyshowmore);
		addTextNav("感动歌曲");
		happy_list = (PullToRefreshGridView) findViewById(R.id.happy_list);
		getData();
		setContent();
		mHappyLoveListAdapter = new HappyLoveListAdapter(this, musicTeam);
		happy_list.setAdapter(mHappyLoveListAdapter);
		happy_list.setMode(PullToRefreshBase.Mode.BOTH);
		happy_list
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<GridView> refreshView) {
						// The result handler clears the adapter when page is 1, so a pull-down
						// replaces the rows instead of appending duplicates.
						page = 1;
						setContent();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<GridView> refreshView) {
						// Example: with pageNum 3 and page 3, a pull-up sends no request and the
						// refresh indicator is not completed here.
						if (page < pageNum) {
							page++;
							setContent();
						}

					}
				});

	}

	private void setContent() {
		if (!PublicMethod.isNull(match)) {
			quickHttpRequest(DATA_HAPPY_INFO, new HappyLoveMusicRun(page,
					perpage, match, null));
		}
	}

	private void getData() {
		Intent intent = getIntent();
		// getExtras returns null when the intent carries no extras, so this screen must be started
		// with a bundle.
		match = intent.getExtras().getString("match_id");
		Log.v(TAG, "" + match);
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

		default:
			break;
		}
	}

	@Override
	protected void onHttpResult(int id, HttpResultBeanBase obj) {
		// The refresh indicator is stopped first, for every response id and for both success and
		// failure.
		happy_list.onRefreshComplete();
		if (id == DATA_HAPPY_INFO) {
			// Undoing the increment made in onPullUpToRefresh lets the next pull-up retry the same
			// page. For example, a failed request for page 3 sets page back to 2.
			if (!obj.isCODE_200() && page > 1) {
				page--;
			}
			if (obj.isCODE_200()) {

					if (page == 1) {
						Log.v("SSSSSSSSSSSS","已清空");
						mHappyLoveListAdapter.clear();
					}

					HappyLoveMusicRun.HappyLoveMusicBean music = (HappyLoveMusicRun.HappyLoveMusicBean) obj;
					Log.v("HappyShowMoreAct", "" + music);
					musicTeam.addAll(music.getBody().getList());
					mHappyLoveListAdapter.notifyDataSetChanged();
					
					// total arrives as a string; a non-numeric value makes parseInt throw
					// NumberFormatException.
					total = Integer.parseInt(music.getBody().getTotal());
					pageNum = Tools.getPageNum(perpage, total);
					Log.v("infoNum", "" + pageNum);
					// BOTH keeps pull-up available while pages remain; PULL_FROM_START leaves only
					// the pull-down refresh.
					if (page < pageNum) {
						happy_list.setMode(PullToRefreshBase.Mode.BOTH);

					} else {

						happy_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					}
				}
			}
		}


}
