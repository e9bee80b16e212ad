/*
 * Response whose message entries carry content of any Object type.
 */
package valrirel.starstarstar.cn.chat.msg.receive;

public class NullResponse extends TcpRspMessage {
	public MessageEntity<Object>[] msg;
}
