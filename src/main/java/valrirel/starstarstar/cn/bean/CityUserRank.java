/*
 * Holds one user of the city ranking: nick name, praise count and avatar address, all kept as
 * strings, with a fixed serialVersionUID for serialized copies.
 */
package valrirel.starstarstar.cn.bean;

import java.io.Serializable;

/**
 * One user of the city popularity ranking (listCityUserRank).
 */
public class CityUserRank implements Serializable {
    private static final long serialVersionUID = 1L;

    private String nick_name;
    /**
     * The praise count is a String, so parse it before comparing or sorting; as text, "9" sorts
     * after "10".
     */
    private String praise;
    private String user_img;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }
}
