/*
 * Generic message envelope whose ct payload has a type V chosen by whoever uses it, surrounded by
 * fields for sender, target, message type and time. All fields are public and each has a getter
 * and setter. Unlike AudiencesMsg, every field apart from ct is a String, including userType,
 * toUserType, userInfo and toUserInfo, and none has a starting value, so each is null until set.
 */
package valrirel.starstarstar.cn.chat.msg.receive;

public class AudiencesEntity<V> {
    public String _method_;
    public String action;
    /**
     * Payload of type V; the envelope itself never reads or checks it.
     */
    public V ct;

    public String masterId;
    public String masterNick;
    public String masterNo;
    public String msgtype;
    public String timestamp;
    public String toMasterId;
    public String toMasterNick;
    public String toMasterNo;
    /**
     * Plain String here, whereas AudiencesMsg holds toUserInfo and userInfo as ChatUser objects,
     * so moving data between the two needs conversion by the caller.
     */
    public String toUserInfo;
    public String toUserType;
    public String userInfo;
    /**
     * String here, while AudiencesMsg and Adminlist use long for userType.
     */
    public String userType;

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String get_method_() {
        return _method_;
    }

    public void set_method_(String _method_) {
        this._method_ = _method_;
    }

    public V getCt() {
        return ct;
    }

    public void setCt(V ct) {
        this.ct = ct;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getMasterId() {
        return masterId;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public String getMasterNick() {
        return masterNick;
    }

    public void setMasterNick(String masterNick) {
        this.masterNick = masterNick;
    }

    public String getMasterNo() {
        return masterNo;
    }

    public void setMasterNo(String masterNo) {
        this.masterNo = masterNo;
    }

    public String getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(String msgtype) {
        this.msgtype = msgtype;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getToMasterId() {
        return toMasterId;
    }

    public void setToMasterId(String toMasterId) {
        this.toMasterId = toMasterId;
    }

    public String getToMasterNick() {
        return toMasterNick;
    }

    public void setToMasterNick(String toMasterNick) {
        this.toMasterNick = toMasterNick;
    }

    public String getToMasterNo() {
        return toMasterNo;
    }

    public void setToMasterNo(String toMasterNo) {
        this.toMasterNo = toMasterNo;
    }

    public String getToUserInfo() {
        return toUserInfo;
    }

    public void setToUserInfo(String toUserInfo) {
        this.toUserInfo = toUserInfo;
    }

    public String getToUserType() {
        return toUserType;
    }

    public void setToUserType(String toUserType) {
        this.toUserType = toUserType;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }
}
