/*
 * A plain data holder of nine string fields reached through setters and getters; it has no logic,
 * and each field stays null until its setter is called.
 */
package valrirel.starstarstar.cn.protocol;

/**
 * One row of the getRank ranking lists; RankAct fills it from the "list" array of the body.
 */
public class RankKTVBean {
    private String address;
    private String iId;
    private String img;
    private String sCode;
    private String sName;
    private String sPhone;
    /**
     * number is a String like every other field here, so parse it before using it as a count or a
     * rank.
     */
    private String number;
    private String user_id;
    private String nickName;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * The accessor keeps the field's lowercase leading i as getiId and setiId, so search for that
     * exact spelling when renaming.
     */
    public String getiId() {
        return iId;
    }

    public void setiId(String iId) {
        this.iId = iId;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setsCode(String sCode) {
        this.sCode = sCode;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getsPhone() {
        return sPhone;
    }

    public void setsPhone(String sPhone) {
        this.sPhone = sPhone;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * nickName is camel-cased while user_id beside it uses an underscore, and each accessor
     * follows its own field's spelling.
     */
    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
