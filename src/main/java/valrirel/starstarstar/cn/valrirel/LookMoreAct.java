/*
 * Shows a grid of rooms in one of two modes, chosen by the "title" extra. When the title is "直播区",
 * it loads rooms under request id 32 into a GridAdapter, and tapping an item opens RoomAct.
 * Otherwise it loads rooms under request id 64 into a ClickPlayGridAdapter, and tapping an item
 * opens ClickReRoomAct. onHttpResult uses the same ids to route each response to the adapter that
 * matches. The navigation bar's back icon closes the screen, and its other icon opens QueryAct.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import valrirel.starstarstar.cn.adapter.ClickPlayGridAdapter;
import valrirel.starstarstar.cn.adapter.GridAdapter;
import valrirel.starstarstar.cn.base.HttpLoginMyActBase;
import valrirel.starstarstar.cn.protocol.OnlineRoomRun;
import valrirel.starstarstar.cn.protocol.RoomsRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;

public class LookMoreAct extends HttpLoginMyActBase implements View.OnClickListener {

	private Button btn_zhibo_more;
	private Button btn_dianbo_more;
	/**
	 * Set from hasNext() on each successful response of either kind.
	 */
	private boolean hasMore = false;
	private GridAdapter adapter = null;
	private ClickPlayGridAdapter clickPlayGridAdapter = null;
	private GridView gv_tvElemnts;

	private ImageView navPic;
	private ImageView navBtn;
	private TextView navText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		init();
	}

	private void init() {
		adapter = new GridAdapter();
		clickPlayGridAdapter = new ClickPlayGridAdapter();
		gv_tvElemnts = (GridView) findViewById(R.id.gv_tvElements);
		navPic = (ImageView) findViewById(R.id.nav_back);
		navBtn = (ImageView) findViewById(R.id.nav_btn);
		navText = (TextView) findViewById(R.id.nav_text);

		navText.setText(getIntent().getStringExtra("title"));

		navPic.setOnClickListener(this);
		navBtn.setOnClickListener(this);

		// The mode is read back from the label after it is set from the extra, so any title other
		// than "直播区" takes the replay branch.
		if (navText.getText().toString().equals("直播区")) {
			gv_tvElemnts.setAdapter(adapter);
			// Id 32 must match the first branch of onHttpResult, which fills this adapter; the
			// request is built with 1 and 60.
			quickHttpRequest(32, new OnlineRoomRun(1, 60));
			// 直播区
			gv_tvElemnts.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The cast holds because onHttpResult fills this adapter only with the
					// RoomsItem list of an OnlineRoomBean; only the room id is passed to RoomAct.
					OnlineRoomRun.OnlineRoomBean.Body.RoomsItem it = (OnlineRoomRun.OnlineRoomBean.Body.RoomsItem) adapter.getItem(position);
					Intent intent = new Intent(LookMoreAct.this, RoomAct.class);
					intent.putExtra("RoomsItem", it.getRoom_id());
					// With CLEAR_TOP, if RoomAct is already in the task, the activities above it
					// are closed instead of stacking another copy.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);

				}
			});
		} else {
			gv_tvElemnts.setAdapter(clickPlayGridAdapter);
			// Id 64 routes the response to the second branch of onHttpResult, which fills
			// clickPlayGridAdapter.
			quickHttpRequest(64, new RoomsRun(1, 60));
			// 点播直播
			gv_tvElemnts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					RoomsRun.RoomsBean.Body.Rooms rooms = (RoomsRun.RoomsBean.Body.Rooms) clickPlayGridAdapter
							.getItem(position);
					Intent in = new Intent(LookMoreAct.this,
							ClickReRoomAct.class);
					// Only the video id is handed over, under the key "videoId".
					in.putExtra("videoId", rooms.getVideo_id());
					in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(in);
				}
			});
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
	protected void onHttpResult(int id, HttpResultBeanBase obj) {
		if (32 == id) {
			// A response that is not 200 leaves the grid as it was and shows no message.
			if (obj.isCODE_200()) {
				// Clearing first makes each response replace the grid's contents rather than
				// append to them.
				adapter.clear();
				OnlineRoomRun.OnlineRoomBean o = (OnlineRoomRun.OnlineRoomBean) obj;

				hasMore = o.getBody().hasNext();

				adapter.addToListBack(o.getBody().getRooms());
			}
		} else if (64 == id) {
			if (obj.isCODE_200()) {
				// Same replace-then-add order as the live branch, so repeated responses never
				// duplicate items.
				clickPlayGridAdapter.clear();
				RoomsRun.RoomsBean replayRoomBean = (RoomsRun.RoomsBean) obj;
				hasMore = replayRoomBean.getBody().hasNext();
				clickPlayGridAdapter.addToListBack(replayRoomBean.getBody()
						.getRooms());
			}
		}
	}

	@Override
	public void onClick(View arg0) {
		// The views are told apart by id, because both navigation icons share this listener.
		switch (arg0.getId()) {
		case R.id.nav_back:
			startNavPicAct();
			break;
		case R.id.nav_btn:
			startQueryAct();
			break;
		default:
			break;
		}

	}

	/**
	 * 返回
	 */
	private void startNavPicAct() {
		finish();
	}

	/**
	 * 搜索
	 */
	private void startQueryAct() {
		Intent intent = new Intent(this, QueryAct.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
}
