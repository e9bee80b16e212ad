/*
 * Serializable holder of five string fields: a station id, a program id, and an area's name,
 * pinyin and type. Each field has a plain getter and setter that store and return the value
 * unchanged.
 */
package valrirel.starstarstar.cn.bean;

import java.io.Serializable;

public class StationAddSubBean implements Serializable {
    /**
     * A new instance has every field null. With no equals or hashCode, two beans holding the same
     * values are still distinct objects.
     */
    private String station_id;
    private String program_id;
    private String area_name;
    private String area_pinyin;
    private String area_type;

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

    public String getArea_type() {
        return area_type;
    }

    public void setArea_type(String area_type) {
        this.area_type = area_type;
    }
}
