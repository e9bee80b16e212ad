/*
 * Holds one fan's user id, nick name and avatar address as plain strings. The class is not
 * Serializable, so it cannot go into an Intent as a Serializable extra.
 */
package valrirel.starstarstar.cn.bean;

/**
 * 粉丝 (one user of the fans list)
 */
public class FansBean {
    private String user_id;
    private String nick_name;
    private String user_img;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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
}
