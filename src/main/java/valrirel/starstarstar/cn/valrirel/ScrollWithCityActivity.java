/*
 * Shows a dialog-sized window holding a CityPicker1 and a confirm button that finishes with
 * RESULT_OK and no extras. control() sizes the window, and InitView() binds the picker and the
 * button. onCityInfo() sends a FiveSaiQuInfotRun("5") request under DATA_SHOP_CITY. In
 * onHttpResult() the DATA_CITY_INFO branch fills the three list fields from the first province,
 * the DATA_SHOP_CITY branch casts the result to FiveSaiQuInfoBean, and the DATA_SHOP_CITY_LV
 * branch casts it to KtvCityPositionListBean; none of the three passes data to the picker.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocol.AppCityListRun;
import valrirel.starstarstar.cn.protocol.AppCityStringRun;
import valrirel.starstarstar.cn.protocol.FiveSaiQuInfotRun;
import valrirel.starstarstar.cn.protocol.KtvCityPositionListRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.view.CityPicker1;
import valrirel.starstarstar.cn.view.OnCustomViewListener;

public class ScrollWithCityActivity extends HttpMyActBase implements View.OnClickListener, OnCustomViewListener {
	private static final String TAG = "ScrollWithCityActivity";
	private CityPicker1 cityPicker1;
	private TextView tv_scroll_sure;
	/**
	 * These three lists are filled only by the DATA_CITY_INFO branch and are never cleared.
	 */
	private ArrayList<String> provAddressList = new ArrayList<String>();
	private ArrayList<String> cityAddressList = new ArrayList<String>();
	private ArrayList<String> counAddressList = new ArrayList<String>();
	private static final int DATA_CITY_INFO = 1;
	private HashMap<String,ArrayList<String>> proMap = new HashMap<String,ArrayList<String>>();
	private static final int DATA_SHOP_CITY = 21;
	private static final int DATA_SHOP_CITY_LV = 22;
	private HashMap<String,ArrayList<KtvCityPositionListRun.KtvCityPositionListBean.Body.CityNewInfo>> cityMap = new HashMap<String,ArrayList<KtvCityPositionListRun.KtvCityPositionListBean.Body.CityNewInfo>>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses layout alert_city_act04, whose picker id is citypicker1 and whose confirm id is
		// tv_scroll_sure; InitView() depends on both ids.
		replaceFillInRoot(R.layout.alert_city_act04);
		control();
		InitView();
	}

	private void InitView() {
		cityPicker1 = (CityPicker1) findViewById(R.id.citypicker1);

		tv_scroll_sure = (TextView) findViewById(R.id.tv_scroll_sure);
		tv_scroll_sure.setOnClickListener(this);

	}

	/***
	 * 设置弹出框的高度和宽度
	 */
	public void control() {
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay();
		WindowManager.LayoutParams p = getWindow().getAttributes();
		// Half the display height and 85% of its width, with the casts truncating any fraction.
		p.height = (int) (d.getHeight() * 0.5);
		p.width = (int) (d.getWidth() * 0.85);
		getWindow ().setAttributes(p);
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
		case R.id.tv_scroll_sure:

			// The intent carries no extras, so the caller learns only that RESULT_OK was returned.
			Intent intent = new Intent();
			setResult(RESULT_OK, intent);
			finish();
			break;
		default:
			break;
		}
	}


	@Override
	protected void onHttpResult(int aHttpFlag, HttpResultBeanBase aResultErr) {
		if (aHttpFlag == DATA_CITY_INFO) {
            if (aResultErr.isCODE_200()) {
                // The body is a JSON string, so Gson decodes it again into AppCityListBean.
                AppCityStringRun.AppCityStringbean bean = (AppCityStringRun.AppCityStringbean) aResultErr;
                String str = bean.getBody();
                Gson gson = new Gson();
                AppCityListRun.AppCityListBean info = gson.fromJson(str, AppCityListRun.AppCityListBean.class);
                for (int i = 0; i < info.getList().size(); i++) {
                    // Provinces whose name is null are skipped.
                    if (info.getList().get(i).getProvince() != null) {
                        provAddressList.add(info.getList().get(i).getProvince());
                    }
                }
                // Only the first province's cities and its first city's entries are collected.
                // get(0) throws if either list is empty.
                for(int i=0;i<info.getList().get(0).get_child().size();i++){
                	cityAddressList.add(info.getList().get(0).get_child().get(i).getCity());
                }
                for(int i = 0; i < info.getList().get(0).get_child().get(0).get_child().size(); i++){
                	counAddressList.add(info.getList().get(0).get_child().get(0).get_child().get(i).getKtv_name());
                }
            } else {
                // On failure the server message is shown as a toast and the lists are left as they
                // were.
                showToast(aResultErr.getMsg());
            }
        }
        if (aHttpFlag == DATA_SHOP_CITY) {
            if (aResultErr.isCODE_200()) {
            	// The result is only cast, and nothing reads the bean. A different result type
            	// under flag 21 would throw ClassCastException.
            	FiveSaiQuInfotRun.FiveSaiQuInfoBean bean = (FiveSaiQuInfotRun.FiveSaiQuInfoBean) aResultErr;
            }
        }
        if (aHttpFlag == DATA_SHOP_CITY_LV) {
            if (aResultErr.isCODE_200()) {
                // This cast also throws ClassCastException if another result type arrives under
                // flag 22.
                KtvCityPositionListRun.KtvCityPositionListBean mCity = (KtvCityPositionListRun.KtvCityPositionListBean) aResultErr;
                for (int i = 0; i < mCity.getBody().getList().size(); i++) {

                }

            }
        }

	}


	@Override
	public void onCityInfo() {
        // The request is sent with the string "5" and its result is dispatched under
        // DATA_SHOP_CITY.
        quickHttpRequest(DATA_SHOP_CITY, new FiveSaiQuInfotRun("5"));
	}


}
