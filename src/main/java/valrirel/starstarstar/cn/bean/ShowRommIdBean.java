/*
 * Wraps one value, a show's live room id kept as text, in a Serializable holder.
 */
package valrirel.starstarstar.cn.bean;

import java.io.Serializable;

/**
 * Live room id of a show.
 */
public class ShowRommIdBean implements Serializable {
    private String room_id;

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }
}
