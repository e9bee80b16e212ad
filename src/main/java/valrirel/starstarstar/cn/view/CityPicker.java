/*
 * A two-column province and city picker built from two ScrollerNumberPicker columns. Each
 * constructor requires the hosting Context to implement OnCustomViewListener and calls its
 * onCityInfo. Data arrives through setCityInfo, setCityInfo1 or setInfo, and each of these reruns
 * onFinishInflate to rebind the columns. Ending a scroll on a new province reloads the city column
 * and resets the stored city to that province's first city. Ending a scroll on a new city stores
 * its index and name. Both listeners post REFRESH_VIEW to the handler, which then calls the
 * OnSelectingListener.
 */
package valrirel.starstarstar.cn.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;

import valrirel.starstarstar.cn.valrirel.R;
import valrirel.starstarstar.cn.protocol.AppCityListRun;
import valrirel.starstarstar.cn.protocol.KtvCityPositionListRun;

/**
 * Android中国省市联动选择器
 *
 */
public class CityPicker extends LinearLayout {

	private static final int REFRESH_VIEW = 1;
	public static final String TAG = "CityPicker";
	private OnCityListener mlistener;
	private Context context;
	private ScrollerNumberPicker provincePicker;
	private ScrollerNumberPicker cityPicker;
	private ScrollerNumberPicker counyPicker;
	private String city_string;
	private String city_code_string;
	public interface OnSelectingListener
	{
		void selected(boolean selected);
	}
	/**
	 * Last index each column's endSelect handled. The starting value of -1 makes the first
	 * finished scroll always count as a change.
	 */
	private int tempProvinceIndex = -1;
	private int temCityIndex = -1;
	private int tempCounyIndex = -1;
	private OnSelectingListener onSelectingListener;
	private int currentIndex = -1;


	private ArrayList<String> provAddressList = new ArrayList<String>();
	private ArrayList<String> cityAddressList = new ArrayList<String>();
	private ArrayList<String> counAddressList = new ArrayList<String>();
	/**
	 * Index and name of the chosen province and city (the coun fields hold the city column), with
	 * index 0 and "北京市" before any selection.
	 */
	private int provAddressId = 0;
	private String provAddressName = "北京市";
	private int counAddressId = 0;
	private String counAddressName = "北京市";
	private OnCustomViewListener mCallback;
	private KtvCityPositionListRun.KtvCityPositionListBean info = new KtvCityPositionListRun.KtvCityPositionListBean();
	private AppCityListRun.AppCityListBean city = new AppCityListRun.AppCityListBean();
	/**
	 * Maps a province name to its city names. When it is non-empty, it is used instead of the city
	 * bean in both onFinishInflate and the province listener.
	 */
	private HashMap<String,ArrayList<String>> proMap  =new HashMap<>();
	private int flag = 0;
	public CityPicker(Context context) {
		super(context);
		this.context=context;
		Log.v(TAG,"1111");
		try {
			// A context that does not implement OnCustomViewListener makes construction fail with
			// a rethrown ClassCastException.
			mCallback=(OnCustomViewListener)context;
		} catch (ClassCastException e) {
			throw new ClassCastException(context.toString()
					+ " must implement OnHeadlineSelectedListener");
		}
		// Called while the constructor is still running, before onFinishInflate has inflated the
		// picker columns.
		mCallback.onCityInfo();

	}
	
	public CityPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		try {
			mCallback=(OnCustomViewListener)context;
		} catch (ClassCastException e) {
			throw new ClassCastException(context.toString()
					+ " must implement OnHeadlineSelectedListener");
		}
		Log.v(TAG,"11111111111111");
		mCallback.onCityInfo();
	}

	/**
	 * Data indexed by position. proMap is left unchanged, so a map set earlier through
	 * setCityInfo1 still takes precedence.
	 */
	public void setCityInfo(AppCityListRun.AppCityListBean city, ArrayList<String> provAddressList , ArrayList<String> cityAddressList){
		this.city = city;
		this.provAddressList = provAddressList;
		this.cityAddressList = cityAddressList;

		onFinishInflate();
	}

	public void setCityInfo1(ArrayList<String> provAddressList , HashMap<String,ArrayList<String>> proMap){
		this.proMap = proMap;
		this.provAddressList = provAddressList;
		Log.v(TAG,"sdfsa"+provAddressList);

		onFinishInflate();
	}
	public int getCounAddressId() {
		return counAddressId;
	}

	public void setCounAddressId(int counAddressId) {
		this.counAddressId = counAddressId;
	}

	public String getCounAddressName() {
		return counAddressName;
	}

	public void setCounAddressName(String counAddressName) {
		this.counAddressName = counAddressName;
	}

	/**
	 * Refills the shared cityAddressList in place with the city names of the province at position
	 * index, then returns that same list. An index outside city's list throws.
	 */
	public ArrayList<String> getCurrentCity(int index){

		if(city != null) {
			cityAddressList.clear();
			for (int i = 0; i < city.getList().get(index).get_child().size(); i++) {
				cityAddressList.add(city.getList().get(index).get_child().get(i).getCity());
			}
			return cityAddressList;
		}
		return null;
	}

	/**
	 * Collects, into cityAddressList, the city of every info entry whose province equals name. The
	 * return value is null in every case.
	 */
	public ArrayList<String> getCurrentCityName(String name){
		if(info != null) {
			cityAddressList.clear();
			for(int i =0; i < info.getBody().getList().size() ; i ++){
				if(info.getBody().getList().get(i).getProvince().equals(name)){
					cityAddressList.add(info.getBody().getList().get(i).getCity());
				}
			}
		}
		return null;

	}


	public int getProvAddressId() {
		return provAddressId;
	}

	public void setProvAddressId(int provAddressId) {
		this.provAddressId = provAddressId;
	}

	public String getProvAddressName() {
		return provAddressName;
	}

	public void setProvAddressName(String provAddressName) {
		this.provAddressName = provAddressName;
	}




	/**
	 * Runs once after XML inflation and again on every setter that passes in data. The first run
	 * inflates city_picker into this layout; every run binds the data and listeners again.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// onFinishInflate is called again by every setter, so this check keeps the layout from
		// being inflated more than once.
		if (provincePicker == null) {
			LayoutInflater.from(getContext()).inflate(R.layout.city_picker, this);
			provincePicker = (ScrollerNumberPicker) findViewById(R.id.province);
			cityPicker = (ScrollerNumberPicker) findViewById(R.id.city);
		}
		
		// With no provinces, both columns keep their old data, but the listeners are still
		// attached again.
		if(provAddressList.size() != 0){
			Log.v(TAG,"3333" + provAddressList );
			provincePicker.setData(provAddressList);
			provincePicker.setDefault(0);
			// The city column starts from the cities of the province listed first: from proMap, or
			// from setCityInfo's list when the data came that way (proMap is then empty).
			cityPicker.setData(proMap.isEmpty() ? cityAddressList : proMap.get(provAddressList.get(0)));
			cityPicker.setDefault(0);
		}


		provincePicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
			@Override
			public void endSelect(int id, String text) {

				Log.v(TAG,"id-->" + id  +"text----->" + text );
				// Blank text returns early, leaving tempProvinceIndex unchanged and posting no
				// refresh.
				if(text==null || text.equals("")) return;
				// Only a new index reloads the cities. Stopping on the same province again just
				// posts the refresh.
				if( tempProvinceIndex!=id){
					System.out.println("endselect");
					String selectDay = cityPicker.getSelectedText();
					Log.v(TAG,"selectDay" + selectDay);

					//设置市值
					Log.v(TAG,"55555555");
					// proMap is looked up by the province text. Otherwise getCurrentCity uses the
					// position id and overwrites cityAddressList.
					ArrayList<String> cities = proMap.isEmpty() ? getCurrentCity(id) : proMap.get(text);
					cityPicker.setData(cities);
					cityPicker.setDefault(0);
						setProvAddressName(text);
						// The default city becomes the first city of the new province. Its city
						// list (proMap's entry, or from setCityInfo's data) must not be empty.
						setCounAddressName(cities.get(0));
						setCounAddressId(0);
						// Forces the next city endSelect to count as a change, even if it lands on
						// the same index.
						temCityIndex = -1;


					// Scrolls back to the last entry when id runs past the list. For example, with
					// 34 provinces and id 35, it calls setDefault(33).
					int lastDay=Integer.valueOf(provincePicker.getListSize());
					if(id>lastDay)
						provincePicker.setDefault(lastDay-1);



				}
				tempProvinceIndex=id;
				// Posting the message, rather than calling the listener directly, delays the
				// callback until the handler's looper processes it.
				Message message = new Message();
				message.what = REFRESH_VIEW;
				handler.sendMessage(message);
			}

			@Override
			public void selecting(int id, String text) {

			}
		});
		
		cityPicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
			@Override
			public void selecting(int id, String text) {

				Log.v(TAG,"id-->" + id  +"text----->" + text );
			}

			@Override
			public void endSelect(int id, String text) {
				Log.v(TAG,"id-->" + id  +"text----->" + text );
				if(text==null || text.equals("")) return;
				// The city index and name are stored only when the index differs from the last one
				// handled.
				if( temCityIndex!=id){
					String selectDay = provincePicker.getSelectedText();
					Log.v(TAG,"selectDay" + selectDay);
					//设置市值
					setCounAddressId(id);
					setCounAddressName(text);

					Log.v(TAG,"wwwwww" +  getCounAddressName());

				}
				temCityIndex=id;
				Message message = new Message(); 
				message.what = REFRESH_VIEW; 
				handler.sendMessage(message); 
			}
		});
	}




	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() { 
        @Override 
        public void handleMessage(Message msg) { 
        	super.handleMessage(msg); 
        	switch (msg.what) { 
            case REFRESH_VIEW: 
            	if(onSelectingListener!=null)
					onSelectingListener.selected(true);
                break; 
            default: 
                break; 
        	} 
        } 
	};
	
	public void setOnSelectingListener(OnSelectingListener onSelectingListener) {
		this.onSelectingListener = onSelectingListener;
	}
	
	public String getCity_code_string() {
		return city_code_string;
	}


	public String getCity_string() {
		// Joins the three columns' selected texts with no separator.
		city_string=provincePicker.getSelectedText()+cityPicker.getSelectedText()+counyPicker.getSelectedText();
		return city_string;
	}

	public KtvCityPositionListRun.KtvCityPositionListBean getInfo() {
		return info;
	}

	/**
	 * Sets flag and replaces the data read by getCurrentCityName. onFinishInflate itself reads
	 * only the lists, so the columns rebind from those.
	 */
	public void setInfo(KtvCityPositionListRun.KtvCityPositionListBean info) {
		Log.v(TAG,"6666666666666666");
		this.flag = 1;
		this.info = info;
		onFinishInflate();
	}



}
