/*
 * Serializable holder for the state of one online live session: mute and chat-restriction flags,
 * host identifiers and level, CDN type and signing values, quality, status and time, chat token
 * and stream name, plus two untyped Object slots and an int room type. Flags and codes are all
 * Strings, so callers read them by text comparison; accessors do no parsing or checking. It is the
 * liveInfo part grouped by ShowOnlineRommAllBean.
 */
package valrirel.starstarstar.cn.bean;

import java.io.Serializable;

/**
 * 网络直播 直播信息
 */
public class ShowOnlineLiveInfoBean implements Serializable
{
    private String isMute;//是否禁音

    /**
     * Because the codes are Strings, test with "1".equals(getLimit()), which yields false rather
     * than throwing when the value is null.
     */
    private String limit;//是否禁言，0是否，1是

    /**
     * Stored apart from ShowOnlineUserInfoBean's masterLevel; no code here keeps the two equal.
     */
    private String masterLevel;//大咖等级

    private String masterId;//歌神id

    private String cdnType;//运营商类别（0全省1移动2电信3中讯）

    private String ckey;//盘古cdn签名

    private String cid;//盘古cdn直播编号

    private String giftShow;//礼与展示

    private String hd;//是否高清(1是高清，0标清)

    private String liveId;//直播ID

    /**
     * A switch on this String needs a null check first, since switching on a null String throws
     * NullPointerException.
     */
    private String liveStatus;//直播状态(0直播预约，1直播中,2直播结束)

    /**
     * Parse with Long.parseLong before arithmetic; null or non-digit text throws
     * NumberFormatException.
     */
    private String liveTime;//服务器当前时间(秒)

    private String masterNo;//歌神编号

    private String nickName;//歌神昵称

    private String publicChat;//聊天

    private String token;//聊天token

    private String streamName;//聊天streamName

    /**
     * Typed as Object, so callers must check the runtime type before casting, and the held object
     * must itself be serializable or writing this bean fails.
     */
    private Object order;


    public String getIsMute()
    {
        return isMute;
    }

    public void setIsMute(String isMute)
    {
        this.isMute = isMute;
    }

    public String getLimit()
    {
        return limit;
    }

    public void setLimit(String limit)
    {
        this.limit = limit;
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

    public String getCdnType()
    {
        return cdnType;
    }

    public void setCdnType(String cdnType)
    {
        this.cdnType = cdnType;
    }

    public String getCkey()
    {
        return ckey;
    }

    public void setCkey(String ckey)
    {
        this.ckey = ckey;
    }

    public String getCid()
    {
        return cid;
    }

    public void setCid(String cid)
    {
        this.cid = cid;
    }

    public String getGiftShow()
    {
        return giftShow;
    }

    public void setGiftShow(String giftShow)
    {
        this.giftShow = giftShow;
    }

    public String getHd()
    {
        return hd;
    }

    public void setHd(String hd)
    {
        this.hd = hd;
    }

    public String getLiveId()
    {
        return liveId;
    }

    public void setLiveId(String liveId)
    {
        this.liveId = liveId;
    }

    public String getLiveStatus()
    {
        return liveStatus;
    }

    public void setLiveStatus(String liveStatus)
    {
        this.liveStatus = liveStatus;
    }

    public String getLiveTime()
    {
        return liveTime;
    }

    public void setLiveTime(String liveTime)
    {
        this.liveTime = liveTime;
    }

    public String getMasterNo()
    {
        return masterNo;
    }

    public void setMasterNo(String masterNo)
    {
        this.masterNo = masterNo;
    }

    public String getNickName()
    {
        return nickName;
    }

    public void setNickName(String nickName)
    {
        this.nickName = nickName;
    }

    public String getPublicChat()
    {
        return publicChat;
    }

    public void setPublicChat(String publicChat)
    {
        this.publicChat = publicChat;
    }

    public String getToken()
    {
        return token;
    }

    public void setToken(String token)
    {
        this.token = token;
    }

    public String getStreamName()
    {
        return streamName;
    }

    public void setStreamName(String streamName)
    {
        this.streamName = streamName;
    }

    public void setOrder(Object order)
    {
        this.order = order;
    }

    public Object getOrder()
    {
        return order;
    }

    public void setRoomType(int roomType)
    {
        this.roomType = roomType;
    }

    public int getRoomType()
    {
        return roomType;
    }

    /**
     * The only primitive field here, so it reads 0 when never set and cannot signal absence the
     * way the null Strings can.
     */
    private int roomType;

    public void setPush(Object push)
    {
        this.push = push;
    }

    public Object getPush()
    {
        return push;
    }

    /**
     * Untyped like order; the same casting and serialization rules apply.
     */
    private Object push;
}
