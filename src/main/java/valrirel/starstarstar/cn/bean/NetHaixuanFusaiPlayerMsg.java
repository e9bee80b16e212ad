/*
 * Holds one round player's display data as text, in the form the answer gives it: image, nickname,
 * vote count, gift amount, status, live room, live flag and source. NetHaixuanJinjiSecondPlayerMsg
 * extends it without adding fields, so any change here changes both kinds of round player.
 */
package valrirel.starstarstar.cn.bean;

import java.io.Serializable;

/**
 * One player of a round list (GetFirstRound): status "PASS" marks a promoted player, roomId is
 * the player's live room.
 */
public class NetHaixuanFusaiPlayerMsg implements Serializable {
    /**
     * The version id is fixed, so a serialized player reads back while the field layout stays the
     * same.
     */
    private static final long serialVersionUID = 1L;

    private String user_img;
    private String nick_name;
    /**
     * Counts come as text; parse them before any sum or sort, and expect null or non-numeric
     * values to fail the parse.
     */
    private String voteCount;
    private String giftXb;
    private String status;
    private String roomId;
    private String isLive;
    private String from_type;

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

    public String getVoteCount() {
        return voteCount;
    }

    public void setVoteCount(String voteCount) {
        this.voteCount = voteCount;
    }

    public String getGiftXb() {
        return giftXb;
    }

    public void setGiftXb(String giftXb) {
        this.giftXb = giftXb;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getIsLive() {
        return isLive;
    }

    public void setIsLive(String isLive) {
        this.isLive = isLive;
    }

    public String getFrom_type() {
        return from_type;
    }

    public void setFrom_type(String from_type) {
        this.from_type = from_type;
    }
}
