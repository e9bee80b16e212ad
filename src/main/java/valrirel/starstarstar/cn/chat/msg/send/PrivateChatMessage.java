/*
 * Wraps a private chat payload, which Gson serializes with the method name SendPrvMsg, as a client
 * message with action 1 and message type 2.
 */
package valrirel.starstarstar.cn.chat.msg.send;

/**
 * 私聊消息
 */
public class PrivateChatMessage extends ClientMessage {
    public PrivateChatMessage(PriChatMsg chatMsg) {
        super(chatMsg,1,2);
    }
    public static class PriChatMsg{
        public PriChatMsg() {
        }

        public String _method_ = "SendPrvMsg";
        public String ct = "";
        public String key = "";
        public String code = "";
        public String checksum="";

        public String pub;

        public String toMasterId;
        public String toMasterNick;
    }
}
