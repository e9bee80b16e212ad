/*
 * Base type for outgoing messages: the two byte-producing methods return null here for subclasses
 * to override, and the byte array field lets a subclass cache its encoded form.
 */
package valrirel.starstarstar.cn.chat.msg.send;

public abstract class AbstractMessage {
    private byte[] zlibByteArray=null;

    public byte[] rspData() {
        return null;
    }

    /**
     * 发送时字节数组
     */
    public byte[] tcpSend() {
        return null;
    }

    public byte[] getZlibByteArray() {
        return zlibByteArray;
    }

    public void setZlibByteArray(byte[] zlibByteArray) {
        this.zlibByteArray = zlibByteArray;
    }
}
