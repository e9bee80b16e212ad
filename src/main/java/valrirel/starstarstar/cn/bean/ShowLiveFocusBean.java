package valrirel.starstarstar.cn.bean;

import java.io.Serializable;

/**
 * A user who follows a show; the list shows their head image.
 */
public class ShowLiveFocusBean implements Serializable {
    private String user_img;

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }
}
