/*
 * Serializable holder for an address plus a chat node IP and port, all kept as Strings through
 * plain getters and setters.
 */
package valrirel.starstarstar.cn.bean;

import java.io.Serializable;

/**
 * 网络直播 聊天地址
 */
public class ShowOnlineChatInfoBean implements Serializable
{

    private String address;
    private String chatNodeIp;
    /**
     * The port is text, so code opening a connection must parse it and handle null or non-numeric
     * values itself.
     */
    private String chatNodePort;

    public String getAddress()
    {
        return address;
    }

    public void setAddress(String address)
    {
        this.address = address;
    }

    public String getChatNodeIp()
    {
        return chatNodeIp;
    }

    public void setChatNodeIp(String chatNodeIp)
    {
        this.chatNodeIp = chatNodeIp;
    }

    public String getChatNodePort()
    {
        return chatNodePort;
    }

    public void setChatNodePort(String chatNodePort)
    {
        this.chatNodePort = chatNodePort;
    }
}
