/*
 * Runs a replay room screen for the video id passed in the intent. Each resume requests the replay
 * data, and a successful reply fills the sorted gift list, starts the player, sets the title and
 * starts a handler loop that polls room messages every three seconds. Each poll reply appends chat
 * and gift lines to the message list and queues gift animation indexes in mGifList. payGif drains
 * that queue one entry at a time, and the surface view's state callback calls it again after each
 * change. Sending chat or a gift checks login first, and onActivityLoginOkResult resumes the
 * pending action by its request id.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.DialogInterface;
import android.content.res.Configuration;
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

import valrirel.starstarstar.cn.adapter.FaceAdapter;
import valrirel.starstarstar.cn.adapter.GiftAdapter;
import valrirel.starstarstar.cn.adapter.MsgAdapter;
import valrirel.starstarstar.cn.adapter.VpAdapter;
import valrirel.starstarstar.cn.base.ReClickPlayRoomBaseAct;
import valrirel.starstarstar.cn.entity.DataInstance;
import valrirel.starstarstar.cn.entity.FaceItem;
import valrirel.starstarstar.cn.gif.GifShakeListener;
import valrirel.starstarstar.cn.gif.SurfaceAnimationView;
import valrirel.starstarstar.cn.protocol.GetRoomMemberRun;
import valrirel.starstarstar.cn.protocol.LoginRun;
import valrirel.starstarstar.cn.protocol.ReplayRun;
import valrirel.starstarstar.cn.protocol.RoomMsgRun;
import valrirel.starstarstar.cn.protocol.SendGiftOnReplayRun;
import valrirel.starstarstar.cn.protocol.SendMsgRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.utils.AlertDialogUtils;
import valrirel.starstarstar.cn.utils.ICONFace;
import valrirel.starstarstar.cn.utils.ParamsCheckUtils;
import valrirel.starstarstar.cn.utils.ShareUtils;
import valrirel.starstarstar.cn.utils.SoundPoolTools;
import valrirel.starstarstar.cn.utils.VibratorUtils;
import valrirel.starstarstar.cn.view.GiftListView;

public class ClickReRoomAct extends ReClickPlayRoomBaseAct implements View.OnClickListener, SurfaceAnimationView.OnStateChangeListener{
    /**
     * The five ID constants tag each quickHttpRequest so onHttpResult can route the reply;
     * ID_sendMsg and ID_sendGif also travel through startLoginAct and come back in
     * onActivityLoginOkResult.
     */
    private final int ID_video = 16;
    private final int ID_getRoomMember = 17;
    private final int ID_roomMsg = 18;
    private final int ID_sendMsg = 19;
    private final int ID_sendGif = 20;
    private ImageView image_biggift;
    private SurfaceAnimationView mySurface;
    private Animation mScaleAnimation;
    private GifShakeListener mShakeListener = null;
    private TextView gif1Text, gif2Text, gif3Text, gif4Text, gif5Text;
    private String videoId = null;
    /**
     * Holds the replay data from the latest successful ID_video reply and is null until then;
     * while null, sendGifRequest returns early, sendMsg shows a wait toast and the poll handler
     * skips its request.
     */
    private ReplayRun.ReplayResultBean.Body body = null;
    private boolean isShowGif;
    private GridView faceGrid = null;
    private EditText editText = null;
    private MsgAdapter msgAdapter = null;
    private ListView msglist = null;
    private View gifView;
    private View textInputView;
    /**
     * Selected gift position, kept within 0 to 9 because only showBigGif sets it; sendGifRequest
     * looks up the gift id at this index of body.
     */
    private int showBigGifIndex = 0;
    private SoundPoolTools sndPool;
    /**
     * Works as a first-in, first-out queue: showRevMsg appends with add, and payGif reads and
     * removes position 0, so gifts animate in arrival order.
     */
    private List<Integer> mGifList = new Stack<>();
    private TextView navText = null;
    private CheckBox checkID = null;
    private TextView sum;
    private ViewPager vp_face;
    private LinearLayout ll_dot;
    private PagerAdapter adapter;
    private ImageView[] dots;
    private GiftListView GiftList;
    private GiftAdapter giftAdapter;
    private List<ReplayRun.ReplayResultBean.Body.Gifts> listItems;
    private TextView price = null, ticket = null;
    private View id_price = null;
    private boolean isShake = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The video id drives the replay request, the gift request, the share link and nothing
        // else in this class.
        videoId = this.getIntent().getExtras().getString("videoId");
        sndPool = new SoundPoolTools(this);
        findViewById(R.id.gifid).setOnClickListener(this);
        findViewById(R.id.id_send).setOnClickListener(this);
        findViewById(R.id.id_close).setOnClickListener(this);
        findViewById(R.id.id_img).setOnClickListener(this);
        findViewById(R.id.share_btn).setOnClickListener(this);
        image_biggift = (ImageView) findViewById(R.id.image_biggift);
        findViewById(R.id.id_h).setOnClickListener(this);
        findViewById(R.id.nav_back).setOnClickListener(onBackListener);
        id_price = findViewById(R.id.id_price);
        navText = (TextView) findViewById(R.id.nav_text);
        checkID = (CheckBox) findViewById(R.id.checkID);
        // The box is hidden so the user cannot toggle it, but sendMsg still reads its checked
        // state to choose the message type and target.
        checkID.setVisibility(View.GONE);
        GiftList = (GiftListView) findViewById(R.id.giftList);

        price = (TextView) findViewById(R.id.count_price);
        ticket = (TextView) findViewById(R.id.roomgif_ticket);

        // The title is filled by the ID_video reply but drawn in a transparent colour, so it is
        // set without being visible.
        navText.setTextColor(Color.TRANSPARENT);

        msglist = (ListView) findViewById(R.id.list_chat);
        faceGrid = (GridView) findViewById(R.id.id_face);

        sum = (TextView) findViewById(R.id.sum_id);
        gifView = findViewById(R.id.input_gif);
        textInputView = findViewById(R.id.input_text);

        editText = (EditText) findViewById(R.id.id_edit);

        image_biggift = (ImageView) findViewById(R.id.image_biggift);
        // Tapping the large gift image sends the selected gift through trySendGif.
        image_biggift.setOnClickListener(this);

        mySurface = (SurfaceAnimationView) findViewById(R.id.mySurface_click);
        mySurface.setImg_biggift(image_biggift);
        // The surface view receives the big gift image and reports play state changes to
        // onChangeListener, which keeps payGif draining the queue.
        mySurface.setOnStateChangeListener(this);

        vp_face = (ViewPager) findViewById(R.id.vp_face);
        ll_dot = (LinearLayout) findViewById(R.id.ll_dot);
        loadFace();

        mScaleAnimation = AnimationUtils.loadAnimation(this, R.anim.amin_smalltobig);
        mShakeListener = new GifShakeListener(this);
        mShakeListener.setOnGifShakeListener(new GifShakeListener.OnGifShakeListener() {
            @Override
            public void onShake() {
                // A shake sends a gift only while the gift panel is open, so shaking during text
                // input does nothing.
                if (ClickReRoomAct.this.gifView.getVisibility() == View.VISIBLE) {
                    ClickReRoomAct.this.trySendGif();
                }
            }
        });
        msgAdapter = new MsgAdapter(this);
        msglist.setAdapter(msgAdapter);

        isShowGif = false;
        // The adapter starts with no data; the first successful ID_video reply adds the gifts.
        giftAdapter = new GiftAdapter(ClickReRoomAct.this, null, null, 1);
        GiftList.setAdapter(giftAdapter);
        // Starting in text-input mode means the gift panel is GONE, so shakes are ignored until
        // the user opens it.
        showInput();
        //默认显示第一个礼物动画
        showBigGif(0);
        //初始化分享图片路径
        ShareUtils.initImagePath(this);
    }

    /**
     * 重连直播间
     */
    private void getRoomAction() {
        // The reply to this request, handled in onHttpResult, starts playback, the poll loop and
        // the member request.
        quickHttpRequest(ID_video, new ReplayRun(videoId));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the poll loop while the screen is hidden; onResume restarts it through reConnect
        // and the next ID_video reply.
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
        // Re-requesting the room on every resume refreshes body and restarts the poll loop stopped
        // in onStop.
        reConnect();
        showLeftCount();
        super.onResume();
        StatService.onResume(this);
    }

    /**
     * Reads balances from the shared user body when logged in; otherwise the panel is made
     * INVISIBLE, so it keeps its layout space.
     */
    private void showLeftCount() {
        if (DataInstance.getInstance().isLogin()) {
            id_price.setVisibility(View.VISIBLE);
            price.setText("余额：" + DataInstance.getInstance().getUserBody().getMoney() + "金币");
            ticket.setText("礼币：" + DataInstance.getInstance().getUserBody().getGiftgold() + "币");
        } else {
            id_price.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 掉线重连
     */
    private void reConnect() {
        // Removing the pending poll first matters because the successful reply posts message 0
        // again; without this, two self-rescheduling loops would run and double the polling.
        mHandler.removeMessages(0);
        getRoomAction();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void showPalyVideo() {
        // Playback starts only when the player is idle, so repeated ID_video replies after each
        // resume or reconnect do not restart the stream.
        if (!mMediaPlayer.isPlaying())
            mMediaPlayer.playMRL("http://hlslive.cdn3.v.17173.com/slive/538907_1453098086918/index.m3u8?k=YOUR_STREAM_KEY&t=569dadba");
    }

    private void sendGifRequest() {
        if (body == null)
            return;
        // An id that ParamsCheckUtils.isNull rejects sends nothing and gives no message to the
        // user.
        String gift_id = body.getByIDIndex(showBigGifIndex);
        if (!ParamsCheckUtils.isNull(gift_id))
            quickHttpRequest(ID_sendGif, new SendGiftOnReplayRun(gift_id, videoId, body.getUser_id(), 1));
    }

    private void trySendGif() {
        // When logged out, the dialog starts login with ID_sendGif, and onActivityLoginOkResult
        // later calls sendGifRequest directly.
        if (!DataInstance.getInstance().isLogin()) {
            AlertDialogUtils.showAlert(this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    startLoginAct(ID_sendGif);
                }
            });
        } else {
            sendGifRequest();
        }
    }

    private void showGif() {
        isShowGif = true;
        // Text input becomes INVISIBLE rather than GONE, keeping its space while the gift panel
        // shows; the shake listener checks this panel's visibility.
        gifView.setVisibility(View.VISIBLE);
        textInputView.setVisibility(View.INVISIBLE);
    }

    private void showInput() {
        isShowGif = false;
        // The gift panel is made GONE here, which also disables gift sending by shake.
        gifView.setVisibility(View.GONE);
        textInputView.setVisibility(View.VISIBLE);
    }

    private void showPrice(ReplayRun.ReplayResultBean o) {
        TextView[] txt = new TextView[]{gif1Text, gif2Text, gif3Text, gif4Text, gif5Text};
        for (int i = 0; i < txt.length; i++) {
            txt[i].setText(o.getBody().getMoneyByIndex(i) + "币");
        }
    }

    @Override
    protected void onHttpResult(int flag, HttpResultBeanBase obj) {
        // For the room request, code 200 sets up the room, 9001 repeats the request through
        // reConnect, and any other code is ignored.
        if (ID_video == flag) {
            if (obj.isCODE_200()) {
                ReplayRun.ReplayResultBean data = (ReplayRun.ReplayResultBean) obj;
                Log.e("mzc", "data:" + obj.toString());
                body = data.getBody();
                listItems = body.getGifts();
                // Sorting uses the Gifts natural order and fixes the row positions that list
                // clicks pass to showBigGif.
                Collections.sort(listItems);
                giftAdapter.onAddData(listItems, null, 1);
                GiftList.setAdapter(giftAdapter);
                //礼物列表的单击事件
                GiftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        showBigGif(position);
                    }
                });
                showPalyVideo();
                navText.setText(body.getTitle());
                // Starts the poll loop; the handler requests messages at once and then reschedules
                // itself every 3000 ms.
                mHandler.sendEmptyMessage(0);
                quickHttpRequest(ID_getRoomMember,new GetRoomMemberRun(body.getVideo_id()));
            } else if (obj.isCODE_9001()) {
                reConnect();
            }
        } else if (ID_roomMsg == flag) {
            if (obj.isCODE_200()) {
                RoomMsgRun.RoomMsgResultBean o = (RoomMsgRun.RoomMsgResultBean) obj;
                // Every chat entry in the batch gets the same receive-time label; for example, a
                // reply at 9:05 stamps all entries "09:05".
                Calendar now = Calendar.getInstance();
                int h = now.get(Calendar.HOUR_OF_DAY);
                int m = now.get(Calendar.MINUTE);
                for (int i = 0; i < o.getBody().getChat().size(); i++) {
                    o.getBody().getChat().get(i).setTime(String.format("%02d:%02d", h, m));
                }
                showRevMsg(o.getBody());
                // showRevMsg has already queued the gift indexes, so an animation is started only
                // when this batch brought gifts.
                if (o.getBody().getGift().size() > 0) {
                    payGif();
                }
                sum.setText(o.getBody().getUser_num());
            } else if (obj.isCODE_9001()) {
                reConnect();
            } else
                showToast(obj.getMsg());
        }else if(ID_getRoomMember==flag){
            if(obj.isCODE_200()){
                GetRoomMemberRun.GetRoomMemberResultBean bean= (GetRoomMemberRun.GetRoomMemberResultBean)obj;
            }
        }else if (ID_sendMsg == flag) {
            // The chat line was already added locally in sendMsg, so a failure only shows a toast
            // and the line stays in the list.
            if (!obj.isCODE_200())
                showToast(obj.getMsg());
        } else if (ID_sendGif == flag) {
            // Code 8001 only shows its message; any other reply resets isShake, and 200 also
            // copies the new balances into the user body.
            if (obj.isCODE_8001()) {
                showToast(obj.getMsg());
            } else {
                if (obj.isCODE_200()) {
                    Log.e("mzc","礼物数据："+obj.toString());
                    SendGiftOnReplayRun.SendGiftOnReplayResultBean o = (SendGiftOnReplayRun.SendGiftOnReplayResultBean) obj;
                    refreshUserBody(o);
                } else {
                    showToast(obj.getMsg());
                }
                isShake = false;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After a configuration change the screen returns to text-input mode and closes the gift
        // panel.
        showInput();
    }

    /**
     * Copies points, money and gift gold from the gift reply into the shared user body, stores it
     * back and redraws the balance panel; trySendGif sends only when logged in, so a user body is
     * present.
     */
    private void refreshUserBody(SendGiftOnReplayRun.SendGiftOnReplayResultBean o) {
        LoginRun.LoginResultBean.Body b = DataInstance.getInstance().getUserBody();
        b.setIntegral(o.getBody().getIntegral());
        b.setMoney(o.getBody().getMoney());
        b.setGiftgold(o.getBody().getgGiftGold());
        DataInstance.getInstance().setUserBody(b);
        showLeftCount();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_btn:
                String sms_content = getString(R.string.share_room_content);
                // The share link is built from the video id of this room.
                ShareUtils.ShareContent(this, sms_content, "http://m.videosite.example/index.php/video/view/id/" + videoId);
                break;
            case R.id.id_close:
                showInput();
                break;
            case R.id.id_h:
                //登陆判断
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
            default:
                break;
        }
    }

    /**
     * Picks the large image from a fixed ten-entry table, where entries 1 and 2 use the same
     * drawable; for example, tapping list row 3 sets showBigGifIndex to 3 and replays the scale
     * animation on that image.
     */
    private void showBigGif(int index) {
        int[] biggiftIcs = {
                R.drawable.bbbb_0013,//0
                R.drawable.aaaa_0013,//1
                R.drawable.aaaa_0013,//2
                R.drawable.cccc_0012,//3
                R.drawable.dddd_00015,//4
                R.drawable.c002wen01_24,//5
                R.drawable.c001zuanjie01_10,//6
                R.drawable.b002beer01_04,//7
                R.drawable.b001kouhong01_09,//8
                R.drawable.a003zhuan01_05};//9
        // The index must be 0 to 9, the size of biggiftIcs; a larger gift-list position is
        // ignored and the current selection stays.
        if (index < 0 || index >= biggiftIcs.length)
            return;
        showBigGifIndex = index;
        image_biggift.setImageResource(biggiftIcs[index]);
        image_biggift.startAnimation(mScaleAnimation);
    }

    private void face() {
        // Toggles the emoji pager and its dot row together, so they are always shown or hidden as
        // a pair.
        if (vp_face.getVisibility() == View.VISIBLE) {
            vp_face.setVisibility(View.GONE);
            ll_dot.setVisibility(View.GONE);
        } else {
            vp_face.setVisibility(View.VISIBLE);
            ll_dot.setVisibility(View.VISIBLE);
        }
    }

    private void loadFace() {
        ArrayList<View> views = new ArrayList<View>();
        // 每页28个表情
        final int count = ICONFace.resIds.length / 28 + (ICONFace.resIds.length % 28 > 0 ? 1 : 0);
        for (int i = 0; i < count; i++) {
            GridView gridView = (GridView) getLayoutInflater().inflate(R.layout.face_grid, null);
            // Each FaceAdapter receives its page number i, which selects that page's slice of
            // icons.
            final FaceAdapter faceAdapter = new FaceAdapter(this, i);
            gridView.setAdapter(faceAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The chosen emoji's text is appended at the end of the input, not at the
                    // cursor, and the picker closes.
                    FaceItem face = (FaceItem) faceAdapter.getItem(position);
                    editText.append(face.text);
                    vp_face.setVisibility(View.GONE);
                    ll_dot.setVisibility(View.GONE);
                }
            });
            views.add(gridView);
        }
        adapter = new VpAdapter(views, this);
        vp_face.setAdapter(adapter);
        // One dot per page; dot 0 starts selected because the pager opens on page 0, and
        // mOnPageChangeListener moves the highlight after that.
        dots = new ImageView[count];
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new ImageView(this);
            dots[i].setImageResource(R.drawable.vp_point);
            dots[i].setPadding(5, 0, 5, 10);
            ll_dot.addView(dots[i]);
        }
        dots[0].setImageResource(R.drawable.vp_point_selected);
        vp_face.setOnPageChangeListener(mOnPageChangeListener);
    }

    // 每3秒轮询一次房间消息
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        // The loop is always rescheduled, even while body is still null, so it keeps running until
        // onStop or reConnect removes message 0; hideLoading runs only when a request is actually
        // sent.
        @Override
        public void handleMessage(Message msg) {
            if (body != null) {
                RoomMsgRun msgRun = new RoomMsgRun(body.getVideo_id(), body.getVisitor_id(), 1);
                quickHttpRequest(ID_roomMsg, msgRun);
                hideLoading();
            }
            mHandler.sendEmptyMessageDelayed(0, 3000);
        }
    };

    /**
     * Chat entries are appended as a batch, then each gift adds a text line and queues its
     * animation index for payGif, and the list scrolls to the last row.
     */
    private void showRevMsg(RoomMsgRun.RoomMsgResultBean.RoomMsgBody it) {
        msgAdapter.addToListBackCS(it.getChat());
        List<RoomMsgRun.RoomMsgResultBean.Gift> ls = it.getGift();
        for (RoomMsgRun.RoomMsgResultBean.Gift gf : ls) {
            msgAdapter.addToListBack(gf.ContentToString(this));
            mGifList.add(gf.getIndex());
        }
        msglist.setSelection(msgAdapter.getCount() - 1);
    }

    private void trySendMsg() {
        if (!DataInstance.getInstance().isLogin()) {
            AlertDialogUtils.showAlert(this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    startLoginAct(ID_sendMsg);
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
        // Input is trimmed, so text made only of spaces counts as empty and is rejected with a
        // toast.
        CharSequence s = editText.getText().toString().trim();
        if (ParamsCheckUtils.isNull(s.toString()))
            showToast("请输入发送内容");
        else {
            // The line is shown locally before the server answers, using the current time and the
            // logged-in user's nickname.
            RoomMsgRun.RoomMsgResultBean.Chat chat = new RoomMsgRun.RoomMsgResultBean.Chat();
            chat.setCurrTime();
            chat.setContent(s.toString());
            chat.setName(DataInstance.getInstance().getUserBody().getNick_name());
            msgAdapter.addToListBack(chat.ContentToString(this));
            msglist.setSelection(msgAdapter.getCount() - 1);
            // The defaults "0" and "2" are sent unless checkID is checked, in which case the type
            // becomes "1" and the target becomes body's user id.
            String to_user_id = "0";
            String type = "2";
            if (checkID.isChecked()) {
                type = "1";
                to_user_id = body.getUser_id();
            }
            quickHttpRequest(ID_sendMsg, new SendMsgRun(body.getVisitor_id(), body.getVideo_id(), s.toString(), to_user_id, type, 1));
            // The input is cleared only after the request is queued, so rejected empty input
            // leaves the field as it was.
            editText.setText("");
        }
    }

    @Override
    protected void onActivityLoginOkResult(Object data) {
        // The login result carries the id given to startLoginAct; ID_sendMsg and ID_sendGif resume
        // their action and return, and anything else goes to the base class.
        if (data instanceof Integer) {
            int id = (int) data;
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
        // Plays only while the surface is idle; a valid index 0 to 9 is played and then removed,
        // and an invalid one is dropped before the next is tried by recursion, so a queue of 12
        // then 3 drops 12 and plays 3 in one call.
        if (!mySurface.isPlay() && !mGifList.isEmpty()) {
            int index = mGifList.get(0);
            if (index >= 0 && index < 10) {
                mySurface.play(index, 100);
                mGifList.remove(0);
                // Each played gift also vibrates and plays the sound pool once, so several queued
                // gifts give one vibration each, spaced by their animations.
                VibratorUtils.vibrator(getApplication());
                sndPool.play();
            } else {
                mGifList.remove(0);
                payGif();
            }
        }
    }

    /**
     * 动画播放监听
     */
    @Override
    public void onChangeListener(boolean isPlay) {
        // Called on every state change; while an animation plays, payGif does nothing, so in
        // effect the end of one animation starts the next queued gift.
        payGif();
    }

    /**
     * 表情监听
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        public void onPageScrollStateChanged(int arg0) {
        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        public void onPageSelected(int arg0) {

            // Highlights only the dot matching the selected page and resets all others, so exactly
            // one dot is marked.
            for (int i = 0; i < dots.length; i++) {
                if (arg0 == i) {
                    dots[i].setImageResource(R.drawable.vp_point_selected); // 选中状态
                } else {
                    dots[i].setImageResource(R.drawable.vp_point);
                }
            }

        }
    };

}
