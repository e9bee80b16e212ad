package valrirel.starstarstar.cn.bean;

import java.io.Serializable;

/**
 * One city station of the station list, handed back by the city picker as the "bean" extra.
 */
public class StationBean implements Serializable, Comparable<StationBean> {
    private static final long serialVersionUID = 1L;

    private String station_id;
    private String program_id;
    private String area_name;
    private String area_pinyin;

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

    /**
     * Orders by area_pinyin, so the quick index groups stations by their first letter.
     */
    @Override
    public int compareTo(StationBean another) {
        String a = area_pinyin == null ? "" : area_pinyin;
        String b = another.area_pinyin == null ? "" : another.area_pinyin;
        return a.compareTo(b);
    }
}
