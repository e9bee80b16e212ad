/*
 * Screen titled "选择海选城市" that inflates main_city_home_act into the base layout and reports resume
 * and pause to StatService. Its click handler has no cases. Its HTTP handler does nothing on a 200
 * result for DATA_GET_STATIONLIST, and on any other result it toasts the server message.
 */
package valrirel.starstarstar.cn.valrirel;

import android.os.Bundle;
import android.view.View;

import com.baidu.mobstat.StatService;

import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;

public class MainCitySelectAct extends HttpMyActBase implements View.OnClickListener {

	/**
	 * Request id that onHttpResult matches against.
	 */
	public static final int DATA_GET_STATIONLIST = 0x51;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout is placed into the base class's root, and the text navigation bar is added
		// after it.
		replaceFillInRoot(R.layout.main_city_home_act);
		addTextNav("选择海选城市");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initView() {

	}

	private void initInfo() {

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

		}
	}

	@Override
	public void onHttpResult(int id, HttpResultBeanBase obj) {
		switch (id) {
		case DATA_GET_STATIONLIST:
			if (obj.isCODE_200()) {

			} else {
				// A failed station-list request surfaces only as a toast of the server's message.
				showToast(obj.getMsg());
			}
			break;
		}
	}
}
