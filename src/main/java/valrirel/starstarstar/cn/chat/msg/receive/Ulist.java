/*
 * Holds the same user profile fields as ChatUser as public mutable fields with getters and
 * setters, but it does not define an ordering. Unlike ChatUser, it stores userId and userName as
 * separate fields, so setting masterId or masterNick leaves them unchanged. No code here converts
 * between Ulist and ChatUser, so any copy between them has to go field by field.
 */
package valrirel.starstarstar.cn.chat.msg.receive;

public class Ulist{
	/**
	 * These strings start as null; only ip, masterNoFlag and extraInfo start as empty strings.
	 */
	public String agent, domain, icon, masterNo, masterId, masterNick,
			hdMedals, medal, props, roomRole;
	/**
	 * All four start at 0; sortNum does not affect ordering here, because this class is not
	 * Comparable.
	 */
	public long sortNum, userType, tagId, tagTime;

	/**
	 * These start at 0 except privateChat, which starts at 1.
	 */
	public int fanLevel,vipType, nextMasterLevel,  nextFanLevel, 
	privateChat = 1, hidden, masterLevel;
	/**
	 * userId and userName are independent of masterId and masterNick and start as null.
	 */
	public String nepresent, negap, nfpresent, nfgap, userId, userName;
	public String expireSoon;//装扮快到期
	/**
	 * Epoch seconds taken at construction; integer division drops the milliseconds, so 5999 ms
	 * gives 5.
	 */
	public long voTime = System.currentTimeMillis() / 1000;//以进入房间的时间排序
	public String effectpic;//头像框图片url
	public String effectwelcome;//自定义进入房间信息
	/**
	 * Boxed, so null (not set) can be told apart from 0.
	 */
	public Integer effectshowtype;//0座驾，1语音气泡
	public String effectdhfile;//载具动画文件名
	/**
	 * Starts empty, so getIp returns null only after setIp(null).
	 */
	public String ip = "";//用户ip
	public String masterNoFlag = "";//主播号码旗帜url
	/**
	 * Set to null explicitly, which is the same as the default, while masterNoFlag above starts as
	 * an empty string.
	 */
	public String masterNoSwf = null;//主播号码swf动画url
	public String masterNoIcon = null;//主播号码icon url
	public String extraInfo = "";//专业版用户额外信息，passport中的extraInfo字段


	/**
	 * Returns the separate userId field, not masterId, so the two can differ.
	 */
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Returns the separate userName field, which is not tied to masterNick.
	 */
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getAgent() {
		return agent;
	}

	public void setAgent(String agent) {
		this.agent = agent;
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getEffectdhfile() {
		return effectdhfile;
	}

	public void setEffectdhfile(String effectdhfile) {
		this.effectdhfile = effectdhfile;
	}

	public String getEffectpic() {
		return effectpic;
	}

	public void setEffectpic(String effectpic) {
		this.effectpic = effectpic;
	}

	public Integer getEffectshowtype() {
		return effectshowtype;
	}

	public void setEffectshowtype(Integer effectshowtype) {
		this.effectshowtype = effectshowtype;
	}

	public String getEffectwelcome() {
		return effectwelcome;
	}

	public void setEffectwelcome(String effectwelcome) {
		this.effectwelcome = effectwelcome;
	}

	public String getExpireSoon() {
		return expireSoon;
	}

	public void setExpireSoon(String expireSoon) {
		this.expireSoon = expireSoon;
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public int getFanLevel() {
		return fanLevel;
	}

	public void setFanLevel(int fanLevel) {
		this.fanLevel = fanLevel;
	}

	public String getHdMedals() {
		return hdMedals;
	}

	public void setHdMedals(String hdMedals) {
		this.hdMedals = hdMedals;
	}

	public int getHidden() {
		return hidden;
	}

	public void setHidden(int hidden) {
		this.hidden = hidden;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getMasterId() {
		return masterId;
	}

	public void setMasterId(String masterId) {
		this.masterId = masterId;
	}

	public int getMasterLevel() {
		return masterLevel;
	}

	public void setMasterLevel(int masterLevel) {
		this.masterLevel = masterLevel;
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

	public String getMasterNoFlag() {
		return masterNoFlag;
	}

	public void setMasterNoFlag(String masterNoFlag) {
		this.masterNoFlag = masterNoFlag;
	}

	public String getMasterNoIcon() {
		return masterNoIcon;
	}

	public void setMasterNoIcon(String masterNoIcon) {
		this.masterNoIcon = masterNoIcon;
	}

	public String getMasterNoSwf() {
		return masterNoSwf;
	}

	public void setMasterNoSwf(String masterNoSwf) {
		this.masterNoSwf = masterNoSwf;
	}

	public String getMedal() {
		return medal;
	}

	public void setMedal(String medal) {
		this.medal = medal;
	}

	public String getNegap() {
		return negap;
	}

	public void setNegap(String negap) {
		this.negap = negap;
	}

	public String getNepresent() {
		return nepresent;
	}

	public void setNepresent(String nepresent) {
		this.nepresent = nepresent;
	}

	public int getNextFanLevel() {
		return nextFanLevel;
	}

	public void setNextFanLevel(int nextFanLevel) {
		this.nextFanLevel = nextFanLevel;
	}

	public int getNextMasterLevel() {
		return nextMasterLevel;
	}

	public void setNextMasterLevel(int nextMasterLevel) {
		this.nextMasterLevel = nextMasterLevel;
	}

	public String getNfgap() {
		return nfgap;
	}

	public void setNfgap(String nfgap) {
		this.nfgap = nfgap;
	}

	public String getNfpresent() {
		return nfpresent;
	}

	public void setNfpresent(String nfpresent) {
		this.nfpresent = nfpresent;
	}

	public int getPrivateChat() {
		return privateChat;
	}

	/**
	 * Overwrites the default of 1 with any int; the value is not checked.
	 */
	public void setPrivateChat(int privateChat) {
		this.privateChat = privateChat;
	}

	public String getProps() {
		return props;
	}

	public void setProps(String props) {
		this.props = props;
	}

	public String getRoomRole() {
		return roomRole;
	}

	public void setRoomRole(String roomRole) {
		this.roomRole = roomRole;
	}

	/**
	 * Stored only; no comparison in this class reads it.
	 */
	public long getSortNum() {
		return sortNum;
	}

	public void setSortNum(long sortNum) {
		this.sortNum = sortNum;
	}

	public long getTagId() {
		return tagId;
	}

	public void setTagId(long tagId) {
		this.tagId = tagId;
	}

	public long getTagTime() {
		return tagTime;
	}

	public void setTagTime(long tagTime) {
		this.tagTime = tagTime;
	}

	public long getUserType() {
		return userType;
	}

	public void setUserType(long userType) {
		this.userType = userType;
	}

	public int getVipType() {
		return vipType;
	}

	public void setVipType(int vipType) {
		this.vipType = vipType;
	}

	public long getVoTime() {
		return voTime;
	}

	/**
	 * Overwrites the construction-time seconds value with no check on its range or units.
	 */
	public void setVoTime(long voTime) {
		this.voTime = voTime;
	}

}
