/*
 * Contract a CityPicker2 host context must implement, or construction throws ClassCastException.
 */
package valrirel.starstarstar.cn.view;

public interface OnCustomViewListener {
    //定义一个回调方法, 将在CityPicker2中被调用
    public void onCityInfo();
}
