package valrirel.starstarstar.cn.protocol;

/**
 * One banner of the activity banner list (activityBannerDetail): title names the activity it
 * opens.
 */
public class BannerImgBean {
    private String title;
    private String img_src;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg_src() {
        return img_src;
    }

    public void setImg_src(String img_src) {
        this.img_src = img_src;
    }
}
