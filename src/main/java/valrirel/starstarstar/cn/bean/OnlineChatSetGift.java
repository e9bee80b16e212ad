package valrirel.starstarstar.cn.bean;

/**
 * Gift notice of the live chat (action 3, type 1): who sent how many of which gift to whom.
 */
public class OnlineChatSetGift {
    private String userName;
    private String toUserName;
    private String giftName;
    private String giftCount;
    private String mGiftIcon;

    public String getUserName() {
        return userName;
    }

    public String getToUserName() {
        return toUserName;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftCount() {
        return giftCount;
    }

    public String getmGiftIcon() {
        return mGiftIcon;
    }
}
