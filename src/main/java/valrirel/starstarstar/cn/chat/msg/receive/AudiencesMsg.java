/*
 * Holds one message of an audience-list reply: routing strings, sender and target users as
 * ChatUser objects, and ct, a list of AudiencesCt pages. Unlike AudiencesEntity it gives fields
 * starting values: most Strings are empty, the two user types are 0 and timestamp is the local
 * time at construction, while _method_, ct, userInfo and toUserInfo start null. Fields other than
 * ct are public and also reachable through getters and setters.
 */
package valrirel.starstarstar.cn.chat.msg.receive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AudiencesMsg {
    public String _method_;
    public String action = "";
    public String msgtype = "";
    /**
     * Formatted in 24-hour form with the device's default time zone when the object is created, so
     * one made at 9:05 in the evening holds "21:05"; setTimestamp replaces it.
     */
    public String timestamp = new SimpleDateFormat("HH:mm").format(new Date());
    public String toMasterId = "";
    public String toMasterNick = "";
    public String masterId = "";
    public String masterNick = "";
    public String toMasterNo = "";
    public String masterNo = "";

    public String get_method_() {
        return _method_;
    }

    public void set_method_(String _method_) {
        this._method_ = _method_;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Returns null until setCt is called; ct is the only private field, so this pair is its only
     * access route.
     */
    public List<AudiencesCt> getCt() {
        return ct;
    }

    public void setCt(List<AudiencesCt> ct) {
        this.ct = ct;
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

    public ChatUser getToUserInfo() {
        return toUserInfo;
    }

    public void setToUserInfo(ChatUser toUserInfo) {
        this.toUserInfo = toUserInfo;
    }

    public long getToUserType() {
        return toUserType;
    }

    public void setToUserType(long toUserType) {
        this.toUserType = toUserType;
    }

    public ChatUser getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ChatUser userInfo) {
        this.userInfo = userInfo;
    }

    public long getUserType() {
        return userType;
    }

    public void setUserType(long userType) {
        this.userType = userType;
    }

    /**
     * Declared after the accessors; null until set, unlike the empty-string defaults of the fields
     * above.
     */
    public ChatUser toUserInfo;
    public long toUserType = 0;


    private List<AudiencesCt> ct;
    public ChatUser userInfo;
    public long userType = 0;
}
