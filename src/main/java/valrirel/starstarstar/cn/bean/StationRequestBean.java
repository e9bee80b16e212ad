/*
 * Bundles the paging values and the program, station and match ids of a list request, all as text.
 * It is Serializable with a fixed version id, so one object can carry the same request across
 * screens.
 */
package valrirel.starstarstar.cn.bean;

import java.io.Serializable;

/**
 * Paging and station of a city-station list request; the screens hand it on as the "bean" extra.
 */
public class StationRequestBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Page and perpage are kept as text; nothing here checks that they are numbers or that they
     * are positive.
     */
    private String page;
    private String perpage;
    private String program_id;
    private String station_id;
    /**
     * The match id is independent of station_id; nothing here checks that the match belongs to
     * that station.
     */
    private String match_id;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPerpage() {
        return perpage;
    }

    public void setPerpage(String perpage) {
        this.perpage = perpage;
    }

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
}
