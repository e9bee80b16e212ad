/*
 * Container that groups four separately held parts of a live room: room info, live info, user info
 * and chat info, each with its own accessor pair. No part is created by default, so any part never
 * set reads as null and must be checked before use.
 */
package valrirel.starstarstar.cn.bean;

import java.io.Serializable;

/**
 * 网络直播礼物信息bean
 */
public class ShowOnlineRommAllBean implements Serializable
{

    /**
     * Each part type declares Serializable, so serializing this bean writes all four parts with
     * it; the Object fields inside live info still need serializable contents.
     */
    private ShowOnlineRommInfoBean roomInfo;
    private ShowOnlineLiveInfoBean liveInfo;
    private ShowOnlineUserInfoBean userInfo;
    private ShowOnlineChatInfoBean chatInfo;

    public ShowOnlineRommInfoBean getRoomInfo()
    {
        return roomInfo;
    }

    public void setRoomInfo(ShowOnlineRommInfoBean roomInfo)
    {
        this.roomInfo = roomInfo;
    }

    public ShowOnlineLiveInfoBean getLiveInfo()
    {
        return liveInfo;
    }

    public void setLiveInfo(ShowOnlineLiveInfoBean liveInfo)
    {
        this.liveInfo = liveInfo;
    }

    public ShowOnlineUserInfoBean getUserInfo()
    {
        return userInfo;
    }

    public void setUserInfo(ShowOnlineUserInfoBean userInfo)
    {
        this.userInfo = userInfo;
    }

    public ShowOnlineChatInfoBean getChatInfo()
    {
        return chatInfo;
    }

    public void setChatInfo(ShowOnlineChatInfoBean chatInfo)
    {
        this.chatInfo = chatInfo;
    }
}
