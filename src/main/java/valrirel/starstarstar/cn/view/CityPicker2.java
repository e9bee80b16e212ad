/*
 * Drives three linked wheels for picking a province, city and district from an address tree in
 * info, where each province holds cities and each city holds districts. The constructor requires
 * the host context to implement OnCustomViewListener and calls its onCityInfo. setCityInfo1 then
 * installs the tree and province names and reruns onFinishInflate, which, when names are present,
 * fills the wheels starting at the first entry of each level. When a wheel stops, its listener
 * refills the wheels below it, and lookup helpers store the chosen names and codes in fields read
 * through getters. Stops that pass the listeners' early checks post REFRESH_VIEW, which the
 * handler passes to the optional OnSelectingListener.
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
import valrirel.starstarstar.cn.protocol.AllAddressRun;
import valrirel.starstarstar.cn.protocol.CityListRun;
import valrirel.starstarstar.cn.protocol.CityRun;
import valrirel.starstarstar.cn.protocol.KtvCityPositionListRun;

public class CityPicker2 extends LinearLayout {
    public static final String TAG = "CityPicker";

    private ScrollerNumberPicker provincePicker;
    private ScrollerNumberPicker cityPicker;
    private ScrollerNumberPicker counyPicker;
    private OnCityListener mlistener;

    /**
     * Index each wheel last handled; -1 means none, so the next stop on any index counts as a
     * change.
     */
    private int tempProvinceIndex = -1;
    private int temCityIndex = -1;
    private int tempCounyIndex = -1;


    private String city_string;//返回的地址数据
    /**
     * Wheel positions the lookups use to index info.getList(), its cities and its districts; they
     * start at 0 to match setDefault(0).
     */
    private int currentProvince = 0;
    private int currentCityIndex = 0;
    private int currentCounIndex = 0;

    /**
     * Province names for the first wheel, replaced wholesale by setCityInfo1; the wheels are
     * filled only when this list is non-empty.
     */
    private ArrayList<String> provAddressList = new ArrayList<>();//初始化省份地址
    private ArrayList<String> cityAddressList = new ArrayList<>();//初始化城市地址
    private ArrayList<String> cityAddressCodeList = new ArrayList<>();//初始化城市邮编地址
    /**
     * Shared buffer that getCurrentCount and getEndCount clear and refill, so every list they
     * return is this same object.
     */
    private ArrayList<String> counAddressList = new ArrayList<>();//初始化县区地址
    private ArrayList<String> initCityList = new ArrayList<>();
    private ArrayList<String> initCounList = new ArrayList<>();
    private ArrayList<String> nullAddressList = new ArrayList<>();

    private HashMap<String, ArrayList<KtvCityPositionListRun.KtvCityPositionListBean.Body.CityNewInfo>> cityMap = new HashMap<>();

    /**
     * Address tree every lookup reads; starts as a new empty Body until setCityInfo1 replaces it.
     */
    private AllAddressRun.AllAddressResultBean.Body info = new AllAddressRun.AllAddressResultBean.Body();
    /**
     * Name and code of the current province, city and district, written by the lookup methods and
     * read through the getters below.
     */
    private String ProvAddressCode;
    private String ProvAddressName;
    private String CityAddressCode;
    private String CityAddressName;
    private String CounAddressCode;
    private String CounAddressName;
    private OnCustomViewListener mCallback;
    private Context context;


    public interface OnSelectingListener {

        public void selected(boolean selected);
    }

    private OnSelectingListener onSelectingListener;
    private static final int REFRESH_VIEW = 0x001;


    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread
     * building the view; the listener is called on a later turn of that loop, not inside the wheel
     * callback.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH_VIEW:
                    if (onSelectingListener != null)
                        onSelectingListener.selected(true);
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Casts the context to OnCustomViewListener, rethrowing with a message when it is not one,
     * then calls onCityInfo; at that point no wheel has been looked up yet.
     */
    public CityPicker2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // 使 Activity 实现 OnCustomViewListener 接口
        try {
            mCallback = (OnCustomViewListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
        // 触发回调事件
        mCallback.onCityInfo();
    }

    /**
     * Same as the XML constructor: the context must implement OnCustomViewListener or a
     * ClassCastException is thrown.
     */
    public CityPicker2(Context context) {
        super(context);
        this.context = context;

        // 使 Activity 实现 OnCustomViewListener 接口
        try {
            mCallback = (OnCustomViewListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
        // 触发回调事件
        mCallback.onCityInfo();
    }



    //设置地址数据并重新加载选择器
    public void setCityInfo1(AllAddressRun.AllAddressResultBean.Body info, ArrayList<String> provAddressList) {
        // Replaces the tree and the province names, then runs onFinishInflate again, which
        // inflates city_picker2 only if it is not inflated yet. Province names must follow the order
        // of info.getList(), because a wheel index is used as a list index.
        this.info = info;
        this.provAddressList = provAddressList;

        onFinishInflate();

    }

    /**
     * Names of the cities of province 0, in list order, refilled into initCityList; province 0
     * must exist.
     */
    public ArrayList<String> getInitCity() {
        if (info != null) {
            initCityList.clear();
            for (int x = 0; x < info.getList().get(0).getCity().size(); x++) {
                initCityList.add(info.getList().get(0).getCity().get(x).getName());
            }
            return initCityList;
        } else
            return null;

    }

    /**
     * Names of the districts of province 0's first city; province 0 must have at least one city.
     */
    public ArrayList<String> getInitCoun() {
        if (info != null) {
            initCounList.clear();
            for (int y = 0; y < info.getList().get(0).getCity().get(0).getDistrict().size(); y++) {
                initCounList.add(info.getList().get(0).getCity().get(0).getDistrict().get(y).getName());
            }
            return initCounList;
        } else
            return null;

    }

    //获取市
    public ArrayList<String> getCurrentCity(int currentProv) {
        // Refills the shared cityAddressList with the city names of province currentProv, an index
        // taken from the province wheel.
        if (info != null) {
            cityAddressList.clear();
            for (int x = 0; x < info.getList().get(currentProv).getCity().size(); x++) {
                cityAddressList.add(info.getList().get(currentProv).getCity().get(x).getName());
            }
            return cityAddressList;
        } else
            return null;

    }

    //获取县区
    public ArrayList<String> getCurrentCount(int currentProv, int currentCity) {
        // Districts of city currentCity in province currentProv, written into the shared
        // counAddressList.
        if (info != null) {
            counAddressList.clear();
            for (int y = 0; y < info.getList().get(currentProv).getCity().get(currentCity).getDistrict().size(); y++) {
                counAddressList.add(info.getList().get(currentProv).getCity().get(currentCity).getDistrict().get(y).getName());
            }

            return counAddressList;
        } else
            return null;


    }

    //获取县区
    public ArrayList<String> getEndCount(int currentProv) {
        // Districts of the first city of province currentProv, used when a province changes; a
        // province with no cities yields the empty shared list, and the province listener then
        // leaves the district wheel as it was.
        if (info != null) {
            counAddressList.clear();
            if (info.getList().get(currentProv).getCity().size() == 0) {
                Log.v(TAG, "QQQQQ" + info.getList().get(currentProv).getCity().size());
                return counAddressList;
            } else {
                for (int y = 0; y < info.getList().get(currentProv).getCity().get(0).getDistrict().size(); y++) {
                    counAddressList.add(info.getList().get(currentProv).getCity().get(0).getDistrict().get(y).getName());
                }
                return counAddressList;
            }
        } else
            return null;

    }

    //获取省份码
    public String getProvCode(String provName) {
        // Stores the code of each province whose name equals provName into ProvAddressCode, so the
        // last match wins and no match leaves the old code; callers read it through
        // getProvAddressCode, as the method returns null in every case.
        for (int x = 0; x < info.getList().size(); x++) {
            if (info.getList().get(x).getName().equals(provName)) {
                setProvAddressCode(info.getList().get(x).getCode());
                Log.v(TAG, "YYYY" + getProvAddressCode());
            }
        }
        return null;

    }

    //获取市码
    public String getCityCode(int currentProv, String cityName) {
        // With a null cityName, the first pass takes city 0: a non-empty code is stored with its
        // name and returned, while an empty or null code is only logged and no later city matches,
        // since equals(null) is false. With a name, every matching city overwrites the code and
        // name and null is returned; cities A(1) and B(2) with name B give code 2, name B. A
        // province with no cities changes nothing.
        for (int y = 0; y < info.getList().get(currentProv).getCity().size(); y++) {
            if (cityName == null) {
                String cityCode = info.getList().get(currentProv).getCity().get(0).getCode();
                String CityName = info.getList().get(currentProv).getCity().get(0).getName();
                if (cityCode != null && !cityCode.equals("")) {
                    setCityAddressCode(cityCode);
                    setCityAddressName(CityName);
                    return cityCode;
                } else
                    Log.v(TAG, "没有邮编");
            }
            if (info.getList().get(currentProv).getCity().get(y).getName().equals(cityName)) {

                setCityAddressCode(info.getList().get(currentProv).getCity().get(y).getCode());
                setCityAddressName(info.getList().get(currentProv).getCity().get(y).getName());
            }
        }
        return null;
    }

    //获取县区码
    public void getCounCode(int currentProv, int currentCity, String counName) {
        // A province with no cities, or a city with no districts, leaves the district name and
        // code from the earlier selection untouched.
        if (info.getList().get(currentProv).getCity().size() == 0) {


        } else {
            if (info.getList().get(currentProv).getCity().get(currentCity).getDistrict().size() == 0) {

            } else {
                for (int z = 0; z < info.getList().get(currentProv).getCity().get(currentCity).getDistrict().size(); z++) {

                    // A null counName means the first district: its name and code are stored, and
                    // the method returns as soon as that code is non-empty.
                    if (counName == null) {
                        String counCode = info.getList().get(currentProv).getCity().get(currentCity).getDistrict().get(0).getCode();

                        String counname = info.getList().get(currentProv).getCity().get(currentCity).getDistrict().get(0).getName();
                        if (counCode != null && !counCode.equals("")) {
                            setCounAddressCode(counCode);
                            setCounAddressName(counname);
                            return;
                        }

                    }
                    // With a name, every district whose name matches overwrites the stored pair,
                    // so the last match wins.
                    if (info.getList().get(currentProv).getCity().get(currentCity).getDistrict().get(z).getName().equals(counName)) {

                        setCounAddressCode(info.getList().get(currentProv).getCity().get(currentCity).getDistrict().get(z).getCode());
                        setCounAddressName(info.getList().get(currentProv).getCity().get(currentCity).getDistrict().get(z).getName());
                    }
                }
            }


        }
    }

    /**
     * Only index 0 is acted on at each level, so this seeds the province, city and district name
     * and code with the first entry of each, matching the wheels' setDefault(0); an empty level
     * leaves its fields and those below unchanged.
     */
    public void setProvCode() {
        if (info != null) {
            //获取省份码
            for (int x = 0; x < info.getList().size(); x++) {
                if (x == 0) {
                    Log.v(TAG, "currentProvince" + info.getList().get(0).getName());
                    setProvAddressName(info.getList().get(0).getName());
                    setProvAddressCode(info.getList().get(0).getCode());

                    for (int y = 0; y < info.getList().get(0).getCity().size(); y++) {

                        if (y == 0) {
                            Log.v(TAG, "currentCity" + info.getList().get(0).getCity().get(0).getName());
                            setCityAddressName(info.getList().get(0).getCity().get(0).getName());
                            setCityAddressCode(info.getList().get(0).getCity().get(0).getCode());

                            //获取县区码
                            for (int z = 0; z < info.getList().get(0).getCity().get(0).getDistrict().size(); z++) {


                                if (z == 0) {

                                    Log.v(TAG, "currentCount" + info.getList().get(0).getCity().get(0).getDistrict().get(0).getName());
                                    setCounAddressName(info.getList().get(0).getCity().get(0).getDistrict().get(0).getName());
                                    setCounAddressCode(info.getList().get(0).getCity().get(0).getDistrict().get(0).getCode());

                                }
                            }
                        }
                    }
                }
            }
        }
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs both after XML inflation and from setCityInfo1; the null check inflates
        // city_picker2 only once, while the wheels are looked up again on every call.
        if (provincePicker == null)
            LayoutInflater.from(getContext()).inflate(R.layout.city_picker2, this);
        provincePicker = (ScrollerNumberPicker) findViewById(R.id.province);
        cityPicker = (ScrollerNumberPicker) findViewById(R.id.city);
        counyPicker = (ScrollerNumberPicker) findViewById(R.id.couny);

        // With no province names the wheels are not filled, though listeners are still attached
        // below.
        if (provAddressList.size() != 0) {
            provincePicker.setData(provAddressList);
            provincePicker.setDefault(0);

            // City and district wheels start on province 0 and its first city, matching
            // setDefault(0) on the province wheel.
            cityPicker.setData(getInitCity());
            cityPicker.setDefault(0);

            counyPicker.setData(getInitCoun());
            counyPicker.setDefault(0);

            // Seeds the stored names and codes for that default selection, so the getters return
            // values before any wheel moves.
            setProvCode();

        }

        // Each call of onFinishInflate attaches fresh listeners; all three share currentProvince,
        // currentCityIndex and the temp indices.
        provincePicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {


            @Override
            public void endSelect(final int id, final String text) {
                Log.v(TAG, "id-->" + id + "text----->" + text);
                // An empty item text ends handling with no update and no refresh message.
                if (text.equals("") || text == null)
                    return;
                // Work is done only when the province differs from the last handled one; the
                // refresh message below is still sent every time.
                if (tempProvinceIndex != id) {
                    System.out.println("endselect");
                    currentProvince = id;
                    // A new province resets the city choice to 0 and marks the lower wheels
                    // unhandled, so their next stop is processed even at the same index.
                    currentCityIndex = 0;
                    temCityIndex = -1;
                    tempCounyIndex = -1;

                    final ArrayList<String> tempIndexCity = getCurrentCity(id);
                    Log.v("XXXXXX", tempIndexCity.size() + "");
                    // A province with no cities keeps the previous city list on the wheel; the
                    // city listener then drops every stop, because any index fails the check
                    // against a zero size.
                    if (tempIndexCity.size() != 0) {

                        cityPicker.setData(tempIndexCity);
                        cityPicker.setDefault(0);

                    }

                    final ArrayList<String> tempEndCity = getEndCount(id);
                    if (tempEndCity.size() != 0) {

                        counyPicker.setData(tempEndCity);
                        counyPicker.setDefault(0);
                    }
                    // currentProvince must be set before these calls: the name comes from the
                    // wheel text, and the city and district fall back to the first entries of the
                    // new province.
                    setProvAddressName(text);
                    getProvCode(text);
                    getCityCode(currentProvince, null);
                    getCounCode(currentProvince, 0, null);


                    Log.v(TAG, "currentP" + getProvAddressCode() + "currentCityIndex" + getCityAddressCode() + "currentCounIndex" + getCounAddressCode());
                    Log.v(TAG, "省" + getProvAddressName() + "市" + getCityAddressName() + "区" + getCounAddressName());
                }
                // Recorded after the branch, so stopping again on the same province skips the
                // refill.
                tempProvinceIndex = id;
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
            public void endSelect(final int Cityid, final String text) {
                Log.v(TAG, "id-->" + Cityid + "text----->" + text);
                if (text.equals("") || text == null)
                    return;
                // Drops stops past the current province's city count, which can occur while the
                // wheel still shows another province's cities.
                if (Cityid >= info.getList().get(currentProvince).getCity().size())
                    return;
                if (temCityIndex != Cityid) {
                    currentCityIndex = Cityid;
                    tempCounyIndex = -1;
                    // Refills districts for the chosen city; the stored city is then found by the
                    // wheel text, and the district falls back to the first one.
                    final ArrayList<String> tempIndexCount = getCurrentCount(currentProvince, Cityid);
                    Log.v("HHHHHHH", tempIndexCount + "");
                    if (tempIndexCount.size() != 0) {

                        counyPicker.setData(tempIndexCount);
                        counyPicker.setDefault(0);
                    }


                    getCityCode(currentProvince, text);
                    getCounCode(currentProvince, Cityid, null);
                    Log.v(TAG, "currentP" + getProvAddressCode() + "currentCityIndex" + getCityAddressCode() + "currentCounIndex" + getCounAddressCode());
                    Log.v(TAG, "省" + getProvAddressName() + "市" + getCityAddressName() + "区" + getCounAddressName());
                }
                temCityIndex = Cityid;
                Message message = new Message();
                message.what = REFRESH_VIEW;
                handler.sendMessage(message);


            }

            @Override
            public void selecting(int id, String text) {
                Log.v(TAG, "id-->" + id + "text----->" + text);
            }
        });

        counyPicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {

            @Override
            public void endSelect(final int Counyid, final String text) {
                if (text.equals("") || text == null)
                    return;
                if (tempCounyIndex != Counyid) {
                    // Finds the district by text among the current city's districts; the province
                    // and city indices come from the other two listeners.
                    getCounCode(currentProvince, currentCityIndex, text);
                    Log.v(TAG, "currentP" + getProvAddressCode() + "currentCityIndex" + getCityAddressCode() + "currentCounIndex" + getCounAddressCode());
                    Log.v(TAG, "省" + getProvAddressName() + "市" + getCityAddressName() + "区" + getCounAddressName());
                }
                tempCounyIndex = Counyid;
                Message message = new Message();
                message.what = REFRESH_VIEW;
                handler.sendMessage(message);

            }

            @Override
            public void selecting(int id, String text) {

            }

        });


    }

    public void setOnSelectingListener(OnSelectingListener onSelectingListener) {
        this.onSelectingListener = onSelectingListener;
    }

    public String getCity_string() {
        // Joins the three selected texts with no separator, so A, B and C give ABC, and caches the
        // result in city_string.
        city_string = provincePicker.getSelectedText() + cityPicker.getSelectedText() + counyPicker.getSelectedText();
        return city_string;
    }

    public String getProvAddressCode() {
        return ProvAddressCode;
    }

    public void setProvAddressCode(String provAddressCode) {
        ProvAddressCode = provAddressCode;
    }

    public String getProvAddressName() {
        return ProvAddressName;
    }

    public void setProvAddressName(String provAddressName) {
        ProvAddressName = provAddressName;
    }

    public String getCityAddressCode() {
        return CityAddressCode;
    }

    public void setCityAddressCode(String cityAddressCode) {
        CityAddressCode = cityAddressCode;
    }

    public String getCityAddressName() {
        return CityAddressName;
    }

    public void setCityAddressName(String cityAddressName) {
        CityAddressName = cityAddressName;
    }

    public String getCounAddressCode() {
        return CounAddressCode;
    }

    public void setCounAddressCode(String counAddressCode) {
        CounAddressCode = counAddressCode;
    }

    public String getCounAddressName() {
        return CounAddressName;
    }

    public void setCounAddressName(String counAddressName) {
        CounAddressName = counAddressName;
    }
}
