package valrirel.starstarstar.cn.bean;

import java.io.Serializable;

/**
 * Vote state of a live master: status (YES, NEXT, VOTE...) and the vote id.
 */
public class ShowVoteBack implements Serializable {
    private String status;
    private String vid;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
