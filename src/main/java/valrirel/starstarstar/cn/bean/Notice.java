/*
 * Holds one notice's title, intro, image, link and creation time as text. ReplayEvent extends it
 * without adding fields, so a field change here changes both kinds of item.
 */
package valrirel.starstarstar.cn.bean;

import java.io.Serializable;

/**
 * One notice or media report of a home list.
 */
public class Notice implements Serializable {
    /**
     * The version id is fixed so serialized Notice and ReplayEvent objects stay readable while the
     * fields stay the same.
     */
    private static final long serialVersionUID = 1L;

    private String title;
    private String intro;
    private String img;
    private String url;
    /**
     * Creation time keeps the server's text as is; nothing here parses or formats it.
     */
    private String create_at;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }
}
