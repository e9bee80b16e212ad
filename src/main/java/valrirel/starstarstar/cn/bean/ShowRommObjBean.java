package valrirel.starstarstar.cn.bean;

import java.io.Serializable;

/**
 * The live room the chat screen opens; passed as the "bean" extra.
 */
public class ShowRommObjBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String roomId;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
