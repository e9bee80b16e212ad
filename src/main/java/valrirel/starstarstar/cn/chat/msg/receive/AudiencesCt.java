/*
 * Carries one page of audience data: three ints (ucount, nextflag, pno) plus three lists. ulist
 * and miclist hold Ulist entries and adminlist holds Adminlist entries; the ints start at 0 and
 * the lists at null until set.
 */
package valrirel.starstarstar.cn.chat.msg.receive;

import java.util.List;

public class AudiencesCt {
    private int ucount;
    private int nextflag;
    private int pno;
    private List<Ulist> ulist;//userType 20

    public List<Adminlist> getAdminlist() {
        return adminlist;
    }

    public void setAdminlist(List<Adminlist> adminlist) {
        this.adminlist = adminlist;
    }

    /**
     * Declared after its accessors; field order has no effect on behavior.
     */
    private List<Adminlist> adminlist;//userType 20

    private List<Ulist> miclist;//userType 20

    public void setUcount(int ucount) {
        this.ucount = ucount;
    }

    public int getUcount() {
        return ucount;
    }

    public void setNextflag(int nextflag) {
        this.nextflag = nextflag;
    }

    public int getNextflag() {
        return nextflag;
    }

    public void setPno(int pno) {
        this.pno = pno;
    }

    public int getPno() {
        return pno;
    }

    public void setUlist(List<Ulist> ulist) {
        this.ulist = ulist;
    }

    public List<Ulist> getUlist() {
        return ulist;
    }

    public List<Ulist> getMiclist() {
        return miclist;
    }

    public void setMiclist(List<Ulist> miclist) {
        this.miclist = miclist;
    }
}
