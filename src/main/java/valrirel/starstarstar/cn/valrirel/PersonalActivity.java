/*
 * Drives a signed-in user's profile screen: header counters and avatar, plus four tabbed panels
 * for videos, profile details, albums and purchased items, and a picker that crops a new
 * background image. Every server call goes through quickHttpRequest with an integer id, and
 * onHttpResult routes each reply back by that same id to fill views, adapters or the lists the
 * adapters share. Tab clicks set flag, redraw the tab strip through setContent and then request
 * that tab's data. onResume reloads most panels each time the screen returns. Album add, edit and
 * delete come back through the three dialog callbacks, and each success reloads page 1 of the
 * album list.
 */
package valrirel.starstarstar.cn.valrirel;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.adapter.AblumAdapter;
import valrirel.starstarstar.cn.adapter.PersonVideoAdapter;
import valrirel.starstarstar.cn.adapter.PersonalAdapter;
import valrirel.starstarstar.cn.adapter.PropsAdapter;
import valrirel.starstarstar.cn.adapter.PropsNewAdapter;
import valrirel.starstarstar.cn.entity.DataInstance;
import valrirel.starstarstar.cn.protocol.AlbumAddListRun;
import valrirel.starstarstar.cn.protocol.AlbumDeleteListRun;
import valrirel.starstarstar.cn.protocol.AlbumListRun;
import valrirel.starstarstar.cn.protocol.AlbumUpdateListRun;
import valrirel.starstarstar.cn.protocol.GetPersonallRun;
import valrirel.starstarstar.cn.protocol.InformationRun;
import valrirel.starstarstar.cn.protocol.MsgPointRun;
import valrirel.starstarstar.cn.protocol.MusicChooseRun;
import valrirel.starstarstar.cn.protocol.MyKtvItemRun;
import valrirel.starstarstar.cn.protocol.PersonalVideoRun;
import valrirel.starstarstar.cn.protocol.PropsRun;
import valrirel.starstarstar.cn.protocol.RoomsRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.tab.HttpMyActTabChildBase;
import valrirel.starstarstar.cn.view.CircleImageView;
import valrirel.starstarstar.cn.view.MyGridView;
import valrirel.starstarstar.cn.view.MyInterFaceMessage;
import valrirel.starstarstar.cn.view.MyListView;

/**
 * Also serves as the listener for the add-album dialog and for the edit and delete callbacks that
 * AblumAdapter receives in onCreate.
 */
public class PersonalActivity extends HttpMyActTabChildBase implements View.OnClickListener
        , MyInterFaceMessage.DialogListener, MyInterFaceMessage.UpdateDialogListener,MyInterFaceMessage.DeleteDialogListener{


    /**
     * Request ids for quickHttpRequest, matched again in onHttpResult. They are a separate set
     * from the photo request codes below, which go to startActivityForResult, so a shared value
     * such as 1 does not clash.
     */
    private static final int DATA_PERSONAL_ABLUM_LIST = 1;
    private static final int DATA_PERSONAL_ABLUM_ADD = 2;
    private static final int DATA_PERSONAL_ABLUM_UPDATA = 3;
    private static final int DATA_PERSONAL_ABLUM_DETELE = 4;

    /**
     * Activity request codes. A pick or capture result is passed to the system cropper, whose
     * result returns as PHOTO_REQUEST_CUT.
     */
    private static final int PHOTO_REQUEST_CAMERA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 3;// 结果
    /**
     * The capture intent in showDialog and the camera branch of onActivityResult both build the
     * external-storage path from this name, so the cropper reads the same file the camera wrote.
     */
    private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
    /**
     * More request ids. All ten ids in this class have distinct values, so at most one branch of
     * onHttpResult runs for a given reply.
     */
    private static final int DATA_PERSONAL_REQUEST_NEW = 5;
    private static final int DATA_PERSONAL_INFO = 32;
    private static final int DATA_PERSONAL_MSG = 96;
    private static final int DATA_PERSONAL_INFORMATION = 80;
    private static final int DATA_PERSONAL_VIEDO = 48;
    private static final int DATA_PERSONAL_TAOCAN = 64;
    private ScrollView personal_scroll;
    private LinearLayout linear_attention;
    private Button button_go_buy;
    private LinearLayout linear_fen_si;
    private CircleImageView circle_title_icon;
    private ImageView image_background;
    private ImageView iv_image_point;
    private TextView bt_set;
    private TextView text_no_video;
    private TextView text_no_taocan;
    private String uid;
    private TextView tv_fannum;
    private TextView tv_giftnum;
    private TextView tv_hotnum;
    private TextView tv_godennum;
    private TextView text_info_more;
    private TextView text_personal_city;
    private TextView text_personal_name;
    private RelativeLayout relative_content1;
    private RelativeLayout relative_content2;
    private RelativeLayout relative_content3;
    private RelativeLayout relative_content4;
    private TextView tv_tab1;
    private TextView tv_tab2;
    private TextView tv_tab3;
    private TextView tv_tab4;
    private View view_line1;
    private View view_line2;
    private View view_line3;
    private View view_line4;
    private TextView tv_text_message;
    private TextView text_personal_zan;
    private TextView text_personal_score;
    private TextView text_personal_vote;
    private TextView text_personal_id;
    private MyGridView grid_view_video;
    private TextView text_personal_job;
    private TextView text_personal_birthday;
    private LinearLayout linear_recharge;
    /**
     * The order matters: showDialog treats index 1 as the camera and every other index as the
     * gallery.
     */
    private String[] items = new String[]{"选择本地图片", "拍照"};
    private File tempFile;
    /**
     * Shared with newAdapter. onHttpResult refills this list in place and then notifies the
     * adapter, so the list object must never be replaced.
     */
    private List<MusicChooseRun.MusicChooseResultRun.Body.Pack> ktvItemList = new ArrayList<MusicChooseRun.MusicChooseResultRun.Body.Pack>();
    private PersonalAdapter adapter = null;
    private PersonVideoAdapter person_adapter = null;
    private MyListView list_taocan;
    private MyListView list_album;
    private PropsAdapter adapter1;
    private PropsNewAdapter newAdapter;
    private View bg_RE;
    private AblumAdapter ablumAdapter;
    /**
     * Album requests always ask for page 1 with up to 100 entries, and page is reset to 1 before
     * each full reload.
     */
    private int page = 1;
    private int perpage = 100;
    private RelativeLayout rl_add_ablum;

    /**
     * The list handed to ablumAdapter in onCreate; album replies are appended here before the
     * adapter is notified.
     */
    private List<AlbumListRun.AlbumListBean.Body.Album> albumList = new ArrayList<AlbumListRun.AlbumListBean.Body.Album>();
    private String ablum_id;
    private TextView bt_edtit;
    /**
     * The selected tab, 1 to 4, read by setContent; any other value leaves the tab strip
     * unchanged.
     */
    private int flag = 0;
    /**
     * Stays false until the first onResume has run. That first resume therefore skips the profile
     * reload already started by getData in onCreate and loads only the videos and the message dot.
     * Later resumes, for example after returning from settings or recharge, reload all three.
     */
    private boolean onreatFlag = false;

    /**
     * Hides bg_RE for any message it gets; onDestroy removes pending messages with what 0.
     */
    private Handler Handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            bg_RE.setVisibility(View.GONE);
        }
    };
    private String praise;

    /**
     * Loads the layout and binds the views first, because the adapters and listeners set up below
     * need those views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.fragment_personal_new);
        initView();
        // Starts the profile request, or the login screen if no one is signed in; the videos,
        // album list and purchased items are requested later in onResume.
        getData();
        // Tab 1 is shown first, but its video list is loaded by onResume, not here.
        flag = 1 ;
        setContent();
        adapter = new PersonalAdapter();

        adapter1=new PropsAdapter(this,new ArrayList<PropsRun.PropsBean.Body>());
        newAdapter=new PropsNewAdapter(this,ktvItemList);
        ablumAdapter=new AblumAdapter(this,albumList,this,this);
        list_album.setAdapter(ablumAdapter);
        list_album.setOnItemClickListener(onItemClickListener);

        list_taocan.setAdapter(newAdapter);
        // Not attached to grid_view_video yet; the video reply attaches it once it has at least
        // one room.
        person_adapter = new PersonVideoAdapter(this, new ArrayList<RoomsRun.RoomsBean.Body.Rooms>());
    }

    /**
     * If no one is signed in, the login screen opens and uid keeps its previous value, so the
     * profile request is sent only when a user id is known. After login, onActivityLoginOkResult
     * calls this method again.
     */
    private void getData() {
        if (DataInstance.getInstance().isLogin()) {
            uid = DataInstance.getInstance().getUserBody().getUser_id();
        }else{
            startLoginAct();
        }
        if (uid != null) {
            quickHttpRequest(DATA_PERSONAL_INFO, new GetPersonallRun(uid));
        }
    }

    @Override
    protected void onActivityLoginOkResult(Object data) {
        getData();
    }

    /**
     * Finds every view used elsewhere and makes this activity the click listener for the tabs, the
     * header actions, the add-album row and the buy button.
     */
    private void initView() {
        personal_scroll = (ScrollView) findViewById(R.id.scroll_personal);
        personal_scroll.setVerticalScrollBarEnabled(false);
        relative_content1 = (RelativeLayout) findViewById(R.id.rl_content1);
        relative_content2 = (RelativeLayout) findViewById(R.id.rl_content2);
        relative_content3 = (RelativeLayout) findViewById(R.id.rl_content3);
        relative_content4 = (RelativeLayout) findViewById(R.id.rl_content4);
        rl_add_ablum = (RelativeLayout) findViewById(R.id.rl_add_ablum);
        rl_add_ablum.setOnClickListener(this);
        tv_tab1 = (TextView) findViewById(R.id.tv_tab1);
        view_line1 = findViewById(R.id.v_tanline1);
        tv_tab1.setOnClickListener(this);
        tv_tab2 = (TextView) findViewById(R.id.tv_tab2);
        view_line2 = findViewById(R.id.v_tanline2);
        tv_tab2.setOnClickListener(this);
        tv_tab3 = (TextView) findViewById(R.id.tv_tab3);
        view_line3 = findViewById(R.id.v_tanline3);
        tv_tab3.setOnClickListener(this);
        tv_tab4 = (TextView) findViewById(R.id.tv_tab4);
        view_line4 = findViewById(R.id.v_tanline4);
        tv_tab4.setOnClickListener(this);
        bt_set = (TextView) findViewById(R.id.bt_set);
        bt_set.setOnClickListener(this);
        linear_attention = (LinearLayout) findViewById(R.id.linear_attention);
        linear_attention.setOnClickListener(this);
        linear_recharge = (LinearLayout) findViewById(R.id.linear_recharge);
        linear_recharge.setOnClickListener(this);
        linear_fen_si = (LinearLayout) findViewById(R.id.linear_fen_si);
        linear_fen_si.setOnClickListener(this);
        image_background = (ImageView) findViewById(R.id.image_background);
        iv_image_point = (ImageView) findViewById(R.id.iv_image_point);

        tv_fannum = (TextView) findViewById(R.id.tv_fannum);
        tv_giftnum = (TextView) findViewById(R.id.tv_giftnum);
        tv_hotnum = (TextView) findViewById(R.id.tv_hotnum);
        tv_godennum = (TextView) findViewById(R.id.tv_godennum);
        tv_text_message = (TextView) findViewById(R.id.tv_text_message);
        tv_text_message.setOnClickListener(this);

        text_personal_zan = (TextView) findViewById(R.id.text_personal_zan);
        text_personal_score=(TextView) findViewById(R.id.text_personal_score);
        text_personal_vote=(TextView) findViewById(R.id.text_personal_vote);
        text_personal_id=(TextView) findViewById(R.id.text_personal_id);

        grid_view_video = (MyGridView) findViewById(R.id.grid_view_video);
        text_no_video = (TextView) findViewById(R.id.text_no_video);
        list_taocan = (MyListView) findViewById(R.id.list_taocan);
        list_album = (MyListView) findViewById(R.id.list_album);

        text_personal_job=(TextView) findViewById(R.id.text_personal_job);
        text_personal_birthday = (TextView)findViewById(R.id.text_personal_birthday);
        text_personal_name = (TextView) findViewById(R.id.text_personal_name);
        circle_title_icon = (CircleImageView)findViewById(R.id.circle_title_icon);


        text_no_taocan = (TextView)findViewById(R.id.text_no_taocan);
        text_info_more = (TextView) findViewById(R.id.text_info_more);
        text_personal_city = (TextView)findViewById(R.id.text_personal_city);
        button_go_buy = (Button)findViewById(R.id.button_go_buy);
        button_go_buy.setOnClickListener(this);
    }


    /**
     * Removes queued messages with what 0 so the handler does not touch views after the activity
     * is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Handler.removeMessages(0);
    }

    /**
     * Header actions open other screens. Tab clicks set flag, redraw the strip and then request
     * that tab's data, so each visit to a tab reloads it.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_text_message:
                toMsgAct();
                break;
            case R.id.bt_set:
                toSetActvity();
                break;
            case R.id.linear_attention:
                toAttentActivty();
                break;
            case R.id.linear_fen_si:
                openAct(FansActivity.class);
                break;
            case R.id.linear_recharge:
                toPayActivity();
                break;
            case R.id.tv_tab1:
                StatService.onEvent(this, "person_albun", "");
                flag = 1;
                text_no_video.setVisibility(View.GONE);
                // setContent runs right after and makes this underline visible again, because flag
                // is 1.
                view_line1.setVisibility(View.GONE);
                setContent();
                requestVideo();
                break;
            case R.id.tv_tab2:
                StatService.onEvent(this, "person_info", "");
                flag = 2;
                setContent();
                requestInformation();
                break;
            case R.id.tv_tab3:
                StatService.onEvent(this, "person_photos", "");
                flag = 3;
                setContent();
                requestAlbum();
                break;
            case R.id.tv_tab4:
                flag = 4;
                setContent();
                requestResult2();

                break;
            case R.id.rl_add_ablum:
                // When the user confirms, the dialog answers through dialogCallBack on this
                // activity.
                Dialog content = new AddAlbumDialog(this,this);
                content.show();
                break;



            case R.id.button_go_buy:
                toBuyActivity();
                break;
        }
    }

    /**
     * Always reloads from page 1, as the add, edit and delete replies expect.
     */
    private void requestAlbum() {
        page =1;
        quickHttpRequest(DATA_PERSONAL_ABLUM_LIST, new AlbumListRun(page, perpage));
    }

    private void setPicture() {
        showDialog();
    }

    private void toMsgAct() {
        StatService.onEvent(this, "person_msg", "");
        openAct(MessageActivity.class);
    }

    /**
     * Does nothing when no one is signed in, while the pay, settings and follow actions open the
     * login screen instead.
     */
    private void toBuyActivity(){
        if (DataInstance.getInstance().isLogin()) {
            StatService.onEvent(this, "person_buy_dinner", "");
            Intent intent = new Intent(this,BuySetAct.class);
            startActivity(intent);
        }
    }

    private void requestInformation() {
        quickHttpRequest(DATA_PERSONAL_INFORMATION,new InformationRun(uid));
    }

    private void requestResult() {
        quickHttpRequest(DATA_PERSONAL_TAOCAN, new PropsRun());
    }

    /**
     * The reply, DATA_PERSONAL_REQUEST_NEW, refills ktvItemList for tab 4's list_taocan.
     */
    private void requestResult2() {
        quickHttpRequest(DATA_PERSONAL_REQUEST_NEW, new MyKtvItemRun(""));
    }

    /**
     * Uses the same video arguments as the requests in onResume.
     */
    private void requestVideo() {
        quickHttpRequest(DATA_PERSONAL_VIEDO, new PersonalVideoRun("1", "100"));
    }

    // 充值
    private void toPayActivity() {
        StatService.onEvent(this, "person_gold", "");
        if (DataInstance.getInstance().isLogin()) {
            Intent intent = new Intent(this, PayMoneyActivity.class);
            startActivity(intent);
        } else {
            startLoginAct();
        }
    }

    // 设置
    private void toSetActvity() {
        StatService.onEvent(this, "person_set", "");
        if (DataInstance.getInstance().isLogin()) {
            Intent intent = new Intent(this, PersonActivity.class);
            startActivity(intent);
        } else {
            startLoginAct();
        }

    }

    // 关注
    private void toAttentActivty() {
        StatService.onEvent(this, "person_focus", "");
        if (DataInstance.getInstance().isLogin()) {
            Intent intent = new Intent(this, AttentionActivity.class);
            startActivity(intent);
        } else {
            startLoginAct();
        }
    }

    /**
     * Tab 2, for example, gets the red text colour and a visible underline, the other three tabs
     * get grey text and hidden underlines, and only rl_content2 stays laid out, since the other
     * panels are GONE.
     */
    private void setContent() {
        if (flag == 1) {
            tv_tab1.setTextColor(getResources().getColor(R.color.red_e));
            tv_tab2.setTextColor(getResources().getColor(R.color.gray_e));
            tv_tab3.setTextColor(getResources().getColor(R.color.gray_e));
            tv_tab4.setTextColor(getResources().getColor(R.color.gray_e));
            view_line1.setVisibility(View.VISIBLE);
            view_line2.setVisibility(View.INVISIBLE);
            view_line3.setVisibility(View.INVISIBLE);
            view_line4.setVisibility(View.INVISIBLE);
            relative_content1.setVisibility(View.VISIBLE);
            relative_content2.setVisibility(View.GONE);
            relative_content3.setVisibility(View.GONE);
            relative_content4.setVisibility(View.GONE);

        } else if (flag == 2) {
            tv_tab1.setTextColor(getResources().getColor(R.color.gray_e));
            tv_tab2.setTextColor(getResources().getColor(R.color.red_e));
            tv_tab3.setTextColor(getResources().getColor(R.color.gray_e));
            tv_tab4.setTextColor(getResources().getColor(R.color.gray_e));
            view_line1.setVisibility(View.INVISIBLE);
            view_line2.setVisibility(View.VISIBLE);
            view_line3.setVisibility(View.INVISIBLE);
            view_line4.setVisibility(View.INVISIBLE);
            relative_content1.setVisibility(View.GONE);
            relative_content2.setVisibility(View.VISIBLE);
            relative_content3.setVisibility(View.GONE);
            relative_content4.setVisibility(View.GONE);
        } else if (flag == 3) {
            tv_tab1.setTextColor(getResources().getColor(R.color.gray_e));
            tv_tab2.setTextColor(getResources().getColor(R.color.gray_e));
            tv_tab3.setTextColor(getResources().getColor(R.color.red_e));
            tv_tab4.setTextColor(getResources().getColor(R.color.gray_e));
            view_line1.setVisibility(View.INVISIBLE);
            view_line2.setVisibility(View.INVISIBLE);
            view_line3.setVisibility(View.VISIBLE);
            view_line4.setVisibility(View.INVISIBLE);
            relative_content1.setVisibility(View.GONE);
            relative_content2.setVisibility(View.GONE);
            relative_content3.setVisibility(View.VISIBLE);
            relative_content4.setVisibility(View.GONE);
        } else if (flag == 4) {
            tv_tab1.setTextColor(getResources().getColor(R.color.gray_e));
            tv_tab2.setTextColor(getResources().getColor(R.color.gray_e));
            tv_tab3.setTextColor(getResources().getColor(R.color.gray_e));
            tv_tab4.setTextColor(getResources().getColor(R.color.red_e));
            view_line1.setVisibility(View.INVISIBLE);
            view_line2.setVisibility(View.INVISIBLE);
            view_line3.setVisibility(View.INVISIBLE);
            view_line4.setVisibility(View.VISIBLE);
            relative_content1.setVisibility(View.GONE);
            relative_content2.setVisibility(View.GONE);
            relative_content3.setVisibility(View.GONE);
            relative_content4.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On the first resume after onCreate, only videos and the unread-message dot are requested,
     * because getData has already asked for the profile. On later resumes, uid is read again and
     * the profile is reloaded as well. On every resume with a signed-in user, purchased items and
     * album page 1 are requested.
     */
    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        if(onreatFlag){
            if (DataInstance.getInstance().isLogin()) {
                uid = DataInstance.getInstance().getUserBody().getUser_id();
                // With no user id, this return skips every remaining request in this method and
                // leaves onreatFlag unchanged.
                if(uid==null){
                    return;
                }
                Log.v("OOOOOOOOOOOOO",""+uid);
                quickHttpRequest(DATA_PERSONAL_INFO, new GetPersonallRun(uid));
                if (DataInstance.getInstance().isLogin()) {
                    quickHttpRequest(DATA_PERSONAL_VIEDO, new PersonalVideoRun("1", "100"));
                    quickHttpRequest(DATA_PERSONAL_MSG,new MsgPointRun());
                }
            }
        }else if (DataInstance.getInstance().isLogin()) {
            quickHttpRequest(DATA_PERSONAL_VIEDO, new PersonalVideoRun("1", "100"));
            quickHttpRequest(DATA_PERSONAL_MSG,new MsgPointRun());
        }
        // Set after the first pass, so all later resumes take the full-reload branch.
        onreatFlag = true;

        if (DataInstance.getInstance().isLogin()) {
         requestResult2();
        }
        // Reset so that later album edit and delete replies reload from the first page too.
        page = 1;
        if (DataInstance.getInstance().isLogin()) {
            quickHttpRequest(DATA_PERSONAL_ABLUM_LIST, new AlbumListRun(page, perpage));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    private void UpLoadImg() {
        showDialog();
    }

    /**
     * Item 1 starts the camera and any other item opens the gallery picker; either result arrives
     * in onActivityResult.
     */
    private void showDialog() {

        AlertDialog dlg = new AlertDialog.Builder(this).setTitle("选择图片")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        if (item == 1) {
                            Intent intent = new Intent(
                                    MediaStore.ACTION_IMAGE_CAPTURE);
                            // The output file is requested only when external storage is mounted;
                            // without it the camera writes no file to that path, and the camera
                            // result branch then shows a toast instead of cropping.
                            if (hasSdcard()) {
                                intent.putExtra(
                                        MediaStore.EXTRA_OUTPUT,
                                        Uri.fromFile(new File(Environment
                                                .getExternalStorageDirectory(),
                                                PHOTO_FILE_NAME)));
                            }
                            startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            startActivityForResult(intent,
                                    PHOTO_REQUEST_GALLERY);
                        }
                    }
                }).create();
        dlg.show();
    }

    /**
     * Branches are independent if statements keyed on the request id. Failed replies show the
     * server message as a toast for the item, message-dot and album-list requests, are logged for
     * profile details, and are ignored for the profile, video and album add, edit and delete
     * requests.
     */
    @Override
    public void onHttpResult(int id, HttpResultBeanBase obj) {
        if (id == DATA_PERSONAL_REQUEST_NEW) {
            if (obj.isCODE_200()) {
                MyKtvItemRun.MyKtvItemBean myKtvItemBean = (MyKtvItemRun.MyKtvItemBean) obj;
                myKtvItemBean.getBody().getTotal();
                // Cleared and refilled in place so newAdapter keeps pointing at the same list.
                ktvItemList.clear();
                ktvItemList.addAll(myKtvItemBean.getBody().getList());

                newAdapter.notifyDataSetChanged();

            }else{
                showToast(obj.getMsg());
            }
        }

        if (id == DATA_PERSONAL_INFO && obj.isCODE_200()) {
            GetPersonallRun.PersonalBean bean = (GetPersonallRun.PersonalBean) obj;
            bean.getBody().getPraise();
            tv_fannum.setText(bean.getBody().getFocus_count());
            tv_hotnum.setText(bean.getBody().getRich_no());
            tv_godennum.setText(bean.getBody().getMoney());
            // The balance is shown here and also stored on the shared user body in DataInstance.
            DataInstance.getInstance().getUserBody().setMoney(bean.getBody().getMoney());
            tv_giftnum.setText(bean.getBody().getFans_count());
            text_personal_zan.setText(bean.getBody().getPraise());
            text_personal_score.setText(bean.getBody().getScore());
            text_personal_vote.setText(bean.getBody().getVote());
            text_personal_name.setText(bean.getBody().getNick_name());
            text_personal_id.setText(bean.getBody().getUser_id());
            Log.v("aaaaaa","11111"+bean.getBody().getUser_back_img());

            // Loads the avatar and the background image from their URLs, with local drawables as
            // the fallback images.
            getAsyncBitMap(circle_title_icon,bean.getBody().getUser_img(), R.drawable.person);
            getAsyncBitMap(image_background,bean.getBody().getUser_back_img(),R.drawable.person_background_new);


        }
        if (id == DATA_PERSONAL_VIEDO && obj.isCODE_200()) {
            // Every reply replaces the grid contents. An empty room list only shows text_no_video,
            // and the previous adapter contents are already cleared.
            person_adapter.clear();
            PersonalVideoRun.RoomsBean roomsBean = (PersonalVideoRun.RoomsBean) obj;
            ArrayList<RoomsRun.RoomsBean.Body.Rooms> datas = new ArrayList<RoomsRun.RoomsBean.Body.Rooms>();
            Log.v("@@@@@@@@@!",""+roomsBean.getBody().getRooms().size());
            if (roomsBean.getBody().getRooms().size() > 0) {
                text_no_video.setVisibility(View.INVISIBLE);
                // Copies eight fields of each reply room into a new RoomsRun room, the type
                // PersonVideoAdapter holds.
                for (int i = 0; i < roomsBean.getBody().getRooms().size(); i++) {
                    RoomsRun.RoomsBean.Body.Rooms room = new RoomsRun.RoomsBean.Body.Rooms();
                    room.setBulletin(roomsBean.getBody().getRooms().get(i).getBulletin());
                    room.setImg(roomsBean.getBody().getRooms().get(i).getImg());
                    room.setTitle(roomsBean.getBody().getRooms().get(i).getTitle());
                    room.setUser_id(roomsBean.getBody().getRooms().get(i).getUser_id());
                    room.setVideo_id(roomsBean.getBody().getRooms().get(i).getVideo_id());
                    room.setMatch(roomsBean.getBody().getRooms().get(i).getMatch());
                    room.setProgram_id(roomsBean.getBody().getRooms().get(i).getProgram_id());
                    room.setApp_season(roomsBean.getBody().getRooms().get(i).getApp_season());
                    datas.add(room);
                }
                // The adapter and click listener are bound again on each non-empty reply; tapping
                // a cell opens that room's video, keyed by video_id, with CLEAR_TOP.
                grid_view_video.setAdapter(person_adapter);
                person_adapter.addData(datas);
                person_adapter.notifyDataSetChanged();
                grid_view_video
                        .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent,
                                                    View view, int position, long id) {
                                RoomsRun.RoomsBean.Body.Rooms room = (RoomsRun.RoomsBean.Body.Rooms) person_adapter.getItem(position);
                                Intent in = new Intent(PersonalActivity.this,ClickReRoomActNew.class);
                                in.putExtra("videoId", room.getVideo_id());
                                in.putExtra("is_fans",room.getIs_fans());
                                in.addFlags(
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(in);
                            }

                        });
            } else {
                text_no_video.setVisibility(View.VISIBLE);
            }

        }
        // Fills adapter1; on failure a non-null message is shown in text_no_taocan.
        if (id == DATA_PERSONAL_TAOCAN) {
            if(obj.isCODE_200()) {
                adapter1.clear();
                List<PropsRun.PropsBean.Body> body = ((PropsRun.PropsBean) obj).getBody();
                adapter1.addData(body);
                adapter1.notifyDataSetChanged();
                text_no_taocan.setVisibility(View.GONE);
                personal_scroll.smoothScrollTo(0,20);
            }else{
                adapter1.clear();
                if(obj.getMsg()!=null&&obj.getMsg()!=""){
                    text_no_taocan.setVisibility(View.VISIBLE);
                    text_no_taocan.setText(obj.getMsg().toString());
                }else if(obj.getMsg().equals("1")&&obj.getMsg().equals("2")&&obj.getMsg().equals("3")){
                    text_no_taocan.setVisibility(View.GONE);
                }
            }
        }

        // Fills the tab 2 panel with birthday, profession, comment and city.
        if(id==DATA_PERSONAL_INFORMATION){
            if(obj.isCODE_200()){
                InformationRun.InformationResultBean bean = (InformationRun.InformationResultBean)obj;
                text_personal_birthday.setText(bean.getBody().getBirthday());
                text_personal_job.setText(bean.getBody().getProfession());
                text_info_more.setText(bean.getBody().getComment());
                text_personal_city.setText(bean.getBody().getCity());
            }else{
                Log.v("XXXXXXXXXXXXXXXXXXX",""+obj.getMsg().toString());
            }

        }

        if(id==DATA_PERSONAL_MSG){
            if(obj.isCODE_200()){
                MsgPointRun.MsgPointResultBean bean = (MsgPointRun.MsgPointResultBean)obj;
                String isShow = bean.getBody().getIcon();
                // The unread dot is shown only when the server's icon value is exactly "1".
                if(isShow.equals("1")){
                    iv_image_point.setVisibility(View.VISIBLE);
                }else{
                    iv_image_point.setVisibility(View.INVISIBLE);
                }
            }else{
                showToast(obj.getMsg());
            }
        }

        if(id==DATA_PERSONAL_ABLUM_LIST){
            if(obj.isCODE_200()){
                // The adapter is cleared before the total check, so a total of "0" leaves an empty
                // album list on screen.
                ablumAdapter.clear();
                AlbumListRun.AlbumListBean album = (AlbumListRun.AlbumListBean)obj;
                if(album.getBody().getTotal().equals("0")){
                    return;
                }
                Log.v("SSSS",""+album.getBody().getTotal());
                Log.v("List.getSize()",""+album.getBody().getList().size());
                albumList.addAll(album.getBody().getList());
                ablumAdapter.notifyDataSetChanged();
                personal_scroll.smoothScrollTo(0,20);
            }else{
                showToast(obj.getMsg().toString());
            }
        }

        if(id==DATA_PERSONAL_ABLUM_ADD){
            if(obj.isCODE_200()){
                showToast("添加成功");
                // Each successful add, edit or delete triggers a fresh page-1 list request instead
                // of changing albumList locally.
                requestAlbum();
                personal_scroll.smoothScrollTo(0,20);
            }
        }

        if(id==DATA_PERSONAL_ABLUM_UPDATA){

            if(obj.isCODE_200()){
                showToast("修改成功");
                quickHttpRequest(DATA_PERSONAL_ABLUM_LIST, new AlbumListRun(page, perpage));
                personal_scroll.smoothScrollTo(0,20);
            }
        }

        if(id==DATA_PERSONAL_ABLUM_DETELE){

            if(obj.isCODE_200()){
                showToast("删除成功");
                quickHttpRequest(DATA_PERSONAL_ABLUM_LIST, new AlbumListRun(page, perpage));
                personal_scroll.smoothScrollTo(0,20);
            }
        }
    }

    /**
     * Opens the tapped album's photos, passing its special_id under the "ablum_id" key.
     */
    public AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            AlbumListRun.AlbumListBean.Body.Album ablums  =(AlbumListRun.AlbumListBean.Body.Album)ablumAdapter.getItem(position);
            ablum_id = ablums.getSpecial_id();
            Log.v("ablum_id",""+ablum_id);
            Bundle bundle = new Bundle();
            bundle.putString("ablum_id",ablum_id);
            openAct(PersonPhotoActivity.class,bundle);
        }
    };

    /**
     * 剪切图片
     *
     * @param uri
     */
    private void startPhotoZoom(Uri uri) {
        // 调用系统中自带的图片剪裁
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 下面这个crop = true是设置在开启的Intent中设置显示的VIEW可裁剪
        intent.putExtra("crop", "true");
        // A 1.5 to 1 crop frame with a 360 by 250 output size, close to but not exactly that
        // ratio.
        intent.putExtra("aspectX", 1.5);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 360);
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        // With return-data set, the cropped bitmap comes back in the result extras under "data"
        // rather than as a file.
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTO_REQUEST_CUT);

    }

    /**
     * 处理拍照、相册选择和裁剪返回的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The gallery branch does not check resultCode; a result with no intent data is skipped.
        // The camera branch runs only on RESULT_OK. The crop result is shown as the background
        // image only and is not uploaded here.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (data != null) {
                Uri uri = data.getData();
                startPhotoZoom(uri);
            }
        } else if (requestCode == PHOTO_REQUEST_CAMERA && resultCode == RESULT_OK) {
            // Rebuilds the same path that showDialog gave the camera, then crops that file.
            if (hasSdcard()) {
                tempFile = new File(Environment.getExternalStorageDirectory(),
                        PHOTO_FILE_NAME);
                startPhotoZoom(Uri.fromFile(tempFile));
            } else {
                showToast("未找到存储卡，无法存储照片！");
            }

        } else if (requestCode == PHOTO_REQUEST_CUT) {
            // No result data means no cropped bitmap to show, so the method returns here and the
            // super call below does not run.
            if (data == null) {
                return;
            }
            Bundle extras = data.getExtras();
            if (extras != null) {
                Bitmap photo = extras.getParcelable("data");
                image_background.setImageBitmap(photo);
            }
        }

        // Passes every result on to the base class, including results with codes this method does
        // not handle.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 检查设备是否存在SDCard的工具方法
     */
    private boolean hasSdcard() {
        // MEDIA_MOUNTED means external storage is present and can be read and written; any other
        // state counts as missing.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // 有存储的SDCard
            return true;
        } else {
            return false;
        }
    }

    // base64转换
    public static String bitmapToBase64(Bitmap bitmap) {

        // Returns null for a null bitmap or if an IOException occurs. Otherwise it compresses the
        // bitmap to JPEG at quality 100 and encodes the bytes with Base64.DEFAULT, which inserts
        // line breaks into long output.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                // Closing a ByteArrayOutputStream has no effect on its buffer, so toByteArray
                // still returns the written bytes; the second flush and close in finally are
                // harmless for the same reason.
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Sends the add request only when both name and content are non-null; the reply arrives as
     * DATA_PERSONAL_ABLUM_ADD.
     */
    @Override
    public void dialogCallBack(String name, String content) {
        if(name!=null&&name!=""&&content!=null&&content!=""){
            quickHttpRequest(DATA_PERSONAL_ABLUM_ADD,new AlbumAddListRun(name,content));
        }
    }

    /**
     * id is an adapter position; the album at that position supplies the special_id the update
     * request sends along with the new name and content.
     */
    @Override
    public void updateCallBack(String name, String content,int id) {
        AlbumListRun.AlbumListBean.Body.Album albums  =(AlbumListRun.AlbumListBean.Body.Album)ablumAdapter.getItem(id);
        String aa= String.valueOf(albums.getSpecial_id());
        Log.v("aaaaaaaaaaaa",""+aa);
        quickHttpRequest(DATA_PERSONAL_ABLUM_UPDATA,new AlbumUpdateListRun(name,content,aa));
    }

    /**
     * id is an adapter position, turned into that album's special_id for the delete request; a
     * successful reply reloads the album list.
     */
    @Override
    public void deleteCallBack(int id) {
        AlbumListRun.AlbumListBean.Body.Album album = (AlbumListRun.AlbumListBean.Body.Album)ablumAdapter.getItem(id);
        String code = String.valueOf(album.getSpecial_id());
        quickHttpRequest(DATA_PERSONAL_ABLUM_DETELE,new AlbumDeleteListRun(code));
    }
}
