package valrirel.starstarstar.cn.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of the paged UserSingVideo lists: is_show "1" shows the section, total is the count on the server.
 */
public class HomeUserSingVideo {
    private String is_show;
    private String total;
    private List<UserSingVideo> list = new ArrayList<UserSingVideo>();

    public String getIs_show() {
        return is_show;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<UserSingVideo> getList() {
        return list;
    }

    public void setList(List<UserSingVideo> list) {
        this.list = list;
    }
}
