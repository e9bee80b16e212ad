/*
 * Holds a list of BannerImg together with list_total, station_id and program_id strings. The list
 * element type is BannerImg, not the HomeBannerImg used by HomeBannerBean, so the two list fields
 * cannot hold the same element objects.
 */
package valrirel.starstarstar.cn.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeProgramBean implements Serializable {
    /**
     * Stored and returned as the same reference, and list_total is not kept in step with its size.
     */
    private ArrayList<BannerImg> list_img;
    private String list_total;
    private String station_id;
    private String program_id;

    public ArrayList<BannerImg> getList_img() {
        return list_img;
    }

    public void setList_img(ArrayList<BannerImg> list_img) {
        this.list_img = list_img;
    }

    public String getList_total() {
        return list_total;
    }

    public void setList_total(String list_total) {
        this.list_total = list_total;
    }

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
}
