/*
 * Carries the room list answer: BackBaseBean's common fields plus obj, a list of ShowRommObjBean
 * rooms that is empty until setObj replaces it.
 */
package valrirel.starstarstar.cn.bean;

import java.util.ArrayList;

/**
 * Answer of the live room list.
 */
public class ShowRommBean extends BackBaseBean {
    private ArrayList<ShowRommObjBean> obj = new ArrayList<ShowRommObjBean>();

    public ArrayList<ShowRommObjBean> getObj() {
        return obj;
    }

    public void setObj(ArrayList<ShowRommObjBean> obj) {
        this.obj = obj;
    }
}
