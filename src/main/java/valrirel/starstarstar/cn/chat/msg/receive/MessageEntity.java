/*
 * A generic message envelope whose content ct has type V, and the holder picks V: String in
 * ChatUser.msg, ChatUser in LoginResponse, Object in NullResponse. Sender and recipient are each
 * stored twice, once as flat id, nick and number strings and once as full ChatUser objects. The
 * setters do not keep the two forms in step.
 */
package valrirel.starstarstar.cn.chat.msg.receive;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageEntity<V> {
	/**
	 * action and msgtype start as empty strings, but _method_ starts as null.
	 */
	public String _method_, action = "", msgtype = "";
	public V ct;
	/**
	 * Local wall-clock time of construction in 24-hour form, so 2:07 pm gives "14:07" with no date
	 * part. Each instance builds its own formatter, so no formatter is shared between threads.
	 */
	public String timestamp = new SimpleDateFormat("HH:mm").format(new Date());
	/**
	 * These start as empty strings rather than null, so string calls on them are safe before any
	 * setter runs.
	 */
	public String toMasterId = "", toMasterNick = "", masterId = "", masterNick = "",toMasterNo="",masterNo="";
	/**
	 * Both stay null until set.
	 */
	public ChatUser toUserInfo,userInfo;
	/**
	 * Both start at 0 until set.
	 */
	public long userType = 0, toUserType = 0;


	public MessageEntity() {}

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

	public V getCt() {
		return ct;
	}

	public void setCt(V ct) {
		this.ct = ct;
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

	public String getToMasterNo() {
		return toMasterNo;
	}

	public void setToMasterNo(String toMasterNo) {
		this.toMasterNo = toMasterNo;
	}

	public String getMasterNo() {
		return masterNo;
	}

	public void setMasterNo(String masterNo) {
		this.masterNo = masterNo;
	}

	public long getUserType() {
		return userType;
	}

	public void setUserType(long userType) {
		this.userType = userType;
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

	public ChatUser getToUserInfo() {
		return toUserInfo;
	}

	public void setToUserInfo(ChatUser toUserInfo) {
		this.toUserInfo = toUserInfo;
	}

}
