/*
 * Wraps the city popularity ranking as a list of CityUserRank entries, empty rather than null
 * until setList replaces it.
 */
package valrirel.starstarstar.cn.bean;

import java.util.ArrayList;

/**
 * Body of the city popularity ranking (listCityUserRank).
 */
public class HomeCityUserRank {
    private ArrayList<CityUserRank> list = new ArrayList<CityUserRank>();

    public ArrayList<CityUserRank> getList() {
        return list;
    }

    public void setList(ArrayList<CityUserRank> list) {
        this.list = list;
    }
}
