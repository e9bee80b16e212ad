package valrirel.starstarstar.cn.bean;

/**
 * Show-site answer read for its code and message; obj is kept as JSON text.
 */
public class ShowSimpleBean extends BackBaseBean {
    private String obj;

    public String getObj() {
        return obj;
    }

    public void setObj(String obj) {
        this.obj = obj;
    }
}
