/*
 * Sends a vote payload whose four string fields Gson serializes into the body, using the action
 * and message type given by the caller.
 */
package valrirel.starstarstar.cn.chat.msg.send;

public class VoteMessage extends ClientMessage{
    /**
     * These fields shadow the parent's fields of the same names. The constructor sets both copies
     * to the same values, so code that reads either one sees the caller's numbers.
     */
    public int action;
    public int msgtype;
    public VoteMessage(VoteMessagesBean m,int action,int msgtype) {
        super(m, action, msgtype);
        this.action=action;
        this.msgtype=msgtype;
    }

    /**
     * Gson reads these package-private fields directly, so the getters and setters play no part in
     * serialization.
     */
    public static class VoteMessagesBean {
        String voteId;
        String masterId;
        String passport;
        String rid;

        public String getVoteId() {
            return voteId;
        }

        public void setVoteId(String voteId) {
            this.voteId = voteId;
        }

        public String getMasterId() {
            return masterId;
        }

        public void setMasterId(String masterId) {
            this.masterId = masterId;
        }

        public String getPassport() {
            return passport;
        }

        public void setPassport(String passport) {
            this.passport = passport;
        }

        public String getRid() {
            return rid;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        @Override
        public String toString() {
            return "VoteMessagesBean{" +
                    "voteId='" + voteId + '\'' +
                    ", masterId='" + masterId + '\'' +
                    ", passport='" + passport + '\'' +
                    ", rid='" + rid + '\'' +
                    '}';
        }
    }
}
