/*
 * Holds one audience entry as a flat record of string fields, with no logic beyond storing and
 * returning them. Every field is public and also has a getter and setter that read or write that
 * same field directly, so code that assigns a field and code that calls its setter see the same
 * state. Nothing is validated, trimmed or converted, and null or empty values pass through
 * unchanged. A freshly constructed instance has every field null until something sets it.
 */
package valrirel.starstarstar.cn.bean;

import java.io.Serializable;

/**
 * Implements Serializable without declaring a serialVersionUID, so the JVM derives one from the
 * class shape. Adding, removing or retyping any field changes that value, and instances serialized
 * before the change then fail to deserialize. The class is mutable and unsynchronized, so an
 * instance shared between threads needs outside locking.
 */
public class AudiencesBean<T> implements Serializable
{
    /**
     * All fields are declared as String, including the level, sort, count-like and time fields, so
     * any numeric or date handling belongs to callers. Those callers must parse the text
     * themselves and cope with null or non-numeric values.
     */
    public String agent;
    public String domain;
    public String effectdhfile;
    public String effectpic;
    public String effectshowtype;
    public String effectwelcome;
    public String expireSoon;
    public String extraInfo;
    public String fanLevel;
    public String hdMedals;
    public String hidden;
    public String icon;
    public String ip;
    /**
     * The masterId through masterNoSwf fields are independent strings. Setting one never updates
     * another, so keeping them consistent with each other is up to the caller.
     */
    public String masterId;
    public String masterLevel;
    public String masterNick;
    public String masterNo;
    public String masterNoFlag;
    public String masterNoIcon;
    public String masterNoSwf;
    public String medal;
    /**
     * negap, nepresent, nfgap and nfpresent are plain text like the rest. No relation between them
     * and the level fields is enforced here.
     */
    public String negap;
    public String nepresent;
    public String nextFanLevel;
    public String nextMasterLevel;
    public String nfgap;
    public String nfpresent;
    public String privateChat;
    public String props;
    public String roomRole;
    public String sortNum;
    public String tagId;
    public String tagTime;
    public String userId;
    public String userName;
    public String userType;
    public String vipType;
    public String voTime;


    /**
     * Each getter in this class returns the field exactly as stored, and each setter overwrites it
     * with no checks, so passing null to a setter clears the value.
     */
    public String getAgent()
    {
        return agent;
    }

    public void setAgent(String agent)
    {
        this.agent = agent;
    }

    public String getDomain()
    {
        return domain;
    }

    public void setDomain(String domain)
    {
        this.domain = domain;
    }

    public String getEffectdhfile()
    {
        return effectdhfile;
    }

    public void setEffectdhfile(String effectdhfile)
    {
        this.effectdhfile = effectdhfile;
    }

    public String getEffectpic()
    {
        return effectpic;
    }

    public void setEffectpic(String effectpic)
    {
        this.effectpic = effectpic;
    }

    public String getEffectshowtype()
    {
        return effectshowtype;
    }

    public void setEffectshowtype(String effectshowtype)
    {
        this.effectshowtype = effectshowtype;
    }

    public String getEffectwelcome()
    {
        return effectwelcome;
    }

    public void setEffectwelcome(String effectwelcome)
    {
        this.effectwelcome = effectwelcome;
    }

    public String getExpireSoon()
    {
        return expireSoon;
    }

    public void setExpireSoon(String expireSoon)
    {
        this.expireSoon = expireSoon;
    }

    public String getExtraInfo()
    {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo)
    {
        this.extraInfo = extraInfo;
    }

    public String getFanLevel()
    {
        return fanLevel;
    }

    public void setFanLevel(String fanLevel)
    {
        this.fanLevel = fanLevel;
    }

    public String getHdMedals()
    {
        return hdMedals;
    }

    public void setHdMedals(String hdMedals)
    {
        this.hdMedals = hdMedals;
    }

    public String getHidden()
    {
        return hidden;
    }

    public void setHidden(String hidden)
    {
        this.hidden = hidden;
    }

    public String getIcon()
    {
        return icon;
    }

    public void setIcon(String icon)
    {
        this.icon = icon;
    }

    /**
     * The ip value is returned as whatever text was stored. No address format is checked.
     */
    public String getIp()
    {
        return ip;
    }

    public void setIp(String ip)
    {
        this.ip = ip;
    }

    public String getMasterId()
    {
        return masterId;
    }

    public void setMasterId(String masterId)
    {
        this.masterId = masterId;
    }

    public String getMasterLevel()
    {
        return masterLevel;
    }

    public void setMasterLevel(String masterLevel)
    {
        this.masterLevel = masterLevel;
    }

    public String getMasterNick()
    {
        return masterNick;
    }

    public void setMasterNick(String masterNick)
    {
        this.masterNick = masterNick;
    }

    public String getMasterNo()
    {
        return masterNo;
    }

    public void setMasterNo(String masterNo)
    {
        this.masterNo = masterNo;
    }

    public String getMasterNoFlag()
    {
        return masterNoFlag;
    }

    public void setMasterNoFlag(String masterNoFlag)
    {
        this.masterNoFlag = masterNoFlag;
    }

    public String getMasterNoIcon()
    {
        return masterNoIcon;
    }

    public void setMasterNoIcon(String masterNoIcon)
    {
        this.masterNoIcon = masterNoIcon;
    }

    public String getMasterNoSwf()
    {
        return masterNoSwf;
    }

    public void setMasterNoSwf(String masterNoSwf)
    {
        this.masterNoSwf = masterNoSwf;
    }

    public String getMedal()
    {
        return medal;
    }

    public void setMedal(String medal)
    {
        this.medal = medal;
    }

    public String getNegap()
    {
        return negap;
    }

    public void setNegap(String negap)
    {
        this.negap = negap;
    }

    public String getNepresent()
    {
        return nepresent;
    }

    public void setNepresent(String nepresent)
    {
        this.nepresent = nepresent;
    }

    public String getNextFanLevel()
    {
        return nextFanLevel;
    }

    public void setNextFanLevel(String nextFanLevel)
    {
        this.nextFanLevel = nextFanLevel;
    }

    public String getNextMasterLevel()
    {
        return nextMasterLevel;
    }

    public void setNextMasterLevel(String nextMasterLevel)
    {
        this.nextMasterLevel = nextMasterLevel;
    }

    public String getNfgap()
    {
        return nfgap;
    }

    public void setNfgap(String nfgap)
    {
        this.nfgap = nfgap;
    }

    public String getNfpresent()
    {
        return nfpresent;
    }

    public void setNfpresent(String nfpresent)
    {
        this.nfpresent = nfpresent;
    }

    public String getPrivateChat()
    {
        return privateChat;
    }

    public void setPrivateChat(String privateChat)
    {
        this.privateChat = privateChat;
    }

    public String getProps()
    {
        return props;
    }

    public void setProps(String props)
    {
        this.props = props;
    }

    public String getRoomRole()
    {
        return roomRole;
    }

    public void setRoomRole(String roomRole)
    {
        this.roomRole = roomRole;
    }

    /**
     * The sort value is text. Comparing two of these as Strings orders them character by
     * character, so "10" sorts before "9" unless the caller parses them to numbers first.
     */
    public String getSortNum()
    {
        return sortNum;
    }

    public void setSortNum(String sortNum)
    {
        this.sortNum = sortNum;
    }

    public String getTagId()
    {
        return tagId;
    }

    public void setTagId(String tagId)
    {
        this.tagId = tagId;
    }

    /**
     * The time is held as an arbitrary String with no format enforced, so callers must agree on
     * the format when parsing it.
     */
    public String getTagTime()
    {
        return tagTime;
    }

    public void setTagTime(String tagTime)
    {
        this.tagTime = tagTime;
    }

    /**
     * Returns null on an instance where neither the field nor setUserId has been assigned, because
     * no constructor supplies defaults.
     */
    public String getUserId()
    {
        return userId;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public String getUserType()
    {
        return userType;
    }

    public void setUserType(String userType)
    {
        this.userType = userType;
    }

    public String getVipType()
    {
        return vipType;
    }

    public void setVipType(String vipType)
    {
        this.vipType = vipType;
    }

    /**
     * Like tagTime, this time value is unformatted text that callers must parse.
     */
    public String getVoTime()
    {
        return voTime;
    }

    public void setVoTime(String voTime)
    {
        this.voTime = voTime;
    }

}
