/*
 * Serializable holder for the first sign-up page: app_phone, app_name, app_sex, app_cardtype with
 * app_cardtype_name, app_card, app_ktvid with ktv_name, province and city, all Strings. Accessors
 * store and return values unchanged, and toString lists every field in declared order, each one
 * quoted.
 */
package valrirel.starstarstar.cn.bean;

import java.io.Serializable;

public class SignUpPageOne implements Serializable
{

    /**
     * toString prints each of these values exactly as stored, including app_phone and app_card.
     */
    private String app_phone;
    private String app_name;
    private String app_sex;
    /**
     * The code and its display name are set separately; a setter call on one leaves the other
     * unchanged, so nothing here keeps them matching.
     */
    private String app_cardtype;
    private String app_cardtype_name;
    private String app_card;
    /**
     * The same holds for app_ktvid and ktv_name: they are set independently and never checked
     * against each other.
     */
    private String app_ktvid;
    private String ktv_name;
    /**
     * Stored as free text, with no check that city belongs to province.
     */
    private String province;
    private String city;

    public String getApp_sex()
    {
        return app_sex;
    }

    public void setApp_sex(String app_sex)
    {
        this.app_sex = app_sex;
    }

    public String getKtv_name()
    {
        return ktv_name;
    }

    public void setKtv_name(String ktv_name)
    {
        this.ktv_name = ktv_name;
    }

    public String getProvince()
    {
        return province;
    }

    public void setProvince(String province)
    {
        this.province = province;
    }

    public String getCity()
    {
        return city;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public String getApp_phone()
    {
        return app_phone;
    }

    public void setApp_phone(String app_phone)
    {
        this.app_phone = app_phone;
    }

    public String getApp_name()
    {
        return app_name;
    }

    public void setApp_name(String app_name)
    {
        this.app_name = app_name;
    }

    public String getApp_cardtype()
    {
        return app_cardtype;
    }

    public void setApp_cardtype(String app_cardtype)
    {
        this.app_cardtype = app_cardtype;
    }

    public String getApp_cardtype_name()
    {
        return app_cardtype_name;
    }

    public void setApp_cardtype_name(String app_cardtype_name)
    {
        this.app_cardtype_name = app_cardtype_name;
    }

    public String getApp_card()
    {
        return app_card;
    }

    public void setApp_card(String app_card)
    {
        this.app_card = app_card;
    }

    public String getApp_ktvid()
    {
        return app_ktvid;
    }

    public void setApp_ktvid(String app_ktvid)
    {
        this.app_ktvid = app_ktvid;
    }

    @Override
    public String toString() {
        // Each value sits inside single quotes, so a null field prints as 'null' and an empty one
        // as '', which lets the two be told apart in output.
        return "SignUpPageOne{" +
                "app_phone='" + app_phone + '\'' +
                ", app_name='" + app_name + '\'' +
                ", app_sex='" + app_sex + '\'' +
                ", app_cardtype='" + app_cardtype + '\'' +
                ", app_cardtype_name='" + app_cardtype_name + '\'' +
                ", app_card='" + app_card + '\'' +
                ", app_ktvid='" + app_ktvid + '\'' +
                ", ktv_name='" + ktv_name + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                '}';
    }
}
