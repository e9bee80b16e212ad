/*
 * Pairs a list of HomeBannerImg with list_total, which is a separate String. Nothing ties
 * list_total to list_img.size(), and the setter stores the caller's list reference directly, so
 * later edits to that list show through this bean.
 */
package valrirel.starstarstar.cn.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeBannerBean implements Serializable {
    private ArrayList<HomeBannerImg> list_img;
    private String list_total;

    public ArrayList<HomeBannerImg> getList_img() {
        return list_img;
    }

    public void setList_img(ArrayList<HomeBannerImg> list_img) {
        this.list_img = list_img;
    }

    public String getList_total() {
        return list_total;
    }

    public void setList_total(String list_total) {
        this.list_total = list_total;
    }
}
