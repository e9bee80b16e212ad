/*
 * Describes one video entry using only strings: ids, counts such as praise, vote and views, a
 * thumb, a song name, user and ktv names, is_fans and match. Each field has a plain getter and
 * setter with no conversion. Because the counts are text, callers that sort or add them must parse
 * first; compared as Strings, "999" orders after "1200". The getters and setters appear in a
 * different order from the fields, but that has no effect on behaviour.
 */
package valrirel.starstarstar.cn.bean;

import java.io.Serializable;

public class HomeVideoBean implements Serializable {

    private String id;
    private String ktv_id;
    private String u_code;
    /**
     * praise and vote are kept as text, so a value such as "12" must be parsed before any
     * arithmetic.
     */
    private String praise;
    private String vote;
    private String thumb;
    private String song_name;

    private String user_id;
    private String nick_name;
    private String ktv_name;
    /**
     * views and is_fans were declared after the first ten fields and are missing from toString.
     */
    private String views;
    /**
     * is_fans is a String rather than a boolean, so callers decide which text means true and must
     * handle null.
     */
    private String is_fans;
    private String program_id;
    /**
     * match is stored as free text, like program_id above it.
     */
    private String  match ;

    public String getMatch() {
        return match;
    }

    public void setMatch(String match) {
        this.match = match;
    }

    public String getProgram_id() {
        return program_id;
    }

    public void setProgram_id(String program_id) {
        this.program_id = program_id;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getIs_fans() {
        return is_fans;
    }

    public void setIs_fans(String is_fans) {
        this.is_fans = is_fans;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKtv_id() {
        return ktv_id;
    }

    public void setKtv_id(String ktv_id) {
        this.ktv_id = ktv_id;
    }

    public String getU_code() {
        return u_code;
    }

    public void setU_code(String u_code) {
        this.u_code = u_code;
    }

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getVote() {
        return vote;
    }

    public void setVote(String vote) {
        this.vote = vote;
    }

    public String getSong_name() {
        return song_name;
    }

    public void setSong_name(String song_name) {
        this.song_name = song_name;
    }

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

    public String getKtv_name() {
        return ktv_name;
    }

    public void setKtv_name(String ktv_name) {
        this.ktv_name = ktv_name;
    }

    /**
     * Prints only the first ten fields. views, is_fans, program_id and match are never shown, so
     * log output built from this method omits them.
     */
    @Override
    public String toString() {
        return "HomeVideoBean{" +
                "id='" + id + '\'' +
                ", ktv_id='" + ktv_id + '\'' +
                ", u_code='" + u_code + '\'' +
                ", praise='" + praise + '\'' +
                ", vote='" + vote + '\'' +
                ", thumb='" + thumb + '\'' +
                ", song_name='" + song_name + '\'' +
                ", user_id='" + user_id + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", ktv_name='" + ktv_name + '\'' +
                '}';
    }
}
