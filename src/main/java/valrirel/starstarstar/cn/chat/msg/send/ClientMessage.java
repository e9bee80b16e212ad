/*
 * Serializes its payload object to JSON with Gson and passes that text, together with the action
 * and message type, to ByteConverter. It stores the resulting bytes in the parent's cache, so
 * later sends reuse them.
 */
package valrirel.starstarstar.cn.chat.msg.send;

import com.google.gson.Gson;

import valrirel.starstarstar.cn.chat.util.ByteConverter;

public class ClientMessage extends AbstractMessage {
    public int action;
    public int msgtype;
    public Object rsp;

    public ClientMessage(Object rsp, int action, int msgtype) {
        this.rsp = rsp;
        this.action = action;
        this.msgtype = msgtype;
    }

    public ClientMessage(Object rsp) {
        this.rsp = rsp;
        this.action = 100;
        this.msgtype = 100;
    }

    @Override
    public byte[] rspData() {
        return tcpSend();
    }

    @Override
    public byte[] tcpSend() {
        byte[] bb = getZlibByteArray();
        // Encoding runs only on the first call; later changes to rsp, action or msgtype do not
        // alter the bytes that are returned.
        if (bb == null) {
            String body = new Gson().toJson(rsp);
            bb = ByteConverter.convertBytes(body, action, msgtype);
            setZlibByteArray(bb);
        }
        return bb;
    }
}
