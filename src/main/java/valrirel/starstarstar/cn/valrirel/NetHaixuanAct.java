/*
 * Runs the screen for an eight-stage online audition contest: it shows a horizontal row of stages,
 * swaps in one fragment per stage, and loads the lists each stage displays. onCreate fires two
 * requests, stage status and banner, and onHttpResult later turns the stage status into the stage
 * row and the first fragment shown. Player-list requests start in callBackMainAct, keyed by
 * actIndex and a tag, and each result is routed by request id to the matching fragment field.
 * Opening a chat room needs a cookie, fetched once on demand; the fetch resumes whichever jump
 * method asked for it.
 */
package valrirel.starstarstar.cn.valrirel;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import valrirel.starstarstar.cn.adapter.HaixuanProcessAdapter;
import valrirel.starstarstar.cn.bean.HaixuanProcess;
import valrirel.starstarstar.cn.bean.NetBannerInfo;
import valrirel.starstarstar.cn.bean.NetHaixuanStationMsg;
import valrirel.starstarstar.cn.bean.ShowRommObjBean;
import valrirel.starstarstar.cn.chat.activity.ChatActivity;
import valrirel.starstarstar.cn.fragment.ChatShowFace;
import valrirel.starstarstar.cn.fragment.NetHaixuanBanJuesaiFragment;
import valrirel.starstarstar.cn.fragment.NetHaixuanFragment;
import valrirel.starstarstar.cn.fragment.NetHaixuanFusaiFragment;
import valrirel.starstarstar.cn.fragment.NetHaixuanJinjiFirstFragment;
import valrirel.starstarstar.cn.fragment.NetHaixuanJinjiSecondFragment;
import valrirel.starstarstar.cn.fragment.NetHaixuanYuxuanFragment;
import valrirel.starstarstar.cn.fragment.NetHaixuanZhongjisaiFragment;
import valrirel.starstarstar.cn.fragment.NetHaixuanZongJuesaiFragment;
import valrirel.starstarstar.cn.protocol.GetShowCookieRun;
import valrirel.starstarstar.cn.protocol.LURLInterface;
import valrirel.starstarstar.cn.protocol.NetBannerRun;
import valrirel.starstarstar.cn.protocol.NetHaixuanFusaiPlayerListRun;
import valrirel.starstarstar.cn.protocol.NetHaixuanJinjiSecondPlayerListRun;
import valrirel.starstarstar.cn.protocol.NetHaixuanMatchStationRun;
import valrirel.starstarstar.cn.protocol.NetHaixuanPlayerListRun;
import valrirel.starstarstar.cn.protocol.NetHaixuanYuxuanPlayerListRun;
import valrirel.starstarstar.cn.protocol.NetHaixuanZuanShiRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.tab.HttpMyActTabChildBase;
import valrirel.starstarstar.cn.utils.Tools;
import valrirel.starstarstar.cn.view.HorizontalListView;

public class NetHaixuanAct extends HttpMyActTabChildBase implements View.OnClickListener, ChatShowFace, LURLInterface {
    /**
     * One fragment instance per stage lives as long as the activity. changeHaiXuanStage shows
     * these same objects and onHttpResult pushes data into them, so a result reaches whichever
     * instance is on screen.
     */
    NetHaixuanFragment netHaixuanFragment = new NetHaixuanFragment();
    NetHaixuanYuxuanFragment netHaixuanYuxuanFragment = new NetHaixuanYuxuanFragment();
    NetHaixuanFusaiFragment netHaixuanFusaiFragment = new NetHaixuanFusaiFragment();
    NetHaixuanJinjiFirstFragment netHaixuanJinjiFirstFragment = new NetHaixuanJinjiFirstFragment();
    NetHaixuanJinjiSecondFragment netHaixuanJinjiSecondFragment = new NetHaixuanJinjiSecondFragment();
    NetHaixuanBanJuesaiFragment netHaixuanBanJuesaiFragment = new NetHaixuanBanJuesaiFragment();
    NetHaixuanZongJuesaiFragment netHaixuanZongJuesaiFragment = new NetHaixuanZongJuesaiFragment();
    NetHaixuanZhongjisaiFragment netHaixuanZhongjisaiFragment = new NetHaixuanZhongjisaiFragment();
    /**
     * Request ids that onHttpResult dispatches on. In hex, the upper digit is the stage plus one
     * (0x10 for stage 0 up to 0x80 for stage 7, 0x90 for screen-level requests). The lower digit
     * picks the sub-list within that stage. Every id, including the cookie ids below, must stay
     * distinct, because the id alone decides which branch handles a result.
     */
    private static final int HAIXUAN_LOCAL_USER_LIST = 16;
    private static final int HAIXUAN_KK_USER_LIST = 17;
    private static final int HAIXUAN_YY_USER_LIST = 18;
    private static final int YUXUAN_LOCAL_USER_LIST = 32;
    private static final int YUXUAN_KK_USER_LIST = 33;
    private static final int FUSAI_POPULAR_LIST = 48;
    private static final int FUSAI_STAR_LIST = 49;
    private static final int JINJI_FIRST_POPULAR_LIST = 64;
    private static final int JINJI_FIRST_STAR_LIST = 65;
    private static final int JINJI_SECOND_POPULAR_LIST = 80;
    private static final int JINJI_SECOND_STAR_LIST = 81;
    private static final int BAN_JUESAI = 96;
    private static final int ZONG_JUESAI = 112;
    private static final int ZHONGJI_SHIYINHUI = 128;
    private static final int ZHONGJI_DIAMOND = 129;
    private static final int STATION_MSG = 144;
    private static final int BANNER = 145;


    private HorizontalListView h_listview;
    private ArrayList<HaixuanProcess> list;
    private HaixuanProcessAdapter adapter;
    private ImageView image_preview;
    private BitmapUtils bitmapUtils;
    private Button signup_button;
    private View rank_detail;
    /**
     * Stage status from the server, null until STATION_MSG succeeds. Entry 0 is not a stage.
     * Entries 1 to 8 match list positions 0 to 7, and entry 8 also carries the message for the
     * last stage.
     */
    List<NetHaixuanStationMsg> listNetHaixuanStationMsg;
    private NetBannerInfo bannerInfo;
    private boolean stage_msg_request_success = false;


    /**
     * Both cookie ids send the same GetShowCookieRun. They differ only in which method
     * onHttpResult resumes once the cookie arrives: 900 resumes jumpToLiveVideo, 901 resumes
     * skipToChatActivity.
     */
    private static final int COOKIE_ID = 900;//跳到直播，所需的cookie
    private static final int COOKIE_ID2 = 901;//跳到直播，所需的cookie
    /**
     * Cached auth string. Once set it is never cleared here, so later jumps skip the cookie
     * request. If a cookie request fails, it stays null and the next jump retries.
     */
    private String mCookie = null;

    /**
     * Room to open in jumpToLiveVideo; callBackMainAct sets it only for actIndex 100.
     */
    private String mRoomID = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.net_haixuan_main);
        addTextNav(null, null, "网络海选", "");

        // bitmapUtils and the views from initUI must exist before the requests go out. The BANNER
        // result draws into image_preview with bitmapUtils, and the STATION_MSG result fills
        // h_listview.
        bitmapUtils = new BitmapUtils(this);
        initUI();
        requestStageInfo();
        requestBanner();
        initListener();
    }

    /**
     * Must run after initUI, since signup_button is only looked up there.
     */
    private void initListener() {
        signup_button.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                openAct(NetApplyAct.class);
            }
        });
    }

    public void initUI() {

        signup_button = (Button) findViewById(R.id.signup_button);
        image_preview = (ImageView) findViewById(R.id.image_preview);
        rank_detail = findViewById(R.id.rank_detail);

        // Opens WebAct with key 17 and a fixed page URL that describes the contest rules.
        rank_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("key", 17);
                bundle.putCharSequence("url", "http://www.contest.example/html/network/competitionSystem.html");
                openAct(WebAct.class, bundle);
            }
        });

        // The width fills the parent and the height comes from a Tools helper that takes one
        // argument of 1. The params are LinearLayout ones, so they take effect only while the
        // preview sits inside a LinearLayout.
        ViewGroup.LayoutParams paramsPreview = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, Tools.getDisplyHeigh_32_15(this, 1));
        image_preview.setLayoutParams(paramsPreview);
        image_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipToChatActivity();
            }
        });
        h_listview = (HorizontalListView) findViewById(R.id.h_listview);
    }

    /**
     * Does nothing until the banner has loaded. Without a cookie it requests one under COOKIE_ID2,
     * and onHttpResult calls this method again after success; the second pass opens ChatActivity
     * with the banner's room id and type. A failed cookie request ends the chain silently.
     */
    public void skipToChatActivity() {
        if (bannerInfo != null) {
            if (mCookie == null) {
                quickHttpRequest(COOKIE_ID2, new GetShowCookieRun());
            } else {
                ShowRommObjBean showRommObjBean = new ShowRommObjBean();
                showRommObjBean.setRoomId(bannerInfo.getRoomid());
                Bundle bundle = new Bundle();
                bundle.putString("cookie", mCookie);
                bundle.putSerializable("bean", showRommObjBean);
                bundle.putSerializable("type", bannerInfo.getType());
                openAct(ChatActivity.class, bundle);
            }
        }
    }

    /**
     * 请求海选阶段
     */
    private void requestStageInfo() {

        // The result comes back in onHttpResult under STATION_MSG and drives initStageData.
        quickHttpRequest(STATION_MSG, new NetHaixuanMatchStationRun());
    }

    /**
     * 请求banner
     */
    private void requestBanner() {
        // The result comes back under BANNER. It fills the preview image and enables
        // skipToChatActivity.
        quickHttpRequest(BANNER, new NetBannerRun());
    }

    /**
     *初始化listview
     * @param mapStage
     */
    private void initStageData(Map<Integer, Integer> mapStage) {
        // Three style codes per stage: the connector before the dot, the dot itself, and the
        // connector after it. Everything starts at 2, except that the first stage has no leading
        // connector and the last has no trailing one (code 0).
        int[] preType = {0, 2, 2, 2, 2, 2, 2, 2};
        int[] postType = {2, 2, 2, 2, 2, 2, 2, 0};
        int[] circleType = {2, 2, 2, 2, 2, 2, 2, 2};
        int iniShowIndex = -1;
        // mapStage always holds keys 0 to 7 here. STATION_MSG reads entry 8 first, so a shorter
        // server list throws before this method is reached. The key range therefore fits the
        // eight-slot arrays.
        for (int i = 0; i < mapStage.size(); i++) {
            int stage = mapStage.get(i);
            int nextPos;
            // Status 0 and status 1 both set the trailing connector and the next stage's leading
            // connector to 1, and set their own dot to the status. Status 2 leaves all three codes
            // at 2. Example: statuses 2,2,1,0,0,0,0,0 give dot codes 2,2,1,0,0,0,0,0. The leading
            // connector stays 2 for stages 1 and 2 and becomes 1 for stages 3 to 7.
            switch (stage) {
                case 0:
                    circleType[i] = 0;
                    postType[i] = 1;
                    nextPos = i + 1;
                    // Keeps the last stage from writing past the end of preType.
                    if (nextPos <= 7)
                        preType[nextPos] = 1;
                    break;
                case 1:
                    circleType[i] = 1;
                    postType[i] = 1;
                    nextPos = i + 1;
                    if (nextPos <= 7)
                        preType[nextPos] = 1;
                    break;
                default:
                    break;
            }
        }
        // The loop sets the last stage's trailing connector to 1 when its status is 0 or 1, so it
        // is reset to 0 here.
        postType[7] = 0;
        // The first stage starts on the one with status 1. If none has status 1, the start falls
        // back to the latest stage with status 2. With neither, it stays -1; no item is selected
        // and changeHaiXuanStage shows no fragment.
        for (int i = 0; i < mapStage.size(); i++) {
            int stage = mapStage.get(i);
            if (stage == 1) {
                iniShowIndex = i;
                break;
            }
        }
        if (iniShowIndex < 0) {
            for (int i = mapStage.size() - 1; i >= 0; i--) {
                int stage = mapStage.get(i);
                if (stage == 2) {
                    iniShowIndex = i;
                    break;
                }
            }
        }

        // The order of the names must match the stage cases in changeHaiXuanStage and
        // callBackMainAct, since all three use the same 0 to 7 positions.
        list = new ArrayList<HaixuanProcess>();
        list.add(new HaixuanProcess(preType[0], postType[0], circleType[0], "海选"));
        list.add(new HaixuanProcess(preType[1], postType[1], circleType[1], "预选赛"));
        list.add(new HaixuanProcess(preType[2], postType[2], circleType[2], "复赛"));
        list.add(new HaixuanProcess(preType[3], postType[3], circleType[3], "晋级赛第一轮"));
        list.add(new HaixuanProcess(preType[4], postType[4], circleType[4], "晋级赛第二轮"));
        list.add(new HaixuanProcess(preType[5], postType[5], circleType[5], "半决赛"));
        list.add(new HaixuanProcess(preType[6], postType[6], circleType[6], "总决赛"));
        list.add(new HaixuanProcess(preType[7], postType[7], circleType[7], "终极试音会"));

        adapter = new HaixuanProcessAdapter(this, list);
        final int finalIniShowIndex = iniShowIndex;
        adapter.setSelIndex(finalIniShowIndex);
        adapter.notifyDataSetChanged();
        h_listview.setAdapter(adapter);
        changeHaiXuanStage(finalIniShowIndex);
        h_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position+1 converts a list position to a status entry, skipping entry 0. A stage
                // with status "0" is highlighted but keeps the current fragment. An ended stage
                // ("2") at positions 0 or 1 is neither highlighted nor shown. Later ended stages
                // fall through and open normally, as does any tap made before the status list has
                // loaded.
                if(listNetHaixuanStationMsg != null && position >= 0 && position+1 <listNetHaixuanStationMsg.size()){
                    String str = listNetHaixuanStationMsg.get(position+1).getIsCurrent();
                    Log.v("position",position+"=="+str);
                    if("0".equals(str)){
                        adapter.setSelIndex(position);
                        adapter.notifyDataSetChanged();
                        showToast("比赛未开始");

                        return;
                    }else if("2".equals(str) && (position == 0 || position ==1 )){
                        showToast("比赛已经结束");

                        return;
                    }
                }
                adapter.setSelIndex(position);
                adapter.notifyDataSetChanged();
                changeHaiXuanStage(position);
            }
        });
    }

    /**
     * 改变海选阶段
     *
     * @param stageSeq
     */
    public void changeHaiXuanStage(int stageSeq) {

        // Each call starts its own transaction. For a stageSeq outside 0 to 7, no case matches and
        // the transaction is never committed, so the screen keeps its current fragment.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        switch (stageSeq) {
            case 0://海选
                fragmentTransaction.replace(R.id.haixuan_main, netHaixuanFragment);
                fragmentTransaction.commit();

                break;
            case 1: //预选赛
                fragmentTransaction.replace(R.id.haixuan_main, netHaixuanYuxuanFragment);
                fragmentTransaction.commit();
                break;
            case 2: // 复赛
                fragmentTransaction.replace(R.id.haixuan_main, netHaixuanFusaiFragment);
                fragmentTransaction.commit();
                break;
            case 3://晋级赛第一轮
                fragmentTransaction.replace(R.id.haixuan_main, netHaixuanJinjiFirstFragment);
                fragmentTransaction.commit();
                break;
            case 4://晋级赛第二轮
                fragmentTransaction.replace(R.id.haixuan_main, netHaixuanJinjiSecondFragment);
                fragmentTransaction.commit();
                break;
            case 5://半决赛
                fragmentTransaction.replace(R.id.haixuan_main, netHaixuanBanJuesaiFragment);
                fragmentTransaction.commit();
                break;
            case 6://总决赛
                fragmentTransaction.replace(R.id.haixuan_main, netHaixuanZongJuesaiFragment);
                fragmentTransaction.commit();
                break;
            case 7://终极试音会
                fragmentTransaction.replace(R.id.haixuan_main, netHaixuanZhongjisaiFragment);
                fragmentTransaction.commit();
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // StatService tracks page time from paired onResume and onPause calls, so both overrides
        // must keep their calls.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public void onHttpResult(int id, HttpResultBeanBase obj) {
        // The banner is the only request whose failure is reported, with the server's message.
        // Every other id ignores a non-200 result silently, leaving its fragment with whatever
        // data it had.
        if (id == BANNER) {
            if (obj.isCODE_200()) {
                NetBannerRun.NetBannerBean info = (NetBannerRun.NetBannerBean) obj;
                bannerInfo = info.getBody();
                if (bannerInfo != null){
                    bitmapUtils.display(image_preview, bannerInfo.getImage());
                }
            } else {
                showToast(obj.getMsg());
            }
            return;
        }
        switch (id) {
            // The second setPlayerData argument picks the fragment's sub-list. In this stage, 0 is
            // local, 1 is KK and 2 is YY, matching the tags sent from callBackMainAct.
            case HAIXUAN_LOCAL_USER_LIST:
                if (obj.isCODE_200()) {
                    NetHaixuanPlayerListRun.NetHaixuanPlayerListBean info = (NetHaixuanPlayerListRun.NetHaixuanPlayerListBean) obj;
                    netHaixuanFragment.setPlayerData(info.getBody().getList(), 0);
                }
                break;
            case HAIXUAN_KK_USER_LIST:
                if (obj.isCODE_200()) {
                    NetHaixuanPlayerListRun.NetHaixuanPlayerListBean info = (NetHaixuanPlayerListRun.NetHaixuanPlayerListBean) obj;
                    netHaixuanFragment.setPlayerData(info.getBody().getList(), 1);
                }
                break;
            case HAIXUAN_YY_USER_LIST:
                if (obj.isCODE_200()) {
                    NetHaixuanPlayerListRun.NetHaixuanPlayerListBean info = (NetHaixuanPlayerListRun.NetHaixuanPlayerListBean) obj;
                    netHaixuanFragment.setPlayerData(info.getBody().getList(), 2);
                }
                break;
            case YUXUAN_LOCAL_USER_LIST:
                if (obj.isCODE_200()) {
                    NetHaixuanYuxuanPlayerListRun.NetHaixuanYuxuanPlayerListBean info = (NetHaixuanYuxuanPlayerListRun.NetHaixuanYuxuanPlayerListBean) obj;
                    netHaixuanYuxuanFragment.setPlayerData(info.getBody().getList(), 0);
                }
                break;
            case YUXUAN_KK_USER_LIST:
                if (obj.isCODE_200()) {
                    NetHaixuanYuxuanPlayerListRun.NetHaixuanYuxuanPlayerListBean info = (NetHaixuanYuxuanPlayerListRun.NetHaixuanYuxuanPlayerListBean) obj;
                    netHaixuanYuxuanFragment.setPlayerData(info.getBody().getList(), 1);
                }
                break;
            case FUSAI_POPULAR_LIST:
                if (obj.isCODE_200()) {
                    NetHaixuanFusaiPlayerListRun.NetHaixuanFusaiPlayerListBean info = (NetHaixuanFusaiPlayerListRun.NetHaixuanFusaiPlayerListBean) obj;
                    netHaixuanFusaiFragment.setPlayerData(info.getBody().getData(), 0);
                }
                break;
            case FUSAI_STAR_LIST:
                if (obj.isCODE_200()) {
                    NetHaixuanFusaiPlayerListRun.NetHaixuanFusaiPlayerListBean info = (NetHaixuanFusaiPlayerListRun.NetHaixuanFusaiPlayerListBean) obj;
                    netHaixuanFusaiFragment.setPlayerData(info.getBody().getData(), 1);
                }
                break;
            // The first promotion round reuses the rematch bean type, because callBackMainAct
            // requests it with NetHaixuanFusaiPlayerListRun.
            case JINJI_FIRST_POPULAR_LIST:
                if (obj.isCODE_200()) {
                    NetHaixuanFusaiPlayerListRun.NetHaixuanFusaiPlayerListBean info = (NetHaixuanFusaiPlayerListRun.NetHaixuanFusaiPlayerListBean) obj;
                    netHaixuanJinjiFirstFragment.setPlayerData(info.getBody().getData(), 0);
                }
                break;
            case JINJI_FIRST_STAR_LIST:
                if (obj.isCODE_200()) {
                    NetHaixuanFusaiPlayerListRun.NetHaixuanFusaiPlayerListBean info = (NetHaixuanFusaiPlayerListRun.NetHaixuanFusaiPlayerListBean) obj;
                    netHaixuanJinjiFirstFragment.setPlayerData(info.getBody().getData(), 1);
                }
                break;
            case JINJI_SECOND_POPULAR_LIST:
                if (obj.isCODE_200()) {
                    NetHaixuanJinjiSecondPlayerListRun.NetHaixuanJinjiSecondPlayerListBean info = (NetHaixuanJinjiSecondPlayerListRun.NetHaixuanJinjiSecondPlayerListBean) obj;
                    netHaixuanJinjiSecondFragment.setPlayerData(info.getBody(), 0);
                }
                break;
            case JINJI_SECOND_STAR_LIST:
                if (obj.isCODE_200()) {
                    NetHaixuanJinjiSecondPlayerListRun.NetHaixuanJinjiSecondPlayerListBean info = (NetHaixuanJinjiSecondPlayerListRun.NetHaixuanJinjiSecondPlayerListBean) obj;
                    netHaixuanJinjiSecondFragment.setPlayerData(info.getBody(), 1);
                }
                break;
            // The semifinal, final and last-stage lists share the second-round bean type and pass
            // the whole body, with no sub-list index.
            case BAN_JUESAI:
                if (obj.isCODE_200()) {
                    NetHaixuanJinjiSecondPlayerListRun.NetHaixuanJinjiSecondPlayerListBean info = (NetHaixuanJinjiSecondPlayerListRun.NetHaixuanJinjiSecondPlayerListBean) obj;
                    netHaixuanBanJuesaiFragment.setPlayerData(info.getBody());
                }
                break;
            case ZONG_JUESAI:
                if (obj.isCODE_200()) {
                    NetHaixuanJinjiSecondPlayerListRun.NetHaixuanJinjiSecondPlayerListBean info = (NetHaixuanJinjiSecondPlayerListRun.NetHaixuanJinjiSecondPlayerListBean) obj;
                    netHaixuanZongJuesaiFragment.setPlayerData(info.getBody());
                }
                break;
            case ZHONGJI_SHIYINHUI:
                if (obj.isCODE_200()) {
                    NetHaixuanJinjiSecondPlayerListRun.NetHaixuanJinjiSecondPlayerListBean info = (NetHaixuanJinjiSecondPlayerListRun.NetHaixuanJinjiSecondPlayerListBean) obj;
                    netHaixuanZhongjisaiFragment.setPlayerData(info.getBody());
                }
                break;
            // The last stage also gets a second, separate list, filled by the ZHONGJI_DIAMOND
            // request that callBackMainAct sends alongside ZHONGJI_SHIYINHUI.
            case ZHONGJI_DIAMOND:
                if (obj.isCODE_200()) {
                    NetHaixuanZuanShiRun.NetHaixuanZuanShiBean info = (NetHaixuanZuanShiRun.NetHaixuanZuanShiBean) obj;
                    netHaixuanZhongjisaiFragment.setDiamondData(info.getBody().getList());
                }
                break;
            case STATION_MSG:
                if (obj.isCODE_200()) {
                    NetHaixuanMatchStationRun.NetHaixuanMatchStationBean info = (NetHaixuanMatchStationRun.NetHaixuanMatchStationBean) obj;
                    listNetHaixuanStationMsg = info.getBody();
                    // Entry 8's info goes to the last stage's fragment before the map is built.
                    // Any body with fewer than nine entries throws here.
                    String msg = listNetHaixuanStationMsg.get(8).getInfo();
                    netHaixuanZhongjisaiFragment.setMsg(msg);
                    Map<Integer, Integer> mapStage = new HashMap<Integer, Integer>();
                    // Entries 1 to 8 become keys 0 to 7. For example, entry 3 with isCurrent "1"
                    // makes stage 2 (the rematch) current. parseInt throws if isCurrent is not
                    // numeric.
                    for (int i = 0; i < listNetHaixuanStationMsg.size(); i++) {
                        NetHaixuanStationMsg singleStation = listNetHaixuanStationMsg.get(i);
                        String str = singleStation.getIsCurrent();
                        if (i >= 1 && i <= 8) {
                            mapStage.put(i - 1, Integer.parseInt(str));
                        }

                    }
                    initStageData(mapStage);
                }
                break;
            // The cookie is stored before resuming, so the resumed call takes its open branch
            // instead of requesting again.
            case COOKIE_ID:
                if (obj.isCODE_200()) {
                    GetShowCookieRun.GetCookieBean cookie = (GetShowCookieRun.GetCookieBean) obj;
                    mCookie = cookie.getBody().getAuthinfo();
                    jumpToLiveVideo();
                }
                break;
            case COOKIE_ID2:
                if (obj.isCODE_200()) {
                    GetShowCookieRun.GetCookieBean cookie = (GetShowCookieRun.GetCookieBean) obj;
                    mCookie = cookie.getBody().getAuthinfo();
                    skipToChatActivity();
                }
                break;
        }

    }

    /**
     * actIndex uses the stage positions 0 to 7 from the list, plus 100 for opening a live room.
     * The tag picks the sub-list; tags that match nothing send no request. compareTo throws on a
     * null tag in the stage cases.
     */
    @Override
    public void callBackMainAct(int actIndex, String tag, Object obj) {
        switch (actIndex) {
            case 0://海选
                if (tag.compareTo("local") == 0) {
                    quickHttpRequest(HAIXUAN_LOCAL_USER_LIST, new NetHaixuanPlayerListRun(1, 10, tag));
                } else if (tag.compareTo("KK") == 0) {
                    quickHttpRequest(HAIXUAN_KK_USER_LIST, new NetHaixuanPlayerListRun(1, 10, tag));
                } else if (tag.compareTo("YY") == 0) {
                    quickHttpRequest(HAIXUAN_YY_USER_LIST, new NetHaixuanPlayerListRun(1, 10, tag));
                }
                break;

            case 1://预选
                if (tag.compareTo("local") == 0) {
                    quickHttpRequest(YUXUAN_LOCAL_USER_LIST, new NetHaixuanYuxuanPlayerListRun(1, 10, tag));
                } else if (tag.compareTo("KTV") == 0) {
                    quickHttpRequest(YUXUAN_KK_USER_LIST, new NetHaixuanYuxuanPlayerListRun(1, 10, tag));
                }
                break;

            case 2://复赛
                if (tag.compareTo("popular") == 0) {
                    // The rematch request differs from the first promotion round only in its first
                    // argument (0 vs 1). The last argument is 1 for popular and 2 for star, in
                    // both stages.
                    quickHttpRequest(FUSAI_POPULAR_LIST, new NetHaixuanFusaiPlayerListRun(0, 1, 10, 1));
                } else if (tag.compareTo("star") == 0) {
                    quickHttpRequest(FUSAI_STAR_LIST, new NetHaixuanFusaiPlayerListRun(0, 1, 10, 2));
                }
                break;
            case 3://晋级赛第一轮
                if (tag.compareTo("popular") == 0) {
                    quickHttpRequest(JINJI_FIRST_POPULAR_LIST, new NetHaixuanFusaiPlayerListRun(1, 1, 10, 1));
                } else if (tag.compareTo("star") == 0) {
                    quickHttpRequest(JINJI_FIRST_STAR_LIST, new NetHaixuanFusaiPlayerListRun(1, 1, 10, 2));
                }
                break;
            case 4://晋级赛第二轮
                if (tag.compareTo("popular") == 0) {
                    // The first argument of NetHaixuanJinjiSecondPlayerListRun runs 2 to 5 across
                    // stages 4 to 7. The later stages request only the popular variant, with a
                    // last-but-one argument of 1.
                    quickHttpRequest(JINJI_SECOND_POPULAR_LIST, new NetHaixuanJinjiSecondPlayerListRun(2, 1, 10, 1, 0));
                } else if (tag.compareTo("star") == 0) {
                    quickHttpRequest(JINJI_SECOND_STAR_LIST, new NetHaixuanJinjiSecondPlayerListRun(2, 1, 10, 2, 0));
                }
                break;
            case 5://半决赛
                quickHttpRequest(BAN_JUESAI, new NetHaixuanJinjiSecondPlayerListRun(3, 1, 10, 1, 0));
                break;
            case 6://总决赛
                quickHttpRequest(ZONG_JUESAI, new NetHaixuanJinjiSecondPlayerListRun(4, 1, 10, 1, 0));
                break;
            case 7://终极试音会
                quickHttpRequest(ZHONGJI_SHIYINHUI, new NetHaixuanJinjiSecondPlayerListRun(5, 1, 10, 1, 0));
                // The last stage fires two independent requests. They can return in either order,
                // because each fills a different setter on the same fragment.
                quickHttpRequest(ZHONGJI_DIAMOND, new NetHaixuanZuanShiRun(4, 1, 10, 1, 1));
                break;
            case 100:
                // Here the tag carries a room id instead of a list name.
                mRoomID = tag;
                jumpToLiveVideo();
                break;
        }
    }

    /**
     * Works like skipToChatActivity, except the room comes from mRoomID and no type is passed. It
     * resumes through COOKIE_ID when the cookie first has to be fetched.
     */
    public void jumpToLiveVideo(){
        if (mCookie == null) {
            quickHttpRequest(COOKIE_ID, new GetShowCookieRun());
        } else {
            ShowRommObjBean showRommObjBean = new ShowRommObjBean();
            showRommObjBean.setRoomId(mRoomID);
            Bundle bundle = new Bundle();
            bundle.putString("cookie", mCookie);
            bundle.putSerializable("bean", showRommObjBean);
            openAct(ChatActivity.class, bundle);
        }
    }
}
