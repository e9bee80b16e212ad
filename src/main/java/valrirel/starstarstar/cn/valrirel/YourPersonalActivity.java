/*
 * Shows another user's profile page for the user named by the "uid" Intent extra. onCreate loads
 * the profile and that user's videos, and a successful profile reply then chains a request for the
 * "about" details. Every network call goes through quickHttpRequest with an int request id. Every
 * reply arrives in onHttpResult, which branches on that id to fill the header, the video grid or
 * the details panel. Two tabs share the flag field and setContent to switch between videos and
 * details, and the follow button adds or removes a follow using the user id and follow state
 * stored from the profile reply.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;

import valrirel.starstarstar.cn.adapter.PersonVideoAdapter;
import valrirel.starstarstar.cn.adapter.PersonalAdapter;
import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocol.AttentionDeleteUserRun;
import valrirel.starstarstar.cn.protocol.AttentionUserRun;
import valrirel.starstarstar.cn.protocol.GetPersonallRun;
import valrirel.starstarstar.cn.protocol.InformationRun;
import valrirel.starstarstar.cn.protocol.RoomsRun;
import valrirel.starstarstar.cn.protocol.YourVideoRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.utils.PublicMethod;
import valrirel.starstarstar.cn.view.CircleImageView;
import valrirel.starstarstar.cn.view.MyGridView;

public class YourPersonalActivity extends HttpMyActBase implements
		View.OnClickListener {
	/**
	 * Request ids passed to quickHttpRequest and matched again in onHttpResult; each must stay
	 * distinct, or a reply would be routed into the wrong branch.
	 */
	private static final int DATA_YOURPERSONAL_INFO = 1;
	private static final int DATA_YOURPERSONAL_VIDEO = 2;
	private static final int DATA_YOURPERSONAL_INFORMATION = 3;
	private static final int DATA_YOURPERSONAL_ATTENTION = 4;// 加关注
	private static final int DATA_DETELE_ATTENTION = 5;// 取消关注

	// 返回
	private TextView bt_set;

	// ==========切换===========//
	private int flag = 0;

	private TextView tv_tab1;
	private TextView tv_tab2;

	// 头像
	private CircleImageView im_touxiang;

	// 上方数据变化
	private TextView tv_fannum;
	private TextView tv_hotnum;
	private TextView tv_name;
	private TextView tv_giftnum;
	private TextView tv_identify;
	private ImageView iv_guanzhu;
	private LinearLayout ll_fans;

	private RelativeLayout relative_content1;
	private RelativeLayout relative_content2;
	private MyGridView grid_view_video;
	private TextView text_no_video;
	// 我的信息
	private TextView text_personal_id;
	private TextView text_personal_city;
	private TextView text_personal_birthday;
	private TextView text_personal_job;
	private TextView text_info_more;

	private TextView text_personal_name;
	private TextView text_personal_zan;
	private TextView text_personal_score;
	private TextView text_personal_vote;
	private ImageView image_background;
	private TextView text_personal_message1;
	private TextView text_personal_message2;

	private View v_tanline1;
	private View v_tanline2;

	/**
	 * User id taken from the profile reply. AttentionUserRun and AttentionDeleteUserRun use it, so
	 * it is null until the profile reply arrives.
	 */
	private String currentUserId;

	/**
	 * Id read from the launching Intent; the profile, video and information requests all use it.
	 */
	private String userId;

	/**
	 * Follow state copied from the profile reply's is_fans: "1" means already followed and "0"
	 * means not followed. It stays null until that reply, so follow clicks do nothing before then.
	 */
	private String guanzhu;

	private PersonalAdapter adapter = null;
	private PersonVideoAdapter person_adapter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before InitView, because every findViewById call there needs the
		// inflated views.
		replaceFillInRoot(R.layout.fragment_personal_opsite);
		InitView();
		// getData sets userId, so it has to run before the video request below reads it.
		getData();

		// 数据展示
		flag = 1;
		// flag is 1 here, so the page opens on the video tab.
		setContent();
		quickHttpRequest(DATA_YOURPERSONAL_VIDEO, new YourVideoRun("1", "100",
				userId));

		// 加粉
		iv_guanzhu.setOnClickListener(mOnClick);

	}

	// 初始化控件
	private void InitView() {
		ll_fans = (LinearLayout) findViewById(R.id.ll_fans);
		ll_fans.setOnClickListener(this);
		tv_fannum = (TextView) findViewById(R.id.tv_fannum);
		tv_hotnum = (TextView) findViewById(R.id.tv_hotnum);
		tv_name = (TextView) findViewById(R.id.tv_name);
		bt_set = (TextView) findViewById(R.id.bt_set);
		bt_set.setOnClickListener(this);
		tv_tab1 = (TextView) findViewById(R.id.tv_tab1);
		tv_tab1.setOnClickListener(this);
		tv_tab2 = (TextView) findViewById(R.id.tv_tab2);
		tv_tab2.setOnClickListener(this);
		im_touxiang = (CircleImageView) findViewById(R.id.im_touxiang);
		v_tanline1 = findViewById(R.id.v_tanline1);
		v_tanline2 = findViewById(R.id.v_tanline2);
		relative_content1 = (RelativeLayout) findViewById(R.id.rl_content1);
		relative_content2 = (RelativeLayout) findViewById(R.id.rl_content2);
		grid_view_video = (MyGridView) findViewById(R.id.grid_view_video);
		text_no_video = (TextView) findViewById(R.id.text_no_video);
		tv_giftnum = (TextView) findViewById(R.id.tv_giftnum);
		tv_identify = (TextView) findViewById(R.id.tv_identify);
		iv_guanzhu = (ImageView) findViewById(R.id.iv_guanzhu);

		text_personal_birthday = (TextView) findViewById(R.id.text_personal_birthday);
		text_personal_job = (TextView) findViewById(R.id.text_personal_job);
		text_info_more = (TextView) findViewById(R.id.text_info_more);

		// ==============我的信息==========//
		text_personal_city = (TextView) findViewById(R.id.text_personal_city);
		text_personal_name = (TextView) findViewById(R.id.text_personal_name);
		text_personal_zan = (TextView) findViewById(R.id.text_personal_zan);
		text_personal_score = (TextView) findViewById(R.id.text_personal_score);
		text_personal_vote = (TextView) findViewById(R.id.text_personal_vote);
		image_background = (ImageView) findViewById(R.id.image_background);
		text_personal_message1 = (TextView) findViewById(R.id.text_personal_message1);
		text_personal_message2 = (TextView) findViewById(R.id.text_personal_message2);
		text_personal_id = (TextView) findViewById(R.id.text_personal_id);
	}

	private void getData() {
		// Precondition: the Intent must carry extras with a "uid" string. getExtras() returns null
		// when there are none, and this line would then throw.
		userId = getIntent().getExtras().getString("uid");
		// The reply is handled by the DATA_YOURPERSONAL_INFO branch of onHttpResult, which also
		// requests the details.
		quickHttpRequest(DATA_YOURPERSONAL_INFO, new GetPersonallRun(userId));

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

	/**
	 * 获取关于我的信息
	 */

	private void requestInformation() {
		// Also called after each successful profile reply, so the details refresh whenever the
		// profile reloads.
		quickHttpRequest(DATA_YOURPERSONAL_INFORMATION, new InformationRun(
				userId));
	}

	// 点击跳转
	@Override
	public void onClick(View v) {
		Intent in;
		Bundle bundle;
		switch (v.getId()) {
		// 返回
		case R.id.bt_set:
			finish();
			break;
		case R.id.apply_btn:
			in = new Intent(this, ApplyInfoAct.class);
			in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(in);
			finish();
			break;
		// Clicking the video tab switches the view and fetches the videos again on every click.
		case R.id.tv_tab1:
			flag = 1;
			setContent();
			quickHttpRequest(DATA_YOURPERSONAL_VIDEO, new YourVideoRun("1",
					"1000", userId));

			break;
		// Clicking the details tab switches the view and fetches the details again on every click.
		case R.id.tv_tab2:
			flag = 2;
			setContent();
			requestInformation();
			break;

		case R.id.ll_fans:
			bundle = new Bundle();
			// FansYourActivity receives the id under the key "userId", not "uid".
			bundle.putString("userId", userId);
			openAct(FansYourActivity.class, bundle);
			break;

		}
	}

	// 加关注
	private void requestYesAttention() {
		// Uses currentUserId from the profile reply, not the userId from the Intent.
		quickHttpRequest(DATA_YOURPERSONAL_ATTENTION, new AttentionUserRun(
				currentUserId));
	}

	private void requestNoAttention() {
		Log.d("onclick", "@@@");
		quickHttpRequest(DATA_DETELE_ATTENTION, new AttentionDeleteUserRun(
				currentUserId));
	}

	private View.OnClickListener mOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (guanzhu != null && guanzhu == "1") {
				requestNoAttention();
			}
			if (guanzhu != null && guanzhu == "0") {
				requestYesAttention();
			}
		}
	};

	/**
	 * For flag 1, tab 1 turns red, its underline shows and content1 is visible, while content2 is
	 * GONE so it takes no space. Flag 2 mirrors this. Any other value, such as the initial 0,
	 * changes nothing.
	 */
	private void setContent() {
		if (flag == 1) {
			tv_tab1.setTextColor(getResources().getColor(R.color.red_e));
			tv_tab2.setTextColor(getResources().getColor(R.color.gray_e));
			v_tanline1.setVisibility(View.VISIBLE);
			v_tanline2.setVisibility(View.INVISIBLE);
			relative_content1.setVisibility(View.VISIBLE);
			relative_content2.setVisibility(View.GONE);
		} else if (flag == 2) {
			tv_tab1.setTextColor(getResources().getColor(R.color.gray_e));
			tv_tab2.setTextColor(getResources().getColor(R.color.red_e));
			v_tanline1.setVisibility(View.INVISIBLE);
			v_tanline2.setVisibility(View.VISIBLE);
			relative_content1.setVisibility(View.GONE);
			relative_content2.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Routes every reply by request id. The profile and video branches act only on code 200 and
	 * ignore failures. The details branch logs failures, and the two follow branches show the
	 * server message as a toast.
	 */
	@Override
	protected void onHttpResult(int id, HttpResultBeanBase obj) {
		// 获取信息 上方数据开始
		if (id == DATA_YOURPERSONAL_INFO && obj.isCODE_200()) {
			GetPersonallRun.PersonalBean info = (GetPersonallRun.PersonalBean) obj;
			Log.v("%%%%%%%%%%%%%%3", "" + info.getBody().getUser_id());
			currentUserId = info.getBody().getUser_id();
			tv_fannum.setText(info.getBody().getFans_count());
			tv_name.setText(info.getBody().getNick_name());
			tv_giftnum.setText(info.getBody().getRich_no());

			Log.v("%%%%%%%%%%%%%%1", "" + info.getBody().getUser_type());
			// Maps the user type code to a label. For example, "2" gives the signed-artist label
			// and "11" the approved label; any other code shows only the prefix.
			if (info.getBody().getUser_type().equals("1")) {
				// 普通用户
				tv_identify.setText("官方认证：用户");
			} else if (info.getBody().getUser_type().equals("2")) {
				// 签约艺人
				tv_identify.setText("官方认证：签约艺人");
			} else if (info.getBody().getUser_type().equals("3")) {
				// 歌手
				tv_identify.setText("官方认证：歌手");
			} else if (info.getBody().getUser_type().equals("11")) {
				// 审核已通过
				tv_identify.setText("官方认证：已通过审核");
			} else {
				tv_identify.setText("官方认证：");
			}
			tv_hotnum.setText(info.getBody().getPopular());

			// An is_fans value other than "1" or "0" leaves both the icon and guanzhu as they
			// were.
			if (info.getBody().getIs_fans().equals("1")) {
				// 已加粉
				iv_guanzhu.setImageResource(R.drawable.yiguanzhu);
				guanzhu = "1";
			} else if (info.getBody().getIs_fans().equals("0")) {
				// 未加粉
				iv_guanzhu.setImageResource(R.drawable.weiguanzhu);
				guanzhu = "0";
			}
			// up userImg
			getAsyncBitMap(im_touxiang, info.getBody().getUser_img(),
					R.drawable.touxing);
			text_personal_name.setText(info.getBody().getNick_name());
			text_personal_zan.setText(info.getBody().getPraise());
			text_personal_score.setText(info.getBody().getScore());
			text_personal_vote.setText(info.getBody().getVote());

			Log.v("User_back_img", "" + info.getBody().getUser_back_img());
			// up user_back_img
			getAsyncBitMap(image_background, info.getBody().getUser_back_img(),
					R.drawable.person_background);

			// Chains the details request, so one page load makes the profile request first and the
			// details request after its success.
			requestInformation();

		}

		// ======视频展示======//
		if (id == DATA_YOURPERSONAL_VIDEO && obj.isCODE_200()) {
			// A new adapter is built for each reply, so the grid's contents are replaced, not
			// appended.
			person_adapter = new PersonVideoAdapter(
					YourPersonalActivity.this,
					new ArrayList<RoomsRun.RoomsBean.Body.Rooms>());
			YourVideoRun.RoomsBean room = (YourVideoRun.RoomsBean) obj;
			ArrayList<RoomsRun.RoomsBean.Body.Rooms> datas = new ArrayList<RoomsRun.RoomsBean.Body.Rooms>();
			Log.v("@@@@@@@@@!", "" + room.getBody().getRooms().size());
			if (room.getBody().getRooms().size() > 0) {
				// Copies the listed fields into RoomsRun room objects, the type the adapter holds.
				// Fields not copied here keep their defaults. For example, three rooms in the
				// reply give three new objects in datas.
				for (int i = 0; i < room.getBody().getRooms().size(); i++) {
					RoomsRun.RoomsBean.Body.Rooms rooms = new RoomsRun.RoomsBean.Body.Rooms();
					rooms.setBulletin(room.getBody().getRooms().get(i)
							.getBulletin());
					rooms.setImg(room.getBody().getRooms().get(i).getImg());
					rooms.setTitle(room.getBody().getRooms().get(i).getTitle());
					rooms.setUser_id(room.getBody().getRooms().get(i)
							.getUser_id());
					rooms.setVideo_id(room.getBody().getRooms().get(i)
							.getVideo_id());
					rooms.setMatch(room.getBody().getRooms().get(i).getMatch());
					rooms.setProgram_id(room.getBody().getRooms().get(i)
							.getProgram_id());
					rooms.setApp_season(room.getBody().getRooms().get(i)
							.getApp_season());
					datas.add(rooms);
				}
				// The adapter is attached to the grid first, and the copied rooms are then handed
				// to it with addData.
				grid_view_video.setAdapter(person_adapter);
				person_adapter.addData(datas);
				// 点击视频跳转
				grid_view_video
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// The tapped position maps to the adapter's item, and its video id
								// is passed to the room screen under the key "videoId".
								RoomsRun.RoomsBean.Body.Rooms rooms = (RoomsRun.RoomsBean.Body.Rooms) person_adapter
										.getItem(position);
								Intent in = new Intent(YourPersonalActivity.this,
										ClickReRoomActNew.class);
								in.putExtra("videoId", rooms.getVideo_id());
								in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(in);
							}
						});
			} else {
				// An empty list only reveals the no-video text; the grid is given no adapter in
				// this case.
				text_no_video.setVisibility(View.VISIBLE);
			}
		}

		/** ====== 关于我数据开始 ======== **/
		if (id == DATA_YOURPERSONAL_INFORMATION) {
			if (obj.isCODE_200()) {
				InformationRun.InformationResultBean info = (InformationRun.InformationResultBean) obj;
				// When PublicMethod.isNull reports the leader or team as empty, placeholder text
				// for "no mentor" or "no team" is shown instead.
				if (PublicMethod.isNull(info.getBody().getLeader())) {
					text_personal_message1.setText("暂无导师");
				} else {
					text_personal_message1.setText(info.getBody().getLeader());
				}
				if (PublicMethod.isNull(info.getBody().getTeam())) {
					text_personal_message2.setText("暂无战队");
				} else {
					text_personal_message2.setText(info.getBody().getTeam());
				}
				text_personal_id.setText(info.getBody().getUser_id());
				text_personal_birthday.setText(info.getBody().getBirthday());
				text_personal_job.setText(info.getBody().getProfession());
				text_info_more.setText(info.getBody().getComment());
				text_personal_city.setText(info.getBody().getCity());
			} else {
				// A failed details request is only logged; the panel keeps its previous text.
				Log.v("", "" + obj.getMsg().toString());
			}
		}
		/** ====== 关于我数据结束 ======== **/

		// ======上传关注=============//
		if (id == DATA_YOURPERSONAL_ATTENTION) {
			if (obj.isCODE_200()) {
				showToast("已关注");
				iv_guanzhu.setImageResource(R.drawable.yiguanzhu);
				// Reloads the profile so that guanzhu and the counts match the server. guanzhu
				// itself stays "0" until that reply arrives.
				getData();
			} else {
				// On failure the icon and guanzhu are unchanged, and the server's message is
				// shown.
				showToast("" + obj.getMsg());
			}
		}
		if (id == DATA_DETELE_ATTENTION) {
			if (obj.isCODE_200()) {
				Log.v("GGGGGG", "SSSSSSSS");
				showToast("已取消");
				iv_guanzhu.setImageResource(R.drawable.weiguanzhu);
				// Reloads the profile so that guanzhu returns to "0" from the server reply; until
				// then it still holds "1".
				getData();
			} else {
				showToast("" + obj.getMsg());
			}
		}

	}
}
