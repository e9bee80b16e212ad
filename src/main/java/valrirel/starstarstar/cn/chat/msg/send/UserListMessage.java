/*
 * Sends a Messages payload whose rpp and pno strings Gson serializes; the parent always encodes it
 * with action 0 and message type 6, whatever numbers are passed in.
 */
package valrirel.starstarstar.cn.chat.msg.send;

public class UserListMessage extends ClientMessage{
    public Messages json;
    /**
     * These fields shadow the parent's action and msgtype. The constructor arguments are stored
     * here, so they never change the header values used in encoding.
     */
    public int action;
    public int msgtype;

    public UserListMessage(Messages json,int action,int msgtype) {
        super(json, 0, 6);
        this.action=action;
        this.msgtype=msgtype;
    }

    public Messages getJson() {
        return json;
    }

    public void setJson(Messages json) {
        this.json = json;
    }
    public static class Messages {
        String rpp;
        String pno;

        public String getRpp() {
            return rpp;
        }

        public void setRpp(String rpp) {
            this.rpp = rpp;
        }

        public String getPno() {
            return pno;
        }

        public void setPno(String pno) {
            this.pno = pno;
        }
    }
}
