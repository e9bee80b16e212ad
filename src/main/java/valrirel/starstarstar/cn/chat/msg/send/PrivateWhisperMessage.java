/*
 * Wraps a payload with the method name SendPrvMsg as a client message with action 2 and message
 * type 2; its nested class is separate from the same-named class in the private chat message.
 */
package valrirel.starstarstar.cn.chat.msg.send;

/**
 * 私信消息
 */
public class PrivateWhisperMessage extends ClientMessage {
    public PrivateWhisperMessage(PriChatMsg chatMsg) {
        super(chatMsg,2,2);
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
