package valrirel.starstarstar.cn.bean;

/**
 * Answer of the live room page: room, live, user and chat info.
 */
public class ShowOnlineRoomBaseBean extends BackBaseBean {
    private ShowOnlineRommAllBean obj;

    public ShowOnlineRommAllBean getObj() {
        return obj;
    }

    public void setObj(ShowOnlineRommAllBean obj) {
        this.obj = obj;
    }
}
