/*
 * Abstract callback receiving a chosen city's numeric id and name separately.
 */
package valrirel.starstarstar.cn.view;

public abstract class OnCityListener {
    public abstract  void  onCityIdSet(int cityId);
    public abstract  void  onCityNameSet(String cityName);
}
