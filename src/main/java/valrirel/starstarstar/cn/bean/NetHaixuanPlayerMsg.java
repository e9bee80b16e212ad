/*
 * Holds one open-audition player's image, nickname and popularity as text.
 * NetHaixuanYuxuanPlayerMsg, and through it RankStuList, extend it without new fields.
 */
package valrirel.starstarstar.cn.bean;

import java.io.Serializable;

/**
 * One player of the open-audition lists (NetworkUserList).
 */
public class NetHaixuanPlayerMsg implements Serializable {
    private static final long serialVersionUID = 1L;

    private String user_img;
    private String nick_name;
    /**
     * Popularity is text, so sorting or arithmetic on it needs parsing first.
     */
    private String popular;

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getPopular() {
        return popular;
    }

    public void setPopular(String popular) {
        this.popular = popular;
    }
}
