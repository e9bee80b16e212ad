package valrirel.starstarstar.cn.bean;

/**
 * One match (赛段) of a station: its id, tab label (remarks) and caption (subtitle).
 */
public class StationMatch {
    private String id;
    private String remarks;
    private String subtitle;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
