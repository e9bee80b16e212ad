/*
 * Holds a qrcode string and an int result. Its setters return this so calls chain, as in new
 * CodeTwoD().setQrcode(s).setResult(1), and result stays 0 if never set.
 */
package valrirel.starstarstar.cn.bean;

public class CodeTwoD {
    private String   qrcode;
    private int result;

    public String getQrcode() {
        return qrcode;
    }

    public CodeTwoD setQrcode(String qrcode) {
        this.qrcode = qrcode;
        return this;
    }

    public int getResult() {
        return result;
    }

    public CodeTwoD setResult(int result) {
        this.result = result;
        return this;
    }
}
