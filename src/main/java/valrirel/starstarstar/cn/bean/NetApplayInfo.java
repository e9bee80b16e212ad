/*
 * Pairs a signup_step string with a NetRegisterInfo record. register_info stays null until it is
 * set, so callers must check it before reading its fields.
 */
package valrirel.starstarstar.cn.bean;

public class NetApplayInfo {
    private String signup_step;
    private NetRegisterInfo register_info;

    public String getSignup_step() {
        return signup_step;
    }

    public void setSignup_step(String signup_step) {
        this.signup_step = signup_step;
    }

    public NetRegisterInfo getRegister_info() {
        return register_info;
    }

    public void setRegister_info(NetRegisterInfo register_info) {
        this.register_info = register_info;
    }
}
