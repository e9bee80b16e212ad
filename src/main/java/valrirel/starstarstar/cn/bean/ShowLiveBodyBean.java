/*
 * Groups show entries into three separately held lists, today_show, recent_show and past_show,
 * each of ShowLiveBean, and only stores and returns them.
 */
package valrirel.starstarstar.cn.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 首页 包含 直播信息 实体类
 */

public class ShowLiveBodyBean implements Serializable {
    /**
     * Each setter keeps the caller's list reference, and an unset list is null rather than empty,
     * so callers must null-check before iterating.
     */
    private ArrayList<ShowLiveBean> today_show;
    private ArrayList<ShowLiveBean> recent_show;
    private ArrayList<ShowLiveBean> past_show;
    public ArrayList<ShowLiveBean> getToday_show() {
        return today_show;
    }

    public void setToday_show(ArrayList<ShowLiveBean> today_show) {
        this.today_show = today_show;
    }

    public ArrayList<ShowLiveBean> getRecent_show() {
        return recent_show;
    }

    public void setRecent_show(ArrayList<ShowLiveBean> recent_show) {
        this.recent_show = recent_show;
    }

    public ArrayList<ShowLiveBean> getPast_show() {
        return past_show;
    }

    public void setPast_show(ArrayList<ShowLiveBean> past_show) {
        this.past_show = past_show;
    }
}
