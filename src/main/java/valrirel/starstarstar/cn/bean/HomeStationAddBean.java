package valrirel.starstarstar.cn.bean;

import java.util.ArrayList;

/**
 * Body of HomeStationAddRun: a program's match stations with their sub-areas.
 */
public class HomeStationAddBean {
    private ArrayList<StationAddBean> list = new ArrayList<StationAddBean>();

    public ArrayList<StationAddBean> getList() {
        return list;
    }

    public void setList(ArrayList<StationAddBean> list) {
        this.list = list;
    }
}
