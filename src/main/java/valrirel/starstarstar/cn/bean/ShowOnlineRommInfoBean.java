/*
 * Serializable holder for the room side of a live session: entry effect settings, host
 * identifiers, profile and progress values, location and name, plus registCounts and offine. All
 * seventeen fields are Strings, stored and returned without conversion, so numeric values such as
 * experience or wealth must be parsed by callers. It is the roomInfo part of
 * ShowOnlineRommAllBean.
 */
package valrirel.starstarstar.cn.bean;

import java.io.Serializable;

/**
 * 网络直播 房间信息
 */

public class ShowOnlineRommInfoBean implements Serializable
{
    /**
     * The five enterEffect fields are set independently; nothing here clears the path, key or tip
     * when enterEffectType is changed, so readers check the type before using them.
     */
    private String enterEffect;//进场特效

    private String enterEffectPath;//进场特效路径

    private String enterEffectSwfkey;//进场特效路径key

    private String enterEffectTip;//进场特效提示

    /**
     * Test with "1".equals(getEnterEffectType()), so a missing value counts as no effect instead
     * of throwing.
     */
    private String enterEffectType;//1有，0无

    private String isShow;//是否开场白

    private String logo;//头像

    /**
     * Same name as the field in ShowOnlineLiveInfoBean but stored separately; no code here keeps
     * the two equal.
     */
    private String masterId;//歌神id

    /**
     * Converting text: Integer.parseInt("1200") gives 1200, but null, empty or decimal text throws
     * NumberFormatException.
     */
    private String masterExp;//歌神经验

    /**
     * No format is enforced on this text, so parsing rules belong to the caller.
     */
    private String masterLiveTime;//开始时间

    private String masterLocation;//地址

    private String masterNick;//歌神昵称

    private String masterRich;//获取财富

    private String masterStarLevel;//歌神等级

    private String name;//名称
    /**
     * A count kept as text, so callers parse before comparing; comparing the Strings directly
     * would order "10" before "9".
     */
    private String registCounts;

    public String getOffine()
    {
        return offine;
    }

    public void setOffine(String offine)
    {
        this.offine = offine;
    }

    /**
     * Declared between accessor pairs, which has no effect in Java; like every other field it
     * defaults to null.
     */
    private String offine;

    public String getRegistCounts()
    {
        return registCounts;
    }

    public void setRegistCounts(String registCounts)
    {
        this.registCounts = registCounts;
    }

    public String getEnterEffect()
    {
        return enterEffect;
    }

    public void setEnterEffect(String enterEffect)
    {
        this.enterEffect = enterEffect;
    }

    public String getEnterEffectPath()
    {
        return enterEffectPath;
    }

    public void setEnterEffectPath(String enterEffectPath)
    {
        this.enterEffectPath = enterEffectPath;
    }

    public String getEnterEffectSwfkey()
    {
        return enterEffectSwfkey;
    }

    public void setEnterEffectSwfkey(String enterEffectSwfkey)
    {
        this.enterEffectSwfkey = enterEffectSwfkey;
    }

    public String getEnterEffectTip()
    {
        return enterEffectTip;
    }

    public void setEnterEffectTip(String enterEffectTip)
    {
        this.enterEffectTip = enterEffectTip;
    }

    public String getEnterEffectType()
    {
        return enterEffectType;
    }

    public void setEnterEffectType(String enterEffectType)
    {
        this.enterEffectType = enterEffectType;
    }

    public String getIsShow()
    {
        return isShow;
    }

    public void setIsShow(String isShow)
    {
        this.isShow = isShow;
    }

    public String getLogo()
    {
        return logo;
    }

    public void setLogo(String logo)
    {
        this.logo = logo;
    }

    public String getMasterId()
    {
        return masterId;
    }

    public void setMasterId(String masterId)
    {
        this.masterId = masterId;
    }

    public String getMasterExp()
    {
        return masterExp;
    }

    public void setMasterExp(String masterExp)
    {
        this.masterExp = masterExp;
    }

    public String getMasterLiveTime()
    {
        return masterLiveTime;
    }

    public void setMasterLiveTime(String masterLiveTime)
    {
        this.masterLiveTime = masterLiveTime;
    }

    public String getMasterLocation()
    {
        return masterLocation;
    }

    public void setMasterLocation(String masterLocation)
    {
        this.masterLocation = masterLocation;
    }

    public String getMasterNick()
    {
        return masterNick;
    }

    public void setMasterNick(String masterNick)
    {
        this.masterNick = masterNick;
    }

    public String getMasterRich()
    {
        return masterRich;
    }

    public void setMasterRich(String masterRich)
    {
        this.masterRich = masterRich;
    }

    public String getMasterStarLevel()
    {
        return masterStarLevel;
    }

    public void setMasterStarLevel(String masterStarLevel)
    {
        this.masterStarLevel = masterStarLevel;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }
}
