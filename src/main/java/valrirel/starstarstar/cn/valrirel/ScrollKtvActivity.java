/*
 * Lets the user pick one entry from the list the server returns for a county name supplied by the
 * caller, and returns that entry's id and name. onCreate reads the "city" and "counName" extras,
 * then calls onCityInfo(), which sends the request only when counName is present. onHttpResult()
 * groups the response entries by getKtv_name() into provAddressList and cityMap, then hands both
 * to CityPicker1. The confirm button returns the picker's selection as "KtvAddressId" and
 * "KtvAddressName" with RESULT_OK.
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

import java.util.ArrayList;
import java.util.HashMap;

import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocol.Childen;
import valrirel.starstarstar.cn.protocol.KtvCityPositionListRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.view.CityPicker1;
import valrirel.starstarstar.cn.view.OnCustomViewListener;

public class ScrollKtvActivity extends HttpMyActBase implements View.OnClickListener, OnCustomViewListener {
	public static final String TAG = "ScrollKtvActivity";
	private CityPicker1 cityPicker1;
	private TextView citySure;
	/**
	 * Holds one getKtv_name() value per distinct name, in first-seen order; this is the list the
	 * picker shows.
	 */
	private ArrayList<String> provAddressList = new ArrayList<String>();
	private ArrayList<Childen> ktvList = new ArrayList<Childen>();
	private ArrayList<String> cityAddressList = new ArrayList<String>();
	private static final int DATA_CITY_INFO = 1;
	private static final int DATA_SHOP_CITY = 21;
	/**
	 * Maps each getKtv_name() value to every response entry that carries it.
	 */
	private HashMap<String,ArrayList<KtvCityPositionListRun.KtvCityPositionListBean.Body.CityNewInfo>> cityMap = new HashMap<>();
	private String currentProvIndex = null;
	/**
	 * Holds the "counName" extra string, not a numeric index. When it is null, no request is sent.
	 */
	private String currentCounIndex = null;
	private String city;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		replaceFillInRoot(R.layout.alert_city_act02);
		Intent intent = getIntent();
		city = intent.getStringExtra("city");
		 // getExtras() returns null when the intent has no extras, so this line needs the caller
		 // to put at least one extra.
		 currentCounIndex =  intent.getExtras().getString("counName");
		// The request is sent from onCreate, so the list loads without waiting for the picker to
		// ask for it.
		onCityInfo();
		
		control();
		InitView();
	}

	private void InitView() {
		cityPicker1 = (CityPicker1) findViewById(R.id.citypicker1);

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
		// Same sizing as the other pickers: half the display height and 85% of its width,
		// truncated to int.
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
			// The caller reads these exact keys. The log line below calls both getters again only
			// to print them.
			intent.putExtra("KtvAddressId", cityPicker1.getKtvAddressId());
			intent.putExtra("KtvAddressName", cityPicker1.getKtvAddressName());
			Log.v(TAG,"" + "KtvAddressId"+cityPicker1.getKtvAddressId() +"KtvAddressName"+cityPicker1.getKtvAddressName());
			setResult(RESULT_OK, intent);
			finish();
			break;
		default:
			break;
		}
	}


	@Override
	protected void onHttpResult(int aHttpFlag, HttpResultBeanBase aResultErr) {
        if (aHttpFlag == DATA_SHOP_CITY) {
            if (aResultErr.isCODE_200()) {
                KtvCityPositionListRun.KtvCityPositionListBean mCity = (KtvCityPositionListRun.KtvCityPositionListBean) aResultErr;
                // Each element of the body list becomes one choice, grouped under its
                // getKtv_name().
                ArrayList<KtvCityPositionListRun.KtvCityPositionListBean.Body.CityNewInfo> mlist = mCity.getBody().getList();
               Log.v(TAG,""+ mlist.size());
                for (int i = 0; i < mlist.size(); i++) {
                	// Lists are never cleared, so a second response appends; a repeated KTV name
                	// is listed once and all its entries are kept together under it in cityMap.
            		ArrayList<KtvCityPositionListRun.KtvCityPositionListBean.Body.CityNewInfo> ktvTemp = cityMap.get(mlist.get(i).getKtv_name());
            		if (ktvTemp == null) {
            			ktvTemp = new ArrayList<KtvCityPositionListRun.KtvCityPositionListBean.Body.CityNewInfo>();
            			cityMap.put(mlist.get(i).getKtv_name(), ktvTemp);
            			provAddressList.add(mlist.get(i).getKtv_name());
            		}
            		ktvTemp.add(mlist.get(i));
				}
                // The picker always receives the full accumulated name list and map, not just the
                // entries from this response.
                cityPicker1.setCityInfo(provAddressList, cityMap);
            }
        }
	}


	@Override
	public void onCityInfo() {
		Log.v(TAG,"CCCCC");
		Log.v(TAG,"currentCounIndex "+currentCounIndex);
		if(currentCounIndex!=null){
			 // The first argument is empty and the second is the county name from the starting
			 // intent.
			 quickHttpRequest(DATA_SHOP_CITY, new KtvCityPositionListRun("", currentCounIndex));
		}
	}


}
