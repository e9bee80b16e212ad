/*
 * Holds one banner image address; the fixed serialVersionUID keeps serialized copies readable
 * after the class changes.
 */
package valrirel.starstarstar.cn.bean;

import java.io.Serializable;

/**
 * One banner image of a station (HomeProgramBean.list_img).
 */
public class BannerImg implements Serializable {
    private static final long serialVersionUID = 1L;

    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
