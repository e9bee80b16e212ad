package valrirel.starstarstar.cn.bean;

import java.io.Serializable;

/**
 * Title, text and image of a page to share, passed to the web page screen as the "bean" extra.
 */
public class WeiXinShareBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String intro;
    private String img;

    public WeiXinShareBean(String title, String intro, String img) {
        this.title = title;
        this.intro = intro;
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
