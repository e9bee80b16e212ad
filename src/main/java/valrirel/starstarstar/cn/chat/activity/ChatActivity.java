/*
 * Runs a live-show room screen: on creation it reads the room bean and cookie from the Intent,
 * binds two MediaPlayers to a large and a small SurfaceView, and asks the room endpoint for the
 * room data. That room reply drives everything else. It fills in the host header, asks the live
 * endpoint for a stream URL for one or two hosts (which prepareData then plays), queries the
 * follow state, and points NettyClient.HOST at the room's chat node before connecting. NettyClient
 * reports back through mHandler: the CONNECT case enters the room and starts a vote-state poll
 * that is re-posted every 60 seconds, and the ACCEPT case passes each socket frame to
 * acceptAccessSuccess. acceptAccessSuccess dispatches on action and msgtype to the chat fragments,
 * the gift animation, the marquee and the player volumes. Fields such as onlineRoomBase, order,
 * response and mType are written by the HTTP callbacks and read by click handlers, so those
 * handlers rely on a room request having succeeded first.
 */
package valrirel.starstarstar.cn.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.ant.liao.GifView;
import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import valrirel.starstarstar.cn.adapter.ChatTalkAdapter;
import valrirel.starstarstar.cn.adapter.ShowGiftAdapter;
import valrirel.starstarstar.cn.base.HttpLoginMyActBase;
import valrirel.starstarstar.cn.bean.ChatTalk;
import valrirel.starstarstar.cn.bean.OnlineChatSetGift;
import valrirel.starstarstar.cn.bean.ShowGetGiftBean;
import valrirel.starstarstar.cn.bean.ShowGiftBean;
import valrirel.starstarstar.cn.bean.ShowGiftTypeBean;
import valrirel.starstarstar.cn.bean.ShowOnlineLiveInfoBean;
import valrirel.starstarstar.cn.bean.ShowOnlineRommAllBean;
import valrirel.starstarstar.cn.bean.ShowOnlineRommInfoBean;
import valrirel.starstarstar.cn.bean.ShowOnlineRoomBaseBean;
import valrirel.starstarstar.cn.bean.ShowRommObjBean;
import valrirel.starstarstar.cn.bean.ShowSimpleBean;
import valrirel.starstarstar.cn.bean.ShowUserInfoBean;
import valrirel.starstarstar.cn.bean.ShowVoteBackOp;
import valrirel.starstarstar.cn.chat.client.NettyClient;
import valrirel.starstarstar.cn.chat.msg.receive.AdiencesResponse;
import valrirel.starstarstar.cn.chat.msg.receive.AudiencesCt;
import valrirel.starstarstar.cn.chat.msg.receive.AudiencesMsg;
import valrirel.starstarstar.cn.chat.msg.receive.ChatResponse;
import valrirel.starstarstar.cn.chat.msg.receive.ChatUser;
import valrirel.starstarstar.cn.chat.msg.receive.LoginResponse;
import valrirel.starstarstar.cn.chat.msg.receive.NullResponse;
import valrirel.starstarstar.cn.chat.msg.receive.Ulist;
import valrirel.starstarstar.cn.chat.msg.send.VoteMessage;
import valrirel.starstarstar.cn.chat.util.ZLibUtils;
import valrirel.starstarstar.cn.chat.vo.MessageContent;
import valrirel.starstarstar.cn.fragment.ChatShowFace;
import valrirel.starstarstar.cn.fragment.OnlineVideoFirstFragment;
import valrirel.starstarstar.cn.fragment.OnlineVideoFourthFragment;
import valrirel.starstarstar.cn.fragment.OnlineVideoSecondFragment;
import valrirel.starstarstar.cn.fragment.OnlineVideoThirdFragment;
import valrirel.starstarstar.cn.valrirel.PayMoneyActivity;
import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.valrirel.YourPersonalActivity;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.utils.JavaEscape;
import valrirel.starstarstar.cn.utils.ParamsCheckUtils;
import valrirel.starstarstar.cn.utils.Tools;
import valrirel.starstarstar.cn.view.AutoScrollTextView;
import valrirel.starstarstar.cn.view.CircleImageView;
import valrirel.starstarstar.cn.view.MyGridView;
import valrirel.starstarstar.cn.view.ViewPagerIndicator;

import m.framework.utils.Utils;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播中 直播
 *
 */
public class ChatActivity extends HttpLoginMyActBase implements ChatShowFace, View.OnClickListener {

    /**
     * Message.what codes handled by mHandler; the socket client receives mHandler in connected(),
     * so these values are the contract between it and this screen.
     */
    public static final int CHAT_MSG_CONNECT = 1;

    public static final int CHAT_MSG_ACCEPT = 2;

    public static final int CHAT_MSG_DISCONNECT = 3;

    /**
     * mHandler has no case for this code, so such a message falls through to the default branch.
     */
    public static final int CHAT_MSG_DISGIF = 4;

    public static int ONLINE_ROOM_ROOMID;

    private View re_title;

    private TextView tv_live_title;

    private TextView tv_people_content;

    /**
     * Marquee that startScrollView fills with broadcast text from action 31 frames.
     */
    private AutoScrollTextView tv_auto;

    /**
     * 聊天输入框
     */
    private EditText mOnlinePlayInputChat;

    /**
     * 悄悄
     */
    private CheckBox mOnlinePlayChoosePrv;

    /**
     * Spinner of chat and gift targets; index 0 is always the "全部" entry with an empty id, and the
     * selected item decides between public and private chat and who receives a gift.
     */
    private Spinner mOnlinePlayShowPop;

    private TextView online_play_click_send;

    private Button bt_vote_show;

    private static final String TAG = "ChatActivity";

    /**
     * 集合
     */
    private List<Fragment> mScrollTabContent = new ArrayList<Fragment>();

    // 断点  预留
    private int mCurrentSize = 0;

    private ViewPager online_play_show_viewpager;

    private ViewPagerIndicator mViewPagerIndicator;

    private TextView tv_level_update;

    private FragmentPagerAdapter fragmentPagerAdapter;

    private SurfaceView surface_new;

    private SurfaceView surface_small;

    private SurfaceHolder surfaceHolder;

    /**
     * Screen width in pixels, captured in onCreate; prepareData scales every video to exactly this
     * width.
     */
    private int sreamWidth;

    /**
     * Holds only the latest room object, because each room reply clears the list before adding.
     */
    ArrayList<ShowOnlineRommAllBean> roomAllList = new ArrayList<ShowOnlineRommAllBean>();

    private RelativeLayout rl_bottom_info2;

    private ImageView im_show_back_gift;

    private LinearLayout ll_atation;

    private LinearLayout ll_show_bottom_sendmessage;

    /**
     * Scaled video size from the last onPrepared; the small surface is sized as 3/8 of these
     * values.
     */
    private int originalVideoWidth;

    private int originalVideoHeight;

    private ImageView im_live_level;

    private GifView gif_imageview;

    /**
     * Level names from resources, indexed by the host's masterLevel parsed as an integer.
     */
    private String[] asstSingerarray;

    private ShowUserInfoBean userInfo;

    private ImageView nav_back;

    private TextView tv_location;

    private TextView tv_charge_money;

    /**
     * Coin balance from the user-info reply; it is shown next to the gift panel and handed to the
     * pay screen.
     */
    private int masterJinbi;

    private TextView tv_show_user_money;

    private TextView nav_text;

    private TextView tv_master_name;

    private TextView tv_master_id;

    private TextView tv_isnot_start;

    private Button bt_show_sendgift;

    private ImageView iv_send_gift;

    private ImageView im_close_show;

    private FrameLayout fg_gift_layout;

    String roomId;

    private RelativeLayout rl_bottom_info;

    private MyGridView hlist_gridview_01;

    private MyGridView hlist_gridview_02;

    private MyGridView hlist_gridview_03;

    private MyGridView hlist_gridview_04;

    ShowGiftAdapter giftgrid_01, giftgrid_02, giftgrid_03, giftgrid_04;

    private TextView tv_f_title_01;

    private TextView tv_f_title_02;

    private TextView tv_f_title_03;

    private TextView tv_f_title_04;

    private EditText et_input_gift_num;

    /**
     * Gift lists keyed by gift type id, rebuilt from scratch on every gift-data reply.
     */
    HashMap<String, ArrayList<ShowGiftBean>> giftMap = new HashMap<String, ArrayList<ShowGiftBean>>();

    /**
     * Gift type beans keyed by type id; entries are replaced by put, never cleared.
     */
    HashMap<String, ShowGiftTypeBean> giftType = new HashMap<String, ShowGiftTypeBean>();

    /**
     * Highlighted gift cell; it is shared by all four grids, so selecting in one grid removes the
     * highlight in another.
     */
    private View selectGridItemView = null;

    private TextView tv_giftsendto;

    /**
     * Gift that sendGift sends; it stays null until the user taps a gift cell, and sendGift does
     * nothing while it is null.
     */
    private ShowGiftBean selectGift;

    /**
     * Follow state of the current host: 0 means not followed and 1 means followed. It is set by
     * the follow query and by the follow and unfollow replies, and read by the follow button.
     */
    private int subStatus;

    private CircleImageView circle_live_image;

    private TextView master_name2;

    private TextView master_name1;

    /**
     * Layout mode: 1 for a single host and 2 for two hosts with the small overlay surface. Tap
     * handling and the default gift recipient both branch on it.
     */
    private int mType = 1;

    private TextView tv_atation_text;

    private ChatTalkAdapter talkAdapter;

    /**
     * Backing list of the target spinner; talkChache maps each target name to its index in this
     * list.
     */
    private List<ChatTalk> talkList;

    /**
     * Name-to-position index for talkList; because it is keyed by name, two targets with the same
     * name share one spinner entry.
     */
    private HashMap<String, Integer> talkChache;

    private BitmapUtils bitmapUtils;

    private TextView tv_live_people;

    /**
     * Set by an action 44 frame; the next action 28 or 15 frame then reloads only the second
     * stream instead of both, and clears the flag.
     */
    private boolean isTwice = false;

    private FrameLayout rl_bottom_info3;

    /**
     * Host ids from order "1" and "2", stored by httpClient and compared with toMasterId in action
     * 25 frames to pick which player to mute.
     */
    private String masterIdOne;

    private String masterIdtTwo;

    /**
     * Mute flags from the order entries; the stream reply applies them as volume 0 (value 1) or
     * full volume (value 0).
     */
    private int isMute1;

    private MediaPlayer playerSmall;

    /**
     * Last stream URL returned by the live endpoint; each reply passes it straight to prepareData,
     * so the two host requests do not mix URLs.
     */
    private String rtmpUrl = "";

    private MediaPlayer player;

    private String accessToken;

    private int isMute2;

    /**
     * Host map from liveInfo.order in the raw dual-host reply, keyed "1" and "2".
     */
    private JSONObject order;

    /**
     * Raw body of the last dual-host room reply; checkSendGift parses it again to find host "1".
     */
    private String response;

    private String valueUserIcon;

    private ViewGroup.LayoutParams lp;

    /**
     * Vote payload for the socket: the room id is set in onCreate, masterId and passport in
     * showRoomMasterInfo, and voteId by each vote-state poll.
     */
    private VoteMessage.VoteMessagesBean voteMessagesBean;

    private static final int SURFACE_BEST_FIT = 0;

    private static final int SURFACE_FIT_HORIZONTAL = 1;

    private static final int SURFACE_FIT_VERTICAL = 2;

    private static final int SURFACE_FILL = 3;

    private static final int SURFACE_16_9 = 4;

    private static final int SURFACE_4_3 = 5;

    private static final int SURFACE_ORIGINAL = 6;

    private static final int HANDLER_BUFFER_START = 1;

    private static final int HANDLER_BUFFER_END = 2;

    private static final int HANDLER_SURFACE_SIZE = 3;

    /**
     * Parsed room reply; it is null until the first room request succeeds, so handlers that read
     * it check for null or run only after that reply.
     */
    ShowOnlineRoomBaseBean onlineRoomBase;

    OnlineVideoSecondFragment onlineVideoSecondFragment;

    private OnlineVideoFirstFragment onlineVideoFirstFragment;

    OnlineVideoThirdFragment onlineVideoThirdFragment;

    OnlineVideoFourthFragment onlineVideoFourthFragment;

    /**
     * Room passed in the Intent under "bean"; every room, gift and sendGift request takes its
     * roomId from here.
     */
    ShowRommObjBean mShowRommBean;

    /**
     * Sent as the Cookie header on every request here; the Intent value is prefixed with
     * "authinfo=".
     */
    private String cookie;

    /**
     * Host id used by the bottom bar to open the profile; it is set by showRoomMasterInfo.
     */
    private String user_id;

    /**
     * Static, so it always refers to the client created by the most recent onCreate.
     */
    private static NettyClient nettyClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.online_play_room);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Keeps the screen on for the whole window while the room is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        sreamWidth = dm.widthPixels;
        Intent intent = getIntent();
        nettyClient = new NettyClient();
        mShowRommBean = (ShowRommObjBean) intent.getSerializableExtra("bean");
        cookie = "authinfo=" + intent.getStringExtra("cookie");
        voteMessagesBean = new VoteMessage.VoteMessagesBean();
        voteMessagesBean.setRid(mShowRommBean.getRoomId());
        bitmapUtils = new BitmapUtils(this);
        // Order matters: initView creates both players, showSurfaceView then binds them to their
        // surfaces, and initData starts the room request whose callbacks use those views and
        // players.
        initView();
        showSurfaceView(surface_new, player);
        showSurfaceView(surface_small, playerSmall);
        // initData runs before initListener, so listeners are attached after the fragments and the
        // pager adapter exist.
        initData();
        initListener();

    }

    /**
     * 自定义控件选中状态背景
     *
     * @param gv
     * @param position
     */
    public void chageGridViewItem(MyGridView gv, int position) {
        // Resets the previous highlight first; it may belong to a different grid than the one
        // tapped.
        if (selectGridItemView != null) {
            selectGridItemView.findViewById(R.id.imgeview).setBackgroundResource(R.drawable.square_shape_giftlist_gray);
        }
        // Remembers the tapped cell so the next selection can clear its red background.
        selectGridItemView = gv.getChildAt(position);
        selectGridItemView.findViewById(R.id.imgeview).setBackgroundResource(R.drawable.square_shape_giftlist_red);
        // The selected gift is read from the tapped grid's own adapter list at the same position.
        selectGift = (ShowGiftBean) ((ShowGiftAdapter) gv.getAdapter()).getList().get(position);
        if (selectGift != null) {
            ;
        }
    }

    private void initListener() {
        // 发送按钮监听
        mOnlinePlayInputChat.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendTalkMsg();
                    handled = true;
                }

                return handled;
            }
        });
        bt_vote_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current vote payload, whose voteId comes from the most recent
                // vote-state poll.
                vote2Master(voteMessagesBean);
            }
        });
        ll_atation.setOnClickListener(this);

        nav_back.setOnClickListener(this);

        tv_charge_money.setOnClickListener(this);

        bt_show_sendgift.setOnClickListener(this);

        hlist_gridview_01.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chageGridViewItem(hlist_gridview_01, position);
            }
        });
        hlist_gridview_02.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chageGridViewItem(hlist_gridview_02, position);
            }
        });
        hlist_gridview_03.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chageGridViewItem(hlist_gridview_03, position);
            }
        });
        hlist_gridview_04.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chageGridViewItem(hlist_gridview_04, position);
            }
        });


        // The indicator forwards page changes so the input bar and the private checkbox stay
        // consistent with the visible page.
        mViewPagerIndicator.setOnPageChangeListener(new ViewPagerIndicator.PageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pages 0 and 1 show the input bar; page 0 unchecks the private box and page 1
                // checks it. Every other page hides the input bar.
                if (position == 0 || 1 == position) {
                    ll_show_bottom_sendmessage.setVisibility(View.VISIBLE);
                    if (position == 0) {
                        mOnlinePlayChoosePrv.setChecked(false);

                    } else {
                        mOnlinePlayChoosePrv.setChecked(true);

                    }
                } else {
                    ll_show_bottom_sendmessage.setVisibility(View.GONE);
                }
                // The audience list is requested over the socket only while the third page holds
                // no users; the reply arrives as an action 0 / msgtype 6 frame, which refreshes
                // that fragment.
                if (2 == position && onlineVideoThirdFragment != null && onlineVideoThirdFragment.getUserListSize() < 1) {
                    nettyClient.queryAudienceList("1", "100");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // 输入框
        mOnlinePlayInputChat.setOnClickListener(this);

        // 发送按钮监听
        online_play_click_send.setOnClickListener(this);
        iv_send_gift.setOnClickListener(this);
        im_close_show.setOnClickListener(this);

        // 密聊 悄悄话选择
        mOnlinePlayChoosePrv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Works with the page listener in both directions: checking the box moves to page
                // 1 and unchecking it moves to page 0, which then sets the checkbox to the same
                // state.
                if (mOnlinePlayChoosePrv.isChecked()) {
                    online_play_show_viewpager.setCurrentItem(1);

                } else {
                    online_play_show_viewpager.setCurrentItem(0);
                }
            }

        });

        rl_bottom_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the host's profile only after showRoomMasterInfo has set user_id; before
                // that, the tap does nothing.
                Intent intent = new Intent(ChatActivity.this, YourPersonalActivity.class);
                if (user_id != null) {
                    intent.putExtra("uid", user_id);
                    startActivity(intent);
                }
            }
        });

        /**
         * 关闭显示title &bottom
         */
        surface_new.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // In single-host mode a tap toggles both the title and the bottom bar. In dual
                // mode only the title toggles, because the dual layout hides rl_bottom_info in
                // favour of rl_bottom_info2.
                if (mType == 1) {
                    if (re_title.getVisibility() == View.VISIBLE) {
                        re_title.setVisibility(View.INVISIBLE);
                        rl_bottom_info.setVisibility(View.INVISIBLE);
                    } else {
                        re_title.setVisibility(View.VISIBLE);
                        rl_bottom_info.setVisibility(View.VISIBLE);
                    }
                } else if (mType == 2) {
                    if (re_title.getVisibility() == View.VISIBLE) {
                        re_title.setVisibility(View.INVISIBLE);

                    } else {
                        re_title.setVisibility(View.VISIBLE);

                    }
                }
            }
        });
    }

    /**
     * 开启充值
     */
    public void startPayCharge() {
        // pay_type 1 and the current coin balance are passed to the pay screen.
        Intent intent = new Intent(this, PayMoneyActivity.class);
        intent.putExtra("pay_type", 1);
        intent.putExtra("masterJinbi", masterJinbi);
        startActivity(intent);
    }

    private void initData() {
        // The spinner is seeded with the "全部" entry and an empty id at position 0. talkChache
        // starts empty, so targets added later begin at index 1.
        talkChache = new HashMap<String, Integer>();
        talkList = new ArrayList<ChatTalk>();
        talkList.add(new ChatTalk("全部", ""));
        talkAdapter = new ChatTalkAdapter(this, talkList);
        mOnlinePlayShowPop.setAdapter(talkAdapter);
        // Must be loaded before any room reply, because that reply indexes this array by master
        // level.
        asstSingerarray = getResources().getStringArray(R.array.singer_level_array);
        mOnlinePlayInputChat.setText("");
        // The room request runs asynchronously, while the fragments below are built in this same
        // call, so they exist before any reply or socket frame is handled.
        accessOnlineRoomInfo();

        onlineVideoFirstFragment = OnlineVideoFirstFragment.newInstance();
        onlineVideoSecondFragment = OnlineVideoSecondFragment.newInstance();
        onlineVideoThirdFragment = OnlineVideoThirdFragment.newInstance();
        onlineVideoFourthFragment = OnlineVideoFourthFragment.newInstance();
        mScrollTabContent.add(onlineVideoFirstFragment);
        mScrollTabContent.add(onlineVideoSecondFragment);
        mScrollTabContent.add(onlineVideoThirdFragment);
        mScrollTabContent.add(onlineVideoFourthFragment);
        // The adapter serves the four pre-built fragments from mScrollTabContent instead of
        // creating them per position.
        fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mScrollTabContent.get(position);
            }

            @Override
            public int getCount() {
                return mScrollTabContent.size();
            }
        };

        online_play_show_viewpager.setAdapter(fragmentPagerAdapter);
        // A limit of 4 keeps every page alive once it is created, so incoming chat can be appended
        // to any page's fragment without it being rebuilt.
        online_play_show_viewpager.setOffscreenPageLimit(4);

        // Binds the indicator to the pager, starting on page 0 (public chat).
        mViewPagerIndicator.setViewPager(online_play_show_viewpager, 0);

    }

    private void initView() {
        tv_isnot_start = (TextView) findViewById(R.id.tv_isnot_start);
        bt_vote_show = (Button) findViewById(R.id.bt_vote_show);
        tv_master_name = (TextView) findViewById(R.id.tv_master_name);
        tv_master_id = (TextView) findViewById(R.id.tv_master_id);

        tv_level_update = (TextView) findViewById(R.id.tv_level_update);
        tv_people_content = (TextView) findViewById(R.id.tv_people_content);

        tv_location = (TextView) findViewById(R.id.tv_location);
        surface_new = (SurfaceView) findViewById(R.id.surface_new);
        surface_small = (SurfaceView) findViewById(R.id.surface_small);
        // Draws the small surface above the large one, so the second host appears as an overlay.
        surface_small.setZOrderMediaOverlay(true);
        tv_auto = (AutoScrollTextView) findViewById(R.id.tv_auto);
        tv_atation_text = (TextView) findViewById(R.id.tv_atation_text);

        rl_bottom_info = (RelativeLayout) findViewById(R.id.rl_bottom_info);
        circle_live_image = (CircleImageView) findViewById(R.id.circle_live_image);
        tv_live_title = (TextView) findViewById(R.id.tv_live_title);
        master_name2 = (TextView) findViewById(R.id.master_name2);
        im_live_level = (ImageView) findViewById(R.id.im_live_level);
        tv_live_people = (TextView) findViewById(R.id.tv_live_people);

        master_name1 = (TextView) findViewById(R.id.master_name1);
        ll_atation = (LinearLayout) findViewById(R.id.ll_atation);
        nav_text = (TextView) findViewById(R.id.nav_text);

        // roomId is read here, before initData, and later passed to nettyClient.enter.
        roomId = mShowRommBean.getRoomId();
        nav_back = (ImageView) findViewById(R.id.nav_back);
        gif_imageview = (GifView) findViewById(R.id.gif_imageview);
        tv_charge_money = (TextView) findViewById(R.id.tv_charge_money);
        tv_show_user_money = (TextView) findViewById(R.id.tv_show_user_money);
        im_show_back_gift = (ImageView) findViewById(R.id.im_show_back_gift);
        et_input_gift_num = (EditText) findViewById(R.id.et_input_gift_num);

        tv_giftsendto = (TextView) findViewById(R.id.tv_giftsendto);
        bt_show_sendgift = (Button) findViewById(R.id.bt_show_sendgift);

        ll_show_bottom_sendmessage = (LinearLayout) findViewById(R.id.ll_show_bottom_sendmessage);
        im_close_show = (ImageView) findViewById(R.id.im_close_show);
        fg_gift_layout = (FrameLayout) findViewById(R.id.fg_gift_layout);
        iv_send_gift = (ImageView) findViewById(R.id.iv_send_gift);

        online_play_show_viewpager = (ViewPager) findViewById(R.id.online_play_show_viewpager);
        mViewPagerIndicator = (ViewPagerIndicator) findViewById(R.id.online_play_title_scroll_line);
        re_title = findViewById(R.id.title_re);
        re_title.setBackgroundResource(R.drawable.play_mask_top);

        hlist_gridview_01 = (MyGridView) findViewById(R.id.hlist_gridview_01);
        hlist_gridview_02 = (MyGridView) findViewById(R.id.hlist_gridview_02);
        hlist_gridview_03 = (MyGridView) findViewById(R.id.hlist_gridview_03);
        hlist_gridview_04 = (MyGridView) findViewById(R.id.hlist_gridview_04);

        // Four adapters, one per gift type column, all loading icons through the same BitmapUtils.
        giftgrid_01 = new ShowGiftAdapter(this, bitmapUtils);
        giftgrid_02 = new ShowGiftAdapter(this, bitmapUtils);
        giftgrid_03 = new ShowGiftAdapter(this, bitmapUtils);
        giftgrid_04 = new ShowGiftAdapter(this, bitmapUtils);

        hlist_gridview_01.setAdapter(giftgrid_01);
        hlist_gridview_02.setAdapter(giftgrid_02);
        hlist_gridview_03.setAdapter(giftgrid_03);
        hlist_gridview_04.setAdapter(giftgrid_04);

        tv_f_title_01 = (TextView) findViewById(R.id.tv_f_title_01);
        tv_f_title_02 = (TextView) findViewById(R.id.tv_f_title_02);
        tv_f_title_03 = (TextView) findViewById(R.id.tv_f_title_03);
        tv_f_title_04 = (TextView) findViewById(R.id.tv_f_title_04);

        mOnlinePlayChoosePrv = (CheckBox) findViewById(R.id.online_play_click_qiaoqiao);
        online_play_click_send = (TextView) findViewById(R.id.online_play_click_send);
        mOnlinePlayInputChat = (EditText) findViewById(R.id.online_play_input_chat);
        mOnlinePlayShowPop = (Spinner) findViewById(R.id.online_play_show_pop);

        rl_bottom_info2 = (RelativeLayout) findViewById(R.id.rl_bottom_info2);

        // Both players are created here, so showSurfaceView in onCreate has to run after initView.
        player = Tools.getMediaPlayer(this);
        playerSmall = Tools.getMediaPlayer(this);

    }

    @Override
    public void onClick(View v) {
        // Shared click handler for the views registered with this listener in initListener.
        switch (v.getId()) {
            case R.id.nav_back:
                this.finish();
                break;
            case R.id.ll_atation:
                // Follow and unfollow need the host id from the room reply, so the button does
                // nothing until that reply has arrived.
                if (onlineRoomBase != null) {
                    // subStatus 0 sends a follow request and 1 sends an unfollow request; each
                    // success flips subStatus and the button text.
                    if (subStatus == 0) {
                        try {
                            getToAtationInfo(onlineRoomBase.getObj().getRoomInfo().getMasterId());
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    } else if (subStatus == 1) {
                        try {
                            getUNAtationInfo(onlineRoomBase.getObj().getRoomInfo().getMasterId());
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case R.id.im_close_show:
                // Only hides the gift panel; the selected gift and the target stay as they are.
                fg_gift_layout.setVisibility(View.GONE);
                break;
            case R.id.iv_send_gift:
                checkSendGift();
                break;
            case R.id.online_play_click_send:
                sendTalkMsg();
                break;
            case R.id.tv_charge_money:
                startPayCharge();
                break;
            case R.id.bt_show_sendgift:
                // A gift needs a real target: the "全部" entry with an empty id only shows a toast.
                // checkSendGift normally replaces that selection with a host before the panel
                // opens.
                ChatTalk talk = (ChatTalk) mOnlinePlayShowPop.getSelectedItem();
                if ("全部".equals(talk.getName()) && Utils.isNullOrEmpty(talk.getId())) {
                    this.showToast("当前没有主播");
                } else {
                    sendGift(talk.getId());
                }
                break;
            default:
                break;
        }

    }

    private void sendTalkMsg() {

        // Whitespace-only input counts as empty and sends nothing; the input is cleared only after
        // a message has been sent.
        String inputChat = mOnlinePlayInputChat.getText().toString().trim();
        ChatTalk chatTalk = (ChatTalk) mOnlinePlayShowPop.getSelectedItem();
        // The "全部" target sends public chat of type "1" with no recipient. Any other target sends
        // type "3" when the private box is checked (and moves to page 1) or type "2" otherwise,
        // both addressed to the target's id.
        if ("全部".equals(chatTalk.getName())) {
            // 发送大家聊天信息
            if (!ParamsCheckUtils.isNullOrEmpty(inputChat)) {
                sendChatFromNetty(inputChat);
                mOnlinePlayInputChat.setText("");
                // 收起软键盘
                hideKeyboard();
            }
        } else {
            // 发送主播的悄悄话聊天信息
            if (!ParamsCheckUtils.isNullOrEmpty(inputChat)) {
                // 悄悄话选择
                if (mOnlinePlayChoosePrv.isChecked()) {
                    // 发送悄悄聊天信息
                    if (chatTalk.getId() != null) {
                        sendPriChatFromNetty(inputChat, "3", chatTalk.getId());
                        mOnlinePlayInputChat.setText("");
                        // viewpage跳到悄悄话
                        online_play_show_viewpager.setCurrentItem(1);
                        hideKeyboard();
                    }

                } else {
                    if (chatTalk.getId() != null) {
                        // 发送聊天信息
                        sendPriChatFromNetty(inputChat, "2", chatTalk.getId());
                        mOnlinePlayInputChat.setText("");
                        // 收起软键盘
                        hideKeyboard();
                    }
                }
            }
        }
    }

    /**
     * 检测发送礼物
     */
    private void checkSendGift() {
        // When the spinner still shows "全部", a host is chosen as the gift target first: in mode 1
        // the room's host, in mode 2 the order entry "1". That host is added to or selected in the
        // spinner before the panel opens.
        ChatTalk talk = (ChatTalk) mOnlinePlayShowPop.getSelectedItem();
        if ("全部".equals(talk.getName()) && Utils.isNullOrEmpty(talk.getId())) {
            if (onlineRoomBase != null) {
                if (mType == 1) {
                    if (onlineRoomBase.getObj() != null && onlineRoomBase.getObj().getRoomInfo() != null) {
                        ShowOnlineRommInfoBean rommInfo = onlineRoomBase.getObj().getRoomInfo();
                        String name = rommInfo.getMasterNick();
                        String id = rommInfo.getMasterId();

                        checkTalkChache(new ChatTalk(name, id));
                        showGiftListFramLayout(name);
                    }
                } else if (mType == 2) {
                    if (onlineRoomBase.getObj() != null && onlineRoomBase.getObj().getLiveInfo().getOrder() != null) {
                        try {
                            // Mode 2 reads the host from the saved raw reply, because the order
                            // map is only available as JSON keyed "1" and "2". A missing key stops
                            // at JSONException and the panel stays closed.
                            JSONObject jsonObj = new JSONObject(response);
                            JSONObject obj = jsonObj.getJSONObject("obj");
                            JSONObject liveInfo = obj.getJSONObject("liveInfo");
                            order = liveInfo.getJSONObject("order");
                            JSONObject one = order.getJSONObject("1");
                            String name = one.getString("nickName");
                            String id = one.getString("masterId");
                            checkTalkChache(new ChatTalk(name, id));
                            showGiftListFramLayout(name);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        } else {
            // A target that is already selected opens the panel with its name unchanged.
            showGiftListFramLayout(talk.getName());
        }

    }

    /**
     * 收起软键盘
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses the window token of the focused view, so this expects some view to hold focus, as
        // the chat input does after typing.
        imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 显示礼物面板
     */
    private void showGiftListFramLayout(String nickName) {
        // Each opening reloads the gift catalogue and the coin balance, so the panel shows current
        // data.
        fg_gift_layout.setVisibility(View.VISIBLE);
        try {
            tv_giftsendto.setText(nickName);
            getGiftData();
            getUserInfoData();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    private void showSurfaceView(SurfaceView view, final MediaPlayer player) {
        // Plays through the music stream. Returning false from onError lets MediaPlayer go on to
        // its completion callback, as the Android API defines.
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.v("chatActivity", ("what=" + what + "   extra" + extra));
                return false;
            }
        });
        // surfaceHolder is overwritten by each call, so after onCreate it holds the small
        // surface's holder; each player is bound to its own surface through the holder passed to
        // surfaceCreated.
        surfaceHolder = view.getHolder();
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceHolder = holder;
                // The display is attached whenever the surface is created, independently of
                // prepareData, which only sets the source and prepares asynchronously.
                player.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Screen-on is switched off for this surface while paused and restored in onResume.
        surface_new.setKeepScreenOn(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        surface_new.setKeepScreenOn(true);
        if (player != null) {
            // Restarts both players that onStop paused.
            player.start();
        }
        if (playerSmall != null) {
            playerSmall.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (player != null) {
            player.pause();
        }
        if (playerSmall != null) {
            playerSmall.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Tears down in this order: the socket, any pending vote poll, then both players. The
        // players are nulled so a late stream reply reaching prepareData returns early.
        nettyClient.close();
        mHandler.removeCallbacks(voteStateTask);
        if (player != null) {
            player.release();
            player = null;
        }
        if (playerSmall != null) {
            playerSmall.release();
            playerSmall = null;
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Static helper that forces the soft keyboard open for the given view.
     */
    public static void ShowKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Asks the live endpoint for a stream URL. type 1 uses order entry "1" for the large surface,
     * type 2 uses order entry "2" for the small overlay, and type 3 uses the single-host liveInfo
     * for the large surface. Types 1 and 2 also record that host's mute flag and id.
     */
    public void httpClient(Context cxt, String url,
                           final ShowOnlineRoomBaseBean onlineRoomBase, JSONObject order, final int type) {
        // 创建工具对像
        HttpUtils http = new HttpUtils();
        // 设置三十秒内不能重新获取
        http.configCurrentHttpCacheExpiry(1000 * 30);
        // 定义请求参数
        RequestParams params = new RequestParams();

        if (type == 1) {
            JSONObject one = null;
            try {
                // getJSONObject throws when the key is missing. The exception is logged and the
                // request is still sent with only the common parameters below.
                one = order.getJSONObject("1");

                if (one != null) {
                    String cdntype = one.getString("cdnType");
                    String cid = one.getString("cId");
                    String ckey = one.getString("ckey");
                    String streamName = one.getString("streamName");
                    isMute1 = one.getInt("isMute");
                    masterIdOne = one.getString("masterId");
                    params.addQueryStringParameter("cdntype", cdntype);
                    params.addQueryStringParameter("cid", cid);
                    params.addQueryStringParameter("ckey", ckey);
                    params.addQueryStringParameter("name", streamName);

                } else {
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        } else if (type == 2) {
            JSONObject two = null;
            try {
                two = order.getJSONObject("2");
                if (two != null) {
                    String cdntype = two.getString("cdnType");
                    String cid = two.getString("cId");
                    String ckey = two.getString("ckey");
                    masterIdtTwo = two.getString("masterId");
                    String streamName = two.getString("streamName");
                    isMute2 = two.getInt("isMute");
                    params.addQueryStringParameter("cdntype", cdntype);
                    params.addQueryStringParameter("cid", cid);
                    params.addQueryStringParameter("ckey", ckey);
                    params.addQueryStringParameter("name", streamName);

                } else {
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        } else if (type == 3) {
            // Single-host mode takes the CDN parameters from the parsed bean instead of the order
            // JSON, which is why callers pass null for order here.
            ShowOnlineLiveInfoBean liveInfoObj = onlineRoomBase.getObj()
                    .getLiveInfo();
            String cdntype = liveInfoObj.getCdnType();
            String cid = liveInfoObj.getCid();
            String ckey = liveInfoObj.getCkey();
            String streamName = liveInfoObj.getStreamName();
            params.addQueryStringParameter("cdntype", cdntype);
            params.addQueryStringParameter("cid", cid);
            params.addQueryStringParameter("ckey", ckey);
            params.addQueryStringParameter("name", streamName);


        }
        // These fixed parameters are added for every type after the host-specific ones.
        params.addQueryStringParameter("optimal", "1");
        params.addQueryStringParameter("t", "0%2E6988655184395611");
        params.addQueryStringParameter("btype", "1");
        params.addQueryStringParameter("sip", "");
        params.addQueryStringParameter("ver", "2");
        params.addQueryStringParameter("prot", "3");
        params.addQueryStringParameter("type", "hls");
        http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {

                String res = arg0.result;
                Log.e("ssssssssss", res);
                JSONObject dataJson = null;
                try {
                    dataJson = new JSONObject(res);
                    // Only code "000000" carries a playable "url". Code "000001" shows the
                    // not-started toast only for type 1, and other codes are ignored.
                    String code = dataJson.getString("code");
                    if (code.equals("000000")) {
                        rtmpUrl = dataJson.getString("url");
                        if (type == 1) {
                            // Mute is applied before prepareData, so playback starts at the
                            // intended volume: isMute 1 sets volume 0, isMute 0 sets full volume,
                            // and any other value leaves it unchanged.
                            if (1 == isMute1) {
                                player.setVolume(0, 0);
                            } else if (isMute1 == 0) {
                                player.setVolume(1, 1);
                            }
                            prepareData(rtmpUrl, player, surface_new, 1);
                        }
                        if (type == 2) {
                            if (1 == isMute2) {
                                playerSmall.setVolume(0, 0);
                            } else if (isMute2 == 0) {
                                playerSmall.setVolume(1, 1);
                            }
                            prepareData(rtmpUrl, playerSmall, surface_small, 2);
                        }
                        if (type == 3) {
                            // Type 3 applies no mute flag and always plays on the large surface.
                            prepareData(rtmpUrl, player, surface_new, 1);

                        }
                        Log.d(TAG, rtmpUrl);
                    } else if (code.equals("000001") && type == 1) {
                        showToast("当前直播未开始");
                    }

                } catch (JSONException e) {
                    // A reply that is not JSON, or lacks "code" or "url", is only logged; nothing
                    // starts playing.
                    System.out.println("Something wrong...");
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                System.out.println("请求数据失败！！");
            }

        });

    }

    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj) throws Exception {

    }

    /**
     * 发送大家聊天信息
     */
    public void sendChatFromNetty(String inputChat) {
        // Public chat uses type "1" with no recipient id.
        nettyClient.pubChat(inputChat, "1", null);
    }

    /**
     * 发送私密聊天信息
     *
     * @param inputChat
     * @param type
     * @param valueId
     */
    public void sendPriChatFromNetty(String inputChat, String type, String valueId) {
        // The type is "2" or "3" as chosen by sendTalkMsg, and valueId is the recipient's id.
        nettyClient.pubChat(inputChat, type, valueId);
    }

    /**
     * 为主播投票
     */
    public void vote2Master(VoteMessage.VoteMessagesBean voteMessagesBean) {
        nettyClient.voteToMaster(voteMessagesBean);
    }

    /**
     * The Intent's "type" extra selects the endpoint: missing or empty counts as "1" (single
     * host), "2" loads two hosts, and any other value sends no request.
     */
    public void accessOnlineRoomInfo() {
        HttpUtils http = new HttpUtils();
        RequestParams param = new RequestParams();
        param.addHeader("Cookie", cookie);
        param.addQueryStringParameter("roomId", mShowRommBean.getRoomId());
        // A millisecond timestamp is added as "t", as on most requests here.
        param.addQueryStringParameter("t", "" + new Date().getTime());
        String fromType = "";
        if (TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
            fromType = "1";
        } else {
            fromType = getIntent().getStringExtra("type");
        }
        if ("1".equals(fromType)) {
            // Single-host mode never shows the small overlay.
            surface_small.setVisibility(View.GONE);
            http.send(HttpRequest.HttpMethod.POST, "http://show.example/pd_hole.action", param, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> arg0) {
                    String response = arg0.result;
                    // The reply is parsed twice: first as a simple bean to check code and msg,
                    // then as the full room bean.
                    ShowSimpleBean simpleBean = com.alibaba.fastjson.JSON
                            .parseObject(response, ShowSimpleBean.class);
                    if (!"000000".equals(simpleBean.getCode())) {
                        showToast(simpleBean.getMsg());
                    } else {
                        onlineRoomBase = com.alibaba.fastjson.JSON.parseObject(response,
                                ShowOnlineRoomBaseBean.class);
                        if (onlineRoomBase.getCode().equals("000000")) {
                            Log.v("ChatActivity", (onlineRoomBase.getMsg() + ""));
                            tv_live_people.setText("直播时间" + onlineRoomBase.getObj().getRoomInfo().getMasterLiveTime());
                            // masterLevel is a numeric string used as an index: for example "3"
                            // shows the grade image for asstSingerarray[3]. Empty values are
                            // skipped.
                            String imgIdex = onlineRoomBase.getObj().getLiveInfo().getMasterLevel();
                            showRoomMasterInfo(onlineRoomBase);
                            if (!Utils.isNullOrEmpty(imgIdex)) {
                                im_live_level.setImageBitmap(Tools.getGradeImage(ChatActivity.this, asstSingerarray[Integer.parseInt(imgIdex)]));
                            }
                            roomAllList.clear();
                            roomAllList.add(onlineRoomBase.getObj());
                            accessToken = onlineRoomBase.getObj().getLiveInfo().getToken();
                            // Type 3 needs no order map, so null is passed.
                            httpClient(ChatActivity.this, "http://gslb.show.example/show/live", onlineRoomBase,
                                    null, 3);

                            try {
                                getAtationInfo(onlineRoomBase.getObj().getRoomInfo().getMasterId());
                            } catch (URISyntaxException e) {
                                e.printStackTrace();
                            }

                            // HOST is static and must be set before connected, so the client dials
                            // this room's chat node; the results come back to mHandler as
                            // CHAT_MSG_* messages.
                            NettyClient.HOST = onlineRoomBase.getObj().getChatInfo().getChatNodeIp();
                            Log.v("HOST", NettyClient.HOST);
                            nettyClient.connected(mHandler);
                        } else {
                            showToast(onlineRoomBase.getMsg());
                        }
                    }
                }

                // Failed room requests leave the screen as it is, with no retry or message.
                @Override
                public void onFailure(HttpException error, String msg) {

                }
            });
        } else if ("2".equals(fromType)) {
            // mType is set before the request, so taps already use the dual-host behaviour while
            // the reply is pending.
            mType = 2;
            surface_small.setVisibility(View.VISIBLE);
            http.send(HttpRequest.HttpMethod.POST, "http://show.example/fd_hole.action", param, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> arg0) {
                    // The raw body is kept in the field, unlike in the single-host branch, because
                    // checkSendGift parses it again later.
                    response = arg0.result;
                    ShowSimpleBean simpleBean = com.alibaba.fastjson.JSON
                            .parseObject(response, ShowSimpleBean.class);
                    if (!"000000".equals(simpleBean.getCode())) {
                        showToast(simpleBean.getMsg());
                    } else {
                        onlineRoomBase = com.alibaba.fastjson.JSON.parseObject(response,
                                ShowOnlineRoomBaseBean.class);
                        if (onlineRoomBase.getCode().equals("000000")) {
                            Log.v("ChatActivity", (onlineRoomBase.getMsg() + ""));
                            tv_live_people.setText("直播时间" + onlineRoomBase.getObj().getRoomInfo().getMasterLiveTime());

                            try {
                                JSONObject jsonObj = new JSONObject(response);
                                JSONObject obj = jsonObj.getJSONObject("obj");
                                JSONObject liveInfo = obj.getJSONObject("liveInfo");
                                order = liveInfo.getJSONObject("order");
                                JSONObject one = order.getJSONObject("1");
                                String master = one.getString("masterLevel");
                                String masterId = one.getString("masterId");
                                String mastername1 = one.getString("nickName");

                                showRoomMasterInfo(onlineRoomBase);
                                roomAllList.clear();
                                roomAllList.add(onlineRoomBase.getObj());
                                accessToken = onlineRoomBase.getObj().getLiveInfo().getToken();
                                // Two lookups are sent, one per host; each reply plays on its own
                                // player and surface.
                                httpClient(ChatActivity.this, "http://gslb.show.example/show/live", onlineRoomBase,
                                        order, 1);
                                httpClient(ChatActivity.this, "http://gslb.show.example/show/live", onlineRoomBase,
                                        order, 2);
                                // The dual layout replaces the single-host bottom bar with
                                // rl_bottom_info2 and shows the second host's name.
                                rl_bottom_info.setVisibility(View.GONE);
                                rl_bottom_info2.setVisibility(View.VISIBLE);
                                master_name2.setVisibility(View.VISIBLE);
                                master_name1.setText(mastername1);
                                // The second host's name is read last, so a missing entry "2"
                                // leaves the layout switched and only the name unset.
                                JSONObject two = order.getJSONObject("2");
                                String masterName2 = two.getString("nickName");
                                master_name2.setText(masterName2);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            try {
                                // The follow state is queried for the room's host id from
                                // roomInfo, not for either order entry.
                                getAtationInfo(onlineRoomBase.getObj().getRoomInfo().getMasterId());
                            } catch (URISyntaxException e) {
                                e.printStackTrace();
                            }

                            NettyClient.HOST = onlineRoomBase.getObj().getChatInfo().getChatNodeIp();
                            Log.v("HOST", NettyClient.HOST);
                            nettyClient.connected(mHandler);
                        } else {
                            showToast(onlineRoomBase.getMsg());
                        }
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {

                }
            });
        }
    }

    /**
     * 显示房间主播相关资料
     *
     * @param onlineRoomBase
     */
    private void showRoomMasterInfo(ShowOnlineRoomBaseBean onlineRoomBase) {
        // Fills the header from roomInfo and completes the vote payload with the host id and the
        // viewer's user id.
        if (onlineRoomBase != null && onlineRoomBase.getObj() != null) {
            ShowOnlineRommInfoBean roomInfo = onlineRoomBase.getObj().getRoomInfo();
            user_id = roomInfo.getMasterId();
            if (roomInfo != null) {
                tv_master_name.setText(roomInfo.getMasterNick());
                tv_master_id.setText("(" + roomInfo.getMasterId() + ")");
                // Shows how many beans the host still needs: masterExp 120 gives "差120个豆升级".
                tv_level_update.setText("差" + roomInfo.getMasterExp() + "个豆升级");
                tv_live_people.setText(roomInfo.getMasterLiveTime());
                nav_text.setText(roomInfo.getName());
                tv_location.setText(roomInfo.getMasterLocation());
                // 给主播ID设置
                voteMessagesBean.setMasterId(roomInfo.getMasterId());
                // 设置用户ID
                voteMessagesBean.setPassport(onlineRoomBase.getObj().getUserInfo().getUserId());
            }
        }
    }

    public void acceptAccessSuccess(Message msg) {
        // Each frame starts with a 4-byte prefix that is skipped; the rest is zlib-compressed
        // UTF-8 JSON. A 104-byte frame, for example, yields 100 compressed bytes.
        byte[] bytes = (byte[]) msg.obj;
        byte[] contentBytes = Arrays.copyOfRange(bytes, 4, bytes.length);
        contentBytes = ZLibUtils.decompress(contentBytes);
        String json = new String(contentBytes, Charset.forName("UTF-8"));
        Log.v("json_netty", json);
        NullResponse nr = null;
        // A first parse reads only retcode and msg[0].action/msgtype; if Gson fails, nr stays null
        // and the frame is dropped silently.
        try {
            Gson gson = new Gson();
            nr = gson.fromJson(json, NullResponse.class);
        } catch (Exception e) {
        }
        if (nr != null) {
            // On success the frame is dispatched on the (action, msgtype) pair, and each branch
            // parses the same JSON again into the response class it needs.
            if (nr.retcode.equals("000000")) {
                // 返回成功的码
                String action = nr.msg[0].action;
                String msgType = nr.msg[0].msgtype;
                Log.e("ssssss", "action=" + action + "  ;msgType=" + msgType);
                // Acknowledgement of the login sent by the client; nothing is shown.
                if (action.equals("1") && msgType.equals("0")) {
                    // 发送登陆信息 返回信息

                } else if (action.equals("0") && msgType.equals("0")) {
                    // 用户进入房间转播 返回信息
                    Gson gsonLogin = new Gson();
                    // A user entering the room becomes a type 1 entry on the public page. This
                    // branch uses a local icon variable, while the other chat branches write the
                    // valueUserIcon field.
                    LoginResponse lr = gsonLogin.fromJson(json, LoginResponse.class);
                    ChatUser chatUser = lr.msg[0].getCt();
                    String valueUserIcon = chatUser.getIcon();
                    MessageContent mc = new MessageContent();
                    mc.setMasterId(chatUser.getMasterId());
                    mc.setUserName(chatUser.getUserName());
                    mc.setIcon(valueUserIcon);
                    mc.setType(1);
                    onlineVideoFirstFragment.updataAdapter(mc);

                } else if (action.equals("0") && msgType.equals("2")) {
                    // 其他用户的聊天信息转播
                    Gson gsonChat = new Gson();
                    // Public chat from another user becomes a type 0 entry with the sender's name,
                    // id and icon.
                    ChatResponse cr = gsonChat.fromJson(json, ChatResponse.class);
                    String valueChat = cr.msg[0].getCt();
                    valueUserIcon = cr.msg[0].getUserInfo().getIcon();
                    String user = cr.msg[0].getUserInfo().getUserName();
                    String userId = cr.msg[0].getUserInfo().getUserId();
                    MessageContent mc = new MessageContent();
                    mc.setContent(valueChat);
                    mc.setUserName(user);
                    mc.setMasterId(userId);
                    mc.setIcon(valueUserIcon);
                    mc.setType(0);
                    onlineVideoFirstFragment.updataAdapter(mc);
                } else if (action.equals("1") && msgType.equals("2")) {
                    // 房间悄悄话
                    Gson gsonChat = new Gson();
                    // A whisper in the room: the recipient's nick arrives escaped, is unescaped
                    // with JavaEscape, and is shown as a type 2 entry on the public page.
                    ChatResponse chatResponse = gsonChat.fromJson(json, ChatResponse.class);
                    String value = chatResponse.msg[0].getCt();
                    valueUserIcon = chatResponse.msg[0].getUserInfo().getIcon();
                    String user = chatResponse.msg[0].getUserInfo().getUserName();
                    String escapeString = JavaEscape.unescape(chatResponse.msg[0].getToMasterNick());
                    MessageContent mc = new MessageContent();
                    mc.setUserName(user);
                    mc.setToUserName(escapeString);
                    mc.setIcon(valueUserIcon);
                    mc.setContent(value);
                    mc.setType(2);
                    onlineVideoFirstFragment.updataAdapter(mc);
                } else if (action.equals("2") && msgType.equals("2")) {
                    Gson gsonChat = new Gson();
                    // Has the same layout as the whisper branch, but the type 2 entry goes to the
                    // second (private) page.
                    ChatResponse chatResponse = gsonChat.fromJson(json, ChatResponse.class);
                    String value = chatResponse.msg[0].getCt();
                    valueUserIcon = chatResponse.msg[0].getUserInfo().getIcon();
                    String user = chatResponse.msg[0].getUserInfo().getUserName();
                    String currMaster = chatResponse.msg[0].getToMasterNick();
                    MessageContent mc = new MessageContent();
                    String escapeString = JavaEscape.unescape(currMaster);
                    mc.setUserName(user);
                    mc.setToUserName(escapeString);
                    mc.setIcon(valueUserIcon);
                    mc.setContent(value);
                    mc.setType(2);
                    onlineVideoSecondFragment.updataAdapter(mc);

                } else if (action.equals("3") && msgType.equals("1")) {
                    Gson gsonChat = new Gson();
                    // Gift broadcast: ct is an escaped JSON string of the gift, which is unescaped
                    // and parsed into OnlineChatSetGift.
                    ChatResponse chatResponse = gsonChat.fromJson(json, ChatResponse.class);
                    String value = chatResponse.msg[0].getCt();
                    MessageContent mc = new MessageContent();
                    String escapeString = JavaEscape.unescape(value);
                    Log.v("ChatActivity", "" + escapeString);
                    OnlineChatSetGift setGift = new Gson().fromJson(escapeString, OnlineChatSetGift.class);
                    // Shows the gift icon animation, then adds a type 3 entry; a count of 5 gives
                    // the sum text " 共 5 个 ".
                    showFlashGift(setGift.getmGiftIcon(), im_show_back_gift);
                    mc.setUserName(setGift.getUserName());
                    mc.setToUserName(setGift.getToUserName());
                    mc.setGiftName(setGift.getGiftName());
                    mc.setGiftSum(" 共 " + setGift.getGiftCount() + " 个 ");//total
                    mc.setGiftPath(setGift.getmGiftIcon());
                    mc.setType(3);
                    onlineVideoFirstFragment.updataAdapter(mc);
                    // 刷新用户金币
                    try {
                        // The coin balance is reloaded after every gift frame, so a successful
                        // sendGift updates the balance through this path.
                        getUserInfoData();
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                } else if (action.equals("0") && msgType.equals("4")) {
                    Gson gsonChat = new Gson();
                    // Records the target's nick and id and the acting host's nick on the public
                    // page.
                    ChatResponse chatTickResponse = gsonChat.fromJson(json, ChatResponse.class);
                    MessageContent mc = new MessageContent();
                    mc.setToUserName(chatTickResponse.msg[0].getToMasterNick());
                    mc.setToMasterId(chatTickResponse.msg[0].getToMasterId());
                    mc.setUserName(chatTickResponse.msg[0].getMasterNick());
                    onlineVideoFirstFragment.updataAdapter(mc);

                } else if (action.equals("0") && msgType.equals("6")) {
                    // Audience list: msg[0].ct[0] is a header with ucount, and ct[1] holds the
                    // user list.
                    AdiencesResponse response = new Gson().fromJson(json, AdiencesResponse.class);
                    AudiencesMsg audienceMsg = (AudiencesMsg) response.getMsg().get(0);
                    AudiencesCt audienceCtheader = (AudiencesCt) audienceMsg.getCt().get(0);
                    AudiencesCt audienceCtEntity = (AudiencesCt) audienceMsg.getCt().get(1);
                    int ucount = audienceCtheader.getUcount();
                    List<Ulist> ulist = audienceCtEntity.getUlist();
                    int userlistSize = ulist.size();
                    // The count shown is the size of the received list, not ucount; 37 entries
                    // show "37".
                    tv_people_content.setText(userlistSize + "");

                    onlineVideoThirdFragment.refresh(ulist);
                } else if (action.equals("31") && msgType.equals("1")) {
                    // Broadcast banner: the unescaped ct carries userName and msg, shown in the
                    // marquee as "userName:msg".
                    ChatResponse cr = new Gson().fromJson(json, ChatResponse.class);
                    try {
                        JSONObject jsObj = new JSONObject(JavaEscape.unescape(cr.msg[0]
                                .getCt()));
                        String userName = jsObj.optString("userName");
                        String msgShow = jsObj.optString("msg");

                        startScrollView(userName + ":" + msgShow);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (action.equals("82") && msgType.equals("1")) {
                    ChatResponse cr = new Gson().fromJson(json, ChatResponse.class);
                    try {
                        // Host experience update: optInt yields 0 for a missing field, so the
                        // header can show "差0个豆升级".
                        JSONObject jsOBj = new JSONObject(JavaEscape.unescape(cr
                                .msg[0].getCt()));
                        int masterId = jsOBj.optInt("masterId");
                        int masterExp = jsOBj.optInt("masterExp");
                        tv_level_update.setText("差" + masterExp + "个豆升级");

                        Log.v("masterInfo", "masterId=" + masterId
                                + "  masterExp=" + masterExp);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (action.equals("4") && msgType.equals("4")) {
                    Log.v("voteback", json);
                    // Vote reply frames are only logged.
                    ChatResponse cr = new Gson().fromJson(json, ChatResponse.class);
                    try {
                        JSONObject jsOBj = new JSONObject(JavaEscape.unescape(cr
                                .msg[0].getCt()));
                        Log.v("voteback", jsOBj.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (action.equals("28")
                        || (action.equals("15") && msgType.equals("1"))) {
                    ChatResponse cr = new Gson().fromJson(json, ChatResponse.class);
                    try {
                        Log.e("ssssss", "开始直播、麦序信息");
                        JSONObject jsOBj = new JSONObject(JavaEscape.unescape(cr.msg[0].getCt()));
                        Log.v("switchList", jsOBj.toString());
                        int isMute = jsOBj.getInt("isMute");
                        Log.e("ssssss", isMute + "");
                        // 第一次获取可以重新请求视频流地址   第二次请求则不行
                        if (!isTwice) {
                            // With isTwice false, both players are stopped and the whole dual room
                            // is reloaded. With isTwice true (set by an action 44 frame), only the
                            // second stream is reloaded and the flag is cleared.
                            isAgainGetVideoFlow();
                        } else {
                            accessOnlineRoomInfoTwo();
                            isTwice = false;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (action.equals("25") && msgType.equals("1")) {
                    // 主播禁麦状态，按isMute设置对应播放器的音量
                    ChatResponse cr = new Gson().fromJson(json, ChatResponse.class);
                    // Picks the player by comparing toMasterId with the stored host ids.
                    // masterIdOne "1001" with toMasterId 1001 and isMute 1 silences the large
                    // player; a non-numeric masterIdOne converts to 0 and the second id is tried.
                    try {
                        JSONObject jsOBj = new JSONObject(JavaEscape.unescape(cr.msg[0].getCt()));
                        int isMute = jsOBj.getInt("isMute");
                        int toMasterId = jsOBj.optInt("toMasterId");
                        Log.e("ssssss", isMute + "");
                        if (Tools.str2Int(masterIdOne, 0) == toMasterId) {
                            if (1 == isMute) {
                                player.setVolume(0, 0);
                                Log.e("ssssss", isMute + "1");
                            } else if (isMute == 0) {
                                player.setVolume(1, 1);
                                Log.e("ssssss", isMute + "0");
                            }
                        } else if (!TextUtils.isEmpty(masterIdtTwo) && Integer.parseInt(masterIdtTwo) == toMasterId) {
                            if (1 == isMute) {
                                playerSmall.setVolume(0, 0);
                            } else if (isMute == 0) {
                                playerSmall.setVolume(1, 1);
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (action.equals("44") && msgType.equals("1")) {
                    Log.e("ssssss", "我在排麦序");
                    // Arms the next line-up frame to reload only the second stream.
                    isTwice = true;

                } else if (action.equals("18") && msgType.equals("1")) {
                    // Second host leaving: the overlay and its name are hidden, while its player
                    // keeps its state.
                    surface_small.setVisibility(View.INVISIBLE);
                    master_name2.setVisibility(View.INVISIBLE);
                }
            } else if (nr.retcode.equals("-000001")) {
                String jsonnnn = json;
                Log.v("jsonnnn", jsonnnn);
            } else if (nr.retcode.equals("402010")) {
                showToast("主播或者巡官或者财富等级大于3才允许私聊");
            } else {
                String retmsg = nr.retmsg;
                showToast(retmsg);
            }

        }
    }

    /**
     * stop and reset return both players to the idle state; setDataSource in prepareData accepts a
     * new URL only in that state.
     */
    private void isAgainGetVideoFlow() {
        player.stop();
        player.reset();

        playerSmall.stop();
        playerSmall.reset();
        accessOnlineRoomInfos();
    }

    /**
     * Reloads the dual-host room: it repeats the dual branch of accessOnlineRoomInfo, sets both
     * name colours to white, and calls connected again on the existing client.
     */
    public void accessOnlineRoomInfos() {
        mType = 2;
        // 创建工具对像
        HttpUtils http = new HttpUtils();
        RequestParams param = new RequestParams();
        param.addHeader("Cookie", cookie);
        param.addQueryStringParameter("roomId", mShowRommBean.getRoomId());
        param.addQueryStringParameter("t", "" + new Date().getTime());
        http.send(HttpRequest.HttpMethod.POST, "http://show.example/fd_hole.action", param, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                response = arg0.result;
                ShowSimpleBean simpleBean = com.alibaba.fastjson.JSON
                        .parseObject(response, ShowSimpleBean.class);
                if (!"000000".equals(simpleBean.getCode())) {
                    showToast(simpleBean.getMsg());
                } else {
                    onlineRoomBase = com.alibaba.fastjson.JSON.parseObject(response,
                            ShowOnlineRoomBaseBean.class);
                    if (onlineRoomBase.getCode().equals("000000")) {
                        Log.v("ChatActivity", (onlineRoomBase.getMsg() + ""));
                        tv_live_people.setText("直播时间" + onlineRoomBase.getObj().getRoomInfo().getMasterLiveTime());
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            JSONObject obj = jsonObj.getJSONObject("obj");
                            JSONObject liveInfo = obj.getJSONObject("liveInfo");
                            // order is refreshed here, so mute matching and gift targeting use the
                            // new line-up.
                            order = liveInfo.getJSONObject("order");

                            JSONObject one = order.getJSONObject("1");
                            String master = one.getString("masterLevel");
                            String master2 = one.getString("masterLevel");
                            String mastername1 = one.getString("nickName");
                            showRoomMasterInfo(onlineRoomBase);
                            roomAllList.clear();
                            roomAllList.add(onlineRoomBase.getObj());
                            accessToken = onlineRoomBase.getObj().getLiveInfo().getToken();
                            httpClient(ChatActivity.this, "http://gslb.show.example/show/live", onlineRoomBase,
                                    order, 1);
                            httpClient(ChatActivity.this, "http://gslb.show.example/show/live", onlineRoomBase,
                                    order, 2);
                            rl_bottom_info.setVisibility(View.GONE);
                            rl_bottom_info2.setVisibility(View.VISIBLE);
                            master_name2.setVisibility(View.VISIBLE);
                            master_name1.setText(mastername1);
                            master_name1.setTextColor(Color.WHITE);
                            JSONObject two = order.getJSONObject("2");
                            String masterName2 = two.getString("nickName");
                            master_name2.setText(masterName2);
                            master_name2.setTextColor(Color.WHITE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            getAtationInfo(onlineRoomBase.getObj().getRoomInfo().getMasterId());
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }

                        NettyClient.HOST = onlineRoomBase.getObj().getChatInfo().getChatNodeIp();
                        Log.v("HOST", NettyClient.HOST);
                        nettyClient.connected(mHandler);
                    } else {
                        showToast(onlineRoomBase.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }


    /*重新获取房间信息并加载第二路视频*/
    public void accessOnlineRoomInfoTwo() {
        // Reloads only the second host: the overlay is shown and raised, and the large player
        // keeps playing.
        mType = 2;
        surface_small.setVisibility(View.VISIBLE);
        surface_small.setZOrderMediaOverlay(true);
        // 创建工具对像
        HttpUtils http = new HttpUtils();
        RequestParams param = new RequestParams();
        param.addHeader("Cookie", cookie);
        param.addQueryStringParameter("roomId", mShowRommBean.getRoomId());
        param.addQueryStringParameter("t", "" + new Date().getTime());
        http.send(HttpRequest.HttpMethod.POST, "http://show.example/fd_hole.action", param, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                response = arg0.result;
                ShowSimpleBean simpleBean = com.alibaba.fastjson.JSON
                        .parseObject(response, ShowSimpleBean.class);
                if (!"000000".equals(simpleBean.getCode())) {
                    showToast(simpleBean.getMsg());
                } else {
                    onlineRoomBase = com.alibaba.fastjson.JSON.parseObject(response,
                            ShowOnlineRoomBaseBean.class);
                    if (onlineRoomBase.getCode().equals("000000")) {
                        Log.v("ChatActivity", (onlineRoomBase.getMsg() + ""));
                        tv_live_people.setText("直播时间" + onlineRoomBase.getObj().getRoomInfo().getMasterLiveTime());
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            JSONObject obj = jsonObj.getJSONObject("obj");
                            JSONObject liveInfo = obj.getJSONObject("liveInfo");
                            order = liveInfo.getJSONObject("order");
                            // Only the small player is reset, so stream 2's reply can set a new
                            // data source on it.
                            playerSmall.reset();
                            httpClient(ChatActivity.this, "http://gslb.show.example/show/live", onlineRoomBase,
                                    order, 2);
                            rl_bottom_info2.setVisibility(View.VISIBLE);
                            master_name2.setVisibility(View.VISIBLE);
                            JSONObject two = order.getJSONObject("2");
                            String masterName2 = two.getString("nickName");
                            master_name2.setText(masterName2);
                            master_name2.setTextColor(Color.WHITE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            getAtationInfo(onlineRoomBase.getObj().getRoomInfo().getMasterId());
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }

                        NettyClient.HOST = onlineRoomBase.getObj().getChatInfo().getChatNodeIp();
                        Log.v("HOST", NettyClient.HOST);
                        nettyClient.connected(mHandler);
                    } else {
                        showToast(onlineRoomBase.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }

    @Override
    public void callBackMainAct(int type, String msg, Object object) {
        // Fragments call back with type 10 and a tag. Each tag selects the given target in the
        // spinner; "openChat" and "present" also move to page 0, "chat" moves to page 1, and
        // "present" opens the gift panel for the target's name.
        if (10 == type) {
            if ("chatadapter".equals(msg)) {
                ChatTalk talk = (ChatTalk) object;
                checkTalkChache(talk);
            } else if ("openChat".equals(msg)) {
                online_play_show_viewpager.setCurrentItem(0);
                ChatTalk talk = (ChatTalk) object;
                checkTalkChache(talk);
            } else if ("chat".equals(msg)) {
                online_play_show_viewpager.setCurrentItem(1);
                ChatTalk talk = (ChatTalk) object;
                checkTalkChache(talk);
            } else if ("present".equals(msg)) {
                ChatTalk talk = (ChatTalk) object;
                online_play_show_viewpager.setCurrentItem(0);
                showGiftListFramLayout(talk.getName());
                checkTalkChache(talk);
            }
        }
    }

    public void checkTalkChache(ChatTalk talk) {
        // Known names reuse their stored spinner index. A new name is appended at index
        // talkList.size() (1 when only "全部" is present) and selected.
        if (talkChache.containsKey(talk.getName())) {
            int position = talkChache.get(talk.getName());
            mOnlinePlayShowPop.setSelection(position);
        } else {
            int position = talkList.size();
            // 添加缓存
            talkChache.put(talk.getName(), position);
            talkList.add(talk);
            talkAdapter.notifyDataSetChanged();
            mOnlinePlayShowPop.setSelection(position);
        }
    }

    /**
     * Created as a field on the main thread, so socket results are handled on the UI thread.
     * Returning false lets Handler.handleMessage run as well.
     */
    public Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(final Message msg) {
            switch (msg.what) {
                case CHAT_MSG_CONNECT:
                    // 登录socket返回后 进入房间并获取投票状态
                    if (!ParamsCheckUtils.isNullOrEmpty(onlineRoomBase.getObj().getLiveInfo().getToken())) {
                        Toast.makeText(ChatActivity.this, "连接开始", Toast.LENGTH_LONG).show();
                        nettyClient.enter(onlineRoomBase, roomId);
                        try {
                            getVoteState();
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                case CHAT_MSG_ACCEPT:
                    acceptAccessSuccess(msg);
                    break;

                case CHAT_MSG_DISCONNECT:
                    // A disconnect only shows a toast; nothing here reconnects.
                    Toast.makeText(ChatActivity.this, "连接断开", Toast.LENGTH_LONG).show();
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * 创建礼物table
     *
     * @param rommBean
     */
    private void createGiftMap(ShowGetGiftBean rommBean) {
        try {
            // The gifts field is a JSON string keyed by type id, whose values are array strings
            // that fastjson parses into gift lists.
            ArrayList<ShowGiftTypeBean> types = rommBean.getObj().getTypes();
            String giftStr = rommBean.getObj().getGifts();
            JSONObject jsonObj = new JSONObject(
                    giftStr);
            giftMap.clear();
            for (int i = 0; i < types.size(); i++) {
                giftType.put(types.get(i).getTypeId(), types.get(i));
                String listStr = jsonObj.optString(types.get(i).getTypeId());
                ArrayList<ShowGiftBean> giftArry = (ArrayList<ShowGiftBean>) JSON
                        .parseArray(listStr, ShowGiftBean.class);
                giftMap.put(types.get(i).getTypeId(), giftArry);
            }
            // The four columns are fixed to type ids "0", "1", "1702" and "1703", so each of these
            // must be present in the reply's types.
            tv_f_title_01.setText(giftType.get("0").getTypeName());
            tv_f_title_02.setText(giftType.get("1").getTypeName());
            tv_f_title_03.setText(giftType.get("1702").getTypeName());
            tv_f_title_04.setText(giftType.get("1703").getTypeName());

            // Each grid is cleared before refilling, so reopening the panel never duplicates
            // gifts.
            giftgrid_01.clearList();
            giftgrid_01.addAllData(giftMap.get("0"));
            giftgrid_01.notifyDataSetChanged();

            giftgrid_02.clearList();
            giftgrid_02.addAllData(giftMap.get("1"));
            giftgrid_02.notifyDataSetChanged();

            giftgrid_03.clearList();
            giftgrid_03.addAllData(giftMap.get("1702"));
            giftgrid_03.notifyDataSetChanged();

            giftgrid_04.clearList();
            giftgrid_04.addAllData(giftMap.get("1703"));
            giftgrid_04.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getUserInfoData() throws URISyntaxException {
        HttpUtils http = new HttpUtils();
        RequestParams param = new RequestParams();
        param.addHeader("Cookie", cookie);
        // "_" carries a timestamp; a successful reply updates masterJinbi and the "N金币" text, and
        // any parse problem is ignored.
        param.addQueryStringParameter("_", "" + new Date().getTime());
        http.send(HttpRequest.HttpMethod.GET, "http://show.example/i_info.action", param, new RequestCallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                String response = arg0.result;
                try {
                    userInfo = new Gson().fromJson(response, ShowUserInfoBean.class);
                    if ("000000".equals(userInfo.getCode())) {
                        masterJinbi = userInfo.getObj().getJinbi();
                        tv_show_user_money.setText(masterJinbi + "金币");
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }

    /**
     * Runs another vote-state request; it is posted 60 seconds after each request starts.
     */
    private final Runnable voteStateTask = new Runnable() {
        @Override
        public void run() {
            try {
                getVoteState();
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
    };

    private void getVoteState() throws URISyntaxException {
        // Polls the vote state only once the room reply has supplied a host id.
        if (onlineRoomBase != null && onlineRoomBase.getObj() != null) {
            ShowOnlineRommInfoBean rommInfo = onlineRoomBase.getObj().getRoomInfo();
            if (rommInfo != null) {
                HttpUtils http = new HttpUtils();
                RequestParams param = new RequestParams();
                param.addHeader("Cookie", cookie);
                param.addQueryStringParameter("masterId", rommInfo.getMasterId());
                http.send(HttpRequest.HttpMethod.GET, "http://show.example/mhd_liveInt.action", param, new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                        // Removing before posting keeps at most one poll pending. Because
                        // scheduling happens when the request starts, polling continues even when
                        // replies fail: a request at time t schedules the next one at t plus 60
                        // seconds.
                        mHandler.removeCallbacks(voteStateTask);
                        // A request that started before onDestroy does not start the poll again.
                        if (!isDestroyed()) {
                            mHandler.postDelayed(voteStateTask, 60000);
                        }
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        String response = arg0.result;
                        try {
                            ShowVoteBackOp baseBean = com.alibaba.fastjson.JSON
                                    .parseObject(response, ShowVoteBackOp.class);
                            Log.v("show_vote", baseBean.toString());
                            // voteId is refreshed on every poll. Status YES, NEXT or VOTE shows
                            // the vote button, and anything else hides it.
                            String state = baseBean.getObj().getStatus();
                            voteMessagesBean.setVoteId(baseBean.getObj().getVid());
                            if ("YES".equals(state) || "NEXT".equals(state)) {
                                bt_vote_show.setVisibility(View.VISIBLE);
                            } else if ("VOTE".equals(state)) {
                                bt_vote_show.setVisibility(View.VISIBLE);
                            } else {
                                bt_vote_show.setVisibility(View.INVISIBLE);
                            }

                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {

                    }
                });
            }
        }
    }

    private void getGiftData() throws URISyntaxException {
        HttpUtils http = new HttpUtils();
        RequestParams param = new RequestParams();
        param.addHeader("Cookie", cookie);
        param.addQueryStringParameter("roomId", mShowRommBean.getRoomId());
        http.send(HttpRequest.HttpMethod.GET, "http://show.example/fg_giftData.action", param, new RequestCallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                String response = arg0.result;
                // Only a "000000" reply rebuilds the gift map and grids; other codes leave the
                // previous catalogue.
                ShowGetGiftBean rommBean = com.alibaba.fastjson.JSON
                        .parseObject(response, ShowGetGiftBean.class);
                if ("000000".equals(rommBean.getCode())) {
                    createGiftMap(rommBean);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }

    private void sendGift(String receiverId) {
        try {
            ShowOnlineRommAllBean giftBean = onlineRoomBase.getObj();
            // The count comes from the input. Empty or non-numeric text and values below 1 show
            // the same toast: "0" is rejected and "3" sends three.
            int numGift = Integer.parseInt(et_input_gift_num.getText().toString().trim());
            if (numGift < 1) {
                showToast("请输入正确的礼物数量");
            } else {
                if (mShowRommBean != null && selectGift != null) {
                    // Sends only when a gift has been tapped; isGift is always false from here.
                    sendGift(receiverId, numGift, giftBean.getChatInfo().getChatNodeIp(), mShowRommBean.getRoomId(), selectGift.getGiftId(), false);
                }
            }
        } catch (NumberFormatException e) {
            showToast("请输入正确的礼物数量");
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送礼物
     *
     * @param receiverId
     * @param count
     * @param chatIp
     * @param roomId
     * @param giftId
     * @param isGift
     * @throws URISyntaxException
     */
    private void sendGift(String receiverId, int count, String chatIp, String roomId, String giftId, boolean isGift) throws URISyntaxException {
        HttpUtils http = new HttpUtils();
        RequestParams param = new RequestParams();
        param.addHeader("Cookie", cookie);
        param.addQueryStringParameter("receiverId", receiverId);//receiverId    //接受人主播ID
        param.addQueryStringParameter("result", "json");//result
        param.addQueryStringParameter("count", count + "");//count //礼物数量
        param.addQueryStringParameter("chatIp", chatIp);//chatIp //聊天服务器IP
        param.addQueryStringParameter("roomId", roomId);//roomId  //房间ID
        param.addQueryStringParameter("giftId", giftId);//giftId //礼物ID
        param.addQueryStringParameter("isGift", isGift + "");//isGift ///是否要获得礼物   预设false
        param.addQueryStringParameter("t", new Date().getTime() + "");//t
        // Success is silent here; the gift frame broadcast over the socket later shows the
        // animation and refreshes the balance. Failures show the server message.
        http.send(HttpRequest.HttpMethod.GET, "http://show.example/fg_sendGift.action", param, new RequestCallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                String response = arg0.result;
                ShowSimpleBean rommBean = com.alibaba.fastjson.JSON
                        .parseObject(response, ShowSimpleBean.class);
                if (!"000000".equals(rommBean.getCode())) {
                    showToast(rommBean.getMsg());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }

    // 查询关注状态
    private void getAtationInfo(String subid) throws URISyntaxException {
        HttpUtils http = new HttpUtils();
        RequestParams param = new RequestParams();
        param.addHeader("Cookie", cookie);
        param.addQueryStringParameter("result", "json");
        param.addQueryStringParameter("subid", subid);
        param.addQueryStringParameter("t", new Date().getTime() + "");//t  //时间戳
        http.send(HttpRequest.HttpMethod.GET, "http://show.example/sub_subInfo.action", param, new RequestCallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                String response = arg0.result;
                ShowSimpleBean rommBean = com.alibaba.fastjson.JSON
                        .parseObject(response, ShowSimpleBean.class);
                if (!"000000".equals(rommBean.getCode())) {
                    showToast(rommBean.getMsg());
                } else if ("000000".equals(rommBean.getCode())) {
                    try {
                        // obj is a JSON string; a missing subStatus defaults to 0, so the button
                        // then offers to follow.
                        JSONObject jsonObject = new JSONObject(rommBean.getObj());
                        int masterFanNum = jsonObject.optInt("masterFanNum", 0);
                        subStatus = jsonObject.optInt("subStatus", 0);
                        changeAtationShow(subStatus);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }

    // 关注主播
    private void getToAtationInfo(String subid) throws URISyntaxException {
        HttpUtils http = new HttpUtils();
        RequestParams param = new RequestParams();
        param.addHeader("Cookie", cookie);
        param.addQueryStringParameter("result", "json");
        param.addQueryStringParameter("subid", subid);
        param.addQueryStringParameter("t", new Date().getTime() + "");//t  //时间戳
        http.send(HttpRequest.HttpMethod.GET, "http://show.example/sub_sub.action", param, new RequestCallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                String response = arg0.result;
                ShowSimpleBean rommBean = com.alibaba.fastjson.JSON
                        .parseObject(response, ShowSimpleBean.class);
                if (!"000000".equals(rommBean.getCode())) {
                    showToast(rommBean.getMsg());
                } else if ("000000".equals(rommBean.getCode())) {
                    // A successful follow switches the button to the unfollow text.
                    subStatus = 1;//显示取消关注
                    changeAtationShow(subStatus);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }

    // 取消关注主播
    private void getUNAtationInfo(String subid) throws URISyntaxException {
        HttpUtils http = new HttpUtils();
        RequestParams param = new RequestParams();
        param.addHeader("Cookie", cookie);
        param.addQueryStringParameter("result", "json");
        param.addQueryStringParameter("subid", subid);
        param.addQueryStringParameter("t", new Date().getTime() + "");//t  //时间戳
        http.send(HttpRequest.HttpMethod.GET, "http://show.example/sub_unsub.action", param, new RequestCallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                String response = arg0.result;
                ShowSimpleBean rommBean = com.alibaba.fastjson.JSON
                        .parseObject(response, ShowSimpleBean.class);
                if (!"000000".equals(rommBean.getCode())) {
                    showToast(rommBean.getMsg());
                } else if ("000000".equals(rommBean.getCode())) {
                    // A successful unfollow switches the button back to the follow text.
                    subStatus = 0;//取消显示已经取消关注
                    changeAtationShow(subStatus);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }

    public void showFlashGift(String url, final ImageView myImgeView) {// 显示礼物图片动画
        // The image loads asynchronously; the animation runs only after the bitmap arrives, and
        // failures show nothing.
        bitmapUtils.display(myImgeView, url, new BitmapLoadCallBack<ImageView>() {
            @Override
            public void onLoadCompleted(ImageView imageView, String s, Bitmap bitmap, BitmapDisplayConfig bitmapDisplayConfig, BitmapLoadFrom bitmapLoadFrom) {
                myImgeView.setImageBitmap(bitmap);
                myImgeView.setVisibility(View.VISIBLE);
                // Scales from 10% to full size around the centre; with a duration of 2000 ms and a
                // repeat count of 2 there are three 2000 ms passes.
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(2000);
                scaleAnimation.setRepeatCount(2);
                myImgeView.startAnimation(scaleAnimation);
                // The view is hidden 2000 ms after the load, which is when the first scale pass
                // ends.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        myImgeView.setVisibility(View.INVISIBLE);
                    }
                }, 2000);
            }

            @Override
            public void onLoadFailed(ImageView imageView, String s, Drawable drawable) {

            }
        });
    }

    public void changeAtationShow(int flag) {
        // 0 shows the follow text and 1 the unfollow text; any other value leaves the text
        // unchanged.
        switch (flag) {
            case 0:
                ;//取消显示已经取消关注
                tv_atation_text.setText("+添加关注");
                break;
            case 1:
                ;//显示取消关注
                tv_atation_text.setText("-取消关注");
                break;
        }
    }

    public void startScrollView(String str) {
        // The marquee is measured with the window manager before scrolling starts.
        tv_auto.initScrollTextView(getWindowManager(), str);
        tv_auto.starScroll();
    }

    public void prepareData(String url, final MediaPlayer player, final SurfaceView view, final int type) {
        // A null player means onDestroy has already released it, so late stream replies stop here.
        if (player == null) {
            return;
        } else {
            // A non-empty URL hides the "not started" notice before playback is prepared.
            if (!Utils.isNullOrEmpty(url)) {
                tv_isnot_start.setVisibility(View.INVISIBLE);
            }
            try {

                // The listener is set before prepareAsync, so onPrepared always finds it.
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        int vWidth = mp.getVideoWidth();
                        int vHeight = mp.getVideoHeight();
                        Log.v("ChatActivity", "vWidth=" + vWidth + "  vHeight=" + vHeight);
                        float ratio;
                        int videoRealShowW;
                        int videoRealShowH;
                        // Width is always the screen width and height scales by the same factor.
                        // On a 1080 px screen a 640x360 video gives ratio 1.6875 and height
                        // ceil(607.5) = 608, and a 1920x1080 video gives ratio 1.777… and the same
                        // 608.
                        if (vWidth > sreamWidth) {
                            ratio = (float) vWidth / sreamWidth;
                            videoRealShowW = sreamWidth;    //vHeight/ratio 向上取整
                            videoRealShowH = (int) Math.ceil((float) vHeight / ratio);
                        } else {
                            ratio = (float) sreamWidth / vWidth;
                            videoRealShowW = sreamWidth;    //vHeight*ratio 向上取整
                            videoRealShowH = (int) Math.ceil((float) vHeight * ratio);
                        }
                        originalVideoWidth = videoRealShowW;
                        originalVideoHeight = videoRealShowH;
                        if (type == 1) {
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(videoRealShowW, videoRealShowH);
                            view.setLayoutParams(lp);
                        } else {
                            // The overlay is 3/8 of the scaled size, so 1080x608 gives 405x228,
                            // aligned to the bottom of the large surface and to the right edge.
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(originalVideoWidth * 3 / 8, originalVideoHeight * 3 / 8);
                            lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.surface_new);
                            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            lp.addRule(RelativeLayout.ALIGN_PARENT_END);
                            view.setLayoutParams(lp);
                        }
                        mp.start();
                    }
                });
                // setDataSource needs the player in the idle state, which is why reload paths
                // reset the player first; any failure is only logged and nothing plays.
                player.setDataSource(url);
                player.prepareAsync();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Downloads the bytes at params[0] on a background thread and hands them to the GIF view on
     * the UI thread.
     */
    class GifAsyncTask extends AsyncTask<String, Integer, byte[]> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected byte[] doInBackground(String... params) {
            HttpClient httpClient = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(params[0]);
            byte[] result = null;
            try {
                HttpResponse httpResponse = httpClient.execute(httpGet);
                // Only an HTTP 200 response keeps the body; any other status or an I/O error
                // returns null.
                if (httpResponse.getStatusLine().getStatusCode() == 200) {
                    result = EntityUtils.toByteArray(httpResponse.getEntity());
                }
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The connection manager is shut down whether or not the request succeeded.
                httpClient.getConnectionManager().shutdown();
            }
            return result;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // 数据加载进度
        }

        @Override
        protected void onPostExecute(byte[] bytes) {
            super.onPostExecute(bytes);
            // 加载数据成功，可以去做我们事情。
            gif_imageview.setGifImage(bytes);// 资源数据源
            // The GIF is shown at 300x300 in cover mode.
            gif_imageview.setShowDimension(300, 300);// 设置图片显示出来大小（占屏幕多大）

            // gif图片类型
            gif_imageview.setGifImageType(GifView.GifImageType.COVER);
            Bitmap bitmap1 = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            Bitmap bitmap2 = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
    }
}
