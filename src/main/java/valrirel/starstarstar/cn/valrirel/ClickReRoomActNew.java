/*
 * Runs a replay room screen where a viewer watches a recorded stream, reads and posts chat,
 * praises, votes, follows the uploader and sends gifts. Each onResume calls reConnect, which
 * requests the replay data. That result fills the shared body field, starts playback and starts a
 * main-looper poll that fetches room messages every 3 seconds. Gift indexes from each poll are
 * queued in mGifList, and payGif plays them one at a time, each time the surface animation reports
 * a state change. Chat and gift sending need a login: when logged out they show an alert, and
 * after login they resume through onActivityLoginOkResult using the request id.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.DialogInterface;
import android.content.res.Configuration;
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import valrirel.starstarstar.cn.protocol.AttentionUserRun;
import valrirel.starstarstar.cn.protocol.CancvsNewRun;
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

/**
 * 类描述：点赞、鲜花、投票功能的activity
 */
public class ClickReRoomActNew extends ReClickPlayRoomBaseAct implements View.OnClickListener,
        SurfaceAnimationView.OnStateChangeListener {

    /**
     * Shows the praise count from body; after a successful praise it is raised locally by one
     * instead of being fetched again.
     */
    private TextView tv_zan;
    /**
     * 鲜花
     */
    private TextView tv_fire;

    /**
     * LinearLayout 鲜花、赞、投票控件
     */
    private LinearLayout ll_suf_bottom;
    /**
     * Tapping this area hides the gift bar and brings back the text input bar through showInput.
     */
    private RelativeLayout id_close;
    /**
     * bt_flower opens the gift bar, while bt_good and bt_vote each send a CancvsNewRun request
     * with a different action string.
     */
    private Button bt_flower, bt_good, bt_vote;
    /**
     * Despite its name, this holds the vote count: it is set from getVote_num and raised by one
     * after each successful vote.
     */
    private TextView tv_focus;
    /**
     * Preview of the currently selected gift; tapping it sends that gift, and the surface
     * animation view also receives it in onCreate.
     */
    private ImageView image_biggift;

    /**
     * 礼物控制
     */
    private GiftListView GiftList;
    /**
     * Created empty in onCreate and filled once the replay result delivers the gift list.
     */
    private GiftAdapter giftAdapter;
    /**
     * Gift list from the replay body, sorted in place before it reaches the adapter, so grid
     * positions follow the sorted order.
     */
    private List<ReplayRun.ReplayResultBean.Body.Gifts> listItems;
    /**
     * Shows the room user count, refreshed by every successful message poll.
     */
    private TextView sum;

    /**
     * 分享
     */
    private TextView tv_share;

    /**
     * 礼物页面
     */
    private View gifView;
    /**
     * 输入框页面
     */
    private View textInputView;
    /**
     * Balance panel, shown only while a user is logged in (see showLeftCount).
     */
    private View id_price;
    /**
     * Plays a sound each time a queued gift animation starts in payGif.
     */
    private SoundPoolTools sndPool;
    
    /**
     * 图标表情 可改变
     */
    private ViewPager vp_face;
    /**
     * Pager adapter over the emoji grid pages built in loadFace.
     */
    private PagerAdapter adapter;

    /**
     * 点移动
     */
    private LinearLayout ll_dot;
    /**
     * One indicator per emoji page, so its length equals the page count computed in loadFace.
     */
    private ImageView[] dots;
    private TextView gif1Text;
    private TextView gif2Text;
    private TextView gif3Text;
    private TextView gif4Text;
    private TextView gif5Text;

    /**
     * Request ids given to quickHttpRequest and handed back as the id in onHttpResult, so they
     * must stay distinct. ID_sendMsg and ID_sendGif also travel through the login screen as its
     * result data.
     */
    private final int ID_video = 16;
    private final int ID_getRoomMember = 17;

    private final int ID_roomMsg = 18;
    private final int ID_sendMsg = 19;
    private final int ID_sendGif = 20;
    /**
     * Vote and praise both use CancvsNewRun and differ only in the action string sent with the
     * request.
     */
    private final int ID_VOTE = 32;
    private final int ID_PRAISE = 33;

    /**
     * 关注
     */
    private final int ID_ATTENTION = 48;

    /**
     * Looks up views and wires their listeners, builds the emoji pager, and starts in text-input
     * mode with gift 0 previewed. No network request is made here; data loading begins in
     * onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatService.onEvent(this, "play_main", "");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Extras must be present; videoId keys every room request and the share link.
        videoId = getIntent().getExtras().getString("videoId");
        // "1" means already following and "0" means not; any other value, including a missing
        // extra, leaves the label text as the layout sets it.
        is_fans = getIntent().getStringExtra("is_fans");
        tv_share = (TextView) findViewById(R.id.nav_btn);
        tv_share.setText("分享");

        // 添加关注点击事件
        tv_attention_text = (TextView) findViewById(R.id.tv_attention_text);
        tv_attention_text.setVisibility(View.VISIBLE);
        if (is_fans != null) {
            if (is_fans.equals("1"))
                tv_attention_text.setText("已关注");
            if (is_fans.equals("0"))
                tv_attention_text.setText("关注");
        }
        tv_attention_text.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View arg0) {
                // A follow request is sent only from the not-following state "0"; once the result
                // sets is_fans to "1", further taps do nothing.
                if (is_fans != null) {
                    if (is_fans.equals("0"))
                        requestAttention();
                }
            }
        });

        tv_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                StatService.onEvent(ClickReRoomActNew.this, "play_share", "");
                // Shares the room text together with a page address built from videoId.
                ShareUtils.ShareContent(ClickReRoomActNew.this,
                        getString(R.string.share_room_content),
                        "http://m.karaoke-share.example/index.php/video/view/id/" + videoId);
            }
        });
        sndPool = new SoundPoolTools(this);
        id_close = (RelativeLayout) findViewById(R.id.id_close);
        id_close.setVisibility(View.VISIBLE);
        bt_flower = (Button) findViewById(R.id.bt_flower);
        bt_flower.setOnClickListener(this);
        bt_good = (Button) findViewById(R.id.bt_good);
        bt_good.setOnClickListener(this);
        bt_vote = (Button) findViewById(R.id.bt_vote);
        bt_vote.setOnClickListener(this);

        ll_suf_bottom = (LinearLayout) findViewById(R.id.ll_suf_bottom);

        tv_zan = (TextView) findViewById(R.id.tv_zan);
        tv_fire = (TextView) findViewById(R.id.tv_fire);

        tv_focus = (TextView) findViewById(R.id.tv_focus);

        // These views all route to this activity's onClick switch.
        findViewById(R.id.gifid).setOnClickListener(this);
        findViewById(R.id.id_send).setOnClickListener(this);
        findViewById(R.id.id_close).setOnClickListener(this);
        findViewById(R.id.id_img).setOnClickListener(this);
        findViewById(R.id.share_btn).setOnClickListener(this);
        image_biggift = (ImageView) findViewById(R.id.image_biggift);
        findViewById(R.id.id_h).setOnClickListener(this);
        // Back navigation uses the handler inherited from the base activity.
        findViewById(R.id.nav_back).setOnClickListener(onBackListener);

        id_price = findViewById(R.id.id_price);

        navText = (TextView) findViewById(R.id.nav_text);
        checkID = (CheckBox) findViewById(R.id.checkID);
        // 私信模式是否显示
        checkID.setVisibility(View.GONE);

        GiftList = (GiftListView) findViewById(R.id.giftList);

        price = (TextView) findViewById(R.id.count_price);
        ticket = (TextView) findViewById(R.id.roomgif_ticket);
        // A color int of 0 is fully transparent ARGB, so the title text is set but not visible.
        navText.setTextColor(0);

        msglist = (ListView) findViewById(R.id.list_chat);

        faceGrid = (GridView) findViewById(R.id.id_face);

        sum = (TextView) findViewById(R.id.sum_id);

        gifView = findViewById(R.id.input_gif);
        textInputView = findViewById(R.id.input_text);

        editText = (EditText) findViewById(R.id.id_edit);
        image_biggift = (ImageView) findViewById(R.id.image_biggift);
        image_biggift.setOnClickListener(this);
        // The surface view gets the preview image and reports play-state changes to
        // onChangeListener, which drives the gift animation queue.
        mySurface = (SurfaceAnimationView) findViewById(R.id.mySurface_click);
        mySurface.setImg_biggift(image_biggift);
        mySurface.setOnStateChangeListener(this);

        vp_face = (ViewPager) findViewById(R.id.vp_face);
        ll_dot = (LinearLayout) findViewById(R.id.ll_dot);
        // Must run after vp_face and ll_dot are found, because it fills both.
        loadFace();

        // The scale animation is loaded once and replayed on each gift selection in showBigGif.
        mScaleAnimation = AnimationUtils.loadAnimation(this, R.anim.amin_smalltobig);

        // Shaking sends the selected gift, but only while the gift bar is visible, so shakes in
        // text-input mode are ignored.
        mShakeListener = new GifShakeListener(this);
        mShakeListener.setOnGifShakeListener(new GifShakeListener.OnGifShakeListener() {

            @Override
            public void onShake() {
                if (gifView.getVisibility() == View.VISIBLE) {
                    trySendGif();
                }
            }
        });
        // The chat adapter starts empty; polls and sent messages append to it.
        msgAdapter = new MsgAdapter(this);
        msglist.setAdapter(msgAdapter);
        isShowGif = false;
        giftAdapter = new GiftAdapter(this, null, null, 1);
        GiftList.setAdapter(giftAdapter);
        this.showInput();
        // Selects gift 0 so the preview and showBigGifIndex agree before any gift list arrives.
        showBigGif(0);
        ShareUtils.initImagePath(this);
    }

    /**
     * 描述：关注
     */
    public void requestAttention() {
        // body stays null until the first replay result, and the uploader's user id comes from it,
        // so the request is refused until then.
        if (null == body) {
            showToast("正在进行别的处理，请稍等");
            return;
        }
        quickHttpRequest(ID_ATTENTION, new AttentionUserRun(body.getUser_id()));
    }

    private void getRoomAction() {
        // The result comes back to onHttpResult under ID_video.
        quickHttpRequest(ID_video, new ReplayRun(videoId));
    }

    /**
     * Polls room messages: each message sends a request when body is loaded, then posts the next
     * message 3000 ms later. For example, a poll at t=0 is followed by polls at 3 s, 6 s and so
     * on, until onStop or reConnect removes the pending message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (body != null) {
                quickHttpRequest(ID_roomMsg, new RoomMsgRun(body.getVideo_id(),
                        body.getVisitor_id(), 1));
                hideLoading();
            }
            // Rescheduling does not depend on body, so the loop keeps running while data is
            // missing and picks up as soon as body is set.
            mHandler.sendEmptyMessageDelayed(0, 3000);
        };
    };

    @Override
    protected void onStop() {
        super.onStop();
        // Stops polling in the background; onResume restarts it through reConnect and a fresh
        // replay result.
        mHandler.removeMessages(0);
    }

    @Override
    public void onPause() {
        if (null != mShakeListener) {
            mShakeListener.pause();
        }
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public void onResume() {
        // The shake listener is resumed before the data reload so a shake can send a gift once the
        // gift bar is up.
        if (null != mShakeListener) {
            mShakeListener.resume();
        }
        // Each resume reloads the replay data, so counts and follow state are refreshed after
        // returning from the login or payment screens.
        reConnect();
        showLeftCount();
        super.onResume();
        StatService.onResume(this);
    }

    /**
     * 显示剩下的余额、礼币
     */
    private void showLeftCount() {
        // Balance and gift coins come from the shared user body in DataInstance, which
        // refreshUserBody updates after each gift.
        if (DataInstance.getInstance().isLogin()) {
            id_price.setVisibility(View.VISIBLE);

            price.setText("余额：" + DataInstance.getInstance().getUserBody().getMoney() + "金币");
            ticket.setText("礼币：" + DataInstance.getInstance().getUserBody().getGiftgold() + "币");

        } else {
            id_price.setVisibility(View.INVISIBLE);
        }
    }

    private void reConnect() {

        // Every successful replay result posts a fresh poll message. Clearing the pending one
        // first keeps a reload from leaving two poll chains running side by side.
        mHandler.removeMessages(0);
        getRoomAction();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 播放视频
     */
    private void showPalyVideo() {
        // Starts the stream only if it is not already playing, so repeated replay results on
        // resume do not restart it.
        if (!mMediaPlayer.isPlaying()) {
            mMediaPlayer.playMRL(body.getRtmp());
        }
    }

    private void sendGifRequest() {
        if (null == body) {
            showToast("正在进行别的处理，请稍等");
            return;
        }
        // The gift id is looked up by the preview index set in showBigGif; a null or empty id
        // sends nothing and shows no message.
        String gift_id = body.getByIDIndex(showBigGifIndex);
        if (!ParamsCheckUtils.isNull(gift_id)) {
            quickHttpRequest(ID_sendGif, new SendGiftOnReplayRun(gift_id, videoId,
                    body.getUser_id(), 1));
        }

    }

    private void trySendGif() {
        // When logged out, confirming the alert opens login with ID_sendGif, and a successful
        // login calls sendGifRequest directly.
        if (!DataInstance.getInstance().isLogin()) {
            AlertDialogUtils.showAlert(this, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    startLoginAct(ID_sendGif);
                }
            });
            return;
        }
        sendGifRequest();
    }

    /**
     * 显示礼物栏
     */
    private void showGif() {
        StatService.onEvent(this, "play_gift", "");
        // The input bar becomes INVISIBLE and keeps its layout space, while showInput removes the
        // gift bar with GONE.
        isShowGif = true;
        gifView.setVisibility(View.VISIBLE);
        textInputView.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示输入栏
     */
    private void showInput() {
        isShowGif = false;
        gifView.setVisibility(View.GONE);
        textInputView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示对应礼物
     * 
     * @param o
     */
    private void showPrice(ReplayRun.ReplayResultBean o) {
        TextView txt[] = new TextView[] {
                gif1Text, gif2Text, gif3Text, gif4Text, gif5Text
        };
        for (int i = 0; i < txt.length; i++) {
            txt[i].setText(o.getBody().getMoneyByIndex(i) + "币");
        }
    }
    private boolean isShake = false;

    /**
     * Dispatches on the request id. Code 200 is success, 9001 triggers reConnect for most
     * requests, and other codes usually show the server message. Praise and vote counts are raised
     * locally after success rather than fetched again.
     */
    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj) {

        if (ID_ATTENTION == id) {
            if (obj.isCODE_200()) {
                Toast.makeText(ClickReRoomActNew.this, "已关注", Toast.LENGTH_LONG).show();
                // Updating is_fans locally keeps the follow click handler from sending the request
                // a second time.
                is_fans = "1";
                tv_attention_text.setText("已关注");
            }

        } else if (id == ID_video) {
            if (obj.isCODE_200()) {
                ReplayRun.ReplayResultBean replayResultBean = (ReplayRun.ReplayResultBean) obj;
                Log.e("mzc", "data:" + obj.toString());
                // From this point the actions guarded by a null check on body can proceed.
                body = replayResultBean.getBody();
                tv_zan.setText(body.getPraise_num());
                tv_fire.setText(body.getGifts_num());
                tv_focus.setText(body.getVote_num());
                is_fans = body.getIs_fans();
                if (is_fans != null) {
                    if (is_fans.equals("1"))
                        tv_attention_text.setText("已关注");
                    if (is_fans.equals("0"))
                        tv_attention_text.setText("关注");
                }

                listItems = body.getGifts();
                // Sorted in place with the natural ordering of Gifts before it reaches the
                // adapter, so grid position i means the i-th sorted gift.
                Collections.sort((List<ReplayRun.ReplayResultBean.Body.Gifts>) listItems);
                giftAdapter.onAddData(listItems,null, 1);

                GiftList.setAdapter(giftAdapter);
                // The tapped position selects the preview; showBigGif ignores positions from 9
                // upward.
                GiftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        showBigGif(position);
                    }
                });
                showPalyVideo();
                navText.setText(body.getTitle());
                // Posts the first poll at once; the handler then repeats every 3 seconds.
                mHandler.sendEmptyMessage(0);
                quickHttpRequest(ID_getRoomMember, new GetRoomMemberRun(body.getVideo_id()));
            } else if (obj.isCODE_9001()) {
                reConnect();
            }
        } else if (id == ID_PRAISE) {
            if (obj.isCODE_200()) {
                // Counts arrive as strings, so they are parsed, raised by one and stored back; for
                // example "41" becomes "42".
                int num = Integer.parseInt(body.getPraise_num());
                num++;
                body.setPraise_num(num + "");
                tv_zan.setText(body.getPraise_num());
            } else if (obj.isCODE_9001()) {
                reConnect();
            } else {
                showToast(obj.getMsg());
            }

        } else if (id == ID_VOTE) {
            if (obj.isCODE_200()) {
                int num = Integer.parseInt(body.getVote_num());
                num++;
                body.setVote_num(num + "");
                tv_focus.setText(body.getVote_num());
                Toast.makeText(this, "投票成功", Toast.LENGTH_LONG).show();
            } else if (obj.isCODE_9001()) {
                reConnect();
            } else {
                showToast(obj.getMsg());
            }

        } else if (id == ID_roomMsg) {
            if (obj.isCODE_200()) {
                RoomMsgRun.RoomMsgResultBean o = (RoomMsgRun.RoomMsgResultBean) obj;

                // Every chat entry in this batch gets the same local HH:mm stamp; for example,
                // 9:05 is formatted as "09:05".
                Calendar now = Calendar.getInstance();
                int h = now.get(Calendar.HOUR_OF_DAY);
                int m = now.get(Calendar.MINUTE);
                for (int i = 0; i < o.getBody().getChat().size(); i++) {
                    o.getBody().getChat().get(i).setTime(String.format("%02d:%02d", h, m));
                }
                showRevMsg(o.getBody());
                // Queued gifts only start here if the surface is idle; otherwise the next state
                // change plays them.
                if (o.getBody().getGift().size() > 0) {
                    payGif();
                }
                sum.setText(o.getBody().getUser_num());
            } else if (obj.isCODE_9001()) {
                reConnect();
            } else {
                showToast(obj.getMsg());
            }
        } else if (id == ID_getRoomMember) {
            if (obj.isCODE_200()) {
                GetRoomMemberRun.GetRoomMemberResultBean o = (GetRoomMemberRun.GetRoomMemberResultBean) obj;
            }
        } else if (id == ID_sendMsg) {
            if (!obj.isCODE_200()) {
                showToast(obj.getMsg());
            }
        } else if (id == ID_sendGif) {
            // Code 8001 marks a balance that is too low; only the message is shown and isShake is
            // left as it was.
            if (obj.isCODE_8001()) {// 余额不足
                showToast(obj.getMsg());
            } else {
                if (obj.isCODE_200()) {
                    Log.e("mzc", "礼物数据：" + obj.toString());
                    SendGiftOnReplayRun.SendGiftOnReplayResultBean o = (SendGiftOnReplayRun.SendGiftOnReplayResultBean) obj;
                    // On success the returned balances replace those in the shared user body.
                    refreshUserBody(o);
                } else {
                    showToast(obj.getMsg());
                }
                isShake = false;
            }
        }

    }

    /**
     * config改变
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After a configuration change the screen always falls back to the text input bar.
        this.showInput();
    }

    private void refreshUserBody(SendGiftOnReplayRun.SendGiftOnReplayResultBean o) {
        // Copies integral, money and gift gold from the gift response into the shared user body,
        // then redisplays the balance panel.
        LoginRun.LoginResultBean.Body b = DataInstance.getInstance().getUserBody();
        b.setIntegral(o.getBody().getIntegral());
        b.setMoney(o.getBody().getMoney());
        b.setGiftgold(o.getBody().getgGiftGold());
        DataInstance.getInstance().setUserBody(b);
        showLeftCount();
    }

    @Override
    public void onClick(View view) {
        // Central click dispatch for the buttons and views registered with this listener in
        // onCreate.
        switch (view.getId()) {
            case R.id.share_btn:
                ShareUtils.ShareContent(this, getString(R.string.share_room_content),
                        "http://m.karaoke-share.example/index.php/video/view/id/" + videoId);
                break;
            case R.id.bt_good:// 赞

                StatService.onEvent(ClickReRoomActNew.this, "play_zan", "");
                if (null == body) {
                    showToast("正在进行别的处理，请稍等");
                    break;
                }
                // The praise request carries the action "praise" and the vote request carries
                // "pop"; both send the uploader's user id and the video id.
                quickHttpRequest(ID_PRAISE, new CancvsNewRun("praise", body.getUser_id(),
                        body.getVideo_id(), ""));
                break;

            case R.id.bt_flower:// 鲜花
                showGif();
                break;
            case R.id.bt_vote:// 投票
                StatService.onEvent(ClickReRoomActNew.this, "play_vote", "");
                if (null == body) {
                    showToast("正在进行别的处理，请稍等");
                    break;
                }
                quickHttpRequest(ID_VOTE, new CancvsNewRun("pop", body.getUser_id(), body
                        .getVideo_id(), ""));
                break;
            case R.id.id_close:
                showInput();
                break;
            case R.id.id_h:
                // Opens the recharge screen through the base-class helper that requires login.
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
     * 显示大礼物动画
     * 
     * @param index
     */
    private void showBigGif(int index) {
        // Only nine drawables exist, so index must be between 0 and 8. A larger grid position is
        // ignored and the current selection stays.
        if (index < 0 || index >= 9)
            return;
        // This one index chooses both the preview image here and the gift id that sendGifRequest
        // sends.
        showBigGifIndex = index;
        image_biggift.setImageResource(new int[] {
                R.drawable.bbbb_0013, R.drawable.aaaa_0013, R.drawable.cccc_0012,
                R.drawable.dddd_00015, R.drawable.c002wen01_24, R.drawable.c001zuanjie01_10,
                R.drawable.b002beer01_04, R.drawable.b001kouhong01_09, R.drawable.a003zhuan01_05
        }[index]);
        // Replaying the scale animation gives visible feedback on each selection, even when the
        // same gift is chosen again.
        image_biggift.startAnimation(mScaleAnimation);
    }

    /**
     * 表情控制
     */
    private void face() {
        // Toggles the emoji pager and its dot row together so they are always shown or hidden as a
        // pair.
        if (vp_face.getVisibility() == View.VISIBLE) {
            vp_face.setVisibility(View.GONE);
            ll_dot.setVisibility(View.GONE);
        } else {
            vp_face.setVisibility(View.VISIBLE);
            ll_dot.setVisibility(View.VISIBLE);
        }
    }

    private void loadFace() {
        ArrayList<View> listViews = new ArrayList<View>();
        // Pages hold 28 icons each, rounded up; for example, 60 icons give 60/28 = 2 with 4 left
        // over, which makes 3 pages.
        int size = ICONFace.resIds.length / 28
                + ((ICONFace.resIds.length % 28) > 0 ? 1 : 0);
        for (int i = 0; i < size; i++) {
            GridView gridView = (GridView) getLayoutInflater().inflate(R.layout.face_grid, null);
            // Each page's adapter receives its page number. Tapping an icon appends its text to
            // the input and closes the pager.
            final FaceAdapter faceAdapter = new FaceAdapter(this, i);
            gridView.setAdapter(faceAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    FaceItem face = (FaceItem) faceAdapter.getItem(position);
                    editText.append(face.text);
                    vp_face.setVisibility(View.GONE);
                    ll_dot.setVisibility(View.GONE);
                }
            });
            listViews.add(gridView);
        }
        adapter = new VpAdapter(listViews, this);
        vp_face.setAdapter(adapter);
        // One dot per page, and the first is marked selected to match the pager's initial page 0.
        dots = new ImageView[size];
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new ImageView(this);
            dots[i].setImageResource(R.drawable.vp_point);
            dots[i].setPadding(5, 0, 5, 10);
            ll_dot.addView(dots[i]);
        }
        dots[0].setImageResource(R.drawable.vp_point_selected);
        vp_face.setOnPageChangeListener(mOnPageChangeListener);
    }

    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // Only the dot at the selected page is highlighted; all others are reset.
            for (int i = 0; i < dots.length; i++) {
                if (position == i) {
                    dots[i].setImageResource(R.drawable.vp_point_selected);
                } else {
                    dots[i].setImageResource(R.drawable.vp_point);
                }
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };
    /**
     * 显示信息
     * 
     * @param it
     */
    private void showRevMsg(RoomMsgRun.RoomMsgResultBean.RoomMsgBody it) {
        // Chat lines are appended first. Each gift then adds a text line and queues its animation
        // index for payGif.
        msgAdapter.addToListBackCS(it.getChat());
        List<RoomMsgRun.RoomMsgResultBean.Gift> ls = it.getGift();
        for (RoomMsgRun.RoomMsgResultBean.Gift gf : ls) {
            msgAdapter.addToListBack(gf.ContentToString(this));
            // Although mGifList is a Stack, it is used through List: add appends at the end and
            // remove(0) takes the oldest, so gifts play first-in, first-out.
            mGifList.add(Integer.valueOf(gf.getIndex()));
        }
        // Scrolls to the newest line after appending.
        msglist.setSelection(msgAdapter.getCount() - 1);
    }

    /**
     * 尝试发送信息
     */
    private void trySendMsg() {
        if (!DataInstance.getInstance().isLogin()) {
            AlertDialogUtils.showAlert(this, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    startLoginAct(ID_sendMsg);
                }
            });
            return;
        }
        sendMsg();
    }

    private void sendMsg() {
        if (null == body) {
            showToast("正在进行别的处理，请稍等");
            return;
        }
        // Defaults to a public message (type "2", recipient "0"); a ticked checkID switches to
        // type "1" addressed to the uploader.
        String to_user_id = "0";
        String type = "2";
        // Input is trimmed, so whitespace-only text counts as empty and nothing is sent.
        CharSequence s = editText.getText().toString().trim();
        if (ParamsCheckUtils.isNull(s.toString())) {
            showToast("请输入发送内容");
        } else {
            RoomMsgRun.RoomMsgResultBean.Chat chat = new RoomMsgRun.RoomMsgResultBean.Chat();
            chat.setCurrTime();
            chat.setContent(s.toString());
            chat.setName(DataInstance.getInstance().getUserBody().getNick_name());
            // The message is echoed into the list at once, before the server replies; a failed
            // send only shows a toast and leaves the echo in place.
            msgAdapter.addToListBack(chat.ContentToString(this));

            msglist.setSelection(msgAdapter.getCount() - 1);
            if (checkID.isChecked()) {
                type = "1";
                to_user_id = body.getUser_id();
            }
            quickHttpRequest(ID_sendMsg, new SendMsgRun(body.getVisitor_id(), body.getVideo_id(),
                    s.toString(), to_user_id, type, 1));
            // Cleared only after the request is queued, so empty input keeps whatever the user
            // typed.
            editText.setText("");
        }
    }

    @Override
    protected void onActivityLoginOkResult(Object data) {
        // data is the request id given to startLoginAct; a matching id resumes the pending send
        // without asking again, and any other data goes to the base class.
        if (data instanceof Integer) {
            int id = ((Integer) data).intValue();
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
        // Runs only when the surface is idle and the queue is not empty, taking the oldest entry.
        // An index outside 0 to 9 is removed without playing, and nothing more is taken until the
        // next state change or message batch.
        if (!mySurface.isPlay() && !mGifList.isEmpty()) {
            int index = mGifList.remove(0).intValue();
            if (index >= 0 && index < 10) {
                // Each played gift also vibrates the device and plays the pooled sound.
                mySurface.play(index, 100);
                VibratorUtils.vibrator(getApplication());
                sndPool.play();
            }
        }
    }

    @Override
    public void onChangeListener(boolean isPlay) {
        // Each state change of the surface tries the next queued gift, which chains the animations
        // one after another.
        payGif();
    }

    private SurfaceAnimationView mySurface;

    private String videoId = null;
    /**
     * Replaced in onCreate by the intent extra, which may be null, and again by every replay
     * result.
     */
    private String is_fans = "0";
    /**
     * Stays null until the first successful replay result; actions that need user or video ids
     * check it first.
     */
    private ReplayRun.ReplayResultBean.Body body = null;

    private GridView faceGrid = null;
    private EditText editText = null;
    private MsgAdapter msgAdapter = null;
    private ListView msglist = null;

    /**
     * Starts at 0 to match the showBigGif(0) call in onCreate.
     */
    private int showBigGifIndex = 0;
    private Animation mScaleAnimation = null;

    /**
     * Queue of gift animation indexes filled by showRevMsg and drained by payGif.
     */
    private List<Integer> mGifList = new Stack<Integer>();

    private TextView navText = null;
    private CheckBox checkID = null;
    private TextView price, ticket;

    private boolean isShowGif;
    private GifShakeListener mShakeListener = null;
    private TextView tv_attention_text;

}
