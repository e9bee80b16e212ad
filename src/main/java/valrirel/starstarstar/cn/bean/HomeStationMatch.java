/*
 * Carries a station's matches as a StationMatch list; the list starts empty, and setList swaps in
 * the parsed one.
 */
package valrirel.starstarstar.cn.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of HomeStationMatchRun: the station's match list.
 */
public class HomeStationMatch {
    private List<StationMatch> list = new ArrayList<StationMatch>();

    public List<StationMatch> getList() {
        return list;
    }

    public void setList(List<StationMatch> list) {
        this.list = list;
    }
}
