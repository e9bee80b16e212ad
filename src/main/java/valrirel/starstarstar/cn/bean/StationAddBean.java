/*
 * Holds one match station of a program: its ids, area name, pinyin key and the StationAddSubBean
 * sub-areas under it. compareTo makes the stations sortable by pinyin alone, so two stations with
 * equal pinyin compare as 0 even when their ids differ.
 */
package valrirel.starstarstar.cn.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One match station of a program's station list (HomeStationAddRun), with its sub-areas.
 */
public class StationAddBean implements Serializable, Comparable<StationAddBean> {
    /**
     * The version id is fixed so a serialized station, sub-areas included, reads back while the
     * fields stay the same.
     */
    private static final long serialVersionUID = 1L;

    private String station_id;
    private String program_id;
    private String area_name;
    private String area_pinyin;
    /**
     * Sub-areas start empty, so getSub_station_area returns a list, not null, until the setter
     * replaces it.
     */
    private ArrayList<StationAddSubBean> sub_station_area = new ArrayList<StationAddSubBean>();

    public String getStation_id() {
        return station_id;
    }

    public void setStation_id(String station_id) {
        this.station_id = station_id;
    }

    public String getProgram_id() {
        return program_id;
    }

    public void setProgram_id(String program_id) {
        this.program_id = program_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getArea_pinyin() {
        return area_pinyin;
    }

    public void setArea_pinyin(String area_pinyin) {
        this.area_pinyin = area_pinyin;
    }

    public ArrayList<StationAddSubBean> getSub_station_area() {
        return sub_station_area;
    }

    public void setSub_station_area(ArrayList<StationAddSubBean> sub_station_area) {
        this.sub_station_area = sub_station_area;
    }

    /**
     * Orders by area_pinyin, so the quick index groups stations by their first letter.
     */
    @Override
    public int compareTo(StationAddBean another) {
        // A null pinyin counts as "", which comes before any non-empty text; for example, null
        // against "beijing" gives a negative result, so the null station sorts first.
        String a = area_pinyin == null ? "" : area_pinyin;
        String b = another.area_pinyin == null ? "" : another.area_pinyin;
        // String.compareTo goes by UTF-16 char values, so upper case comes before lower case:
        // "Zhuhai" sorts before "anshan".
        return a.compareTo(b);
    }
}
