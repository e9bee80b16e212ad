/*
 * Lets the user search for other users by text and, after confirming in a dialog, transfer the
 * item named by the "propsId" intent extra to the chosen user. Searches and transfers both go
 * through quickHttpRequest with their own request ids, and onHttpResult tells the replies apart by
 * that id. The page field is shared: search sets the page it requests, and onHttpResult clears the
 * list only when the reply is for page 1. Pulling stays disabled until a reply shows there are
 * rows.
 */
package valrirel.starstarstar.cn.valrirel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;

import valrirel.starstarstar.cn.adapter.PropsQueryResultAdapter;
import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocol.GiveFunToRun;
import valrirel.starstarstar.cn.protocol.PropsQueryRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshListView;

public class PropsQueryAct extends HttpMyActBase implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private PullToRefreshListView listView = null;
	private ImageView iv_search;
	
	private PropsQueryResultAdapter adapter = null;
	/**
	 * Request ids passed to quickHttpRequest; onHttpResult compares against them to route search
	 * replies and transfer replies.
	 */
	private int SEARCHUSER = 0x10;
	private int GIVEFUTO=0x20;
	/**
	 * Starts at 0 so the first search, which adds one before requesting, asks for page 1.
	 */
	private int page = 0;
	private int perpage = 19;
	private EditText Edit_Text = null;
	private TextView emptyView = null;
	private String propsId="";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Read once here and sent with every transfer request built in requestData.
		propsId=getIntent().getStringExtra("propsId");
		addTextNav("搜索");
		addViewFillInRoot(R.layout.act_query);
		emptyView = (TextView) findViewById(R.id.batch_empty);
		listView = (PullToRefreshListView) findViewById(R.id.home_list);
		Edit_Text = (EditText) findViewById(R.id.Edit_Text);
		iv_search=(ImageView) findViewById(R.id.image_btn_search);
		iv_search.setOnClickListener(this);
		adapter = new PropsQueryResultAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// Kept disabled until a search reply arrives and onHttpResult picks the mode.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				search(false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				search(true);
			}
		});

		
		// Loads page 1 as soon as the screen is built, using the box's current text.
		search(false);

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

	private void initTitle(){
		View v = getLayoutInflater(R.layout.nav_title_soresult);
		addTitleView(v);
		v.findViewById(R.id.nav_back).setOnClickListener(onBackListener);
		v.findViewById(R.id.nav_btn).setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onHttpForResult(int id, HttpResultBeanBase obj) {
		listView.onRefreshComplete();
		super.onHttpForResult(id, obj);
	}

	@Override
	public void onHttpResult(int id, HttpResultBeanBase obj) {
		listView.onRefreshComplete();
		if (id == SEARCHUSER) {
			if (obj.isCODE_200()) {
				PropsQueryRun.PropsQueryResultBean o = (PropsQueryRun.PropsQueryResultBean) obj;
				// Page 1 means a fresh search, so old rows are dropped; later pages are appended
				// after them.
				if (page == 1) {
					adapter.clear();
				}
				// FLIP_ROTATE when the server reports more rows, so pull-up can fetch the next
				// page; otherwise only pull-down, a fresh search from page 1, stays available.
				if (o.getBody().hasNext()) {
					listView.setMode(PullToRefreshBase.Mode.FLIP_ROTATE);
				} else
					listView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
				adapter.addToListBack(o.getBody().getUsers());
			} else {
				showToast(obj.getMsg());
			}

			// Checked after failures too: an empty list disables pulling and shows the empty-state
			// view.
			if (adapter.isEmpty()) {
				listView.setMode(PullToRefreshBase.Mode.DISABLED);
				listView.setEmptyView(emptyView);
			}
		}else if(id==GIVEFUTO){
		if(obj.isCODE_200()){
			Toast.makeText(this, "转赠成功", Toast.LENGTH_SHORT).show();
		}else{
			Toast.makeText(this, obj.getMsg(), Toast.LENGTH_SHORT).show();
		}	
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.image_btn_search:
			search(false);

			break;

		}

	}

	private void search(boolean loadMore) {
			// A fresh search resets to 0; with the increment below, search(false) requests page 1
			// and a following search(true) requests page 2.
			if (!loadMore) {
				page = 0;
			}
			String txt = Edit_Text.getText().toString().trim();
				page += 1;

				quickHttpRequest(SEARCHUSER,
						new PropsQueryRun(txt, page, perpage));
			
	}

	@Override
	protected void onRefresh() {
		search(false);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Reads the adapter item one below the clicked position, then asks for confirmation before
		// any transfer request is sent.
		PropsQueryRun.PropsQueryResultBean.Body.PropsQueryResultEntity query=adapter.getItem(arg2-1);
		new  AlertDialog.Builder(PropsQueryAct.this).setTitle("转增提示")
			     .setMessage("您确定转赠套餐吗?")
			     .setPositiveButton("确定", new  DialogInterface.OnClickListener() {
						@Override
						public  void  onClick(DialogInterface dialog, int which) {
							requestData(query.getUser_id());
							dialog.dismiss();
						}
		                 
			     }).setNegativeButton("取消",  new DialogInterface.OnClickListener() {
						@Override
						public  void  onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).show();
	
	}
	
	private void requestData(String id){
		// Sends the selected user's id and the stored propsId with the fixed value "1"; the reply
		// comes back to onHttpResult under GIVEFUTO.
		quickHttpRequest(GIVEFUTO, new GiveFunToRun(id,propsId,"1"));
	}

}
