/*
 * Shows one user's profile screen. The header comes from intent extras, and two requests are sent
 * at start: one for the user's detail and one for the user's replay list. Both answers come back
 * through onHttpResult, which tells them apart by the int request ids. Tapping the vote or praise
 * icon sends a canvass request for the same userId. On success the cached detail in the datas
 * field gets one more vote or praise, and only the count display is refreshed.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;

import valrirel.starstarstar.cn.adapter.HomeClickPlayAdapter;
import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.entity.DataInstance;
import valrirel.starstarstar.cn.protocol.CancvsRun;
import valrirel.starstarstar.cn.protocol.GETUserDetailRun;
import valrirel.starstarstar.cn.protocol.RoomsRun;
import valrirel.starstarstar.cn.protocol.UserPersonRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;

public class UserPersonAct extends HttpMyActBase implements View.OnClickListener {
    private ImageView iv;
    private GridView props_lv;
    private TextView tv_piao, tv_zan, tv_mingci, tv_ktvname;
    private TextView tv_name;
    private String userId;
    private ImageView iv_piao, iv_zan;
    private String imageUrl;
    private String ktvname;
    private String mingci;
    private GETUserDetailRun.UserDetailBean datas;
    /**
     * Request ids passed to quickHttpRequest and matched again in onHttpResult, so each must stay
     * distinct from the others.
     */
    private int GETUSERDETAIL = 2;
    private int DATA_REPLAY_LIST = 3;
    private int CANVASSUSER = 4;
    private int PRAISEUSER = 5;
    private HomeClickPlayAdapter clickPlayGridAdapter = null;
    /**
     * Holds the tag of the icon tapped last, either "vote" or "praise".
     */
    private String type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.userperson);
        addTextNav("详细资料");
        props_lv= (GridView) findViewById(R.id.props_lv);
        // The extras must be read before the calls below, because getUserDetail and the replay
        // request send userId and setHeaderData shows ktvname and mingci.
        ktvname = getIntent().getStringExtra("ktvname");
        imageUrl = getIntent().getStringExtra("icon");
        userId = getIntent().getStringExtra("id");
        mingci = getIntent().getStringExtra("mingci");
        // setupView has to come first, since setHeaderData writes into the views it looks up.
        setupView();
        setHeaderData();
        getUserDetail();
        // Both requests are in flight together, so their answers may arrive in either order; each
        // is handled on its own by its id.
        quickHttpRequest(DATA_REPLAY_LIST, new UserPersonRun("1", "1000", userId));
    }

    private void setupView() {
        tv_name = (TextView) findViewById(R.id.userperson_name);
        tv_ktvname = (TextView) findViewById(R.id.userperson_ktvname);
        tv_piao = (TextView) findViewById(R.id.userperson_piao);
        tv_zan = (TextView) findViewById(R.id.userperson_zan);
        tv_mingci = (TextView) findViewById(R.id.userperson_mingci);
        iv_piao = (ImageView) findViewById(R.id.userperson_ivpiao);
        iv_zan = (ImageView) findViewById(R.id.userperson_ivzan);
        iv = (ImageView) findViewById(R.id.userperson_icon);
        iv_piao.setTag("vote");
        iv_zan.setTag("praise");
        iv_piao.setOnClickListener(clickListener);
        iv_zan.setOnClickListener(clickListener);
    }
    // The view tag ("vote" or "praise") selects the kind of canvass request
    private View.OnClickListener clickListener =new  View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (DataInstance.getInstance().isLogin()) {
                // The tag was set in setupView. Any tag other than "praise" is sent under the
                // CANVASSUSER id.
                type=(String) v.getTag();
                quickHttpRequest("praise".equals(type) ? PRAISEUSER : CANVASSUSER, new CancvsRun(type, userId));
            } else {
                // A user who is not logged in is sent to the login screen and no request is made.
                Intent intent = new Intent(UserPersonAct.this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }

    };

    @Override
    protected void onResume() {
        super.onResume();
        // The onResume call is paired with StatService.onPause below, so the stats library sees
        // each period the screen is shown.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    /**
     * Taps on the vote and praise icons go to clickListener, not to this method.
     */
    @Override
    public void onClick(View v) {

    }

    private void getUserDetail() {
        quickHttpRequest(GETUSERDETAIL, new GETUserDetailRun(userId));
    }

    @Override
    protected void onHttpResult(final int id, HttpResultBeanBase obj) {
        if (id == CANVASSUSER || id == PRAISEUSER) {
            if (obj.isCODE_200()) {
                // If the detail answer has not arrived yet, a successful canvass leaves the shown
                // counts unchanged.
                if (datas != null) {
                    // The request id tells a praise response from a vote response.
                    if (id == PRAISEUSER) {
                        // Counts are kept as strings, so the value is parsed, raised and written
                        // back. For example "12" becomes 13 and is stored as "13", and the next
                        // tap starts from that. A count that is not a number would throw
                        // NumberFormatException.
                        int praise=Integer.parseInt(datas.getBody().getPraise())+1;
                        datas.getBody().setPraise(praise+"");
                        tv_zan.setText(datas.getBody().getPraise());
                    } else {
                        int vote=Integer.parseInt(datas.getBody().getVote())+1;
                        datas.getBody().setVote(vote+"");
                        tv_piao.setText(datas.getBody().getVote());
                    }
                }
            } else {
                Toast.makeText(this, obj.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if (id == GETUSERDETAIL) {
            if (obj.isCODE_200()) {
                // Kept in the field so that later canvass answers can raise these counts.
                datas = (GETUserDetailRun.UserDetailBean) obj;
                tv_piao.setText(datas.getBody().getVote());
                tv_zan.setText(datas.getBody().getPraise());
            } else {
                Toast.makeText(this, obj.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if (id == DATA_REPLAY_LIST) {
            if (obj.isCODE_200()) {
                // The adapter starts out empty and is filled through addData once the rooms are
                // converted.
                clickPlayGridAdapter = new HomeClickPlayAdapter(this, new ArrayList<RoomsRun.RoomsBean.Body.Rooms>());
                UserPersonRun.RoomsBean replayRoomBean = (UserPersonRun.RoomsBean) obj;
                // This local list shadows the datas field, so the cached user detail is not
                // touched here.
                ArrayList<RoomsRun.RoomsBean.Body.Rooms> datas = new ArrayList<RoomsRun.RoomsBean.Body.Rooms>();
                // An empty replay list takes the else branch instead of showing an empty grid.
                if ( replayRoomBean.getBody().getRooms().size()>0) {
                    for (int i = 0; i < replayRoomBean.getBody().getRooms().size(); i++) {
                        // Each replay entry is copied field by field into the RoomsRun room type
                        // that HomeClickPlayAdapter takes. Only these six fields carry over.
                        RoomsRun.RoomsBean.Body.Rooms rooms = new RoomsRun.RoomsBean.Body.Rooms();
                        rooms.setBulletin(replayRoomBean.getBody().getRooms().get(i).getBulletin());
                        rooms.setImg(replayRoomBean.getBody().getRooms().get(i).getImg());
                        rooms.setTitle(replayRoomBean.getBody().getRooms().get(i).getTitle());
                        rooms.setUser_id(replayRoomBean.getBody().getRooms().get(i).getUser_id());
                        rooms.setVideo_id(replayRoomBean.getBody().getRooms().get(i).getVideo_id());
                        rooms.setIs_fans(replayRoomBean.getBody().getRooms().get(i).getIs_fans());
                        datas.add(rooms);
                    }
                    // The adapter is attached first and then given the data through addData.
                    props_lv.setAdapter(clickPlayGridAdapter);
                    clickPlayGridAdapter.addData(datas);
                    props_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The position maps to one of the converted rooms; only its video id
                            // is passed on to ClickReRoomAct.
                            RoomsRun.RoomsBean.Body.Rooms rooms = (RoomsRun.RoomsBean.Body.Rooms) clickPlayGridAdapter.getItem(position);
                            Intent in = new Intent(UserPersonAct.this, ClickReRoomAct.class);
                            in.putExtra("videoId", rooms.getVideo_id());
                            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(in);
                        }
                    });
                } else {
                    // When there are no replays, album_tv is made visible with a fixed message and
                    // the grid is hidden.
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

    private void setHeaderData() {
        // The name is read from the intent here and not stored in a field.
        tv_name.setText(getIntent().getStringExtra("name"));
        // A missing extra is joined into the text as "null" by Java string concatenation.
        tv_ktvname.setText("参赛KTV:" + ktvname);
        tv_mingci.setText("第" + mingci + "名");
        // getAsyncBitMap is given the icon view, imageUrl and R.drawable.person.
        getAsyncBitMap(iv, imageUrl, R.drawable.person);
    }
}
