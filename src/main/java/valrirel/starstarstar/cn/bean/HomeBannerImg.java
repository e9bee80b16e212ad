/*
 * Describes one banner as three strings: an image, a jumpUrl and param1. None of them is checked,
 * so a null or empty jumpUrl is stored as given.
 */
package valrirel.starstarstar.cn.bean;

import java.io.Serializable;

public class HomeBannerImg implements Serializable {
    private String banImage;
    private String jumpUrl;
    private String param1;

    public String getBanImage() {
        return banImage;
    }

    public void setBanImage(String banImage) {
        this.banImage = banImage;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getParam1() {
        return param1;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    /**
     * Prints all three fields. A null field appears as the text null inside quotes, for example
     * jumpUrl='null'.
     */
    @Override
    public String toString() {
        return "HomeBannerImg{" +
                "banImage='" + banImage + '\'' +
                ", jumpUrl='" + jumpUrl + '\'' +
                ", param1='" + param1 + '\'' +
                '}';
    }
}
