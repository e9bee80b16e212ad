/*
 * Holds one player of the revival list: id, nick name, avatar address and vote count, all as
 * strings, with a fixed serialVersionUID. FuhuoBody gathers these players in its list.
 */
package valrirel.starstarstar.cn.bean;

import java.io.Serializable;

/**
 * One player of the repechage (revival) list.
 */
public class Fuhuo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String nick_name;
    private String user_img;
    /**
     * The vote count is a String, so parse it before adding to it or comparing counts.
     */
    private String vote_number;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public String getVote_number() {
        return vote_number;
    }

    public void setVote_number(String vote_number) {
        this.vote_number = vote_number;
    }
}
