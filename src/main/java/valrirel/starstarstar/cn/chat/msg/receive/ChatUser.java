/*
 * Holds one chat user's profile as public mutable fields with matching getters and setters, and
 * defines how users sort. Callers can read or write each field directly as well as through its
 * accessor, and both routes touch the same storage. getUserId and getUserName have no fields of
 * their own: they return masterId and masterNick. compareTo uses only sortNum and puts higher
 * scores first. LoginResponse carries these objects as the content of its MessageEntity items.
 */
package valrirel.starstarstar.cn.chat.msg.receive;

public class ChatUser implements Comparable<ChatUser>{
	/**
	 * These strings start as null; only ip, masterNoFlag and extraInfo below start as empty
	 * strings.
	 */
	public String agent, domain, icon, masterNo, masterId, masterNick, hdMedals, medal, props, roomRole;
	/**
	 * These ints start at 0, and zero cannot be told apart from a value that was never set.
	 */
	public int hidden, fanLevel, masterLevel, vipType, nextMasterLevel, nextFanLevel;
	public String nepresent, negap, nfpresent, nfgap;
	/**
	 * sortNum is the only field compareTo reads; userType is set to 0 explicitly, which is the
	 * same as the default.
	 */
	public long sortNum, userType = 0, tagId, tagTime;
	/**
	 * Starts at 1, unlike the other int flags, which start at 0.
	 */
	public int privateChat = 1;
	/**
	 * Stays null until assigned and has no accessor, so it can only be reached through the public
	 * field.
	 */
	public MessageEntity<String>[] msg;
	public String expireSoon;//in 装扮快到期
	/**
	 * Epoch seconds taken when the object is built; integer division truncates, so 5999 ms gives
	 * 5.
	 */
	public long voTime = System.currentTimeMillis() / 1000;//in 以进入房间的时间排序
	public String effectpic;//in头像框图片url
	public String effectwelcome;//in自定义进入房间信息
	/**
	 * Boxed so that null (not set) can be told apart from 0.
	 */
	public Integer effectshowtype;//in 0座驾，1语音气泡
	public String effectdhfile;//in载具动画文件名
	/**
	 * Starts empty, so getIp returns null only after setIp(null).
	 */
	public String ip = "";
	public String masterNoFlag = "";//in 主播号码旗帜url
	public String masterNoSwf;//in 主播号码swf动画url
	public String masterNoIcon;//in 主播号码icon url
	public String extraInfo = "";//in专业版用户额外信息，passport中的extraInfo字段

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	/**
	 * Same value as getMasterId, so changing masterId also changes this result.
	 */
	public String getUserId() {
		return masterId;
	}

	/**
	 * Same value as getMasterNick; there is no separate name field and no matching setter.
	 */
	public String getUserName() {
		return masterNick;
	}

	public String getHdMedals() {
		return hdMedals;
	}

	public void setHdMedals(String hdMedals) {
		this.hdMedals = hdMedals;
	}

	public String getMedal() {
		return medal;
	}

	public void setMedal(String medal) {
		this.medal = medal;
	}

	public String getMasterNo() {
		return masterNo;
	}

	public void setMasterNo(String masterNo) {
		this.masterNo = masterNo;
	}

	public int getHidden() {
		return hidden;
	}

	public void setHidden(int hidden) {
		this.hidden = hidden;
	}

	public int getMasterLevel() {
		return masterLevel;
	}

	public void setMasterLevel(int masterLevel) {
		this.masterLevel = masterLevel;
	}

	public int getFanLevel() {
		return fanLevel;
	}

	public void setFanLevel(int fanLevel) {
		this.fanLevel = fanLevel;
	}

	public String getAgent() {
		return agent;
	}

	public void setAgent(String agent) {
		this.agent = agent;
	}

	/**
	 * This is the key that compareTo uses for ordering.
	 */
	public long getSortNum() {
		return sortNum;
	}

	public void setSortNum(long sortNum) {
		this.sortNum = sortNum;

	}

	public long getUserType() {
		return userType;
	}

	public void setUserType(long userType) {
		this.userType = userType;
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

	public int getVipType() {
		return vipType;
	}

	public void setVipType(int vipType) {
		this.vipType = vipType;
	}

	public String getNepresent() {
		return nepresent;
	}

	public void setNepresent(String nepresent) {
		this.nepresent = nepresent;
	}

	public String getNegap() {
		return negap;
	}

	public void setNegap(String negap) {
		this.negap = negap;
	}

	public int getNextMasterLevel() {
		return nextMasterLevel;
	}

	public void setNextMasterLevel(int nextMasterLevel) {
		this.nextMasterLevel = nextMasterLevel;
	}

	public String getNfpresent() {
		return nfpresent;
	}

	public void setNfpresent(String nfpresent) {
		this.nfpresent = nfpresent;
	}

	public String getNfgap() {
		return nfgap;
	}

	public void setNfgap(String nfgap) {
		this.nfgap = nfgap;
	}

	public int getNextFanLevel() {
		return nextFanLevel;
	}

	public void setNextFanLevel(int nextFanLevel) {
		this.nextFanLevel = nextFanLevel;
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getProps() {
		return props;
	}

	public void setProps(String props) {
		this.props = props;
	}

	public int getPrivateChat() {
		return privateChat;
	}

	public void setPrivateChat(int privateChat) {
		this.privateChat = privateChat;
	}

	public String getRoomRole() {
		return roomRole;
	}

	public void setRoomRole(String roomRole) {
		this.roomRole = roomRole;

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

	public long getVoTime() {
		return voTime;
	}

	public void setVoTime(long voTime) {
		this.voTime = voTime;
	}

	public String getEffectpic() {
		return effectpic;
	}

	public void setEffectpic(String effectpic) {
		this.effectpic = effectpic;
	}

	public String getEffectwelcome() {
		return effectwelcome;
	}

	public void setEffectwelcome(String effectwelcome) {
		this.effectwelcome = effectwelcome;
	}

	public Integer getEffectshowtype() {
		return effectshowtype;
	}

	public void setEffectshowtype(Integer effectshowtype) {
		this.effectshowtype = effectshowtype;
	}

	public String getEffectdhfile() {
		return effectdhfile;
	}

	public void setEffectdhfile(String effectdhfile) {
		this.effectdhfile = effectdhfile;
	}

	public String getMasterNoFlag() {
		return masterNoFlag;
	}

	public void setMasterNoFlag(String masterNoFlag) {
		this.masterNoFlag = masterNoFlag;
	}

	public String getMasterNoSwf() {
		return masterNoSwf;
	}

	public void setMasterNoSwf(String masterNoSwf) {
		this.masterNoSwf = masterNoSwf;
	}

	public String getMasterNoIcon() {
		return masterNoIcon;
	}

	public void setMasterNoIcon(String masterNoIcon) {
		this.masterNoIcon = masterNoIcon;
	}

	public String getExpireSoon() {
		return expireSoon;
	}

	public void setExpireSoon(String expireSoon) {
		this.expireSoon = expireSoon;
	}
	
	/**
	 * Returns 1 when o has the larger sortNum, so this user sorts after it and the order is
	 * descending; for a with 10 and b with 20, a.compareTo(b) is 1 and b comes first. Comparing
	 * with == and > avoids the overflow that subtracting two longs could cause. Ties return 0, so
	 * a stable sort such as Collections.sort keeps equal-scored users in their earlier order.
	 */
	@Override
	public int compareTo(ChatUser o) {
		//按照分排序，分越大，排列越靠上
		return o.sortNum==(this.sortNum)?0:(o.sortNum>this.sortNum?1:-1);
	}

}
