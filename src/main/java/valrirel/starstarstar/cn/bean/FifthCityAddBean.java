/*
 * Collects ten applicant strings, among them phone, name, card type and number, sex and face, for
 * one add request. It offers only plain getters and setters with no validation.
 */
package valrirel.starstarstar.cn.bean;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so changing the field set alters the derived
 * identifier and breaks reading previously serialized instances.
 */
public class FifthCityAddBean implements Serializable {

    /**
     * pros_code and cons_code are stored like the other fields but do not appear in toString
     * below.
     */
    private String pros_code;
    private String cons_code;
    private String app_phone;
    private String app_name;
    private String verify;
    private String app_cardtype;
    private String app_card;
    private String ktv_id;
    /**
     * sex is free text, so any allowed values are decided by callers.
     */
    private String sex ;
    private String app_face;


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

    public String getApp_phone() {
        return app_phone;
    }

    public void setApp_phone(String app_phone) {
        this.app_phone = app_phone;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getKtv_id() {
        return ktv_id;
    }

    public void setKtv_id(String ktv_id) {
        this.ktv_id = ktv_id;
    }

    public String getApp_face() {
        return app_face;
    }

    public void setApp_face(String app_face) {
        this.app_face = app_face;
    }

    /**
     * Prints eight of the ten fields and leaves out pros_code and cons_code. String concatenation
     * turns a null field into the text null, so an unset name appears as app_name='null'.
     */
    @Override
    public String toString() {
        return "FifthCityAddBean{" +
                "app_phone='" + app_phone + '\'' +
                ", app_name='" + app_name + '\'' +
                ", verify='" + verify + '\'' +
                ", app_cardtype='" + app_cardtype + '\'' +
                ", app_card='" + app_card + '\'' +
                ", ktv_id='" + ktv_id + '\'' +
                ", sex='" + sex + '\'' +
                ", app_face='" + app_face + '\'' +
                '}';
    }
}
