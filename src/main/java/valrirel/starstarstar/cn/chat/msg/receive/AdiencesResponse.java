/*
 * Holds a paged audience-list reply: four status strings (retcode, retmsg, rettime, escapeflag)
 * and a list of AudiencesMsg entries. Values are only stored and returned, with no checks, and
 * stay null until set.
 */
package valrirel.starstarstar.cn.chat.msg.receive;

import java.util.List;

/**
 * 分页得到显示用户列表
 */
public class AdiencesResponse {
    private String retcode;
    private String retmsg;
    private String rettime;
    private String escapeflag;
    /**
     * Each AudiencesMsg in turn carries a list of AudiencesCt pages; this list is null until
     * setMsg is called.
     */
    private List<AudiencesMsg> msg;

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public String getRetcode() {
        return retcode;
    }

    public void setRetmsg(String retmsg) {
        this.retmsg = retmsg;
    }

    public String getRetmsg() {
        return retmsg;
    }

    public void setRettime(String rettime) {
        this.rettime = rettime;
    }

    public String getRettime() {
        return rettime;
    }

    public void setEscapeflag(String escapeflag) {
        this.escapeflag = escapeflag;
    }

    public String getEscapeflag() {
        return escapeflag;
    }

    public void setMsg(List<AudiencesMsg> msg) {
        this.msg = msg;
    }

    public List<AudiencesMsg> getMsg() {
        return msg;
    }
}
