/*
 * Plain mutable holder with no logic: a new instance has type 0, which the class comment lists as
 * chat, and null in every String field until a setter fills it.
 */
package valrirel.starstarstar.cn.chat.vo;

/**
 * One line of the live chat lists. type: 0 chat, 1 welcome, 2 one user to another, 3 gift.
 */
public class MessageContent {
    /**
     * Not checked against the listed codes, so any int can be stored and read back.
     */
    private int type;
    private String masterId;
    private String toMasterId;
    private String userName;
    private String toUserName;
    private String icon;
    private String content;
    /**
     * The gift fields sit beside the chat fields in one class, and nothing here ties them to type
     * 3; a reader has to check type to know which fields apply.
     */
    private String giftName;
    /**
     * Kept as text, so no numeric check or parse happens here.
     */
    private String giftSum;
    private String giftPath;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMasterId() {
        return masterId;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public String getToMasterId() {
        return toMasterId;
    }

    public void setToMasterId(String toMasterId) {
        this.toMasterId = toMasterId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftSum() {
        return giftSum;
    }

    public void setGiftSum(String giftSum) {
        this.giftSum = giftSum;
    }

    public String getGiftPath() {
        return giftPath;
    }

    public void setGiftPath(String giftPath) {
        this.giftPath = giftPath;
    }
}
