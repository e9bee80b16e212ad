/*
 * Abstract base that stores the two identifiers rid and uid given at construction.
 */
package valrirel.starstarstar.cn.chat.msg.send;

public abstract class ReqMessage {
    public String rid;
    public String uid;

    public ReqMessage(String rid, String uid) {
        this.rid = rid;
        this.uid = uid;
    }
}
