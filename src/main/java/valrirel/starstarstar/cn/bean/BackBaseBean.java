package valrirel.starstarstar.cn.bean;

import java.io.Serializable;

/**
 * Common answer of the show (live) site: a code ("000000" is success) and a message.
 */
public class BackBaseBean implements Serializable {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "code=" + code + " msg=" + msg;
    }
}
