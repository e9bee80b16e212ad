/*
 * Gathers ten applicant strings, from match_station_id through app_face, with plain getters and
 * setters. Its fields match those of NetRegisterInfo minus id and app_status. The class is not
 * Serializable and performs no validation, so empty or null values are kept as given. There is no
 * conversion method between this class and NetRegisterInfo, so copying between them happens field
 * by field in callers.
 */
package valrirel.starstarstar.cn.bean;

/**
 * Mutable and unsynchronized, and every field starts as null.
 */
public class NetApplay {

    private String  match_station_id;
    private String  pros_code;
    private String  cons_code;
    private String  app_card;
    private String  app_cardtype;
    /**
     * app_sex and app_cardtype are free text, so callers decide their allowed values.
     */
    private String  app_sex;
    /**
     * app_social is declared alongside the card and sex fields, but nothing here links it to them.
     */
    private String  app_social;


    /**
     * app_phone is stored unchecked, so any length or format rule belongs elsewhere.
     */
    private String  app_phone;
    private String  app_name;
    private String  app_face;

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getApp_phone() {
        return app_phone;
    }

    public void setApp_phone(String app_phone) {
        this.app_phone = app_phone;
    }

    public String getApp_social() {
        return app_social;
    }

    public void setApp_social(String app_social) {
        this.app_social = app_social;
    }

    public String getMatch_station_id() {
        return match_station_id;
    }

    public void setMatch_station_id(String match_station_id) {
        this.match_station_id = match_station_id;
    }

    public String getApp_sex() {
        return app_sex;
    }

    public void setApp_sex(String app_sex) {
        this.app_sex = app_sex;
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
}
