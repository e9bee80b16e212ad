/*
 * Lets the user pick a city and hands it back to the calling screen through setResult with code 40
 * and the extras city, lat and lon. On creation, init builds several pieces: the letter-grouped
 * list, the search box, the side letter index and a header of quick picks. It also starts AMap
 * location updates. requestCity then fetches the city list, and onHttpResult files each name under
 * its initial letter. Choosing a listed or quick-pick name sends it to GeocodeSearch, and
 * onGeocodeSearched turns the first match into the result. Tapping the located-city label returns
 * the stored first fix directly instead.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;

import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.adapter.KtvExpandAdapter;
import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocol.AllAddressRun;
import valrirel.starstarstar.cn.protocol.CityListRun;
import valrirel.starstarstar.cn.protocol.KtvCityRun;
import valrirel.starstarstar.cn.protocol.KtvInfoRun;
import valrirel.starstarstar.cn.protocol.KtvSearchCity;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.view.AssortView;

import m.framework.utils.Utils;

import net.sourceforge.pinyin4j.PinyinHelper;

public class KtvLocationActivity extends HttpMyActBase implements View.OnClickListener,
        AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * First non-null fix from onLocationChanged. Its city is shown in tv_loctext, and it is what
     * setLocationBack returns. Later fixes replace it only through getLocation.
     */
    private AMapLocation firstLocation;
    /**
     * Most recent fix, updated on every non-null callback. It is copied into firstLocation only by
     * getLocation.
     */
    private AMapLocation lastLocation;
    /**
     * tv_loctext is the located-city label. The other nine sit in the same header, and each one
     * geocodes its own text when tapped.
     */
    private TextView tv_loctext, tv_loctext01, tv_loctext02, tv_loctext03, tv_loctext04,
            tv_loctext05, tv_loctext06, tv_loctext07, tv_loctext08, tv_loctext09;
    private EditText et_search;

    private AssortView assortview;
    private LocationManagerProxy mAMapLocationManager;

    /**
     * Group headers in the same order as strArry, so a group's index equals strArry.indexOf of its
     * letter; "#" is group 26.
     */
    private String[] groupList = new String[]{"A", "B", "C", "D", "E", "F",
            "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
            "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private KtvExpandAdapter adapter;
    private MyTextCliclistener textClicListener;
    /**
     * One list of city names per entry of groupList. onHttpResult fills it, and the child-click
     * handler reads it with the group and child indices the list view reports.
     */
    private ArrayList<ArrayList<String>> childList;
    private ExpandableListView elistview;
    private GeocodeSearch geocoderSearch;
    LatLng latLng;
    private List<KtvInfoRun.KtvInfoResultBean.Body.Ktv> ktv;
    LatLonPoint latLonPoint;
    private GeocodeQuery geocodeQuery;
    /**
     * Lookup string that the search box, the side index and onHttpResult use to turn an initial
     * into a group index, e.g. "C" gives 2.
     */
    private String strArry = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    /**
     * Group the search box last scrolled to. It starts at 0, so a first query beginning with A
     * does not move the list.
     */
    private int searchPosition = 0;
    LatLng currtLatLag;
    /**
     * Request ids that onHttpResult uses to tell the province response from the city response.
     */
    private static int REQUEST_DATA = 111;
    private static int REQUEST_DATA_CITY = 112;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.ktv_location_activity);
        addTextNav(this, "", "");
        init();

        // The city list is requested only after init has built childList and the adapter, because
        // the response handler writes into both.
        requestCity();
    }


    private void requestPrivice() {
        quickHttpRequest(REQUEST_DATA, new AllAddressRun());
    }

    private void requestCity() {
        quickHttpRequest(REQUEST_DATA_CITY, new KtvCityRun());
    }

    private void init() {
        et_search = (EditText) findViewById(R.id.et_search);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Scrolls to the group of the query's first character. An empty box returns early and
            // leaves the list where it is.
            @Override
            public void afterTextChanged(Editable s) {
                String text = et_search.getText().toString();
                if (Utils.isNullOrEmpty(text)) {
                    return;
                }

                String first = null;
                char srcChar = text.charAt(0);

                // pinyin4j returns readings for Chinese characters and null for other characters,
                // and that choice selects the branch below.
                String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(srcChar);

                if (pinyin == null) {
                    if (srcChar >= 'a' && srcChar <= 'z') {
                        // Subtracting 32 maps ASCII lowercase to uppercase, e.g. 'k' (107) becomes
                        // 'K' (75).
                        srcChar -= 32;
                    }
                    // 非字母的字符归入 # 分组
                    if (srcChar >= 'A' && srcChar <= 'Z') {
                        first = String.valueOf(srcChar);
                    } else {
                        first = "#";
                    }
                } else {
                    // Readings are lowercase, so the first letter of the first reading is
                    // uppercased the same way; a reading "bei3" yields "B".
                    first = String.valueOf((char) (pinyin[0].charAt(0) - 32));
                }

                // 根据搜索文字作出对应的结果
                if (first != null) {
                    int position = strArry.indexOf(first);
                    // The position < 26 check keeps "#" (index 26) from scrolling, and a repeat of
                    // the current group is skipped.
                    if (position != searchPosition && position < 26) {
                        searchPosition = strArry.indexOf(first);
                        elistview.setSelectedGroup(searchPosition);
                    }
                }
            }
        });


        textClicListener = new MyTextCliclistener();

        // Asks the "lbs" provider for updates at most every 2000 ms and 10 m, delivered to
        // onLocationChanged.
        if (null == mAMapLocationManager) {
            mAMapLocationManager = LocationManagerProxy.getInstance(this);
            mAMapLocationManager.requestLocationUpdates(
                    "lbs", 2000, 10, this);
        }
        assortview = (AssortView) findViewById(R.id.assortview);
        assortview.setOnTouchAssortListener(new AssortView.OnTouchAssortListener() {
            // The popup shows the touched letter. It is created on the first touch of a gesture
            // and dropped on release, so each gesture builds a fresh one while layoutView and text
            // are reused.
            PopupWindow popupWindow;
            View layoutView = LayoutInflater.from(KtvLocationActivity.this).inflate(R.layout.expand_popwindow, null);
            TextView text = (TextView) layoutView.findViewById(R.id.tv_show);


            @Override
            public void onTouchAssortListener(String str) {

                Log.v("tag", str);
                if (popupWindow != null) {
                    text.setText(str);
                } else {
                    // A square popup sized by expand_popwidth on both sides, non-focusable and
                    // centered over the window's decor view.
                    popupWindow = new PopupWindow(layoutView, getResources().getDimensionPixelSize(R.dimen.expand_popwidth), getResources().getDimensionPixelSize(R.dimen.expand_popwidth), false);
                    popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);

                }
                text.setText(str);
                // Letters not in strArry give -1 and are ignored; any other letter brings the
                // group with the same index into view.
                int index = strArry.indexOf(str);
                if (index != -1) {
                    if (childList.size() > 0) {
                        elistview.setSelectedGroup(index);
                    }
                }

            }

            @Override
            public void onTouchAssortUP() {

                Log.v("tag", "UP");
                if (popupWindow != null) popupWindow.dismiss();
                popupWindow = null;
            }
        });
        elistview = (ExpandableListView) findViewById(R.id.elistview);
        elistview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                // The tapped child's name is geocoded. Returning true marks the click as handled.
                getStr2Loction(childList.get(groupPosition).get(childPosition));
                return true;
            }
        });
        // Header row holding the located-city label and nine quick-pick cities. It is added below
        // as a non-selectable header above the groups.
        LinearLayout myLinerlayout = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.search_ktv_item, null);
        tv_loctext = (TextView) myLinerlayout.findViewById(R.id.tv_loctext);
        tv_loctext01 = (TextView) myLinerlayout.findViewById(R.id.tv_loctext01);
        tv_loctext02 = (TextView) myLinerlayout.findViewById(R.id.tv_loctext02);
        tv_loctext03 = (TextView) myLinerlayout.findViewById(R.id.tv_loctext03);
        tv_loctext04 = (TextView) myLinerlayout.findViewById(R.id.tv_loctext04);
        tv_loctext05 = (TextView) myLinerlayout.findViewById(R.id.tv_loctext05);
        tv_loctext06 = (TextView) myLinerlayout.findViewById(R.id.tv_loctext06);
        tv_loctext07 = (TextView) myLinerlayout.findViewById(R.id.tv_loctext07);
        tv_loctext08 = (TextView) myLinerlayout.findViewById(R.id.tv_loctext08);
        tv_loctext09 = (TextView) myLinerlayout.findViewById(R.id.tv_loctext09);
        tv_loctext01.setOnClickListener(textClicListener);
        tv_loctext02.setOnClickListener(textClicListener);
        tv_loctext03.setOnClickListener(textClicListener);
        tv_loctext04.setOnClickListener(textClicListener);
        tv_loctext05.setOnClickListener(textClicListener);
        tv_loctext06.setOnClickListener(textClicListener);
        tv_loctext07.setOnClickListener(textClicListener);
        tv_loctext08.setOnClickListener(textClicListener);
        tv_loctext09.setOnClickListener(textClicListener);


        // The located-city label goes through the activity's onClick, unlike the quick picks,
        // which geocode their text.
        tv_loctext.setOnClickListener(this);
        elistview.addHeaderView(myLinerlayout, null, false);
        // All 27 groups exist from the start, empty, so any index taken from strArry is valid
        // before data arrives.
        childList = new ArrayList<ArrayList<String>>();
        for (int i = 0; i < groupList.length; i++) {
            ArrayList<String> children = new ArrayList<String>();
            childList.add(children);
        }
        adapter = new KtvExpandAdapter(this, groupList, childList);
        elistview.setAdapter(adapter);
        // Every group is expanded up front, so the cities show without tapping any header.
        for (int i = 0, length = groupList.length; i < length; i++) {
            elistview.expandGroup(i);
        }

    }

    private void getStr2Loction(String cityName) {
        // A new GeocodeSearch is created for each query with this activity as listener. The answer
        // arrives asynchronously in onGeocodeSearched.
        geocodeQuery = new GeocodeQuery(cityName, "");
        geocoderSearch = new GeocodeSearch(KtvLocationActivity.this);
        geocoderSearch.setOnGeocodeSearchListener(KtvLocationActivity.this);
        geocoderSearch.getFromLocationNameAsyn(geocodeQuery);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Updates are removed before the proxy is destroyed. Clearing the field lets the null
        // check in init create a new proxy.
        if (mAMapLocationManager != null) {
            mAMapLocationManager.removeUpdates(this);
            mAMapLocationManager.destory();
        }
        mAMapLocationManager = null;
    }

    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj) throws Exception {
        // 一级，省份数据获取
        if (REQUEST_DATA == id) {
            // A failed response shows the server message.
            if (obj.isCODE_200()) {
                AllAddressRun.AllAddressResultBean allAddressBean = (AllAddressRun.AllAddressResultBean) obj;
                ArrayList<CityListRun> list = (ArrayList<CityListRun>)allAddressBean.getBody().getList();


            } else {
                showToast(obj.getMsg());
            }
        }

        if (REQUEST_DATA_CITY == id) {
            if (obj.isCODE_200()) {
                KtvCityRun.KtvCityBean cityBean = (KtvCityRun.KtvCityBean)obj;
                ArrayList<KtvSearchCity> ktvsearchCity = (ArrayList<KtvSearchCity>)cityBean.getBody().getList();

                int index = 0;
                for (int i = 0; i < ktvsearchCity.size(); i++) {

                    // The group is the position of the city's pinyin value in strArry, so a value
                    // "S" files the name under group 18. A value not found gives -1, and that city
                    // is skipped.
                    index = strArry.indexOf(ktvsearchCity.get(i).getPinyin());
                    if(index!=-1){
                        childList.get(index).add(ktvsearchCity.get(i).getName());
                    }

                }
                // Names were appended to childList, which was passed to the adapter in init, so
                // the adapter is told to refresh.
                adapter.notifyDataSetChanged();
            } else {
                showToast(obj.getMsg());
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_loctext:
                setLocationBack();
                break;

            default:
                break;
        }


    }

    private void setLocationBack() {


        // Returns the first fix only when three things hold: the label is not empty, it is not the
        // failure text, and the fix has a city. Otherwise the tap does nothing.
        String city_name = tv_loctext.getText().toString().trim();
        if (!Utils.isNullOrEmpty(city_name)) {
            if (!city_name.equals("定位失败")) {
                if (firstLocation != null) {

                    if (Utils.isNullOrEmpty(firstLocation.getCity())) {
                        return;
                    }

                    Intent itent = new Intent();
                    itent.putExtra("city", firstLocation.getCity());
                    itent.putExtra("lat", firstLocation.getLatitude());
                    itent.putExtra("lon", firstLocation.getLongitude());
                    // Result code 40 with city plus lat and lon as doubles, the same shape that
                    // onGeocodeSearched sends.
                    setResult(40, itent);
                    finish();
                }
            }
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        if (aLocation != null) {
            // Only the first non-null fix sets the label, so the shown city stays put as later
            // fixes arrive.
            if (firstLocation == null) {
                firstLocation = aLocation;
                lastLocation = aLocation;
                tv_loctext.setText(firstLocation.getCity());
            } else {
                lastLocation = aLocation;
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

        // Code 0 with at least one address counts as success, and only the first address is used.
        // Codes 27 and 32 each get their own message, and any other code gets a generic one.
        if (rCode == 0) {

            if (result != null && result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                String city = address.getCity();
                String prov = address.getProvince();

                latLonPoint = address.getLatLonPoint();
                latLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                Log.v("city", city + "@" + latLonPoint.toString());
                // Mirrors setLocationBack: code 40 with the geocoded city and its coordinates,
                // then the activity closes.
                Intent itent = new Intent();
                itent.putExtra("city", city);
                itent.putExtra("lat", latLonPoint.getLatitude());
                itent.putExtra("lon", latLonPoint.getLongitude());
                Log.v("city", city + "#" + latLonPoint.getLatitude() + "," + latLonPoint.getLongitude());
                setResult(40, itent);
                finish();
            } else {
                showToast("对不起，没有查询到相关数据！");
            }

        } else if (rCode == 27) {
            showToast("查询失败,请检查网络连接！");
        } else if (rCode == 32) {
            showToast("key验证无效！");
        } else {
            showToast("查询失败");
        }

    }


    /**
     * Promotes the latest fix to firstLocation and shows its city. If that city is empty it writes
     * the failure text, so setLocationBack will refuse it. Before any fix has arrived it does
     * nothing.
     */
    public void getLocation() {
        if (lastLocation != null) {
            firstLocation = lastLocation;
            tv_loctext.setText(firstLocation.getCity());
            if (Utils.isNullOrEmpty(tv_loctext.getText().toString().toString())) {
                tv_loctext.setText("定位失败");
            }
        }
    }


    /**
     * Click handler for the nine quick-pick labels. Each label's own text is geocoded, so changing
     * a label's text changes the city that is returned.
     */
    class MyTextCliclistener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            String str = ((TextView) v).getText().toString().toString();
            getStr2Loction(str);

        }

    }
}
