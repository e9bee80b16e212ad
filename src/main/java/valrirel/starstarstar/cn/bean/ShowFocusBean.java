/*
 * Stores is_focus as a String, not a boolean, so callers compare its text and must handle the null
 * it holds until set.
 */
package valrirel.starstarstar.cn.bean;

import java.io.Serializable;

public class ShowFocusBean implements Serializable {
    private String is_focus;

    public String getIs_focus() {
        return is_focus;
    }

    public void setIs_focus(String is_focus) {
        this.is_focus = is_focus;
    }
}
