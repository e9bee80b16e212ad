/*
 * Personal album screen. onCreate fires two requests, one for the user's details and one for the
 * album list (AlbumRun(1, 1000)). onHttpResult routes each response by its request id. Details
 * fill the profile header. Album rows are mapped into room objects for HomeClickPlayAdapter, and
 * tapping one opens ClickReRoomAct for that video. An empty album list hides the grid and shows a
 * message instead. A props response, if requested, also fills the same grid with a PropsAdapter.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.adapter.HomeClickPlayAdapter;
import valrirel.starstarstar.cn.adapter.PropsAdapter;
import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocol.AlbumRun;
import valrirel.starstarstar.cn.protocol.PropsRun;
import valrirel.starstarstar.cn.protocol.RoomsRun;
import valrirel.starstarstar.cn.protocol.UserDetailRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.view.MyInterFace;

/*
 * 个人专辑
 */
public class AlbumAct extends HttpMyActBase implements View.OnClickListener {
	/**
	 * Request ids passed to quickHttpRequest and compared in onHttpResult to tell the responses
	 * apart.
	 */
	private int GETPROPS = 1;
	private int GETUSERDETAIL = 2;
	private int DATA_REPLAY_LIST = 3;
	private TextView tv_name, tv_id, tv_vlevel, tv_plevel, tv_roomid,
	tv_online, tv_fans, tv_visited, tv_lasttime;
	private ImageView iv;
	private GridView props_lv;
	private HomeClickPlayAdapter clickPlayGridAdapter = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		replaceFillInRoot(R.layout.album);
		addTextNav("个人专辑");
		props_lv = (GridView) findViewById(R.id.props_lv);
		setupView();
		// Both requests are sent back to back. Each response updates its own views, so their order
		// of arrival does not matter.
		getUserDetail();
		quickHttpRequest(DATA_REPLAY_LIST,
				new AlbumRun(1, 1000));
	}

	private void setupView() {
		tv_name = (TextView) findViewById(R.id.person_header_name);
		tv_id = (TextView) findViewById(R.id.person_header_id);
		tv_vlevel = (TextView) findViewById(R.id.person_header_vlevel);
		tv_plevel = (TextView) findViewById(R.id.person_header_plevel);
		tv_roomid = (TextView) findViewById(R.id.person_header_roomid);
		tv_online = (TextView) findViewById(R.id.person_header_oline);
		tv_fans = (TextView) findViewById(R.id.person_header_fans);
		tv_visited = (TextView) findViewById(R.id.person_header_visited);
		tv_lasttime = (TextView) findViewById(R.id.person_header_lasttime);
		iv = (ImageView) findViewById(R.id.person_header_iv);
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
	
	/**
	 * A props response replaces whatever adapter the grid currently holds, the same grid the album
	 * list uses.
	 */
	private void getData() {
		quickHttpRequest(GETPROPS, new PropsRun());
	}
	
	private void getUserDetail(){
		quickHttpRequest(GETUSERDETAIL, new UserDetailRun());
	}
	@Override
	protected void onHttpResult(int id, HttpResultBeanBase obj) {
		if (id == GETPROPS) {
			// Failed props responses are ignored without a message, unlike the other two request
			// types.
			if (obj.isCODE_200()) {
				PropsRun.PropsBean data = (PropsRun.PropsBean) obj;
				List<PropsRun.PropsBean.Body> datas = data.getBody();
				PropsAdapter adapter = new PropsAdapter(AlbumAct.this, datas);
				props_lv.setAdapter(adapter);
				Log.e("mzc", "data:" + datas.size());
			}
		}else if(id == GETUSERDETAIL){
			if (obj.isCODE_200()) {
				UserDetailRun.UserDetailBean datas = (UserDetailRun.UserDetailBean) obj;
				setHeaderData(datas);
			} else {
				Toast.makeText(this, obj.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}else if (id == DATA_REPLAY_LIST) {
			// The album rows are copied into RoomsRun room objects because the shared
			// HomeClickPlayAdapter is typed to that class. Only bulletin, image, title, user id,
			// video id and is_fans are carried over.
			if (obj.isCODE_200()) {
				// 显示列表信息
				clickPlayGridAdapter = new HomeClickPlayAdapter(
						AlbumAct.this,
						new ArrayList<RoomsRun.RoomsBean.Body.Rooms>());
				AlbumRun.RoomsBean data = (AlbumRun.RoomsBean) obj;
				ArrayList<RoomsRun.RoomsBean.Body.Rooms> data2 = new ArrayList<RoomsRun.RoomsBean.Body.Rooms>();
				// With zero rows the grid is hidden and album_tv shows the empty-album text. The
				// click listener is then never set.
				if (data.getBody().getRooms().size() > 0) {
					for (int i = 0; i < data
							.getBody().getRooms().size(); i++) {
						RoomsRun.RoomsBean.Body.Rooms b = new RoomsRun.RoomsBean.Body.Rooms();
						b.setBulletin(((AlbumRun.RoomsBean.Body.Rooms) data
								.getBody().getRooms().get(i))
								.getBulletin());
						b.setImg(((AlbumRun.RoomsBean.Body.Rooms) data.getBody()
								.getRooms().get(i)).getImg());
						b.setTitle(((AlbumRun.RoomsBean.Body.Rooms) data.getBody()
								.getRooms().get(i)).getTitle());
						b.setUser_id(((AlbumRun.RoomsBean.Body.Rooms) data.getBody()
								.getRooms().get(i)).getUser_id());
						b.setVideo_id(((AlbumRun.RoomsBean.Body.Rooms) data
								.getBody().getRooms().get(i))
								.getVideo_id());
						b.setIs_fans(((AlbumRun.RoomsBean.Body.Rooms) data
								.getBody().getRooms().get(i)).getIs_fans());
						data2.add(b);
					}
					props_lv.setAdapter(clickPlayGridAdapter);
					clickPlayGridAdapter.addData(data2);
					// The listener is attached only after rows exist, and it reads the tapped row
					// back from the adapter by position.
					props_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							RoomsRun.RoomsBean.Body.Rooms b = (RoomsRun.RoomsBean.Body.Rooms) clickPlayGridAdapter
									.getItem(position);
							Intent in = new Intent(AlbumAct.this,
									ClickReRoomAct.class);
							in.putExtra("videoId", b.getVideo_id());
							// FLAG_ACTIVITY_CLEAR_TOP means an existing ClickReRoomAct in the task
							// is brought to the top and the activities above it are cleared,
							// rather than a new one being stacked.
							in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(in);
						}
					});
				} else {
					TextView tv = (TextView) findViewById(R.id.album_tv);
					tv.setVisibility(View.VISIBLE);
					tv.setText("您还没有录制的专辑哦");
					props_lv.setVisibility(View.GONE);
				}

			} else {
				Toast.makeText(this, obj.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * Copies the detail body's strings straight into the header views. The avatar loads
	 * asynchronously with R.drawable.person as the default image.
	 */
	private void setHeaderData(UserDetailRun.UserDetailBean datas ){
		tv_name.setText(datas.getBody().getNick_name());
		tv_id.setText(datas.getBody().getUser_id());
		tv_vlevel.setText(datas.getBody().getV_level());
		tv_plevel.setText(datas.getBody().getP_level());
		tv_roomid.setText(datas.getBody().getRoom_id());
		tv_fans.setText(datas.getBody().getFans_count());
		tv_visited.setText(datas.getBody().getVisited_count());
		tv_lasttime.setText(datas.getBody().getLast_play_at());
		getAsyncBitMap(iv, datas.getBody().getUser_img(), R.drawable.person);
		// Only the exact string "0" shows as offline; any other value shows as online.
		if(datas.getBody().getIs_online().equals("0")){
			tv_online.setText("不在线");
		}else{
			tv_online.setText("在线");
		}
	}


}
