package valrirel.starstarstar.cn.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of the repechage list: timestamp is when voting ends (seconds), total the number of players.
 */
public class FuhuoBody {
    private String timestamp;
    private String total;
    private List<Fuhuo> list = new ArrayList<Fuhuo>();

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<Fuhuo> getList() {
        return list;
    }

    public void setList(List<Fuhuo> list) {
        this.list = list;
    }
}
