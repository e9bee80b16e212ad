/*
 * Holds the sign-up form values as plain strings, each with a getter and setter, and the whole
 * object can be serialized. Its field names match the request keys sent by SubmitSignDetailRun and
 * by SubmitSignInfoRun. The profile answers from app_height to app_dream go with
 * SubmitSignDetailRun. Name, card, phone, verification code, branch and the pros_code, cons_code
 * and app_face values go with SubmitSignInfoRun. This lets values be copied across key by key.
 * app_cardtype has no matching key in either request.
 */
package valrirel.starstarstar.cn.protocol;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure. Adding,
 * removing or retyping a field or method changes that id and stops older serialized copies from
 * being read back.
 */
public class SignUpBean implements Serializable {

    /**
     * Every field starts null and no setter checks its input, so an unfilled answer stays null
     * until its setter is called.
     */
    private String app_height;

    public String getApp_height() {
        return app_height;
    }

    public void setApp_height(String app_height) {
        this.app_height = app_height;
    }

    /**
     * Height and weight are kept as text exactly as given. Nothing here parses them or checks
     * their range.
     */
    private String app_weight;
    private String app_profession;
    private String app_education;
    private String app_institutions;
    private String app_slogan;
    private String app_love;
    private String app_style;
    private String app_singer;
    private String app_song;
    private String app_train;
    private String app_crime;
    private String app_group;
    private String app_show;

    public String getApp_weight() {
        return app_weight;
    }

    public void setApp_weight(String app_weight) {
        this.app_weight = app_weight;
    }

    public String getApp_profession() {
        return app_profession;
    }

    public void setApp_profession(String app_profession) {
        this.app_profession = app_profession;
    }

    public String getApp_education() {
        return app_education;
    }

    public void setApp_education(String app_education) {
        this.app_education = app_education;
    }

    public String getApp_institutions() {
        return app_institutions;
    }

    public void setApp_institutions(String app_institutions) {
        this.app_institutions = app_institutions;
    }

    public String getApp_slogan() {
        return app_slogan;
    }

    public void setApp_slogan(String app_slogan) {
        this.app_slogan = app_slogan;
    }

    public String getApp_love() {
        return app_love;
    }

    public void setApp_love(String app_love) {
        this.app_love = app_love;
    }

    public String getApp_style() {
        return app_style;
    }

    public void setApp_style(String app_style) {
        this.app_style = app_style;
    }

    public String getApp_singer() {
        return app_singer;
    }

    public void setApp_singer(String app_singer) {
        this.app_singer = app_singer;
    }

    public String getApp_song() {
        return app_song;
    }

    public void setApp_song(String app_song) {
        this.app_song = app_song;
    }

    public String getApp_train() {
        return app_train;
    }

    public void setApp_train(String app_train) {
        this.app_train = app_train;
    }

    public String getApp_crime() {
        return app_crime;
    }

    public void setApp_crime(String app_crime) {
        this.app_crime = app_crime;
    }

    public String getApp_group() {
        return app_group;
    }

    public void setApp_group(String app_group) {
        this.app_group = app_group;
    }

    public String getApp_show() {
        return app_show;
    }

    public void setApp_show(String app_show) {
        this.app_show = app_show;
    }

    public String getApp_dream() {
        return app_dream;
    }

    public void setApp_dream(String app_dream) {
        this.app_dream = app_dream;
    }

    /**
     * Being declared after its accessors makes no difference in Java. This field pairs with the
     * app_dream key of SubmitSignDetailRun.
     */
    private String app_dream;

    public String getApp_phone() {
        return app_phone;
    }

    public void setApp_phone(String app_phone) {
        this.app_phone = app_phone;
    }

    /**
     * Uses the same key name as the single parameter of SignupSMSCodeRun and the app_phone key of
     * SubmitSignInfoRun.
     */
    private String app_phone;  //手机号
    /**
     * SubmitSignInfoRun sends this next to app_phone under the key verify.
     */
    private String verify;  //验证码

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getApp_cardtype() {
        return app_cardtype;
    }

    public void setApp_cardtype(String app_cardtype) {
        this.app_cardtype = app_cardtype;
    }

    public String getApp_card() {
        return app_card;
    }

    public void setApp_card(String app_card) {
        this.app_card = app_card;
    }

    public String getApp_ktvid() {
        return app_ktvid;
    }

    public void setApp_ktvid(String app_ktvid) {
        this.app_ktvid = app_ktvid;
    }

    public String getPros_code() {
        return pros_code;
    }

    public void setPros_code(String pros_code) {
        this.pros_code = pros_code;
    }

    public String getCons_code() {
        return cons_code;
    }

    public void setCons_code(String cons_code) {
        this.cons_code = cons_code;
    }

    public String getApp_face() {
        return app_face;
    }

    public void setApp_face(String app_face) {
        this.app_face = app_face;
    }

    private String app_name;  //真名
    private String app_cardtype;  //证件类型
    private String app_card;  //证件号
    private String app_ktvid;  //报名所在的分站
    /**
     * pros_code, cons_code and app_face go out together in SubmitSignInfoRun. UnloadXiaoPhotoRun
     * also sends them together, read from a FifthCityAddBean rather than from this bean.
     */
    private String pros_code;
    private String cons_code;
    private String app_face;
}
