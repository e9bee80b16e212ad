/*
 * Login reply that adds a welcome threshold and ChatUser-content message entries.
 */
package valrirel.starstarstar.cn.chat.msg.receive;

public class LoginResponse extends TcpRspMessage{
	public String type;
	public int welcomeRichLevelMin;

	public MessageEntity<ChatUser>[] msg;



}
