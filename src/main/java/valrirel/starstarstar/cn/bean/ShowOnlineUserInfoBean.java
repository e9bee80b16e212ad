/*
 * Serializable holder for the viewer's side of a live session: levels, registration status,
 * source, id, room role and user type, all Strings with accessors that store and return values
 * unchanged. It is the userInfo part of ShowOnlineRommAllBean.
 */
package valrirel.starstarstar.cn.bean;

import java.io.Serializable;

/**
 * 网络直播 用户信息
 */
public class ShowOnlineUserInfoBean implements Serializable
{
    private String fanlevel;//粉丝等级
    private String masterLevel;//大咖等级
    /**
     * Compare as text, for example "1".equals(getRegistStatus()), which gives false rather than
     * throwing when the status is null.
     */
    private String registStatus;//是否已注册1是0否
    private String source;//来源
    private String userId;//用户id
    private String roomRole;//角色

    public String getFanlevel()
    {
        return fanlevel;
    }

    public void setFanlevel(String fanlevel)
    {
        this.fanlevel = fanlevel;
    }

    public String getMasterLevel()
    {
        return masterLevel;
    }

    public void setMasterLevel(String masterLevel)
    {
        this.masterLevel = masterLevel;
    }

    public String getRegistStatus()
    {
        return registStatus;
    }

    public void setRegistStatus(String registStatus)
    {
        this.registStatus = registStatus;
    }

    public String getSource()
    {
        return source;
    }

    public void setSource(String source)
    {
        this.source = source;
    }

    public String getUserId()
    {
        return userId;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public String getRoomRole()
    {
        return roomRole;
    }

    public void setRoomRole(String roomRole)
    {
        this.roomRole = roomRole;
    }

    public String getUserType()
    {
        return userType;
    }

    public void setUserType(String userType)
    {
        this.userType = userType;
    }

    /**
     * Declared after its accessors, which Java allows; it defaults to null like the other fields.
     */
    private String userType;
}
