package valrirel.starstarstar.cn.bean;

/**
 * Body of the contest Config request: the banner image and the live room it opens.
 */
public class NetBannerInfo {
    private String image;
    private String roomid;
    private String type;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
