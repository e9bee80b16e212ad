/*
 * Holds a user's profile and account values: Strings for images, domain, ids and names, and ints
 * for levels, offsets, counters, flags and status. Unlike the live-room beans it does not
 * implement Serializable, so it cannot be written with Java serialization. Accessors only store
 * and return, with no range or consistency checks.
 */
package valrirel.starstarstar.cn.bean;

/**
 * 用户中心相关信息
 */
public class ShowUserInfo
{
    /**
     * String fields read as null when unset, while every int field reads as 0, so a 0 level or
     * counter cannot be told apart from one never set.
     */
    private String cover;
    private String domain;
    private int epresent;
    /**
     * fanLevel, fanOffset and nextFanLevel are independent ints; no code here derives one from
     * another or checks that nextFanLevel exceeds fanLevel, and all three may be 0 together.
     */
    private int fanLevel;
    private int fanOffset;
    private int fpresent;
    private String icon;
    /**
     * The three icon Strings are stored independently; setting icon does not fill the sized
     * variants.
     */
    private String icon50X50;
    private String icon80X80;
    /**
     * As ints these cannot hold values above 2147483647, and the setters accept negatives too.
     */
    private int jinbi;
    private int jindou;
    /**
     * No range is enforced; 0 is both the unset value and a possible real value.
     */
    private int liveLimit;
    private String masterId;
    /**
     * An int here but a String in ShowOnlineLiveInfoBean and ShowOnlineUserInfoBean, so comparing
     * them needs a conversion, for example Integer.parseInt("5") == 5.
     */
    private int masterLevel;
    private String masterNick;
    private String masterNo;
    /**
     * Relates to masterLevel and nextMasterLevel the way the fan trio does, with no check between
     * them.
     */
    private int masterOffset;
    private int nextFanLevel;
    private int nextMasterLevel;
    /**
     * Flags and status are ints with no enumerated range here; the setters keep any int they
     * receive.
     */
    private int receiveFlag;
    private int sign;
    private int status;
    /**
     * A String, as in ShowOnlineUserInfoBean, so ids from both can be compared directly with
     * equals.
     */
    private String userId;
    private String userName;

    public String getCover()
    {
        return cover;
    }

    public void setCover(String cover)
    {
        this.cover = cover;
    }

    public String getDomain()
    {
        return domain;
    }

    public void setDomain(String domain)
    {
        this.domain = domain;
    }

    public int getEpresent()
    {
        return epresent;
    }

    public void setEpresent(int epresent)
    {
        this.epresent = epresent;
    }

    public int getFanLevel()
    {
        return fanLevel;
    }

    public void setFanLevel(int fanLevel)
    {
        this.fanLevel = fanLevel;
    }

    public int getFanOffset()
    {
        return fanOffset;
    }

    public void setFanOffset(int fanOffset)
    {
        this.fanOffset = fanOffset;
    }

    public int getFpresent()
    {
        return fpresent;
    }

    public void setFpresent(int fpresent)
    {
        this.fpresent = fpresent;
    }

    public String getIcon()
    {
        return icon;
    }

    public void setIcon(String icon)
    {
        this.icon = icon;
    }

    public String getIcon50X50()
    {
        return icon50X50;
    }

    public void setIcon50X50(String icon50X50)
    {
        this.icon50X50 = icon50X50;
    }

    public String getIcon80X80()
    {
        return icon80X80;
    }

    public void setIcon80X80(String icon80X80)
    {
        this.icon80X80 = icon80X80;
    }

    public int getJinbi()
    {
        return jinbi;
    }

    public void setJinbi(int jinbi)
    {
        this.jinbi = jinbi;
    }

    public int getJindou()
    {
        return jindou;
    }

    public void setJindou(int jindou)
    {
        this.jindou = jindou;
    }

    public int getLiveLimit()
    {
        return liveLimit;
    }

    public void setLiveLimit(int liveLimit)
    {
        this.liveLimit = liveLimit;
    }

    public String getMasterId()
    {
        return masterId;
    }

    public void setMasterId(String masterId)
    {
        this.masterId = masterId;
    }

    public int getMasterLevel()
    {
        return masterLevel;
    }

    public void setMasterLevel(int masterLevel)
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

    public int getMasterOffset()
    {
        return masterOffset;
    }

    public void setMasterOffset(int masterOffset)
    {
        this.masterOffset = masterOffset;
    }

    public int getNextFanLevel()
    {
        return nextFanLevel;
    }

    public void setNextFanLevel(int nextFanLevel)
    {
        this.nextFanLevel = nextFanLevel;
    }

    public int getNextMasterLevel()
    {
        return nextMasterLevel;
    }

    public void setNextMasterLevel(int nextMasterLevel)
    {
        this.nextMasterLevel = nextMasterLevel;
    }

    public int getReceiveFlag()
    {
        return receiveFlag;
    }

    public void setReceiveFlag(int receiveFlag)
    {
        this.receiveFlag = receiveFlag;
    }

    public int getSign()
    {
        return sign;
    }

    public void setSign(int sign)
    {
        this.sign = sign;
    }

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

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
}
