/*
 * Carries the second sign-up page's data between steps: the address of the upper-body photo and
 * two codes for the chosen skill types and personal tags. All three are serializable strings with
 * plain accessors and no validation.
 */
package valrirel.starstarstar.cn.bean;

import java.io.Serializable;

public class SignUpPageTwo implements Serializable {

    /**
     * 报名系统第二页面的传递对象
     */

    //上半身图片地址
    private String app_face;

    //技能类型认证码
    private String pros_code;

    //个人标签认证码
    private String cons_code;

    public String getApp_face() {
        return app_face;
    }

    public void setApp_face(String app_face) {
        this.app_face = app_face;
    }

    public String getPros_code() {
        return pros_code;
    }

    public void setPros_code(String pros_code) {
        this.pros_code = pros_code;
    }

    public String getCons_code() {
        return cons_code;
    }

    public void setCons_code(String cons_code) {
        this.cons_code = cons_code;
    }

    @Override
    public String toString() {
        // Prints the three fields in quotes, with unset ones shown as 'null', e.g.
        // SignUpPageTwo{app_face='null', pros_code='null', cons_code='null'} for a new instance.
        return "SignUpPageTwo{" +
                "app_face='" + app_face + '\'' +
                ", pros_code='" + pros_code + '\'' +
                ", cons_code='" + cons_code + '\'' +
                '}';
    }
}
