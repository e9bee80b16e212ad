/*
 * An empty message type with no fields or methods.
 */
package valrirel.starstarstar.cn.chat.msg.receive;

public class EnterMessage {
}
