/*
 * Shows the user's package list under a profile header. The profile is fetched once in onCreate,
 * while the package list is fetched again on every onResume, so returning from BuySetAct shows a
 * fresh list. Both results are dispatched by request id in onHttpResult. The money line combines
 * gift coins from the cached login data with gold coins from the profile response.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;

import java.util.List;

import valrirel.starstarstar.cn.adapter.PropsAdapter;
import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.entity.DataInstance;
import valrirel.starstarstar.cn.protocol.LoginRun;
import valrirel.starstarstar.cn.protocol.PropsRun;
import valrirel.starstarstar.cn.protocol.UserDetailRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;

public class PropsAct extends HttpMyActBase implements View.OnClickListener {

	private ListView props_lv;
	private ImageView iv;
	private TextView tv_name, tv_id, tv_vlevel, tv_plevel, tv_roomid, tv_online,
			tv_fans, tv_visited, tv_lasttime, tv_money;

	/**
	 * Request ids passed to quickHttpRequest and matched in onHttpResult.
	 */
	private int GETPROPS = 1;
	private int GETUSERDETAIL = 2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		replaceFillInRoot(R.layout.props);
		addTextNav("我的套餐");

		props_lv = (ListView) findViewById(R.id.props_lv);
		setupView();

		getUserDetail();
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
		tv_money = (TextView) findViewById(R.id.props_money);

		iv = (ImageView) findViewById(R.id.person_header_iv);

		findViewById(R.id.props_btn_buy).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		getData();
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.props_btn_buy:
			// Opens the purchase screen; the list refresh on return comes from onResume.
			intent = new Intent(this, BuySetAct.class);
			startActivity(intent);
		}
	}

	private void getData() {
		quickHttpRequest(GETPROPS, new PropsRun());
	}

	private void getUserDetail() {
		quickHttpRequest(GETUSERDETAIL, new UserDetailRun());
	}

	@Override
	protected void onHttpResult(int id, HttpResultBeanBase obj) {
		if (id == GETPROPS) {
			if (obj.isCODE_200()) {
				// Each result builds a new adapter, replacing whatever the list showed before.
				List<PropsRun.PropsBean.Body> datas = ((PropsRun.PropsBean) obj).getBody();

				PropsAdapter adapter = new PropsAdapter(this, datas);
				props_lv.setAdapter(adapter);

				Log.e("mzc", "data:" + datas.size());
			}
		} else if (id == GETUSERDETAIL) {
			if (obj.isCODE_200()) {
				UserDetailRun.UserDetailBean datas = (UserDetailRun.UserDetailBean) obj;
				setHeaderData(datas);
			} else {
				Toast.makeText(this, obj.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	private void setHeaderData(UserDetailRun.UserDetailBean datas) {
		tv_name.setText(datas.getBody().getNick_name());
		tv_id.setText(datas.getBody().getUser_id());
		tv_vlevel.setText(datas.getBody().getV_level());
		tv_plevel.setText(datas.getBody().getP_level());
		tv_roomid.setText(datas.getBody().getRoom_id());
		tv_fans.setText(datas.getBody().getFans_count());
		tv_visited.setText(datas.getBody().getVisited_count());
		tv_lasttime.setText(datas.getBody().getLast_play_at());
		// Gift coins come from the user body cached in DataInstance, not from this response.
		LoginRun.LoginResultBean.Body b = DataInstance.getInstance().getUserBody();
		int i = getIntFromStr(datas.getBody().getMoney().trim())+getIntFromStr(b.getGiftgold().trim());
		tv_money.setText("礼币:" + b.getGiftgold() + "币\n"
				+ "金币:" + datas.getBody().getMoney() + "币");
		getAsyncBitMap(iv, datas.getBody().getUser_img(), R.drawable.person);
		// Any value other than "0" is shown as online.
		if (datas.getBody().getIs_online().equals("0")) {
			tv_online.setText("不在线");
		} else {
			tv_online.setText("在线");
		}
	}
	/**
	 * Parses a decimal int and returns 0 when parsing fails, for example "12" gives 12 and "abc"
	 * or "" gives 0.
	 */
	private int getIntFromStr(String str){
		int num =0;
		try{
		 num=Integer.parseInt(str);
		}catch(Exception e){
			return num;
		}catch(Throwable e){
		}
		return num;
	}
}
