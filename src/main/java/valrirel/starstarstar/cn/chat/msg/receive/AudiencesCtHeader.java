/*
 * Holds only the three paging ints that AudiencesCt also has (ucount, nextflag, pno), without any
 * of its lists; each starts at 0 until set.
 */
package valrirel.starstarstar.cn.chat.msg.receive;

public class AudiencesCtHeader{
    private int ucount;
    private int nextflag;
    private int pno;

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
}
