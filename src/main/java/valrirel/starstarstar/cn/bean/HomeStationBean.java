/*
 * Holds the match stations as a StationBean list that starts empty, so getList returns a list, not
 * null, until setList replaces it.
 */
package valrirel.starstarstar.cn.bean;

import java.util.ArrayList;

/**
 * Body of HomeStationRun: the match stations.
 */
public class HomeStationBean {
    private ArrayList<StationBean> list = new ArrayList<StationBean>();

    public ArrayList<StationBean> getList() {
        return list;
    }

    public void setList(ArrayList<StationBean> list) {
        this.list = list;
    }
}
