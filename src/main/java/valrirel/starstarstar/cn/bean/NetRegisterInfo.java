/*
 * Holds one registration record: an id, an app_status and the same ten applicant strings that
 * NetApplay carries. Every field is a String with a plain getter and setter, and no defaults are
 * applied, so each one starts as null. Since neither class converts to the other, moving data
 * between a NetApplay and this record means copying each field by hand, and a field added to one
 * must be added to the other to keep them aligned.
 */
package valrirel.starstarstar.cn.bean;

public class NetRegisterInfo {

    /**
     * id is held as text, so ids compared as Strings order "10" before "9".
     */
    private String  id ;
    /**
     * app_status is free text. No set of allowed states is enforced here.
     */
    private String  app_status ;
    private String  match_station_id;
    private String  pros_code;
    private String  cons_code;
    private String  app_card;
    private String  app_cardtype;
    private String  app_sex;
    private String  app_social;


    private String  app_phone;
    private String  app_name;
    private String  app_face;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    /**
     * This accessor returns app_status as stored and may be null on a record built without it.
     */
    public String getApp_status() {
        return app_status;
    }

    public void setApp_status(String app_status) {
        this.app_status = app_status;
    }
}
