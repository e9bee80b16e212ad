/*
 * Groups the three user lists of an audience reply without the paging ints.
 */
package valrirel.starstarstar.cn.chat.msg.receive;

import java.util.List;

public class AudiencesCtEntity {
    private List<Ulist> ulist;
    /**
     * Unlike AudiencesCt, miclist here is a plain String rather than a list of Ulist, so the two
     * classes cannot hold the same miclist value.
     */
    private String miclist;
    private List<Adminlist> adminlist;

    public void setUlist(List<Ulist> ulist) {
        this.ulist = ulist;
    }

    public List<Ulist> getUlist() {
        return ulist;
    }

    public void setMiclist(String miclist) {
        this.miclist = miclist;
    }

    public String getMiclist() {
        return miclist;
    }

    public void setAdminlist(List<Adminlist> adminlist) {
        this.adminlist = adminlist;
    }

    public List<Adminlist> getAdminlist() {
        return adminlist;
    }

}
