/*
 * Lists the users ranked within one KTV venue, whose id and name arrive as the sKtvid and sKtvName
 * extras. Three radio options request the same list sorted by praise, video score or vote. getData
 * sends each request with the option constant as its id, and onHttpResult uses that id to build a
 * fresh RankinfoListAdapter in mode 0, 1 or 2. getZanData records the tapped counter before
 * sending a praise request, and the reply to that request increments the counter in both the view
 * and the adapter.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;

import java.util.List;

import valrirel.starstarstar.cn.adapter.RankinfoListAdapter;
import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.entity.DataInstance;
import valrirel.starstarstar.cn.protocol.CancvsRun;
import valrirel.starstarstar.cn.protocol.RankInfoListRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;

public class RankInfoAct extends HttpMyActBase implements View.OnClickListener{
    private RankinfoListAdapter adapter;
    private ListView pull_lv;
    /**
     * Set to 1 in onCreate and not advanced here, so every request asks for the first page.
     */
    private int page;
    /**
     * Page size; a ranking therefore shows at most the top 100 entries.
     */
    private final int perpage = 100;
    /**
     * These four values double as request ids, so onHttpResult tells the replies apart by them;
     * they must stay distinct.
     */
    private int RANKINFOFIRST=1;
    private int RANKINFOORDER=2;
    private int RANKINFOVOTE=3;
    private int CANVASSUSER=4;
    private int current_type=RANKINFOFIRST;
    private RadioGroup rgItem;
    private String KtvId;
    private String KtvName;
    /**
     * These four fields remember the latest tap made through getZanData, so the CANVASSUSER reply
     * can update the right counter; a newer tap replaces them.
     */
    private TextView tvClick;
    private String clickNumber;
    private int clickPosition;
    private String clickType;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.rankinfo);
        Intent intent=getIntent();
        KtvId=intent.getStringExtra("sKtvid");
        KtvName=intent.getStringExtra("sKtvName");
        addTextNav(KtvName);
        setupView();
        page = 1;
        // Loads the praise ranking first, matching the first radio option.
        getData(RANKINFOFIRST);
    }
    private void setupView() {
        rgItem=(RadioGroup) findViewById(R.id.rgItem_rank);
        rgItem.setOnCheckedChangeListener(onCheckedChangeListener);
        pull_lv = (ListView) findViewById(R.id.rankinfo_lv);
        pull_lv.setOnItemClickListener(onItemClickListener);
    }
    /**
     * RadioGruop选项改变
     */
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener=new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Each option reloads its ranking from the server on every change, even if it was
            // shown before.
            switch (checkedId) {
                case R.id.rankinfo_first:
                    getData(RANKINFOFIRST);
                    break;
                case R.id.rankinfo_order:
                    getData(RANKINFOORDER);
                    break;
                case R.id.rankinfo_vote:
                    getData(RANKINFOVOTE);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * 列表项点击事件
     */
    private AdapterView.OnItemClickListener onItemClickListener=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The rank passed on is the position plus one, so the top row sends "1"; this relies
            // on the adapter keeping the server's ranking order.
            Intent intent=new Intent(RankInfoAct.this,UserPersonAct.class);
            intent.putExtra("id",adapter.getItem(position).getUser_id());
            intent.putExtra("name",adapter.getItem(position).getNick_name());
            intent.putExtra("ktvname",KtvName);
            intent.putExtra("mingci",""+(position+1));
            intent.putExtra("icon",adapter.getItem(position).getUser_img());
            startActivity(intent);
        }
    };
    /**
     * Stores the tapped counter's view and its current number, then sends the praise request only
     * when the user is logged in. Otherwise it opens the login screen with
     * FLAG_ACTIVITY_CLEAR_TOP, which reuses a login activity already in the task and closes those
     * above it; the tap is not retried afterwards.
     */
    public void getZanData(String id,TextView tv,String type,String number,int position){
        tvClick=tv;
        clickNumber=number;
        clickPosition=position;
        clickType=type;
        if( DataInstance.getInstance().isLogin()){
            quickHttpRequest(CANVASSUSER, new CancvsRun(type,id));

        }else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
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
    public void onClick(View v) {
    }
    /**
     * Maps the option constant to the server's sort field: RANKINFOFIRST to praise, RANKINFOORDER
     * to video_score and RANKINFOVOTE to vote. Any other value leaves the field empty.
     */
    private void getData(int type){
        String Condition="";
        if(type==RANKINFOFIRST){
            Condition="praise";
        }else if(type==RANKINFOORDER){
            Condition="video_score";
        }else if(type==RANKINFOVOTE){
            Condition="vote";
        }
        quickHttpRequest(type,new RankInfoListRun(""+page,""+perpage,KtvId,Condition));
    }
    /**
     * 网络请求结果处理
     */
    @Override
    protected void onHttpResult(int id,HttpResultBeanBase obj) {
        if(id==RANKINFOFIRST){
            if (obj.isCODE_200()) {
                RankInfoListRun.RankInfoListBean.Body body = ((RankInfoListRun.RankInfoListBean) obj).getBody();
                List<RankInfoListRun.RankInfoListBean.Body.DataList> datas =body.getList();
                // Each reply replaces the adapter instead of refreshing it, so the mode argument
                // always matches the chosen ranking.
                adapter=new RankinfoListAdapter(this,datas,0);
                pull_lv.setAdapter(adapter);
                Log.e("mzc","data:"+datas.size());
            } else {
                Toast.makeText(this, obj.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }else if(id==RANKINFOORDER){
            if (obj.isCODE_200()) {
                RankInfoListRun.RankInfoListBean.Body body = ((RankInfoListRun.RankInfoListBean) obj).getBody();
                List<RankInfoListRun.RankInfoListBean.Body.DataList> datas = body.getList();
                adapter=new RankinfoListAdapter(this,datas,1);
                pull_lv.setAdapter(adapter);
            } else {
                Toast.makeText(this, obj.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }else if(id==RANKINFOVOTE){
            if (obj.isCODE_200()) {
                RankInfoListRun.RankInfoListBean.Body body = ((RankInfoListRun.RankInfoListBean) obj).getBody();
                List<RankInfoListRun.RankInfoListBean.Body.DataList> datas = body.getList();
                adapter=new RankinfoListAdapter(this,datas,2);
                pull_lv.setAdapter(adapter);
            } else {
                Toast.makeText(this, obj.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }else if(id==CANVASSUSER){
            if (obj.isCODE_200()) {
                // The count shown is raised locally by one rather than read again from the server;
                // for example, a clickNumber of "7" becomes "8". clickNumber must be a plain
                // integer string, or parseInt throws.
                tvClick.setText(""+(Integer.parseInt(clickNumber)+1));
                adapter.addZan(""+((Integer.parseInt(clickNumber))+1),clickPosition,clickType);

            } else {
                Toast.makeText(this, obj.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
