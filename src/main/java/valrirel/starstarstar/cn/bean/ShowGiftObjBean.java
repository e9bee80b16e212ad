/*
 * Holds gifts as one String and types as a list of ShowGiftTypeBean. The list reference is stored
 * and returned without copying, so edits made through either side are shared.
 */
package valrirel.starstarstar.cn.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ShowGiftObjBean implements Serializable {
    private String gifts;
    private ArrayList<ShowGiftTypeBean> types;

    public String getGifts() {
        return gifts;
    }

    public void setGifts(String gifts) {
        this.gifts = gifts;
    }

    public ArrayList<ShowGiftTypeBean> getTypes() {
        return types;
    }

    public void setTypes(ArrayList<ShowGiftTypeBean> types) {
        this.types = types;
    }
}
