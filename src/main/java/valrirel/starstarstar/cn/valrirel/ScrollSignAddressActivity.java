/*
 * Runs a province, city and county picker dialog that returns a name and a code for each of the
 * three levels. onCityInfo() sends an AppSignStringRun request under DATA_SHOP_CITY.
 * onHttpResult() decodes the JSON body into AllAddressRun...Body, collects the top-level names and
 * passes both the names and the decoded body to CityPicker2.setCityInfo1. On confirm, six extras
 * are taken from the picker and the activity finishes with RESULT_OK.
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
import valrirel.starstarstar.cn.protocol.AllAddressRun;
import valrirel.starstarstar.cn.protocol.AppCityListRun;
import valrirel.starstarstar.cn.protocol.AppCityStringRun;
import valrirel.starstarstar.cn.protocol.AppSignStringRun;
import valrirel.starstarstar.cn.protocol.KtvCityPositionListRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.view.CityPicker2;
import valrirel.starstarstar.cn.view.OnCustomViewListener;

/**
 * 这是三级联动的类
 */
public class ScrollSignAddressActivity extends HttpMyActBase implements View.OnClickListener, OnCustomViewListener {
	private static final String TAG = "Scroll";
	private CityPicker2 cityPicker2;
	private TextView tv_scroll_sure;
	/**
	 * Rebuilt from getName() on every DATA_SHOP_CITY response. The DATA_CITY_INFO branch appends
	 * to it without clearing.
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
		// Uses its own layout, alert_city_act03, whose picker id is citypicker2 and whose confirm
		// id is tv_scroll_sure.
		replaceFillInRoot(R.layout.alert_city_act03);
		control();
		InitView();
	}

	private void InitView() {
		cityPicker2 = (CityPicker2) findViewById(R.id.citypicker2);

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
		// Half the display height and 85% of its width, truncated; for example, 960 by 918 on a
		// 1080x1920 display.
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

			Intent intent = new Intent();
			// The keys are name and code pairs for province, city and county, each starting with
			// "get". The caller must use these exact strings.
			intent.putExtra("getProvAddressName", cityPicker2.getProvAddressName());
			intent.putExtra("getProvAddressCode", cityPicker2.getProvAddressCode());
			intent.putExtra("getCityAddressName", cityPicker2.getCityAddressName());
			intent.putExtra("getCityAddressCode", cityPicker2.getCityAddressCode());
			intent.putExtra("getCounAddressName", cityPicker2.getCounAddressName());
			intent.putExtra("getCounAddressCode", cityPicker2.getCounAddressCode());
			
			setResult(RESULT_OK, intent);
			finish();
			break;
		default:
			break;
		}
	}


	@Override
	protected void onHttpResult(int aHttpFlag, HttpResultBeanBase aResultErr) {
		// This branch only fills the three list fields; nothing from it reaches cityPicker2.
		if (aHttpFlag == DATA_CITY_INFO) {
            if (aResultErr.isCODE_200()) {
                AppCityStringRun.AppCityStringbean bean = (AppCityStringRun.AppCityStringbean) aResultErr;
                String str = bean.getBody();
                Gson gson = new Gson();
                AppCityListRun.AppCityListBean info = gson.fromJson(str, AppCityListRun.AppCityListBean.class);
                for (int i = 0; i < info.getList().size(); i++) {
                    if (info.getList().get(i).getProvince() != null) {
                        provAddressList.add(info.getList().get(i).getProvince());
                    }
                }
                // Only the first province's cities, and that province's first city's entries, are
                // taken. get(0) throws on an empty list.
                for(int i=0;i<info.getList().get(0).get_child().size();i++){
                	cityAddressList.add(info.getList().get(0).get_child().get(i).getCity());
                }
                for(int i = 0; i < info.getList().get(0).get_child().get(0).get_child().size(); i++){
                	counAddressList.add(info.getList().get(0).get_child().get(0).get_child().get(i).getKtv_name());
                }
            } else {
                showToast(aResultErr.getMsg());
            }
        }
        if (aHttpFlag == DATA_SHOP_CITY) {
            if (aResultErr.isCODE_200()) {
                AppSignStringRun.AppSignStringbean address = (AppSignStringRun.AppSignStringbean) aResultErr;
                String str = address.getBody();
                Gson gson = new Gson();
                // The body string is decoded straight into the Body class, not into the full
                // result bean.
                AllAddressRun.AllAddressResultBean.Body info = gson.fromJson(str, AllAddressRun.AllAddressResultBean.Body.class);
    			// proMap and cityMap are cleared here but not refilled by this branch.
    			provAddressList.clear();
    			proMap.clear();
    			cityMap.clear();
    			for(int i=0;i<info.getList().size();i++){
    				// Entries whose getCity() is null are left out, but the value collected is
    				// getName(). For example, (name A, city set) and (name B, city null) give [A].
    				if(info.getList().get(i).getCity()!=null){
    					 provAddressList.add(info.getList().get(i).getName());
    				}
    			}
    			// The picker gets the whole decoded body as well as the filtered names, so it can
    			// build the lower levels itself.
    			cityPicker2.setCityInfo1(info,provAddressList);
            }
        }
        if (aHttpFlag == DATA_SHOP_CITY_LV) {
            if (aResultErr.isCODE_200()) {
                // The cast throws ClassCastException if a different result type arrives under flag
                // 22.
                KtvCityPositionListRun.KtvCityPositionListBean mCity = (KtvCityPositionListRun.KtvCityPositionListBean) aResultErr;
                for (int i = 0; i < mCity.getBody().getList().size(); i++) {

                }

            }
        }

	}


	@Override
	public void onCityInfo() {
		// The response returns through onHttpResult under DATA_SHOP_CITY as an AppSignStringbean,
		// whose string body is decoded there.
		quickHttpRequest(DATA_SHOP_CITY, new AppSignStringRun());
	}


}
