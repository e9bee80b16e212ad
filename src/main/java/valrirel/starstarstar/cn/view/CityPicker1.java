/*
 * A one-column picker that lists the entries of provAddressList and maps each one, through
 * cityMap, to a list of CityNewInfo records. The constructors require an OnCustomViewListener
 * context and call its onCityInfo. setCityInfo supplies the data and reruns onFinishInflate.
 * Binding or choosing an entry records its text as ktvAddressName and the ktv_id of the first
 * record in its list as ktvAddressId. Each finished scroll posts REFRESH_VIEW, so the
 * OnSelectingListener is notified through the handler.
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
import valrirel.starstarstar.cn.protocol.KtvCityPositionListRun;

public class CityPicker1 extends LinearLayout {

	private static final int REFRESH_VIEW = 1;
	public static final String TAG = "CityPicker";
	private OnCityListener mlistener;
	private Context context;
	private ScrollerNumberPicker provincePicker;
	private ScrollerNumberPicker cityPicker;
	private ScrollerNumberPicker counyPicker;
	private String city_string;
	public interface OnSelectingListener
	{
		void selected(boolean selected);
	}
	private int tempProvinceIndex = -1;
	private int temCityIndex = -1;
	private int tempCounyIndex = -1;
	private OnSelectingListener onSelectingListener;
	private int currentIndex = -1;


	private ArrayList<String> provAddressList = new ArrayList<String>();
	private ArrayList<String> cityAddressList = new ArrayList<String>();
	private String ktvAddressId;
	private String ktvAddressName;
	private OnCustomViewListener mCallback;
	/**
	 * Keyed by the texts shown in the column. Every key needs a non-empty list, because the id is
	 * read from element 0.
	 */
	private HashMap<String,ArrayList<KtvCityPositionListRun.KtvCityPositionListBean.Body.CityNewInfo>> cityMap  =new HashMap<>();
	public CityPicker1(Context context) {
		super(context);
		this.context=context;
		try {
			mCallback=(OnCustomViewListener)context;
		} catch (ClassCastException e) {
			throw new ClassCastException(context.toString()
					+ " must implement OnHeadlineSelectedListener");
		}
		mCallback.onCityInfo();

	}
	
	public CityPicker1(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		try {
			mCallback=(OnCustomViewListener)context;
		} catch (ClassCastException e) {
			throw new ClassCastException(context.toString()
					+ " must implement OnHeadlineSelectedListener");
		}
		mCallback.onCityInfo();
	}

	/**
	 * Replaces both data sources and rebinds the column immediately.
	 */
	public void setCityInfo(ArrayList<String> provAddressList , HashMap<String,ArrayList<KtvCityPositionListRun.KtvCityPositionListBean.Body.CityNewInfo>> cityMap){
		this.cityMap = cityMap;
		this.provAddressList = provAddressList;
		onFinishInflate();
	}


	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Inflates city_picker1 only once and looks up only the province column.
		if (provincePicker == null) {
			LayoutInflater.from(getContext()).inflate(R.layout.city_picker1, this);
			provincePicker = (ScrollerNumberPicker) findViewById(R.id.province);
		}

		Log.v(TAG,"tttt" + cityAddressList.size() );
		
		if(provAddressList.size() != 0){
			Log.v(TAG,"3333" + provAddressList );
			provincePicker.setData(provAddressList);
			provincePicker.setDefault(0);
			// The first entry is selected by default. With entries "A" and "B", the name becomes
			// "A" and the id becomes the ktv_id of cityMap.get("A").get(0).
			setKtvAddressName(provAddressList.get(0));
			setKtvAddressId(cityMap.get(provAddressList.get(0)).get(0).getKtv_id());
			Log.v(TAG,"IIIIIIIIIII" + cityMap.get(provAddressList.get(0)).get(0).getKtv_id());
		}

		provincePicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
			@Override
			public void selecting(int id, String text) {

			}

			@Override
			public void endSelect(int id, String text) {

				Log.v(TAG,"id-->" + id  +"text----->" + text );
				// Blank text returns early without posting a refresh.
				if(text==null || text.equals("")) return;
				// Only a changed index updates the stored id and name, and the id is looked up by
				// text, not by position.
				if( tempProvinceIndex!=id){
					System.out.println("endselect");
					setKtvAddressId(cityMap.get(text).get(0).getKtv_id());
					Log.v(TAG,"ggggg" + cityMap.get(text).get(0).getKtv_id());
					setKtvAddressName(text);

					// Scrolls back to the last entry when id passes the list size. For example,
					// with 10 entries and id 11, it calls setDefault(9).
					int lastDay=Integer.valueOf(provincePicker.getListSize());
					if(id>lastDay)
						provincePicker.setDefault(lastDay-1);



				}
				// Records the index and posts REFRESH_VIEW for both changed and repeated
				// selections.
				tempProvinceIndex=id;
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

	public String getCity_string() {
		city_string=provincePicker.getSelectedText()+cityPicker.getSelectedText()+counyPicker.getSelectedText();
		return city_string;
	}

	/**
	 * Null until setCityInfo binds a non-empty list or a selection sets it.
	 */
	public String getKtvAddressId() {
		return ktvAddressId;
	}

	public void setKtvAddressId(String ktvAddressId) {
		this.ktvAddressId = ktvAddressId;
	}

	public String getKtvAddressName() {
		return ktvAddressName;
	}

	public void setKtvAddressName(String ktvAddressName) {
		this.ktvAddressName = ktvAddressName;
	}
}
