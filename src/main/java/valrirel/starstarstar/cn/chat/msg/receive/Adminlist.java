/*
 * Describes one user entry of an admin list, the element type of the adminlist fields in
 * AudiencesCt and AudiencesCtEntity. Each field is public and also has a getter and setter, so
 * both routes read and write the same state. The constructor gives a few fields non-default
 * starting values; the other String fields start null, the numeric ones 0, and effectshowtype
 * null.
 */
package valrirel.starstarstar.cn.chat.msg.receive;

public class Adminlist {

    public long tagId;
    public String userName;
    public String userId;
    /**
     * userType is a long here, while AudiencesEntity keeps its userType as a String, so code
     * copying between the two has to convert.
     */
    public long userType;
    public int vipType;
    public String hdMedals;
    public String icon;
    public String ip;
    public int fanLevel;
    public String masterId;
    public int masterLevel;
    public String masterNick;
    public String props;
    public long sortNum;
    public int hidden;
    public String domain;
    public String masterNo;
    public int nextMasterLevel;
    public int nextFanLevel;
    public String negap;
    public String nepresent;
    public String nfgap;
    public String nfpresent;
    public String masterNoFlag;
    public String masterNoIcon;
    public String masterNoSwf;
    public String extraInfo;
    public String medal;
    public String roomRole;
    /**
     * Seconds, not milliseconds: the constructor divides System.currentTimeMillis() by 1000.
     */
    public long voTime;
    /**
     * Starts at 1 from the constructor rather than Java's default of 0.
     */
    public int privateChat;
    public String agent;
    public String expireSoon;
    public String effectpic;
    public String effectwelcome;
    public String effectdhfile;
    /**
     * Boxed Integer, so unlike the int fields it can be null to mean not set.
     */
    public Integer effectshowtype;//CT消息--来的守护，显示效果（1:效果显示2次，2:效果显示一次）默认1（显示2次） 前提是 有effectpic 字段


    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    /**
     * Sets defaults so that ip, masterNoFlag and extraInfo are empty strings rather than null and
     * privateChat is 1, until a setter or a direct field write changes them.
     */
    public Adminlist() {
        privateChat = 1;
        // Integer division truncates: a clock reading of 12,345,678,999 ms gives 12,345,678
        // seconds.
        voTime = System.currentTimeMillis() / 1000;
        this.ip = "";
        this.masterNoFlag = "";
        this.extraInfo = "";

    }

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getHdMedals() {
        return hdMedals;
    }

    public void setHdMedals(String hdMedals) {
        this.hdMedals = hdMedals;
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

    /**
     * Like setMasterNoFlag and setExtraInfo, this accepts null and so can undo the constructor's
     * empty-string default.
     */
    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getFanLevel() {
        return fanLevel;
    }

    public void setFanLevel(int fanLevel) {
        this.fanLevel = fanLevel;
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

    public String getProps() {
        return props;
    }

    public void setProps(String props) {
        this.props = props;
    }

    public long getSortNum() {
        return sortNum;
    }

    public void setSortNum(long sortNum) {
        this.sortNum = sortNum;
    }

    public int getHidden() {
        return hidden;
    }

    public void setHidden(int hidden) {
        this.hidden = hidden;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getMasterNo() {
        return masterNo;
    }

    public void setMasterNo(String masterNo) {
        this.masterNo = masterNo;
    }

    public int getNextMasterLevel() {
        return nextMasterLevel;
    }

    public void setNextMasterLevel(int nextMasterLevel) {
        this.nextMasterLevel = nextMasterLevel;
    }

    public int getNextFanLevel() {
        return nextFanLevel;
    }

    public void setNextFanLevel(int nextFanLevel) {
        this.nextFanLevel = nextFanLevel;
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

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getMedal() {
        return medal;
    }

    public void setMedal(String medal) {
        this.medal = medal;
    }

    /**
     * Returns seconds; compare it with System.currentTimeMillis() / 1000, not with the raw
     * millisecond value.
     */
    public long getVoTime() {
        return voTime;
    }

    public void setVoTime(long voTime) {
        this.voTime = voTime;
    }

    public int getPrivateChat() {
        return privateChat;
    }

    /**
     * Overrides the constructor's default of 1.
     */
    public void setPrivateChat(int privateChat) {
        this.privateChat = privateChat;
    }

    public void setExpireSoon(String expireSoon) {
        this.expireSoon = expireSoon;
    }

    public String getExpireSoon() {
        return expireSoon;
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

    public String getEffectdhfile() {
        return effectdhfile;
    }

    public void setEffectdhfile(String effectdhfile) {
        this.effectdhfile = effectdhfile;
    }

    /**
     * May return null; assigning the result straight to an int unboxes it and throws
     * NullPointerException when it is null.
     */
    public Integer getEffectshowtype() {
        return effectshowtype;
    }

    public void setEffectshowtype(Integer effectshowtype) {
        this.effectshowtype = effectshowtype;
    }

    public String getRoomRole() {
        return roomRole;
    }

    public void setRoomRole(String roomRole) {
        this.roomRole = roomRole;
    }
}
