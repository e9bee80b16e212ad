/*
 * Runs one live room screen. Each resume clears any pending poll and requests room info. A good
 * reply stores body, fills the sorted gift list, starts the stream and posts a message to
 * mHandler, which then asks for new room messages every 3000 ms until onStop or reConnect removes
 * it. Each poll reply adds chat and gift lines to msglist and queues gift animation indices in
 * mGifList, which payGif plays one at a time on mySurface. Sending a message or gift needs login:
 * when logged out, the login screen gets the request id and onActivityLoginOkResult sends the
 * request afterwards.
 */
package valrirel.starstarstar.cn.valrirel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

import valrirel.starstarstar.cn.adapter.FaceAdapter;
import valrirel.starstarstar.cn.adapter.GiftAdapter;
import valrirel.starstarstar.cn.adapter.MsgAdapter;
import valrirel.starstarstar.cn.adapter.VpAdapter;
import valrirel.starstarstar.cn.base.RoomBaseAct;
import valrirel.starstarstar.cn.entity.DataInstance;
import valrirel.starstarstar.cn.entity.FaceItem;
import valrirel.starstarstar.cn.gif.GifShakeListener;
import valrirel.starstarstar.cn.gif.SurfaceAnimationView;
import valrirel.starstarstar.cn.protocol.CancvsNewRun;
import valrirel.starstarstar.cn.protocol.GetRoomMemberRun;
import valrirel.starstarstar.cn.protocol.LoginRun;
import valrirel.starstarstar.cn.protocol.RobPackacketRun;
import valrirel.starstarstar.cn.protocol.RoomMsgRun;
import valrirel.starstarstar.cn.protocol.RoomRun;
import valrirel.starstarstar.cn.protocol.SendGifRun;
import valrirel.starstarstar.cn.protocol.SendMsgRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.utils.AlertDialogUtils;
import valrirel.starstarstar.cn.utils.ICONFace;
import valrirel.starstarstar.cn.utils.ParamsCheckUtils;
import valrirel.starstarstar.cn.utils.ShareUtils;
import valrirel.starstarstar.cn.utils.SoundPoolTools;
import valrirel.starstarstar.cn.utils.VibratorUtils;
import valrirel.starstarstar.cn.view.GiftListView;

public class RoomAct extends RoomBaseAct implements View.OnClickListener,
		SurfaceAnimationView.OnStateChangeListener {

	/**
	 * Request ids passed to quickHttpRequest; the same id comes back in onHttpResult, which picks
	 * the branch for each reply.
	 */
	private final int ID_room = 16;
	private Button bt_flower, bt_good,bt_vote;
	private final int ID_getRoomMember = 17;
	private final int ID_roomMsg = 18;
	private final int ID_sendMsg = 19;
	private final int ID_sendGif = 20;
	private final int ID_ROB = 21;
	private final int ID_PRAISE = 22;
	private TextView tv_fire, tv_zan;
	private final int ID_VOTE = 23;
	private GifShakeListener mShakeListener = null;
	private String room_id = null;

	private LinearLayout ll_suf_bottom;
	private ImageView im_rob;// 点击抽奖红包
	private ImageView im_rob_close;// 关闭红包；
	private FrameLayout fg_layout;

	/**
	 * Stays null until the first successful room reply, so praise, vote, gift and message actions
	 * check it first and do nothing or show a wait toast.
	 */
	private RoomRun.RoomResultBean.Body body = null;
	private GridView faceGrid = null;
	private EditText editText = null;
	private MsgAdapter msgAdapter = null;
	private ListView msglist = null;
	private ImageView image_biggift;
	private View gifView, textInputView;
	private Animation mScaleAnimation;
	private SurfaceAnimationView mySurface;

	private SoundPoolTools sndPool;
	/**
	 * Position of the gift shown in image_biggift; sendGifRequest turns it into a gift id. It
	 * starts at 0 because onCreate calls showBigGif(0).
	 */
	private int showBigGifIndex = 0;

	/**
	 * Used as a FIFO queue: showRevMsg appends at the end and payGif takes index 0, so animations
	 * play in arrival order.
	 */
	private List<Integer> mGifList = new Stack<Integer>();

	private TextView navText = null;
	private RelativeLayout id_close;

	private CheckBox checkID = null;

	private TextView sum, gif1Text, gif2Text, gif3Text, gif4Text, gif5Text;

	private GiftListView GiftList;

	private TextView price;

	private TextView ticket;

	private View id_price;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Bundle b = getIntent().getExtras();
		room_id = b.getString("RoomsItem");
		sndPool = new SoundPoolTools(this);
		ll_suf_bottom = (LinearLayout) findViewById(R.id.ll_suf_bottom);
		tv_zan = (TextView) findViewById(R.id.tv_zan);
		tv_fire = (TextView) findViewById(R.id.tv_fire);
		im_rob_close = (ImageView) findViewById(R.id.im_rob_close);
		im_rob = (ImageView) findViewById(R.id.im_rob);
		fg_layout = (FrameLayout) findViewById(R.id.fg_layout);
		fg_layout.setOnClickListener(this);
		im_rob_close.setOnClickListener(this);
		im_rob.setOnClickListener(this);
		findViewById(R.id.gifid).setOnClickListener(this);
		findViewById(R.id.id_send).setOnClickListener(this);
		bt_flower = (Button) findViewById(R.id.bt_flower);
		bt_good = (Button) findViewById(R.id.bt_good);
		bt_vote = (Button)findViewById(R.id.bt_vote);
		bt_flower.setOnClickListener(this);
		bt_good.setOnClickListener(this);
		bt_vote.setOnClickListener(this);

		id_close = (RelativeLayout) findViewById(R.id.id_close);
		id_close.setOnClickListener(this);
		id_close.setVisibility(View.VISIBLE);
		findViewById(R.id.id_img).setOnClickListener(this);
		findViewById(R.id.image_biggift).setOnClickListener(this);
		findViewById(R.id.id_h).setOnClickListener(this);
		findViewById(R.id.nav_back).setOnClickListener(onHeaderBtnBackClick);
		findViewById(R.id.tvShareWX).setOnClickListener(this);
		id_price = findViewById(R.id.id_price);

		navText = (TextView) findViewById(R.id.nav_text);
		checkID = (CheckBox) findViewById(R.id.checkID);
		GiftList = (GiftListView) findViewById(R.id.giftList);

		price = (TextView) findViewById(R.id.count_price);
		ticket = (TextView) findViewById(R.id.roomgif_ticket);

		navText.setTextColor(Color.TRANSPARENT);
		msglist = (ListView) findViewById(R.id.list);
		faceGrid = (GridView) findViewById(R.id.id_face);
		sum = (TextView) findViewById(R.id.id_sum);
		gifView = findViewById(R.id.gif_input);
		textInputView = findViewById(R.id.text_input);
		editText = (EditText) findViewById(R.id.id_edit);
		image_biggift = (ImageView) findViewById(R.id.image_biggift);
		mySurface = (SurfaceAnimationView) findViewById(R.id.mySurface);
		mySurface.setOnStateChangeListener(this);

		vp_face = (ViewPager) findViewById(R.id.vp_face);
		ll_dot = (LinearLayout) findViewById(R.id.ll_dot);
		loadFace();

		mScaleAnimation = AnimationUtils.loadAnimation(this,
				R.anim.amin_smalltobig);
		mShakeListener = new GifShakeListener(this);
		// Shaking sends the selected gift only while the gift panel is visible, so a shake during
		// text input does nothing.
		mShakeListener.setOnGifShakeListener(new GifShakeListener.OnGifShakeListener() {
			@Override
			public void onShake() {
				if (gifView.getVisibility() == View.VISIBLE) {
					sendGifRequest();
				}
			}
		});
		msgAdapter = new MsgAdapter(this);
		msglist.setAdapter(msgAdapter);
		// showInput and then showGif leave the gift panel visible at start, and showBigGif(0)
		// selects the first gift between them.
		showInput();
		showBigGif(0);
		ShareUtils.initImagePath(this);
		showGif();
	}

	/**
	 * 请求房间信息
	 */
	private void getRoomAction() {
		quickHttpRequest(ID_room, new RoomRun(room_id));
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Removing message 0 stops the 3000 ms poll loop, because handleMessage only re-posts
		// itself when it runs.
		mHandler.removeMessages(0);
	}

	@Override
	public void onPause() {
		if (mShakeListener != null) {
			mShakeListener.pause();
		}
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	public void onResume() {
		if (mShakeListener != null) {
			mShakeListener.resume();
		}
		// Each resume re-fetches the room, which restarts polling after onStop stopped it and
		// refreshes body.
		reConnect();
		showLeftCount();
		super.onResume();
		StatService.onResume(this);
	}

	private void showLeftCount() {
		// INVISIBLE keeps the balance row's layout space when logged out, so other views do not
		// shift.
		if (DataInstance.getInstance().isLogin()) {

			id_price.setVisibility(View.VISIBLE);
			price.setText("余额：" + DataInstance.getInstance().getUserBody().getMoney() + "金币");
			ticket.setText("礼币：" + DataInstance.getInstance().getUserBody().getGiftgold() + "币");
		} else {
			id_price.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Clearing pending polls first stops a second loop from starting when the room reply posts
	 * message 0 again.
	 */
	private void reConnect() {
		mHandler.removeMessages(0);
		getRoomAction();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mShakeListener != null) {
			mShakeListener.pause();
		}
	}

	@SuppressWarnings("deprecation")
	private void showPalyVideo() {
		// Starts the stream only when not already playing, so the repeated room replies from
		// reConnect do not restart playback.
		if (!mMediaPlayer.isPlaying()) {
			Log.v("rtmp", "" + body.getRtmp());
			mMediaPlayer.playMRL(body.getRtmp());
		}
	}

	private void sendGifRequest() {
		if (body == null) {
			showToast("正在进行别的处理，请稍等");
			return;
		}
		// The gift id comes from the room body at the selected position. If it is null or empty,
		// nothing is sent. Each request sends a count of 1 to the room owner's user id.
		String gift_id = body.getIDByIndex(showBigGifIndex);
		if (!ParamsCheckUtils.isNull(gift_id)) {
			quickHttpRequest(ID_sendGif, new SendGifRun(gift_id,
					body.getRoom_id(), body.getUser_id(), 1));
		}
	}

	private void trySendGif() {
		if (!DataInstance.getInstance().isLogin()) {
			// When logged out, the login screen gets ID_sendGif as its tag, so
			// onActivityLoginOkResult can send the gift after login succeeds.
			AlertDialogUtils.showAlert(this, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					startLoginAct(Integer.valueOf(ID_sendGif));
				}
			});
		} else {
			sendGifRequest();
		}
	}

	private void showGif() {
		// gifView and textInputView take turns on screen. The hidden text input stays INVISIBLE
		// here, while showInput removes gifView with GONE.
		gifView.setVisibility(View.VISIBLE);
		textInputView.setVisibility(View.INVISIBLE);
	}

	private void showInput() {
		gifView.setVisibility(View.GONE);
		textInputView.setVisibility(View.VISIBLE);
	}

	private void showPrice(RoomRun.RoomResultBean o) {
		TextView[] txt = new TextView[] { gif1Text, gif2Text, gif3Text,
				gif4Text, gif5Text };
		for (int i = 0; i < txt.length; i++) {
			txt[i].setText(o.getBody().getMoneyByIndex(i) + "币");
		}
	}

	@Override
	protected void onHttpResult(int id, HttpResultBeanBase obj) {
		// The first checks are separate ifs, not an else-if chain. Each reply matches only one id,
		// so only its branch runs.
		if (id == ID_PRAISE) {// 点赞
			if (obj.isCODE_200()) {
				showToast("点赞+1");
			} else {
				showToast(obj.getMsg());
			}
		}
		if (id == ID_VOTE) {// 投票
			if (obj.isCODE_200()) {
				showToast("投票+1");
			} else {
				showToast(obj.getMsg());
			}
		}

		// A won red packet offers to open the red-packet list (type "1") and closes this room. A
		// loss shows the server message for code 999, otherwise a generic toast. The overlay is
		// hidden whatever the outcome.
		if (id == ID_ROB) {
			if (obj.isCODE_200()) {
				final AlertDialog.Builder mywindow = new AlertDialog.Builder(
						RoomAct.this);
				mywindow.setTitle("红包提示");
				mywindow.setMessage("恭喜你抽到红包，请在我的账户中查看");
				mywindow.setPositiveButton("确定",
						new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Bundle bundle = new Bundle();
								bundle.putString("type", "1");
								bundle.putString("title", "我的红包");
								openAct(PublicListActivity.class, bundle);
								dialog.dismiss();
								RoomAct.this.finish();
							}
						});
				mywindow.setNegativeButton("取消",
						new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				mywindow.show();
			} else {
				if (obj.isCODE_999()) {
					showToast(obj.getMsg());
				} else {
					showToast("谢谢参与");
				}
			}
			fg_layout.setVisibility(View.GONE);
		}
		if (id == ID_room) {
			if (obj.isCODE_200()) {
				RoomRun.RoomResultBean o = (RoomRun.RoomResultBean) obj;
				body = o.getBody();
				tv_zan.setText(body.getPraise_num());
				tv_fire.setText(body.getGifts_num());
				// Posting message 0 starts the message poll now that body holds the room and
				// visitor ids it needs.
				mHandler.sendEmptyMessage(0);
				navText.setText(body.getTitle());
				List<RoomRun.RoomResultBean.Gifts> listItems = body.getGifts();
				// Sorts the gift list in place by the Gifts type's own ordering before the adapter
				// shows it. A click passes the row position to showBigGif.
				Collections.sort(listItems);
				GiftAdapter giftAdapter = new GiftAdapter(this, null, listItems,
						0);
				GiftList.setAdapter(giftAdapter);
				GiftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						showBigGif(position);
					}
				});

				showPalyVideo();
				quickHttpRequest(ID_getRoomMember, new GetRoomMemberRun(body.getRoom_id()));

			} else if (obj.isCODE_9001()) {
				reConnect();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("提示").setMessage(
						obj.getMsg());
				builder.setPositiveButton("确定",
						new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								RoomAct.this.finish();
							}
						});
				builder.create().show();
			}
		} else if (id == ID_roomMsg) {
			if (obj.isCODE_200()) {
				RoomMsgRun.RoomMsgResultBean o = (RoomMsgRun.RoomMsgResultBean) obj;
				// Every chat line in this batch gets the local time of arrival, zero-padded: at
				// 9:05 each line shows "09:05".
				Calendar now = Calendar.getInstance();
				int h = now.get(Calendar.HOUR_OF_DAY);
				int m = now.get(Calendar.MINUTE);

				// A red flag of "1" shows the red-packet overlay. It stays up until the user
				// closes it or a rob reply hides it.
				if ("1".equals(o.getBody().getRed().trim())) {
					fg_layout.setVisibility(View.VISIBLE);
				}

				for (int i = 0; i < o.getBody().getChat().size(); i++) {
					((RoomMsgRun.RoomMsgResultBean.Chat) o.getBody().getChat().get(i))
							.setTime(String.format("%02d:%02d", h, m));
				}

				showRevMsg(o.getBody());
				// Tries to start the next queued gift animation after showRevMsg has queued this
				// batch's gifts.
				payGif();
				sum.setText(o.getBody().getUser_num());
			} else if (obj.isCODE_9001()) {
				reConnect();
			} else {
				showToast(obj.getMsg());
			}
		}else if(id == ID_getRoomMember){
			if(obj.isCODE_200()){
				GetRoomMemberRun.GetRoomMemberResultBean bean = (GetRoomMemberRun.GetRoomMemberResultBean) obj;
			}
		}

		if (id == ID_sendMsg) {
			if (!obj.isCODE_200()) {
				showToast(obj.getMsg());
			}
		} else if (id == ID_sendGif) {
			// Code 8001 and other failures both show the server message. Success copies the new
			// balances into the shared user body.
			if (obj.isCODE_8001()) {
				showToast(obj.getMsg());
			} else if (obj.isCODE_200()) {
				SendGifRun.SendGifResultBean o = (SendGifRun.SendGifResultBean) obj;
				refreshUserBody(o);
				
			} else {
				showToast(obj.getMsg());
			}
		}
	}

	private void refreshUserBody(SendGifRun.SendGifResultBean o)
	{
		// Writes integral, money and gift gold from the gift reply into the shared user body,
		// stores it back and redraws the balance labels.
		LoginRun.LoginResultBean.Body b = DataInstance.getInstance().getUserBody();
		b.setIntegral(o.getBody().getIntegral());
		b.setMoney(o.getBody().getMoney());
		b.setGiftgold(o.getBody().getgGiftGold());
		DataInstance.getInstance().setUserBody(b);
		showLeftCount();
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bt_flower:
			/***
			 * 送花功能
			 */
			showGif();
			break;
		case R.id.bt_good:
			// Praise and vote are ignored until the room has loaded, because they need the owner's
			// user id from body.
			if (body == null) {
				break;
			}
			quickHttpRequest(ID_PRAISE, new CancvsNewRun("praise", body.getUser_id(), "", room_id));
			break;

		case R.id.bt_vote:
			if (body == null) {
				break;
			}
			quickHttpRequest(ID_VOTE, new CancvsNewRun("vote", body.getUser_id(), "", room_id));
			break;
		case R.id.im_rob_close:
			// Only hides the red-packet overlay; no request is sent.
			fg_layout.setVisibility(View.INVISIBLE);// 隐藏红包抽奖
			break;
		case R.id.im_rob:// 用户抽奖
			rob_Method();
			break;
		case R.id.id_close:
			showInput();
			break;
		case R.id.id_h:
			startActivityWithLogin(PayMoneyActivity.class);
			break;
		case R.id.image_biggift:
			trySendGif();
			break;
		case R.id.gifid:
			showGif();
			break;
		case R.id.id_img:
			face();
			break;
		case R.id.id_send:
			trySendMsg();
			break;
		case R.id.tvShareWX:
			// Uses the timeline scene, so the share goes to the user's moments and not to one
			// friend.
			shareToWX(SendMessageToWX.Req.WXSceneTimeline);
			break;
		}
	}

	/**
	 * 用户抽取红包
	 * */
	private void rob_Method() {
		// Logged-out users are sent to the login screen with no request tag, so the rob is not
		// retried after login.
		if(DataInstance.getInstance().isLogin()){
			quickHttpRequest(ID_ROB, new RobPackacketRun(room_id));
		}else{
			openAct(LoginActivity.class);
		}


	}

	/**
	 * The back button asks for confirmation before finishing. It sets RESULT_OK only when the user
	 * confirms.
	 */
	protected View.OnClickListener onHeaderBtnBackClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(RoomAct.this).setTitle("提示").setMessage("是否要退出");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					RoomAct.this.setResult(RESULT_OK);
					RoomAct.this.finish();
				}
			}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.create().show();
		}
	};

	// -----------------微信分享--------------------
	private TextView tvShare;
	private String WX_APPID = "YOUR_WX_APP_ID";

	/**
	 * @parm 微信api sendcode 0：分享好友；1：分享到朋友圈
	 */
	protected void shareToWX(int sceneType) {
		// Builds a plain text message holding a room link with room_id appended. The transaction
		// string is made unique by the current time in milliseconds.
		IWXAPI wxapi = WXAPIFactory.createWXAPI(RoomAct.this, WX_APPID, true);
		wxapi.registerApp(WX_APPID);
		if (!wxapi.isWXAppInstalled()) {
			showToast("未安装微信应用");
		}
		if (!wxapi.isWXAppSupportAPI()) {
			showToast("当前微信版本不支持该功能");
		}
		String title = "分享到朋友圈";
		String content = "http://video.example/index.php/video/view/id/" + room_id;
		WXTextObject textObject = new WXTextObject();
		textObject.text = content;

		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = textObject;
		msg.description = title;

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = "text" + String.valueOf(System.currentTimeMillis());
		req.message = msg;
		req.scene = sceneType;
		wxapi.sendReq(req);

	}

	/**
	 * One big-gift image per gift-list position, nine in all. showBigGif bounds-checks indexes
	 * against this array's length.
	 */
	private int[] drawableBigGiftID = { R.drawable.bbbb_0013,
			R.drawable.aaaa_0013, R.drawable.cccc_0012, R.drawable.dddd_00015,
			R.drawable.c002wen01_24, R.drawable.c001zuanjie01_10,
			R.drawable.b002beer01_04, R.drawable.b001kouhong01_09,
			R.drawable.a003zhuan01_05 };

	private ViewPager vp_face;
	private PagerAdapter adapter;
	private LinearLayout ll_dot;

	/**
	 * index must be from 0 to 8, because drawableBigGiftID has 9 entries; a larger gift-list
	 * position is ignored. sendGifRequest later uses this index to pick the gift id.
	 */
	private void showBigGif(int index) {
		if (index < 0 || index >= drawableBigGiftID.length) {
			return;
		}
		showBigGifIndex = index;
		image_biggift.setImageResource(drawableBigGiftID[index]);
		// Replays the scale animation on each selection so the change of gift can be seen.
		image_biggift.startAnimation(mScaleAnimation);
	}

	private void face() {
		// Toggles the emoji pager and its page dots together so they are always shown or hidden as
		// a pair.
		if (vp_face.getVisibility() == View.VISIBLE) {
			vp_face.setVisibility(View.GONE);
			ll_dot.setVisibility(View.GONE);
		} else {
			vp_face.setVisibility(View.VISIBLE);
			ll_dot.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * One dot per emoji page. mOnPageChangeListener marks the selected page's dot.
	 */
	private ImageView[] dots;// 点

	private void loadFace() {
		ArrayList<View> views = new ArrayList<View>();
		// Page count is the icon count divided by 28, rounded up. For example, 60 icons give 60/28
		// = 2 full pages plus one page for the remaining 4, so 3 pages.
		int size = ICONFace.resIds.length / 28
				+ ((ICONFace.resIds.length % 28 > 0) ? 1 : 0);// 看生成多少个表情表
		for (int i = 0; i < size; i++) {
			final GridView gridView = (GridView) getLayoutInflater().inflate(
					R.layout.face_grid, null);
			final FaceAdapter faceAdapter = new FaceAdapter(this, i);
			gridView.setAdapter(faceAdapter);
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					FaceItem face = (FaceItem) faceAdapter.getItem(position);
					// Picking an emoji appends its text at the end of the input box and closes the
					// pager.
					editText.append(face.text);
					vp_face.setVisibility(View.GONE);
					ll_dot.setVisibility(View.GONE);
				}
			});
			views.add(gridView);
		}
		adapter = new VpAdapter(views, this);
		vp_face.setAdapter(adapter);

		dots = new ImageView[size];
		for (int i = 0; i < dots.length; i++) {// 添加点在布局
			dots[i] = new ImageView(this);
			dots[i].setImageResource(R.drawable.vp_point);
			dots[i].setPadding(5, 0, 5, 10);
			ll_dot.addView(dots[i]);
		}
		// Marks the first page's dot as selected at start, because onPageSelected is not called
		// for the first page.
		dots[0].setImageResource(R.drawable.vp_point_selected);
		vp_face.setOnPageChangeListener(mOnPageChangeListener);
	}

	/**
	 * Runs on the main looper. When body is set, it requests messages and hides the loading view.
	 * It always re-posts itself 3000 ms later, so the loop keeps running until something removes
	 * message 0.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (body != null) {
				quickHttpRequest(ID_roomMsg, new RoomMsgRun(body.getRoom_id(),body.getVisitor_id(),0));
				hideLoading();
			}
			mHandler.sendEmptyMessageDelayed(0, 3000);
		};
	};
	private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int index) {
			// Only the dot at the selected index uses the selected image. For example, choosing
			// page 1 of 3 marks dots[1] and resets dots[0] and dots[2].
			for (int i = 0; i < dots.length; i++) {
				if (index == i) {
					dots[i].setImageResource(R.drawable.vp_point_selected);
				} else {
					dots[i].setImageResource(R.drawable.vp_point);
				}
			}
		}
	};

	@SuppressWarnings("unchecked")
	private void showRevMsg(RoomMsgRun.RoomMsgResultBean.RoomMsgBody it) {
		msgAdapter.addToListBackCS(it.getChat());
		List<RoomMsgRun.RoomMsgResultBean.Gift> ls = it.getGift();
		CharSequence cs = null;
		// Each gift adds a text line to the chat and queues its animation index for payGif.
		for (RoomMsgRun.RoomMsgResultBean.Gift gf : ls) {
			cs = gf.ContentToString(this);
			msgAdapter.addToListBack(cs);
			mGifList.add(Integer.valueOf(gf.getIndex()));
		}
		// Scrolls to the newest line after the batch is added.
		msglist.setSelection(msgAdapter.getCount() - 1);
	}

	private void trySendMsg() {
		if (!DataInstance.getInstance().isLogin()) {
			AlertDialogUtils.showAlert(this, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					startLoginAct(Integer.valueOf(ID_sendMsg));
				}
			});
		} else {
			sendMsg();
		}
	}

	private void sendMsg() {
		if (body == null) {
			showToast("正在进行别的处理，请稍等");
			return;
		}
		CharSequence s = editText.getText().toString().trim();
		if (ParamsCheckUtils.isNull(s.toString())) {
			showToast("请输入发送内容");
		} else {
			RoomMsgRun.RoomMsgResultBean.Chat chat = new RoomMsgRun.RoomMsgResultBean.Chat();
			// Echoes the message into the local list with the current time before the request is
			// sent, so it shows up even if sending fails.
			chat.setCurrTime();
			chat.setContent(s.toString());
			chat.setName(DataInstance.getInstance().getUserBody().getNick_name());
			CharSequence cs = chat.ContentToString(this);
			msgAdapter.addToListBack(cs);
			msglist.setSelection(msgAdapter.getCount() - 1);

			String to_user_id = "0";
			String type = "2";
			// When the box is checked, the message is type "1" and goes to the room owner's user
			// id. Otherwise it is type "2" with a recipient of "0".
			if (checkID.isChecked()) {
				type = "1";
				to_user_id = body.getUser_id();
			}

			quickHttpRequest(ID_sendMsg, new SendMsgRun(body.getVisitor_id(),
					body.getRoom_id(), s.toString(), to_user_id, type,0));
			// Clears the input only after the request is queued. Empty input returns early above
			// and keeps the box as it is.
			editText.setText("");
		}
	}

	@Override
	protected void onActivityLoginOkResult(Object data) {
		// Only the two Integer tags set by trySendMsg and trySendGif are replayed here. Any other
		// result goes to the base class.
		if (data instanceof Integer) {
			int id = (Integer) data;
			if (ID_sendMsg == id) {
				sendMsg();
				return;
			} else if (id == ID_sendGif) {
				sendGifRequest();
				return;
			}
		}
		super.onActivityLoginOkResult(data);
	}

	private void payGif() {
		// Starts an animation only when none is playing. The oldest index is always removed, even
		// when it is outside 0..9 and gets dropped without playing. Vibration and sound go with
		// each animation that plays.
		if (!mySurface.isPlay() && !mGifList.isEmpty()) {
			int index = mGifList.remove(0);
			if (index >= 0 && index < 10) {
				mySurface.play(index, 100);
				VibratorUtils.vibrator(getApplication());
				sndPool.play();
			}
		}
	}

	@Override
	public void onChangeListener(boolean isPlay) {
		// mySurface calls this on every play-state change, which starts the next queued gift.
		// payGif does nothing while one is still playing.
		payGif();
	}
}
