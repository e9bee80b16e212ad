package valrirel.starstarstar.cn.bean;

/**
 * Answer of the gift list: gift types and the gifts of each type.
 */
public class ShowGetGiftBean extends BackBaseBean {
    private ShowGiftObjBean obj;

    public ShowGiftObjBean getObj() {
        return obj;
    }

    public void setObj(ShowGiftObjBean obj) {
        this.obj = obj;
    }
}
