/*
 * Shows a dialog-sized province and county picker and returns the chosen names and ids to the
 * activity that started it. control() sizes the window, and InitView() binds the CityPicker and
 * the confirm button. onCityInfo() is the OnCustomViewListener callback; it sends the
 * DATA_SHOP_CITY request. onHttpResult() groups the returned entries into provinces, their cities
 * and each city's entries, then passes them to cityPicker.setCityInfo1. The confirm button copies
 * the picker's current selection into result extras and finishes with RESULT_OK.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import valrirel.starstarstar.cn.protocol.KtvCityPositionListRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.view.CityPicker;
import valrirel.starstarstar.cn.view.OnCustomViewListener;

public class ScrollCityActivity extends HttpMyActBase implements View.OnClickListener, OnCustomViewListener {
	public static final String TAG = "ScrollCityActivity";
	private CityPicker cityPicker;
	private TextView citySure;
	/**
	 * provAddressList is filled by both the DATA_CITY_INFO and DATA_SHOP_CITY branches, but only
	 * the DATA_SHOP_CITY branch clears it first. cityAddressList and counAddressList are filled
	 * only by DATA_CITY_INFO.
	 */
	private ArrayList<String> provAddressList = new ArrayList<String>();
	private ArrayList<String> cityAddressList = new ArrayList<String>();
	private ArrayList<String> counAddressList = new ArrayList<String>();
	private static final int DATA_CITY_INFO = 1;
	/**
	 * Maps each province name to its distinct city names, in the order they first appear. It is
	 * cleared and rebuilt on every DATA_SHOP_CITY response.
	 */
	private HashMap<String,ArrayList<String>> proMap = new HashMap<String,ArrayList<String>>();
	private static final int DATA_SHOP_CITY = 21;
	private static final int DATA_SHOP_CITY_LV = 22;
	/**
	 * Keyed by city name alone, so each key collects every response entry for that city.
	 */
	private HashMap<String,ArrayList<KtvCityPositionListRun.KtvCityPositionListBean.Body.CityNewInfo>> cityMap = new HashMap<String,ArrayList<KtvCityPositionListRun.KtvCityPositionListBean.Body.CityNewInfo>>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before InitView(), or its findViewById calls find no picker
		// or button.
		replaceFillInRoot(R.layout.alert_city_act01);
		control();
		InitView();
	}

	private void InitView() {
		cityPicker = (CityPicker) findViewById(R.id.citypicker);

		citySure = (TextView) findViewById(R.id.tv_sure);
		citySure.setOnClickListener(this);

	}

	/***
	 * 设置弹出框的高度和宽度
	 */
	public void control() {
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay();
		WindowManager.LayoutParams p = getWindow().getAttributes();
		// The cast truncates the result. On a 1080x1920 display this gives a height of 960 and a
		// width of 918.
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
		case R.id.tv_sure:

			Intent intent = new Intent();
			// The caller reads these extras by these exact, case-sensitive keys: "ProvAddressName"
			// with a capital P and "counAddressName" with a lower-case c.
			intent.putExtra("ProvAddressName", cityPicker.getProvAddressName());
			intent.putExtra("counAddressName", cityPicker.getCounAddressName());
			intent.putExtra("counAddressId", cityPicker.getCounAddressId());
			intent.putExtra("ProvAddressId", cityPicker.getProvAddressId());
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
			Log.v(TAG,"XXXX");
            if (aResultErr.isCODE_200()) {
                // The body is a JSON string, so it is decoded a second time with Gson into
                // AppCityListBean.
                AppCityStringRun.AppCityStringbean bean = (AppCityStringRun.AppCityStringbean) aResultErr;
                Log.v(TAG,"" + "bean"+bean);
                String str = bean.getBody();
                Gson gson = new Gson();
                AppCityListRun.AppCityListBean info = gson.fromJson(str, AppCityListRun.AppCityListBean.class);
                Log.v(TAG,"" + "XXXXXXXXX"+info);
                for (int i = 0; i < info.getList().size(); i++) {
                    // Provinces with a null name are skipped and do not get a slot in the list.
                    if (info.getList().get(i).getProvince() != null) {
                        provAddressList.add(info.getList().get(i).getProvince());
                        Log.v(TAG,"" + "BBBB"+info.getList().get(i).getProvince());
                    }
                }
                // Cities come only from the first province, and names from that province's first
                // city. get(0) throws if either list is empty.
                for(int i=0;i<info.getList().get(0).get_child().size();i++){
                	Log.v(TAG,"" + "FFFF"+info.getList().get(0).get_child().get(i).getCity());
                	cityAddressList.add(info.getList().get(0).get_child().get(i).getCity());
                }
                for(int i = 0; i < info.getList().get(0).get_child().get(0).get_child().size(); i++){
                	counAddressList.add(info.getList().get(0).get_child().get(0).get_child().get(i).getKtv_name());
                    Log.v(TAG,"" + "VVVV"+counAddressList);
                }
                Log.v(TAG,"" + "AAAA"+provAddressList);
                Log.v(TAG,"" + "DDDD"+cityAddressList);
                cityPicker.setCityInfo(info,provAddressList, cityAddressList);
            } else {
                Log.v(TAG, String.valueOf(aResultErr.getMsg()));
                showToast(aResultErr.getMsg());
            }
        }
        // Unlike DATA_CITY_INFO, this branch has no else, so a failed response changes nothing and
        // shows nothing.
        if (aHttpFlag == DATA_SHOP_CITY) {
            if (aResultErr.isCODE_200()) {
                KtvCityPositionListRun.KtvCityPositionListBean mCity = (KtvCityPositionListRun.KtvCityPositionListBean) aResultErr;
                Log.v(TAG,mCity.getBody().getTotal()+"");

    			// Clearing all three collections first means a repeated response replaces the
    			// grouping instead of adding to it.
    			provAddressList.clear();
    			proMap.clear();
    			cityMap.clear();
    			ArrayList<KtvCityPositionListRun.KtvCityPositionListBean.Body.CityNewInfo> mlist = mCity.getBody().getList();
                for (int i = 0; i < mlist.size(); i++) {
                	// Example: entries (P1,C1,a), (P1,C2,b), (P1,C1,c), (P2,C3,d) give
                	// provAddressList [P1,P2], proMap P1→[C1,C2] and P2→[C3], and cityMap
                	// C1→[a,c], C2→[b] and C3→[d].
                	if(!provAddressList.contains(mlist.get(i).getProvince())){
                		provAddressList.add(mlist.get(i).getProvince());
                		ArrayList<String> temp = new ArrayList<String>();
                		temp.add(mlist.get(i).getCity());
                		proMap.put(mlist.get(i).getProvince(),temp);
                		ArrayList<KtvCityPositionListRun.KtvCityPositionListBean.Body.CityNewInfo> ktvTemp = new ArrayList<KtvCityPositionListRun.KtvCityPositionListBean.Body.CityNewInfo>();
                		ktvTemp.add(mlist.get(i));
                		cityMap.put(mlist.get(i).getCity(), ktvTemp);
                	}else{
                		// The province has already been seen, so proMap holds its list. The
                		// contains check keeps each city listed only once per province.
                		ArrayList<String> tempCityList = proMap.get(mlist.get(i).getProvince());
                		if(!tempCityList.contains(mlist.get(i).getCity())){
                			tempCityList.add(mlist.get(i).getCity());
                    		ArrayList<KtvCityPositionListRun.KtvCityPositionListBean.Body.CityNewInfo> ktvTemp = new ArrayList<KtvCityPositionListRun.KtvCityPositionListBean.Body.CityNewInfo>();
                    		ktvTemp.add(mlist.get(i));
                    		cityMap.put(mlist.get(i).getCity(), ktvTemp);
                		}else{
                			// The city is already listed, so cityMap already holds a list for it
                			// and the entry is appended.
                			cityMap.get(mlist.get(i).getCity()).add(mlist.get(i));
                		} 
                	}
				}
                Log.v(TAG,provAddressList+"");
               cityPicker.setCityInfo1(provAddressList, proMap);
            }
        }
        if (aHttpFlag == DATA_SHOP_CITY_LV) {
            if (aResultErr.isCODE_200()) {
                KtvCityPositionListRun.KtvCityPositionListBean mCity = (KtvCityPositionListRun.KtvCityPositionListBean) aResultErr;
                Log.v(TAG, "444444444444444444");
               Log.v(TAG,mCity.getBody().getTotal()+"");
                // The whole response object is handed to the picker, which reads what it needs
                // from it.
                cityPicker.setInfo(mCity);
                for (int i = 0; i < mCity.getBody().getList().size(); i++) {

                }

            }
        }

	}


	@Override
	public void onCityInfo() {
		Log.v(TAG,"CCCCC");
        // Both constructor arguments are empty strings. The response comes back through
        // onHttpResult under flag 21.
        quickHttpRequest(DATA_SHOP_CITY, new KtvCityPositionListRun("",""));
	}


}
