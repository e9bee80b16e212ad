/*
 * Shows a pull-to-refresh list of gift cards filtered by the "type" intent extra, titled by the
 * "title" extra. onCreate sends the first request through setContent, then attaches
 * MyCountGiftAdapter over the shared list. Each DATA_GIFTCARD_INFO response appends to the list
 * and notifies the adapter. A refresh clears the list first, so the next response replaces the
 * contents.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.adapter.MyCountGiftAdapter;
import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocol.GiftCardRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshBase;
import valrirel.starstarstar.cn.pulltorefresh.PullToRefreshListView;

public class SumGiftCardActivity extends HttpMyActBase implements
		View.OnClickListener {
	public static final String TAG = "SumGiftCardActivity";

	private List<GiftCardRun.GiftCardBean.Body.GiftCard> list = new ArrayList<GiftCardRun.GiftCardBean.Body.GiftCard>();
	private String type = null;
	private PullToRefreshListView public_home_list;
	private MyCountGiftAdapter myCountGiftAdapter;
	public static final int DATA_GIFTCARD_INFO = 0x10;// 全部礼品券数据

	/**
	 * page and perpage are only read in this file, so every request asks for page 1 with 10
	 * entries.
	 */
	private int page = 1;
	private int perpage=10;
	private String title = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		replaceFillInRoot(R.layout.activity_public_list);
		Intent intent = getIntent();
		type = intent.getStringExtra("type");
		title = intent.getStringExtra("title");
		// Concatenating with "" shows "null" in the title bar when the extra is missing.
		addTextNav("" + title);
		initView();
		setContent(type);
		myCountGiftAdapter = new MyCountGiftAdapter(this, list);
		public_home_list.setAdapter(myCountGiftAdapter);
		public_home_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		public_home_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// The list is cleared and the adapter notified before the new request, so old rows
				// disappear right away.
				list.clear();
				myCountGiftAdapter.notifyDataSetChanged();
				if ("2".equals(type) || "3".equals(type)) {
					setContent(type);
				} else {
					// Other types send no request, so no response would close the refresh
					// indicator; it is closed here instead.
					public_home_list.onRefreshComplete();
				}
			}
		});

	}

	private void setContent(String type) {
		// Types "2" and "3" send the same request with the type as a parameter. Any other value,
		// or null, sends nothing.
		if(type != null && type != ""){
			if (type.equals("2")) {
				quickHttpRequest(DATA_GIFTCARD_INFO, new  GiftCardRun(page,perpage, type));
			} else if (type.equals("3")) {
				quickHttpRequest(DATA_GIFTCARD_INFO, new GiftCardRun(page,perpage, type));
			}
		}
		
	}

	private void initView() {
		public_home_list = (PullToRefreshListView) findViewById(R.id.public_home_list);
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
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	protected void onHttpResult(int id, HttpResultBeanBase httpresult) {
		switch (id) {
		case DATA_GIFTCARD_INFO:
			// The refresh indicator is closed for this response whether or not its code is 200.
			public_home_list.onRefreshComplete();
			if (httpresult.isCODE_200()) {
				GiftCardRun.GiftCardBean current = (GiftCardRun.GiftCardBean) httpresult;
				// Results are appended, not replaced. Replacement on refresh relies on the
				// onRefresh listener clearing the list beforehand.
				list.addAll(current.getBody().getList());
				myCountGiftAdapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}

}
