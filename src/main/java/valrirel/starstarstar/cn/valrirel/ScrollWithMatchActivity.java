/*
 * Lets the user pick a province, city and county for a match sign-up, inside a window sized to
 * half the screen height and 85% of its width. When onCityInfo is called through
 * OnCustomViewListener, it requests address data with a code chosen from the program_id extra. The
 * DATA_SHOP_CITY response is parsed with Gson into a list of province names, which goes to the
 * CityPicker2 along with the full parsed body. Tapping the confirm text returns the picker's six
 * name and code values to the calling activity as extras with RESULT_OK.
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
import valrirel.starstarstar.cn.protocol.AppSignMatchRun;
import valrirel.starstarstar.cn.protocol.Child;
import valrirel.starstarstar.cn.protocol.Childen;
import valrirel.starstarstar.cn.protocol.CityListRun;
import valrirel.starstarstar.cn.protocol.KtvAddressRun;
import valrirel.starstarstar.cn.protocol.KtvCityPositionListRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.view.CityPicker2;
import valrirel.starstarstar.cn.view.OnCustomViewListener;

/**
 * @Description:对赛事我要报名进行地址选择
 */
public class ScrollWithMatchActivity extends HttpMyActBase implements View.OnClickListener, OnCustomViewListener {
    private static final String TAG = "Scroll";

    /**
     * Address picker widget; it receives the parsed address data and supplies the chosen names and
     * codes when the result is returned.
     */
    private CityPicker2 cityPicker2;
    /**
     * Province names handed to the picker; rebuilt from scratch on each successful DATA_SHOP_CITY
     * response.
     */
    private ArrayList<String> provAddressList = new ArrayList<>();
    private ArrayList<String> cityAddressList = new ArrayList<>();
    private ArrayList<String> counAddressList = new ArrayList<>();

    private HashMap<String, ArrayList<String>> proMap = new HashMap<>();
    private HashMap<String, ArrayList<KtvCityPositionListRun.KtvCityPositionListBean.Body.CityNewInfo>> cityMap = new HashMap<>();
    private TextView tv_scroll_sure;
    /**
     * Program id from the launching intent; it may be null, and onCityInfo treats null like any
     * value other than "7".
     */
    private String program_id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        program_id = getIntent().getStringExtra("program_id");
        replaceFillInRoot(R.layout.alert_city_act03);
        control();
        // InitView must run after replaceFillInRoot, since it looks up the picker and confirm
        // views in that layout.
        InitView();
    }


    private void InitView() {
        cityPicker2=(CityPicker2)findViewById(R.id.citypicker2);
        tv_scroll_sure = (TextView) findViewById(R.id.tv_scroll_sure);
        tv_scroll_sure.setOnClickListener(this);
    }

    //设置自定义对话框的窗口大小也可在style.xml中设置
    public void control() {
        // Sizes come from the default display: on a 1080x1920 screen the window becomes 918 wide
        // (1080 * 0.85) and 960 high (1920 * 0.5), and the int casts drop any fraction.
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.height = (int) (d.getHeight() * 0.5);   //高度设置为屏幕的0.5
        p.width = (int) (d.getWidth() * 0.85);    //宽度设置为屏幕的0.85
        getWindow().setAttributes(p);     //设置生效
    }

    @Override
    protected void onResume() {
        super.onResume();
        /**
         * 设置页面统计
         */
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
                // These key strings are the contract with whoever receives this result, so they
                // must stay as written; each value is the picker's selection at the moment of the
                // tap.
                Intent intent = new Intent();
                intent.putExtra("getProvAddressName", cityPicker2.getProvAddressName());
                intent.putExtra("getProvAddressCode", cityPicker2.getProvAddressCode());
                intent.putExtra("getCityAddressName", cityPicker2.getCityAddressName());
                intent.putExtra("getCityAddressCode", cityPicker2.getCityAddressCode());
                intent.putExtra("getCounAddressName", cityPicker2.getCounAddressName());
                intent.putExtra("getCounAddressCode", cityPicker2.getCounAddressCode());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }




    /**
     * Request ids passed to quickHttpRequest and matched again in onHttpResult to tell responses
     * apart; DATA_SHOP_CITY is the id sent by onCityInfo.
     */
    private static final int DATA_CITY_INFO = 1;
    private static final int DATA_SHOP_CITY = 21;
    private static final int DATA_SHOP_CITY_LV = 22;

    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj) {

        if (id == DATA_CITY_INFO) {
            if (obj.isCODE_200()) {
                AppCityStringRun.AppCityStringbean bean = (AppCityStringRun.AppCityStringbean) obj;
                String str = bean.getBody();
                Gson gson = new Gson();
                AppCityListRun.AppCityListBean info = gson.fromJson(str, AppCityListRun.AppCityListBean.class);
                for (int i = 0; i < info.getList().size(); i++) {
                    if (info.getList().get(i).getProvince() != null) {
                        provAddressList.add(info.getList().get(i).getProvince());
                    }
                }
                for (int j = 0; j < info.getList().get(0).get_child().size(); j++) {
                    cityAddressList.add(info.getList().get(0).get_child().get(j).getCity());
                }
                for (int i = 0; i < info.getList().get(0).get_child().get(0).get_child().size(); i++) {
                    counAddressList.add(info.getList().get(0).get_child().get(0).get_child().get(i).getKtv_name());
                }
            } else {
                showToast(obj.getMsg());
            }
        }

        if (id ==DATA_SHOP_CITY){
            if (obj.isCODE_200()) {
                // The address data arrives as a JSON string inside the result bean and is parsed
                // here with Gson into the address body type.
                AppSignMatchRun.AppSignMatchbean address = (AppSignMatchRun.AppSignMatchbean) obj;
                String str = address.getBody();
                Gson gson = new Gson();
                AllAddressRun.AllAddressResultBean.Body info = gson.fromJson(str, AllAddressRun.AllAddressResultBean.Body.class);
                // The list and maps are cleared first so a repeated request replaces the earlier
                // data instead of appending to it.
                provAddressList.clear();
                proMap.clear();
                cityMap.clear();
                // Only entries whose city field is non-null add their name, so the name list can
                // be shorter than info's list; the picker still receives the whole info object
                // alongside it.
                for (int i = 0; i < info.getList().size(); i++) {
                    if (info.getList().get(i).getCity() != null) {
                        provAddressList.add(info.getList().get(i).getName());
                    }
                }
                cityPicker2.setCityInfo1(info,provAddressList);
            } else {
                showToast(obj.getMsg());
            }
        }

        if (id ==DATA_SHOP_CITY_LV){
            if (obj.isCODE_200()) {
                KtvCityPositionListRun.KtvCityPositionListBean mCity = (KtvCityPositionListRun.KtvCityPositionListBean) obj;
                for (int i = 0; i <mCity.getBody().getList().size() ; i++) {
                }
            }
        }
    }

    @Override
    public void onCityInfo() {
        // A program_id of "7" requests with "7", and any other value, including a missing extra,
        // falls back to "5". Calling equals on the literal keeps a null program_id from throwing.
        if("7".equals(program_id)){
            quickHttpRequest(DATA_SHOP_CITY,new AppSignMatchRun("7"));
        }else{
            quickHttpRequest(DATA_SHOP_CITY,new AppSignMatchRun("5"));
        }
    }
}
