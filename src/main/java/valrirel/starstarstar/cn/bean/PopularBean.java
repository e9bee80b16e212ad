/*
 * Holds the fields of a paged popular-list query. page and perpage are ints that default to 0, so
 * an instance left unset carries zeros rather than null. The remaining fields are Strings that
 * start as null. No range check exists, so negative or zero page sizes are stored as given.
 */
package valrirel.starstarstar.cn.bean;

import java.io.Serializable;

public class PopularBean implements Serializable {

    private String match_id;
    private int page;
    private int perpage ;
    private String station_id ;


    /**
     * popular_type and position are free text with no fixed set of values.
     */
    private String popular_type ;
    private String position ;
    private String program_id ;
    public String getProgram_id() {
        return program_id;
    }

    public void setProgram_id(String program_id) {
        this.program_id = program_id;
    }

    public String getStation_id() {
        return station_id;
    }

    public void setStation_id(String station_id) {
        this.station_id = station_id;
    }

    public String getMatch_id() {
        return match_id;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public int getPage() {
        return page;
    }

    /**
     * Accepts any int, including negatives, without complaint.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public int getPerpage() {
        return perpage;
    }

    /**
     * A perpage of 0 is stored unchanged, and that is also the default value.
     */
    public void setPerpage(int perpage) {
        this.perpage = perpage;
    }

    public String getPopular_type() {
        return popular_type;
    }

    public void setPopular_type(String popular_type) {
        this.popular_type = popular_type;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

}
