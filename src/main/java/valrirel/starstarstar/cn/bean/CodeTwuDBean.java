/*
 * Wraps a cmd string around a CodeTwoD payload in data. The setters return this for chaining, and
 * data stays null until setData is called.
 */
package valrirel.starstarstar.cn.bean;

public class CodeTwuDBean {
   private String cmd;
   private CodeTwoD data;

    public String getCmd() {
        return cmd;
    }

    public CodeTwuDBean setCmd(String cmd) {
        this.cmd = cmd;
        return this;
    }

    public CodeTwoD getData() {
        return data;
    }

    public CodeTwuDBean setData(CodeTwoD data) {
        this.data = data;
        return this;
    }
}
