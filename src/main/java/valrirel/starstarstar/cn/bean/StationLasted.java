package valrirel.starstarstar.cn.bean;

/**
 * One section (赛段) of a station's latest events. status is "close", "not start" or "runing";
 * start_condition is the start as a Unix time in seconds. local_showtime is set by the screen, not
 * the server: the date header shown on the first row of each day.
 */
public class StationLasted {
    private String title;
    private String subtitle;
    private String status;
    private String start_date;
    private String end_date;
    private String start_condition;
    private String local_showtime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getStart_condition() {
        return start_condition;
    }

    public void setStart_condition(String start_condition) {
        this.start_condition = start_condition;
    }

    public String getLocal_showtime() {
        return local_showtime;
    }

    public void setLocal_showtime(String local_showtime) {
        this.local_showtime = local_showtime;
    }
}
