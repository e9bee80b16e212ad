package valrirel.starstarstar.cn.bean;

/**
 * Answer of the signed-in user's info (coins and levels).
 */
public class ShowUserInfoBean extends BackBaseBean {
    private ShowUserInfo obj;

    public ShowUserInfo getObj() {
        return obj;
    }

    public void setObj(ShowUserInfo obj) {
        this.obj = obj;
    }
}
