package valrirel.starstarstar.cn.bean;

/**
 * One contest stage of the MatchSchedule list: isCurrent is "0" not started, "1" running, "2"
 * ended; info is the stage's description.
 */
public class NetHaixuanStationMsg {
    private String isCurrent;
    private String info;

    public String getIsCurrent() {
        return isCurrent;
    }

    public void setIsCurrent(String isCurrent) {
        this.isCurrent = isCurrent;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
