/*
 * Shows a two-tab filter screen and returns the user's pick to the activity that started it. On
 * creation it fills the second list with three fixed sort labels and requests the address list.
 * When that reply succeeds, its city names replace the first list's contents. Tapping a tab header
 * switches the visible list through setCurrtTab. Tapping any row marks it, puts its name into the
 * result Intent under "city" or "area", sets result code 50 and finishes.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;

import valrirel.starstarstar.cn.adapter.FilterBean;
import valrirel.starstarstar.cn.adapter.KtvFilterAdapter;
import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocol.AllAddressRun;
import valrirel.starstarstar.cn.protocol.CityListRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;

public class KtvFilterActivity extends HttpMyActBase implements
		View.OnClickListener {
	/**
	 * Request id that onHttpResult matches to recognise the address-list reply.
	 */
	private static int REQUEST_DATA = 111;

	ArrayList<FilterBean> citylistL;
	ArrayList<FilterBean> slistL;
	private TextView tv_filter_01, tv_filter_02;
	private ListView listview, listview02;
	private KtvFilterAdapter cityAdapter, sAdapter;
	private int currtTab = 0;
	/**
	 * Index of the marked row in each list; -1 means no row is marked yet, so the unmark step in
	 * the click handlers is skipped.
	 */
	private int selectCityIndex = -1;
	private int selectMIndex = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addTextNav(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		}, null, "筛选", "");
		replaceFillInRoot(R.layout.ktv_filter_activity);
		intView();

		requestPrivice();
	}

	private void requestPrivice() {
		quickHttpRequest(REQUEST_DATA, new AllAddressRun());
	}

	private void intView() {
		tv_filter_01 = (TextView) findViewById(R.id.tv_filter_01);
		tv_filter_02 = (TextView) findViewById(R.id.tv_filter_02);
		tv_filter_01.setOnClickListener(this);
		tv_filter_02.setOnClickListener(this);
		listview = (ListView) findViewById(R.id.listview);
		listview02 = (ListView) findViewById(R.id.listview02);
		citylistL = new ArrayList<FilterBean>();
		slistL = new ArrayList<FilterBean>();

		// Fixed sort options. The caller compares the returned "area" text with the index 1 label
		// to choose nearest ordering, and treats any other label as its default list.
		slistL.add(new FilterBean("全部", false, 0));
		slistL.add(new FilterBean("距离最近", false, 1));
		slistL.add(new FilterBean("最热门", false, 2));

		cityAdapter = new KtvFilterAdapter(this, citylistL);
		sAdapter = new KtvFilterAdapter(this, slistL);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {
				Log.v("ppp", "list=" + pos);
				// Unmarks the earlier row before marking the new one, so at most one row in this
				// list shows as selected.
				if (selectCityIndex >= 0) {
					citylistL.get(selectCityIndex).setIsSelect(false);
				}
				selectCityIndex = pos;
				citylistL.get(pos).setIsSelect(true);
				cityAdapter.notifyDataSetChanged();
				Intent intent = new Intent();
				// Only "city" is put here, so the caller reads a null "area". The second list's
				// handler does the reverse.
				intent.putExtra("city", citylistL.get(selectCityIndex).getName());
				setResult(50, intent);
				finish();
			}
		});

		listview02.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {
				Log.v("ppp", "list2=" + pos);
				if (selectMIndex >= 0) {
					slistL.get(selectMIndex).setIsSelect(false);
				}
				selectMIndex = pos;
				slistL.get(selectMIndex).setIsSelect(true);
				sAdapter.notifyDataSetChanged();
				Intent intent = new Intent();
				intent.putExtra("area", slistL.get(selectMIndex).getName());
				setResult(50, intent);
				finish();
			}
		});

		listview.setAdapter(cityAdapter);
		listview02.setAdapter(sAdapter);

		// Starts on the city tab, with the city list shown and the sort list hidden.
		setCurrtTab(0);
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
	protected void onHttpResult(int id, HttpResultBeanBase obj) throws Exception {
		if (REQUEST_DATA == id) {
			if (obj.isCODE_200()) {
				AllAddressRun.AllAddressResultBean allAddressBean = (AllAddressRun.AllAddressResultBean) obj;
				ArrayList<CityListRun> list = (ArrayList<CityListRun>) allAddressBean
						.getBody().getList();
				// Replaces rather than appends, and gives each city a FilterBean whose id is its
				// position in the reply; for example, the third city gets id 2.
				citylistL.clear();
				for (int i = 0; i < list.size(); i++) {
					citylistL.add(new FilterBean(list.get(i).getName(), false,
							i));
				}
				cityAdapter.notifyDataSetChanged();
			} else {
				// On a non-200 reply the city list keeps its earlier contents and only the server
				// message is shown.
				showToast(obj.getMsg());
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_filter_01:
			setCurrtTab(0);
			break;
		case R.id.tv_filter_02:
			setCurrtTab(1);
			break;
		default:
			break;
		}
	}

	/**
	 * Only 0 and 1 change the views: the active header is coloured red_e and its list shown, while
	 * the other header is greyed and its list hidden. Any other value is stored with no visible
	 * change.
	 */
	public void setCurrtTab(int mcurrtTab) {
		currtTab = mcurrtTab;
		if (currtTab == 0) {
			tv_filter_01.setTextColor(getResources().getColor(R.color.red_e));
			tv_filter_02.setTextColor(getResources().getColor(R.color.gray_e));
			listview.setVisibility(View.VISIBLE);
			listview02.setVisibility(View.GONE);
		}
		if (currtTab == 1) {
			tv_filter_01.setTextColor(getResources().getColor(R.color.gray_e));
			tv_filter_02.setTextColor(getResources().getColor(R.color.red_e));
			listview.setVisibility(View.GONE);
			listview02.setVisibility(View.VISIBLE);
		}
	}
}
