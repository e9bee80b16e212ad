/*
 * Lists the user's messages in a pull-to-refresh list and opens MessageInfoActivity for a tapped
 * one. Each resume requests the list with MsgInfoRun; onHttpResult matches the request id, clears
 * the adapter and appends the returned messages to the list the adapter was built on. A tap passes
 * that message's type and title type in a bundle.
 */
package valrirel.starstarstar.cn.valrirel;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.adapter.MsgLv1Adapter;
import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocol.MsgInfoRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshListView;

/**
 * 个人消息下一级主页面
 *
 */
public class MessageActivity extends HttpMyActBase implements View.OnClickListener{

	private PullToRefreshListView lv_msg_Elements;
	private TextView tv_content;

	private int	GETPROPS	= 1;
	private int	GETUSERDETAIL	= 2;
	/**
	 * Request id that ties getData to its result in onHttpResult.
	 */
	private int DATA_MSG_INFO=0x10;
	private MsgLv1Adapter msgAdapter;
	/**
	 * The same list is handed to the adapter, so appending here and notifying refreshes the rows.
	 */
	private List<MsgInfoRun.MsgInfoResultBean.Body.Msg> msgList = new ArrayList<MsgInfoRun.MsgInfoResultBean.Body.Msg>();

	private String msgStyle=null;
	private String msgTitle=null;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatService.onEvent(this, "person_msg_main","");
		replaceFillInRoot(R.layout.activity_msg_main);

		addTextNav( "消息");

		initView();

		msgAdapter=new MsgLv1Adapter(msgList,this) ;
		lv_msg_Elements.getRefreshableView().setAdapter(msgAdapter);
		lv_msg_Elements.getRefreshableView().setOnItemClickListener(onClickListener);
	}

	AdapterView.OnItemClickListener onClickListener=new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
			Log.v("positionposition", i + "");
			if(msgList.size()>0){
			 // Positions are offset by one: position 1 reads msgList index 0. The only guard is a
			 // non-empty list.
			 msgStyle=msgList.get(i-1).getType();
			 msgTitle=msgList.get(i-1).getTitleType();
			}
		  Log.v(" data.getType();","" + msgStyle);
		  Log.v(" msgTitlemsgTitle","" + msgTitle);
			// A null type opens nothing; ""+ turns a null title into the text "null".
			if(msgStyle!=null){
				Bundle bundle=new Bundle();
				bundle.putString("msgStyle",""+msgStyle);
				bundle.putString("msgTitle",""+msgTitle);
				openAct(MessageInfoActivity.class,bundle);
			}


		}
	};

//请求数据
	private void getData() {
		quickHttpRequest(DATA_MSG_INFO,new MsgInfoRun());
	}

	public void initView(){
		lv_msg_Elements = (PullToRefreshListView)findViewById(R.id.lv_msg_Elements);


	}

	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
		// Requesting on every resume reloads the list each time the screen returns to the front.
		getData();

	}

	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	public void onClick(View v) {

		int id = v.getId();
		switch (id) {
		}
	}

	@Override
	protected void onHttpResult(int id, HttpResultBeanBase obj) {
		if(id == DATA_MSG_INFO){
			if(obj.isCODE_200()){
				// Only a 200 result touches the list; other results leave the current rows shown.
				msgAdapter.clear();
				MsgInfoRun.MsgInfoResultBean info=(MsgInfoRun.MsgInfoResultBean)obj;
				Log.v("","1111111111111");
				msgList.addAll(info.getBody().getList());
				msgAdapter.notifyDataSetChanged();
			}

		}
	}


}
