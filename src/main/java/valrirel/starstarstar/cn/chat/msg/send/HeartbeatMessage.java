/*
 * Sends the integer payload 0 with action 3 and message type 0.
 */
package valrirel.starstarstar.cn.chat.msg.send;

public class HeartbeatMessage extends ClientMessage {
    public HeartbeatMessage() {
        super(0,3,0);
    }
}
